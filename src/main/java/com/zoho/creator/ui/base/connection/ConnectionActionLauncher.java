/*
 * Runs one of three deferred actions chosen by id, and each one starts a coroutine and returns
 * Unit. Ids 0 and 1 launch a tooltip coroutine in the given TaskScope for a TooltipStateHolder,
 * and the two differ only in which tooltip coroutine body they start. Any other id takes a
 * ConnectionListFragment and AsyncProperties and asks the fragment's list view model to fetch the
 * app's connection references in that view model's own scope. The target and extra types must
 * match the id, or the casts fail.
 */
package com.zoho.creator.ui.base.connection;

import com.zoho.creator.ui.base.AsyncProperties;

import unnamed.ComposeLocal;
import unnamed.ConnectionEnvironment;
import unnamed.CoroutineLauncher;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import unnamed.TaskScope;
import unnamed.TooltipStateHolder;
import kotlin.Unit;
import unnamed.ViewModelScope;

// Several no-argument actions merged into one class; id selects the one that runs.
public final class ConnectionActionLauncher implements Function0 {

    /**
     * Selects the branch in invoke: 0 and 1 are the tooltip launches, and every other value is the
     * connection-reference fetch.
     */
    public final /* synthetic */ int id;
    /**
     * Cast per branch: a TaskScope for ids 0 and 1, otherwise a ConnectionListFragment.
     */
    public final /* synthetic */ Object target;
    /**
     * Cast per branch: a TooltipStateHolder for ids 0 and 1, otherwise the AsyncProperties handed
     * to the fetch.
     */
    public final /* synthetic */ Object extra;

    public ConnectionActionLauncher(int id, Object target, Object extra) {
        this.id = id;
        this.target = target;
        this.extra = extra;
    }

    @Override // unnamed.Function0
    public final Object invoke() {
        int id = this.id;
        Unit unit = Unit.INSTANCE;
        Object extra = this.extra;
        Object target = this.target;
        switch (id) {
            case 0:
                TaskScope scope = (TaskScope) target;
                TooltipStateHolder tooltipState = (TooltipStateHolder) extra;
                ComposeLocal composeLocal = DataSourceComposeUIKt.composeLocal;
                CoroutineLauncher.launch(scope, null, null, new DataSourceComposeUIKt$Tooltip$2$1$1$1(tooltipState, null), 3);
                return unit;
            case 1:
                TaskScope scope2 = (TaskScope) target;
                TooltipStateHolder tooltipState2 = (TooltipStateHolder) extra;
                CoroutineLauncher.launch(scope2, null, null, new DataSourceNewThemeComposeUIKt$TooltipNewTheme$2$1$1$1(tooltipState2, null), 3);
                return unit;
            default:
                ConnectionListFragment fragment = (ConnectionListFragment) target;
                AsyncProperties asyncProperties = (AsyncProperties) extra;
                ConnectionsListViewViewModel connectionsListViewViewModel = fragment.connectionsListViewViewModel;
                // A null view model means the property was read before it was set; the call throws
                // UninitializedPropertyAccessException, so the throw null after it never runs.
                if (connectionsListViewViewModel == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("connectionsListViewViewModel");
                    throw null;
                }
                ConnectionEnvironment connectionEnvironment = fragment.connectionEnvironment;
                // The coroutine runs in the view model's scope, not the fragment's, and uses the
                // fragment's connection environment as read at invoke time rather than at
                // construction.
                CoroutineLauncher.launch(ViewModelScope.of(connectionsListViewViewModel), null, null, new ConnectionsListViewViewModel$fetchConnectionReferencesForApp$1(connectionsListViewViewModel, asyncProperties, connectionEnvironment, null), 3);
                return unit;
        }
    }
}
