/*
 * Contract for one analytics instance: setup, identity and device ids, properties attached to
 * events, event tracking, rules for view and page auto-tracking, listeners and callbacks, and
 * upload. AppLog holds one implementation, an AppLogInstance, and forwards most calls to it, while
 * AppLogProvider returns implementations looked up by app id. AppLog has no static forwarder for
 * some members, such as getInitStatus, setAllowedEvents, setLogLevel, getTransport, getStorage and
 * startNewSession, so these are reached only through a service reference. Threading is marked per
 * method: flush and syncWithServer are for worker threads, and addStatusListener is for any
 * thread.
 */
package applog;

import core.ConfigManager;
import core.ConfigProvider;
import core.Storage;
import core.Transport;

import android.accounts.Account;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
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
 * AppLog 的主要功能接口.
 */
public interface AppLogService {
    /**
     * AppLog.initDefault fills in a default database name before calling this; direct callers get
     * no such default from the facade.
     */
    void init(@NonNull final Context ctx, @NonNull AppConfig config);

    /**
     * Activity variant of init, called by AppLog.initDefaultWithActivity; the Activity parameter
     * carries no NonNull mark.
     */
    void initWithActivity(@NonNull Context ctx, @NonNull AppConfig config, Activity activity);

    void attachContext(@NonNull Context context);

    void startWithContext(@NonNull Context context);

    boolean isStarted();

    /**
     * AppLog passes its groupFlag argument in as requestCode.
     */
    void requestPermissions(@NonNull Activity activity, int requestCode);

    void setInitListener(@Nullable StatusListener listener);

    @AnyThread
    void addStatusListener(@Nullable StatusListener listener);

    /**
     * Returns an integer status; AppLog has no forwarder for it, so it is read through a service
     * reference.
     */
    int getInitStatus();

    boolean isInitialized();

    void setAccount(Account account);

    void setChannel(@NonNull String channel);

    void setChannelAlias(String channelAlias);

    void setAppKey(@NonNull String appKey);

    void setLogUrl(@NonNull String logUrl);

    void setBackupHost(String backupHost);

    void setConfigManager(@NonNull ConfigManager configManager);

    void setRegion(@NonNull String region);

    boolean isAbEnabled();

    void setEncryptEnabled(boolean encrypt);

    boolean isEncrypted();

    @Deprecated
    void setDebugMode(boolean isDebug);

    @Deprecated
    boolean isDebug();

    void setDebugEnabled(boolean debugEnabled);

    void setCustomHeader(@NonNull String key, @NonNull String value);

    /**
     * AppLog passes its method and sendTab arguments here as params and isImmediately, in the same
     * order.
     */
    String buildQueryString(Context context, String params, boolean isImmediately, Level level);

    void initWithParams(Context context, Map<String, String> params, boolean isImmediately, Level level);

    void setTimestamp(Long timestamp);

    void setAllowedEvents(String[] events);

    void setLogLevel(int level);

    /**
     * Annotated Nullable, so the result may be null even when defaultValue is not.
     */
    @Nullable
    <T> T getCustomValue(String key, T defaultValue);

    @Deprecated
    String getDeviceIdLegacy();

    @NonNull
    String getSerialNumber();

    @NonNull
    String getDeviceUdid();

    @NonNull
    String getSessionId();

    boolean isSessionActive();

    @Nullable
    ParamsProvider getParamsProvider();

    @Nullable
    String getUserUniqueId();

    @NonNull
    String getAppId();

    @NonNull
    String getAppName();

    @NonNull
    String getSdkVersion();

    @NonNull
    String getRegionCode();

    Map<String, String> getHeaderParams();

    @NonNull
    String getAppInfo();

    @NonNull
    String getServerUrl();

    /**
     * May be null, so callers must check before reading config fields.
     */
    @Nullable
    AppConfig getConfig();

    @Nullable
    SessionHandler getCurrentSession();

    @Nullable
    JSONObject getCurrentProperties();

    @NonNull
    JSONObject getCommonProperties();

    @Nullable
    ConfigManager getDataCollector();

    @NonNull
    OneIdManager getOneIdManager();

    Context getContext();

    String getDeepLinkUrl();

    void setViewProperties(View view, JSONObject properties);

    JSONObject getViewProperties(View view);

    void setGlobalProperties(JSONObject properties);

    void setDynamicProperties(JSONObject properties);

    void setRemoteProperties(JSONObject properties);

    void setUserProperties(JSONObject properties);

    /**
     * setContext has no facade method; AppLog exposes only attachContext and startWithContext for
     * passing a Context.
     */
    void setContext(@NonNull Context context);

    void setCustomProperty(String key, Object val);

    void setCustomProperties(HashMap<String, Object> properties);

    @NonNull
    String getAbVersion();

    void setUserUniqueId(String id);

    void setUserIdentifier(@NonNull String key);

    void setPropertyValue(String key, JSONObject value);

    /**
     * This and flush are for worker threads, so callers on the main thread should move to another
     * thread first.
     */
    @WorkerThread
    void syncWithServer();

    @WorkerThread
    void flush();

    void addHeaderParams(Map<String, String> headerParams);

    void bindIdentity(Map<String, String> unionIdMap, IDBindCallback didBindCallback);

    void setIdentityEnabled(boolean enable, String key);

    void setParamsFilter(LevelParamsProvider levelParamsProvider);

    void setPushToken(@Nullable String str);

    void setPushUrl(String pushUrl);

    void setUserTag(@Nullable String userId, @Nullable String name);

    void setUserObject(Object object);

    void setParamsProvider(ParamsProvider paramsProvider);

    /**
     * addEventCallback and setEventCallback below are distinct members; AppLog.setEventCallback
     * reaches this one, and setEventCallbackAsync reaches the other.
     */
    void addEventCallback(EventCallback eventCallback);

    void setViewLabel(View view, String label);

    void setViewName(@NonNull View view, @NonNull String label);

    void bindViewId(@NonNull View view, @NonNull String label);

    void setLocation(float latitude, float longitude, String coordinateType);

    void ignoreView(View view);

    void ignoreAutoTrackClasses(Class<?>... clz);

    void ignoreAutoTrackViews(Class<?>... clz);

    boolean isViewIgnored(View view);

    boolean isClassIgnored(Class<?> clz);

    void setEventLimit(int eventLimit, EventLimitCallback limitCallback);

    void setConfigProvider(ConfigProvider configProvider);

    void bindObject(Object targetObj, String uniqueId);

    void trackViewExposure(View view);

    ViewExposureManager getExposureManager();

    void registerEventListener(PageEventCallback eventObserver, JsonCallback completeCallback);

    void registerEventListenerWithCallback(PageEventCallback eventObserver, JsonCallback handler);

    void addEventListener(PageEventCallback eventObserver);

    void setDataListener(ConfigListener configObserver);

    void addDataListener(ConfigListener configObserver);

    void setEventCallback(EventCallback eventCallback);

    /**
     * The Async and plain send methods are separate members, and the facade exposes both.
     */
    void sendJsonWithCallbackAsync(JSONObject json, HttpCallback httpCallback);

    void sendJsonWithCallback(JSONObject json, HttpCallback httpCallback);

    void addPlugin(Plugin plugin);

    Plugin getPlugin();

    void setAutoTrackEnabled(boolean autoTrackEnabled);

    void setSessionTimeout(long timeout);

    boolean isLogEnabled();

    void start();

    void reset();

    void setSessionListener(PageEventCallback listener);

    void setSessionHandler(SessionHandler sessionUploader);

    void resetSession();

    boolean isTrackingStarted();

    boolean isEventTrackingEnabled();

    void setDataHandler(DataHandler dataHandler);

    DataHandler getDataHandler();

    void setTrackedPages(List<String> pages, boolean ignore);

    /**
     * Declares the reflective and JSON checked exceptions, so every caller, including
     * AppLog.handleDeepLink, must declare or catch them.
     */
    void handleDeepLink(Uri uri) throws IllegalAccessException, InstantiationException, NoSuchMethodException, InvocationTargetException, JSONException;

    void setUserAgent(@NonNull String userAgent);

    void trackViewWithProperties(View view, JSONObject properties);

    void trackActivityWithProperties(Activity activity, JSONObject properties);

    void trackObjectEvent(Object targetObj, JSONObject properties);

    /**
     * getTransport and getStorage below have no facade methods; getStorage may return null.
     */
    Transport getTransport();

    void clearCachedData();

    @Nullable
    Storage getStorage();

    void trackPageView(Activity activity);

    void profileSet(JSONObject properties);

    void profileSetOnce(JSONObject properties);

    void profileUnset(String propertyName);

    PluginRegistry getPluginRegistry();

    void setPluginRegistry(PluginRegistry pluginRegistry);

    /**
     * Carries no nullness mark here, although AppLog marks its forwarder Nullable.
     */
    String getSessionUuid();

    @NonNull
    String getDeviceId();

    /**
     * Looks up a Tracker for the given appId; the result carries no nullness mark.
     */
    Tracker getTracker(@NonNull String appId);

    <T> T getTypedValue(String key, T defaultValue, Class<T> type);

    /**
     * There are five trackEvent forms: JSON or Bundle params, each with or without an int delay,
     * plus trackEventWithProperties; params may be null in all of them.
     */
    void trackEvent(@NonNull String event, @Nullable JSONObject json);

    void trackEventWithJsonAndDelay(@NonNull String event, @Nullable JSONObject json, int delay);

    void trackEventWithBundle(@NonNull String event, @Nullable Bundle bundle);

    void trackEventWithBundleAndDelay(@NonNull String event, @Nullable Bundle bundle, int delay);

    void trackEventWithProperties(@NonNull String event, @Nullable JSONObject json);

    void trackDialog(Dialog dialog, String name);

    /**
     * AppLog has no forwarder for this; its resetSession reaches a different member.
     */
    void startNewSession();
}
