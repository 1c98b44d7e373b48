package com.common.base.view

import android.os.Bundle
import android.text.style.ClickableSpan
import android.view.View
import com.alibaba.android.arouter.launcher.ARouter

/** A link in text that opens its url in the app's web page, with the given title. */
class CustomUrlSpan(private val url: String, private val title: String) : ClickableSpan() {
    override fun onClick(widget: View) {
        ARouter.getInstance().build("/activity/webViewActivity").with(Bundle().apply {
            putString("url", url)
            putString("title", title)
        }).navigation()
    }
}
