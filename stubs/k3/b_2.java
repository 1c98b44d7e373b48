// Stands in for the image selector's entry point (com.yuyh.library.imgsel, seen here as k3.b_2): opens the system image picker.
package k3;

import android.app.Activity;
import android.content.Intent;

import com.yuyh.library.imgsel.common.ImageLoader;
import com.yuyh.library.imgsel.config.ISListConfig;

public class b_2 {
    private static final b_2 INSTANCE = new b_2();
    private ImageLoader loader;

    private b_2() {
    }

    /** The single instance. */
    public static b_2 b() {
        return INSTANCE;
    }

    /** Keeps the loader that shows images. */
    public void c(ImageLoader loader) {
        this.loader = loader;
    }

    /** Starts the system image picker for requestCode; several images only when the config allows more than one. */
    public void e(Activity activity, ISListConfig config, int requestCode) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*")
                .addCategory(Intent.CATEGORY_OPENABLE)
                .putExtra(Intent.EXTRA_ALLOW_MULTIPLE, config.multiSelect && config.maxNum > 1);
        activity.startActivityForResult(intent, requestCode);
    }
}
