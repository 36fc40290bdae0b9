/*
 * Holds a renderer, listener, holder, report and callback so that a suspending load() call passes
 * all of them to OfflineComponentsRenderer.loadComponents.
 */
package unnamed

class ArLoadCoroutine(val offlineComponentsRenderer: OfflineComponentsRenderer,
                           val activity: CalendarReportDrawListener,
                           val context: PopupViewHolder,
                           val report: Report,
                           val callback: FieldInfo) {
    suspend fun load() { OfflineComponentsRenderer.loadComponents(offlineComponentsRenderer, activity, context, report, callback) }
}
