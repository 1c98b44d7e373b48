/*
 * The payment types, each with its string value; WeChat is the only one.
 */
package im.maka.wenzy.base.webview

enum class PayType(val value: String) {
    WE_CHAT("wechat")
}
