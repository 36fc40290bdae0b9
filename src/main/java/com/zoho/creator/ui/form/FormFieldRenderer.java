/*
 * Renders form input fields as Compose UI. renderFieldByType reads the field's type and hands its
 * arguments to textField for single-line and number fields, to passwordField for password fields
 * and to dropdownField for dropdowns; it draws nothing for other types. Each composable folds
 * parameter change bits into dirty masks and skips its body when every slot reports no change.
 * Otherwise it emits layout nodes, and it always ends by storing a restart block with its original
 * arguments. All of them share the label from buildLabelText and fieldLabel, colors from
 * getLabelColor and getAdaptiveColor, and the static colors and text styles below.
 */
package com.zoho.creator.ui.form;

import com.zoho.creator.framework.model.components.form.ZCFieldType;

import unnamed.ActionHandler7;
import unnamed.ActionRunner;
import unnamed.AnnotatedString;
import unnamed.AnnotatedStringBuilder;
import unnamed.ApiHelper;
import unnamed.Arrangement;
import unnamed.BulletMaskTransformation;
import unnamed.ButtonContent;
import unnamed.CacheConfig;
import unnamed.ColorResources;
import unnamed.ColorUtils;
import unnamed.ColorUtils3;
import unnamed.ColumnLayoutMeasurePolicy;
import unnamed.ComposableLambdaFactory;
import unnamed.ComposableRestartCallback;
import unnamed.ComposeHelpers;
import unnamed.ComposeStateDefaults;
import unnamed.Composer;
import unnamed.ComposerEmpty;
import unnamed.ComposerImpl;
import unnamed.CropMath;
import unnamed.DpSizeBuilder;
import unnamed.DurationFactory;
import unnamed.FieldByTypeRestartLambda;
import unnamed.FontWeight;
import unnamed.FormField;
import unnamed.Function0;
import unnamed.InsertionAdapterBase;
import unnamed.KeyboardConfig;
import unnamed.LayoutContext;
import unnamed.LayoutNode;
import unnamed.ListUtil;
import unnamed.ListUtils;
import unnamed.Modifier;
import unnamed.ModifierCompanion;
import unnamed.NameValueEntry;
import androidx.compose.ui.node.ComposeUiNode;
import unnamed.ParagraphInput;
import unnamed.PasswordFieldDecorationLambda;
import unnamed.PasswordFieldRestartLambda;
import unnamed.PersistentMap;
import unnamed.RecomposeScope;
import unnamed.RememberHelper;
import unnamed.RequestRouter;
import unnamed.ResultCallback;
import unnamed.RowLayoutMeasurePolicy;
import unnamed.SectionContent;
import unnamed.ShowSheetFactory;
import unnamed.SolidBrush;
import unnamed.StringFormatter;
import androidx.compose.ui.unit.TextUnitKt;
import unnamed.TextFieldDecorationLambda;
import unnamed.TextFieldFactory;
import unnamed.TextFieldRestartLambda;
import unnamed.TextSpec;
import unnamed.TextStyle;
import unnamed.ThemeLocals;
import unnamed.ThemeValues;
import unnamed.ToolbarButtonBuilder;
import unnamed.UnaryFunction;
import unnamed.Updater;
import unnamed.WeightElement;

/**
 * Holds only static members, so it is used through its methods and constants and never needs an
 * instance.
 */
public abstract class FormFieldRenderer {

    /**
     * ARGB values; colorBlackOverlay and colorWhiteOverlay color label text in light and dark
     * theme respectively.
     */
    public static final long colorBlackOverlay = ColorUtils.fromArgb(2147483648L);
    public static final long colorWhiteOverlay = ColorUtils.fromArgb(3019898879L);
    /**
     * colorBlack and colorWhite are returned by getAdaptiveColor for input text, the cursor and
     * the chosen dropdown value.
     */
    public static final long colorBlack = ColorUtils.fromArgb(4278190080L);
    public static final long colorWhite = ColorUtils.fromArgb(4294967295L);
    /**
     * colorGrey colors the dropdown value when no option is passed; colorError styles the
     * required-field asterisk in buildLabelText.
     */
    public static final long colorGrey = ColorUtils.fromArgb(4288256409L);
    public static final long colorError = ColorUtils.fromArgb(4293537840L);

    /**
     * Shared sizes: 12 sp for dropdown error text, 14 sp medium weight for labels, and 16 sp as
     * the base for input text and the dropdown value; textField and passwordField copy
     * largeTextStyle with a theme-dependent color.
     */
    public static final TextStyle smallTextStyle = new TextStyle(0L, TextUnitKt.getSp(12), null, null, 0L, 0L, 0, 0L, null, 16777213);
    public static final TextStyle mediumTextStyle = new TextStyle(0L, TextUnitKt.getSp(14), FontWeight.medium, null, 0L, 0L, 0, 0L, null, 16777209);
    public static final TextStyle largeTextStyle = new TextStyle(0L, TextUnitKt.getSp(16), null, null, 0L, 0L, 0, 0L, null, 16777213);

    /**
     * Arguments are forwarded by position, not by name. For text and password fields, isRequired
     * fills the callee's isEnabled slot, isVisible its isFocused, isMultiLine its hasError,
     * hintText its errorMessage and onAddTextClicked its onFocusChange. The password path also
     * passes isEnabled as isPasswordVisible. defaultValue is never used for drawing; it only flows
     * into the restart block.
     */
    public static final void renderFieldByType(FormField field, String value, NameValueEntry option, boolean isEnabled, boolean isRequired, boolean isVisible, boolean isMultiLine, String hintText, String defaultValue, UnaryFunction onValueChanged, Function0 onPasswordToggleClicked, Function0 onDropDownClicked, UnaryFunction onAddTextClicked, Composer composer, int $changed) {

        ComposerImpl $composer = (ComposerImpl) composer;
        // Opens a restart group with a fixed key so this call can be re-run on its own;
        // endRestartGroup below closes it on both the skip and run paths.
        $composer.startRestartGroup(495329267);

        // Change-tracking bits for the parameters
        int $dirty = $changed;
        // Unlike in the callees, every slot here is tested regardless of $changed. Each 3-bit slot
        // gets its higher value when the composer reports a change and its lower value when not:
        // field 4/2, value 32/16, and so on up to hintText 8388608/4194304. 0x36000000 fills the
        // last two slots with a fixed pattern.
        $dirty = $dirty | ($composer.changedInstance(field) ? 4 : 2) | ($composer.changed(value) ? 32 : 16)
            | ($composer.changedInstance(option) ? 256 : 128) | ($composer.changedBoolean(isEnabled) ? 2048 : 1024)
            | ($composer.changedBoolean(isRequired) ? 16384 : 8192) | ($composer.changedBoolean(isVisible) ? 131072 : 65536)
            | ($composer.changedBoolean(isMultiLine) ? 1048576 : 524288) | ($composer.changed(hintText) ? 8388608 : 4194304)
            | 0x36000000;

        // Second mask, covering the callback parameters; 0x1b6 and 0xd80000 fill slots with fixed
        // bits. These slots are later shifted into the callees' own masks.
        int $dirty1 = 0x1b6 | (!$composer.changedInstance(onValueChanged) ? 1024 : 2048) | (!$composer.changedInstance(onPasswordToggleClicked) ? 8192 : 16384)
            | ($composer.changedInstance(onDropDownClicked) ? 131072 : 65536) | 0xd80000
            | ($composer.changedInstance(onAddTextClicked) ? 67108864 : 33554432);

        // Value handed to the restart block: the incoming defaultValue when the body is skipped,
        // and the empty string after the body runs.
        String nextDefaultValue;

        // The body runs when bit 0 forces it or when any slot differs from the all-unchanged
        // pattern. 306783378 is 0x12492492, the low value in each of the ten $dirty slots, and
        // 38347922 is the same pattern for the nine $dirty1 slots.
        if (!$composer.shouldExecute($dirty & 1, (($dirty & 0x12492493) != 306783378) || (($dirty1 & 0x2492493) != 38347922))) {
            // Keeps the previously emitted content as it is.
            $composer.skipToGroupEnd();
            nextDefaultValue = defaultValue;
        }
        else {

            ZCFieldType fieldType = field.fieldType;

            // NUMBER shares textField, which checks the type again to choose its keyboard
            // configuration.
            if (fieldType == ZCFieldType.SINGLE_LINE || fieldType == ZCFieldType.NUMBER) {

                // Each branch has its own replace-group key. When a field's type changes, the old
                // content is dropped and the new content built, instead of reusing slots laid out
                // for a different composable.
                $composer.startReplaceGroup(-729914197);

                // The $changed argument is rebuilt from this call's slots. For example,
                // isRequired's bits sit in 0xe000; shifted right by 6 they land in 0x380,
                // textField's third slot. 0xd80000 presets textField's two constant slots so it
                // does not test them itself. $dirty1 << 15 moves onValueChanged from 0x1c00 to
                // 0xe000000, and << 3 moves onAddTextClicked from 0xe000000 to 0x70000000.
                textField(field, value, isRequired, isVisible, isMultiLine, hintText,
                        onValueChanged, onAddTextClicked, $composer,
                        ($dirty & 0x7e) | (($dirty >> 6) & 0x380)
                                | (($dirty >> 6) & 0x1c00)
                                | (($dirty >> 6) & 0xe000)
                                | (($dirty >> 6) & 0x70000)
                                | 0xd80000
                                | (($dirty1 << 15) & 0xe000000)
                                | (($dirty1 << 3) & 0x70000000));

                $composer.end(false);

            }
            else if (fieldType == ZCFieldType.PASSWORD) {

                $composer.startReplaceGroup(-729907303);
                // Same remapping for passwordField: $dirty << 9 moves isEnabled from 0x1c00 to
                // 0x380000, the isPasswordVisible slot, and 0x36c00000 presets the decorationFlag
                // slot and the two slots passwordField tests against literal false. In the second
                // mask, >> 6 carries the value and toggle callbacks, and >> 12 moves
                // onAddTextClicked to 0xe000, the onFocusChange slot.
                passwordField(field, value, isRequired, isVisible, isMultiLine, hintText,
                        isEnabled, false, onValueChanged, onPasswordToggleClicked,
                        onAddTextClicked, $composer,
                        ($dirty & 0x7e) | (($dirty >> 6) & 0x380)
                            | (($dirty >> 6) & 0x1c00)
                            | (($dirty >> 6) & 0xe000)
                            | (($dirty >> 6) & 0x70000)
                            | (($dirty << 9) & 0x380000)
                            | 0x36c00000,
                        (($dirty1 >> 6) & 0x3fe) | 0xc00
                            | (($dirty1 >> 12) & 0xe000));

                $composer.end(false);
            }
            else {
                if (fieldType == ZCFieldType.DROPDOWN) {

                    $composer.startReplaceGroup(-729898130);

                    // >> 3 moves option from 0x380 to 0x70. >> 12 moves isMultiLine and hintText
                    // into the hasError and errorMessage slots. $dirty1 >> 3 moves
                    // onDropDownClicked from 0x70000 to 0xe000.
                    dropdownField(field, option, isMultiLine, hintText, onDropDownClicked, $composer,
                            (($dirty >> 3) & 0x70) | ($dirty & 0xe)
                                | (($dirty >> 12) & 0x380)
                                | (($dirty >> 12) & 0x1c00)
                                | (($dirty1 >> 3) & 0xe000));

                    $composer.end(false);

                }
                else {

                    // Any other field type emits an empty group, so nothing is drawn but the group
                    // structure stays consistent between branches.
                    $composer.startReplaceGroup(-1151901171);

                    $composer.end(false);

                }
            }
            // Once the body has run, the restart block receives the empty string instead of
            // defaultValue.
            nextDefaultValue = "";
        }

        // A null result means there is no scope to restart, and then no block is stored.
        RecomposeScope recomposeScope = $composer.endRestartGroup();
        if (recomposeScope != null) {

            // The block captures every argument and the original $changed, not the computed masks,
            // so a restart repeats the same checks.
            recomposeScope.updateBlock = new FieldByTypeRestartLambda(field, value, option, isEnabled,
                    isRequired, isVisible, isMultiLine,
                    hintText, nextDefaultValue,
                    onValueChanged, onPasswordToggleClicked,
                    onDropDownClicked, onAddTextClicked,
                    $changed);
        }
    }

    /**
     * Draws a clickable column containing the label, a row with the chosen value or a select hint
     * plus an arrow icon, a divider colored by error state, and an error line. The error line
     * appears only when hasError is set and errorMessage is non-empty. Tapping the column calls
     * onClick; nothing here opens a menu itself.
     */
    public static final void dropdownField(FormField field, NameValueEntry option, boolean hasError, String errorMessage,
                               Function0 onClick, Composer composer, int $changed) {

        ComposerImpl $composer = (ComposerImpl) composer;
        $composer.startRestartGroup(-2085888199);

        int $dirty = $changed;
        // Slots the caller already filled are kept; only a zero slot is tested. For example,
        // renderFieldByType passes field's bits in 0xe, so this check is skipped for field.
        if (($changed & 6) == 0) {
            $dirty |= ($composer.changedInstance(field) ? 4 : 2);
        }

        if (($changed & 48) == 0) {
            $dirty |= ($composer.changedInstance(option) ? 32 : 16);
        }

        if (($changed & 384) == 0) {
            $dirty |= ($composer.changedBoolean(hasError) ? 256 : 128);
        }

        if (($changed & 3072) == 0) {
            $dirty |= ($composer.changed(errorMessage) ? 2048 : 1024);
        }

        if (($changed & 24576) == 0) {
            $dirty |= ($composer.changedInstance(onClick) ? 16384 : 8192);
        }

        // 9363 masks bit 0 and the five slots. 9362 = 2 + 16 + 128 + 1024 + 8192 means every slot
        // holds its unchanged value, so the body is skipped only when all five arguments are
        // unchanged and no run is forced.
        if (($composer.shouldExecute($dirty & 1, ($dirty & 9363) != 9362))) {

            AnnotatedString spannedTitle = buildLabelText(field);

            String displayValue = "";

            // A null option and an option with a null value both leave displayValue empty, which
            // later shows the hint.
            if (option != null) {
                String optionValue = option.getValue();
                displayValue = optionValue != null ? optionValue : "";
            }

            // Hint for the empty case, built from the select string resource joined with dash
            // strings.
            String hint = StringFormatter.join("-", SectionContent.stringResource(R.string.ui_label_select, $composer), "-");

            // Focus is passed as false, so the divider gets the error color or the default divider
            // color, never the theme primary.
            long borderColor = getLabelColor(false, hasError, $composer);

            ModifierCompanion modifier = ModifierCompanion.INSTANCE;
            Modifier paddedModifier = ColorResources.paddingWithDefaults(DpSizeBuilder.fillMaxWidth(modifier, 1.0F), 15.0F, 25.0F, 15.0F, 0.0F, 8);

            Object cachedInteraction = $composer.rememberedValue();
            // Reuses the remembered interaction source if one exists and creates one only when the
            // slot is empty; onClick handles taps on the whole column.
            Modifier dropdownModifier = InsertionAdapterBase.clickable(paddedModifier, (RequestRouter) (cachedInteraction == ComposerEmpty.EMPTY ? ListUtil.createInteractionSource($composer) : cachedInteraction), null, false, null, onClick, 28);

            // Top arrangement and start alignment stack the children vertically; everything
            // emitted before the matching end(true) becomes the column's content.
            ColumnLayoutMeasurePolicy layoutMeasurePolicy = ComposeStateDefaults.rememberPair(Arrangement.top, ComposeHelpers.alignStart, $composer, 0);

            // The key hash, composition locals and materialized modifier are captured before the
            // node starts, because they describe the current position in the composition.
            int k = Long.hashCode($composer.compoundKeyHash);

            PersistentMap compositionLocalMap = $composer.currentCompositionLocalMap();

            Modifier dropdownModifierFinal = DurationFactory.materializeModifier($composer, dropdownModifier);

            // A new node is created on first composition (inserting) and the existing one is
            // reused afterward. The setters below then update the policy, locals, key hash and
            // modifier, and they must run before any child is emitted.
            $composer.startReusableNode();

            boolean inserting = $composer.inserting;
            CacheConfig nodeFactory = LayoutNode.factory;

            if (inserting) {

                $composer.createNode(nodeFactory);
            }
            else {
                $composer.useNode();
            }

            Updater.set($composer, ComposeUiNode.Companion.getSetMeasurePolicy(), layoutMeasurePolicy);

            Updater.set($composer, ComposeUiNode.Companion.getSetResolvedCompositionLocals(), compositionLocalMap);

            Updater.set($composer, ComposeUiNode.Companion.getSetCompositeKeyHash(), Integer.valueOf(k));

            Updater.emitUnit($composer);

            Updater.set($composer, ComposeUiNode.Companion.getSetModifier(), dropdownModifierFinal);

            // Label text in the overlay color that fieldLabel also uses, white in dark theme and
            // black otherwise.
            ToolbarButtonBuilder.annotatedText(spannedTitle, null, ColorUtils3.isDarkTheme($composer) ? colorWhiteOverlay : colorBlackOverlay, 0L, 0L, null, 0L, 0, false, 0, 0, null, null, mediumTextStyle, $composer, 0, 100663296, 262138);

            Modifier dropDownValueModifier = DpSizeBuilder.fillMaxWidth(modifier, 1.0F);
            dropDownValueModifier = ColorResources.padding(dropDownValueModifier, 5.0F, 6.0F, 10.0F, 8.0F);

            LayoutContext vAlignment = ComposeHelpers.alignCenterVertically;
            // Horizontal row with vertically centered children, holding the value text and the
            // arrow icon.
            RowLayoutMeasurePolicy rowLayoutMeasurePolicy = RememberHelper.rememberValue(Arrangement.start, vAlignment, $composer, 48);

            int rowKeyHash = Long.hashCode($composer.compoundKeyHash);
            PersistentMap rowLocalMap = $composer.currentCompositionLocalMap();


            dropDownValueModifier = DurationFactory.materializeModifier($composer, dropDownValueModifier);

            $composer.startReusableNode();

            if ($composer.inserting) {

                $composer.createNode(nodeFactory);
            }
            else {

                $composer.useNode();
            }

            Updater.set($composer, ComposeUiNode.Companion.getSetMeasurePolicy(), rowLayoutMeasurePolicy);
            Updater.set($composer, ComposeUiNode.Companion.getSetResolvedCompositionLocals(), rowLocalMap);
            // This row sets its key hash through a helper, whereas the column above calls
            // Updater.set directly.
            ListUtil.setCompositeKeyHash(rowKeyHash, $composer, ComposeUiNode.Companion.getSetCompositeKeyHash(), $composer);

            Updater.set($composer, ComposeUiNode.Companion.getSetModifier(), dropDownValueModifier);

            // Show the select hint when nothing is chosen
            displayValue = displayValue.length() == 0 ? hint : displayValue;

            long valueColor;

            // The color depends on whether an option object was passed, not on whether it has
            // text. An option with a null value shows the hint in the adaptive color, while a null
            // option shows it in grey.
            if (option != null) {

                $composer.startReplaceGroup(1243650431);
                valueColor = getAdaptiveColor($composer);
                $composer.end(false);

            }
            else {

                // Both branches open a replace group with their own key; the else group is empty
                // because colorGrey needs no composer read.
                $composer.startReplaceGroup(1243651004);
                $composer.end(false);
                valueColor = colorGrey;
            }

            // WeightElement(1.0, true) gives the text the row's free width, pushing the arrow to
            // the end.
            ToolbarButtonBuilder.text(displayValue, new WeightElement(1.0F, true), valueColor, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, largeTextStyle, $composer, 0, 12582912, 131064);

            ParagraphInput dropdownImage = CropMath.dropDownArrow();
            long arrowColor = ColorResources.colorResource(R.color.form_dropdown_arrow_color, $composer);

            ActionHandler7.icon(dropdownImage, null, DpSizeBuilder.size(modifier, 20.0F), arrowColor, $composer, 432, 0);

            // Closes the row node; the divider and error text below belong to the outer column.
            $composer.end(true);

            ListUtils.divider(1.0F, 0, 1, borderColor, $composer, null);

            // errorMessage is dereferenced only when hasError is true, so it must be non-null in
            // that case.
            if (hasError && !errorMessage.isEmpty()) {

                $composer.startReplaceGroup(1985512967);

                long alertColor = ColorResources.colorResource(R.color.form_mandatory_fields_alert_color, $composer);

                Modifier alertTextModifier = ColorResources.paddingWithDefaults(modifier, 5.0F, 4.0F, 0.0F, 0.0F, 12);

                // ($dirty >> 9) & 0xe moves errorMessage's bits from 0x1c00 into the text call's
                // first slot.
                ToolbarButtonBuilder.text(errorMessage, alertTextModifier, alertColor, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, smallTextStyle, $composer, (($dirty >> 9) & 0xe) | 0x30, 12582912, 131064);

                $composer.end(false);
            }
            else {
                $composer.startReplaceGroup(1985718931);
                $composer.end(false);
            }
            // Closes the outer column node.
            $composer.end(true);
        }
        else {
            $composer.skipToGroupEnd();
        }

        RecomposeScope recomposeScope = $composer.endRestartGroup();
        if (recomposeScope != null) {
            // Stores a restart block holding onClick, field, option, errorMessage, hasError and
            // the original $changed.
            recomposeScope.updateBlock = new ShowSheetFactory($changed, 4, onClick, field, option, errorMessage, hasError);
        }
    }

    /**
     * Works like textField but adds a visual transformation, a fixed keyboard configuration and a
     * decoration that also receives password visibility, decorationFlag and onToggleClick. Unlike
     * textField, the container is not faded when disabled. $changed1 covers the parameters beyond
     * the first ten slots.
     */
    public static final void passwordField(FormField field, String value, boolean isEnabled, boolean isFocused, boolean hasError, String errorMessage,
                                boolean isPasswordVisible, boolean decorationFlag, UnaryFunction onValueChange, Function0 onToggleClick,
                                UnaryFunction onFocusChange, Composer composer, int $changed, int $changed1) {

        ComposerImpl $composer = (ComposerImpl) composer;
        $composer.startRestartGroup(121092843);

        int $dirty = $changed;
        if (($changed & 6) == 0) {
            $dirty |= ($composer.changedInstance(field) ? 4 : 2);
        }
        if (($changed & 48) == 0) {
            $dirty |= ($composer.changed(value) ? 32 : 16);
        }
        if (($changed & 384) == 0) {
            $dirty |= ($composer.changedBoolean(isEnabled) ? 256 : 128);
        }
        if (($changed & 3072) == 0) {
            $dirty |= ($composer.changedBoolean(isFocused) ?
                    2048 :
                    1024);
        }
        if (($changed & 24576) == 0) {
            $dirty |= ($composer.changedBoolean(hasError) ?
                    16384 :
                    8192);
        }
        if (($changed & 196608) == 0) {
            $dirty |= ($composer.changed(errorMessage) ?
                    131072 :
                    65536);
        }
        if (($changed & 1572864) == 0) {
            $dirty |= ($composer.changedBoolean(isPasswordVisible) ?
                    1048576 :
                    524288);
        }
        if (($changed & 12582912) == 0) {
            $dirty |= ($composer.changedBoolean(decorationFlag) ?
                    8388608 :
                    4194304);
        }
        if (($changed & 100663296) == 0) {
            $dirty |= ($composer.changedBoolean(false) ?
                    67108864 :
                    33554432);
        }
        if (($changed & 805306368) == 0) {
            $dirty |= ($composer.changedBoolean(false) ?
                    536870912 :
                    268435456);
        }
        int $dirty1 = $changed1;
        if (($changed1 & 6) == 0) {
            $dirty1 |= ($composer.changed("") ? 4 : 2);
        }
        if (($changed1 & 48) == 0) {
            $dirty1 |= ($composer.changedInstance(onValueChange) ? 32 : 16);
        }
        if (($changed1 & 384) == 0) {
            $dirty1 |= ($composer.changedInstance(onToggleClick) ? 256 : 128);
        }
        if (($changed1 & 3072) == 0) {
            $dirty1 |= (!$composer.changedInstance(null) ? 1024 : 2048);
        }
        if (($changed1 & 24576) == 0) {
            $dirty1 |= ($composer.changedInstance(onFocusChange) ? 16384 : 8192);
        }


        // The body runs when forced, or when any of the ten $dirty slots or five $dirty1 slots
        // differs from its unchanged pattern (0x12492492 and 9362).
        if (($composer.shouldExecute($dirty & 1, (($dirty & 0x12492493) != 306783378) || (($dirty1 & 9363) != 9362)))) {

            long borderColor = getLabelColor(isFocused, hasError, $composer);

            float strockWidth;

            // Focused fields get a 2 dp stroke and others 1 dp; both width and color go into the
            // decoration lambda.
            if (isFocused) {

                strockWidth = 2.0F;
            }
            else {

                strockWidth = 1.0F;
            }

            ModifierCompanion modifier = ModifierCompanion.INSTANCE;
            // Same padding as textField but without alpha, so a disabled password field keeps full
            // opacity.
            Modifier containerModifier = ColorResources.paddingWithDefaults(DpSizeBuilder.fillMaxWidth(modifier, 1.0F), 11.0F, 25.0F, 15.0F, 0.0F, 8);

            ColumnLayoutMeasurePolicy columnLayoutMeasurePolicy = ComposeStateDefaults.rememberPair(Arrangement.top, ComposeHelpers.alignStart, $composer, 0);

            int k = Long.hashCode($composer.compoundKeyHash);

            PersistentMap compositionLocalMap = $composer.currentCompositionLocalMap();

            Modifier editTextContainerModifier = DurationFactory.materializeModifier($composer, containerModifier);

            $composer.startReusableNode();

            if ($composer.inserting) {
                $composer.createNode(LayoutNode.factory);
            }
            else {
                $composer.useNode();
            }

            Updater.set($composer, ComposeUiNode.Companion.getSetMeasurePolicy(), columnLayoutMeasurePolicy);
            Updater.set($composer, ComposeUiNode.Companion.getSetResolvedCompositionLocals(), compositionLocalMap);
            Updater.set($composer, ComposeUiNode.Companion.getSetCompositeKeyHash(), Integer.valueOf(k));

            Updater.emitUnit($composer);

            Updater.set($composer, ComposeUiNode.Companion.getSetModifier(), editTextContainerModifier);

            Modifier titleModifier = ColorResources.paddingWithDefaults(modifier, 4.0F, 0.0F, 0.0F, 0.0F, 14);

            // field comes from 0xe. The constant-false slot comes from 0x70000000 >> 24, and the
            // empty-string slot from $dirty1's 0xe << 6. 0xc00 presets the modifier slot.
            fieldLabel(field, titleModifier, $composer, ($dirty & 0xe) | 0xc00 | (($dirty >> 24) & 0x70) | (($dirty1 << 6) & 0x380));

            // Masks the input unless the password is shown
            TextSpec visualTransformation = isPasswordVisible ? ApiHelper.none : new BulletMaskTransformation();

            long textColor = getAdaptiveColor($composer);
            TextStyle textStyle = TextStyle.copy(largeTextStyle, textColor, 0L, null, null, null, null, 0L, 0, 0L, null, null, 16777214);

            // The cursor uses the same adaptive color as the text.
            SolidBrush cursorBrush = new SolidBrush(getAdaptiveColor($composer));
            // textField builds the same configuration but varies the second argument by field
            // type.
            KeyboardConfig keyboardOptions = new KeyboardConfig(0, 7, 7, 115);

            Modifier editText = DpSizeBuilder.fillMaxWidth(modifier, 1.0F);

            // True when the onFocusChange slot of $dirty1 holds its changed value, 16384.
            boolean focusCallbackChanged = (0xe000 & $dirty1) == 16384;
            Object objCachedValueK = $composer.rememberedValue();

            // The wrapper is rebuilt only when onFocusChange changed or nothing is remembered yet.
            // For example, a slot holding 8192 together with an existing remembered value keeps
            // the old wrapper, so the focus modifier sees the same instance.
            if (focusCallbackChanged || objCachedValueK == ComposerEmpty.EMPTY) {

                objCachedValueK = new ResultCallback(5, onFocusChange);

                $composer.updateRememberedValue(objCachedValueK);
            }

            // Supplies the caller's value and onValueChange, the remembered focus wrapper on a
            // full-width modifier, and either the bullet mask or the pass-through transformation.
            // The decoration lambda is built from stroke width, border color, error state and
            // message, the flags and onToggleClick.
            TextFieldFactory.create(value, onValueChange, ButtonContent.onFocusChanged(editText, (UnaryFunction) objCachedValueK), isEnabled, textStyle, keyboardOptions, null, true, 0, 0, visualTransformation, null, null, cursorBrush, ComposableLambdaFactory.composableLambda(-1982769704,

                    new PasswordFieldDecorationLambda(strockWidth, borderColor, hasError, errorMessage, decorationFlag, isEnabled, isPasswordVisible, onToggleClick), $composer),
                    $composer, ($dirty1 & 0x70) | ((($dirty >> 3) & 0xe) | 0x6180000) | (($dirty << 3) & 0x1c00), 196608, 13968);

            // Closes the column node opened above.
            $composer.end(true);

        }
        else {
            $composer.skipToGroupEnd();
        }

        RecomposeScope recomposeScope = $composer.endRestartGroup();
        if (recomposeScope != null) {
            recomposeScope
                    .updateBlock = new PasswordFieldRestartLambda(field, value, isEnabled, isFocused, hasError, errorMessage, isPasswordVisible, decorationFlag,
                    onValueChange, onToggleClick, onFocusChange, $changed, $changed1);
        }
    }


    /**
     * Draws a label above an editable text field. The whole block fades to 0.3 alpha when
     * isEnabled is false. Focus widens the border stroke, and getLabelColor picks the border
     * color. The keyboard configuration is chosen from field.fieldType, not from a parameter.
     */
    public static final void textField(final FormField field,
                                final String value, final boolean isEnabled, final boolean isFocused,
                                final boolean hasError, final String errorMessage,
                                final UnaryFunction onValueChange,
                                final UnaryFunction onFocusChange,
                                Composer composer, final int $changed) {

        ComposerImpl $composer = (ComposerImpl) composer;
        $composer.startRestartGroup(-239661016);

        int $dirty = $changed;

        if (($changed & 6) == 0) {
            $dirty |= ($composer.changedInstance(field) ?
                    4 :
                    2);
        }
        if (($changed & 48) == 0) {
            $dirty |= ($composer.changed(value) ?
                    32 :
                    16);
        }
        if (($changed & 384) == 0) {
            $dirty |= ($composer.changedBoolean(isEnabled) ?
                    256 :
                    128);
        }
        if (($changed & 3072) == 0) {
            $dirty |= ($composer.changedBoolean(isFocused) ?
                    2048 :
                    1024);
        }
        if (($changed & 24576) == 0) {
            $dirty |= ($composer.changedBoolean(hasError) ?
                    16384 :
                    8192);
        }
        if (($changed & 196608) == 0) {
            $dirty |= ($composer.changed(errorMessage) ?
                    131072 :
                    65536);
        }
        if (($changed & 1572864) == 0) {
            $dirty |= ($composer.changedBoolean(false) ?
                    1048576 :
                    524288);
        }
        if (($changed & 12582912) == 0) {
            $dirty |= ($composer.changed("") ?
                    8388608 :
                    4194304);
        }
        if (($changed & 100663296) == 0) {
            $dirty |= ($composer.changedInstance(onValueChange) ?
                    67108864 :
                    33554432);
        }
        if (($changed & 805306368) == 0) {
            $dirty |= ($composer.changedInstance(onFocusChange) ?
                    536870912 :
                    268435456);
        }
        // With ten slots in one mask, 0x12492493 covers bit 0 plus every slot, and 306783378
        // (0x12492492) is the all-unchanged pattern.
        if (!$composer.shouldExecute($dirty & 1, ($dirty & 0x12492493) != 306783378)) {
            $composer.skipToGroupEnd();
        }
        else {

            float modifiedAlpha;

            if (isEnabled) {
                modifiedAlpha = 1.0F;
            }
            else {
                // The alpha goes on the container, so the label and the field fade together.
                modifiedAlpha = 0.3F;
            }

            long borderColor = getLabelColor(isFocused, hasError, $composer);
            float strokeWidth;

            if (isFocused) {
                strokeWidth = 2.0F;
            }
            else {
                strokeWidth = 1.0F;
            }

            ModifierCompanion modifier = ModifierCompanion.INSTANCE;

            Modifier containerModifier = ColorUtils3.alpha(ColorResources.paddingWithDefaults(DpSizeBuilder.fillMaxWidth(modifier, 1.0F), 11.0F, 25.0F, 15.0F, 0.0F, 8), modifiedAlpha);
            ColumnLayoutMeasurePolicy columnLayoutMeasurePolicy = ComposeStateDefaults.rememberPair(Arrangement.top, ComposeHelpers.alignStart, $composer, 0);
            int k = Long.hashCode($composer.compoundKeyHash);
            PersistentMap compositionLocalMap = $composer.currentCompositionLocalMap();


            Modifier editTextContainerModifier = DurationFactory.materializeModifier($composer, containerModifier);

            $composer.startReusableNode();

            if ($composer.inserting) {

                $composer.createNode(LayoutNode.factory);
            }
            else {
                $composer.useNode();
            }

            Updater.set($composer, ComposeUiNode.Companion.getSetMeasurePolicy(), columnLayoutMeasurePolicy);
            Updater.set($composer, ComposeUiNode.Companion.getSetResolvedCompositionLocals(), compositionLocalMap);
            Updater.set($composer, ComposeUiNode.Companion.getSetCompositeKeyHash(), Integer.valueOf(k));

            Updater.emitUnit($composer);

            Updater.set($composer, ComposeUiNode.Companion.getSetModifier(), editTextContainerModifier);

            Modifier titleModifier = ColorResources.paddingWithDefaults(modifier, 4.0F, 0.0F, 0.0F, 0.0F, 14);

            // field comes from 0xe; >> 15 moves the constant-false slot from 0x380000 to 0x70 and
            // the empty-string slot from 0x1c00000 to 0x380.
            fieldLabel(field, titleModifier, $composer, ($dirty & 0xe) | 0xc00 | (($dirty >> 15) & 0x70) | (($dirty >> 15) & 0x380));

            long textColor = getAdaptiveColor($composer);
            TextStyle textStyle = TextStyle.copy(largeTextStyle, textColor, 0L, null, null, null, null, 0L, 0, 0L, null, null, 16777214);
            SolidBrush cursorBrush = new SolidBrush(getAdaptiveColor($composer));

            KeyboardConfig keyboardOptions;

            // The type-dependent part of the body: NUMBER gets a different second argument from
            // every other type.
            if (field.fieldType == ZCFieldType.NUMBER) {
                keyboardOptions = new KeyboardConfig(0, 3, 7, 115);
            }
            else {
                keyboardOptions = new KeyboardConfig(0, 1, 7, 115);
            }

            Modifier editText = DpSizeBuilder.fillMaxWidth(modifier, 1.0F);

            // onFocusChange sits in the top slot, 0x70000000; 536870912 is its changed value.
            boolean focusCallbackChanged = ($dirty & 0x70000000) == 536870912;
            Object objCachedValueK = $composer.rememberedValue();

            // Same caching as passwordField: a new focus wrapper is created only when
            // onFocusChange changed or no value is remembered.
            if (focusCallbackChanged || objCachedValueK == ComposerEmpty.EMPTY) {

                objCachedValueK = new ResultCallback(4, onFocusChange);

                $composer.updateRememberedValue(objCachedValueK);
            }

            // No visual transformation here. The $changed bits pass value (>> 3 from 0x70 to 0xe),
            // onValueChange (>> 21 from 0xe000000 to 0x70) and isEnabled (<< 3 from 0x380 to
            // 0x1c00).
            TextFieldFactory.create(value, onValueChange, ButtonContent.onFocusChanged(editText, (UnaryFunction) objCachedValueK), isEnabled, textStyle, keyboardOptions, null, true, 0, 0, null, null, null, cursorBrush, ComposableLambdaFactory.composableLambda(-1080298667, new TextFieldDecorationLambda(strokeWidth, borderColor, hasError, errorMessage), $composer), $composer, (($dirty >> 3) & 0xe) | 0x6000000 | (($dirty >> 21) & 0x70) | (($dirty << 3) & 0x1c00), 196608, 16016);

            // Closes the container node.
            $composer.end(true);
        }
        RecomposeScope recomposeScope = $composer.endRestartGroup();
        if (recomposeScope != null) {
            recomposeScope.updateBlock = new TextFieldRestartLambda(field, value, isEnabled, isFocused,
                    hasError, errorMessage, onValueChange, onFocusChange, $changed);
        }
    }


    /**
     * Draws the field's label with the given modifier, in the overlay color for the current theme.
     * Apart from field and modifier, the other two slots test constants.
     */
    public static final void fieldLabel(FormField field, Modifier modifier, Composer composer,
                                int $changed) {

        ComposerImpl $composer = (ComposerImpl) composer;
        $composer.startRestartGroup(-1811473880);

        int $dirty = $changed;
        if (($changed & 6) == 0) {
            $dirty |= ($composer.changedInstance(field) ? 4 : 2);
        }
        if (($changed & 48) == 0) {
            $dirty |= ($composer.changedBoolean(false) ? 32 : 16);
        }
        if (($changed & 384) == 0) {
            $dirty |= ($composer.changed("") ? 256 : 128);
        }
        if (($changed & 3072) == 0) {
            $dirty |= ($composer.changed(modifier) ? 2048 : 1024);
        }

        // 1171 covers bit 0 and four slots; 1170 = 2 + 16 + 128 + 1024 is the all-unchanged
        // pattern.
        if ($composer.shouldExecute($dirty & 1, ($dirty & 1171) != 1170)) {
            // Rebuilt on every run of the body rather than remembered.
            AnnotatedString spannedTitle = buildLabelText(field);
            $composer.startReplaceGroup(646739557);

            long textColor;

            if (ColorUtils3.isDarkTheme($composer)) {
                textColor = colorWhiteOverlay;
            }
            else {
                textColor = colorBlackOverlay;
            }

            // ($dirty >> 6) & 0x70 moves the modifier slot from 0x1c00 into the text call's second
            // slot.
            ToolbarButtonBuilder
                    .annotatedText(spannedTitle, modifier, textColor, 0L, 0L, null, 0L, 0, false, 0, 0, null, null, mediumTextStyle, $composer, ($dirty

                            >> 6)

                                    & 0x70, 100663296, 262136);

            $composer.end(false);
        }
        else {
            $composer.skipToGroupEnd();
        }
        RecomposeScope recomposeScope = $composer.endRestartGroup();
        if (recomposeScope != null) {
            recomposeScope.updateBlock = new ComposableRestartCallback(field, modifier, $changed, 13);
        }
    }

    /**
     * Plain function with no composer. It returns displayName (or empty when null), followed by "
     * *" in colorError when the field is required. For example, displayName "Age" with required
     * true gives "Age *", with only the last two characters styled.
     */
    public static final AnnotatedString buildLabelText(FormField field) {

        AnnotatedStringBuilder builder = new AnnotatedStringBuilder();


        String string = field.displayName;

        if (string == null) {
            string = "";
        }

        builder.append(string);

        // Required fields get a red asterisk
        if (field.required) {

            // pushStyle returns an index that pop uses to close exactly this span.
            int spanStart = builder.pushStyle(new ActionRunner(colorError, 0L,
                    null, null, null, null, null, 0L, null, null,
                    null, 0L, null, null,
                    65534));
            // The finally block pops the span even if append throws, so the style stack is
            // balanced before toAnnotatedString.
            try {
                builder.append(" *");

            }
            finally {
                builder.pop(spanStart);
            }
        }

        return builder.toAnnotatedString();
    }

    /**
     * Error takes priority: hasError gives the alert color resource whatever the focus, focus
     * without an error gives the theme's primary color, and neither gives the divider color
     * resource. For example, isFocused true with hasError true returns the alert color.
     */
    public static final long getLabelColor(boolean isFocused, boolean hasError, Composer composer) {

        ComposerImpl composerImpl = (ComposerImpl) composer;
        if (!hasError) {
            if (!isFocused) {
                // Each of the three branches has its own replace-group key, keeping the resource
                // and theme reads in separate slots as the state changes.
                composerImpl.startReplaceGroup(-888460486);

                long labelColor = ColorResources.colorResource(R.color.form_fields_divider_color, composerImpl);

                composerImpl.end(false);
                return labelColor;
            }
            else {
                composerImpl.startReplaceGroup(-888461759);

                // Reads the theme through a composition local, so this must be called during
                // composition.
                long primary = ((ThemeValues) composerImpl.consume(ThemeLocals.localTheme)).colorScheme.primary;

                composerImpl.end(false);
                return primary;
            }
        }
        else {
            composerImpl.startReplaceGroup(-888462858);
            long labelColor = ColorResources.colorResource(R.color.form_mandatory_fields_alert_color, composerImpl);

            composerImpl.end(false);

            return labelColor;
        }
    }


    /**
     * White in dark theme and black otherwise. Unlike getLabelColor, this opens no group of its
     * own.
     */
    public static final long getAdaptiveColor(Composer composer) {

        long result;

        if (ColorUtils3.isDarkTheme(composer)) {
            result = colorWhite;
        }
        else {
            result = colorBlack;
        }

        return result;
    }
}
