/*
 * An embeddable component that also takes a ZCReportEventListener for its report events.
 */
package com.zoho.creator.ui.base.interfaces

interface ZCEmbeddableReport : ZCEmbeddableComponent {
    fun registerReportEventListener(listener: ZCReportEventListener)
}
