/*
 * Renders one composable body for a composer and an integer of change flags. When the flags' low
 * two bits equal 2 and the composer is skipping, the whole group is skipped. Otherwise it reuses a
 * remembered callback built from the callbacks, state key and navigator, binds it to the key,
 * wraps the actions into a composable lambda and passes that lambda with the theme to
 * CurrencyContent.render.
 */
package unnamed;

public final class ActionLambda implements TwoArgFunction {

    public final StateKey key;
    public final DialogNavigator viewState;
    public final ComposeRenderer theme;
    public final ChoiceList callbacks;
    public final ListenerHolder actions;

    public ActionLambda(final StateKey key, final DialogNavigator viewState, final ComposeRendererImpl theme, final ChoiceList callbacks, final ListenerHolder actions) {
        this.key = key;
        this.viewState = viewState;
        this.theme = theme;
        this.callbacks = callbacks;
        this.actions = actions;
    }

    @Override
    public final Object invoke(final Object p1, final Object p2) {
        final UiComposer composer = (UiComposer) p1;
        UiComposerImpl skippingComposer;
        if (((((Number) p2).intValue()) & 0x3) == 0x2 && (skippingComposer = (UiComposerImpl) composer).isSkipping()) {
            skippingComposer.skipGroup();
        } else {
            final UiComposerImpl composerImpl = (UiComposerImpl) composer;
            final StateKey stateKey = this.key;
            final boolean keyChanged = composerImpl.hasChanged(stateKey);
            final DialogNavigator navigator = this.viewState;
            // The plain | runs both hasChanged calls even when the key has already changed, so the
            // navigator is always compared too.
            final boolean changed = keyChanged | composerImpl.hasChanged(navigator);
            Object remembered = composerImpl.getRemembered();
            // The callback is rebuilt only when the key or navigator changed or the slot is still
            // the empty sentinel; otherwise the cached instance is kept across recompositions.
            if (changed || remembered == RememberSentinel.EMPTY) {
                remembered = new MultiCaseLambda3(this.callbacks, stateKey, navigator, 28);
                composerImpl.setRemembered(remembered);
            }
            ErrorDataHolder.bind(stateKey, (UnaryFunction) remembered, composerImpl);
            final ComposableLambda3 content = ComposableLambdaFactory.create(-497631156, new ComposeFunctionAdapter(1, this.actions, stateKey), composerImpl);
            CurrencyContent.render(stateKey, this.theme, content, composerImpl, 384);
        }
        return UnitValue.INSTANCE;
    }
}
