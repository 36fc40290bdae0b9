/*
 * A two-argument composable body that forwards its fourteen captured values, the composer and a
 * fixed flag value of 7 to AnimatorListener.render, then returns the Unit value. The second
 * argument must be a Number; its value is converted but not passed on. Both kind branches make the
 * same call, so kind does not change what is rendered.
 */
package unnamed;

public final class ScreenContentRenderer extends AbstractFunctionBase implements TwoArgFunction {
    /**
     * Selects the switch branch in invoke; 0 and any other value lead to the same render call.
     */
    public final int kind;
    public final Modifier2 viewModel;
    public final MapStateHolder dataStore;
    public final Function0 onClick;
    public final ScreenSettings settings;
    public final ScreenTheme theme;
    public final ScreenRepository repository;
    public final UnaryFunction onSelect;
    public final UnaryFunction onDismiss;
    public final Function0 onLoad;
    public final Function0 onRetry;
    public final UnaryFunction onChange;
    public final UnaryFunction onError;
    public final MeasureProvider scope;
    public final TwoArgFunction content;

    /**
     * The flags argument is not kept; only kind and the fourteen values are stored.
     */
    public ScreenContentRenderer(Modifier2 modifier, MapStateHolder stateHolder, Function0 function02,
                                 ScreenSettings settings, ScreenTheme settings2, ScreenRepository screenRepository,
                                 UnaryFunction currentOnSelect, UnaryFunction onDismiss, Function0 currentOnLoad,
                                 Function0 currentOnRetry, UnaryFunction onChange, UnaryFunction onError,
                                 MeasureProvider layoutProvider, TwoArgFunction value, int flags, int kind) {
        // Arity 2 matches invoke's composer and flags arguments.
        super(2);
        this.kind = kind;
        this.viewModel = modifier;
        this.dataStore = stateHolder;
        this.onClick = function02;
        this.settings = settings;
        this.theme = settings2;
        this.repository = screenRepository;
        this.onSelect = currentOnSelect;
        this.onDismiss = onDismiss;
        this.onLoad = currentOnLoad;
        this.onRetry = currentOnRetry;
        this.onChange = onChange;
        this.onError = onError;
        this.scope = layoutProvider;
        this.content = value;
    }

    @Override
    public final Object invoke(Object ob1, Object ob2) {
        switch (this.kind) {
            case 0:
                Composer compos = (Composer) ob1;
                ((Number) ob2).intValue();
                TwoArgFunction twoArgFunction = this.content;
                AnimatorListener.render(
                        viewModel, dataStore, onClick,
                        settings, theme, repository, onSelect,
                        onDismiss, onLoad, onRetry, onChange,
                        onError, scope, twoArgFunction, compos, 7);
                return UnitValue.INSTANCE;
            // Any non-zero kind lands here and makes the identical render call.
            default:
                Composer composer = (Composer) ob1;
                ((Number) ob2).intValue();
                TwoArgFunction content2 = this.content;
                AnimatorListener.render(
                        viewModel, dataStore, onClick,
                        settings, theme, repository, onSelect,
                        onDismiss, onLoad, onRetry, onChange,
                        onError, scope, content2, composer, 7);
                return UnitValue.INSTANCE;
        }
    }
}
