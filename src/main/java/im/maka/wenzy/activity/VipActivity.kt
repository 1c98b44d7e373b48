package im.maka.wenzy.activity

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import im.maka.wenzy.fragment.VipFragment

/** The VIP page on its own; extras half, title and desc reach it as arguments (half: a sheet over the page below). */
class VipActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(android.R.id.content, VipFragment().apply { arguments = intent.extras })
                .commit()
        }
    }
}
