package com.zoho.creator.ui.base.interfaces

import android.view.View

interface ZCEmbeddableForm : ZCEmbeddableComponent {
    /** The form's own view, which the embedding screen places in its layout. */
    fun getContainerView(): View?

    /** Whether the form is shown inside another component rather than on a screen of its own. */
    fun isEmbedded(): Boolean = false

    /** The listener told of this form's events, as ZCEmbeddableReport.registerReportEventListener is for a report. */
    fun setFormEventListener(listener: ZCFormEventListener?)
}
