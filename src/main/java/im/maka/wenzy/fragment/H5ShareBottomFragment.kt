/*
 * Shows a three-row share picker and passes the work from the "work" argument, with a platform
 * code, to SharePresenter. A missing work falls back to an empty WorkResult. The arguments bundle
 * itself must exist, and create supplies it. Of the presenter's view callbacks, only a failure
 * does anything: it toasts the message.
 */
package im.maka.wenzy.fragment

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.common.base.utils.ToastHelper
import im.maka.wenzy.Presenter.SharePresenter
import im.maka.wenzy.base.view.IShareBaseView
import im.maka.wenzy.bean.model.WorkResult

/** Shares the work in the "work" argument to the platform the user picks. */
class H5ShareBottomFragment : DialogFragment() {
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val work = requireArguments().getParcelable<WorkResult>("work") ?: WorkResult()
        val presenter = SharePresenter(requireContext(), object : IShareBaseView {
            override fun hideDialog() {}
            override fun showDialog(listener: DialogInterface.OnCancelListener?) {}
            override fun onShareFail(msg: String?) = ToastHelper.show(msg)
            override fun onShareSuccess() {}
        })
        // Indexed by the picked row, so labels and codes must stay in step; the third row sends 7.
        val platforms = intArrayOf(0, 1, 7)
        return AlertDialog.Builder(requireContext()).setTitle("分享到")
            .setItems(arrayOf("微信好友", "朋友圈", "系统分享")) { _, which -> presenter.share(platforms[which], work) }
            .create()
    }

    companion object {
        @JvmStatic
        fun create(arguments: Bundle) = H5ShareBottomFragment().apply { this.arguments = arguments }
    }
}
