package im.maka.wenzy.base.utils

import android.content.Context
import android.util.Base64
import com.common.base.utils.ToastHelper
import java.io.File

object ImageSaver {
    /** Writes the base64 image into the folder and tells the user where it went. */
    @JvmStatic
    fun saveImage(context: Context, base64: String, dir: String) {
        val file = File(dir, "${System.currentTimeMillis()}.png")
        file.parentFile?.mkdirs()
        file.writeBytes(Base64.decode(base64, Base64.DEFAULT))
        ToastHelper.show("图片已保存到 ${file.absolutePath}")
    }
}
