package im.maka.wenzy.activity

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.alibaba.android.arouter.facade.annotation.Route
import com.common.base.RefBean
import com.common.base.RefInfo
import im.maka.wenzy.fragment.WebViewFragment

/** A web page with its title bar; extras: url, title, and refBean (where it was opened from). */
@Route(path = "/activity/webViewActivity")
class WebViewActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        intent.getParcelableExtra<RefBean>("refBean")?.let { RefInfo.current = it }
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(android.R.id.content, WebViewFragment().apply { arguments = intent.extras })
                .commit()
        }
    }
}
