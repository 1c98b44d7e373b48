/*
 * Fixed build settings held as compile-time constants.
 */
package app.config;

public final class AppBuildConstants {
    /**
     * Java inlines these values into callers, so changing one means recompiling them.
     */
    public static final boolean IS_DEBUG = false;
    public static final String TARGET_PACKAGE = "com.sina.weibo";
    public static final String BUILD_TYPE = "release";
    public static final String OPEN_DEFAULT_KEY = "openDefault";
    public static final int DEFAULT_MODE = 1;
    public static final String VERSION_NAME = "1.0";
}
