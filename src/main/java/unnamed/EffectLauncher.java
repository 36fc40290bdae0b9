/*
 * Composable body that emits two menu entries with n60.b, each bound to a remembered
 * MessageActionHandler built from the message, screen content, action state and context. Kind 0
 * uses handler kinds 0 and 1 with the primary and secondary texts; any other kind uses 2 and 3
 * with the alternate texts. Each handler is read back with M() and rebuilt and stored with i0 only
 * when one of its three inputs reports a change or nothing is stored yet. When the composer says
 * the body can be skipped, S() is called and nothing is emitted.
 */
package unnamed;

import android.content.Context;

public final class EffectLauncher implements r27 {
    public final int kind;
    public final ChatScreenContent lifecycle;
    public final MessageItem handler;
    public final Context context;
    public final rsa actions;

    public EffectLauncher(int kind, MessageItem handler, ChatScreenContent lifecycle, rsa actions, Context context) {
        this.kind = kind;
        this.lifecycle = lifecycle;
        this.handler = handler;
        this.context = context;
        this.actions = actions;
    }

    @Override 
    public final Object invoke(Object scopeArg, Object composerArg, Object changedArg) {
        int i = this.kind;
        Object unit = vlg.a;
        // Serves only as the false outcome of the skip test below.
        boolean forced = false;
        d54 empty = fk3.a;
        switch (i) {
            case 0: {
                la3 scope = (la3) scopeArg;
                gk3 composer = (gk3) composerArg;
                int changed = (Integer) changedArg;
                scope.getClass();
                // Skipping is possible only when the masked bits equal 16: changed 16 gives false,
                // while 17 or 0 gives true.
                boolean shouldCompose = (changed & 17) != 16 ? true : forced;
                int forceBit = changed & 1;
                a67 composerImpl = (a67) composer;
                // P gets the lowest change bit and the test result and decides whether the body
                // runs; otherwise S() is called below.
                if (composerImpl.P(forceBit, shouldCompose)) {
                    ChatScreenContent lifecycle = this.lifecycle;
                    boolean lifecycleChanged = composerImpl.h(lifecycle);
                    MessageItem handler = this.handler;
                    // Bitwise | rather than || makes every h call run even after one returns true.
                    boolean handlerChanged = lifecycleChanged|composerImpl.h(handler);
                    Context context = this.context;
                    boolean inputsChanged = handlerChanged|composerImpl.h(context);
                    // Remembered click handler, rebuilt when its inputs change
                    Object firstAction = composerImpl.M();
                    rsa mutableState = this.actions;
                    // A stored value equal to fk3.a means no handler has been remembered yet, so
                    // one is created on the first pass.
                    if (inputsChanged||firstAction == empty) {
                        firstAction = new MessageActionHandler(0, handler, lifecycle, mutableState, context);
                        composerImpl.i0(firstAction);
                    }
                    n60.b(MenuItemTexts.primaryText, (a27) firstAction, null, null, false, null, null, composerImpl, 6, 508);
                    // The second handler repeats the change test for its own stored slot, again
                    // calling h for all three inputs.
                    boolean valid = composerImpl.h(lifecycle)|composerImpl.h(handler)|composerImpl.h(context);
                    Object secondAction = composerImpl.M();
                    if (valid || secondAction == empty) {
                        secondAction = new MessageActionHandler(1, handler, lifecycle, mutableState, context);
                        composerImpl.i0(secondAction);
                    }
                    n60.b(MenuItemTexts.secondaryText, (a27) secondAction, null, null, false, null, null, composerImpl, 6, 508);
                    return unit;
                }
                composerImpl.S();
                return unit;
            }
            // Same steps as case 0, differing only in handler kinds 2 and 3 and the alternate menu
            // texts.
            default: {
                la3 scope = (la3) scopeArg;
                gk3 composer = (gk3) composerArg;
                int changed = (Integer) changedArg;
                scope.getClass();
                boolean shouldCompose = (changed & 17) != 16 ? true : false;
                int forceBit = changed & 1;
                a67 composerImpl = (a67) composer;
                if (composerImpl.P(forceBit, shouldCompose)) {
                    ChatScreenContent lifecycle = this.lifecycle;
                    boolean lifecycleChanged = composerImpl.h(lifecycle);
                    MessageItem handler = this.handler;
                    boolean handlerChanged = lifecycleChanged|composerImpl.h(handler);
                    Context context = this.context;
                    boolean inputsChanged = handlerChanged|composerImpl.h(context);
                    Object firstAction = composerImpl.M();
                    rsa mutableState = this.actions;
                    if (inputsChanged||firstAction == empty) {
                        firstAction = new MessageActionHandler(2, handler, lifecycle, mutableState, context);
                        composerImpl.i0(firstAction);
                    }
                    n60.b(MenuItemTexts.alternatePrimaryText, (a27) firstAction, null, null, false, null, null, composerImpl, 6, 508);
                    boolean valid = composerImpl.h(lifecycle)|composerImpl.h(handler)|composerImpl.h(context);
                    Object secondAction = composerImpl.M();
                    if (valid||secondAction == empty) {
                        secondAction = new MessageActionHandler(3, handler, lifecycle, mutableState, context);
                        composerImpl.i0(secondAction);
                    }
                    n60.b(MenuItemTexts.alternateSecondaryText, (a27) secondAction, null, null, false, null, null, composerImpl, 6, 508);
                    return unit;
                }
                composerImpl.S();
                return unit;
            }
        }
    }
}
