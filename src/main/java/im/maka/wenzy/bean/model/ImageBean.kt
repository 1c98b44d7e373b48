package im.maka.wenzy.bean.model

/** One device image offered to a page: its uri and the file path the page selects it by. */
data class ImageBean(var image: String? = null, var assetId: String? = null)
