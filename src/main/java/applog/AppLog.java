/*
 * Static facade over one process-wide AppLogService: instance is built once when the class loads,
 * and nearly every static method passes its arguments to a service method with the same purpose
 * and returns that result unchanged. The two initDefault methods share the initialized flag under
 * a lock on AppLog.class. Only the first of them to run initializes the default instance, and
 * later calls only warn. setLogEnabled is the one method that does not go through instance.
 * Several static names differ from the service method they reach, for example setChannelDomain
 * reaches setChannelAlias and applyUserAgent reaches setUserAgent.
 */
package applog;

import core.AppLogInstance;
import core.ConfigManager;
import core.Utils;

import android.accounts.Account;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;

import com.bytedance.applog.Level;
import com.bytedance.applog.exposure.ViewExposureManager;
import com.bytedance.applog.oneid.IDBindCallback;

import java.lang.reflect.InvocationTargetException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.HttpCallback;
import oneid.OneIdManager;
import plugin.Plugin;
import tracker.DataHandler;
import tracker.Tracker;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * AppLog 默认实例, 极大多数的方法调用, 都在此处.
 *
 */
public final class AppLog {
    /**
     * Created during class initialization, before any init call, by createService, which returns a
     * new AppLogInstance. The field is final, so every static method below talks to this one
     * object for the life of the class.
     */
    public static final AppLogService instance = createService();
    /**
     * Written only by the two initDefault methods, inside the AppLog.class lock; volatile, so
     * reads outside the lock see the latest write. isInitialized further down asks the instance
     * and does not read this flag.
     */
    public static volatile boolean initialized = false;

    /**
     * Gives direct access to the default service, including interface members that have no static
     * forwarder here, such as getInitStatus, getTransport or startNewSession.
     */
    public static AppLogService getInstance() {
        return instance;
    }

    /**
     * Despite the set prefix this forwards to addEventCallback; setEventCallbackAsync further down
     * is the method that reaches the service's setEventCallback.
     */
    public static void setEventCallback(EventCallback callback) {
        instance.addEventCallback(callback);
    }

    /**
     * 通过接口发送 json
     */
    public static void sendJsonWithCallback(JSONObject json, HttpCallback httpCallback) {
        // Reaches the service's plain sendJsonWithCallback; sendJsonWithCallbackAsync further down
        // reaches a separate member.
        instance.sendJsonWithCallback(json, httpCallback);
    }


    @NonNull
    public static OneIdManager getOneIdManager() {
        return instance.getOneIdManager();
    }

    public static Context getAppContext() {
        return instance.getContext();
    }

    public static void attachContext(@NonNull Context context) {
        instance.attachContext(context);
    }

    public static void startWithContext(@NonNull Context context) {
        instance.startWithContext(context);
    }

    public static boolean isStarted() {
        return instance.isStarted();
    }

    /**
     * Forwards to setInitListener, a different service member from addStatusListener below, which
     * is marked callable from any thread.
     */
    public static void setInitListener(@Nullable StatusListener listener) {
        instance.setInitListener(listener);
    }

    @AnyThread
    public static void addStatusListener(@Nullable StatusListener listener) {
        instance.addStatusListener(listener);
    }

    /**
     * Same guard and default database name as initDefault, but hands the Activity to
     * initWithActivity. The check and the flag write sit in one synchronized block, so two threads
     * racing here or into initDefault cannot both initialize.
     */
    public static void initDefaultWithActivity(@NonNull Context context,
                                               @NonNull AppConfig config, Activity act) {
        synchronized (AppLog.class) {
            if (Utils.warnIf(initialized,
                    "Default AppLog is initialized, please create another instance by `new AppLogInstance()`")) {
                return;
            }
            // The flag is set before the instance's init runs, so if that init throws, later
            // initDefault calls are still refused.
            initialized = true;
            // A null or empty database name becomes applog_stats. This changes the caller's own
            // AppConfig object before it is handed on.
            if (TextUtils.isEmpty(config.getDbName())) {
                config.setDbName("applog_stats");
            }
            instance.initWithActivity(context, config, act);
        }
    }

    /**
     * Works like initDefaultWithActivity, without an Activity: the first caller of either method
     * wins, and later calls only warn and return.
     */
    public static void initDefault(@NonNull Context context, @NonNull AppConfig config) {
        synchronized (AppLog.class) {
            if (Utils.warnIf(initialized,
                    "Default AppLog is initialized, please create another instance by `AppLog.newInstance()`")) {
                return;
            }
            initialized = true;
            if (TextUtils.isEmpty(config.getDbName())) {
                config.setDbName("applog_stats");
            }
            instance.init(context, config);
        }
    }

    /**
     * Public and static, so each call returns a fresh AppLogInstance separate from the default one
     * held in instance.
     */
    public static AppLogService createService() {
        return new AppLogInstance();
    }

    public static void setAccount(Account account) {
        instance.setAccount(account);
    }

    public static void setChannel(@NonNull String channel) {
        instance.setChannel(channel);
    }

    public static void setAppKey(@NonNull String appKey) {
        instance.setAppKey(appKey);
    }

    public static void setLogUrl(@NonNull String logUrl) {
        instance.setLogUrl(logUrl);
    }

    public static void setBackupHost(String backupHost) {
        instance.setBackupHost(backupHost);
    }

    public static void setConfigManager(@NonNull ConfigManager configManager) {
        instance.setConfigManager(configManager);
    }

    @NonNull
    public static String getRegionCode() {
        return instance.getRegionCode();
    }

    public static void setRegion(@NonNull String region) {
        instance.setRegion(region);
    }

    public static boolean isAbEnabled() {
        return instance.isAbEnabled();
    }

    /**
     * Encryption is forwarded as a flag only; isEncrypted below reads it back from the service.
     */
    public static void setEncryptEnabled(boolean encrypt) {
        instance.setEncryptEnabled(encrypt);
    }

    public static boolean isEncrypted() {
        return instance.isEncrypted();
    }

    /**
     * This deprecated pair still forwards to the service; setDebugEnabled below reaches a separate
     * service member.
     */
    @Deprecated
    public static void setDebugMode(boolean isDebug) {
        instance.setDebugMode(isDebug);
    }

    @Deprecated
    public static boolean isDebug() {
        return instance.isDebug();
    }

    public static void setDebugEnabled(boolean enabled) {
        instance.setDebugEnabled(enabled);
    }

    /**
     * 设置 CustomHeader
     */
    public static void setCustomHeader(@NonNull String name, @NonNull String value) {
        instance.setCustomHeader(name, value);
    }

    /**
     * Parameter names differ from the interface, where method and sendTab are called params and
     * isImmediately, but the order is the same.
     */
    public static String buildQueryString(Context context, String method, boolean sendTab, Level level) {
        return instance.buildQueryString(context, method, sendTab, level);
    }

    /**
     * isImportant arrives at the service as its isImmediately parameter.
     */
    public static void initWithParams(Context context, Map<String, String> headerParams, boolean isImportant, Level level) {
        instance.initWithParams(context, headerParams, isImportant, level);
    }

    /**
     * @param newTime 毫秒
     */
    public static void setTimestamp(final Long newTime) {
        // Takes a boxed Long, so the facade accepts null and passes it on as is.
        instance.setTimestamp(newTime);
    }

    /**
     * Untyped lookup whose result may be null; getTypedValue near the end is the variant that also
     * takes the expected Class.
     */
    @Nullable
    public static <T> T getCustomValue(String key, T defaultValue) {
        return instance.getCustomValue(key, defaultValue);
    }

    @Deprecated
    public static String getDeviceIdLegacy() {
        return instance.getDeviceIdLegacy();
    }

    @NonNull
    public static String getSerialNumber() {
        return instance.getSerialNumber();
    }

    @NonNull
    public static String getDeviceUdid() {
        return instance.getDeviceUdid();
    }

    @NonNull
    public static String getSessionId() {
        return instance.getSessionId();
    }

    public static boolean isSessionActive() {
        return instance.isSessionActive();
    }

    @Nullable
    public static ParamsProvider getParamsProvider() {
        return instance.getParamsProvider();
    }

    @NonNull
    public static String getAbVersion() {
        return instance.getAbVersion();
    }

    @Nullable
    public static String getUserUniqueId() {
        return instance.getUserUniqueId();
    }

    @NonNull
    public static String getAppId() {
        return instance.getAppId();
    }

    /**
     * The static name has a Value suffix, but it reaches the service's getAppName.
     */
    @NonNull
    public static String getAppNameValue() {
        return instance.getAppName();
    }

    @NonNull
    public static String getSdkVersionName() {
        return instance.getSdkVersion();
    }

    public static Map<String, String> getHeaderParams() {
        return instance.getHeaderParams();
    }

    @NonNull
    public static String getAppInfo() {
        return instance.getAppInfo();
    }

    @NonNull
    public static String getServerUrl() {
        return instance.getServerUrl();
    }

    @Nullable
    public static AppConfig getConfig() {
        return instance.getConfig();
    }

    @Nullable
    public static SessionHandler getCurrentSession() {
        return instance.getCurrentSession();
    }

    @Nullable
    public static JSONObject getCurrentProperties() {
        return instance.getCurrentProperties();
    }

    @NonNull
    public static JSONObject getCommonProperties() {
        return instance.getCommonProperties();
    }

    /**
     * Despite the name, the result is typed as ConfigManager and may be null.
     */
    @Nullable
    public static ConfigManager getDataCollector() {
        return instance.getDataCollector();
    }


    public static void setViewProperties(View view, JSONObject properties) {
        instance.setViewProperties(view, properties);
    }

    public static JSONObject getViewProperties(View view) {
        return instance.getViewProperties(view);
    }

    public static void setGlobalProperties(JSONObject properties) {
        instance.setGlobalProperties(properties);
    }

    public static void setDynamicProperties(JSONObject properties) {
        instance.setDynamicProperties(properties);
    }

    public static void setRemoteProperties(JSONObject properties) {
        instance.setRemoteProperties(properties);
    }

    public static void setUserProperties(JSONObject properties) {
        instance.setUserProperties(properties);
    }

    /**
     * Reaches setChannelAlias on the service, which is separate from setChannel above.
     */
    public static void setChannelDomain(String channelDomain) {
        instance.setChannelAlias(channelDomain);
    }

    public static void setCustomProperty(String key, Object val) {
        instance.setCustomProperty(key, val);
    }

    public static void setCustomProperties(HashMap<String, Object> properties) {
        instance.setCustomProperties(properties);
    }

    public static void setUserUniqueId(String id) {
        instance.setUserUniqueId(id);
    }

    public static void setUserIdentifier(@NonNull String key) {
        instance.setUserIdentifier(key);
    }

    public static void setPropertyValue(String key, JSONObject value) {
        instance.setPropertyValue(key, value);
    }

    /**
     * This method and flush are annotated for worker threads. The facade adds no thread switch, so
     * they run on the caller's thread.
     */
    @WorkerThread
    public static void syncWithServer() {
        instance.syncWithServer();
    }

    @WorkerThread
    public static void flush() {
        instance.flush();
    }

    /**
     * 设置 header 参数
     */
    public static void addHeaderParams(Map<String, String> headerParams) {
        instance.addHeaderParams(headerParams);
    }
    /**
     * 设置用户身份
     */
    public static void bindIdentity(Map<String, String> unionIdMap, IDBindCallback didBindCallback) {
        instance.bindIdentity(unionIdMap, didBindCallback);
    }

    public static void setIdentityEnabled(boolean enable, String key) {
        instance.setIdentityEnabled(enable, key);
    }


    /**
     * Registers a LevelParamsProvider through the service's setParamsFilter; setParamsProvider
     * below takes a ParamsProvider instead.
     */
    public static void setParamsFilter(LevelParamsProvider levelParamsProvider) {
        instance.setParamsFilter(levelParamsProvider);
    }

    public static void setPushToken(@Nullable String str) {
        instance.setPushToken(str);
    }

    public static void setPushUrl(String pushUrl) {
        instance.setPushUrl(pushUrl);
    }

    public static void setUserTag(@Nullable String userId, @Nullable String name) {
        instance.setUserTag(userId, name);
    }

    public static void setUserObject(Object object) {
        instance.setUserObject(object);
    }

    public static void setParamsProvider(ParamsProvider paramsProvider) {
        instance.setParamsProvider(paramsProvider);
    }

    public static void setViewLabel(View view, String label) {
        instance.setViewLabel(view, label);
    }

    public static void setViewName(@NonNull View view, @NonNull String label) {
        instance.setViewName(view, label);
    }

    public static void bindViewId(@NonNull View view, @NonNull String label) {
        instance.bindViewId(view, label);
    }

    /**
     * @param latitude       纬度
     * @param longitude      经度
     * @param coordinateType 坐标类型
     */
    public static void setLocation(float latitude, float longitude, String coordinateType) {
        // The floats are passed through unchanged, and no range check on latitude or longitude
        // happens here.
        instance.setLocation(latitude, longitude, coordinateType);
    }

    public static void ignoreView(View view) {
        instance.ignoreView(view);
    }

    public static void ignoreAutoTrackClasses(Class<?>... clz) {
        instance.ignoreAutoTrackClasses(clz);
    }

    public static void ignoreAutoTrackViews(Class<?>... clz) {
        instance.ignoreAutoTrackViews(clz);
    }

    public static boolean isViewIgnored(View view) {
        return instance.isViewIgnored(view);
    }

    public static boolean isClassIgnored(Class<?> clz) {
        return instance.isClassIgnored(clz);
    }

    public static void setEventLimit(int eventLimit, EventLimitCallback callback) {
        // The limit and callback are passed through unchanged; the facade does no check on zero or
        // negative limits.
        instance.setEventLimit(eventLimit, callback);
    }

    public static void bindObject(Object object, String objectName) {
        instance.bindObject(object, objectName);
    }


    public static void trackViewExposure(View view) {
        instance.trackViewExposure(view);
    }

    public static ViewExposureManager getExposureManager() {
        return instance.getExposureManager();
    }

    public static void registerEventListener(PageEventCallback listener, JsonCallback jsonCallback) {
        instance.registerEventListener(listener, jsonCallback);
    }

    public static void registerEventListenerWithCallback(PageEventCallback listener, JsonCallback jsonCallback) {
        instance.registerEventListenerWithCallback(listener, jsonCallback);
    }

    public static void addEventListener(PageEventCallback listener) {
        instance.addEventListener(listener);
    }

    public static void setDataListener(ConfigListener configListener) {
        instance.setDataListener(configListener);
    }

    public static void addDataListener(ConfigListener configListener) {
        instance.addDataListener(configListener);
    }

    /**
     * Reaches the service's setEventCallback, unlike setEventCallback at the top of this class,
     * which reaches addEventCallback.
     */
    public static void setEventCallbackAsync(EventCallback callback) {
        instance.setEventCallback(callback);
    }

    public static void sendJsonWithCallbackAsync(JSONObject json, HttpCallback httpCallback) {
        instance.sendJsonWithCallbackAsync(json, httpCallback);
    }

    /**
     * 添加插件
     */
    public static void addPlugin(Plugin plugin) {
        instance.addPlugin(plugin);
    }

    /**
     * Bypasses instance and calls a static method elsewhere, so it does not affect the default
     * service directly; isLogEnabled below still reads from instance.
     */
    public static void setLogEnabled(boolean verbose) {
        com.bytedance.applog.log.k_2.g(verbose);
    }

    public static void setSessionTimeout(long timeout) {
        instance.setSessionTimeout(timeout);
    }

    public static boolean isLogEnabled() {
        return instance.isLogEnabled();
    }

    public static void setAutoTrackEnabled(boolean isEnable) {
        instance.setAutoTrackEnabled(isEnable);
    }


    /**
     * Forwards to the service's start(), which takes no Context, unlike startWithContext above.
     */
    public static void startTrackingNow() {
        instance.start();
    }

    public static boolean isTrackingStarted() {
        return instance.isTrackingStarted();
    }

    /**
     * Reaches the service's reset; resetSession below is a separate member.
     */
    public static void reset() {
        instance.reset();
    }

    public static void setSessionListener(PageEventCallback listener) {
        instance.setSessionListener(listener);
    }

    public static void setSessionHandler(SessionHandler sessionUploader) {
        instance.setSessionHandler(sessionUploader);
    }

    public static void resetSession() {
        instance.resetSession();
    }

    /**
     * The event name and params go straight through, and the facade neither checks the name nor
     * copies params. Each delay and Bundle variant below reaches the service method with the same
     * name.
     */
    public static void trackEvent(@NonNull String event, @Nullable JSONObject params) {
        instance.trackEvent(event, params);
    }

    public static void trackEventWithJsonAndDelay(@NonNull String event, @Nullable JSONObject params, int delay) {
        instance.trackEventWithJsonAndDelay(event, params, delay);
    }

    public static void trackEventWithBundle(@NonNull String event, @Nullable Bundle bundle) {
        instance.trackEventWithBundle(event, bundle);
    }

    public static void trackEventWithBundleAndDelay(@NonNull String event, @Nullable Bundle bundle, int delay) {
        instance.trackEventWithBundleAndDelay(event, bundle, delay);
    }

    public static void trackEventWithProperties(@NonNull String event, @Nullable JSONObject params) {
        instance.trackEventWithProperties(event, params);
    }

    public static void trackDialog(Dialog dialog, String name) {
        instance.trackDialog(dialog, name);
    }

    public static void setDataHandler(DataHandler dataHandler) {
        instance.setDataHandler(dataHandler);
    }

    public static void setTrackedPages(List<String> pages, boolean ignore) {
        instance.setTrackedPages(pages, ignore);
    }

    /**
     * The reflective and JSON checked exceptions declared by the service pass straight through to
     * the caller.
     */
    public static void handleDeepLink(Uri uri) throws IllegalAccessException, InstantiationException, NoSuchMethodException, InvocationTargetException, JSONException {
        instance.handleDeepLink(uri);
    }


    /**
     * Reaches the service's setUserAgent.
     */
    public static void applyUserAgent(@NonNull String userAgent) {
        instance.setUserAgent(userAgent);
    }


    public static void trackViewWithProperties(View view, JSONObject properties) {
        instance.trackViewWithProperties(view, properties);
    }

    public static void trackActivityWithProperties(Activity activity, JSONObject properties) {
        instance.trackActivityWithProperties(activity, properties);
    }

    public static void trackObjectEvent(Object targetObj, JSONObject properties) {
        instance.trackObjectEvent(targetObj, properties);
    }

    /**
     * groupFlag is passed as the interface's requestCode parameter.
     */
    public static void requestPermissions(@NonNull Activity activity, int groupFlag) {
        instance.requestPermissions(activity, groupFlag);
    }

    public static void clearCachedData() {
        instance.clearCachedData();
    }

    public static void trackPageView(Activity activity) {
        instance.trackPageView(activity);
    }

    /**
     * Answers from the service instance, not from the static initialized flag above.
     */
    public static boolean isInitialized() {
        return instance.isInitialized();
    }

    /**
     * This and the two profile methods below map to profileSet, profileSetOnce and profileUnset on
     * the service.
     */
    public static void profileSetProperties(JSONObject properties) {
        instance.profileSet(properties);
    }

    public static void profileSetOnceProperties(JSONObject properties) {
        instance.profileSetOnce(properties);
    }


    public static void profileUnsetProperty(String property) {
        instance.profileUnset(property);
    }

    public static PluginRegistry getPluginRegistry() {
        return instance.getPluginRegistry();
    }

    public static void setPluginRegistry(PluginRegistry pluginRegistry) {
        instance.setPluginRegistry(pluginRegistry);
    }

    @Nullable
    public static String getSessionUuid() {
        return instance.getSessionUuid();
    }

    @NonNull
    public static String getDeviceId() {
        return instance.getDeviceId();
    }


    /**
     * Typed lookup with an explicit Class, alongside the untyped getCustomValue above.
     */
    public static <T> T getTypedValue(String key, T defaultValue, Class<T> type) {
        return instance.getTypedValue(key, defaultValue, type);
    }

     /**
      * Looks up a Tracker by appId through the default service.
      */
     public static Tracker getTracker(@NonNull String appId) {
        return instance.getTracker(appId);
    }
}
