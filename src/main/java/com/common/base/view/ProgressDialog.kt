/*
 * A dialog whose whole content is one spinning ProgressBar, with no text or buttons.
 */
package com.common.base.view

import android.app.Dialog
import android.content.Context
import android.widget.ProgressBar

/** A plain waiting dialog. */
class ProgressDialog(context: Context) : Dialog(context) {
    init {
        setContentView(ProgressBar(context))
    }
}
