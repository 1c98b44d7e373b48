/*
 * Reports a failure with a required message and an optional throwable.
 */
package applog;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public interface ErrorCallback {
    void onFailure(@NonNull String message, @Nullable Throwable t);
}
