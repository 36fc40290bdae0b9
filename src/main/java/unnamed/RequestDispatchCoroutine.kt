/*
 * Collects the router's target through an ItemListTracker into a fresh list.
 */
package unnamed

suspend fun dispatchRequests(action : Int, controller: RequestRouter, carriedOverResult: ResultHolder){
    val collectedItems = ArrayList<Any?>()
    controller.getTarget().collect(ItemListTracker(collectedItems, carriedOverResult, action))
}
