/*
 * Exposes methods to page JavaScript through a WebView bridge and answers them by evaluating a
 * callback script on the page. Simple calls such as channel() and getHeader() return strings
 * directly. APP_INVOKE takes a JSON message, moves to the main thread, parses it into a JsPara and
 * switches on its type. Most branches build a "window.<jsCbFnName>(<json>)" script and run it
 * through imp.webView.evaluateJavascript, and unknown types go to the subclass's appInvoke.
 * Subclasses supply context, imp and the lists used by MKTypeCheck, and set isDebug and infoArray
 * to change what MKUserInfo reports.
 */
package im.maka.wenzy.base.webview

import android.Manifest
import android.annotation.SuppressLint
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.Settings
import android.webkit.JavascriptInterface
import androidx.fragment.app.FragmentActivity
import com.blankj.utilcode.util.ToastUtils
import com.bytedance.hume.readapk.HumeSDK
import com.common.base.BaseInfo
import com.common.base.LogBaseProvider
import com.common.base.LogReporter
import com.common.base.MakaLogEventBean
import com.common.base.RefBean
import com.common.base.RefInfo
import com.common.base.gson.GsonHolder
import com.common.base.utils.ChannelHelper
import com.common.base.utils.DeviceHelper
import com.common.base.utils.ToastHelper
import com.common.base.utils.VersionUtils
import com.common.webview.JsPara
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.maka.core.AppEventBus
import com.maka.core.utils.permission.PermissionCallback
import com.maka.core.utils.permission.PermissionRequester
import com.maka.user.bus.LogoutBus
import im.maka.wenzy.base.MakaApplicationLike
import im.maka.wenzy.base.utils.AppInstallChecker
import im.maka.wenzy.base.utils.MainThreadRunner
import im.maka.wenzy.base.utils.PushPermissionHelper
import im.maka.wenzy.base.utils.UserSession
import im.maka.wenzy.base.utils.VibrateHelper
import im.maka.wenzy.bean.model.CheckType
import im.maka.wenzy.bean.model.PermissionPushData
import im.maka.wenzy.bean.model.ToastPara
import im.maka.wenzy.bean.model.UserInfo
import im.maka.wenzy.bean.model.VibratePara
import org.json.JSONObject
import java.util.concurrent.FutureTask

/**
 * Base class for bridges. Subclasses must supply the abstract members below before any JavaScript
 * call arrives, since most bridge methods reach context or imp.
 */
abstract class BaseJsInterface {
    /**
     * Type names that MKTypeCheck reports as supported when check_type is non-empty; a name absent
     * from this list yields enable "0".
     */
    abstract fun bridgeList(): ArrayList<String>

    /**
     * Scheme strings that MKTypeCheck looks up when check_type is null or empty. Matching uses
     * contains, so the scheme must equal an entry exactly.
     */
    abstract fun schemeList(): ArrayList<String>

    /**
     * Read only when isDebug is true: index 1 fills the token position of UserInfo and index 0 the
     * uid position, in place of the session values. Both default to empty strings.
     */
    protected var infoArray = arrayOf("", "")

    /**
     * js Channel
     */
    @JavascriptInterface
    fun channel(): String {
        // Reads the channel from the application context, so this call does not depend on context
        // or imp.
        return ChannelHelper.getChannel(MakaApplicationLike.getContext())
    }

    /**
     * js Header
     */
    @JavascriptInterface
    fun getHeader(): String {
        // Pages call this on the bridge thread; the WebView's settings are read on the main thread.
        val userAgent = FutureTask { imp.webView.settings.userAgentString }
        // Runs the task on the main thread. The get() below then blocks the calling thread until
        // the user agent string is available, and rethrows any failure from the task.
        MainThreadRunner.runOnMainThread(userAgent)
        // The header map is built from the WebView's user agent and serialised into a JSON object
        // string for the page.
        val map = WebViewUrl.getWebViewHeader(userAgent.get())
        return JSONObject(map).toString()
    }

    /**
     * js 设置状态栏全屏
     */
    @JavascriptInterface
    fun setStatusBarFullScreen() {
        imp.setStatusBarFullScreen()
    }

    /**
     * js title
     */
    @JavascriptInterface
    fun configTitleBar(visibility: Boolean, params: String) {}

    /**
     * Activity used for permission checks, settings intents, the vibrator and the version name.
     */
    abstract val context: FragmentActivity

    /**
     * Provides the WebView that callbacks are evaluated in and the activity finished by MKBack and
     * MKPageClose.
     */
    abstract val imp: JsInterfaceImp

    /**
     * When true, MKUserInfo reports the values in infoArray instead of the logged-in session.
     */
    protected var isDebug = false

    /**
     * Reading webViewClient needs API 26 (O), hence the version check. The result is 0 on older
     * versions, when there is no WebView, or when the client is not a WebViewClientWrapper;
     * otherwise it is the wrapper's status.
     */
    @get:SuppressLint("WebViewApiAvailability")
    protected val loadStatus: Int
        get() {
            return if (imp.webView != null) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    if (imp.webView.webViewClient is WebViewClientWrapper) {
                        (imp.webView.webViewClient as WebViewClientWrapper).status
                    } else 0
                } else 0
            } else 0
        }

    /**
     * Single entry point for typed messages from the page; para is a JSON string deserialised into
     * JsPara. It returns nothing, so results reach the page only through the callback named in
     * jsCbFnName.
     */
    @JavascriptInterface
    fun APP_INVOKE(para: String) {
        // Parsing and every branch run inside this Runnable on the main thread. Any Throwable,
        // including a JSON parse failure, is caught at the end and dropped, so the page then
        // receives no callback.
        MainThreadRunner.runOnMainThread(Runnable {
            try {
                // The anonymous TypeToken carries the target type to Gson; malformed para throws
                // here and falls to the catch at the end.
                val jsPara: JsPara = GsonHolder.getGson().fromJson(para, object : TypeToken<JsPara>() {}.type)
                // Branches are chosen by exact string match on jsPara.type; a type not listed here
                // goes to appInvoke.
                when (jsPara.type) {
                    "MKUserWakeOpenNotiPermission" -> {
                        //叫醒通知权限
                        PushPermissionHelper.openNotificationSettings(context)
                    }
                    "MKUserAPPPermission" -> {
                        //app权限状态
                        val data = PermissionPushData()
                        // The flag is a string, "1" when AppInstallChecker.isEnabled returns true
                        // for this activity and "0" otherwise.
                        data.enable = if (AppInstallChecker.isEnabled(context)) "1" else "0"
                        val resultPushData: String = Gson().toJson(data)
                        // A null callback name becomes an empty string, as in the other branches.
                        // The JSON is appended as the single call argument, so a name cb gives
                        // window.cb({...}).
                        val pushJsCbFnNamePush: String = "window." + (jsPara.jsCbFnName ?: "") + "(" + resultPushData + ")"
                        MainThreadRunner.runOnMainThread {
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                                imp.webView?.evaluateJavascript(pushJsCbFnNamePush, null)
                            }
                        }
                    }
                    "MKUserInfo" -> {
                        // Both cases report the channel from HumeSDK and the device id twice, as
                        // device_id and uuid; only the first two constructor arguments differ.
                        val resultUserInfo = if (isDebug) {
                            UserInfo(infoArray[1], infoArray[0],
                                    channel = HumeSDK.getChannel(MakaApplicationLike.getContext()),
                                    device_id = DeviceHelper.getDeviceId(MakaApplicationLike.getContext()),
                                    uuid = DeviceHelper.getDeviceId(MakaApplicationLike.getContext()),
                                    app = "zywenku")
                        } else {
                            UserInfo(UserSession.getInstance().getToken(),
                                    UserSession.getInstance().getUid(),
                                    channel = HumeSDK.getChannel(MakaApplicationLike.getContext()),
                                    device_id = DeviceHelper.getDeviceId(MakaApplicationLike.getContext()),
                                    uuid = DeviceHelper.getDeviceId(MakaApplicationLike.getContext()),
                                    app = "zywenku")
                        }
                        val json: String = GsonHolder.getGson().toJson(resultUserInfo)
                        val jsCbFnNameMKUserInfo: String = "window." + (jsPara.jsCbFnName ?: "") + "(" + json + ")"
                        MainThreadRunner.runOnMainThread {
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                                imp.webView?.evaluateJavascript(jsCbFnNameMKUserInfo, null)
                            }
                        }
                    }
                    "MKAlbumAuthStatus" -> {
                        //相册授权状态
                        val status = if (PermissionRequester.getInstance().hasPermissions(context, arrayOf<String>(Manifest.permission.WRITE_EXTERNAL_STORAGE))) 1 else 0
                        // The status is sent as a quoted string, so the page receives
                        // window.cb({"authorized":"1"}) or "0", not a number.
                        val jsCbFnNameAlbumAuthStatus: String = "window." + (jsPara.jsCbFnName ?: "") + "({\"authorized\":\"" + status + "\"})"
                        MainThreadRunner.runOnMainThread {
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                                imp.webView?.evaluateJavascript(jsCbFnNameAlbumAuthStatus, null)
                            }
                        }
                    }
                    "MKAlbumAuthSetting" -> {
                        //相册授权设置
                        PermissionRequester.getInstance().request(context, arrayOf<String>(Manifest.permission.WRITE_EXTERNAL_STORAGE), object : PermissionCallback() {
                            // Granted: report authorized "1" to the page with no further UI.
                            override fun onGranted() {
                                val jsCbFnNameMKAlbumAuthSetting: String = "window." + (jsPara.jsCbFnName ?: "") + "({\"authorized\":\"" + "1" + "\"})"
                                MainThreadRunner.runOnMainThread {
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                                        imp.webView?.evaluateJavascript(jsCbFnNameMKAlbumAuthSetting, null)
                                    }
                                }
                            }

                            // Denied: show a toast and open this app's system details page, then
                            // still report authorized "0", so the page's callback runs either way.
                            override fun onDenied(permission: String) {
                                val jsCbFnNameMKAlbumAuthSetting: String = "window." + (jsPara.jsCbFnName ?: "") + "({\"authorized\":\"" + "0" + "\"})"
                                ToastUtils.showShort("需要去设置中打开存储权限才能使用")
                                // FLAG_ACTIVITY_NEW_TASK and a package URI built from the
                                // activity's package name point the settings screen at this app.
                                val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                intent.data = Uri.fromParts("package", context.getPackageName(), null)
                                context.startActivity(intent)
                                MainThreadRunner.runOnMainThread {
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                                        imp.webView?.evaluateJavascript(jsCbFnNameMKAlbumAuthSetting, null)
                                    }
                                }
                            }
                        })
                    }
                    "MKBack" -> {
                        //返回事件
                        imp.getContext().finish()
                    }
                    "MKPageClose" -> {
                        //关闭当前页面
                        imp.getContext().finish()
                    }
                    "MKReloadWorkList" -> {
                        //通知刷新作品列表
                        AppEventBus.getInstance().post(jsPara.type)
                    }
                    "MKToast" -> {

                        // params is parsed again into ToastPara. A null message still calls
                        // ToastHelper.show, with an empty string.
                        val toastPara: ToastPara = GsonHolder.getGson().fromJson(
                                jsPara.params, object : TypeToken<ToastPara>() {}.type)
                        ToastHelper.show(toastPara.message ?: "")
                    }
                    "MKAppVersion" -> {
                        //AppVersion
                        val jsCbFnNameAppVersion = ("window." + (jsPara.jsCbFnName ?: "") + "(" + "{\"version\":\"" + VersionUtils.getVersionName(context)
                                + "\"})")
                        MainThreadRunner.runOnMainThread {
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                                imp.webView?.evaluateJavascript(jsCbFnNameAppVersion, null)
                            }
                        }
                    }
                    "MKLog" -> {
                        //MakaLog
                        try {
                            // event and param are read from params by key. A failure at any step
                            // here lands in the empty catch below, so nothing is reported and the
                            // outer handler is not reached.
                            val event = jsPara.params["event"]
                            val param = jsPara.params["param"]

                            // param is deserialised into the log bean, then event overwrites its
                            // event_type before the report is sent.
                            val logEvent = GsonHolder.getGson().fromJson<MakaLogEventBean>(param, object : TypeToken<MakaLogEventBean>() {}.type)
                            logEvent.event_type = event.asString
                            LogReporter.report(logEvent)

                        } catch (e: Exception) {

                        }
                    }
                    "MKLogBaseInfo" -> {
                        //MakaLogBaseInfo
                        val base = LogBaseProvider.getBaseLog()
                        // Copies each current reference value from RefInfo into a RefBean and
                        // pairs it with the base log in a BaseInfo, which is serialised as the
                        // callback argument.
                        val ref = RefBean()
                        ref.ref_page_type = RefInfo.getRefPageType()
                        ref.ref_page_id = RefInfo.getRefPageId()
                        ref.ref_page_inst_id = RefInfo.getRefPageInstId()
                        ref.ref_object_type = RefInfo.getRefObjectType()
                        ref.ref_object_id = RefInfo.getRefObjectId()
                        ref.ref_object_inst_id = RefInfo.getRefObjectInstId()
                        ref.ref_event_id = RefInfo.getRefEventId()
                        val result = BaseInfo()
                        result.base = base
                        result.ref = ref

                        val resultJson: String = Gson().toJson(result)
                        val jsCbFnName: String = "window." + (jsPara.jsCbFnName ?: "") + "(" + resultJson + ")"
                        MainThreadRunner.runOnMainThread {
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                                imp.webView?.evaluateJavascript(jsCbFnName, null)
                            }
                        }
                    }
                    "MKTypeCheck" -> {
                        //type检测
                        val typeCheck: CheckType = GsonHolder.getGson().fromJson<CheckType>(jsPara.params, object : TypeToken<CheckType>() {}.type)
                        // check_type decides which list is searched; check_scheme matters only
                        // when check_type is null or empty.
                        val checkType: String? = typeCheck.check_type
                        val checkScheme: String? = typeCheck.check_scheme
                        var enable: String = "1"
                        // Example: check_type null with check_scheme "x" gives enable "1" only if
                        // schemeList() contains "x". check_type "MKToast" gives "1" only if
                        // bridgeList() contains it, whatever the scheme.
                        if (checkType?.isEmpty() ?: true) {
                            if (!schemeList().contains(checkScheme)) {
                                enable = "0"
                            }
                        } else {
                            if (!bridgeList().contains(checkType)) {
                                enable = "0"
                            }
                        }
                        val jsCbFnName: String = ("window." + (jsPara.jsCbFnName ?: "") + "(" + "{\"enable\":"
                                + "\"" + enable + "\"})")
                        MainThreadRunner.runOnMainThread {
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                                imp.webView?.evaluateJavascript(jsCbFnName, null)
                            }
                        }
                    }
                    "MKVibrate" -> {
                        val vibratePara: VibratePara = GsonHolder.getGson().fromJson(
                                jsPara.params, object : TypeToken<VibratePara>() {}.type)
                        // A time that is null, zero or negative falls back to 50. For example,
                        // time 0 vibrates for 50 and time 200 for 200.
                        VibrateHelper.vibrate(context, vibratePara.time?.takeIf { it > 0 } ?: 50L)
                    }
                    "MKLogOut" -> {
                        //退出登录
                        AppEventBus.getInstance().post(LogoutBus(0L))
                        // The logout event is posted first, then the callback is invoked with no
                        // argument.
                        val jsCbFnName = "window." + (jsPara.jsCbFnName ?: "") + "()"
                        MainThreadRunner.runOnMainThread {
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                                imp.webView?.evaluateJavascript(jsCbFnName, null)
                            }
                        }
                    }
                    else -> {
                        // Subclasses handle every remaining type. Exceptions thrown there are also
                        // swallowed by the catch below.
                        appInvoke(jsPara)
                    }
                }
            } catch (e: Throwable) {
            }
        })
    }

    /**
     * Called on the main thread, inside the same try, for any type not matched by APP_INVOKE's
     * branches.
     */
    abstract fun appInvoke(jsPara: JsPara)
}
