/*
 * Holds one nullable enable string, which is null unless set.
 */
package im.maka.wenzy.bean.model

class PermissionPushData {
    var enable: String? = null
}
