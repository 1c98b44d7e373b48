/*
 * Keeps three children in one frame, and show makes the chosen one visible and sets the others to
 * GONE. It starts on the spinner, and setContentView returns to the spinner too. The caller then
 * calls showContent or showError once loading ends, and setRetryAction decides what tapping the
 * error text does.
 */
package com.maka.core.view.loading

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.TextView

/** Shows one of: a loading spinner, its content, or an error text that retries on tap. */
class LoadingLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    private val loading = ProgressBar(context)
    private val error = TextView(context).apply { text = "加载失败，点击重试" }
    private var content: View? = null

    init {
        // Centres a child at its own size.
        val center = { v: View -> addView(v, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER)) }
        center(loading)
        center(error)
        showLoading()
    }

    fun setContentView(view: View) {
        content?.let { removeView(it) }
        content = view
        // Added after the spinner and the error text, so it draws above them.
        addView(view)
        show(loading)
    }

    fun setRetryAction(action: () -> Unit) = error.setOnClickListener { action() }

    fun showLoading() = show(loading)

    fun showContent() = show(content)

    fun showError() = show(error)

    private fun show(view: View?) {
        // content is null until it is set, and in that case showContent hides every child.
        for (child in listOf(loading, error, content)) {
            child?.visibility = if (child === view) View.VISIBLE else View.GONE
        }
    }
}
