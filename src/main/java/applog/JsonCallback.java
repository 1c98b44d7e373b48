/*
 * Receives a JSON result through success, response or error; each argument may be null.
 */
package applog;

import androidx.annotation.Nullable;

import org.json.JSONObject;

public interface JsonCallback {
    void onSuccess(@Nullable JSONObject result);

    void onResponse(@Nullable JSONObject body);
    void onError(@Nullable JSONObject error);
}
