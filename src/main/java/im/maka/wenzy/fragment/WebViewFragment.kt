/*
 * Hosts a WebView and hands its JsInterface bridge to imp, which answers the page from this
 * fragment. It lists device images, toggles the title bar, describes the current page as a
 * WorkResult and applies the full-screen status bar. The back control steps through the WebView's
 * history and finishes the activity once none is left.
 */
package im.maka.wenzy.fragment

import android.content.ContentUris
import android.content.Intent
import android.os.Bundle
import android.provider.MediaStore
import android.util.Log
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import com.common.webview.JsPara
import im.maka.wenzy.R
import im.maka.wenzy.base.fragment.TBaseFragment
import im.maka.wenzy.base.webview.JsInterface
import im.maka.wenzy.base.webview.JsInterfaceImp
import im.maka.wenzy.base.webview.WebViewClientWrapper
import im.maka.wenzy.bean.model.ImageBean
import im.maka.wenzy.bean.model.WorkResult
import im.maka.wenzy.databinding.FragmentWebviewBinding
import im.maka.wenzy.utils.StatusBarUtils

/**
 * One of the app's web pages: loads the url argument with the bridge androidApi. Arguments: url, title,
 * isStatusBarFull (no title bar), and uid/token to answer the page with instead of the session's.
 */
class WebViewFragment : TBaseFragment<FragmentWebviewBinding>() {
    override fun getLayoutId() = R.layout.fragment_webview

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val args = arguments ?: Bundle()
        val webView = binding.webView
        webView.settings.javaScriptEnabled = true
        webView.settings.domStorageEnabled = true
        webView.webViewClient = WebViewClientWrapper()
        // imp is read here although it is declared below. It is a property initialized when the
        // fragment is constructed, so it already exists when onViewCreated runs.
        val bridge = JsInterface(imp)
        val uid = args.getString("uid").orEmpty()
        val token = args.getString("token").orEmpty()
        // Either value alone switches on debug mode and passes both values; a missing one arrives
        // as an empty string because of orEmpty.
        if (uid.isNotEmpty() || token.isNotEmpty()) bridge.setDebug(true, uid, token)
        webView.addJavascriptInterface(bridge, "androidApi")
        binding.layoutCommonTitle.visibility = if (args.getBoolean("isStatusBarFull")) View.GONE else View.VISIBLE
        binding.tvCommonTitle.text = args.getString("title")
        binding.flCommonBack.setOnClickListener {
            if (webView.canGoBack()) webView.goBack() else requireActivity().finish()
        }
        webView.loadUrl(args.getString("url").orEmpty())
        super.onViewCreated(view, savedInstanceState)
    }

    private val imp = object : JsInterfaceImp {
        /** The device's images, newest first, optionally of one album: a page of limit from start. */
        override fun getPhotoListNew(start: Int, limit: Int, albumn: String): ArrayList<ImageBean> {
            val images = ArrayList<ImageBean>()
            val uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI
            val columns = arrayOf(MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA)
            val album = albumn.takeIf { it.isNotEmpty() }
            // With an empty albumn, both the selection and its arguments are null, so every image
            // matches. Otherwise the query filters on BUCKET_DISPLAY_NAME. A null cursor skips the
            // block and returns an empty list.
            requireContext().contentResolver.query(
                uri, columns, album?.let { MediaStore.Images.Media.BUCKET_DISPLAY_NAME + "=?" },
                album?.let { arrayOf(it) }, MediaStore.Images.Media.DATE_ADDED + " DESC"
            )?.use { cursor ->
                if (cursor.moveToPosition(start)) do {
                    // With start 20 and limit 10, the loop moves to row 20 and adds rows 20 to 29,
                    // stopping early at the cursor's end. A start past the end makes
                    // moveToPosition fail, and the list stays empty.
                    images.add(ImageBean(ContentUris.withAppendedId(uri, cursor.getLong(0)).toString(), cursor.getString(1)))
                } while (images.size < limit && cursor.moveToNext())
            }
            return images
        }

        override fun getContext(): FragmentActivity = requireActivity()

        override fun getWebView() = binding.webView

        override fun getScope() = lifecycleScope

        override fun activityResult(requestCode: Int, resultCode: Int, data: Intent?) {}

        // Every call routed here is only logged with its type; none is handled.
        override fun appInvoke(jsPara: JsPara) {
            Log.w("WebViewFragment", "unsupported bridge call ${jsPara.type}")
        }

        // This overrides the visibility set from isStatusBarFull in onViewCreated.
        override fun configTitleBar(visibility: Boolean, params: String) {
            binding.layoutCommonTitle.visibility = if (visibility) View.VISIBLE else View.GONE
        }

        /** The work this page shows: its title and address. */
        override fun getWorkDetail(block: (WorkResult) -> Unit) {
            // WebView.title may be null before the page sets one; works_title and title both get
            // the same value.
            val webView = binding.webView
            block(WorkResult(works_title = webView.title).apply {
                title = webView.title
                viewerUrl = webView.url
            })
        }

        override fun setStatusBarFullScreen() = StatusBarUtils.apply(requireActivity())
    }
}
