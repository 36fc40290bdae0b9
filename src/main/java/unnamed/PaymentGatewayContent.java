/*
 * Composable body with two shapes, chosen by mode. Modes 0 and 1 pass a modifier, a view model,
 * the padding and an event callback to one of two gateway list composables. Any other mode, which
 * the first constructor always sets, lays out header, content and footer inside a full-width
 * scrollable Panel. In that layout, remembered style, scope and body values are reused across
 * passes. The modifier, viewModel and onEvent fields hold different types per mode, and invoke
 * casts them to match.
 */
package unnamed;

import com.zoho.creator.ui.base.connection.PaymentGatewayComposeUIKt;
import com.zoho.creator.ui.base.connection.PaymentGatewayNewThemeComposeUIKt;
import com.zoho.creator.ui.base.connection.PaymentGatewayViewModel;

public final class PaymentGatewayContent implements TwoArgFunction {
    public final int mode;
    public final BaseFunction onEvent;
    public final float padding;

    public final Object modifier;
    public final Object viewModel;
    public final int flags;

    public PaymentGatewayContent(float padding, ComposableLambda3 header, TwoArgFunction content, ComposableLambda3 footer, int flags) {
        // Fixed at 2 so invoke takes the default branch, the only one that reads these slots as
        // header, content and footer.
        this.mode = 2;
        this.padding = padding;
        this.modifier = header;
        this.viewModel = content;
        this.onEvent = footer;
        this.flags = flags;
    }

    public PaymentGatewayContent(Modifier modifier, PaymentGatewayViewModel viewModel, float padding, UnaryFunction onEvent, int flags, int mode) {
        this.mode = mode;
        this.modifier = modifier;
        this.viewModel = viewModel;
        this.padding = padding;
        this.onEvent = onEvent;
        this.flags = flags;
    }

    @Override
    public Object invoke(Object pending, Object emit) {
        int mode = this.mode;
        int flags = this.flags;
        UnitValue unit = UnitValue.INSTANCE;
        BaseFunction onEvent = this.onEvent;
        Object viewModel = this.viewModel;
        Object modifier = this.modifier;
        Composer composer;
        switch (mode) {
            case 0: {
                Modifier itemModifier = (Modifier) modifier;
                PaymentGatewayViewModel gatewayViewModel = (PaymentGatewayViewModel) viewModel;
                UnaryFunction callback = (UnaryFunction) onEvent;
                composer = (Composer) pending;
                ((Integer) emit).getClass();
                // The changed int passed in is only unboxed, which throws on null. The flags
                // handed on are the stored flags with bit 0 set.
                flags = ComposeUtils.updateChangedFlags(flags | 1);
                PaymentGatewayComposeUIKt.PaymentGatewayItems(itemModifier, gatewayViewModel, this.padding, callback, composer, flags);
                return unit;
            }
            case 1: {
                Modifier itemModifier = (Modifier) modifier;
                PaymentGatewayViewModel gatewayViewModel = (PaymentGatewayViewModel) viewModel;
                UnaryFunction callback = (UnaryFunction) onEvent;
                composer = (Composer) pending;
                ((Integer) emit).getClass();
                flags = ComposeUtils.updateChangedFlags(flags | 1);
                PaymentGatewayNewThemeComposeUIKt.GatewayListContent(itemModifier, gatewayViewModel, this.padding, callback, composer, flags);
                return unit;
            }
            default: {
                ComposableLambda3 header = (ComposableLambda3) this.modifier;
                TwoArgFunction content = (TwoArgFunction) this.viewModel;
                ComposableLambda3 footer = (ComposableLambda3) this.onEvent;
                int changedFlags = (Integer) emit;
                ComposerImpl impl = (ComposerImpl) pending;
                // Runs when bit 0 is set or the low two bits are not exactly 2. Example: 2 means
                // unchanged and unforced, so it can skip to the group end, while 0 or 3 mark it
                // dirty.
                if (impl.shouldExecute(changedFlags & 1, (changedFlags & 3) != 2)) {
                    StyleState style = ComposableGroupQ.rememberStyle(impl);
                    Object remembered = impl.rememberedValue();
                    Object empty = ComposerEmpty.INSTANCE;
                    // The scope is created only on the first pass and kept afterwards, since this
                    // check depends on no input.
                    if (remembered == empty) {
                        remembered = ErrorDataHolder.createScope(impl);
                        impl.updateRememberedValue(remembered);
                    }
                    CoroutineScope2 scope = (CoroutineScope2) remembered;
                    // rememberedValue hands back slots in call order, so this second read gets the
                    // holder's slot. The order of remember steps must stay the same on every pass.
                    boolean dirty = impl.changed(style);
                    dirty |= impl.changed(scope);
                    remembered = impl.rememberedValue();
                    if (dirty || remembered == empty) {
                        remembered = new StyleScopeHolder(style, scope);
                        impl.updateRememberedValue(remembered);
                    }

                    StyleScopeHolder holder = (StyleScopeHolder) remembered;
                    // From here this local holds the modifier chain: full width, centre-start
                    // alignment, scrolling driven by the remembered style, an attached placement
                    // lambda, and cleared padding.
                    remembered = ModifierCompanion.INSTANCE;
                    remembered = DpSizeBuilder.fillFraction((Modifier) remembered, 1.0F);
                    remembered = DpSizeBuilder.withAlignment((Modifier) remembered, ComposeHelpers.CENTER_START, 2);
                    remembered = FlowAttachUtil.attach(ComposableGroupQ.scrollable((Modifier) remembered, style, false), false, new CenterPlacementLambda(5));
                    remembered = MiscHelpers.clearPadding((Modifier) remembered);
                    float padding = this.padding;
                    // The body is keyed on padding, all three slots, the holder (compared by
                    // instance) and the flags; a change in any of them rebuilds the
                    // ComposeLambda3.
                    boolean changed = impl.changed(padding);
                    changed |= impl.changed(header);
                    changed |= impl.changed(content);
                    changed |= impl.changed(footer);
                    dirty = impl.changedInstance(holder);
                    changed |= dirty;
                    int contentFlags = this.flags;
                    dirty = changed | impl.changed(contentFlags);
                    Object whatToEmit = impl.rememberedValue();
                    if (dirty || whatToEmit == empty) {
                        ComposeLambda3 body = new ComposeLambda3(padding, header, content, holder, contentFlags, footer);
                        impl.updateRememberedValue(body);
                        whatToEmit = body;
                    }

                    // Panel receives the finished modifier chain and the remembered body, with
                    // zero for both trailing int arguments.
                    PanelComposables.Panel((Modifier) remembered, (TwoArgFunction) whatToEmit, impl, 0, 0);
                } else {
                    impl.skipToGroupEnd();
                }

                return unit;
            }
        }
    }
}
