/*
 * A check's type and scheme, both nullable strings defaulting to null.
 */
package im.maka.wenzy.bean.model

data class CheckType(var check_type: String? = null, var check_scheme: String? = null)
