/*
 * Renders one option row of a single-choice list as a composable lambda that takes the choice, the
 * composer and a change mask. The row gets an animated border, a background, click handling and
 * semantics, followed by a radio button and the option label. When the option named
 * ALLOW_OTHER_CHOICES is selected, the row also shows a divider and an inline text field for a
 * free value. That field comes with a focus handler and a keyed effect tied to the other-value
 * state. Callbacks and states are captured in the constructor and only read during invoke.
 */
package unnamed;

import com.zoho.creator.ui.base.compose.util.ComposeExtensionsM3Kt;
import com.zoho.creator.ui.base.contentdescription.AutomationTestTagModifierKt;

import java.util.ArrayList;

public final class ChoiceItemContent implements TriArgCallback {
    public final NameValueEntry $choice;
    public final ArrayList $choices;
    public final ThemeHolder $colors;
    public final boolean $enabled;
    public final rsa $expandedState;
    public final rsa $focusState;
    public final rsa $hoverState;
    public final UnaryFunction $onClick;
    public final UnaryFunction $onOtherValueChange;
    public final UnaryFunction $onValueChange;
    public final OtherValueTracker $otherValueText;
    public final ReportListFragmentHelper $otherValueState;
    public final TextInputState $textStyle;

    public ChoiceItemContent(NameValueEntry choice, ArrayList choices, boolean enabled, ThemeHolder colors, UnaryFunction onClick, TextInputState textStyle, UnaryFunction onValueChange, ReportListFragmentHelper otherValueState, UnaryFunction onOtherValueChange, OtherValueTracker otherValueText, rsa expandedState, rsa focusState, rsa hoverState) {
        this.$choice = choice;
        this.$choices = choices;
        this.$enabled = enabled;
        this.$colors = colors;
        this.$onClick = onClick;
        this.$textStyle = textStyle;
        this.$onValueChange = onValueChange;
        this.$otherValueState = otherValueState;
        this.$onOtherValueChange = onOtherValueChange;
        this.$otherValueText = otherValueText;
        this.$expandedState = expandedState;
        this.$focusState = focusState;
        this.$hoverState = hoverState;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        ThemeHolder colors = this.$colors;
        ColorPalette2 palette = colors.b;
        AccentScheme accents = colors.a;
        NameValueEntry nameValueEntry = (NameValueEntry) obj;
        gk3 composer = (gk3) obj2;
        ((Integer) obj3).getClass();
        nameValueEntry.getClass();
        String choiceName = nameValueEntry.name;
        // A row counts as selected when the captured current choice equals this row's entry.
        boolean isSelected = MediaUtils2.areEqual(this.$choice, nameValueEntry);
        boolean isLast = nameValueEntry.equals(ListUtils3.r0(this.$choices));
        // The border animates over 500 ms toward the accent colour only when enabled and selected;
        // otherwise it uses the outline colour.
        ValueHolder3 borderColor = ColorAnimations.a(this.$enabled && isSelected ? ColorUtils.c(((AccentColors) accents.d).d) : ColorUtils.c(((PaletteColors) palette.d).d), AnimationSpecFactory.H0(500, 6, null),
                "borderColorAnimation", composer, 432, 8);
        // Casts to the concrete composer so the group, remember and node calls below can be made
        // directly. Each Y(...) group start is balanced by a later p(...) end.
        a67 composerImpl = (a67) composer;
        composerImpl.Y(-1222690638);
        ConversationKey minSize = ConversationKey.Min;
        ModifierCompanion modifierCompanion = ModifierCompanion.INSTANCE;
        // Applies a minimum intrinsic size and clips to 12 dp rounded corners. The 1 dp border
        // uses the same 12 dp radius, so the border follows the clip.
        Modifier2 clipped = MiscHelpers.h(SizeModifiers.P(modifierCompanion, minSize), CornerRadius.b(12.0F));
        Modifier2 bordered = BorderModifiers.l(1.0F, ((Color2) borderColor.getValue()).a, clipped, CornerRadius.b(12.0F));
        TypographySet typography = (TypographySet) colors.f.e;
        PaletteColors backgroundColors = (PaletteColors) palette.b;
        PaletteColors outlineColors = (PaletteColors) palette.d;
        long backgroundColor = ColorUtils.c(backgroundColors.a);
        ShapeSpec rectangleShape = ColorSet6.c;
        Modifier2 withBackground = ColorUtils.s(bordered, backgroundColor, rectangleShape);
        Object remembered = composerImpl.M();
        AppHelper appHelper = ComposerEmpty.a;
        // The interaction source is remembered. When the slot still holds the empty marker,
        // ListUtil.f supplies one; otherwise the stored instance is reused.
        RequestRouter interactionSource = (RequestRouter) (remembered == appHelper ? ListUtil.f(composerImpl) : remembered);
        AccentColors accentColors = (AccentColors) accents.b;
        int selectedColor = ((AccentColors) accents.d).g;
        StrokeSpec indication = StrokeSpecFactory.of(3, ColorUtils.c(accentColors.g));
        UnaryFunction onClick = this.$onClick;
        // The click action is rebuilt only when onClick or the entry changed, or when nothing has
        // been stored yet. It is then written back with i0 so later compositions reuse it. The
        // same guard is used for every remembered lambda below.
        boolean clickChanged = composerImpl.f(onClick) | composerImpl.h(nameValueEntry);
        Object clickAction = composerImpl.M();
        if (clickChanged || clickAction == appHelper) {
            clickAction = new ChoiceClickAction(onClick, nameValueEntry, 2);
            composerImpl.i0(clickAction);
        }
        Modifier2 clickable = InsertionAdapterBase.o(withBackground, interactionSource, indication, false, null, (a27) clickAction, 28);
        AutomationIds automationIds = AutomationIds.f;
        Modifier2 tagged = AutomationTestTagModifierKt.automationTestTag(clickable, automationIds.o(AddressPart.CHOICE_VALUE));
        // The selected "other" row gets no semantics modifier, while every other row gets one
        // built from isSelected and the entry. Each branch opens and closes its own group with a
        // distinct key, so the slot table stays aligned whichever branch runs.
        if (MediaUtils2.areEqual(choiceName, "ALLOW_OTHER_CHOICES") && isSelected) {
            composerImpl.Y(-515910723);
            composerImpl.p(false);
        } else {
            composerImpl.Y(-515842647);
            boolean semanticsChanged = composerImpl.g(isSelected) | composerImpl.h(nameValueEntry);
            Object semanticsAction = composerImpl.M();
            if (semanticsChanged || semanticsAction == appHelper) {
                semanticsAction = new ChoiceSemanticsAction(isSelected, nameValueEntry, 0);
                composerImpl.i0(semanticsAction);
            }
            UnaryFunction semantics = (UnaryFunction) semanticsAction;
            tagged = tagged.d(new SemanticsModifierElement(semantics));
            composerImpl.p(false);
        }
        // Closes the group opened before the row modifiers were built.
        composerImpl.p(false);
        Modifier2 padded = DragCallback.S(tagged, 16.0F, 12.0F);
        LayoutContext verticalAlignment = ComposeHelpers.HORIZONTAL_CENTER;
        RowLayoutMeasurePolicy measurePolicy = RememberHelper.rememberValue(sx0.a, verticalAlignment, composerImpl, 48);
        int compositeKeyHash = Long.hashCode(composerImpl.T);
        w4c localMap = composerImpl.l();
        Modifier2 materialized = DurationFactory.r0(composerImpl, padded);
        ApplierProps.A0.getClass();
        // Starts the row's layout node. When the composer is inserting, a new node is created
        // through the factory; otherwise the existing node is reused. The emitIfChanged calls then
        // push the measure policy, locals, key hash and modifier into the node only when they
        // differ.
        composerImpl.c0();
        if (composerImpl.S) {
            composerImpl.k(NodeFactories.T);
        } else {
            composerImpl.l0();
        }
        Utils.emitIfChanged(composerImpl, OfflineFormUtils.twoHelper, measurePolicy);
        Utils.emitIfChanged(composerImpl, OfflineFormUtils.oneHelper, localMap);
        Integer hashKey = compositeKeyHash;
        Utils.emitIfChanged(composerImpl, OfflineFormUtils.threeHelper, hashKey);
        Utils.emitUnit(composerImpl);
        Utils.emitIfChanged(composerImpl, OfflineFormUtils.zeroHelper, materialized);
        // The radio button gets its own remembered action, built with code 0, separate from the
        // row's action built with code 2. Both are built from onClick and this entry.
        boolean radioChanged = composerImpl.f(onClick) | composerImpl.h(nameValueEntry);
        Object radioAction = composerImpl.M();
        if (radioChanged || radioAction == appHelper) {
            radioAction = new ChoiceClickAction(onClick, nameValueEntry, 0);
            composerImpl.i0(radioAction);
        }
        a27 onRadioClick = (a27) radioAction;
        long radioColor = ColorUtils.c(selectedColor);
        int textColor = ((PaletteColors) palette.c).o;
        // The radio button receives isSelected, the accent selected colour and the outline colour.
        ComposableLambdaFactory.c(isSelected, onRadioClick, null, radioColor, ColorUtils.c(outlineColors.g), composerImpl, 224256);
        // Inserts a 12 dp gap between the radio button and the label.
        IconPainterBuilder.a(composerImpl, DpSizeBuilder.q(modifierCompanion, 12.0F));
        ToolbarButtonBuilder.b(nameValueEntry.value, null, ColorUtils.c(textColor), 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                ComposeExtensionsM3Kt.toTextStyle(typography.z(), composerImpl), composerImpl, 0, 0, 131066);
        // These extras appear only for the selected ALLOW_OTHER_CHOICES row: a 1 dp divider and a
        // gap, then a text field weighted 1 so it fills the rest of the row.
        if (MediaUtils2.areEqual(choiceName, "ALLOW_OTHER_CHOICES") && isSelected) {
            SpacerGroupHelper.x(composerImpl, 1932233827, modifierCompanion, 12.0F, composerImpl);
            os1.a(ColorUtils.s(DpSizeBuilder.q(DpSizeBuilder.c(modifierCompanion, 1.0F), 1.0F), ColorUtils.c(outlineColors.j), rectangleShape), composerImpl, 0);
            IconPainterBuilder.a(composerImpl, DpSizeBuilder.q(modifierCompanion, 12.0F));
            WeightElement weightElement = new WeightElement(1.0F, true);
            ReportListFragmentHelper otherValueState = this.$otherValueState;
            Modifier2 otherTagged = AutomationTestTagModifierKt.automationTestTag(ComposeUtils.A(weightElement, otherValueState), automationIds.o(AddressPart.OTHER_CHOICE_ENTER_VALUE));
            UnaryFunction onOtherValueChange = this.$onOtherValueChange;
            boolean focusChanged = composerImpl.f(onOtherValueChange);
            Object focusHandler = composerImpl.M();
            if (focusChanged || focusHandler == appHelper) {
                // The focus handler is rebuilt only when onOtherValueChange changes. The expanded,
                // focus and hover states it also captures are not part of that key.
                FocusChangeHandler handler = new FocusChangeHandler(this.$expandedState, this.$focusState, onOtherValueChange, this.$hoverState, 14);
                composerImpl.i0(handler);
                focusHandler = handler;
            }
            Modifier2 textFieldModifier = ButtonContent.R(otherTagged, (UnaryFunction) focusHandler);
            // Uses the theme typography recoloured with the label colour. The cursor brush that
            // follows uses the accent selected colour.
            MentionOnboardingHolder textStyle = MentionOnboardingHolder.b(ComposeExtensionsM3Kt.toTextStyle(typography.z(), composerImpl), ColorUtils.c(textColor), 0L, null, null, null, null, 0L, 0, 0L, null,
                    null, 16777214);
            Color2SW cursorBrush = new Color2SW(ColorUtils.c(selectedColor));
            TextInputState textState = this.$textStyle;
            ComposableLambda3 decoration = ComposableLambdaFactory.J(1313444944, new ChoiceTextDecoration(textState, colors, 0), composerImpl);
            TextFieldBuilder.a(textState, this.$onValueChange, textFieldModifier, false, false, textStyle, null, null, false, 0, 0, null, null, null, cursorBrush, decoration, composerImpl, 0,
                    196608, 16344);
            Boolean selectedKey = isSelected;
            // The effect is keyed on the entry, isSelected and otherValueText; a change in any of
            // them recreates the ApplicationTask. isSelected is also passed to ErrorDataHolder.n
            // as its key.
            boolean effectChanged = composerImpl.h(nameValueEntry) | composerImpl.g(isSelected);
            OtherValueTracker otherValueText = this.$otherValueText;
            boolean effectKeysChanged = composerImpl.h(otherValueText) | effectChanged;
            Object effect = composerImpl.M();
            if (effectKeysChanged || effect == appHelper) {
                ApplicationTask task = new ApplicationTask(nameValueEntry, isSelected, otherValueState, otherValueText, null, 2);
                composerImpl.i0(task);
                effect = task;
            }
            ErrorDataHolder.n(composerImpl, (TwoArgFunction) effect, selectedKey);
            composerImpl.p(false);
        } else {
            // Opens and closes an empty group so the composer sees a group here on both branches.
            composerImpl.Y(1935054362);
            composerImpl.p(false);
        }
        // Closes the row layout node started before the emitIfChanged calls.
        composerImpl.p(true);
        return UnitValue.INSTANCE;
    }
}
