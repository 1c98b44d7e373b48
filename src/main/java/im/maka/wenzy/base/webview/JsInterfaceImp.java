package im.maka.wenzy.base.webview;

import android.content.Intent;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleCoroutineScope;

import com.common.webview.JsPara;
import com.tencent.smtt.sdk.WebView;

import java.util.ArrayList;

import im.maka.wenzy.bean.model.ImageBean;
import im.maka.wenzy.bean.model.WorkResult;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** What the page that hosts the bridge gives it: its screen, its WebView and the calls the bridge leaves to it. */
public interface JsInterfaceImp {
    ArrayList<ImageBean> getPhotoListNew(int start, int limit, String albumn);

    FragmentActivity getContext();

    WebView getWebView();

    LifecycleCoroutineScope getScope();

    void activityResult(int requestCode, int resultCode, Intent data);

    void appInvoke(JsPara jsPara);

    void configTitleBar(boolean visibility, String params);

    void getWorkDetail(Function1<WorkResult, Unit> block);

    void setStatusBarFullScreen();
}
