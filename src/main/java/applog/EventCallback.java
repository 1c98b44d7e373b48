/*
 * Receives notices when an event is sent or fails, when config or data is ready, and when a
 * session ends. onSessionEnded alone may throw JSONException, which its caller must handle; AppLog
 * registers these callbacks through addEventCallback.
 */
package applog;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import org.json.JSONException;
import org.json.JSONObject;

public interface EventCallback {
    void onEventSent(@NonNull String appId, @NonNull String sessionId, @NonNull String eventName);

    void onEventFailed(@NonNull String appId, @NonNull String sessionId);

    void onConfigUpdated(boolean firstTime, @NonNull JSONObject configMap);

    void onSessionEnded(boolean firstTime,
                        @Nullable String appId, @NonNull String prevSessionId, @NonNull String currSessionId,
                        @NonNull String userUniqueId, @NonNull String serialNumber, @NonNull String deviceId) throws JSONException;

    void onDataReady(boolean firstTime, @Nullable JSONObject dataMap);
}
