// Stand-in for the analytics SDK's core.AppLogInstance (not served): keeps what it is given in memory, sends nothing.
package core;

import android.accounts.Account;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import applog.AppConfig;
import applog.AppLogService;
import applog.ConfigListener;
import applog.EventCallback;
import applog.EventLimitCallback;
import applog.JsonCallback;
import applog.LevelParamsProvider;
import applog.PageEventCallback;
import applog.ParamsProvider;
import applog.PluginRegistry;
import applog.SessionHandler;
import applog.StatusListener;

import com.bytedance.applog.Level;
import com.bytedance.applog.exposure.ViewExposureManager;
import com.bytedance.applog.oneid.IDBindCallback;
import com.bytedance.bdtracker.a_2;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.HttpCallback;
import oneid.OneIdManager;
import plugin.Plugin;
import tracker.DataHandler;
import tracker.Tracker;

import org.json.JSONObject;

/**
 * Setters keep their values for the matching getters; trackEvent keeps each event and logs it; other calls that
 * would upload (events, profiles, flush, sync) do nothing, as there is no network. Device ids stay empty: no device
 * registration happens without the network.
 */
@SuppressWarnings("unchecked")
public class AppLogInstance implements AppLogService {
    private final Map<Object, Object> s = new HashMap<>();

    private void p(Object key, Object value) { s.put(key, value); }
    private <T> T g(Object key, T fallback) { return s.containsKey(key) ? (T) s.get(key) : fallback; }
    private <T> List<T> l(String key) { return (List<T>) s.computeIfAbsent(key, k -> new ArrayList<>()); }
    private <T> Map<String, T> m(String key) { return (Map<String, T>) s.computeIfAbsent(key, k -> new HashMap<>()); }
    private static List<Object> k(Object... parts) { return Arrays.asList(parts); }

    @Override public void init(Context ctx, AppConfig config) { p("context", ctx); p("config", config); startNewSession(); a_2.started.put(config.getAppId(), this); }
    @Override public void initWithActivity(Context ctx, AppConfig config, Activity activity) { init(ctx, config); }
    @Override public void attachContext(Context context) { p("context", context); }
    @Override public void startWithContext(Context context) { attachContext(context); p("started", true); }
    @Override public boolean isStarted() { return g("started", false); }
    /**
     * Asks for nothing in this stub; the activity and the request code are ignored.
     */
    @Override public void requestPermissions(Activity activity, int requestCode) { }
    @Override public void setInitListener(StatusListener listener) { p("initListener", listener); }
    @Override public void addStatusListener(StatusListener listener) { l("statusListeners").add(listener); }
    /**
     * Reports 1 once init has stored a config, else 0; this stub never calls the status listeners
     * kept above.
     */
    @Override public int getInitStatus() { return isInitialized() ? 1 : 0; }
    @Override public boolean isInitialized() { return getConfig() != null; }
    @Override public void setAccount(Account account) { p("account", account); }
    @Override public void setChannel(String channel) { p("channel", channel); }
    @Override public void setChannelAlias(String channelAlias) { p("channelAlias", channelAlias); }
    @Override public void setAppKey(String appKey) { p("appKey", appKey); }
    @Override public void setLogUrl(String logUrl) { p("logUrl", logUrl); }
    @Override public void setBackupHost(String backupHost) { p("backupHost", backupHost); }
    @Override public void setConfigManager(ConfigManager configManager) { p("configManager", configManager); }
    @Override public void setRegion(String region) { p("region", region); }
    /**
     * Fixed false here, whatever the config asks; no A/B settings are ever fetched.
     */
    @Override public boolean isAbEnabled() { return false; }
    @Override public void setEncryptEnabled(boolean encrypt) { p("encrypt", encrypt); }
    @Override public boolean isEncrypted() { return g("encrypt", false); }
    @Override public void setDebugMode(boolean isDebug) { p("debug", isDebug); }
    @Override public boolean isDebug() { return g("debug", false); }
    @Override public void setDebugEnabled(boolean debugEnabled) { p("debug", debugEnabled); }
    @Override public void setCustomHeader(String key, String value) { m("customHeaders").put(key, value); }
    /**
     * Appends only the header params stored by addHeaderParams or initWithParams; context,
     * isImmediately and level are ignored in this stub.
     */
    @Override public String buildQueryString(Context context, String params, boolean isImmediately, Level level) { Uri.Builder b = Uri.parse(params).buildUpon(); getHeaderParams().forEach(b::appendQueryParameter); return b.toString(); }
    @Override public void initWithParams(Context context, Map<String, String> params, boolean isImmediately, Level level) { attachContext(context); addHeaderParams(params); }
    @Override public void setTimestamp(Long timestamp) { p("timestamp", timestamp); }
    @Override public void setAllowedEvents(String[] events) { p("allowedEvents", events); }
    @Override public void setLogLevel(int level) { p("logLevel", level); }
    @Override public <T> T getCustomValue(String key, T defaultValue) { return (T) m("custom").getOrDefault(key, defaultValue); }
    @Override public String getDeviceIdLegacy() { return ""; }
    @Override public String getSerialNumber() { return ""; }
    @Override public String getDeviceUdid() { return ""; }
    @Override public String getSessionId() { return g("session", ""); }
    @Override public boolean isSessionActive() { return s.containsKey("session"); }
    @Override public ParamsProvider getParamsProvider() { return g("paramsProvider", null); }
    @Override public String getUserUniqueId() { return g("userUniqueId", null); }
    @Override public String getAppId() { return isInitialized() ? getConfig().getAppId() : ""; }
    @Override public String getAppName() { Context c = getContext(); return c == null ? "" : c.getApplicationInfo().loadLabel(c.getPackageManager()).toString(); }
    /**
     * Empty here, where the SDK reports its own version string.
     */
    @Override public String getSdkVersion() { return ""; }
    @Override public String getRegionCode() { return g("region", ""); }
    @Override public Map<String, String> getHeaderParams() { return m("header"); }
    @Override public String getAppInfo() { return new JSONObject(Map.of("app_id", getAppId(), "channel", g("channel", ""))).toString(); }
    @Override public String getServerUrl() { return g("logUrl", ""); }
    @Override public AppConfig getConfig() { return g("config", null); }
    @Override public SessionHandler getCurrentSession() { return g("sessionHandler", null); }
    @Override public JSONObject getCurrentProperties() { return g("userProperties", null); }
    @Override public JSONObject getCommonProperties() { return g("globalProperties", new JSONObject()); }
    @Override public ConfigManager getDataCollector() { return g("configManager", null); }
    @Override public OneIdManager getOneIdManager() { return (OneIdManager) s.computeIfAbsent("oneId", x -> new OneIdManager()); }
    @Override public Context getContext() { return g("context", null); }
    @Override public String getDeepLinkUrl() { return g("deepLink", null); }
    @Override public void setViewProperties(View view, JSONObject properties) { p(k("viewProperties", view), properties); }
    @Override public JSONObject getViewProperties(View view) { return g(k("viewProperties", view), null); }
    @Override public void setGlobalProperties(JSONObject properties) { p("globalProperties", properties); }
    @Override public void setDynamicProperties(JSONObject properties) { p("dynamicProperties", properties); }
    @Override public void setRemoteProperties(JSONObject properties) { p("remoteProperties", properties); }
    @Override public void setUserProperties(JSONObject properties) { p("userProperties", properties); }
    @Override public void setContext(Context context) { attachContext(context); }
    @Override public void setCustomProperty(String key, Object val) { m("custom").put(key, val); }
    @Override public void setCustomProperties(HashMap<String, Object> properties) { m("custom").putAll(properties); }
    @Override public String getAbVersion() { return ""; }
    @Override public void setUserUniqueId(String id) { p("userUniqueId", id); }
    @Override public void setUserIdentifier(String key) { p("userIdentifier", key); }
    @Override public void setPropertyValue(String key, JSONObject value) { m("custom").put(key, value); }
    @Override public void syncWithServer() { }
    @Override public void flush() { }
    @Override public void addHeaderParams(Map<String, String> headerParams) { m("header").putAll(headerParams); }
    @Override public void bindIdentity(Map<String, String> unionIdMap, IDBindCallback didBindCallback) { }
    @Override public void setIdentityEnabled(boolean enable, String key) { p(k("identity", key), enable); }
    @Override public void setParamsFilter(LevelParamsProvider levelParamsProvider) { p("paramsFilter", levelParamsProvider); }
    @Override public void setPushToken(String str) { p("pushToken", str); }
    @Override public void setPushUrl(String pushUrl) { p("pushUrl", pushUrl); }
    @Override public void setUserTag(String userId, String name) { p("userTag", k(userId, name)); }
    @Override public void setUserObject(Object object) { p("userObject", object); }
    @Override public void setParamsProvider(ParamsProvider paramsProvider) { p("paramsProvider", paramsProvider); }
    @Override public void addEventCallback(EventCallback eventCallback) { l("eventCallbacks").add(eventCallback); }
    @Override public void setViewLabel(View view, String label) { p(k("viewLabel", view), label); }
    @Override public void setViewName(View view, String label) { p(k("viewName", view), label); }
    @Override public void bindViewId(View view, String label) { p(k("viewId", view), label); }
    @Override public void setLocation(float latitude, float longitude, String coordinateType) { p("location", k(latitude, longitude, coordinateType)); }
    @Override public void ignoreView(View view) { l("ignoredViews").add(view); }
    @Override public void ignoreAutoTrackClasses(Class<?>... clz) { l("ignoredClasses").addAll(Arrays.asList(clz)); }
    @Override public void ignoreAutoTrackViews(Class<?>... clz) { l("ignoredViewClasses").addAll(Arrays.asList(clz)); }
    @Override public boolean isViewIgnored(View view) { return l("ignoredViews").contains(view) || this.<Class<?>>l("ignoredViewClasses").stream().anyMatch(c -> c.isInstance(view)); }
    @Override public boolean isClassIgnored(Class<?> clz) { return this.<Class<?>>l("ignoredClasses").stream().anyMatch(c -> c.isAssignableFrom(clz)); }
    @Override public void setEventLimit(int eventLimit, EventLimitCallback limitCallback) { p("eventLimit", k(eventLimit, limitCallback)); }
    @Override public void setConfigProvider(ConfigProvider configProvider) { p("configProvider", configProvider); }
    @Override public void bindObject(Object targetObj, String uniqueId) { p(k("object", targetObj), uniqueId); }
    /**
     * Exposure tracking records nothing here, though getExposureManager still hands out one kept
     * instance.
     */
    @Override public void trackViewExposure(View view) { }
    @Override public ViewExposureManager getExposureManager() { return (ViewExposureManager) s.computeIfAbsent("exposure", x -> new ViewExposureManager()); }
    @Override public void registerEventListener(PageEventCallback eventObserver, JsonCallback completeCallback) { l("eventListeners").add(eventObserver); }
    @Override public void registerEventListenerWithCallback(PageEventCallback eventObserver, JsonCallback handler) { l("eventListeners").add(eventObserver); }
    @Override public void addEventListener(PageEventCallback eventObserver) { l("eventListeners").add(eventObserver); }
    @Override public void setDataListener(ConfigListener configObserver) { p("dataListener", configObserver); }
    @Override public void addDataListener(ConfigListener configObserver) { l("dataListeners").add(configObserver); }
    @Override public void setEventCallback(EventCallback eventCallback) { p("eventCallback", eventCallback); }
    @Override public void sendJsonWithCallbackAsync(JSONObject json, HttpCallback httpCallback) { }
    @Override public void sendJsonWithCallback(JSONObject json, HttpCallback httpCallback) { }
    @Override public void addPlugin(Plugin plugin) { p("plugin", plugin); }
    @Override public Plugin getPlugin() { return g("plugin", null); }
    @Override public void setAutoTrackEnabled(boolean autoTrackEnabled) { p("autoTrack", autoTrackEnabled); }
    @Override public void setSessionTimeout(long timeout) { p("sessionTimeout", timeout); }
    /**
     * Logging counts as enabled only when a stored log level is above zero; setDebugMode does not
     * change this.
     */
    @Override public boolean isLogEnabled() { return g("logLevel", 0) > 0; }
    @Override public void start() { p("tracking", true); }
    /**
     * Drops every stored value except context and config, including recorded events and listeners,
     * then opens a new session id.
     */
    @Override public void reset() { s.keySet().retainAll(List.of("context", "config")); startNewSession(); }
    @Override public void setSessionListener(PageEventCallback listener) { p("sessionListener", listener); }
    @Override public void setSessionHandler(SessionHandler sessionUploader) { p("sessionHandler", sessionUploader); }
    @Override public void resetSession() { startNewSession(); }
    @Override public boolean isTrackingStarted() { return g("tracking", false); }
    @Override public boolean isEventTrackingEnabled() { return g("autoTrack", false); }
    @Override public void setDataHandler(DataHandler dataHandler) { p("dataHandler", dataHandler); }
    @Override public DataHandler getDataHandler() { return g("dataHandler", null); }
    @Override public void setTrackedPages(List<String> pages, boolean ignore) { p("trackedPages", k(pages, ignore)); }
    @Override public void handleDeepLink(Uri uri) { p("deepLink", uri.toString()); }
    @Override public void setUserAgent(String userAgent) { p("userAgent", userAgent); }
    @Override public void trackViewWithProperties(View view, JSONObject properties) { }
    @Override public void trackActivityWithProperties(Activity activity, JSONObject properties) { }
    @Override public void trackObjectEvent(Object targetObj, JSONObject properties) { }
    /**
     * Null here, as are getStorage and getTracker, so callers get no transport, storage or tracker
     * object from this stub.
     */
    @Override public Transport getTransport() { return null; }
    @Override public void clearCachedData() { }
    @Override public Storage getStorage() { return null; }
    @Override public void trackPageView(Activity activity) { }
    @Override public void profileSet(JSONObject properties) { }
    @Override public void profileSetOnce(JSONObject properties) { }
    @Override public void profileUnset(String propertyName) { }
    @Override public PluginRegistry getPluginRegistry() { return g("pluginRegistry", null); }
    @Override public void setPluginRegistry(PluginRegistry pluginRegistry) { p("pluginRegistry", pluginRegistry); }
    @Override public String getSessionUuid() { return getSessionId(); }
    @Override public String getDeviceId() { return ""; }
    @Override public Tracker getTracker(String appId) { return null; }
    @Override public <T> T getTypedValue(String key, T defaultValue, Class<T> type) { Object v = m("custom").get(key); return type.isInstance(v) ? type.cast(v) : defaultValue; }
    @Override public void trackEvent(String event, JSONObject json) { l("events").add(k(event, json)); Log.i("AppLog", event + " " + json); }
    /**
     * The delayed, Bundle and properties variants drop the event; only trackEvent keeps and logs
     * it in this stub.
     */
    @Override public void trackEventWithJsonAndDelay(String event, JSONObject json, int delay) { }
    @Override public void trackEventWithBundle(String event, Bundle bundle) { }
    @Override public void trackEventWithBundleAndDelay(String event, Bundle bundle, int delay) { }
    @Override public void trackEventWithProperties(String event, JSONObject json) { }
    @Override public void trackDialog(Dialog dialog, String name) { }
    @Override public void startNewSession() { p("session", UUID.randomUUID().toString()); }
}
