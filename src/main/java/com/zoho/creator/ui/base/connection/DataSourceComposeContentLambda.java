/*
 * Supplies the composable content for the data-source screen. Given a composer and change flags,
 * it either skips its group or renders DataSourceScreen with the fragment's view model and three
 * callbacks. Each callback is kept in the composer's remembered slots and is rebuilt only when the
 * fragment has changed or no value is stored yet. The second callback is ConnectionRefreshAction
 * id 0, the sync check, and the third is a bound reference to the fragment's pullToRefreshAction.
 */
package com.zoho.creator.ui.base.connection;

import unnamed.BoundFunctionReference;
import unnamed.ComposerHandle;
import unnamed.ComposerHandleDefaults;
import unnamed.ComposerHandleImpl;
import unnamed.EmptySlot;
import kotlin.jvm.functions.Function0;
import unnamed.Function2;
import unnamed.IndexedAction;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;

public final class DataSourceComposeContentLambda implements Function2 {
    public final /* synthetic */ DataSourceViewFragment fragment;

    public DataSourceComposeContentLambda(DataSourceViewFragment dataSourceViewFragment) {
        this.fragment = dataSourceViewFragment;
    }

    @Override // unnamed.Function2
    public final Object invoke(Object composerArg, Object flagsArg) {
        ComposerHandle composer = (ComposerHandle) composerArg;
        int intValue = (Integer) flagsArg;
        // Worked example: flags 2 give shouldRender false and forceFlag 0, flags 3 give true and
        // 1, and flags 0 give true and 0; both values go to shouldExecute.
        boolean shouldRender = (intValue & 3) != 2;
        int forceFlag = intValue & 1;
        ComposerHandleImpl composerImpl = (ComposerHandleImpl) composer;
        if (composerImpl.shouldExecute(forceFlag, shouldRender)) {
            final DataSourceViewFragment dataSourceViewFragment = this.fragment;
            DataSourceViewModel dataSourceViewModel = dataSourceViewFragment.dataSourceViewModel;
            if (dataSourceViewModel == null) {
                Intrinsics.throwUninitializedPropertyAccessException("dataSourceViewModel");
                throw null;
            }
            // Each action is remembered and only recreated when the fragment changes.
            boolean changed = composerImpl.changed(dataSourceViewFragment);
            Object remembered = composerImpl.rememberedValue();
            EmptySlot empty = ComposerHandleDefaults.EMPTY;
            // EMPTY marks a slot that has nothing stored yet, so the first execution always
            // creates the action.
            if (changed || remembered == empty) {
                remembered = new IndexedAction(dataSourceViewFragment, 25);
                composerImpl.updateRememberedValue(remembered);
            }
            Function0 function0 = (Function0) remembered;
            // The same fragment check repeats for each callback, so all three are rebuilt together
            // when the fragment changes.
            boolean changed2 = composerImpl.changed(dataSourceViewFragment);
            Object remembered2 = composerImpl.rememberedValue();
            if (changed2 || remembered2 == empty) {
                remembered2 = new ConnectionRefreshAction(dataSourceViewFragment, 0);
                composerImpl.updateRememberedValue(remembered2);
            }
            Function0 function02 = (Function0) remembered2;
            boolean changed3 = composerImpl.changed(dataSourceViewFragment);
            Object remembered3 = composerImpl.rememberedValue();
            if (changed3 || remembered3 == empty) {
                // The stored method name and signature bind this reference to the fragment's
                // pullToRefreshAction, so invoking it calls that method on this fragment.
                remembered3 = new DataSourceViewFragment$onViewCreated$2$1$3$1(0, 0, DataSourceViewFragment.class, dataSourceViewFragment, "pullToRefreshAction", "pullToRefreshAction()V");
                composerImpl.updateRememberedValue(remembered3);
            }
            // The callbacks are passed in order: the IndexedAction, then the sync check, then
            // pull-to-refresh.
            DataSourceComposeUIKt.DataSourceScreen(dataSourceViewModel, function0, function02, (Function0) (BoundFunctionReference) remembered3, composerImpl, 8);
        } else {
            // Nothing is read from the fragment on this path, so an unset view model does not
            // throw when the group is skipped.
            composerImpl.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
