/*
 * Forwards each update emission to an ObserverCollector for the observer and variant.
 */
package unnamed

suspend fun invalidationObserverCoroutine(db: RequestRouter, observer: ViewModel2, variant: Int) {
    db.updates().collect(ObserverCollector(observer, variant))
}
