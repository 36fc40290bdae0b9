/*
 * Collects the owner's cached apps, keeping only production-verified ones when visibleOnly is set,
 * and hands the list with the owner's sync manager to an ActionCoroutine on the background
 * context.
 */
package unnamed

class ListFilterContinuation(
    private val owner: FormSyncRepository,
    private val visibleOnly: Boolean
) {

    suspend fun loadApps() {
        CoroutineLauncher.runInContext(DefaultContext.background) {
            filterApps()
        }
    }

    private suspend fun filterApps() {
        val list = ArrayList<AppDetails>()
        for (app in owner.cachedApps) {
            // With visibleOnly false every cached app is kept, including unverified ones.
            if (visibleOnly) {
                if (!app.isVerifiedForProduction()) {
                    continue
                }
            }
            list.add(app)
        }

        val manager = owner.syncManager

        val coroutine = ActionCoroutine(owner, manager, list, null, 2)
        CoroutineLauncher.runInContext(DefaultContext.background, coroutine)
    }
}
