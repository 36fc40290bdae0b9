/*
 * Two-argument callback that takes a composer and a change mask, emits one UI node configured from
 * the captured state, and then decides whether selection handles and a cursor handle are shown.
 * The constructor fixes the captured fields, but each invocation reads navigation's handle state
 * and anchor afresh. When the composer reports that nothing needs running, the whole body is
 * replaced by a skip to the group end.
 */
package unnamed;

public final class ComposableContent implements TwoArgFunction {
    public final EditorState stateHolder;
    public final FieldState navigation;
    public final boolean enabled;
    public final boolean focused;
    public final ShapeSpec shape;
    public final CoroutineScope2 layout;
    public final UnaryFunction contentSlot;
    public final Event theme;
    public final ScrollStateHolder scrollState;
    public final DensityConverter density;
    public final ListIterationRunner textStyle;
    public final int flags;

    public ComposableContent(EditorState stateHolder, FieldState navigation, boolean enabled, boolean focused, ShapeSpec shape, CoroutineScope2 layout, UnaryFunction contentSlot, Event theme, ScrollStateHolder scrollState, DensityConverter density, ListIterationRunner textStyle, int flags) {
        this.stateHolder = stateHolder;
        this.navigation = navigation;
        this.enabled = enabled;
        this.focused = focused;
        this.shape = shape;
        this.layout = layout;
        this.contentSlot = contentSlot;
        this.theme = theme;
        this.scrollState = scrollState;
        this.density = density;
        this.textStyle = textStyle;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        ComposeContext composer = (ComposeContext)composerArg;
        int changed = ((Integer)changedArg).intValue();
        boolean showHandles = true;
        // forceRun is true unless the low two bits of changed equal 2: changed = 2 gives false and
        // changed = 3 gives true. Bit 0 is passed on separately as group.
        boolean forceRun = (changed & 3) != 2;
        int group = changed & 1;
        ComposeContextImpl impl = (ComposeContextImpl)composer;
        if (impl.shouldRun(group, forceRun)) {
            DefaultImplementations defaultImplementations = new DefaultImplementations(this.navigation, this.stateHolder, this.shape, this.layout, this.contentSlot, this.theme, this.scrollState, this.density, this.textStyle, this.flags);
            // The node's key is derived from the composer's current compound key, folded to an
            // int.
            int key = Long.hashCode(impl.compoundKey);
            LocalValueMap compositionLocalMap = impl.currentLocals();
            Modifier2 modifier2 = DurationFactory.materialize(impl, ModifierCompanion.INSTANCE);
            ApplierProps.Companion.getClass();
            // startNode is paired with end(true) below. A new node is created only while the
            // composer is inserting; otherwise the existing node is reused.
            impl.startNode();
            if (impl.inserting) {
                impl.createNode(UiNode.FACTORY);
            } else {
                impl.useNode();
            }

            // The helpers are applied in this fixed order (implementations, locals, key, unit,
            // modifier) before the node is closed.
            Utils.emitIfChanged(impl, OfflineFormUtils.twoHelper, defaultImplementations);
            Utils.emitIfChanged(impl, OfflineFormUtils.oneHelper, compositionLocalMap);
            Integer intBoxed = key;
            Utils.emitIfChanged(impl, OfflineFormUtils.threeHelper, intBoxed);
            Utils.emitUnit(impl);
            Utils.emitIfChanged(impl, OfflineFormUtils.zeroHelper, modifier2);
            impl.end(true);
            HandleMode handleMode = this.navigation.handleState();
            boolean isEnabled = this.enabled;
            // handles are shown only while a handle is active and the anchor is attached
            if (handleMode != HandleMode.None && this.navigation.anchor() != null) {
                LayoutAnchor anchor = this.navigation.anchor();
                // An attached anchor still hides the handles when the content is disabled.
                if (!anchor.isAttached() || !isEnabled) {
                    showHandles = false;
                }
            } else {
                showHandles = false;
            }

            // showSelectionHandles is called on every run, with the computed flag deciding
            // visibility.
            ListUtils.showSelectionHandles(this.stateHolder, showHandles, impl, 0);
            // The cursor handle needs Cursor mode, no focus and the enabled flag. Each branch
            // opens its own keyed group, and the second group is left empty.
            if (this.navigation.handleState() == HandleMode.Cursor && !this.focused && isEnabled) {
                impl.startGroup(-713510518);
                ListUtils.showCursorHandle(this.stateHolder, impl, 0);
                impl.end(false);
            } else {
                impl.startGroup(-713433638);
                impl.end(false);
            }
        } else {
            impl.skipToGroupEnd();
        }

        return UnitValue.INSTANCE;
    }
}
