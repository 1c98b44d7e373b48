/*
 * Callback for status changes that may arrive on any thread; StatusInfo carries a final message
 * that may be null.
 */
package applog;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public interface StatusListener {
    @AnyThread
    void onStatusChanged(@NonNull StatusInfo statusInfo);

    final class StatusInfo {

        @Nullable
        public final String message;

        public StatusInfo(@Nullable String message) {
            this.message = message;
        }
    }
}
