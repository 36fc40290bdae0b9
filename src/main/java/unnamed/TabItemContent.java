/*
 * Renders one option item of a selectable list in one of two looks chosen by the constructor: kind
 * 0 is a full-width row with a title and a check control, and kind 1 is a centred box with
 * coloured text. Both variants mark the item selected when the list in pages holds an entry with
 * the same name. Both remember a click handler keyed on pages, item, style, shape and colors. Both
 * emit a layout node by hand, setting its measure policy, locals, key hash and modifier before
 * adding children.
 */
package unnamed;

import java.util.Iterator;
import java.util.List;

public final class TabItemContent implements TriArgCallback {
    /**
     * 0 picks invoke0 and anything else invoke1; set only by the constructors.
     */
    public final int kind;
    public final ModifierSpec modifier;
    public final float borderWidth;
    public final long selectedColor;
    public final StateValue pages;
    public final MultiChoiceValue style;
    public final TwoArgFunction shape;
    public final FormField colors;
    public final long textColor;
    public final FontWeightSpec textStyle;
    public final long activeColor;
    public final long inactiveColor;

    public TabItemContent(ModifierSpec modifier, float borderWidth, long selectedColor, StateValue pages,
                          MultiChoiceValue style, TwoArgFunction shape, FormField colors,
                          long textColor, FontWeightSpec textStyle, long activeColor, long inactiveColor) {
        this.kind = 0;
        this.modifier = modifier;
        this.borderWidth = borderWidth;
        this.selectedColor = selectedColor;
        this.pages = pages;
        this.style = style;
        this.shape = shape;
        this.colors = colors;
        this.textColor = textColor;
        this.textStyle = textStyle;
        this.activeColor = activeColor;
        this.inactiveColor = inactiveColor;
    }

    /**
     * Takes its colours first and textStyle last, unlike the first constructor; several parameters
     * are long, so swapped arguments compile and silently swap colours.
     */
    public TabItemContent(long selectedColor, long textColor, ModifierSpec modifier, float borderWidth,
                          StateValue pages, MultiChoiceValue style, TwoArgFunction shape,
                          FormField colors, long activeColor, long inactiveColor, FontWeightSpec textStyle) {
        this.kind = 1;
        this.selectedColor = selectedColor;
        this.textColor = textColor;
        this.modifier = modifier;
        this.borderWidth = borderWidth;
        this.pages = pages;
        this.style = style;
        this.shape = shape;
        this.colors = colors;
        this.activeColor = activeColor;
        this.inactiveColor = inactiveColor;
        this.textStyle = textStyle;
    }

    @Override
    public final Object invoke(Object p1, Object p2, Object p3) {
        // Any kind other than 0 falls to invoke1.
        switch (this.kind) {
            case 0:
                return invoke0((NameValueEntry) p1, (UiComposer) p2, (Integer) p3);
            default:
                return invoke1((NameValueEntry) p1, (UiComposer) p2, (Integer) p3);
        }
    }

    /**
     * Row look: full-size background via fillMaxSizeFraction 1, padding 12 and 8, and a
     * horizontally centred row holding the title, a 12 spacer and the check control fed with
     * selected and the toggle.
     */
    private UnitValue invoke0(NameValueEntry item, UiComposer composer, Integer index) {
        index.intValue();
        item.getClass();
        StateValue pages = this.pages;
        List value = (List) pages.getValue();
        // Whether the item is among the current values.
        boolean selected = false;
        // Compares by name through MediaUtils2.areEqual and stops at the first match, so duplicate
        // names in the list don't change the result.
        if (value == null || !value.isEmpty()) {
            Iterator iterator = value.iterator();
            while (iterator.hasNext()) {
                if (MediaUtils2.areEqual(((NameValueEntry) iterator.next()).name, item.name)) {
                    selected = true;
                    break;
                }
            }
        }
        // The border colour here is always selectedColor; selection shows only through the check
        // control below.
        UiModifier bordered = TabColors.colorFor(this.borderWidth, this.selectedColor,
                MiscHelpers.applyBackground(DpSizeBuilder.fillMaxSizeFraction(ModifierCompanion.INSTANCE, 1.0f), this.modifier),
                this.modifier);
        UiComposerImpl composerImpl = (UiComposerImpl) composer;
        // Composer slots are read by position: this first rememberedValue holds the interaction
        // source, the next the click handler and a later one the toggle, so reads and updates must
        // keep this order on every pass.
        Object remembered = composerImpl.rememberedValue();
        RequestRouter interactionSource = (RequestRouter) (remembered == ComposerConstants.EMPTY
                ? ListUtil.defaultOf(composerImpl) : remembered);
        StrokeSpec indication = StrokeSpecFactory.of(7, 0L);
        // Uses non-short-circuit | so every changed call runs and records its input, keeping slot
        // use the same whichever key changed.
        boolean changed = composerImpl.changed(pages) | composerImpl.changedInstance(item)
                | composerImpl.changedInstance(this.style) | composerImpl.changed(this.shape)
                | composerImpl.changedInstance(this.colors);
        Object onClick = composerImpl.rememberedValue();
        // The handler is rebuilt when any key changed or on first composition, when the slot is
        // EMPTY; otherwise the stored instance is reused, so the button keeps the same callback
        // object.
        if (changed || onClick == ComposerConstants.EMPTY) {
            onClick = new LinePositioner(item, this.style, this.shape, this.colors, pages, 2);
            composerImpl.updateRememberedValue(onClick);
        }
        UiModifier padded = PaddingHelpers.padding(
                InsertionAdapterBase.button(bordered, interactionSource, indication, false, null, (NoArgFunction) onClick, 28),
                12.0f, 8.0f);
        // Row measure policy remembered from the default arrangement with horizontal centring.
        RowLayoutPolicy rowPolicy = RememberHelper.rememberValue(Arrangements.ROW_DEFAULT,
                ComposeHelpers.HORIZONTAL_CENTER, composerImpl, 54);
        // Long.hashCode folds the 64-bit composite key to an int by XOR-ing its high and low
        // halves.
        int keyHash = Long.hashCode(composerImpl.compositeKeyHash);
        LocalValueMap locals = composerImpl.currentCompositionLocalMap();
        UiModifier materialized = DurationFactory.materializeModifier(composerImpl, padded);
        UiNodeCompanion.INSTANCE.getClass();
        composerImpl.startNode();
        // While inserting, a new node is created from UiNode.FACTORY; on recomposition the
        // existing node is reused, and the setters below run in both cases.
        if (composerImpl.inserting) {
            composerImpl.createNode(UiNode.FACTORY);
        } else {
            composerImpl.useNode();
        }
        ComposeOwner.set(composerImpl, OfflineFormUtils.SET_MEASURE_POLICY, rowPolicy);
        ComposeOwner.set(composerImpl, OfflineFormUtils.SET_LOCALS, locals);
        Integer keyHashValue = keyHash;
        ComposeOwner.set(composerImpl, OfflineFormUtils.SET_KEY_HASH, keyHashValue);
        ComposeOwner.applyKeyHash(composerImpl);
        ComposeOwner.set(composerImpl, OfflineFormUtils.SET_MODIFIER, materialized);

        String title = item.collapsedValue();
        // A null collapsed value shows as empty text.
        String text = title == null ? "" : title;
        MentionOnboardingHolder titleStyle = new MentionOnboardingHolder(TabColors.TITLE_COLOR, this.textColor,
                this.textStyle, null, 0L, 0L, 0, 0L, null, 16777208);
        TextComposables.job(text, new WeightModifier(1.0f, true), 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                null, titleStyle, composerImpl, 0, 0, 131068);

        IconPainterBuilder.spacer(composerImpl, DpSizeBuilder.sizeOf(ModifierCompanion.INSTANCE, 12.0f));

        // Same keys as the click handler, checked again because each changed call uses its own
        // slot.
        boolean changedAgain = composerImpl.changed(pages) | composerImpl.changedInstance(item)
                | composerImpl.changedInstance(this.style) | composerImpl.changed(this.shape)
                | composerImpl.changedInstance(this.colors);
        Object onCheckedChange = composerImpl.rememberedValue();
        if (changedAgain || onCheckedChange == ComposerConstants.EMPTY) {
            // Tag 12 callback capturing the same values as the click handler.
            CallbackLambda toggle = new CallbackLambda(item, this.style, this.shape, this.colors, pages, 12);
            composerImpl.updateRememberedValue(toggle);
            onCheckedChange = toggle;
        }
        ComposableLambdaFactory.renderTabContent(selected, (UnaryFunction) onCheckedChange, null, this.activeColor,
                TabColors.CHECK_COLOR, this.inactiveColor, 0.0f, 0.0f, 0.0f, composerImpl, 24576);

        // Closes the node opened by startNode; everything between must stay balanced.
        composerImpl.endNode(true);

        return UnitValue.INSTANCE;
    }

    /**
     * Box look: no check control; selection shows only through background, border and text
     * colours, with padding 16 and 8.
     */
    private UnitValue invoke1(NameValueEntry item, UiComposer composer, Integer index) {
        index.intValue();
        long accentColor = TabColors.ACCENT_COLOR;
        item.getClass();
        StateValue pages = this.pages;
        List value = (List) pages.getValue();
        // Whether the item is among the current values.
        boolean selected = false;
        if (value == null || !value.isEmpty()) {
            Iterator iterator = value.iterator();
            while (iterator.hasNext()) {
                if (MediaUtils2.areEqual(((NameValueEntry) iterator.next()).name, item.name)) {
                    selected = true;
                    break;
                }
            }
        }
        // Selection drives all three colours here: when selected is true the background is
        // SELECTED_BACKGROUND and both border and text use ACCENT_COLOR; otherwise they are
        // selectedColor, textColor and activeColor.
        long backgroundColor = selected ? TabColors.SELECTED_BACKGROUND : this.selectedColor;
        UiModifier bordered = BackgroundHelpers.background(
                TabColors.colorFor(this.borderWidth, selected ? accentColor : this.textColor,
                        MiscHelpers.applyBackground(ModifierCompanion.INSTANCE, this.modifier), this.modifier),
                backgroundColor, ShapeDefaults.RECTANGLE);

        UiComposerImpl composerImpl = (UiComposerImpl) composer;
        Object remembered = composerImpl.rememberedValue();
        RequestRouter interactionSource = (RequestRouter) (remembered == ComposerConstants.EMPTY
                ? ListUtil.defaultOf(composerImpl) : remembered);
        StrokeSpec indication = StrokeSpecFactory.of(7, 0L);
        boolean changed = composerImpl.changed(pages) | composerImpl.changedInstance(item)
                | composerImpl.changedInstance(this.style) | composerImpl.changed(this.shape)
                | composerImpl.changedInstance(this.colors);
        Object onClick = composerImpl.rememberedValue();
        if (changed || onClick == ComposerConstants.EMPTY) {
            // Built with tag 3, where the row variant uses 2.
            onClick = new LinePositioner(item, this.style, this.shape, this.colors, pages, 3);
            composerImpl.updateRememberedValue(onClick);
        }
        UiModifier padded = PaddingHelpers.padding(
                InsertionAdapterBase.button(bordered, interactionSource, indication, false, null, (NoArgFunction) onClick, 28),
                16.0f, 8.0f);
        // A centred box replaces the row, so the text is its only child.
        BoxMeasurePolicy boxPolicy = BoxLayouts.measurePolicy(ComposeHelpers.CENTER_ALIGN, false);
        int keyHash = Long.hashCode(composerImpl.compositeKeyHash);
        LocalValueMap locals = composerImpl.currentCompositionLocalMap();
        UiModifier materialized = DurationFactory.materializeModifier(composerImpl, padded);
        UiNodeCompanion.INSTANCE.getClass();
        composerImpl.startNode();
        if (composerImpl.inserting) {
            composerImpl.createNode(UiNode.FACTORY);
        } else {
            composerImpl.useNode();
        }
        ComposeOwner.set(composerImpl, OfflineFormUtils.SET_MEASURE_POLICY, boxPolicy);
        ComposeOwner.set(composerImpl, OfflineFormUtils.SET_LOCALS, locals);
        Integer keyHashValue = keyHash;
        ComposeOwner.set(composerImpl, OfflineFormUtils.SET_KEY_HASH, keyHashValue);
        ComposeOwner.applyKeyHash(composerImpl);
        ComposeOwner.set(composerImpl, OfflineFormUtils.SET_MODIFIER, materialized);

        String title = item.collapsedValue();
        String text = title == null ? "" : title;
        TextComposables.job(text, null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                new MentionOnboardingHolder(selected ? accentColor : this.activeColor, this.inactiveColor,
                        this.textStyle, null, 0L, 0L, 0, 0L, null, 16777208),
                composerImpl, 0, 0, 131070);

        composerImpl.endNode(true);

        return UnitValue.INSTANCE;
    }
}
