/*
 * Carries the assetId of a selected image, which is null unless set.
 */
package im.maka.wenzy.bean.model

data class SelectedPhotoBean(var assetId: String? = null)
