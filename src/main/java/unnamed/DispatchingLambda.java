/*
 * Wraps one of two render calls as a two-argument function that is invoked later with a composer
 * and a change mask. Each instance keeps up to nine values plus a flag word in generic fields, and
 * kind decides how invoke casts them back. Kinds 0 to 2 pass them to ButtonContent.render, and any
 * other kind passes them to AiAppCreationComposables.render, so what each field holds depends on
 * which constructor built the instance.
 */
package unnamed;

public final class DispatchingLambda implements TwoArgFunction {
    /**
     * Chooses the branch in invoke. The ten-argument constructor fixes it at 3, and the
     * eleven-argument one takes it from the caller.
     */
    public final int kind;
    public final Object target;
    public final Object context;
    public final Modifier2 modifier;
    /**
     * Slots whose types are known only per kind: for buttons value5 holds the fourth function and
     * callback the fifth, while for app creation callback holds the no-argument action.
     */
    public final Object value1;
    public final Object value2;
    public final Object value3;
    public final Object value4;
    public final Object value5;
    public final AnyFunction callback;
    /**
     * invoke ORs in bit 0 before calling ComposeUtils.changedFlags, so that call always sees bit 0
     * set; for example, stored flags 6 are passed as 7.
     */
    public final int flags;

    /**
     * Builds the app-creation variant with kind 3, which invoke reaches through its default
     * branch; the modifier and callback get their named fields and the rest fill slots by
     * position.
     */
    public DispatchingLambda(
            AiAppCreationComposables target,
            PromptInput context,
            MeasureProvider value1,
            AiAppCreationViewModel value2,
            ClickHandler value3,
            HostState value4,
            DdgProvider value5,
            Modifier2 modifier,
            NoArgFunction callback,
            int flags) {
        this.kind = 3;
        this.target = target;
        this.context = context;
        this.value1 = value1;
        this.value2 = value2;
        this.value3 = value3;
        this.value4 = value4;
        this.value5 = value5;
        this.modifier = modifier;
        this.callback = callback;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object value, Object changed) {
        Composer $composer = (Composer) value;
        ((Integer) changed).getClass();
        switch (this.kind) {
            // Kinds 0, 1 and 2 run identical code, so they differ only in the kind value stored.
            case 0: {
                ButtonConfig buttonConfig = (ButtonConfig) this.target;
                ButtonLabel buttonLabel = (ButtonLabel) this.context;
                TimeResolver timeResolver = (TimeResolver) this.value1;
                UnaryFunction function1 = (UnaryFunction) this.value2;
                UnaryFunction function2 = (UnaryFunction) this.value3;
                UnaryFunction function3 = (UnaryFunction) this.value4;
                UnaryFunction function4 = (UnaryFunction) this.value5;
                UnaryFunction function5 = (UnaryFunction) this.callback;
                Composer composer = $composer;
                int changedFlags = ComposeUtils.changedFlags(this.flags | 1);
                ButtonContent.render(buttonConfig, buttonLabel, this.modifier, timeResolver, function1, function2, function3, function4, function5, composer, changedFlags);
                return Unit.INSTANCE;
            }
            case 1: {
                ButtonConfig buttonConfig = (ButtonConfig) this.target;
                ButtonLabel buttonLabel = (ButtonLabel) this.context;
                TimeResolver timeResolver = (TimeResolver) this.value1;
                UnaryFunction function1 = (UnaryFunction) this.value2;
                UnaryFunction function2 = (UnaryFunction) this.value3;
                UnaryFunction function3 = (UnaryFunction) this.value4;
                UnaryFunction function4 = (UnaryFunction) this.value5;
                UnaryFunction function5 = (UnaryFunction) this.callback;
                Composer composer = $composer;
                int changedFlags = ComposeUtils.changedFlags(this.flags | 1);
                ButtonContent.render(buttonConfig, buttonLabel, this.modifier, timeResolver, function1, function2, function3, function4, function5, composer, changedFlags);
                return Unit.INSTANCE;
            }
            case 2: {
                ButtonConfig buttonConfig = (ButtonConfig) this.target;
                ButtonLabel buttonLabel = (ButtonLabel) this.context;
                TimeResolver timeResolver = (TimeResolver) this.value1;
                UnaryFunction function1 = (UnaryFunction) this.value2;
                UnaryFunction function2 = (UnaryFunction) this.value3;
                UnaryFunction function3 = (UnaryFunction) this.value4;
                UnaryFunction function4 = (UnaryFunction) this.value5;
                UnaryFunction function5 = (UnaryFunction) this.callback;
                Composer composer = $composer;
                int changedFlags = ComposeUtils.changedFlags(this.flags | 1);
                ButtonContent.render(buttonConfig, buttonLabel, this.modifier, timeResolver, function1, function2, function3, function4, function5, composer, changedFlags);
                return Unit.INSTANCE;
            }
            // Runs for kind 3 and for any kind outside 0 to 2, so a button-built instance with
            // such a kind fails here with ClassCastException.
            default: {
                AiAppCreationComposables aiAppCreationComposables = (AiAppCreationComposables) this.target;
                PromptInput promptInput = (PromptInput) this.context;
                MeasureProvider measureProvider = (MeasureProvider) this.value1;
                AiAppCreationViewModel viewModel = (AiAppCreationViewModel) this.value2;
                ClickHandler clickHandler = (ClickHandler) this.value3;
                HostState hostState = (HostState) this.value4;
                DdgProvider ddgProvider = (DdgProvider) this.value5;
                NoArgFunction action = (NoArgFunction) this.callback;
                Composer composer = $composer;
                int changedFlags = ComposeUtils.changedFlags(this.flags | 1);
                aiAppCreationComposables.render(promptInput, measureProvider, viewModel, clickHandler, hostState, ddgProvider, this.modifier, action, composer, changedFlags);
                return Unit.INSTANCE;
            }
        }
    }

    /**
     * Builds the button variant; only kinds 0, 1 and 2 route these values to ButtonContent.render.
     */
    public DispatchingLambda(
            ButtonConfig buttonConfig,
            ButtonLabel buttonLabel,
            Modifier2 modifier,
            TimeResolver timeResolver,
            UnaryFunction function1,
            UnaryFunction function2,
            UnaryFunction function3,
            UnaryFunction function4,
            UnaryFunction function5,
            int flags,
            int kind) {
        this.kind = kind;
        this.target = buttonConfig;
        this.context = buttonLabel;
        this.modifier = modifier;
        this.value1 = timeResolver;
        this.value2 = function1;
        this.value3 = function2;
        this.value4 = function3;
        this.value5 = function4;
        this.callback = function5;
        this.flags = flags;
    }
}
