package im.maka.wenzy.base.view

import android.content.DialogInterface

/** What a share flow shows its user. */
interface IShareBaseView {
    fun hideDialog()
    fun showDialog(listener: DialogInterface.OnCancelListener?)
    fun onShareFail(msg: String?)
    fun onShareSuccess()
}
