package im.maka.wenzy.base.utils.system

import android.content.Context
import android.content.Intent
import android.net.Uri

object StoreNavigator {
    /** Opens this app's page in the app store, where users comment on it. */
    @JvmStatic
    fun openStoreComment(context: Context) {
        context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=${context.packageName}")))
    }
}
