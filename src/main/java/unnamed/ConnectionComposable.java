/*
 * Draws a clickable box whose click action is a ConnectionActionLauncher built from the stored
 * scope and retry callback, and places the content lambda inside that box. invoke takes a composer
 * and an integer flag word. The two switch arms are identical except for the index handed to the
 * launcher. The launcher is kept in the composer's slot and rebuilt only when a check on the scope
 * or the callback reports true, or when the slot is empty, so repeated calls reuse the same click
 * action.
 */
package unnamed;

import com.zoho.creator.ui.base.connection.ConnectionActionLauncher;

public final class ConnectionComposable implements TwoArgFunction {
    /**
     * Chooses the launcher index: a value of 0 gives launcher index 0, and every other value falls
     * to the default arm and gives index 1.
     */
    public final int caseIndex;
    public final CoroutineScope2 connection;
    public final RetryCallback retryAction;
    public final ComposableLambda3 content;

    public ConnectionComposable(CoroutineScope2 coroutineScope, RetryCallback retryCallback, ComposableLambda3 composableLambda3, int i) {
        this.caseIndex = i;
        this.connection = coroutineScope;
        this.retryAction = retryCallback;
        this.content = composableLambda3;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.caseIndex;
        UnitValue unitValue = UnitValue.INSTANCE;
        CacheConfig cacheConfig = v49.T;
        AppHelper emptyValue = ComposerEmpty.INSTANCE;
        ComposableLambda3 composableLambda3 = this.content;
        RetryCallback retryCallback = this.retryAction;
        CoroutineScope2 coroutineScope = this.connection;
        switch (i) {
            case 0: {
                gk3 composer = (gk3) obj;
                int intValue = (Integer) obj2;
                // Uses the low two bits of the flag word: changed is false only when they equal 2.
                // For example, intValue 6 (binary 110) gives 6 & 3 = 2, so changed is false and
                // skipFlag is 0; intValue 3 gives changed true and skipFlag 1.
                boolean changed = (intValue & 3) != 2;
                int skipFlag = intValue & 1;
                a67 composerImpl = (a67) composer;
                // When P returns false the whole body is skipped and only S runs, in the else arm.
                if (composerImpl.P(skipFlag, changed)) {
                    boolean invalid = composerImpl.h(coroutineScope) | composerImpl.h(retryCallback);
                    Object remembered = composerImpl.M();
                    // Builds a new launcher when either h check is true or the slot still holds
                    // the ComposerEmpty marker, then stores it with i0 so that later calls find
                    // it.
                    if (invalid || remembered == emptyValue) {
                        remembered = new ConnectionActionLauncher(0, coroutineScope, retryCallback);
                        composerImpl.i0(remembered);
                    }
                    a27 onClick = (a27) remembered;
                    uga clickModifier = ButtonUtils.o(Modifier3.INSTANCE, null, null, false, null, onClick, 28);
                    e5a measurePolicy = LayoutPolicies.d(Alignment2.TOP_START, false);
                    // Long.hashCode folds the 64-bit T into an int as (int)(v ^ (v >>> 32)); for T
                    // = 5 the result is 5.
                    int hashCode = Long.hashCode(composerImpl.T);
                    w4c localMap = composerImpl.l();
                    uga modifier = vvc.r0(composerImpl, clickModifier);
                    // The getClass result is discarded, so the call only throws
                    // NullPointerException when A0 is null.
                    ApplierProps.A0.getClass();
                    composerImpl.c0();
                    if (composerImpl.S) {
                        composerImpl.k(cacheConfig);
                    } else {
                        composerImpl.l0();
                    }
                    Utils.r(composerImpl, ComposeNodeFactories.g, measurePolicy);
                    Utils.r(composerImpl, ComposeNodeFactories.f, localMap);
                    Utils.r(composerImpl, ComposeNodeFactories.h, Integer.valueOf(hashCode));
                    Utils.q(composerImpl);
                    // Values are written in this order: measure policy, local map, hash, then the
                    // modifier after Utils.q. Keep the same order in both arms.
                    Utils.r(composerImpl, ComposeNodeFactories.e, modifier);
                    // Emits the content lambda inside the node set up above.
                    ChildViews.z(0, composableLambda3, composerImpl, true);
                } else {
                    composerImpl.S();
                }
                return unitValue;
            }
            default: {
                gk3 composer = (gk3) obj;
                int intValue = (Integer) obj2;
                boolean changed = (intValue & 3) != 2;
                int skipFlag = intValue & 1;
                a67 composerImpl = (a67) composer;
                if (composerImpl.P(skipFlag, changed)) {
                    boolean invalid = composerImpl.h(coroutineScope) | composerImpl.h(retryCallback);
                    Object remembered = composerImpl.M();
                    if (invalid || remembered == emptyValue) {
                        // Same as the first arm apart from launcher index 1, so a change to either
                        // arm must be mirrored in the other.
                        remembered = new ConnectionActionLauncher(1, coroutineScope, retryCallback);
                        composerImpl.i0(remembered);
                    }
                    a27 onClick = (a27) remembered;
                    uga clickModifier = ButtonUtils.o(Modifier3.INSTANCE, null, null, false, null, onClick, 28);
                    e5a measurePolicy = LayoutPolicies.d(Alignment2.TOP_START, false);
                    int hashCode = Long.hashCode(composerImpl.T);
                    w4c localMap = composerImpl.l();
                    uga modifier = vvc.r0(composerImpl, clickModifier);
                    ApplierProps.A0.getClass();
                    composerImpl.c0();
                    if (composerImpl.S) {
                        composerImpl.k(cacheConfig);
                    } else {
                        composerImpl.l0();
                    }
                    Utils.r(composerImpl, ComposeNodeFactories.g, measurePolicy);
                    Utils.r(composerImpl, ComposeNodeFactories.f, localMap);
                    Utils.r(composerImpl, ComposeNodeFactories.h, Integer.valueOf(hashCode));
                    Utils.q(composerImpl);
                    Utils.r(composerImpl, ComposeNodeFactories.e, modifier);
                    ChildViews.z(0, composableLambda3, composerImpl, true);
                } else {
                    composerImpl.S();
                }
                return unitValue;
            }
        }
    }
}
