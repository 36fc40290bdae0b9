/*
 * Draws a detail section whose header label and title come from the container's selected item.
 * Below the header it shows either a bordered picker row or, once a selection exists, a bordered
 * item list with a round clear button. Tapping the picker row uses a callback bound to a
 * remembered visibility flag, and while that flag is true RenderActionBar shows a dialog. The
 * dialog's confirm and dismiss callbacks are bound to the selection and visibility states that
 * RenderDetailSection remembers. Each render method opens a restart group, computes change bits
 * for its arguments, may skip its body when nothing changed, and hands a restart block to the
 * scope. toSmoothPath separately turns a list of packed points into a curved path.
 */
package unnamed;

import java.util.List;
import java.util.Objects;

public abstract class ItemDetailScreens {

    /**
     * Shared colour values; the two raw ARGB longs go through ColorConversions.fromArgb.
     */
    public static final long HeaderColor = ColorValues.defaultColor;
    public static final long SurfaceColor = ColorConversions.fromArgb(4293191405L);
    public static final long AccentColor = ColorConversions.fromArgb(4293870660L);

    /**
     * Renders the whole section for container. n carries the caller's flags, and bit 8 of n
     * chooses instance comparison over value comparison when checking whether container changed.
     */
    public static final void RenderDetailSection(DetailSection container, UiComposer composer, int n) {
        UiComposerImpl composerImpl = (UiComposerImpl) composer;
        composerImpl.startRestartGroup(-835029796);
        // Sets 4 when container changed and 2 when it did not; for example, n=0 with an unchanged
        // container gives dirty=2.
        int dirty = n | (((n & 8) == 0 ? composerImpl.changed(container) : composerImpl.changedInstance(container)) ? 4 : 2);
        // With dirty=2 the low two bits equal 2, so the body may be skipped and the composer jumps
        // to the group end; a changed container (4) makes the body run.
        if (composerImpl.shouldExecute(dirty & 1, (dirty & 3) != 2)) {
            // A null selected item sends both the label and the title to their fallbacks below.
            ItemInfo item = container.model.header.selectedItem;
            String label;
            if (item != null) {
                label = ItemLabels.describe(item);
            } else {
                label = null;
            }
            // Using an empty string instead of null lets the length checks below decide whether
            // the header text appears and which text the icon description uses.
            String dropLabel = label == null ? "" : label;
            String title;
            if (item != null) {
                title = item.title;
            } else {
                title = null;
            }
            // The two branches open replace groups with different keys, which keeps the slots of
            // the resource lookup apart from the plain-title case; the following end closes
            // whichever group was opened.
            if (title == null) {
                composerImpl.startReplaceGroup(695257996);
                title = StringResources.resolve((StringResourceKey) StringKeys.defaultTitle.getValue(), composerImpl);
            } else {
                composerImpl.startReplaceGroup(695257345);
            }
            composerImpl.end(false);
            // The four dialog strings are resolved on every run of the body, whether or not the
            // dialog is currently shown.
            String dialogTitle = StringResources.resolve((StringResourceKey) StringKeys.dialogTitle.getValue(), composerImpl);
            String dialogMessage = StringResources.resolve((StringResourceKey) StringKeys.dialogMessage.getValue(), composerImpl);
            String dialogConfirm = StringResources.resolve((StringResourceKey) StringKeys.dialogConfirm.getValue(), composerImpl);
            String dialogHint = StringResources.resolve((StringResourceKey) StringKeys.dialogHint.getValue(), composerImpl);
            // The empty marker signals that no value has been stored in this slot yet, so the
            // state is created and stored once. The selection state starts as null and is then
            // reused on later recompositions.
            Object selectionValue = composerImpl.rememberedValue();
            EmptyValue empty = ComposerValues.empty;
            if (selectionValue == empty) {
                selectionValue = StateFactory.create(null);
                composerImpl.updateRememberedValue(selectionValue);
            }
            // Each rememberedValue and updateRememberedValue pair takes the next slot in call
            // order, so these remember blocks must keep the same order on every run.
            ObservableState selectedItems = (ObservableState) selectionValue;
            // Dialog visibility starts as false, so no dialog is shown on first composition.
            Object dialogValue = composerImpl.rememberedValue();
            if (dialogValue == empty) {
                dialogValue = StateFactory.create(Boolean.FALSE);
                composerImpl.updateRememberedValue(dialogValue);
            }
            ObservableState dialogVisible = (ObservableState) dialogValue;
            // The column node for the section is created while the composer is inserting and
            // reused otherwise. It then receives its measure policy, local values, composite hash
            // and modifier.
            UiModifier sectionModifier = SectionWidgets.sectionModifier(container, null, null, null, null, composerImpl, 127);
            ColumnPolicy columnPolicy = ColumnPolicies.create(Arrangements.top, Alignments.start, composerImpl, 0);
            int hash = Long.hashCode(composerImpl.compoundKeyHash);
            LocalValues localValues = composerImpl.currentLocalValues();
            UiModifier columnModifier = ModifierMaterializer.materialize(composerImpl, sectionModifier);
            composerImpl.startReusableNode();
            NodeConstructor constructor = NodeConstructors.layoutNode;
            if (composerImpl.inserting) {
                composerImpl.createNode(constructor);
            } else {
                composerImpl.useNode();
            }
            NodeProperty measurePolicy = NodeProperties.measurePolicy;
            NodeUpdater.set(composerImpl, measurePolicy, columnPolicy);
            NodeProperty localValuesProperty = NodeProperties.localValues;
            NodeUpdater.set(composerImpl, localValuesProperty, localValues);
            NodeProperty hashProperty = NodeProperties.compositeHash;
            NodeUpdater.set(composerImpl, hashProperty, Integer.valueOf(hash));
            NodeUpdater.commitHash(composerImpl);
            NodeProperty modifierProperty = NodeProperties.modifier;
            NodeUpdater.set(composerImpl, modifierProperty, columnModifier);
            EmptyModifier root = EmptyModifier.instance;
            // header label, only when the selected item has one
            if (dropLabel.length() > 0) {
                composerImpl.startReplaceGroup(92646532);
                TextViews.text(dropLabel, null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                        new TextStyleSpec(Palette.headerText, TextUnits.sp(14), FontWeights.header, null, 0L, 0L, 0, 0L, null, 16777208), composerImpl, 0, 0, 131070);
                // Adds an 8-unit gap between the header label and the picker or list below it.
                LayoutHelpers.verticalSpacer(root, 8.0F, composerImpl, false);
                composerImpl.end(false);
            } else {
                composerImpl.startReplaceGroup(92946364);
                composerImpl.end(false);
            }

            // A non-null selection replaces the picker row with the item list. requireNonNull
            // checks the value, which is read a second time from the state.
            if ((List) selectedItems.getValue() != null) {
                composerImpl.startReplaceGroup(92990446);
                List value = (List) selectedItems.getValue();
                Objects.requireNonNull(value);
                Object clearValue = composerImpl.rememberedValue();
                if (clearValue == empty) {
                    // The callback bound to the selection state is remembered once, so the same
                    // instance is passed as onClear on each recomposition.
                    clearValue = new StateCallback(selectedItems, 6);
                    composerImpl.updateRememberedValue(clearValue);
                }
                // 48 becomes RenderItemList's n; its bit 16 is one of the conditions that lets
                // that method skip when items is unchanged.
                RenderItemList(value, (Callback0) clearValue, composerImpl, 48);
                composerImpl.end(false);
            } else {
                composerImpl.startReplaceGroup(93237609);
                // Builds a full-width box with a 1-unit outline, clipped to 12-unit rounded
                // corners, made clickable and given padding values of 16 and 14.
                UiModifier containerWithSize = Sizes.fillWidth(root, 1.0F);
                UiModifier bordered = Clipping.clip(Borders.border(1.0F, Palette.outline, containerWithSize, CornerShapes.rounded(12.0F)), CornerShapes.rounded(12.0F));
                Object openValue = composerImpl.rememberedValue();
                if (openValue == empty) {
                    // A remembered callback bound to dialogVisible is what a click on this box
                    // runs.
                    openValue = new StateCallback(dialogVisible, 7);
                    composerImpl.updateRememberedValue(openValue);
                }
                UiModifier boxModifier = Paddings.symmetric(Clickables.clickable(15, (Callback0) openValue, bordered, null, false), 16.0F, 14.0F);
                BoxPolicy boxPolicy = BoxPolicies.create(Alignments.topStart, false);
                int boxHash = Long.hashCode(composerImpl.compoundKeyHash);
                LocalValues boxLocals = composerImpl.currentLocalValues();
                UiModifier boxNodeModifier = ModifierMaterializer.materialize(composerImpl, boxModifier);
                composerImpl.startReusableNode();
                if (composerImpl.inserting) {
                    composerImpl.createNode(constructor);
                } else {
                    composerImpl.useNode();
                }
                NodeUpdater.set(composerImpl, measurePolicy, boxPolicy);
                NodeUpdater.set(composerImpl, localValuesProperty, boxLocals);
                NodeHashes.set(boxHash, composerImpl, hashProperty, composerImpl);
                NodeUpdater.set(composerImpl, modifierProperty, boxNodeModifier);
                // Inside the box, a full-width row centres its children vertically. The title
                // takes the remaining width through weight 1 and is followed by a 12-unit space
                // and a 20-unit selector icon.
                UiModifier rowWidth = Sizes.fillWidth(root, 1.0F);
                VerticalAlign centerVertically = Alignments.centerVertically;
                RowPolicy rowPolicy = RowPolicies.create(Arrangements.start, centerVertically, composerImpl, 48);
                int rowHash = Long.hashCode(composerImpl.compoundKeyHash);
                LocalValues rowLocals = composerImpl.currentLocalValues();
                UiModifier rowNodeModifier = ModifierMaterializer.materialize(composerImpl, rowWidth);
                composerImpl.startReusableNode();
                if (composerImpl.inserting) {
                    composerImpl.createNode(constructor);
                } else {
                    composerImpl.useNode();
                }
                NodeUpdater.set(composerImpl, measurePolicy, rowPolicy);
                NodeUpdater.set(composerImpl, localValuesProperty, rowLocals);
                NodeHashes.set(rowHash, composerImpl, hashProperty, composerImpl);
                TextViews.text(title, LayoutHelpers.weightedModifier(composerImpl, rowNodeModifier, modifierProperty, 1.0F, true), 0L, 0L, null, null, 0L, null, null, 0L, 2, false, 1, 0, null,
                        new TextStyleSpec(Palette.bodyText, TextUnits.sp(16), null, null, 0L, 0L, 0, 0L, null, 16777212), composerImpl, 0, 24960, 110588);
                Spacers.space(composerImpl, Sizes.width(root, 12.0F));
                // The icon description falls back to the title when the selected item has no
                // label.
                IconViews.icon(PainterLoader.load((VectorImage) IconSet.selector.getValue(), composerImpl, 0), dropLabel.length() == 0 ? title : dropLabel, Sizes.size(root, 20.0F), Palette.iconTint, composerImpl, 384,
                        0);
                // Closes the row node and then the box node; the column node is closed after this
                // branch.
                GroupEnds.endNodes(composerImpl, true, true, false);
            }
            // Closes the column node that was opened before the header.
            composerImpl.end(true);

            // The dialog is composed only while dialogVisible holds true; the hidden case opens an
            // empty group under its own key.
            if ((Boolean) dialogVisible.getValue()) {
                composerImpl.startReplaceGroup(80679435);
                Object confirmValue = composerImpl.rememberedValue();
                if (confirmValue == empty) {
                    // The confirm callback is bound to both the selection and the visibility
                    // states, and the dismiss callback to visibility alone. Each is remembered on
                    // first composition.
                    confirmValue = new StatePairCallback(selectedItems, dialogVisible, 12);
                    composerImpl.updateRememberedValue(confirmValue);
                }
                Callback1 onConfirm = (Callback1) confirmValue;
                Object dismissValue = composerImpl.rememberedValue();
                if (dismissValue == empty) {
                    dismissValue = new StateCallback(dialogVisible, 8);
                    composerImpl.updateRememberedValue(dismissValue);
                }
                RenderActionBar(dialogTitle, dialogMessage, dialogConfirm, dialogHint, onConfirm, (Callback0) dismissValue, composerImpl, 221184);
                composerImpl.end(false);
            } else {
                composerImpl.startReplaceGroup(81012902);
                composerImpl.end(false);
            }
        } else {
            // Nothing changed and nothing forced a run, so the earlier output is kept as it is.
            composerImpl.skipToGroupEnd();
        }

        // A non-null scope receives a block that holds the same container and flags for a later
        // re-run.
        RestartScope scope = composerImpl.endRestartGroup();
        if (scope != null) {
            scope.block = new SectionRestart(container, n, 16);
        }
    }

    /**
     * Draws items in a bordered box of fixed 140-unit height with 12-unit padding. A 24-unit
     * circular button is aligned to a corner, and its click callback wraps onClear.
     */
    public static final void RenderItemList(List items, Callback0 onClear, UiComposer composer, int n) {
        UiComposerImpl composerImpl = (UiComposerImpl) composer;
        composerImpl.startRestartGroup(16498609);
        // Only items is compared here; onClear adds no change bit of its own.
        int dirty = (composerImpl.changed(items) ? 4 : 2) | n;
        // dirty & 0x13 equals 18 when items is unchanged (2) and the caller set bit 16. For
        // example, n=48 with unchanged items gives 50 & 19 = 18, which allows a skip.
        if (composerImpl.shouldExecute(dirty & 1, (dirty & 0x13) != 18)) {
            EmptyModifier root = EmptyModifier.instance;
            UiModifier containerWithSize = Sizes.fillWidth(root, 1.0F);
            UiModifier bordered = Clipping.clip(Borders.border(1.0F, Palette.outline, containerWithSize, CornerShapes.rounded(12.0F)), CornerShapes.rounded(12.0F));
            BoxPolicy policy = BoxPolicies.create(Alignments.topStart, false);
            int hash = Long.hashCode(composerImpl.compoundKeyHash);
            LocalValues localValues = composerImpl.currentLocalValues();
            UiModifier boxModifier = ModifierMaterializer.materialize(composerImpl, bordered);
            composerImpl.startReusableNode();
            NodeConstructor constructor = NodeConstructors.layoutNode;
            if (composerImpl.inserting) {
                composerImpl.createNode(constructor);
            } else {
                composerImpl.useNode();
            }
            NodeProperty measurePolicy = NodeProperties.measurePolicy;
            NodeUpdater.set(composerImpl, measurePolicy, policy);
            NodeProperty localValuesProperty = NodeProperties.localValues;
            NodeUpdater.set(composerImpl, localValuesProperty, localValues);
            NodeProperty hashProperty = NodeProperties.compositeHash;
            NodeUpdater.set(composerImpl, hashProperty, Integer.valueOf(hash));
            NodeUpdater.commitHash(composerImpl);
            NodeProperty modifierProperty = NodeProperties.modifier;
            NodeUpdater.set(composerImpl, modifierProperty, boxModifier);
            UiModifier listModifier = Paddings.all(Sizes.height(Sizes.fillWidth(root, 1.0F), 140.0F), 12.0F);
            // Bits 2 to 4 equal 4 only when items changed. A new list therefore rebuilds the list
            // content, and otherwise the content stored in the slot is reused.
            boolean itemsChanged = (dirty & 0xe) == 4;
            Object content = composerImpl.rememberedValue();
            EmptyValue empty = ComposerValues.empty;
            if (itemsChanged || content == empty) {
                content = new ListContent(3, items);
                composerImpl.updateRememberedValue(content);
            }
            SectionWidgets.itemList(listModifier, (Callback1) content, composerImpl, 6);
            BoxAlign corner = Alignments.corner;
            UiModifier buttonModifier = Clipping.clip(Sizes.size(Paddings.all(BoxAligner.instance.align(root, corner), 8.0F), 24.0F), CornerShapes.circle);
            Object clearValue = composerImpl.rememberedValue();
            if (clearValue == empty) {
                // The click callback wrapping onClear is created on first composition and stored
                // in the slot.
                clearValue = new ClickCallback(29, onClear);
                composerImpl.updateRememberedValue(clearValue);
            }
            UiModifier clickable = Clickables.clickable(15, (Callback0) clearValue, buttonModifier, null, false);
            BoxPolicy buttonPolicy = BoxPolicies.create(Alignments.center, false);
            int buttonHash = Long.hashCode(composerImpl.compoundKeyHash);
            LocalValues buttonLocals = composerImpl.currentLocalValues();
            UiModifier buttonNodeModifier = ModifierMaterializer.materialize(composerImpl, clickable);
            composerImpl.startReusableNode();
            if (composerImpl.inserting) {
                composerImpl.createNode(constructor);
            } else {
                composerImpl.useNode();
            }
            NodeUpdater.set(composerImpl, measurePolicy, buttonPolicy);
            NodeUpdater.set(composerImpl, localValuesProperty, buttonLocals);
            NodeHashes.set(buttonHash, composerImpl, hashProperty, composerImpl);
            NodeUpdater.set(composerImpl, modifierProperty, buttonNodeModifier);
            // Draws a 16-unit icon from StatsDao.closeIcon, tinted with the body text colour.
            IconViews.icon(StatsDao.closeIcon(), null, Sizes.size(root, 16.0F), Palette.bodyText, composerImpl, 432, 0);
            // The two ends close the button box and then the outer bordered box, in that order.
            composerImpl.end(true);
            composerImpl.end(true);
        } else {
            composerImpl.skipToGroupEnd();
        }

        RestartScope scope = composerImpl.endRestartGroup();
        if (scope != null) {
            // The restart block keeps items, onClear and n so the list can be run again with the
            // same arguments.
            scope.block = new ItemListRestart(items, onClear, n, 8);
        }
    }

    /**
     * Shows a dialog with title, message, confirm text and custom content that includes the hint.
     * Confirming runs a submit callback built from an input state and onConfirm, and onDismiss
     * fills both dismiss slots of Dialogs.show.
     */
    public static final void RenderActionBar(String title, String message, String confirmText, String hint, Callback1 onConfirm, Callback0 onDismiss, UiComposer composer, int n) {
        UiComposerImpl composerImpl = (UiComposerImpl) composer;
        composerImpl.startRestartGroup(1533611187);
        // Each string gets a three-bit slot: title at bits 1 to 3, message at 4 to 6, confirmText
        // at 7 to 9 and hint at 10 to 12. A changed string sets 4, 32, 256 or 2048, and an
        // unchanged one sets 2, 16, 128 or 1024.
        int dirty = n | (composerImpl.changed(title) ? 4 : 2) | (composerImpl.changed(message) ? 32 : 16) | (composerImpl.changed(confirmText) ? 256 : 128) | (composerImpl.changed(hint) ? 2048 : 1024);
        // Mask 0x12493 expects the four unchanged bits plus bits 0x2000 and 0x10000 from n. The
        // detail section passes 221184 (0x36000), so with all strings unchanged dirty & mask
        // equals 0x12492 and the body may be skipped.
        if (composerImpl.shouldExecute(dirty & 1, (0x12493 & dirty) != 74898)) {
            // Two input states and a packed position starting at 0 are remembered for the dialog
            // content; the order in which they are created fixes the slot each one occupies.
            Object submitInputValue = composerImpl.rememberedValue();
            EmptyValue empty = ComposerValues.empty;
            if (submitInputValue == empty) {
                submitInputValue = new InputState();
                composerImpl.updateRememberedValue(submitInputValue);
            }
            InputState submitInput = (InputState) submitInputValue;
            Object extraInputValue = composerImpl.rememberedValue();
            if (extraInputValue == empty) {
                extraInputValue = new InputState();
                composerImpl.updateRememberedValue(extraInputValue);
            }
            InputState extraInput = (InputState) extraInputValue;
            Object positionValue = composerImpl.rememberedValue();
            if (positionValue == empty) {
                positionValue = StateFactory.create(new PackedPosition(0L));
                composerImpl.updateRememberedValue(positionValue);
            }
            ObservableState position = (ObservableState) positionValue;
            Object submitValue = composerImpl.rememberedValue();
            if (submitValue == empty) {
                // The submit callback combines submitInput with onConfirm and is created on first
                // composition.
                submitValue = new SubmitCallback(20, submitInput, onConfirm);
                composerImpl.updateRememberedValue(submitValue);
            }
            Callback0 onSubmit = (Callback0) submitValue;
            // The content block receives the position, both input states and the hint.
            ComposableBlock content = ComposableBlocks.create(1016899394, new DialogContent(position, extraInput, submitInput, hint, 17), composerImpl);
            // Shifting by 6 moves each three-bit slot two places up, because message and
            // confirmText sit two positions later in show's parameters than they do here. Title
            // keeps its bits through dirty & 0xe. For example, a changed message (32) becomes
            // 0x800, which falls inside mask 0x1c00.
            int shifted = dirty << 6;
            Dialogs.show(title, true, onDismiss, message, confirmText, onDismiss, onSubmit, true, true, content, composerImpl,
                    shifted & 0xe000 | (dirty & 0xe | 0x36c001b0 | shifted & 0x1c00) | 0x30000, 0);
        } else {
            composerImpl.skipToGroupEnd();
        }

        RestartScope scope = composerImpl.endRestartGroup();
        if (scope != null) {
            // The restart block captures all six arguments and n so the dialog can be re-run
            // unchanged.
            scope.block = new DialogRestart(title, message, confirmText, hint, onConfirm, onDismiss, n, 11);
        }
    }

    // quadratic segments through the midpoints of consecutive points
    public static final CurvePath toSmoothPath(List points) {
        // Each point packs x in the high 32 bits and y in the low 32 bits as raw float bits. An
        // empty list returns an empty path.
        CurvePath path = CurvePaths.create();
        if (!points.isEmpty()) {
            path.moveTo(Float.intBitsToFloat((int) (((PointValue) Lists.first(points)).packed >> 32)),
                    Float.intBitsToFloat((int) (((PointValue) Lists.first(points)).packed & 0xffffffffL)));
            int size = points.size();
            int i = 1;
            // A single point yields only the moveTo.
            if (size != 1) {
                int count = points.size();
                // For each point, the previous point is the control and the midpoint to the
                // current point is the end. For example, (0,0),(2,2),(4,0) gives quadTo
                // (0,0)->(1,1) and then quadTo (2,2)->(3,1).
                for (; i < count; i++) {
                    int previous = i - 1;
                    float previousX = Float.intBitsToFloat((int) (((PointValue) points.get(previous)).packed >> 32));
                    float midX = (Float.intBitsToFloat((int) (((PointValue) points.get(i)).packed >> 32)) + previousX) / 2.0F;
                    float previousY = Float.intBitsToFloat((int) (((PointValue) points.get(previous)).packed & 0xffffffffL));
                    float midY = (Float.intBitsToFloat((int) (((PointValue) points.get(i)).packed & 0xffffffffL)) + previousY)
                            / 2.0F;
                    long midpoint = (long) Float.floatToRawIntBits(midX) << 32 | Float.floatToRawIntBits(midY) & 0xffffffffL;
                    float controlX = Float.intBitsToFloat((int) (((PointValue) points.get(previous)).packed >> 32));
                    float controlY = Float.intBitsToFloat((int) (((PointValue) points.get(previous)).packed & 0xffffffffL));
                    float endX = Float.intBitsToFloat((int) (midpoint >> 32));
                    float endY = Float.intBitsToFloat((int) (midpoint & 0xffffffffL));
                    path.nativePath.quadTo(controlX, controlY, endX, endY);
                }
                // The loop stops at midpoints, so a final straight line reaches the last point
                // exactly, (4,0) in the example.
                long last = ((PointValue) Lists.last(points)).packed;
                path.lineTo(Float.intBitsToFloat((int) (last >> 32)), Float.intBitsToFloat((int) (last & 0xffffffffL)));
                return path;
            }
        }
        return path;
    }

}
