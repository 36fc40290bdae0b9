package unnamed

import kotlinx.coroutines.CoroutineScope

// Scrolls to the given page counted from Int.MAX_VALUE / 2
internal fun scrollFromMiddleLambda(
    pager: PagerController,
    page: Int
): suspend CoroutineScope.() -> Unit = {
    pager.scrollToPage(Int.MAX_VALUE / 2 + page)
}

// Waits for the pager, then moves it straight to the given page
internal fun snapToPageLambda(
    pager: PagerController,
    page: Int
): suspend PagerMoveScope.() -> Unit = {
    pager.awaitSettled()
    pager.moveTo(0.0f, pager.positionFor(page), true)
}

/**
 * Uses the page number as given, unlike scrollFromMiddleLambda, which offsets it by Int.MAX_VALUE
 * / 2 so there is room to move either way.
 */
internal fun scrollToPageLambda(
    pager: PagerController,
    page: Int
): suspend CoroutineScope.() -> Unit = {
    pager.scrollToPage(page)
}
