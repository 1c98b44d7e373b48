package im.maka.wenzy.bean.model

/** MKPhotoList's page of the device's images. */
data class PhotoBean(var start: Int = 0, var limit: Int = 0, var albumId: String? = null)
