/*
 * Supplies extra string parameters for a Level, or null; registered through
 * AppLog.setParamsFilter.
 */
package applog;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bytedance.applog.Level;

import java.util.HashMap;

public interface LevelParamsProvider {
    @Nullable
    public HashMap<String, String> getLevelParams(@NonNull Level level);
}
