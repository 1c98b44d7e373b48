/*
 * Carries one nullable url, which is null unless set.
 */
package im.maka.wenzy.bean.model

data class OpenBrowser(var url: String? = null)
