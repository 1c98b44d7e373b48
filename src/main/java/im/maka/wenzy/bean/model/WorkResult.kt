/*
 * Adds editor links, marketing, a title and counters to MyProjectModel; Parcelize parcels only
 * these constructor fields.
 */
package im.maka.wenzy.bean.model

import android.os.Parcelable
import com.common.base.template.bean.MyProjectModel
import kotlinx.parcelize.Parcelize

@Parcelize
data class WorkResult(
        var mEditorUrl: String? = null,
        var marketing: Marketing? = null,
        var pcEditorUrl: String? = null,
        var works_title: String? = null,
        var views: Int = 0,
        var submitCount: Int = 0,
        var shared: Int = 0
) : MyProjectModel(), Cloneable, Parcelable {

    /**
     * Public clone via super.clone; callers must cast the Any result.
     */
    public override fun clone(): Any {
        return super.clone()
    }
}
