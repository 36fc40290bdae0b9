/*
 * Implements a navigator registered as "composable" on top of a shared back-stack state.
 * `navigateTo` adds the current top entry and each new entry to `transitionsInProgress` before
 * passing the entry to `handleBack`. `popBackStackTo` marks entries as popped and raises
 * `isPopInProgress`, which the next `navigateTo` call clears.
 */
package unnamed

@NavigatorName("composable")
class ComposableNavigator : BackStackNavigator() {

    val isPopInProgress = StateFactory.stateOf(false)

    override fun createState(): ListNode = ComposableDestination(this, ConstantsHolder2.DEFAULT_CONFIG)

    override fun navigateTo(entries: List<FieldKey>, navOptions: NavigationOptions) {

        entries.forEach { entry ->
            val state = getState()
            val transitionsInProgress = state.transitionsInProgress
            val backStack = state.backStack

            // Membership is checked by identity (`===`), so an equal but distinct entry object
            // counts as new.
            val isTransitioning = transitionsInProgress.value.any { it === entry }

            val inBackStack = backStack.entries.value.any { it === entry }

            // Entries already transitioning and on the back stack are skipped
            if (!isTransitioning || !inBackStack) {
                // The current top of the back stack, or null when the stack is empty.
                val backStackEntry = backStack.entries.value.let { list ->
                    if (list.isEmpty()) null else list[list.size - 1]
                }
                if (backStackEntry != null) {
                    // The outgoing top entry is added first, so both sides of the change are
                    // tracked as transitioning.
                    transitionsInProgress.updateState(null, AccountLookup.plus(transitionsInProgress.value, backStackEntry))
                }

                transitionsInProgress.updateState(null, AccountLookup.plus(transitionsInProgress.value, entry))
                state.handleBack(entry)

            }
        }

        isPopInProgress.value = false
    }

    override fun popBackStackTo(entry: FieldKey, inclusive: Boolean) {
        getState().markEntryPopped(entry, inclusive)
        isPopInProgress.value = true
    }

    fun popBackStackEntry(entry: FieldKey) {
        val state = getState()
        val transitionsInProgress = state.transitionsInProgress

        transitionsInProgress.updateState(null, AccountLookup.plus(transitionsInProgress.value, entry))

        val lifecycleState: LifecycleState3
        // Only entries still in the owner's stack move to STARTED; any other entry is logged
        // through `Logger8.fail`, and the method returns without a state change.
        if (state.owner.stackState.entries.contains(entry)) {
            // still in the back stack
            lifecycleState = LifecycleState3.STARTED
        } else {
            Logger8.fail("Cannot transition entry that is not in the back stack")
            return
        }

        entry.moveToState(lifecycleState)
    }
}
