/*
 * Renders numeric form widgets as composables. renderByDisplayType reads an element's display_type
 * property and sends the field to a rating, slider or stepper renderer, or to a generic list item.
 * Each of those three renderers parses its settings and style, keeps the current value in
 * composer-remembered state keyed on the field's fallback name and selected text cell, and passes
 * a content lambda to WidgetFrame, which places the optional label around that content. Every
 * composable follows the same protocol: open a restart group, combine the caller's change flags
 * with fresh comparisons into a dirty mask, skip when nothing changed, and register a block that
 * reruns it with the original arguments.
 */
package unnamed;

import java.util.Locale;

/**
 * Holds shared default colors and sizes plus static composable functions; the functions keep no
 * fields of their own, and all per-call state lives in the composer passed to each one.
 */
public abstract class WidgetRenderers {
    /**
     * Default passed to parseColor for stepper button text when the step button style gives no
     * text color.
     */
    public static final long captionColor = ClipModifier.color(4285624716L);
    /**
     * Default passed to parseColor for the stepper button background.
     */
    public static final long whiteColor = ClipModifier.color(4294967295L);
    /**
     * Default passed to parseColor for the stepper button border.
     */
    public static final long titleColor = ClipModifier.color(4291546076L);
    /**
     * Default passed to parseColor for rating icons when the style has no rating icon color.
     */
    public static final long accentColor = ClipModifier.color(4294624560L);
    public static final long mutedColor = ClipModifier.color(4292073438L);
    /**
     * Shared default for the slider track and for the slider's value text color.
     */
    public static final long labelColor = ClipModifier.color(4282018303L);
    /**
     * Default passed to parseColor for the slider thumb.
     */
    public static final long valueColor = ClipModifier.color(4294046711L);
    /**
     * Default color for the slider's min and max labels.
     */
    public static final long blackColor = ClipModifier.color(4278190080L);
    /**
     * Width applied by renderChip after its full-fraction fill.
     */
    public static final float smallSpacing = 4.0f;
    /**
     * Square size of the indicator drawn by renderIndicator.
     */
    public static final float iconSize = 20.0f;
    /**
     * Stroke width of the indicator outline shape.
     */
    public static final float strokeWidth = 3.0f;

    /**
     * Wraps a widget's content in a layout node chosen by the label position, and draws the header
     * label when it is shown. The changed flags give each parameter its own slot: element 0xe,
     * fieldDef 0x70, modifier 0x380, content 0x1c00, with bit 0 passed separately to
     * shouldExecute. If the caller already filled a slot, that value is kept. Otherwise the
     * composer compares the argument and writes the slot's 'changed' value (4, 32, 256, 2048) or
     * its 'unchanged' value (2, 16, 128, 1024).
     */
    public static final void WidgetFrame(final UiElement element, final FormField fieldDef,
                                         Modifier2 modifier, final ComposableLambda3 content,
                                         Composer composer, int changed) {
        // Local copies of the node setters, shared by all three layout branches so each applies
        // them in the same order.
        NodeUpdater setModifier = ComposeNodeFactories.setModifier;
        NodeUpdater setCompositeKeyHash = ComposeNodeFactories.setCompositeKeyHash;
        NodeUpdater setLocalMap = ComposeNodeFactories.setCompositionLocalMap;
        NodeUpdater setMeasurePolicy = ComposeNodeFactories.setMeasurePolicy;
        BoxAlignment contentAlignment = AlignmentCompanion.CONTENT_ALIGNMENT;
        ComposerImpl $composer = (ComposerImpl) composer;
        $composer.startRestartGroup(-1393755990);
        int $dirty;
        // The caller left element's slot empty, so it is compared now; bit 8 in changed selects an
        // instance comparison instead of an equality comparison. A result of 4 marks it changed, 2
        // unchanged.
        if ((changed & 6) == 0) {
            $dirty = (((changed & 8) == 0 ? $composer.changed(element) : $composer.changedInstance(element)) ? 4 : 2)
                    | changed;
        } else {
            $dirty = changed;
        }
        // The other parameters are compared only when their slot is empty; for example changed = 0
        // with the same fieldDef instance as last time adds 16.
        if ((changed & 0x30) == 0) {
            $dirty |= $composer.changedInstance(fieldDef) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            $dirty |= $composer.changed(modifier) ? 256 : 128;
        }
        if ((changed & 0xc00) == 0) {
            $dirty |= $composer.changedInstance(content) ? 2048 : 1024;
        }
        // 0x493 masks bit 0 plus the low 'unchanged' bit of each of the four slots; 1170
        // (2+16+128+1024) is the pattern where every slot reads unchanged and bit 0 is clear. Any
        // other pattern makes the second argument true, so the body runs.
        if ($composer.shouldExecute($dirty & 1, ($dirty & 0x493) != 1170)) {
            Element2 elementData = element.element;
            ElementProps properties = elementData.properties;
            // The style may be absent; then the label config and layout below fall back to null.
            Style styleData = DrawModifierNode.findStyle(elementData);
            LabelConfig labelProperties;
            if (styleData != null) {
                labelProperties = styleData.label;
            } else {
                labelProperties = null;
            }
            // The label text prefers displayName and falls back to fallbackName; length() is then
            // called on the result, so fallbackName must be non-null whenever displayName is null.
            String displayLabel = fieldDef.displayName;
            if (displayLabel == null) {
                displayLabel = fieldDef.fallbackName;
            }
            // A label is shown only when its text is non-empty and, if the element has properties,
            // shouldShowLabel approves; an element with no properties shows any non-empty label.
            boolean showLabel = displayLabel.length() > 0
                    && (properties != null ? ResultKt.shouldShowLabel(properties) : true);
            AlignmentSide pos = ResultKt.parseLabelPosition(labelProperties);
            // A hidden label forces AlignmentSide.None no matter what position was parsed, so the
            // parsed position matters only when the label is shown.
            AlignmentSide labelPosition = showLabel ? pos : AlignmentSide.None;
            // clipToBounds receives the style's layout, or null when the element has no style.
            Modifier2 widgetModifier = ComposeUtilsKt.clipToBounds(modifier,
                    styleData != null ? styleData.layout : null);
            int position = labelPosition.ordinal();
            ModifierCompanion modifierCompanion = ModifierCompanion.INSTANCE;
            NodeFactory nodeFactory = ComposeConstants.NODE_FACTORY;
            // The branch is picked by the enum's ordinal; an ordinal other than 0, 1 or 2 reaches
            // the default case, which throws.
            switch (position) {
                case 1: {
                    // Label and content side by side in a row
                    $composer.startReplaceableGroup(630310754);
                    // This branch opens two nodes: an outer one holding the label, a spacer and an
                    // inner box, and the inner box holding the content.
                    VerticalAlignment rowAlignment = AlignmentCompanion.ROW_ALIGNMENT;
                    RowLayoutMeasurePolicy rowMeasurePolicy =
                            RowLayoutHelper.rememberValue(Arrangement.START, rowAlignment, $composer, 48);
                    // The key hash and the local scope are captured before startNode so they
                    // describe the position where this node is emitted.
                    int compositeKeyHash = Long.hashCode($composer.compositeKeyHash);
                    CompositionContext localScope = $composer.currentCompositionLocalScope();
                    Modifier2 rowModifier = ComposeUtils.applyModifier($composer, widgetModifier);
                    // getClass throws a NullPointerException if the applier is null, before any
                    // node is started.
                    ApplierProps.applier.getClass();
                    // Each startNode must be closed by an endGroup(true). Two nodes are opened in
                    // this branch, so two endGroup(true) calls come before the endGroup(false)
                    // that closes the replaceable group; dropping one leaves the groups
                    // unbalanced.
                    $composer.startNode();
                    // On first composition a new node is created. On recomposition the existing
                    // node is reused, and the emitIfChanged setters below write only values that
                    // differ from the stored ones.
                    if ($composer.inserting) {
                        $composer.createNode(nodeFactory);
                    } else {
                        $composer.useNode();
                    }
                    // The setters run in a fixed order: measure policy, composition locals,
                    // composite key hash, then modifier.
                    Utils.emitIfChanged($composer, setMeasurePolicy, rowMeasurePolicy);
                    Utils.emitIfChanged($composer, setLocalMap, localScope);
                    ComposerUpdate.updateCompositeKeyHash(compositeKeyHash, $composer, setCompositeKeyHash,
                            $composer);
                    Utils.emitIfChanged($composer, setModifier, rowModifier);
                    // The header receives the required flag and the label config; its modifier
                    // fills the width, is adjusted by the label config, and is padded by 5 in the
                    // second edge position.
                    ComposeTextKt.drawHeaderText(displayLabel, fieldDef.required, labelProperties,
                            ColorResources.padding(
                                    ComposeTextKt.applyFillModifier(labelProperties,
                                            SizeModifiers.fillMaxWidth(modifierCompanion)),
                                    0.0F, 5.0F, 0.0F, 0.0F, 13),
                            $composer, LabelConfig.DEFAULT << 6, 0);
                    // A 12-unit-high spacer separates the label from the inner content box.
                    IconPainterBuilder.spacer($composer, SizeModifiers.height(modifierCompanion, 12.0F));
                    Modifier2 boxModifier = SizeModifiers.fillFraction(modifierCompanion, 1.0F);
                    // The inner box uses the content alignment and its own key hash and local
                    // scope, captured just before its own startNode.
                    MeasurePolicy boxMeasurePolicy = LayoutPolicies.measurePolicy(contentAlignment, false);
                    int boxKeyHash = Long.hashCode($composer.compositeKeyHash);
                    CompositionContext boxLocalScope = $composer.currentCompositionLocalScope();
                    Modifier2 appliedBoxModifier = ComposeUtils.applyModifier($composer, boxModifier);
                    $composer.startNode();
                    if ($composer.inserting) {
                        $composer.createNode(nodeFactory);
                    } else {
                        $composer.useNode();
                    }
                    Utils.emitIfChanged($composer, setMeasurePolicy, boxMeasurePolicy);
                    Utils.emitIfChanged($composer, setLocalMap, boxLocalScope);
                    ComposerUpdate.updateCompositeKeyHash(boxKeyHash, $composer, setCompositeKeyHash, $composer);
                    Utils.emitIfChanged($composer, setModifier, appliedBoxModifier);
                    // The content gets its own flags. Its bits sit at 0x1c00 in $dirty, and
                    // shifting right by 9 and then masking with 0xe moves them into slot zero; for
                    // example 2048 becomes 4 (changed), and 1024 becomes 2 (unchanged).
                    content.invoke($composer, Integer.valueOf($dirty >> 9 & 0xe));
                    $composer.endGroup(true);
                    $composer.endGroup(true);
                    $composer.endGroup(false);
                    break;
                }
                case 0: {
                    // Label above the content in a column
                    $composer.startReplaceableGroup(630328646);
                    // A single column-style node holds the label, an 8-wide spacer and the
                    // content. Because only one node is opened here, one endGroup(true) comes
                    // before endGroup(false).
                    ColumnLayoutMeasurePolicy columnMeasurePolicy = ColumnLayout.rememberPair(Arrangement.TOP,
                            AlignmentCompanion.COLUMN_ALIGNMENT, $composer, 0);
                    int compositeKeyHash = Long.hashCode($composer.compositeKeyHash);
                    CompositionContext localScope = $composer.currentCompositionLocalScope();
                    Modifier2 columnModifier = ComposeUtils.applyModifier($composer, widgetModifier);
                    ApplierProps.applier.getClass();
                    $composer.startNode();
                    if ($composer.inserting) {
                        $composer.createNode(nodeFactory);
                    } else {
                        $composer.useNode();
                    }
                    Utils.emitIfChanged($composer, setMeasurePolicy, columnMeasurePolicy);
                    Utils.emitIfChanged($composer, setLocalMap, localScope);
                    ComposerUpdate.updateCompositeKeyHash(compositeKeyHash, $composer, setCompositeKeyHash,
                            $composer);
                    Utils.emitIfChanged($composer, setModifier, columnModifier);
                    // The label is drawn with no modifier of its own, unlike the first branch,
                    // which pads it and fills the width.
                    ComposeTextKt.drawHeaderText(displayLabel, fieldDef.required, labelProperties, null,
                            $composer, LabelConfig.DEFAULT << 6, 8);
                    IconPainterBuilder.spacer($composer, SizeModifiers.width(modifierCompanion, 8.0F));
                    content.invoke($composer, Integer.valueOf($dirty >> 9 & 0xe));
                    $composer.endGroup(true);
                    $composer.endGroup(false);
                    break;
                }
                case 2: {
                    // No label: content only
                    $composer.startReplaceableGroup(630338517);
                    // No label: the content goes straight into one box node that carries the
                    // frame's clipped modifier.
                    MeasurePolicy boxMeasurePolicy = LayoutPolicies.measurePolicy(contentAlignment, false);
                    int compositeKeyHash = Long.hashCode($composer.compositeKeyHash);
                    CompositionContext localScope = $composer.currentCompositionLocalScope();
                    Modifier2 boxModifier = ComposeUtils.applyModifier($composer, widgetModifier);
                    ApplierProps.applier.getClass();
                    $composer.startNode();
                    if ($composer.inserting) {
                        $composer.createNode(nodeFactory);
                    } else {
                        $composer.useNode();
                    }
                    Utils.emitIfChanged($composer, setMeasurePolicy, boxMeasurePolicy);
                    Utils.emitIfChanged($composer, setLocalMap, localScope);
                    ComposerUpdate.updateCompositeKeyHash(compositeKeyHash, $composer, setCompositeKeyHash,
                            $composer);
                    Utils.emitIfChanged($composer, setModifier, boxModifier);
                    content.invoke($composer, Integer.valueOf($dirty >> 9 & 0xe));
                    $composer.endGroup(true);
                    $composer.endGroup(false);
                    break;
                }
                default:
                    // Reached only for an ordinal not handled above; the result of noBranch is
                    // thrown, which aborts composition of this widget.
                    throw ComposeErrors.noBranch($composer, 630309631, false);
            }
        } else {
            // Nothing changed, so the content already emitted for this group is kept and no child
            // is called.
            $composer.skipToGroupEnd();
        }

        // When a scope comes back, its block is set to rerun WidgetFrame with the same arguments
        // and the caller's original changed value, not $dirty, so the slots are worked out again
        // on the rerun.
        ComposerScope endRestartGroup = $composer.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.block =
                    new WidgetFrameBlock(element, fieldDef, modifier, content, changed, 2);
        }
    }

    /**
     * Chooses how a numeric field is displayed from the element's display_type property. There are
     * six parameter slots: element 0xe, fieldDef 0x70, modifier 0x380, onBloodPressureClick
     * 0x1c00, onNumericModeToggle 0xe000, onNumericToggle 0x70000.
     */
    public static final void renderByDisplayType(final UiElement element,
                                                 final FormField fieldDef, Modifier2 modifier,
                                                 final Callback1 onBloodPressureClick,
                                                 final Callback2 onNumericModeToggle,
                                                 final Callback1 onNumericToggle,
                                                 Composer composer, int changed) {
        ComposerImpl $composer = (ComposerImpl) composer;
        $composer.startRestartGroup(1649976493);
        // Unlike the other renderers, this one compares every parameter even when the caller
        // already filled its slot, and ORs the results into changed.
        int $dirty = changed | ($composer.changedInstance(element) ? 4 : 2)
                | ($composer.changedInstance(fieldDef) ? 32 : 16)
                | ($composer.changed(modifier) ? 256 : 128)
                | ($composer.changedInstance(onBloodPressureClick) ? 2048 : 1024)
                | ($composer.changedInstance(onNumericModeToggle) ? 16384 : 8192)
                | ($composer.changedInstance(onNumericToggle) ? 131072 : 65536);
        boolean alwaysTrue = true;
        // 0x12493 masks bit 0 and the low bit of all six slots; 74898 (2+16+128+1024+8192+65536)
        // is the all-unchanged pattern, so any changed argument sends control into the body.
        if ($composer.shouldExecute($dirty & 1, (0x12493 & $dirty) != 74898)) {
            ElementProps properties = element.element.properties;
            WidgetDisplayType displayType;
            if (properties != null) {
                // display_type is lowercased with Locale.ROOT, so matching ignores case and does
                // not depend on the device locale; for example 'Stepper_Input' becomes
                // 'stepper_input' and picks Stepper.
                String displayTypeStr = Coroutines.getProperty(properties, "display_type");
                String string;
                if (displayTypeStr != null) {
                    string = displayTypeStr.toLowerCase(Locale.ROOT);
                    // getClass throws if toLowerCase returned null, before the switch runs.
                    string.getClass();
                } else {
                    string = null;
                }
                if (string != null) {
                    // Both 'knob' and 'slider' select the Slider renderer. An unknown string, a
                    // missing display_type and missing properties all lead to Default.
                    switch (string) {
                        case "rating":
                            displayType = WidgetDisplayType.Rating;
                            break;
                        case "slider":
                            displayType = WidgetDisplayType.Slider;
                            break;
                        case "knob":
                            displayType = WidgetDisplayType.Slider;
                            break;
                        case "stepper_input":
                            displayType = WidgetDisplayType.Stepper;
                            break;
                        default:
                            displayType = WidgetDisplayType.Default;
                            break;
                    }
                } else {
                    displayType = WidgetDisplayType.Default;
                }
                if (displayType == null) {
                    displayType = WidgetDisplayType.Default;
                }
            } else {
                displayType = WidgetDisplayType.Default;
            }

            switch (displayType) {
                case Stepper: {
                    $composer.startReplaceableGroup(784489999);
                    TabItemStyleSerializers companion = UiElement.Companion;
                    // The three specialised renderers take onNumericToggle as their value
                    // callback. Its bits at 0x70000 are shifted right by 6 into the callee's
                    // fourth slot, 0x1c00; for example 131072 (changed) becomes 2048. Bit 8 tells
                    // the callee to compare element by instance.
                    renderStepper(element, fieldDef, modifier, onNumericToggle, $composer,
                            8 | $dirty & 0xe | $dirty & 0x70 | $dirty & 0x380 | $dirty >> 6 & 0x1c00);
                    $composer.endGroup(false);
                    break;
                }
                case Rating: {
                    $composer.startReplaceableGroup(784493294);
                    TabItemStyleSerializers companion = UiElement.Companion;
                    // Same flag mapping as the stepper branch: element, fieldDef and modifier keep
                    // their slots, and onNumericToggle's slot is shifted into the callee's fourth
                    // slot.
                    renderRating(element, fieldDef, modifier, onNumericToggle, $composer,
                            8 | $dirty & 0xe | $dirty & 0x70 | $dirty & 0x380 | $dirty >> 6 & 0x1c00);
                    $composer.endGroup(false);
                    break;
                }
                case Slider: {
                    $composer.startReplaceableGroup(784496558);
                    TabItemStyleSerializers companion = UiElement.Companion;
                    // Both 'slider' and 'knob' end here, with the same flags as the other two
                    // renderers.
                    renderSlider(element, fieldDef, modifier, onNumericToggle, $composer,
                            8 | $dirty & 0xe | $dirty & 0x70 | $dirty & 0x380 | $dirty >> 6 & 0x1c00);
                    $composer.endGroup(false);
                    break;
                }
                case Default: {
                    $composer.startReplaceableGroup(784500225);
                    // The default rendering is a list item built with a fixed span configuration.
                    SpanInfo spanInfo = new SpanInfo(3, 28);
                    // The click wrapper is rebuilt only when onBloodPressureClick's slot reads
                    // 2048 (changed), when fieldDef is a different instance, or on first
                    // composition. The non-short-circuit | makes sure the fieldDef comparison
                    // always runs.
                    boolean textCallbackChanged =
                            ($dirty & 0x1c00) == 2048 | $composer.changedInstance(fieldDef);
                    Object localValue = $composer.rememberedValue();
                    EmptyMarker empty = ComposerCompanion.EMPTY;
                    if (textCallbackChanged || localValue == empty) {
                        // The wrapper captures both onBloodPressureClick and fieldDef, which is
                        // why both are its keys; the new instance is stored so later runs reuse
                        // it.
                        localValue = new IndexedActionCallback(onBloodPressureClick, fieldDef, 2);
                        $composer.updateRememberedValue(localValue);
                    }
                    Callback1 onItemClick = (Callback1) localValue;
                    // onNumericModeToggle counts as changed only when its slot, masked with
                    // 0xe000, equals 16384.
                    boolean modeCallbackMatches = (0xe000 & $dirty) != 16384 ? false : alwaysTrue;
                    boolean modeCallbackChanged = $composer.changedInstance(fieldDef) | modeCallbackMatches;
                    Object modeValue = $composer.rememberedValue();
                    if (modeCallbackChanged || modeValue == empty) {
                        // The mode wrapper captures onNumericModeToggle and fieldDef and is stored
                        // the same way, so it is rebuilt when either changes.
                        modeValue = new PayloadCallback(onNumericModeToggle, fieldDef, 2);
                        $composer.updateRememberedValue(modeValue);
                    }
                    Callback1 timeText = (Callback1) modeValue;
                    TabItemStyleSerializers companion = UiElement.Companion;
                    // Flags for drawListItem: modifier's bits at 0x380, shifted left by 3, land in
                    // 0x1c00, its fourth slot, because modifier is the fourth argument after
                    // spanInfo. element and fieldDef keep their slots, and bit 8 asks for an
                    // instance comparison of element.
                    ComposeTextKt.drawListItem(element, fieldDef, spanInfo, modifier, onItemClick,
                            timeText, null, null, $composer,
                            $dirty << 3 & 0x1c00 | (8 | $dirty & 0xe | $dirty & 0x70), 192);
                    $composer.endGroup(false);
                    break;
                }
                default:
                    // Reached only for a display type not handled above; the result of noBranch is
                    // thrown.
                    throw ComposeErrors.noBranch($composer, 784486746, false);
            }
        } else {
            // Nothing changed, so the previously emitted renderer stays in place.
            $composer.skipToGroupEnd();
        }

        ComposerScope endRestartGroup = $composer.endRestartGroup();
        if (endRestartGroup != null) {
            // The rerun block captures all six arguments and the original changed value, so every
            // comparison is made again on rerun.
            endRestartGroup.block =
                    new ComposeLambda10(element, fieldDef, modifier, onBloodPressureClick,
                            onNumericModeToggle, onNumericToggle, changed, 9);
        }
    }

    /**
     * Renders a rating widget inside WidgetFrame. The icon count and icon come from properties,
     * the icon color comes from the style, and the chosen value lives in remembered integer state.
     */
    public static final void renderRating(UiElement element, FormField field, Modifier2 modifier,
                                          Callback1 onValueChange,
                                          Composer composer, int changed) {
        ComposerImpl $composer = (ComposerImpl) composer;
        $composer.startRestartGroup(66754825);
        int $changed;
        if ((changed & 6) == 0) {
            $changed = (((changed & 8) == 0 ? $composer.changed(element) : $composer.changedInstance(element)) ? 4 : 2)
                    | changed;
        } else {
            $changed = changed;
        }
        if ((changed & 0x30) == 0) {
            $changed |= $composer.changedInstance(field) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            $changed |= $composer.changed(modifier) ? 256 : 128;
        }
        // onValueChange is compared only when its 0xc00 slot is empty, like the other three
        // parameters.
        int $dirty = (changed & 0xc00) == 0
                ? $changed | ($composer.changedInstance(onValueChange) ? 2048 : 1024)
                : $changed;
        // The same skip test as WidgetFrame: the body is skipped only when all four slots read
        // unchanged and bit 0 is clear.
        if ($composer.shouldExecute($dirty & 1, ($dirty & 0x493) != 1170)) {
            Element2 elementData = element.element;
            ElementProps properties = elementData.properties;
            Style styleData = DrawModifierNode.findStyle(elementData);
            Cell selectedCell = field.selectedCell;
            // Only a TextValue3 cell supplies a starting value; any other cell type, or no cell,
            // counts as no value.
            boolean isTextCell = selectedCell instanceof TextValue3;
            String iconColor = null;
            TextValue3 textCell;
            if (isTextCell) {
                textCell = (TextValue3) selectedCell;
            } else {
                textCell = null;
            }
            String emptyIcon = "";
            // The icon count defaults to 5. An icon_count that fails integer parsing keeps 5; no
            // range check is made here, so 0 or a negative count reaches RatingConfig as given.
            int iconCount = 5;
            RatingConfig ratingProperties;
            if (properties != null) {
                String iconCountStr = Coroutines.getProperty(properties, "icon_count");
                if (iconCountStr != null) {
                    Integer intOrNull = JsonEscape.toIntOrNull(10, iconCountStr);
                    if (intOrNull != null) {
                        iconCount = intOrNull;
                    }
                }
                String iconStr = Coroutines.getProperty(properties, "icon");
                // A missing icon property becomes the empty string.
                String icon = iconStr != null ? iconStr : emptyIcon;
                ratingProperties = new RatingConfig(iconCount, icon);
            } else {
                // With no properties, the config is 5 icons and an empty icon string.
                ratingProperties = new RatingConfig(5, "");
            }
            if (styleData != null) {
                IconStyle iconStyle = styleData.ratingIcon;
                if (iconStyle != null) {
                    iconColor = iconStyle.color;
                }
            }
            // accentColor is the default handed to parseColor; iconColor stays null unless the
            // style has a rating icon with a color.
            long ratingColor = ColorParsing.parseColor(accentColor, iconColor);
            // The remembered rating is reset when the field's fallbackName or the selected text
            // cell changes. The non-short-circuit | makes both comparisons run every time.
            boolean valueChanged = $composer.changed(field.fallbackName) | $composer.changed(textCell);
            Object localValue = $composer.rememberedValue();
            if (valueChanged || localValue == ComposerCompanion.EMPTY) {
                Integer parsed;
                int initialValue;
                // The starting value is the cell's text parsed as an integer, else 0; text that
                // fails integer parsing, or no text cell, starts at 0.
                if (textCell != null && (parsed = JsonEscape.toIntOrNull(10, textCell.getStringValue())) != null) {
                    initialValue = parsed;
                } else {
                    initialValue = 0;
                }
                // The new integer state is stored as the remembered value, so edits to it persist
                // across recompositions until one of the two keys changes.
                localValue = IntStates.create(initialValue, $composer);
                $composer.updateRememberedValue(localValue);
            }
            IntHolder ratingValue = (IntHolder) localValue;
            // The content lambda captures the config, the live rating state, the cell, the
            // callback, the field and the resolved color; WidgetFrame calls it inside whichever
            // layout node it builds.
            ComposableLambda3 content = ComposableLambdas.create(1475143012,
                    new ChartDataContent(ratingProperties, ratingValue, textCell, onValueChange, field, ratingColor),
                    $composer);
            TabItemStyleSerializers companion = UiElement.Companion;
            // 0xc08 sets both content bits (0xc00), so WidgetFrame trusts that slot instead of
            // comparing the new lambda, and sets bit 8 so element is compared by instance. The
            // element, field and modifier slots pass through as they are.
            WidgetFrame(element, field, modifier, content, $composer,
                    $dirty & 0xe | 0xc08 | $dirty & 0x70 | $dirty & 0x380);
        } else {
            // Nothing changed, so the frame and its content are not rebuilt.
            $composer.skipToGroupEnd();
        }

        ComposerScope endRestartGroup = $composer.endRestartGroup();
        if (endRestartGroup != null) {
            // The rerun block receives the original changed flags; its last argument is 2 here,
            // while the slider passes 0 and the stepper 1 to the same block class.
            endRestartGroup.block =
                    new WidgetRecomposeBlock(element, field, modifier, onValueChange, changed, 2);
        }
    }

    /**
     * Renders a slider inside WidgetFrame. Its range and step come from the min, max and interval
     * properties, its value lives in remembered float state, and its colors and text styles come
     * from the element's style.
     */
    public static final void renderSlider(UiElement element, FormField field, Modifier2 modifier,
                                          Callback1 onValueChange,
                                          Composer composer, int changed) {
        ComposerImpl $composer = (ComposerImpl) composer;
        $composer.startRestartGroup(205001029);
        int $dirty;
        if ((changed & 6) == 0) {
            $dirty = (((changed & 8) == 0 ? $composer.changed(element) : $composer.changedInstance(element)) ? 4 : 2)
                    | changed;
        } else {
            $dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            $dirty |= $composer.changedInstance(field) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            $dirty |= $composer.changed(modifier) ? 256 : 128;
        }
        if ((changed & 0xc00) == 0) {
            $dirty |= $composer.changedInstance(onValueChange) ? 2048 : 1024;
        }
        if ($composer.shouldExecute($dirty & 1, ($dirty & 0x493) != 1170)) {
            Element2 elementData = element.element;
            ElementProps properties = elementData.properties;
            Style styleData = DrawModifierNode.findStyle(elementData);
            Cell selectedCell = field.selectedCell;
            TextValue3 textCell;
            if (selectedCell instanceof TextValue3) {
                textCell = (TextValue3) selectedCell;
            } else {
                textCell = null;
            }
            // The defaults are min 0, max 100 and interval 1. Each property that is missing or
            // fails float parsing keeps its own default on its own.
            float interval = 1.0F;
            float maxValue = 100.0F;
            SliderConfig sliderConfig;
            if (properties != null) {
                String minStr = Coroutines.getProperty(properties, "min");
                Float parsedMin;
                float minValue;
                if (minStr != null && (parsedMin = NumericStrings.toFloatOrNull(minStr)) != null) {
                    minValue = parsedMin;
                } else {
                    minValue = 0.0F;
                }
                String maxStr = Coroutines.getProperty(properties, "max");
                if (maxStr != null) {
                    Float parsedMax = NumericStrings.toFloatOrNull(maxStr);
                    if (parsedMax != null) {
                        maxValue = parsedMax;
                    }
                }
                String intervalStr = Coroutines.getProperty(properties, "interval");
                if (intervalStr != null) {
                    Float parsedInterval = NumericStrings.toFloatOrNull(intervalStr);
                    if (parsedInterval != null) {
                        interval = parsedInterval;
                    }
                }
                // For example min '10', no max and interval 'x' give (10, 100, 1).
                sliderConfig = new SliderConfig(minValue, maxValue, interval);
            } else {
                sliderConfig = new SliderConfig(0.0F, 100.0F, 1.0F);
            }
            float step = sliderConfig.interval;
            float max = sliderConfig.max;
            float initialValue = sliderConfig.min;
            // Values count as whole numbers only when interval, min and max are all integral; min
            // 0, max 10, interval 0.5 gives false, so values print with decimals.
            boolean isWholeNumber = step == (int) step && initialValue == (int) initialValue && max == (int) max;
            if (textCell != null) {
                Float current = NumericStrings.toFloatOrNull(textCell.getStringValue());
                if (current != null) {
                    // The cell's value is clamped to [min, max]; with the defaults, a cell reading
                    // 150 starts at 100. Without a parseable cell the start is min.
                    initialValue = CloseableUtils.coerceIn(current, initialValue, max);
                }
            }
            // The reset keys are the same as for the rating: fallbackName and the text cell. The
            // clamped start is used only when the state is created.
            boolean valueChanged = $composer.changed(field.fallbackName) | $composer.changed(textCell);
            Object localValue = $composer.rememberedValue();
            if (valueChanged || localValue == ComposerCompanion.EMPTY) {
                localValue = new FloatHolder(initialValue);
                $composer.updateRememberedValue(localValue);
            }
            FloatHolder currentValue = (FloatHolder) localValue;
            TrackStyle trackStyle;
            if (styleData != null) {
                trackStyle = styleData.track;
            } else {
                trackStyle = null;
            }
            String trackColorStr = trackStyle != null ? trackStyle.color : null;
            long defaultLabelColor = WidgetRenderers.labelColor;
            // Track color: the style's track color, with labelColor as the default.
            long trackColor = ColorParsing.parseColor(defaultLabelColor, trackColorStr);
            BackgroundStyle thumb;
            String thumbColorStr;
            // The thumb color is read only when both a track style and its thumb style exist.
            if (trackStyle != null && (thumb = trackStyle.thumb) != null) {
                thumbColorStr = thumb.color;
            } else {
                thumbColorStr = null;
            }
            // valueColor is the default for the thumb.
            long thumbColor = ColorParsing.parseColor(valueColor, thumbColorStr);
            TextStyle2 valueText;
            FontSpec valueFont;
            if (styleData != null && (valueText = styleData.valueText) != null) {
                valueFont = valueText.font;
            } else {
                valueFont = null;
            }
            // The value text color comes from the value text font, again with labelColor as the
            // default.
            long valueTextColor = ColorParsing.parseColor(defaultLabelColor, valueFont != null ? valueFont.color : null);
            long valueTextSize;
            if (valueFont != null) {
                float size = valueFont.size;
                Float positiveSize = size;
                // Only a strictly positive font size is used; 0, a negative size or NaN fails the
                // > test and falls back to size 13.
                if (!(size > 0.0F)) {
                    positiveSize = null;
                }
                if (positiveSize != null) {
                    valueTextSize = CoroutineUtils.pack(4294967296L, positiveSize);
                } else {
                    valueTextSize = CoroutineUtils.sizeOf(13);
                }
            } else {
                valueTextSize = CoroutineUtils.sizeOf(13);
            }
            String valueWeightStr;
            FontWeight valueTextWeight;
            // The value weight falls back to FontWeight.DEFAULT when the font, its weight string
            // or the parsed weight is missing.
            if (valueFont == null || (valueWeightStr = valueFont.weight) == null
                    || (valueTextWeight = FontWeightParser.parse(valueWeightStr)) == null) {
                valueTextWeight = FontWeight.DEFAULT;
            }
            TextStyle2 minMaxText;
            FontSpec minMaxFont;
            if (styleData != null && (minMaxText = styleData.minMaxText) != null) {
                minMaxFont = minMaxText.font;
            } else {
                minMaxFont = null;
            }
            String minMaxColorStr = minMaxFont != null ? minMaxFont.color : null;
            // The min and max labels default to blackColor and, through the same positive-size
            // test, to size 13.
            long minMaxTextColor = ColorParsing.parseColor(blackColor, minMaxColorStr);
            long minMaxTextSize;
            if (minMaxFont != null) {
                float size = minMaxFont.size;
                Float positiveSize = size;
                if (!(size > 0.0F)) {
                    positiveSize = null;
                }
                if (positiveSize != null) {
                    minMaxTextSize = CoroutineUtils.pack(4294967296L, positiveSize);
                } else {
                    minMaxTextSize = CoroutineUtils.sizeOf(13);
                }
            } else {
                minMaxTextSize = CoroutineUtils.sizeOf(13);
            }
            String minMaxWeightStr;
            FontWeight minMaxTextWeight;
            if (minMaxFont == null || (minMaxWeightStr = minMaxFont.weight) == null
                    || (minMaxTextWeight = FontWeightParser.parse(minMaxWeightStr)) == null) {
                // Unlike the value text, the min and max labels fall back to BOLD.
                minMaxTextWeight = FontWeight.BOLD;
            }
            // The content lambda captures the config, the live value state, the cell, the
            // whole-number flag, the callback, the field and every resolved color, size and
            // weight.
            ComposableLambda3 content = ComposableLambdas.create(1613389216,
                    new TimelineContentLambda(sliderConfig, currentValue, textCell, isWholeNumber,
                            onValueChange, field, trackColor, thumbColor, minMaxTextColor,
                            minMaxTextSize, minMaxTextWeight, valueTextColor, valueTextSize,
                            valueTextWeight),
                    $composer);
            TabItemStyleSerializers companion = UiElement.Companion;
            // Same flags as the rating: the content slot is preset, bit 8 is set, and element,
            // field and modifier pass through.
            WidgetFrame(element, field, modifier, content, $composer,
                    $dirty & 0xe | 0xc08 | $dirty & 0x70 | $dirty & 0x380);
        } else {
            $composer.skipToGroupEnd();
        }

        ComposerScope endRestartGroup = $composer.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.block =
                    new WidgetRecomposeBlock(element, field, modifier, onValueChange, changed, 0);
        }
    }

    /**
     * Renders a stepper with step buttons and a value display inside WidgetFrame. A remembered
     * action lambda applies each step to remembered float state and reports the change through
     * onValueChange.
     */
    public static final void renderStepper(UiElement element, FormField field, Modifier2 modifier,
                                           Callback1 onValueChange,
                                           Composer composer, int changed) {
        ComposerImpl $composer = (ComposerImpl) composer;
        $composer.startRestartGroup(984687843);
        int $changed;
        if ((changed & 6) == 0) {
            $changed = (((changed & 8) == 0 ? $composer.changed(element) : $composer.changedInstance(element)) ? 4 : 2)
                    | changed;
        } else {
            $changed = changed;
        }
        if ((changed & 0x30) == 0) {
            $changed |= $composer.changedInstance(field) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            $changed |= $composer.changed(modifier) ? 256 : 128;
        }
        int $dirty = (changed & 0xc00) == 0
                ? $changed | ($composer.changedInstance(onValueChange) ? 2048 : 1024)
                : $changed;
        if ($composer.shouldExecute($dirty & 1, ($dirty & 0x493) != 1170)) {
            Element2 elementData = element.element;
            ElementProps properties = elementData.properties;
            Style styleData = DrawModifierNode.findStyle(elementData);
            Cell selectedCell = field.selectedCell;
            TextValue3 textCell;
            if (selectedCell instanceof TextValue3) {
                textCell = (TextValue3) selectedCell;
            } else {
                textCell = null;
            }
            // The interval defaults to 1 when the property is missing or fails float parsing.
            float interval = 1.0F;
            StepperConfig stepperConfig;
            if (properties != null) {
                String intervalStr = Coroutines.getProperty(properties, "interval");
                if (intervalStr != null) {
                    Float parsedInterval = NumericStrings.toFloatOrNull(intervalStr);
                    if (parsedInterval != null) {
                        interval = parsedInterval;
                    }
                }
                String stepIconStr = Coroutines.getProperty(properties, "step_icon");
                // With properties present, a missing step_icon becomes the empty string; with no
                // properties at all the config is 'Plus/Minus' with interval 1.
                String stepIcon = stepIconStr == null ? "" : stepIconStr;
                stepperConfig = new StepperConfig(stepIcon, interval);
            } else {
                stepperConfig = new StepperConfig("Plus/Minus", 1.0F);
            }
            float step = stepperConfig.interval;
            boolean isWholeNumber;
            // Only the interval decides whole-number display here, unlike the slider; interval 2
            // gives true, 0.25 gives false.
            if (step == (int) step) {
                isWholeNumber = true;
            } else {
                isWholeNumber = false;
            }
            // The value state is reset on the same keys as in the other renderers: fallbackName
            // and the text cell.
            boolean valueChanged = $composer.changed(field.fallbackName) | $composer.changed(textCell);
            Object localValue = $composer.rememberedValue();
            EmptyMarker empty = ComposerCompanion.EMPTY;
            if (valueChanged || localValue == empty) {
                Float parsed;
                float initialValue;
                // The start value is the cell parsed as a float, else 0. No clamping is done
                // because the stepper has no min or max.
                if (textCell != null && (parsed = NumericStrings.toFloatOrNull(textCell.getStringValue())) != null) {
                    initialValue = parsed;
                } else {
                    initialValue = 0.0F;
                }
                localValue = new FloatHolder(initialValue);
                $composer.updateRememberedValue(localValue);
            }
            FloatHolder currentValue = (FloatHolder) localValue;
            // The action is rebuilt when the state holder, the cell instance, the whole-number
            // flag, the callback (its 0x1c00 slot reading 2048) or the field changes, because the
            // action captures all five.
            boolean actionChanged = $composer.changed(currentValue) | $composer.changedInstance(textCell)
                    | $composer.changed(isWholeNumber) | ($dirty & 0x1c00) == 2048
                    | $composer.changedInstance(field);
            Object actionValue = $composer.rememberedValue();
            if (actionChanged || actionValue == empty) {
                // The action is stored after it is built, so the same instance reaches the content
                // lambda until a key changes.
                StepperActionLambda action =
                        new StepperActionLambda(textCell, isWholeNumber, onValueChange, field, currentValue);
                $composer.updateRememberedValue(action);
                actionValue = action;
            }
            Callback1 onAction = (Callback1) actionValue;
            StepButtonStyle buttonStyle;
            if (styleData != null) {
                buttonStyle = styleData.stepButton;
            } else {
                buttonStyle = null;
            }
            BackgroundStyle buttonBackground;
            String bgColorStr;
            if (buttonStyle != null && (buttonBackground = buttonStyle.background) != null) {
                bgColorStr = buttonBackground.color;
            } else {
                bgColorStr = null;
            }
            // Button background defaults to whiteColor, border to titleColor and text to
            // captionColor, each read through the optional step button style.
            long buttonBgColor = ColorParsing.parseColor(WidgetRenderers.whiteColor, bgColorStr);
            BorderStyle border;
            String borderColorStr;
            if (buttonStyle != null && (border = buttonStyle.border) != null) {
                borderColorStr = border.color;
            } else {
                borderColorStr = null;
            }
            long buttonBorderColor = ColorParsing.parseColor(WidgetRenderers.titleColor, borderColorStr);
            String textColorStr = buttonStyle != null ? buttonStyle.textColor : null;
            long buttonTextColor = ColorParsing.parseColor(WidgetRenderers.captionColor, textColorStr);
            // The corner radius uses the parsed size preset only when it is strictly positive;
            // otherwise, and whenever the style or radius is absent, it is 6.
            float buttonRadius;
            if (buttonStyle != null) {
                SizePreset radius = buttonStyle.radius;
                if (radius != null) {
                    float measured = ComposeUtilsKt.parseSizePreset(radius);
                    Float positiveRadius = measured;
                    if (!(measured > 0.0F)) {
                        positiveRadius = null;
                    }
                    if (positiveRadius != null) {
                        buttonRadius = positiveRadius;
                    } else {
                        buttonRadius = 6.0F;
                    }
                } else {
                    buttonRadius = 6.0F;
                }
            } else {
                buttonRadius = 6.0F;
            }
            DisplayStyle display;
            FontSpec displayFont;
            String displayColorStr;
            if (styleData != null && (display = styleData.display) != null && (displayFont = display.font) != null) {
                displayColorStr = displayFont.color;
            } else {
                displayColorStr = null;
            }
            // The display text color has its own default built in place rather than a shared
            // constant.
            long displayTextColor = ColorParsing.parseColor(ClipModifier.color(4279374635L), displayColorStr);
            // The display text size uses the font size when it is strictly positive; every other
            // path, including a missing style, display or font, gives 14.5.
            long displayTextSize;
            if (styleData != null) {
                DisplayStyle sizeDisplay = styleData.display;
                if (sizeDisplay != null) {
                    FontSpec sizeFont = sizeDisplay.font;
                    if (sizeFont != null) {
                        float size = sizeFont.size;
                        Float positiveSize = size;
                        if (!(size > 0.0F)) {
                            positiveSize = null;
                        }
                        if (positiveSize != null) {
                            displayTextSize = CoroutineUtils.pack(4294967296L, positiveSize);
                        } else {
                            displayTextSize = CoroutineUtils.sizeOf(14.5);
                        }
                    } else {
                        displayTextSize = CoroutineUtils.sizeOf(14.5);
                    }
                } else {
                    displayTextSize = CoroutineUtils.sizeOf(14.5);
                }
            } else {
                displayTextSize = CoroutineUtils.sizeOf(14.5);
            }
            DisplayStyle weightDisplay;
            FontSpec weightFont;
            String weightStr;
            FontWeight displayTextWeight;
            // The display weight falls back to BOLD if the style, display, font, weight string or
            // parsed weight is missing.
            if (styleData == null || (weightDisplay = styleData.display) == null
                    || (weightFont = weightDisplay.font) == null || (weightStr = weightFont.weight) == null
                    || (displayTextWeight = FontWeightParser.parse(weightStr)) == null) {
                displayTextWeight = FontWeight.BOLD;
            }
            // Prefix and suffix text become empty strings when properties or the keys are absent.
            String prefixStr;
            if (properties != null) {
                prefixStr = Coroutines.getProperty(properties, "prefix");
            } else {
                prefixStr = null;
            }
            String prefixText = prefixStr == null ? "" : prefixStr;
            String suffixStr;
            if (properties != null) {
                suffixStr = Coroutines.getProperty(properties, "suffix");
            } else {
                suffixStr = null;
            }
            String suffixText = suffixStr == null ? "" : suffixStr;
            // Affix styles are converted with toStyle; absent ones stay null.
            AffixStyle prefixStyle;
            Style prefix;
            if (styleData != null && (prefixStyle = styleData.prefix) != null) {
                prefix = DrawModifierNode.toStyle(prefixStyle);
            } else {
                prefix = null;
            }
            AffixStyle suffixStyle;
            Style suffix;
            if (styleData != null && (suffixStyle = styleData.suffix) != null) {
                suffix = DrawModifierNode.toStyle(suffixStyle);
            } else {
                suffix = null;
            }
            // The content lambda captures the prefix and suffix with their styles, the display
            // text style, the button colors and radius, the remembered action and value, the
            // config and the whole-number flag.
            ComposableLambda3 content = ComposableLambdas.create(1695048680,
                    new LabelContent(prefixText, displayTextSize, displayTextColor, prefix,
                            displayTextWeight, buttonBorderColor, buttonRadius, suffixText, suffix,
                            buttonBgColor, buttonTextColor, onAction, currentValue, stepperConfig,
                            isWholeNumber),
                    $composer);
            TabItemStyleSerializers companion = UiElement.Companion;
            // Same preset content slot and instance bit as the other renderers.
            WidgetFrame(element, field, modifier, content, $composer,
                    $dirty & 0xe | 0xc08 | $dirty & 0x70 | $dirty & 0x380);
        } else {
            $composer.skipToGroupEnd();
        }

        ComposerScope endRestartGroup = $composer.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.block =
                    new WidgetRecomposeBlock(element, field, modifier, onValueChange, changed, 1);
        }
    }

    /**
     * Draws plain text with a given color, size and weight. Only text's change bits (0xe) are
     * forwarded to drawText; color, size and weight reach it through the style object.
     */
    public static final void renderText(String text, long color, long fontSize, FontWeight fontWeight,
                                        Composer composer, int changed) {
        ComposerImpl $composer = (ComposerImpl) composer;
        $composer.startRestartGroup(-1267918653);
        // All four parameters are compared on every call; with 0x493 and 1170 the body runs unless
        // all four read unchanged and bit 0 is clear.
        int $dirty = changed | ($composer.changed(text) ? 4 : 2) | ($composer.changed(color) ? 32 : 16)
                | ($composer.changed(fontSize) ? 256 : 128) | ($composer.changed(fontWeight) ? 2048 : 1024);
        if ($composer.shouldExecute($dirty & 1, ($dirty & 0x493) != 1170)) {
            // The style object is rebuilt each time the body runs, from color, size and weight;
            // its other arguments are zero or null.
            ChartColors textStyle = new ChartColors(color, fontSize, fontWeight, null, 0L, 0L, 0, 0L,
                    null, 16777208);
            TextComposable.drawText(text, null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0,
                    0, null, textStyle, $composer, $dirty & 0xe, 0, 131070);
        } else {
            $composer.skipToGroupEnd();
        }

        // The rerun block keeps the text, the color, the size, the weight and the original changed
        // value.
        ComposerScope endRestartGroup = $composer.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.block =
                    new TableSectionLambda(text, color, fontSize, fontWeight, changed, 0);
        }
    }

    /**
     * Draws a square indicator of size iconSize, with a transparent rounded background and an
     * outline shape of width strokeWidth in the given color.
     */
    public static final void renderIndicator(long color, Composer composer, int changed) {
        ComposerImpl $composer = (ComposerImpl) composer;
        $composer.startRestartGroup(-245614516);
        // There is one parameter, so ($dirty & 3) != 2 runs the body unless color reads unchanged
        // and bit 0 is clear.
        int $dirty = ($composer.changed(color) ? 4 : 2) | changed;
        if ($composer.shouldExecute($dirty & 1, ($dirty & 3) != 2)) {
            Modifier2 modifier = SizeModifiers.size(ModifierCompanion.INSTANCE, iconSize);
            long transparent = ColorValue.TRANSPARENT;
            CornerRadius2 roundRect = CornerRadius.ROUNDED;
            Modifier2 modifier2 = ClipModifier.background(modifier, transparent, roundRect);
            // The outline shape is built from the sized, backgrounded modifier and the same
            // rounded shape, then drawn with drawLayout.
            LayoutPolicies.drawLayout(ShapeFactory.createShape(strokeWidth, color, modifier2, roundRect),
                    $composer, 0);
        } else {
            $composer.skipToGroupEnd();
        }

        ComposerScope endRestartGroup = $composer.endRestartGroup();
        if (endRestartGroup != null) {
            // The rerun block keeps the color and the original changed value.
            endRestartGroup.block = new IndicatorRenderLambda(changed, 1, color);
        }
    }

    /**
     * Draws a toggle box that fills the width fraction and is then set to smallSpacing wide; its
     * drawing comes from a remembered ProgressArcDrawer built from segment, color and textColor.
     */
    public static final void renderChip(ModifierChain segment, long color, long textColor,
                                        Composer composer, int changed) {
        ComposerImpl $composer = (ComposerImpl) composer;
        $composer.startRestartGroup(-1244070180);
        int $dirty;
        // segment follows the same rule as element elsewhere: bit 8 selects an instance
        // comparison.
        if ((changed & 6) == 0) {
            $dirty = (((changed & 8) == 0 ? $composer.changed(segment) : $composer.changedInstance(segment)) ? 4 : 2)
                    | changed;
        } else {
            $dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            $dirty |= $composer.changed(color) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            $dirty |= $composer.changed(textColor) ? 256 : 128;
        }
        int unchanged = 0;
        // There are three slots, so 0x93 masks their low bits plus bit 0, and 146 (2+16+128) is
        // the all-unchanged pattern.
        if ($composer.shouldExecute($dirty & 1, ($dirty & 0x93) != 146)) {
            Modifier2 modifier = SizeModifiers.width(
                    SizeModifiers.fillFraction(ModifierCompanion.INSTANCE, 1.0F), smallSpacing);
            // textColor invalidates the drawer when its slot reads 256 (changed).
            int textColorChanged = ($dirty & 0x380) == 256 ? 1 : 0;
            // segment invalidates it when its slot reads 4 or, with the instance bit 8 set, when
            // changedInstance reports a new object; color invalidates it when its slot reads 32.
            int invalid = (($dirty & 0xe) != 4 && (($dirty & 8) == 0 || !$composer.changedInstance(segment)) ? 0 : 1)
                    | textColorChanged | (($dirty & 0x70) == 32 ? 1 : unchanged);
            Object localValue = $composer.rememberedValue();
            // A new drawer is built on first composition or when any of the three inputs changed,
            // then stored so later runs reuse it.
            if (invalid != 0 || localValue == ComposerCompanion.EMPTY) {
                ProgressArcDrawer drawer = new ProgressArcDrawer(textColor, segment, color);
                $composer.updateRememberedValue(drawer);
                localValue = drawer;
            }
            // The remembered drawer is passed to ToggleBox as its callback.
            ResultKt.ToggleBox(modifier, (Callback1) localValue, $composer, 6);
        } else {
            $composer.skipToGroupEnd();
        }

        ComposerScope endRestartGroup = $composer.endRestartGroup();
        if (endRestartGroup != null) {
            // The rerun block keeps the segment, both colors and the original changed value.
            endRestartGroup.block = new ContentRenderLambda(segment, color, textColor, changed);
        }
    }

    /**
     * Draws text centered in a clickable circle of size 36 with the given background color; the
     * text uses size 18 and the default weight.
     */
    public static final void renderHeaderText(String text, long backgroundColor, long textColor,
                                              Callback0 onClick, Composer composer, int changed) {
        ComposerImpl $composer = (ComposerImpl) composer;
        $composer.startRestartGroup(1986756464);
        int $dirty = changed | ($composer.changed(text) ? 4 : 2) | ($composer.changed(backgroundColor) ? 32 : 16)
                | ($composer.changed(textColor) ? 256 : 128) | ($composer.changedInstance(onClick) ? 2048 : 1024);
        if ($composer.shouldExecute($dirty & 1, ($dirty & 0x493) != 1170)) {
            // The modifier chain is applied in this order: size 36, circular background, then
            // clickable with onClick.
            Modifier2 modifier = ButtonUtils.clickable(15, onClick,
                    ClipModifier.background(SizeModifiers.size(ModifierCompanion.INSTANCE, 36.0F),
                            backgroundColor, RoundedCornerShape.CircleShape),
                    null, false);
            // Center alignment places the text in the middle of the circle.
            MeasurePolicy boxMeasurePolicy = LayoutPolicies.measurePolicy(AlignmentCompanion.CENTER_ALIGN, false);
            int compositeKeyHash = Long.hashCode($composer.compositeKeyHash);
            CompositionContext localScope = $composer.currentCompositionLocalScope();
            Modifier2 boxModifier = ComposeUtils.applyModifier($composer, modifier);
            ApplierProps.applier.getClass();
            $composer.startNode();
            if ($composer.inserting) {
                $composer.createNode(ComposeConstants.NODE_FACTORY);
            } else {
                $composer.useNode();
            }
            Utils.emitIfChanged($composer, ComposeNodeFactories.setMeasurePolicy, boxMeasurePolicy);
            Utils.emitIfChanged($composer, ComposeNodeFactories.setCompositionLocalMap, localScope);
            // The key hash is boxed and written through emitIfChanged, then committed; the other
            // node builders in this class use updateCompositeKeyHash instead.
            Integer keyHash = compositeKeyHash;
            Utils.emitIfChanged($composer, ComposeNodeFactories.setCompositeKeyHash, keyHash);
            Utils.commitKeyHash($composer);
            Utils.emitIfChanged($composer, ComposeNodeFactories.setModifier, boxModifier);
            TextComposable.drawText(text, null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0,
                    0, null,
                    new ChartColors(textColor, CoroutineUtils.sizeOf(18), FontWeight.DEFAULT, null, 0L, 0L, 0, 0L,
                            null, 16777208),
                    $composer, $dirty & 0xe, 0, 131070);
            // Closes the single node opened by startNode.
            $composer.endGroup(true);
        } else {
            $composer.skipToGroupEnd();
        }

        ComposerScope endRestartGroup = $composer.endRestartGroup();
        if (endRestartGroup != null) {
            // The rerun block keeps the text, both colors, the click callback and the original
            // changed value.
            endRestartGroup.block =
                    new TableSectionLambda(text, backgroundColor, textColor, onClick, changed, 1);
        }
    }

    /**
     * Formats a widget value. Whole-number mode prints the rounded value; otherwise the value is
     * scaled by 100, rounded and scaled back, so 3.14159 becomes round(314.159) / 100 = 3.14.
     */
    public static final String formatValue(float value, boolean isWholeNumber) {
        if (isWholeNumber) {
            return String.valueOf(FloatRounding.round(value));
        }
        // Keep two decimal places for fractional values
        return String.valueOf(FloatRounding.round(value * 100.0F) / 100.0F);
    }
}
