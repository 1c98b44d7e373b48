/*
 * Bridges calls from a web page to native Android features. appInvoke switches on the type of a
 * parsed JsPara and handles routing, sharing, feature listing, opening an external browser, photo
 * listing, image saving and selected-photo encoding; any other type goes to the wrapped
 * JsInterfaceImp. Results go back to the page as a script string of the form
 * window.<callback>(json), run with evaluateJavascript on the main thread. Construction registers
 * a lifecycle observer and starts a SharePresenter whose view callbacks drive one shared progress
 * dialog. The link-share path stores a script and a flag that the observer consumes on the next
 * resume.
 */
package im.maka.wenzy.base.webview

import android.Manifest
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.ToastUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.common.base.RefBean
import com.common.base.gson.GsonHolder
import com.common.base.template.bean.MyProjectModel
import com.common.base.utils.ToastHelper
import com.common.base.utils.TextFileWriter
import com.common.base.view.ProgressDialog
import com.common.webview.JsPara
import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.reflect.TypeToken
import com.maka.core.utils.permission.PermissionCallback
import com.maka.core.utils.permission.PermissionRequester
import com.maka.user.data.user.DefaultUserRepo
import com.tbruyelle.rxpermissions2.RxPermissions
import im.maka.wenzy.Presenter.SharePresenter
import im.maka.wenzy.base.FileUtils
import im.maka.wenzy.base.share.ShareUtil
import im.maka.wenzy.base.utils.AppInstallChecker
import im.maka.wenzy.base.utils.FileDownloader
import im.maka.wenzy.base.utils.ImageSaver
import im.maka.wenzy.base.utils.MainThreadRunner
import im.maka.wenzy.base.utils.system.StoreNavigator
import im.maka.wenzy.base.view.IShareBaseView
import im.maka.wenzy.bean.model.ImageBean
import im.maka.wenzy.bean.model.OpenBrowser
import im.maka.wenzy.bean.model.PhotoBean
import im.maka.wenzy.bean.model.RoutePara
import im.maka.wenzy.bean.model.SaveImage
import im.maka.wenzy.bean.model.SelectedPhotoBean
import im.maka.wenzy.bean.model.ShareInfo
import im.maka.wenzy.bean.model.ShareInfo2
import im.maka.wenzy.fragment.H5ShareBottomFragment
import im.maka.zywenku.wxapi.WxApiHelper
import java.io.File
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Subclass of PayJsInterface that adds the handlers below. context is not stored: each read goes
 * through imp.getContext(), so it always reflects the activity imp currently returns.
 */
class JsInterface(override val imp: JsInterfaceImp) : PayJsInterface() {
    override val context: FragmentActivity
        get() = imp.getContext()

    /**
     * Created and started once in init and reused by every link share.
     */
    private var sharePresenter: SharePresenter? = null
    /**
     * Script built by the link-share branch and run by the resume observer, e.g.
     * window.onShare({"enable":"1"}) for callback name onShare when AppInstallChecker reports the
     * app installed.
     */
    private var jsCallback: String? = null
    /**
     * Set by the link-share branch and cleared by the resume observer, so jsCallback runs on
     * exactly one resume after each link share.
     */
    private var needFloatViewEveBridge = false
    /**
     * Created lazily by showDialog and reused afterwards, so hideDialog and showDialog always act
     * on the same instance.
     */
    private var mProgressDialog: ProgressDialog? = null

    init {
        // The observer is tied to the activity lifecycle, so it keeps firing on every ON_RESUME
        // for as long as that activity lives.
        imp.getContext().lifecycle.addObserver(object : LifecycleObserver {
            @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
            fun onResume() {
                if (needFloatViewEveBridge) {
                    // The flag is cleared before the delayed post, so a second resume inside the
                    // 500 ms window does not queue the script again.
                    needFloatViewEveBridge = false
                    // Waits 500 ms after resume before running the script; if webView is null at
                    // that point, nothing runs and the flag is already consumed.
                    imp.webView?.postDelayed({
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                            // A script of one character or less is skipped. Any error thrown by
                            // evaluateJavascript is swallowed so that it cannot break the resume.
                            if (!jsCallback.isNullOrEmpty() && jsCallback!!.length > 1) {
                                try {
                                    imp.webView?.evaluateJavascript(jsCallback!!, null)
                                } catch (ignored: Throwable) {
                                }
                            }

                        }
                    }, 500)
                }
            }
        })

        // The anonymous IShareBaseView turns presenter events into dialog and toast actions on
        // this class's shared fields.
        sharePresenter = SharePresenter(
            context, object : IShareBaseView {
                override fun hideDialog() {
                    // Dismisses only a dialog that exists and is showing, so calling this before
                    // any showDialog does nothing.
                    if (null != mProgressDialog && mProgressDialog!!.isShowing)
                        mProgressDialog?.dismiss()
                }

                override fun showDialog(listener: DialogInterface.OnCancelListener?) {
                    // The dialog is built on first use and then reused, so later calls only update
                    // its cancel settings and show it again.
                    if (null == mProgressDialog) {
                        mProgressDialog = ProgressDialog(context)
                    }
                    // The dialog can be cancelled only when a listener is supplied; with null,
                    // back and outside taps leave it open until hideDialog.
                    mProgressDialog?.setCancelable(listener != null)
                    mProgressDialog?.setOnCancelListener(listener)
                    mProgressDialog?.show()
                }

                override fun onShareFail(msg: String?) {
                    ToastHelper.show(msg)
                }

                override fun onShareSuccess() {

                }
            }
        )
        // start() runs right after construction, before any MKShare call can reach share().
        sharePresenter?.start()
    }

    /**
     * Writes isDebug and infoArray, which this class does not declare and takes from its base
     * class; infoArray always holds exactly two entries, uid then token.
     */
    fun setDebug(debug: Boolean, uid: String, token: String) {
        isDebug = debug
        infoArray = arrayOf(uid, token)
    }

    /**
     * Answers whether file resolves to the app's private data directory or anything under it. If
     * either path cannot be resolved, it answers true, so the caller treats the file as private
     * and does not read it.
     */
    private fun isInAppDataDir(file: File): Boolean {
        return try {
            val basePath = File(context.applicationInfo.dataDir).canonicalPath
            val filePath = file.canonicalPath
            // The separator is appended before the prefix test so that a sibling such as
            // /data/data/app2/x is not counted as inside /data/data/app.
            filePath == basePath || filePath.startsWith(basePath + File.separator)
        } catch (e: IOException) {
            true
        }
    }

    /** Whether file lies in the device's shared storage, where the gallery's photos are. */
    private fun isInSharedStorage(file: File): Boolean {
        return try {
            // canonicalPath resolves links and ".." segments before the prefix test. The separator
            // is appended, so only entries below the storage root match and the root itself does
            // not. An IOException yields false, so an unresolvable path is never read.
            file.canonicalPath.startsWith(Environment.getExternalStorageDirectory().canonicalPath + File.separator)
        } catch (e: IOException) {
            false
        }
    }

    /**
     * Supplies the single scheme name this subclass passes to its base class.
     */
    override fun schemeList(): ArrayList<String> {
        return arrayListOf(
            "makacommand"
        )
    }

    /**
     * Supplies 21 bridge names to the base class. Names that appInvoke's when does not match, such
     * as MKToast or MKBack, fall through to imp.appInvoke.
     */
    override fun bridgeList(): ArrayList<String> {
        return arrayListOf(
            "MKOpenBrowser",
            "MKFeatureSupportList",
            "MKRouter",
            "MKLifecycle",
            "MKShare",
            "MKToast",
            "MKBack",
            "MKUserInfo",
            "MKAppVersion",
            "MKVibrate",
            "MKSaveImage",
            "MKAlbumList",
            "MKPhotoList",
            "MKPhotoSelected",
            "MKCamera",
            "MKAlbumAuthStatus",
            "MKAlbumAuthSetting",
            "MKLog",
            "MKLogBaseInfo",
            "MKTypeCheck",
            "MKLogOut"
        )
    }

    /**
     * Dispatches one call from the page. A null callback name becomes an empty string, so the
     * callback scripts below are always built even when the page names no callback.
     */
    override fun appInvoke(jsPara: JsPara) {
        val jsCbFnName = jsPara.jsCbFnName ?: ""
        when (jsPara.type) {
            "MKRouter" -> {
                val type = object : TypeToken<RoutePara>() {}.type
                // The params JSON is decoded into RoutePara. type "APPLETS" goes to the
                // mini-program helper; every other type is treated as a page route.
                val routePara = GsonHolder.getGson().fromJson<RoutePara>(jsPara.params, type)
                if (routePara?.type == "APPLETS") {
                    // Only urls that do not contain "https" are forwarded; an applet url
                    // containing "https" ends the call with no action.
                    if (!routePara?.url!!.contains("https")) {
                        routePara?.url?.let {
                            val routePath = if (it.startsWith("wxmini://")) {
                                routePara?.url!!.replace("wxmini://", "/")
                            } else {
                                it
                            }
                            WxApiHelper.openMiniProgram(routePath)
                        }
                    }

                } else {
                    // refInfo is decoded into a RefBean. It is attached to the navigation bundle
                    // below only when it decodes to a non-null value.
                    val refBean = GsonHolder.getGson().fromJson(
                        routePara?.refInfo,
                        RefBean::class.java
                    )

                    routePara?.url?.let { url ->
                        val uri = Uri.parse(url)
                        // The keys have no leading slash, so they match relative urls such as
                        // "h5Share?from=x", whose parsed path is "h5Share". Each matched case ends
                        // appInvoke through a non-local return out of let, so no navigation below
                        // happens.
                        when (uri?.path) {
                            "materialShoppingList" -> {
                                return
                            }
                            "h5Share" -> {
                                // Switches to the main dispatcher on imp's scope so that the
                                // fragment is shown from the main thread once imp.getWorkDetail
                                // delivers the work.
                                imp.scope.launch(Dispatchers.Main) {
                                    imp.getWorkDetail {
                                        val fragment = H5ShareBottomFragment.create(
                                            Bundle().apply {
                                                // The work goes in under "work", and each query
                                                // parameter of the url is copied in as a string
                                                // under its own name.
                                                putParcelable("work", it)
                                                uri.queryParameterNames.forEach {
                                                    putString(it, uri.getQueryParameter(it))
                                                }
                                            }
                                        )
                                        fragment.show(
                                            imp.getContext().supportFragmentManager,
                                            "h5Share"
                                        )
                                    }
                                }
                                return
                            }
                            "home/works/worksActivity" -> {
                                return
                            }
                            "store/comment" -> {
                                StoreNavigator.openStoreComment(context)
                                return
                            }
                            else -> {
                            }
                        }

                        // 网页地址用内置浏览器打开，其余按ARouter路径跳转
                        if (routePara.type == "URL" || url.contains("https") || url.contains("http")) {
                            val postcard =
                                ARouter.getInstance().build("/activity/webViewActivity")
                            val bundle = Bundle()
                            // The full url is passed under "url". The query loop skips a parameter
                            // literally named url, so it cannot overwrite this entry.
                            bundle.putString("url", routePara?.url)
                            uri.queryParameterNames.forEach {
                                if (it != "url") {
                                    bundle.putString(it, uri.getQueryParameter(it))
                                }
                            }
                            refBean?.let {
                                bundle.putParcelable("refBean", refBean)
                            }
                            postcard.with(bundle).navigation()
                        } else {
                            // The parsed path becomes the ARouter destination, e.g.
                            // "user/settings?tab=2" routes to user/settings with the string extra
                            // tab = "2".
                            val postcard = ARouter.getInstance().build(uri.path)
                            val bundle = Bundle()
                            uri.queryParameterNames.forEach {
                                if (it != "url") {
                                    bundle.putString(it, uri.getQueryParameter(it))
                                }
                            }
                            refBean?.let {
                                bundle.putParcelable("refBean", refBean)
                            }
                            postcard.with(bundle).navigation()
                        }
                    }
                }
            }
            "MkOpenAppKefu" -> {
                // This type is handled here by opening customer service with the activity's
                // fragment manager.
                WxApiHelper.openCustomerService(imp.getContext().supportFragmentManager)
            }

            "MKShare" -> {
                val type = object : TypeToken<ShareInfo>() {}.type
                // Tries the list-shaped ShareInfo first. If Gson throws, for example because
                // platforms arrives as a single string, the params are decoded again as
                // ShareInfo2.
                val shareInfo = runCatching {
                    GsonHolder.getGson().fromJson<ShareInfo>(jsPara.params, type)
                }.getOrElse {
                    val shareInfo2 =
                        GsonHolder.getGson().fromJson<ShareInfo2>(
                            jsPara.params,
                            object : TypeToken<ShareInfo2>() {}.type
                        )
                    ShareInfo(
                        shareInfo2.type,
                        shareInfo2.isCircle,
                        shareInfo2.url,
                        shareInfo2.title,
                        shareInfo2.content,
                        shareInfo2.format,
                        shareInfo2.thumb,
                        shareInfo2.fileName,
                        arrayListOf<String>().apply { add(shareInfo2.platforms ?: "") }
                    )
                }
                shareInfo.let {
                    if (shareInfo.type == "wechat") {
                        ShareUtil.shareUrlToWxNoImage(
                            context,
                            shareInfo.url,
                            shareInfo.title,
                            shareInfo.content,
                            shareInfo.isCircle ?: false
                        )
                    } else if (shareInfo.type == "link") {
                        // Built now, from the install check at share time, and run later by the
                        // resume observer.
                        jsCallback =
                            "window." + jsCbFnName + "({\"enable\":\"" + (if (AppInstallChecker.isInstalled(context)) 1 else 0) + "\"})"
                        needFloatViewEveBridge = true
                        // Builds the project model from the share fields and hands it to the
                        // presenter. Sharing happens only when platforms holds exactly one entry;
                        // an empty or longer list, or a null list, shares nothing.
                        val cb: (Bitmap?) -> Unit = {
                            val projectMaka = MyProjectModel()
                            projectMaka.secondaryCategoryId = "7"
                            projectMaka.type = "maka"
                            projectMaka.editorVersion = "7"
                            projectMaka.uid = DefaultUserRepo.instance.loginUid
                            projectMaka.title = shareInfo.title
                            projectMaka.description = shareInfo.content
                            projectMaka.firstImage = shareInfo.thumb
                            projectMaka.viewerUrl = shareInfo.url
                            if (shareInfo.platforms?.size == 1) {
                                // Maps the platform name to the presenter's code:
                                // "wechat_timeline" gives 1, "qq" gives 2, "system" gives 7, and
                                // any other name, including "", gives 0.
                                val platform = when (shareInfo.platforms!![0]) {
                                    "wechat_timeline" -> {
                                        1
                                    }
                                    "qq" -> {
                                        2
                                    }
                                    "system" -> {
                                        7
                                    }
                                    else -> {
                                        0
                                    }
                                }
                                sharePresenter?.share(platform, projectMaka)
                            }
                        }
                        // Loads the thumbnail as a bitmap. Both the success and the failure
                        // callback invoke cb, so the share continues even when the image cannot be
                        // loaded.
                        Glide.with(context)
                            .asBitmap()
                            .load(shareInfo.thumb)
                            .into(object : SimpleTarget<Bitmap>() {
                                override fun onLoadFailed(errorDrawable: Drawable?) {
                                    super.onLoadFailed(errorDrawable)
                                    cb(null)
                                }

                                override fun onResourceReady(
                                    resource: Bitmap,
                                    transition: Transition<in Bitmap>?
                                ) {
                                    cb(resource)
                                }
                            })
                    } else if (shareInfo.type == "file") {
                        // With no url, the text content is written to a file and shared. With a
                        // url, the remote file is downloaded and shared.
                        shareInfo.url.let { url ->
                            if (url.isNullOrEmpty()) {
                                // 没有url时把content写成文本文件再分享
                                MainThreadRunner.runOnMainThread {
                                    // The permission request runs inside runOnMainThread, and the
                                    // write happens only after the storage grant arrives.
                                    val rxPermissions = RxPermissions(context)
                                    rxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                                        .subscribe { granted ->
                                            if (granted) {
                                                val content = shareInfo.content
                                                // Splits on the two-character text backslash-n, not
                                                // on real newlines: the string "a\nb" written with a
                                                // literal backslash becomes the lines "a" and "b".
                                                val contentList = content?.split("\\n")
                                                // The target folder is "Papyra" under the
                                                // app-specific external DCIM directory.
                                                val path = File(
                                                    context.getExternalFilesDir(
                                                        Environment.DIRECTORY_DCIM
                                                    ), "Papyra"
                                                ).absolutePath
                                                var fileName = shareInfo.fileName
                                                if (fileName.isNullOrEmpty()) {
                                                    // Without a fileName, the name is the current
                                                    // millisecond count, a dot and the format; format
                                                    // "txt" gives <millis>.txt.
                                                    fileName =
                                                        "${System.currentTimeMillis()}.${shareInfo.format}"
                                                }
                                                TextFileWriter.write(
                                                    "$path/$fileName",
                                                    contentList,
                                                    object :
                                                        TextFileWriter.SaveListener {
                                                        override fun onDownloadSuccess(file: File?) {
                                                            if (null != file && file.exists()) {
                                                                val photoPathUri =
                                                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                                                        // The authority is the package name plus
                                                                        // ".fileprovider". The app's manifest must declare a
                                                                        // provider with that authority, or getUriForFile
                                                                        // throws.
                                                                        FileProvider.getUriForFile(
                                                                            context,
                                                                            context.packageName + ".fileprovider",
                                                                            file
                                                                        )
                                                                    } else {
                                                                        Uri.fromFile(file)
                                                                    }
                                                                val intent =
                                                                    Intent(Intent.ACTION_SEND)

                                                                intent.addFlags(
                                                                    Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION
                                                                )
                                                                intent.setDataAndType(
                                                                    photoPathUri,
                                                                    "text/plain"
                                                                )
                                                                // Grants read access on the URI explicitly to the
                                                                // package named in the call, in addition to the
                                                                // flags on the intent.
                                                                context.grantUriPermission(
                                                                    "com.tencent.mm",
                                                                    photoPathUri,
                                                                    Intent.FLAG_GRANT_READ_URI_PERMISSION
                                                                )
                                                                intent.putExtra(
                                                                    Intent.EXTRA_STREAM,
                                                                    photoPathUri
                                                                )
                                                                // Setting type clears the data set by setDataAndType
                                                                // above, so the receiver gets the file only through
                                                                // EXTRA_STREAM.
                                                                intent.type = "text/plain"
                                                                context.startActivity(
                                                                    Intent.createChooser(
                                                                        intent,
                                                                        "分享到："
                                                                    )
                                                                )
                                                            }
                                                        }

                                                        override fun onDownloading(progress: Int) {
                                                        }

                                                        override fun onDownloadFailed(e: Exception?) {
                                                        }
                                                    })
                                            } else {
                                                ToastUtils.showShort("获取存储权限失败")
                                            }
                                        }
                                }
                            } else {
                                val path = File(
                                    context.getExternalFilesDir(
                                        Environment.DIRECTORY_DCIM
                                    ), "Papyra"
                                ).absolutePath
                                // Downloads into the same Papyra folder under shareInfo.fileName
                                // and, on success, passes the file to ShareUtil for the package
                                // named in the call.
                                val fileDownloader = FileDownloader.getInstance()
                                fileDownloader.download(
                                    url,
                                    path,
                                    shareInfo.fileName,
                                    object :
                                        FileDownloader.DownloadListener {
                                        override fun onDownloadSuccess(file: File?) {
                                            ShareUtil.shareFile2Platform(
                                                context,
                                                file,
                                                "com.tencent.mm"
                                            )
                                        }

                                        override fun onDownloading(progress: Int) {
                                        }

                                        override fun onDownloadFailed(e: Exception?) {
                                        }
                                    })
                            }
                        }
                    }
                }
            }
            "MKFeatureSupportList" -> {
                // Features advertised to the page; the callback receives the JSON array, e.g.
                // window.cb(["h5_preview_first","MKOpenBrowser","support_vip_title","support_jump_comment"]).
                val supportArray = JsonArray().apply {
                    add("h5_preview_first")
                    add("MKOpenBrowser")
                    add("support_vip_title")
                    add("support_jump_comment")
                }

                val json = "window." + jsCbFnName + "(" + Gson().toJson(supportArray) + ")"
                MainThreadRunner.runOnMainThread {
                    // evaluateJavascript exists only from API 19 (KITKAT). On older versions the
                    // page gets no reply.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                        imp.webView?.evaluateJavascript(json, null)
                    }
                }
                return
            }
            "MKOpenBrowser" -> {
                val type = object : TypeToken<OpenBrowser>() {}.type
                // Only a non-null url is acted on. It is opened with ACTION_VIEW, so any app that
                // handles the url can take it, not the in-app web view.
                val result = GsonHolder.getGson().fromJson<OpenBrowser>(jsPara.params, type)
                if (result?.url != null) {
                    val intent = Intent()
                    intent.action = Intent.ACTION_VIEW
                    intent.data = Uri.parse(result.url!!)
                    context.startActivity(intent)
                }
                return
            }

            "MKPhotoList" -> {
                val type = object : TypeToken<PhotoBean>() {}.type
                val result = GsonHolder.getGson().fromJson<PhotoBean>(jsPara.params, type)
                val start = result.start
                val limit = result.limit
                val albumId = result.albumId
                // Without the write-storage grant, both storage permissions are requested and the
                // call returns with no callback. The page gets a list only if it calls again after
                // the grant.
                if (PackageManager.PERMISSION_GRANTED != ContextCompat.checkSelfPermission(
                        context,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                    )
                ) {
                    val perms = arrayOf(
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE
                    )
                    ActivityCompat.requestPermissions(
                        context,
                        perms,
                        999
                    )
                    return
                } else {
                    val photoList =
                        imp.getPhotoListNew(start, limit, albumId ?: "")
                    val imgStr = StringBuffer()
                    imgStr.append("[")
                    // Each entry becomes {"image":...,"assetId":...}, with Gson quoting and
                    // escaping each value. A comma is added after every entry except the last, so
                    // two photos give [{...},{...}], and a null or empty list gives [].
                    photoList?.forEachIndexed { index, imageBean: ImageBean ->
                        imgStr.append("{\"image\":")
                        imgStr.append(Gson().toJson(imageBean.image) + ",")
                        imgStr.append("\"assetId\":")
                        imgStr.append(Gson().toJson(imageBean.assetId))
                        imgStr.append("}")

                        if (index < photoList.size - 1) {
                            imgStr.append(",")
                        }
                    }
                    imgStr.append("]")
                    val cbFnStr = "window." + jsCbFnName + "(" + imgStr + ")"
                    MainThreadRunner.runOnMainThread {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                            imp.webView?.evaluateJavascript(cbFnStr, null)
                        }
                    }
                }
            }

            "MKSaveImage" -> {
                val type = object : TypeToken<SaveImage>() {}.type
                var result = GsonHolder.getGson().fromJson<SaveImage>(jsPara.params, type)
                if (result?.url != null) {
                    // The url is split on commas and the second piece is saved. For a data URL
                    // such as data:image/png;base64,AAAA, that piece is AAAA; the url must contain
                    // at least one comma.
                    val str = result.url!!.split(",")
                    PermissionRequester.getInstance().request(context, arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE), object :
                        PermissionCallback() {
                        override fun onGranted() {
                            ImageSaver.saveImage(
                                context,
                                str[1],
                                File(
                                    context.getExternalFilesDir(null),
                                    "cache/pic"
                                ).absolutePath
                            )
                        }

                        override fun onDenied(permission: String) {
                            ToastHelper.show("保存失败！因为没有读写SD卡权限\n请在系统权限设置中找到Papyra开启存储权限")
                        }
                    })

                }
                return
            }

            "MKPhotoSelected" -> {//字符串base64图片
                val type = object : TypeToken<SelectedPhotoBean>() {}.type
                val result = GsonHolder.getGson().fromJson<SelectedPhotoBean>(jsPara.params, type)
                // assetId is treated as a file path, and a null assetId becomes File("").
                val photoFile = File(result.assetId ?: "")
                // The file is read only when the path resolves under shared storage and outside
                // the app's private data directory.
                val readable = result?.assetId != null && isInSharedStorage(photoFile) && !isInAppDataDir(photoFile)
                //图片不超过20m
                if (photoFile.exists() && photoFile.length() > (20 * 1024 * 1024)) {
                    ToastUtils.showShort("图片过大")
                    return
                }
                val imgStr = StringBuffer()
                imgStr.append("{")
                imgStr.append("\"originData\":")
                if (readable) {
                    // The data-URL prefix always says image/jpeg, whatever the file's real format.
                    imgStr.append("\"data:image/jpeg;base64,${FileUtils.toBase64(photoFile)}\"")
                } else {
                    // An unreadable path still gets a reply, with originData set to the empty
                    // string, so the page callback always fires for files within the size limit.
                    imgStr.append("\"\"")
                }
                imgStr.append("}")
                val cbFnStr = "window." + jsCbFnName + "(" + imgStr + ")"
                MainThreadRunner.runOnMainThread {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                        imp.webView?.evaluateJavascript(cbFnStr, null)
                    }
                }
            }

            else -> imp.appInvoke(jsPara)
        }
    }
}
