/*
 * Builds WeChat share requests for links and images and hands them to WxApiHelper. It also offers
 * a file through the system share sheet. Link and image shares both go through sendToWx, which
 * fills in the transaction id and the scene.
 */
package im.maka.wenzy.base.share

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import androidx.core.content.FileProvider
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXImageObject
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject
import im.maka.zywenku.wxapi.WxApiHelper
import java.io.File

object ShareUtil {
    private fun sendToWx(message: WXMediaMessage, circle: Boolean) = WxApiHelper.send(SendMessageToWX.Req().apply {
        // The current time in milliseconds gives each request its own transaction id.
        transaction = "share${System.currentTimeMillis()}"
        this.message = message
        // circle true targets the timeline; false targets a single chat.
        scene = if (circle) SendMessageToWX.Req.WXSceneTimeline else SendMessageToWX.Req.WXSceneSession
    })

    /** A link card without a thumbnail, to a chat or to the timeline. */
    @JvmStatic
    fun shareUrlToWxNoImage(context: Context, url: String?, title: String?, content: String?, circle: Boolean) =
        sendToWx(WXMediaMessage(WXWebpageObject(url)).apply {
            this.title = title
            description = content
        }, circle)

    @JvmStatic
    fun shareImageToWx(context: Context, bitmap: Bitmap, title: String, circle: Boolean) =
        sendToWx(WXMediaMessage(WXImageObject(bitmap)).apply { this.title = title }, circle)

    /** Offers the file in the system share sheet, straight to the app of that package when it is installed. */
    @JvmStatic
    fun shareFile2Platform(context: Context, file: File?, packageName: String) {
        file ?: return
        // The authority must match a FileProvider declared as the package name plus .fileprovider,
        // or getUriForFile throws.
        val uri = FileProvider.getUriForFile(context, context.packageName + ".fileprovider", file)
        val intent = Intent(Intent.ACTION_SEND).setType("*/*").putExtra(Intent.EXTRA_STREAM, uri)
            .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        // When the package has no launch intent, the chooser lists every app that accepts the
        // file.
        if (context.packageManager.getLaunchIntentForPackage(packageName) != null) intent.setPackage(packageName)
        context.startActivity(Intent.createChooser(intent, "分享到："))
    }
}
