/*
 * Has the same fields as ShareInfo, except that platforms is one string rather than a list; all
 * fields default to null.
 */
package im.maka.wenzy.bean.model

data class ShareInfo2(
    var type: String? = null,
    var isCircle: Boolean? = null,
    var url: String? = null,
    var title: String? = null,
    var content: String? = null,
    var format: String? = null,
    var thumb: String? = null,
    var fileName: String? = null,
    var platforms: String? = null
)
