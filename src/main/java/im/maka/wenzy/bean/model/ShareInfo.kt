/*
 * Mutable holder of share settings; every field is nullable and null by default, and platforms is
 * a list of strings.
 */
package im.maka.wenzy.bean.model

data class ShareInfo(
    var type: String? = null,
    var isCircle: Boolean? = null,
    var url: String? = null,
    var title: String? = null,
    var content: String? = null,
    var format: String? = null,
    var thumb: String? = null,
    var fileName: String? = null,
    var platforms: List<String>? = null
)
