/*
 * Receives page events with pageId, refer, duration, timestamp and source, and custom events whose
 * params may be null.
 */
package applog;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import org.json.JSONObject;

public interface PageEventCallback {
    void onPageEvent(@NonNull String pageId, @NonNull String refer, String customTitle, long duration, long timestamp, String source);

    void onCustomEvent(@NonNull String event, @Nullable JSONObject params);
}
