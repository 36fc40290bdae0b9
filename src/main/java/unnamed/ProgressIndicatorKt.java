/*
 * Composable UI for a bordered, scrollable column of selectable rows styled by ProgressStyle.
 * ContentBoxWithHandler fills in a default modifier and defaultStyle, wraps the caller's content
 * function in a composable lambda and passes it to ContentBox. ContentBox emits a column node and
 * runs the content inside it. SelectableLabelRow emits one row with an optional icon and a
 * weighted text label, colored by whether it is selected. Each function records its parameters'
 * change bits so an unchanged call can skip its body, and each registers a restart block holding
 * the same arguments.
 */
package unnamed;

public abstract class ProgressIndicatorKt {
    public static final ProgressStyle defaultStyle;

    static {
        // Built once at class load from Color2.Default, Color2.Foreground twice and Foreground at
        // 0.38 alpha twice, in the order ProgressStyle's constructor takes them.
        Palette palette = PaletteDefaults.palette;
        long contentColor = Color2.Foreground;
        defaultStyle = new ProgressStyle(Color2.Default, contentColor, contentColor, Color2.withAlpha(contentColor, 0.38f), Color2.withAlpha(contentColor, 0.38f));
    }

    public static final void ContentBox(ProgressStyle style, Modifier2 modifier, ComposableLambda3 content, Composer composer, int changed) {
        ComposerImpl startRestartGroup = (ComposerImpl) composer;
        startRestartGroup.startGroup(-527864079);
        int $dirty;
        // Each parameter owns three bits of changed, starting at bit 1. When the caller left a
        // slot empty, changed() or changedInstance() fills it with 4 (changed) or 2 (unchanged),
        // shifted into the slot. Style, modifier and content use 6, 48 and 384 as their slot masks
        // for this test.
        if ((changed & 6) == 0) {
            $dirty = (startRestartGroup.changed(style) ? 4 : 2) | changed;
        } else {
            $dirty = changed;
        }
        if ((changed & 48) == 0) {
            $dirty |= startRestartGroup.changed(modifier) ? 32 : 16;
        }
        if ((changed & 384) == 0) {
            $dirty |= startRestartGroup.changedInstance(content) ? 256 : 128;
        }
        // Mask 147 selects bit 0 and the 2-bit of each slot. The result equals 146 only when all
        // three arguments are reported unchanged and bit 0 is clear; that passes false and lets
        // the body be skipped. Example: slots holding 2, 16 and 128 sum to 146.
        if (startRestartGroup.shouldExecute($dirty & 1, ($dirty & 147) != 146)) {
            LayoutContext shape = ComponentDefaults.defaultShape;
            Modifier2 then = UiUtils.scrollable(DragCallback.padding(CoroutineLauncher.height(BackgroundModifiers.background(DiagnosticLogs.border(modifier, 3.0f, CornerRadius.of(4.0f), false, 0L, 0L, 28), style.containerColor, ShapeDefaults.rectangle), IntrinsicSize.Max), 0.0f, ComponentDefaults.verticalPadding, 1), UiUtils.rememberStyle(startRestartGroup), true);
            // Moves content's three change bits up one slot (7168 masks bits 10 to 12). They are
            // shifted down again below, so content receives them as the bits of its second
            // argument.
            int contentDirty = $dirty << 3 & 7168;
            ColumnLayoutMeasurePolicy component11 = ComposeStateDefaults.rememberPair(Arrangement.Top, ComposeHelpers.VERTICAL_TOP, startRestartGroup, 0);
            int hashCode = Long.hashCode(startRestartGroup.compositionKey);
            PersistentMap currentCompositionLocalScope = startRestartGroup.currentCompositionLocalScope();
            Modifier2 materialize = ComposeUtils.materialize(startRestartGroup, then);
            ApplierProps.Companion.getClass();
            // The node is created on first composition and reused afterwards. Measure policy,
            // composition locals, key hash and modifier are set after the node exists and before
            // content runs, so the children that content emits attach to this column.
            startRestartGroup.startReusableNode();
            if (startRestartGroup.inserting) {
                startRestartGroup.createNode(LayoutNodeFactory.CONSTRUCTOR);
            } else {
                startRestartGroup.useNode();
            }
            Utils.emitIfChanged(startRestartGroup, ComposeNodeFactories.setMeasurePolicy, component11);
            Utils.emitIfChanged(startRestartGroup, ComposeNodeFactories.setDensity, currentCompositionLocalScope);
            Integer it = hashCode;
            Utils.emitIfChanged(startRestartGroup, ComposeNodeFactories.setCompositeKeyHash, it);
            Utils.emitUnit(startRestartGroup);
            Utils.emitIfChanged(startRestartGroup, ComposeNodeFactories.setModifier, materialize);
            // The constant 6 fills content's first slot, so content runs no change test on
            // FullWeightModifiers.instance, and the shifted bits land in its second slot.
            content.invoke(FullWeightModifiers.instance, startRestartGroup, Integer.valueOf(contentDirty >> 6 & 112 | 6));
            startRestartGroup.end(true);
        } else {
            // skipToGroupEnd emits nothing new and leaves the group's earlier output in place.
            startRestartGroup.skipToGroupEnd();
        }
        RecomposeScope endRestartGroup = startRestartGroup.endRestartGroup();
        if (endRestartGroup != null) {
            // The restart block keeps the original changed mask rather than $dirty, so a restarted
            // call runs the change tests again.
            endRestartGroup.block = new SelectableLabelRow(style, modifier, content, changed, 18);
        }
    }

    public static final void ContentBoxWithHandler(Modifier2 modifier, ProgressStyle style, UnaryFunction content, Composer composer, int changed, int defaults) {
        ComposerImpl startRestartGroup = (ComposerImpl) composer;
        startRestartGroup.startGroup(-625529233);
        // Bit 0 of defaults means modifier was omitted and bit 1 means style was; an omitted
        // parameter's slot is forced to 6 or 48, so no change test is run for it.
        int modifierDefault = defaults & 1;
        int $dirty;
        if (modifierDefault != 0) {
            $dirty = changed | 6;
        } else {
            $dirty = (startRestartGroup.changed(modifier) ? 4 : 2) | changed;
        }
        int styleDefault = defaults & 2;
        // content is always tested with changedInstance, whatever changed holds.
        int $dirty2 = (styleDefault != 0 ? $dirty | 48 : $dirty | (startRestartGroup.changed(style) ? 32 : 16)) | (startRestartGroup.changedInstance(content) ? 256 : 128);
        if (startRestartGroup.shouldExecute($dirty2 & 1, ($dirty2 & 147) != 146)) {
            // The defaults are substituted only inside the executing branch, after the skip
            // decision.
            if (modifierDefault != 0) {
                modifier = ModifierCompanion.INSTANCE;
            }
            if (styleDefault != 0) {
                style = defaultStyle;
            }
            // The mask remaps slots to ContentBox's parameter order. Style's bits move down into
            // slot 0, modifier's bits move up into slot 1, and content's slot is set to 384 so
            // ContentBox skips its own changedInstance test.
            ContentBox(style, modifier, ComposableLambdaFactory.composableLambda(-250345048, new ComposableLambdaImpl2(12, content, style), startRestartGroup), startRestartGroup, $dirty2 << 3 & 112 | ($dirty2 >> 3 & 14 | 384));
        } else {
            startRestartGroup.skipToGroupEnd();
        }
        RecomposeScope endRestartGroup = startRestartGroup.endRestartGroup();
        if (endRestartGroup != null) {
            // defaults is kept so that a restart substitutes the same omitted parameters again.
            endRestartGroup.block = new SelectableLabelRow(modifier, style, content, changed, defaults, 17);
        }
    }

    public static final void SelectableLabelRow(String labelText, boolean selected, ProgressStyle style, Modifier2 modifier, TriArgCallback iconComposable, Function0 onClick, Composer composer, int changed) {
        ComposerImpl startRestartGroup = (ComposerImpl) composer;
        startRestartGroup.startGroup(-2001167027);
        int $dirty;
        if ((changed & 6) == 0) {
            $dirty = (startRestartGroup.changed(labelText) ? 4 : 2) | changed;
        } else {
            $dirty = changed;
        }
        if ((changed & 48) == 0) {
            $dirty |= startRestartGroup.changed(selected) ? 32 : 16;
        }
        if ((changed & 384) == 0) {
            $dirty |= startRestartGroup.changed(style) ? 256 : 128;
        }
        if ((changed & 3072) == 0) {
            $dirty |= startRestartGroup.changed(modifier) ? 2048 : 1024;
        }
        if ((changed & 24576) == 0) {
            $dirty |= startRestartGroup.changedInstance(iconComposable) ? 16384 : 8192;
        }
        if ((196608 & changed) == 0) {
            $dirty |= startRestartGroup.changedInstance(onClick) ? 131072 : 65536;
        }
        // Mask 74899 selects bit 0 and the 2-bit of all six slots. It equals 74898 only when all
        // six arguments are reported unchanged, for example 2+16+128+1024+8192+65536.
        if (startRestartGroup.shouldExecute($dirty & 1, (74899 & $dirty) != 74898)) {
            LayoutContext shape = ComponentDefaults.defaultShape;
            float spacing = ComponentDefaults.smallSize;
            SpacedArrangement horizontalArrangement = new SpacedArrangement(spacing, true, new Unreachable(19));
            // The click handler is rebuilt when the selection or the callback changes
            boolean changedState = (($dirty & 112) == 32) | (($dirty & 458752) == 131072);
            // The cached ConditionalInvoker2 is replaced when selected's slot reads 32 or
            // onClick's reads 131072 (the changed code in each slot), or when nothing has been
            // remembered yet.
            Object it$iv = startRestartGroup.rememberedValue();
            if (changedState || it$iv == ComposerCompanion.Empty) {
                it$iv = new ConditionalInvoker2(selected, onClick, 0);
                startRestartGroup.updateRememberedValue(it$iv);
            }
            // selectable wraps the caller's modifier first, followed by full size at 1.0f, size
            // bounds of 112, 48, 280 and 48, and padding of spacing.
            Modifier2 then = DragCallback.padding(DpSizeBuilder.sizeIn(DpSizeBuilder.size(InsertionAdapterBase.selectable(12, (Function0) it$iv, modifier, labelText, selected), 1.0f), 112.0f, 48.0f, 280.0f, 48.0f), spacing, 0.0f, 2);
            RowLayoutMeasurePolicy component12 = EnvFactory.rememberValue(horizontalArrangement, shape, startRestartGroup, 54);
            int hashCode = Long.hashCode(startRestartGroup.compositionKey);
            PersistentMap currentCompositionLocalScope = startRestartGroup.currentCompositionLocalScope();
            Modifier2 materialize = ComposeUtils.materialize(startRestartGroup, then);
            ApplierProps.Companion.getClass();
            startRestartGroup.startReusableNode();
            boolean inserting = startRestartGroup.inserting;
            NodeConstructor constructor = LayoutNodeFactory.CONSTRUCTOR;
            if (inserting) {
                startRestartGroup.createNode(constructor);
            } else {
                startRestartGroup.useNode();
            }
            Function2 function02 = ComposeNodeFactories.setMeasurePolicy;
            Utils.emitIfChanged(startRestartGroup, function02, component12);
            Function2 function03 = ComposeNodeFactories.setDensity;
            Utils.emitIfChanged(startRestartGroup, function03, currentCompositionLocalScope);
            Integer compositeKeyHash = hashCode;
            Function2 function04 = ComposeNodeFactories.setCompositeKeyHash;
            Utils.emitIfChanged(startRestartGroup, function04, compositeKeyHash);
            Utils.emitUnit(startRestartGroup);
            Function2 function05 = ComposeNodeFactories.setModifier;
            Utils.emitIfChanged(startRestartGroup, function05, materialize);
            // Null and non-null icons use distinct group keys, so switching between them replaces
            // the group rather than reusing the other branch's slots.
            if (iconComposable == null) {
                startRestartGroup.startReplaceableGroup(-1597947094);
                startRestartGroup.end(false);
            } else {
                startRestartGroup.startReplaceableGroup(-1597947093);
                float iconPadding = ComponentDefaults.largeSize;
                Modifier2 padding = DpSizeBuilder.padding(ModifierCompanion.INSTANCE, iconPadding, 0.0f, iconPadding, iconPadding, 2);
                MeasurePolicy rememberBoxMeasurePolicy = LayoutPolicies.boxPolicy(ComposeHelpers.TOP_START, false);
                int hashCode2 = Long.hashCode(startRestartGroup.compositionKey);
                PersistentMap currentCompositionLocalScope2 = startRestartGroup.currentCompositionLocalScope();
                Modifier2 materialize2 = ComposeUtils.materialize(startRestartGroup, padding);
                startRestartGroup.startReusableNode();
                if (startRestartGroup.inserting) {
                    startRestartGroup.createNode(constructor);
                } else {
                    startRestartGroup.useNode();
                }
                Utils.emitIfChanged(startRestartGroup, function02, rememberBoxMeasurePolicy);
                Utils.emitIfChanged(startRestartGroup, function03, currentCompositionLocalScope2);
                ComposeNodeHelpers.setCompositeKeyHash(hashCode2, startRestartGroup, function04, startRestartGroup);
                Utils.emitIfChanged(startRestartGroup, function05, materialize2);
                // The icon receives the selected or unselected icon color as a Color2, with a
                // changed mask of 0.
                long iconColor = selected ? style.selectedIconColor : style.unselectedIconColor;
                iconComposable.invoke(new Color2(iconColor), startRestartGroup, 0);
                // The first end closes the box node and the second closes the replaceable group,
                // mirroring the empty group in the null branch.
                startRestartGroup.end(true);
                startRestartGroup.end(false);
            }
            long textColor = selected ? style.selectedTextColor : style.unselectedTextColor;
            MentionOnboardingHolder mentionOnboardingHolder = new MentionOnboardingHolder(textColor, ComponentDefaults.smallTextSize, ComponentDefaults.textStyle, null, ComponentDefaults.letterSpacing, 0L, ComponentDefaults.defaultLines, ComponentDefaults.largeTextSize, null, 16613240);
            // ($dirty & 14) forwards labelText's change bits, and WeightElement(1.0f, true) lets
            // the label take the row space left after the icon.
            DrawableLoader.text(labelText, new WeightElement(1.0f, true), mentionOnboardingHolder, null, 0, false, 1, 0, null, startRestartGroup, ($dirty & 14) | 1572864, 952);
            // Closes the row node opened by startReusableNode above.
            startRestartGroup.end(true);
        } else {
            startRestartGroup.skipToGroupEnd();
        }
        RecomposeScope endRestartGroup = startRestartGroup.endRestartGroup();
        if (endRestartGroup != null) {
            // Restarts with the original changed mask, as ContentBox does.
            endRestartGroup.block = new SelectableLabelBlock(labelText, selected, style, modifier, iconComposable, onClick, changed);
        }
    }
}
