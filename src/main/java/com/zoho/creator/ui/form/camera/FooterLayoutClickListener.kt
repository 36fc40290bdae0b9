/*
 * Consumes clicks on the camera footer layout and does nothing with them.
 */
package com.zoho.creator.ui.form.camera

import android.view.View

internal object FooterLayoutClickListener : View.OnClickListener {

    override fun onClick(view: View?) {
        // do nothing here.
    }
}
