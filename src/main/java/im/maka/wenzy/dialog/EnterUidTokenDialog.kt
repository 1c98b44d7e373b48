/*
 * Builds a dialog with three stacked text fields for url, uid and token. On confirm it passes
 * their text, in that order, to the listener from setOnConfirmListener, then runs the callback
 * from setCallback. Both hooks default to lambdas that do nothing, so confirming before either is
 * set only closes the dialog. Cancelling calls neither hook.
 */
package im.maka.wenzy.dialog

import android.app.Dialog
import android.os.Bundle
import android.widget.EditText
import android.widget.LinearLayout
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment

/** A test tool: asks for a page url, uid and token; confirm hands them on, then calls back. */
class EnterUidTokenDialog : DialogFragment() {
    private var callback: () -> Unit = {}
    private var onConfirm: (String, String, String) -> Unit = { _, _, _ -> }

    fun setCallback(callback: () -> Unit) {
        this.callback = callback
    }

    fun setOnConfirmListener(listener: (url: String, uid: String, token: String) -> Unit) {
        onConfirm = listener
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The list order fixes the indexes read on confirm: fields[0] is url, fields[1] is uid and
        // fields[2] is token.
        val fields = listOf("url", "uid", "token").map { EditText(requireContext()).apply { hint = it } }
        val form = LinearLayout(requireContext()).apply {
            orientation = LinearLayout.VERTICAL
            fields.forEach { addView(it) }
        }
        return AlertDialog.Builder(requireContext()).setTitle("测试页面").setView(form)
            .setPositiveButton("确定") { _, _ ->
                onConfirm(fields[0].text.toString(), fields[1].text.toString(), fields[2].text.toString())
                callback()
            }
            .setNegativeButton("取消", null)
            .create()
    }

    companion object {
        @JvmStatic
        fun newInstance() = EnterUidTokenDialog()
    }
}
