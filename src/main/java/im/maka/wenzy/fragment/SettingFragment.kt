/*
 * Shows a two-row settings list. The first row opens LoginActivity with isFromLogin false; any
 * other row posts a LogoutBus event stamped with the current time, then toasts.
 */
package im.maka.wenzy.fragment

import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.common.base.utils.ToastHelper
import com.maka.core.AppEventBus
import com.maka.user.bus.LogoutBus
import im.maka.wenzy.activity.LoginActivity

/** The settings: bind a phone, or log out. */
class SettingFragment : DialogFragment() {
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        AlertDialog.Builder(requireContext()).setTitle("设置").setItems(arrayOf("绑定手机", "退出登录")) { _, which ->
            if (which == 0) {
                startActivity(Intent(requireContext(), LoginActivity::class.java).putExtra("isFromLogin", false))
            } else {
                // In this code, logging out is only this event post; nothing here clears session
                // state itself.
                AppEventBus.getInstance().post(LogoutBus(System.currentTimeMillis()))
                ToastHelper.show("已退出登录")
            }
        }.create()
}
