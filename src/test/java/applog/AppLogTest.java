/*
 * Checks AppLog's static entry points under Robolectric. Default initialisation is expected to
 * take effect once and fill in the config's database name. Static setters reach the instance that
 * getInstance returns. AppLogProvider finds a service by the id its config was started with.
 */
package applog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppLogTest {
    private final Context ctx = RuntimeEnvironment.getApplication();

    @Test
    public void initDefaultRunsOnceAndFillsTheDbName() {
        AppConfig first = new AppConfig("first");
        AppConfig second = new AppConfig("second");
        AppLog.initDefault(ctx, first);
        // This second call is expected to do nothing: second keeps a null database name, and
        // getConfig still returns first.
        AppLog.initDefault(ctx, second);
        assertEquals("applog_stats", first.getDbName());
        assertNull(second.getDbName());
        assertSame(first, AppLog.getConfig());
    }

    @Test
    public void callsReachTheService() {
        AppLog.setUserUniqueId("u-1");
        assertEquals("u-1", AppLog.getInstance().getUserUniqueId());
    }

    @Test
    public void providerFindsTheInstanceStartedWithAnId() {
        AppLogService started = AppLog.createService();
        started.init(ctx, new AppConfig("known"));
        assertSame(started, AppLogProvider.getAppLog("known"));
        // An empty id finds no instance.
        assertNull(AppLogProvider.getAppLog(""));
    }
}
