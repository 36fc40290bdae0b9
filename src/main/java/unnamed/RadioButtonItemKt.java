/*
 * Composable radio button bound to a form field. It reads the field key and attributes from the
 * element model and keeps a remembered selected flag, seeded from the stored field value or the
 * selected_state attribute. It draws a row holding a ring with an animated dot, a spacer and a
 * label. A click on the row goes to a remembered ElementClickHandler that holds the key, value
 * store, element model, event sink and selected state.
 */
package unnamed;

public abstract class RadioButtonItemKt {
    public static final int defaultIndex = 0;
    public static final long selectedColor;
    public static final long unselectedColor;

    static {
        // Both colors are converted once, at class load, through ColorUtils.toColor.
        // unselectedColor tints the ring when off; selectedColor tints the ring when on and always
        // fills the inner dot.
        unselectedColor = ColorUtils.toColor(4291876317L);
        selectedColor = ColorUtils.toColor(4282090230L);
    }

    public static final void RadioButton(ComposeModifier composeModifier, Composer composerIn, int i) {
        ComposerImpl composer = (ComposerImpl) composerIn;
        composer.startRestartGroup(-1707918672);
        // Sets bit 4 if the modifier changed and bit 2 if it did not. The comparison uses equality
        // unless bit 8 of i asks for an instance check.
        int i2 = i | (((i & 8) == 0 ? composer.changed(composeModifier) : composer.changedInstance(composeModifier)) ? 4 : 2);
        // The second argument is false only when the low two bits equal 2. For example, i = 0 with
        // an unchanged modifier gives i2 = 2 and lets the composer skip, while a changed modifier
        // gives i2 = 4 and runs the body.
        if (composer.shouldExecute(i2 & 1, (i2 & 3) != 2)) {
            UiElement elementModel = composeModifier.elementModel;
            ElementProperties properties = elementModel.model.properties;
            ElementStyle elementStyle = composeModifier.style;
            FontSpec font;
            if (elementStyle != null) {
                font = elementStyle.font;
            } else {
                font = null;
            }
            String key;
            if (properties != null) {
                key = properties.key;
            } else {
                key = null;
            }
            String currentValue = "";
            if (key == null) {
                // A missing key becomes the empty string, and that value is used both to query the
                // value store and to build the click handler.
                key = "";
            }
            FieldValueStore valueStore = (FieldValueStore) composer.consume(FieldValueStoreLocal.LOCAL);
            EventSink eventSink = (EventSink) composer.consume(EventSinkLocal.LOCAL);
            String label;
            if (properties == null || (label = DrawableLoader.getAttribute(properties, "radio_label")) == null) {
                label = "Radio Button";
            }
            String selectedAttribute;
            Boolean parsedSelected;
            boolean initialSelected;
            // Only an attribute that parses as a boolean counts. A missing or unparsable
            // selected_state means not selected.
            if (properties != null && (selectedAttribute = DrawableLoader.getAttribute(properties, "selected_state")) != null && (parsedSelected = StringUtils.toBooleanOrNull(selectedAttribute)) != null) {
                initialSelected = parsedSelected;
            } else {
                initialSelected = false;
            }
            String colorName = font != null ? font.color : null;
            long textColor = UiUtils.parseColor(Color2.DEFAULT_TEXT_COLOR, colorName);
            // Font size comes from the style's font, packed through SyncUtils.packUnit, and falls
            // back to 14 sp when the style has no font.
            long fontSize = font != null ? SyncUtils.packUnit(4294967296L, font.size) : SyncUtils.sp(14);
            String storedValue;
            if (valueStore != null) {
                storedValue = valueStore.getValue(key);
            } else {
                storedValue = null;
            }
            if (storedValue != null) {
                currentValue = storedValue;
            }
            // the stored value wins over the selected_state property
            Object remembered = composer.rememberedValue();
            ComposerEmpty empty = ComposerSentinels.EMPTY;
            // The selected state is created on the first composition only. Later recompositions
            // reuse the same state whatever currentValue holds.
            if (remembered == empty) {
                Boolean storedSelected = StringUtils.toBooleanOrNull(currentValue);
                remembered = StateFactory.mutableStateOf(storedSelected != null ? storedSelected.booleanValue() : initialSelected);
                composer.updateRememberedValue(remembered);
            }
            MutableState3 selectedState = (MutableState3) remembered;
            boolean valueChanged = composer.changed(currentValue);
            Object syncEffect = composer.rememberedValue();
            // A new effect block is built whenever currentValue differs from the previous
            // composition. LaunchedEffect is keyed on the same value, and the block receives that
            // value together with the selected state.
            if (valueChanged || syncEffect == empty) {
                syncEffect = new OfflineFormUtils(currentValue, selectedState, null, 5);
                composer.updateRememberedValue(syncEffect);
            }
            FormUtils.LaunchedEffect(composer, (Function2) syncEffect, currentValue);
            // The dot scale animates to 1 when selected and to 0 when not, using a spring spec.
            ValueHolder3 dotScale = AnimateAsState.animateFloatAsState(((Boolean) selectedState.getValue()).booleanValue() ? 1.0f : 0.0f, AnimationSpecFactory.springSpec(0.5f, null, 400.0f, 4), null, null, composer, 48, 28);
            boolean selected = (Boolean) selectedState.getValue();
            long selectedColorValue = RadioButtonItemKt.selectedColor;
            ValueHolder3 ringColor = ColorAnimations.animateColor(selected ? selectedColorValue : RadioButtonItemKt.unselectedColor, null, null, composer, 0, 14);
            // Only change bits 2, 4 and 8 of i2 are forwarded, merged with
            // ComposeModifier.stableFlags; the & is applied before the |.
            Modifier2 baseModifier = StyleModifiers.resolve(composeModifier, composer, ComposeModifier.stableFlags | i2 & 0xe);
            Object rememberedSource = composer.rememberedValue();
            RequestRouter interactionSource = (RequestRouter) (rememberedSource == empty ? ListUtil.newInteractionSource(composer) : rememberedSource);
            // The click handler is rebuilt when the key, value store, element model or event sink
            // changes. The non-short-circuit | makes every changed call run on each composition.
            boolean clickChanged = composer.changed(key) | composer.changedInstance(valueStore) | composer.changedInstance(elementModel) | composer.changedInstance(eventSink);
            Object clickAction = composer.rememberedValue();
            if (clickChanged || clickAction == empty) {
                ElementClickHandler clickHandler = new ElementClickHandler(key, valueStore, elementModel, eventSink, selectedState, 1);
                composer.updateRememberedValue(clickHandler);
                clickAction = clickHandler;
            }
            // The whole row, ring and label together, is the click target.
            Modifier2 clickableModifier = InsertionAdapterBase.clickable(baseModifier, interactionSource, null, false, null, (Function0) clickAction, 28);
            LayoutContext layoutContext = ComposeHelpers.CENTER_VERTICALLY;
            RowLayoutMeasurePolicy rowPolicy = RememberHelper.rememberValue(Arrangement.START, layoutContext, composer, 48);
            int keyHash = Long.hashCode(composer.compoundKeyHash);
            CompositionContext locals = composer.currentLocals();
            Modifier2 rowModifier = ComposeUtils.materialize(composer, clickableModifier);
            ApplierProps.Companion.getClass();
            // row node: ring followed by the label
            composer.startReusableNode();
            boolean inserting = composer.inserting;
            NodeFactory nodeFactory = ComposeConstants.NODE_FACTORY;
            // A new node is created on first insertion and reused on recomposition. Both paths
            // then apply the same setters.
            if (inserting) {
                composer.createNode(nodeFactory);
            } else {
                composer.useNode();
            }
            NodeSetter setMeasurePolicy = NodeUpdaters.measurePolicySetter;
            // The measure policy, locals and key hash are set before reconcileNode, and the
            // modifier after it. The box below repeats this order through ListUtil.updateKeyHash.
            Utils.set(composer, setMeasurePolicy, rowPolicy);
            NodeSetter setLocals = NodeUpdaters.localsSetter;
            Utils.set(composer, setLocals, locals);
            Integer keyHashValue = keyHash;
            NodeSetter setKeyHash = NodeUpdaters.keyHashSetter;
            Utils.set(composer, setKeyHash, keyHashValue);
            Utils.reconcileNode(composer);
            NodeSetter setModifier = NodeUpdaters.modifierSetter;
            Utils.set(composer, setModifier, rowModifier);
            EmptyModifier companion = EmptyModifier.INSTANCE;
            Modifier2 ringSize = SizeModifiers.size(companion, 20.0f);
            long ringColorValue = ((Color2) ringColor.getValue()).value;
            CornerRadius cornerRadius = Shapes.CIRCLE;
            // The ring is a 20-unit circle with a 1.5-unit border in the animated color, drawn
            // over a fixed fill.
            Modifier2 ringModifier = ColorUtils.background(BorderModifiers.border(1.5f, ringColorValue, ringSize, cornerRadius), Color2.RING_FILL_COLOR, cornerRadius);
            // box node: the ring holding the scaled inner dot
            BoxMeasurePolicy boxPolicy = LayoutPolicies.boxPolicy(ComposeHelpers.CENTER, false);
            int keyHash2 = Long.hashCode(composer.compoundKeyHash);
            CompositionContext locals2 = composer.currentLocals();
            Modifier2 boxModifier = ComposeUtils.materialize(composer, ringModifier);
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode(nodeFactory);
            } else {
                composer.useNode();
            }
            Utils.set(composer, setMeasurePolicy, boxPolicy);
            Utils.set(composer, setLocals, locals2);
            ListUtil.updateKeyHash(keyHash2, composer, setKeyHash, composer);
            Utils.set(composer, setModifier, boxModifier);
            Modifier2 dotSize = SizeModifiers.size(companion, 10.0f);
            float scale = ((Number) dotScale.getValue()).floatValue();
            // The 10-unit dot is always filled with selectedColor. At scale 0 it has no visible
            // size, so only the ring shows when unselected.
            LayoutPolicies.box(ColorUtils.background(ScaleModifiers.scale(dotSize, scale, scale), selectedColorValue, cornerRadius), composer, 0);
            // Closes the ring box. The spacer and label that follow are children of the row.
            composer.endNode(true);
            SpacerComposable.spacer(composer, SizeModifiers.width(companion, 10.0f));
            TextComposable.text(label, null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                    new TextStyleSpec(textColor, fontSize, null, null, 0L, 0L, 0, 0L, null, 16777212), composer, 0, 0, 131070);
            // Closes the row node opened before the ring.
            composer.endNode(true);
        } else {
            composer.skipToGroupEnd();
        }
        RecomposeScope recomposeScope = composer.endRestartGroup();
        if (recomposeScope != null) {
            // Stores a block holding the modifier and the original flags i, for use when the
            // composer restarts this group.
            recomposeScope.block = new ComposableInvoker(composeModifier, i, 13);
        }
    }
}
