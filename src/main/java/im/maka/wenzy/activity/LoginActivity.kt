/*
 * Hosts BindPhoneFragment in the window's content view and passes the whole set of intent extras
 * as its arguments.
 */
package im.maka.wenzy.activity

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import im.maka.wenzy.fragment.BindPhoneFragment

/** The bind-phone page; extras isReg and isFromLogin reach it as arguments. */
class LoginActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // After recreation the fragment manager restores the fragment itself, so adding it again
        // would stack a second copy.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(android.R.id.content, BindPhoneFragment().apply { arguments = intent.extras })
                .commit()
        }
    }
}
