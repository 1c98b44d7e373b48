package im.maka.wenzy.base.webview

/** The bridge layer for payment; the app's pages pay through the VIP screen, so it adds no calls. */
abstract class PayJsInterface : BaseJsInterface()
