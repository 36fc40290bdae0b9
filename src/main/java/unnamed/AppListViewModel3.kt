/*
 * Holds the state of a screen that lists apps and a current selection: flags, selection objects,
 * and ResultChannel and MediatorChannel fields. The init block makes both mediators observe
 * listSource, each through its own SelectionStateObserver. loadSelection launches a coroutine on
 * viewModelScope. fetchList loads the list from the user repository and retries once after
 * clearing the cache and refreshing the account. resolveProperties fills currentSelection, which
 * isSelectionEnabled and isListEmptyAndEnabled then read.
 */
package unnamed

import android.app.Application
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.viewModelScope
import com.zoho.creator.ui.base.AsyncProperties
import com.zoho.creator.ui.base.viewmodel.BaseViewModel
import kotlinx.coroutines.launch

class AppListViewModel3(val app: Application) : BaseViewModel(app) {
    var initialLoadDone: Boolean = false
    var refreshPending: Boolean = false
    var appsRequested: Boolean = false
    var pendingSelection: AppSelection? = null
    var currentSelection: AppSelection? = null
    var selectionChanged: Boolean = false
    /**
     * Bound to the main looper, so any work posted through it runs on the UI thread.
     */
    val mainHandler: Handler = Handler(Looper.getMainLooper())
    val appsChannel: ResultChannel<Any?> = ResultChannel<Any?>()
    val cachedResult: ResultChannel<Any?> = ResultChannel<Any?>()
    val listSource: ResultChannel<Any?> = ResultChannel<Any?>()
    val primaryMediator: MediatorChannel = MediatorChannel()
    val secondaryMediator: MediatorChannel = MediatorChannel()
    val loadEvents: ResultChannel<Any?> = ResultChannel<Any?>()
    val errorEvents: ResultChannel<Any?> = ResultChannel<Any?>()
    val navigationEvents: ResultChannel<Any?> = ResultChannel<Any?>()
    val messageEvents: ResultChannel<Any?> = ResultChannel<Any?>()
    val selectionEvents: ResultChannel<Any?> = ResultChannel<Any?>()
    /**
     * Starts as false, unlike the other channels, which start empty.
     */
    val loadingState: ResultChannel<Boolean> = ResultChannel<Boolean>(false)
    var items: List<Any?> = ArrayList()
    val keyStoreManager: KeyStoreManager = KeyStoreManager(app)

    /**
     * Property initializers and init blocks run in declaration order, so listSource and both
     * mediators already exist here, while uaaService below does not yet.
     */
    init {
        val firstObserver = SelectionStateObserver(this, 0)
        primaryMediator.addSource(listSource, ObserverAdapter(6, firstObserver))
        val secondObserver = SelectionStateObserver(this, 1)
        secondaryMediator.addSource(listSource, ObserverAdapter(6, secondObserver))
    }

    val uaaService: UaaService = UaaService.getInstance(app)

    /**
     * Returns at once. The work runs in a coroutine on viewModelScope, which is cancelled when the
     * view model is cleared.
     */
    fun loadSelection(selection: AppSelection?, properties: AsyncProperties, force: Boolean) {
        val holder = ResultHolder2(0)
        holder.value = selection
        viewModelScope.launch(block = SelectionLoadCoroutine(this, properties, force, selection, holder, null))
    }

    /**
     * Both branches call loadList(isForce) on the user repository. The result is returned as it is
     * when it has items, when canRetry is false, or on the retry call. Example: the first call
     * comes back empty with canRetry true, so the method recurses once with isForce false and
     * retried true, and that second result is returned whatever it holds. The recursion depth is
     * therefore at most two.
     */
    suspend fun fetchList(appId: LoginSession?, isForce: Boolean, retried: Boolean): Any? {
        val result: ListResult
        if (!isForce || cachedResult.current() == null) {
            result = CreatorApiClient.apiClientHolder.userRepository().loadList(isForce)
        } else {
            val repository = CreatorApiClient.apiClientHolder.userRepository()
            result = repository.loadList(isForce)
        }
        if (!result.items.isEmpty() || !result.canRetry || retried) {
            return result
        }
        // nothing came back: clear the cache, refresh the account and try once more
        CreatorApiClient.apiClientHolder.userRepository().clear()
        CreatorApiClient.apiClientHolder.accountRepository().refreshAccount(true)
        return fetchList(appId, false, true)
    }

    /**
     * Marks appsRequested the first time it is called while the channel has no value, and returns
     * the same channel instance every time.
     */
    fun observeApps(): ResultChannel<Any?> {
        val channel = appsChannel
        if (channel.current() == null && !appsRequested) {
            appsRequested = true
        }
        return channel
    }

    /**
     * True only for an active current selection whose options report enabled; null options count
     * as disabled.
     */
    fun isSelectionEnabled(): Boolean {
        val selection = currentSelection
        if (selection != null && selection.isActive) {
            if (selection.options?.enabled == true) {
                return true
            }
        }
        return false
    }

    /**
     * True when the selection is active, listSource holds a null or empty collection, and
     * isSelectionEnabled also returns true.
     */
    fun isListEmptyAndEnabled(): Boolean {
        val selection = currentSelection
        if (selection != null && selection.isActive) {
            val collection = listSource.current() as Collection<*>?
            if (collection.isNullOrEmpty() && isSelectionEnabled()) {
                return true
            }
        }
        return false
    }

    companion object {
        val FACTORY: FormApiClient = FormApiClient(13)

        /**
         * Falls back to the store's current selection when none is passed in. On the older API
         * path, it copies the stored title and subtitle, and the setting value when stored options
         * and a setting exist, into that same selection object. currentSelection is assigned even
         * when the result is null.
         */
        suspend fun resolveProperties(viewModel: AppListViewModel3, selection: AppSelection?) {
            var current: AppSelection? = selection
            if (current == null) {
                current = CreatorApiClient.apiClientHolder.userRepository().store.current()
            }
            if (current != null) {
                // older servers need the stored selection's details copied over
                if (CreatorApiClient.apiVersion.compareTo(AppVersion.V2_6_0) < 0) {
                    val repository = CreatorApiClient.apiClientHolder.userRepository()
                    val key = current.key
                    val stored = repository.store.find(key)
                    if (stored != null) {
                        if (stored.options != null) {
                            val setting = stored.setting
                            if (setting != null) {
                                current.setting = FieldSetting(null, setting.value, 0)
                            }
                        }
                        current.title = stored.title
                        current.subtitle = stored.subtitle
                    }
                }
            }
            viewModel.currentSelection = current
        }
    }
}
