/*
 * Tracks the main page's load state across WebView callbacks, for other code to read through
 * status.
 */
package im.maka.wenzy.base.webview

import com.tencent.smtt.export.external.interfaces.WebResourceError
import com.tencent.smtt.export.external.interfaces.WebResourceRequest
import com.tencent.smtt.sdk.WebView
import com.tencent.smtt.sdk.WebViewClient

/** Keeps the page's load state: 0 not started, 1 loading, 2 loaded, 3 failed. */
class WebViewClientWrapper : WebViewClient() {
    var status = 0
        private set

    override fun onPageStarted(view: WebView?, url: String?, favicon: android.graphics.Bitmap?) {
        status = 1
    }

    override fun onPageFinished(view: WebView?, url: String?) {
        // After a failure, status stays 3 even though onPageFinished still fires.
        if (status != 3) status = 2
    }

    override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
        // Errors in subresources leave status alone; only a main-frame error marks the page
        // failed.
        if (request?.isForMainFrame == true) status = 3
    }
}
