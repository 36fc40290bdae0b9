/*
 * Supplies the compose content for the chat agent history screen, with the kind field choosing the
 * layer. Kind 0 reads the chat agent theme and the theme holder from composition locals. It also
 * requires the fragment's history view model, then renders ChatHistoryContent with an action
 * callback that is remembered across recompositions. Any other kind wraps a new kind-0 instance in
 * ThemeDefaults.provideTheme, so the themed content is composed inside whatever that call sets up.
 * Both layers skip their body when shouldExecute says so.
 */
package unnamed;

import com.zoho.creator.ui.base.AsyncProperties;

public final class ActionLambda2 implements TwoArgFunction {
    public final int kind;
    public final ChatAgentHistoryFragment viewModel;
    public ActionLambda2(ChatAgentHistoryFragment chatAgentHistoryFragment, int i) {
        this.kind = i;
        this.viewModel = chatAgentHistoryFragment;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        int kind = this.kind;
        Unit unit = Unit.INSTANCE;
        ChatAgentHistoryFragment chatAgentHistoryFragment = this.viewModel;
        boolean z = false;
        Composer composer = (Composer) composerArg;
        int iIntValue = (Integer) changedArg;
        switch (kind) {
            case 0: {
                // z stays false only when the low two bits of the changed flags equal 2;
                // shouldExecute gets that with the low bit and decides whether the body runs or
                // skipToGroupEnd is called.
                if ((iIntValue & 3) != 2) {
                    z = true;
                }
                ComposerImpl composerImpl = (ComposerImpl) composer;
                if (composerImpl.shouldExecute(iIntValue & 1, z)) {
                    ChatAgentTheme chatAgentTheme = (ChatAgentTheme) composerImpl.consume(ThemeDefaults.LocalChatAgentTheme);
                    ThemeHolder zTheme = (ThemeHolder) composerImpl.consume(ThemeDefaults.LocalThemeHolder);
                    ChatAgentHistoryViewModel formViewModel2 = chatAgentHistoryFragment.viewModel;
                    if (formViewModel2 == null) {
                        // A fragment without a view model ends composition with an exception
                        // instead of rendering content with a null model.
                        Intrinsics.throwUninitialized("viewModel");
                        throw null;
                    }
                    AsyncProperties asyncProperties = chatAgentHistoryFragment.createAsyncProperties();
                    // The action callback is rebuilt only when the fragment instance or either
                    // theme object changed, or nothing is remembered yet; otherwise the same
                    // callback object is reused.
                    boolean invalid = composerImpl.changedInstance(chatAgentHistoryFragment) | composerImpl.changed(chatAgentTheme) | composerImpl.changed(zTheme);
                    Object remembered = composerImpl.rememberedValue();
                    if (invalid || remembered == ComposerEmpty.VALUE) {
                        remembered = new MultiCaseLambda3(chatAgentHistoryFragment, chatAgentTheme, zTheme, 17);
                        composerImpl.updateRememberedValue(remembered);
                    }
                    UnaryFunction onAction = (UnaryFunction) remembered;
                    SizeSpec size = DpSizeBuilder.DEFAULT;
                    ChatHistoryContent.INSTANCE.Content(formViewModel2, asyncProperties, onAction, size, composerImpl, 27720);
                } else {
                    composerImpl.skipToGroupEnd();
                }
                break;
            }
            default: {
                boolean shouldRun = (iIntValue & 3) != 2;
                ComposerImpl composerImpl = (ComposerImpl) composer;
                if (composerImpl.shouldExecute(iIntValue & 1, shouldRun)) {
                    // Nests a kind-0 instance as the themed content, so the history content and
                    // its consume calls run inside provideTheme.
                    ThemeDefaults.provideTheme(false, ComposableLambdaFactory.composableLambda(-1829702858, new ActionLambda2(chatAgentHistoryFragment, 0), composerImpl), composerImpl, 48);
                } else {
                    composerImpl.skipToGroupEnd();
                }
                break;
            }
        }
        return unit;
    }
}
