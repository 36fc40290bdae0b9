/*
 * Compose UI for choosing a country and its dial code. filterCountries remembers the countries
 * that match a query and hands them, with the current item and a callback, to a lazy list.
 * countryPicker lays out a column with an optional label. Below it is a bordered row holding a
 * clickable flag and dial-code area, a divider and a text field, and a dialog is shown while a
 * remembered expanded state is true. Both functions use change bits to decide whether to run or
 * skip, read remembered slots in a fixed order, and register a restart block that calls them again
 * with the same arguments.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public abstract class CountrySelectorKt {
    /**
     * Color value made from a packed ARGB long through ColorUtils.
     */
    public static final long surfaceColor = ColorUtils.fromArgb(4294178038L);

    public static final void filterCountries(List list, String str, CountryItem countryItem, UnaryFunction unaryFunction, Composer composer, int i) {
        ComposerImpl composer2 = (ComposerImpl) composer;
        composer2.startRestartGroup(1994274127);
        int i2;
        // When the caller set no bits in 6 for list, the composer is asked and the result is
        // marked 4 for changed or 2 for unchanged. Bit 8 makes the check compare by instance
        // instead of by equality.
        if ((i & 6) == 0) {
            i2 = (((i & 8) == 0 ? composer2.changed(list) : composer2.changedInstance(list)) ? 4 : 2) | i;
        } else {
            i2 = i;
        }
        // The same scheme is shifted for the later parameters: str uses 32/16, countryItem uses
        // 256/128 with 512 for instance checks, and the callback uses 2048/1024.
        if ((i & 48) == 0) {
            i2 |= composer2.changed(str) ? 32 : 16;
        }
        if ((i & 384) == 0) {
            i2 |= ((i & 512) == 0 ? composer2.changed(countryItem) : composer2.changedInstance(countryItem)) ? 256 : 128;
        }
        if ((i & 3072) == 0) {
            i2 |= composer2.changedInstance(unaryFunction) ? 2048 : 1024;
        }
        // 1170 is the sum of the four unchanged marks (2+16+128+1024), so the body runs unless
        // every parameter reported unchanged; the low bit is passed to shouldExecute as its first
        // argument.
        if (composer2.shouldExecute(i2 & 1, (i2 & 1171) != 1170)) {
            boolean queryChanged = (i2 & 112) == 32;
            // The list counts as changed when it is marked so, or when instance comparison is
            // requested and the composer reports a new instance.
            boolean listChanged = (i2 & 14) == 4 || ((i2 & 8) != 0 && composer2.changed(list));
            Object filtered = composer2.rememberedValue();
            EmptyMarker empty = ComposerEmpty.empty;
            // The filtered list is recomputed only when the query or the list changes
            if ((queryChanged | listChanged) || filtered == empty) {
                // A blank query reuses the incoming list as it is, without building a copy.
                if (StringUtils.isBlank(str)) {
                    filtered = list;
                } else {
                    ArrayList matches = new ArrayList();
                    Iterator iterator = list.iterator();
                    while (iterator.hasNext()) {
                        Object element = iterator.next();
                        CountryItem item = (CountryItem) element;
                        // A country matches when its name, display name, dial code or code
                        // contains the query; dialCode is checked with false as the last argument
                        // and the other three with true.
                        if (StringUtils.containsText(item.name, str, true) || StringUtils.containsText(item.displayName, str, true) || StringUtils.containsText(item.dialCode, str, false) || StringUtils.containsText(item.code, str, true)) {
                            matches.add(element);
                        }
                    }
                    filtered = matches;
                }
                composer2.updateRememberedValue(filtered);
            }
            List filteredList = (List) filtered;
            // The item-content lambda is rebuilt when the filtered list instance, the current item
            // or the callback changes; otherwise the remembered lambda is passed again, so the
            // lazy list sees an unchanged argument.
            boolean contentChanged = composer2.changedInstance(filteredList)
                    | ((i2 & 896) == 256 || (i2 & 512) != 0 && composer2.changedInstance(countryItem))
                    | ((i2 & 7168) == 2048);
            Object content = composer2.rememberedValue();
            if (contentChanged || content == empty) {
                content = new FilterLambda(filteredList, countryItem, unaryFunction, 1);
                composer2.updateRememberedValue(content);
            }
            ListUtils4.lazyList(null, null, null, null, null, null, false, null, (UnaryFunction) content, composer2, 0, 511);
        } else {
            composer2.skipToGroupEnd();
        }
        RecomposeScope endRestartGroup = composer2.endRestartGroup();
        if (endRestartGroup != null) {
            // On restart the function is called again with the same list, query, item, callback
            // and flags.
            endRestartGroup.block = new FilterRecomposeBlock(list, str, countryItem, unaryFunction, i, 1);
        }
    }

    public static final void countryPicker(ComposeModifier modifier, Composer composer, int i) {
        ComposerImpl composer2 = (ComposerImpl) composer;
        composer2.startRestartGroup(-1162981736);
        // There is only one parameter: it is marked 4 for changed or 2 for unchanged unless the
        // caller already set bits in 6, and the body runs unless the low two bits read 2.
        int dirty = i | (((i & 8) == 0 ? composer2.changed(modifier) : composer2.changedInstance(modifier)) ? 4 : 2);
        if (composer2.shouldExecute(dirty & 1, (dirty & 3) != 2)) {
            FieldInfo fieldViewModel = modifier.state.field.info;
            Style style = modifier.style;
            TextStyle textStyle;
            if (style != null) {
                textStyle = style.textStyle;
            } else {
                textStyle = null;
            }
            // Missing field info or missing strings fall back to empty text, so later length
            // checks and lookups never receive null.
            String hintText = fieldViewModel != null ? fieldViewModel.name : null;
            if (hintText == null) {
                hintText = "";
            }
            String valueText = fieldViewModel != null ? DrawableLoader.getDisplayLabel(fieldViewModel) : null;
            if (valueText == null) {
                valueText = "";
            }
            String placeholderText;
            if (fieldViewModel == null || (placeholderText = fieldViewModel.placeholder) == null) {
                placeholderText = "";
            }
            String colorText = textStyle != null ? textStyle.color : null;
            // The text color is parsed from the style's color string, with Color2.defaultTextColor
            // passed alongside it.
            long textColor = UiUtils.parseColor(Color2.defaultTextColor, colorText);
            // The font size packs the style's size with the constant 4294967296L through
            // SyncUtils.pack, or is 16 sp when no style is set.
            long fontSize = textStyle != null ? SyncUtils.pack(4294967296L, textStyle.size) : SyncUtils.sp(16);
            LocalConfig currentFormModel = (LocalConfig) composer2.consume(LocalsKey.current);
            FieldSemantics textViewModel;
            if (currentFormModel != null) {
                // Semantics for the text field are looked up by the hint text in the current local
                // config, when one is provided.
                textViewModel = currentFormModel.lookup(hintText);
            } else {
                textViewModel = null;
            }
            Object initialCountry = composer2.rememberedValue();
            EmptyMarker empty = ComposerEmpty.empty;
            // Defaults to the country with code "in", else the first country in the list
            if (initialCountry == empty) {
                // The first item whose code is "in" wins; the do-while leaves candidate null when
                // the iterator ends without a match.
                Iterator iterator = ((List) DefaultClientHolder.client.getValue()).iterator();
                Object candidate;
                do {
                    if (!iterator.hasNext()) {
                        candidate = null;
                        break;
                    }
                    candidate = iterator.next();
                } while (!((CountryItem) candidate).code.equals("in"));
                CountryItem found = (CountryItem) candidate;
                if (found == null) {
                    initialCountry = (CountryItem) ListUtils3.first((List) DefaultClientHolder.client.getValue());
                } else {
                    initialCountry = found;
                }
                // Storing the result in a remembered slot means the search runs only when the slot
                // is first created, not on every recomposition.
                composer2.updateRememberedValue(initialCountry);
            }
            CountryItem inCountry = (CountryItem) initialCountry;
            Object selectedState = composer2.rememberedValue();
            // The selected country starts as the initial country, the query as "" and the dialog
            // as closed; each state object is created once and then reused.
            if (selectedState == empty) {
                selectedState = StateFactory.mutableStateOf(inCountry);
                composer2.updateRememberedValue(selectedState);
            }
            MutableState selectedCountry = (MutableState) selectedState;
            Object queryState = composer2.rememberedValue();
            if (queryState == empty) {
                queryState = StateFactory.mutableStateOf("");
                composer2.updateRememberedValue(queryState);
            }
            MutableState queryInput = (MutableState) queryState;
            Object expandedState = composer2.rememberedValue();
            if (expandedState == empty) {
                expandedState = StateFactory.mutableStateOf(Boolean.FALSE);
                composer2.updateRememberedValue(expandedState);
            }
            MutableState expanded = (MutableState) expandedState;
            int stableFlag = ComposeModifier.stableFlag;
            Modifier2 rootModifier = FormUtils.fieldModifier(modifier, null, null, null, null, composer2, 127);
            MeasurePolicy measurePolicy = ComposeStateDefaults.rememberPair(Arrangement.columnDefault, ComposeHelpers.columnAlignment, composer2, 0);
            int hash = Long.hashCode(composer2.compositeKeyHash);
            PersistentMap localMap = composer2.currentCompositionLocalMap();
            Modifier2 materialized = DurationFactory.materialize(composer2, rootModifier);
            ApplierProps.defaults.getClass();
            // The column node is created on first composition and reused afterwards; then its
            // measure policy, locals, key hash and modifier are applied.
            composer2.startNode();
            boolean inserting = composer2.inserting;
            ClientConfig clientConfig = ComposeConstants.nodeFactory;
            if (inserting) {
                composer2.createNode(clientConfig);
            } else {
                composer2.useNode();
            }
            NodeSetter setMeasurePolicy = OfflineFormUtils.setMeasurePolicy;
            Updater.set(composer2, setMeasurePolicy, measurePolicy);
            NodeSetter setLocalMap = OfflineFormUtils.setLocalMap;
            Updater.set(composer2, setLocalMap, localMap);
            Integer hashValue = hash;
            NodeSetter setCompositeKeyHash = OfflineFormUtils.setCompositeKeyHash;
            Updater.set(composer2, setCompositeKeyHash, hashValue);
            Updater.applyChanges(composer2);
            NodeSetter setModifier = OfflineFormUtils.setModifier;
            Updater.set(composer2, setModifier, materialized);
            int length = valueText.length();
            EmptyModifier base = EmptyModifier.INSTANCE;
            // A non-empty value text gets a 14 sp label and 8 of space above the row. The else
            // branch opens and closes an empty group, so both paths keep a group at this position.
            if (length > 0) {
                composer2.startReplaceableGroup(626316104);
                TextIndication.text(valueText, null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                        new TextState(ColorSet.labelColor, SyncUtils.sp(14), FontWeight.normal, null, 0L, 0L, 0, 0L, null, 16777208), composer2, 0, 0, 131070);
                ToastUtil.addSpacer(base, 8.0F, composer2, false);
            } else {
                composer2.startReplaceableGroup(626615936);
                composer2.endReplaceableGroup(false);
            }
            Modifier2 fullWidth = SizeModifiers.fillWidth(base, 1.0F);
            long borderColor = ColorSet.borderColor;
            // The row container fills the width, has a 1-wide border with 12 corner rounding, and
            // is padded by 12 and 4.
            Modifier2 fieldContainer = DragCallback.padding(GradientUtils.border(1.0F, borderColor, fullWidth, CornerRadius.rounded(12.0F)), 12.0F, 4.0F);
            Alignment verticalAlignment = ComposeHelpers.rowAlignment;
            HorizontalArrangement rowArrangement = Arrangement.rowDefault;
            RowPolicy rowMeasurePolicy = RememberHelper.rememberValue(rowArrangement, verticalAlignment, composer2, 48);
            int hash2 = Long.hashCode(composer2.compositeKeyHash);
            PersistentMap localMap2 = composer2.currentCompositionLocalMap();
            Modifier2 materialized2 = DurationFactory.materialize(composer2, fieldContainer);
            composer2.startNode();
            if (composer2.inserting) {
                composer2.createNode(clientConfig);
            } else {
                composer2.useNode();
            }
            Updater.set(composer2, setMeasurePolicy, rowMeasurePolicy);
            Updater.set(composer2, setLocalMap, localMap2);
            ListUtil.setHash(hash2, composer2, setCompositeKeyHash, composer2);
            Updater.set(composer2, setModifier, materialized2);
            Object interaction = composer2.rememberedValue();
            InteractionState interactionSource = (InteractionState) (interaction == empty ? ListUtil.newInteractionState(composer2) : interaction);
            Object toggle = composer2.rememberedValue();
            // The click action is remembered once and holds the expanded state, so tapping the
            // flag area works on whether the dialog is shown.
            if (toggle == empty) {
                toggle = new SetStateAction(expanded, 5);
                composer2.updateRememberedValue(toggle);
            }
            Modifier2 toggleRow = DragCallback.padding(InsertionAdapterBase.clickable(base, interactionSource, null, false, null, (Function0) toggle, 28), 4.0F, 8.0F);
            RowPolicy rowMeasurePolicy2 = RememberHelper.rememberValue(rowArrangement, verticalAlignment, composer2, 48);
            int hash3 = Long.hashCode(composer2.compositeKeyHash);
            PersistentMap localMap3 = composer2.currentCompositionLocalMap();
            Modifier2 materialized3 = DurationFactory.materialize(composer2, toggleRow);
            composer2.startNode();
            if (composer2.inserting) {
                composer2.createNode(clientConfig);
            } else {
                composer2.useNode();
            }
            Updater.set(composer2, setMeasurePolicy, rowMeasurePolicy2);
            Updater.set(composer2, setLocalMap, localMap3);
            ListUtil.setHash(hash3, composer2, setCompositeKeyHash, composer2);
            Updater.set(composer2, setModifier, materialized3);
            // The flag, dial code and icon all read the selected country's state during
            // composition, so a new selection recomposes them.
            DividerView.renderCountryFlag(((CountryItem) selectedCountry.getValue()).code, null, 20.0F, composer2, 384);
            IconPainterBuilder.addSpace(composer2, SizeModifiers.width(base, 6.0F));
            TextIndication.text(((CountryItem) selectedCountry.getValue()).dialCode, null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                    new TextState(textColor, fontSize, FontWeight.normal, null, 0L, 0L, 0, 0L, null, 16777208), composer2, 0, 0, 131070);
            IconPainterBuilder.addSpace(composer2, SizeModifiers.width(base, 4.0F));
            PainterLoader.icon(ComposeImageLoaders.painter((NamedFlagSet) IconRegistry.expandIcon.getValue(), composer2, 0), "Select country", SizeModifiers.size(base, 16.0F), ColorSet.iconTint, composer2, 432, 0);
            // Ends the clickable inner row's node.
            composer2.endReplaceableGroup(true);
            // A vertical divider 24 tall, in the border color, separates the clickable area from
            // the text field.
            ListUtils.verticalDivider(1.0F, 54, 0, borderColor, composer2, DragCallback.paddingDefault(SizeModifiers.height(base, 24.0F), 8.0F, 0.0F, 2));
            String value5 = (String) queryInput.getValue();
            // Weight 1 lets the text field take the row's remaining width; the tag and description
            // are added only when the semantics lookup found an entry.
            Modifier2 fieldModifier = new WeightElement(1.0F, true).then(textViewModel != null ? ComposeUtils.withDescription(SemanticsModifiers.withTag(base, textViewModel.tag), textViewModel.description) : base);
            TextState inputStyle = new TextState(textColor, fontSize, null, null, 0L, 0L, 0, 0L, null, 16777212);
            TextFieldConfig fieldConfig = new TextFieldConfig(0, 4, 0, 123);
            SolidBrush solidBrush = new SolidBrush(textColor);
            Object onQueryChange = composer2.rememberedValue();
            // Edits go through a remembered action bound to the query state, so the typed text
            // survives recomposition.
            if (onQueryChange == empty) {
                onQueryChange = new UpdateTextAction(queryInput, 2);
                composer2.updateRememberedValue(onQueryChange);
            }
            TextFieldComposables.textField(value5, (UnaryFunction) onQueryChange, fieldModifier, false, inputStyle, fieldConfig, null, true, 0, 0, null, null, null, solidBrush,
                    ComposableLambdaFactory.composableLambda(-1266460191, new TextFieldContent(placeholderText, fontSize, queryInput, 0), composer2), composer2, 102236208, 196608, 16024);
            // These two calls end the outer row and then the column.
            composer2.endReplaceableGroup(true);
            composer2.endReplaceableGroup(true);
            boolean isExpanded = (Boolean) expanded.getValue();
            Object onDismiss = composer2.rememberedValue();
            if (onDismiss == empty) {
                onDismiss = new SetStateAction(expanded, 6);
                composer2.updateRememberedValue(onDismiss);
            }
            // The dialog is open while expanded is true. Its content receives both the
            // selected-country and the expanded states, and onDismiss acts on expanded.
            DialogColors.countryDialog(valueText, isExpanded, (Function0) onDismiss, false, FieldEquivalence.resolveText((TextResource) TextResources.dialogTitle.getValue(), composer2),
                    ComposableLambdaFactory.composableLambda(-309136121, new AddPanelContent(selectedCountry, expanded, 1), composer2), composer2, 196992, 8);
        } else {
            composer2.skipToGroupEnd();
        }
        RecomposeScope endRestartGroup = composer2.endRestartGroup();
        if (endRestartGroup != null) {
            // On restart the picker is called again with the same modifier and flags.
            endRestartGroup.block = new ComposableInvoker2(modifier, i, 24);
        }
    }
}
