/*
 * Builds the chat agent's input area as composable functions on one shared instance: attachment
 * chips, the selected-records card, the message text field, stop buttons, the voice-recording
 * visuals and the attachment menu. Each function follows the same runtime protocol. It opens a
 * restart group, folds per-parameter changed bits into a flag word, and then either runs its body
 * or skips it. Finally it stores a restart block built from its own arguments. Menu state, click
 * lambdas and constraint-layout objects live in remembered slots, so the order in which those
 * slots are read must stay the same on every run. AttachmentList calls SelectedRecordsHeader and
 * FileAttachmentItem, AttachmentToggleButton calls ConfirmationDialog, and VoiceRecordingBanner
 * wraps VoiceRecordingIndicator.
 */
package unnamed;

import android.content.Context;

import com.zoho.creator.chatagent.R;
import com.zoho.creator.ui.base.contentdescription.AutomationTestTagModifierKt;
import com.zoho.creator.ui.base.contentdescription.testidprovider.TestIdToken;

import java.util.List;
import java.util.ListIterator;
import java.util.Locale;

/**
 * Holds no state besides INSTANCE. UI state comes from the view model, from MutableState arguments
 * or from the composer's remembered slots, so every method can be called on the single shared
 * instance.
 */
public final class ChatInputComposables {
    /**
     * Shared instance that the methods themselves use for nested calls, for example from
     * AttachmentToggleButton into ConfirmationDialog and from AttachmentList into its item
     * functions.
     */
    public static final ChatInputComposables INSTANCE = new ChatInputComposables();

    /**
     * Shows the add-attachment toggle and its dropdown menu when the view model allows
     * attachments, and otherwise shows a spacer. menuExpanded is both the toggle's checked state
     * and the menu's visibility, so the caller must keep passing the same MutableState across
     * runs.
     */
    public final void AttachmentToggleButton(ChatAgentViewModel chatAgentViewModel, ChatInputActions actions, MutableState menuExpanded, Composer composer, int i2) {
        ActiveComposer activeComposer = (ActiveComposer) composer;
        activeComposer.startRestartGroup(1024552323);
        // Each tracked parameter owns a 3-bit slot in the flag word: 4 means changed and 2 means
        // unchanged. The view model sits in bits 1 to 3 and actions in bits 4 to 6. This method
        // makes no changed() check for menuExpanded, so its slot keeps whatever the caller put in
        // i2.
        int i3 = i2 | (activeComposer.changed(chatAgentViewModel) ? 4 : 2) | (activeComposer.changed(actions) ? 32 : 16);
        // Mask 0x493 (1171) keeps bit 0 plus the low bit of four slots. The result equals 1170
        // only when bit 0 is clear and every slot reads 2. Example: a new view model puts 4 in its
        // slot, the masked value becomes 1168, and the body runs; otherwise skipToGroupEnd keeps
        // the recorded content.
        if (activeComposer.shouldExecute(i3 & 1, (i3 & 0x493) != 1170)) {
            boolean showAttachmentButton = chatAgentViewModel.showAttachmentButton;
            EmptyModifier companion = EmptyModifier.INSTANCE;
            // The two branches open replace groups with different keys. Flipping
            // showAttachmentButton therefore swaps the box for a spacer instead of trying to reuse
            // the box's recorded slots.
            if (showAttachmentButton) {
                activeComposer.startReplaceGroup(-1894104060);
                // A top-start box, so the dropdown from ConfirmationDialog is laid out inside the
                // same box as the toggle icon.
                MeasurePolicy measurePolicy = LayoutPolicies.boxMeasurePolicy(ComposeHelpers.topStart, false);
                int hashCode = Long.hashCode(activeComposer.compoundKeyHash);
                PersistentCompositionLocalMap localMap = activeComposer.currentCompositionLocalMap();
                Modifier materialized = ComposedModifierKt.materializeModifier(activeComposer, companion);
                // Emits the box's layout node, creating it on first insertion and reusing it
                // afterwards. Children emitted before the matching endGroup(true) at the end of
                // this branch become the box's children.
                activeComposer.startReusableNode();
                if (activeComposer.inserting) {
                    activeComposer.createNode(UiNodeFactories.nodeConstructor);
                } else {
                    activeComposer.useNode();
                }
                NodeUpdater.set(activeComposer, NodeProperties.setMeasurePolicy, measurePolicy);
                NodeUpdater.set(activeComposer, NodeProperties.setLocalMap, localMap);
                NodeUpdater.set(activeComposer, NodeProperties.setKeyHash, hashCode);
                NodeUpdater.updateKeyHash(activeComposer);
                NodeUpdater.set(activeComposer, NodeProperties.setModifier, materialized);
                Painter painter = ResourceLoaders.painterResource(R.drawable.ic_chat_agent_add_icon, 0, activeComposer);
                // The toggle's enabled state and the clickable's enabled argument (z2) are both
                // taken from !isBusy(). A busy agent therefore greys out the icon and also ignores
                // taps.
                boolean z = !chatAgentViewModel.isBusy();
                boolean booleanValue = (Boolean) menuExpanded.getValue();
                boolean z2 = !chatAgentViewModel.isBusy();
                // Remembered with no key: the StateLambda over menuExpanded is built on the first
                // run only and reused afterwards. The next stored slot is then read for the first
                // ViewModelCallback.
                Object rememberedValue = activeComposer.rememberedValue();
                EmptyMarker empty = RememberDefaults.EMPTY;
                if (rememberedValue == empty) {
                    rememberedValue = new StateLambda(menuExpanded, 19);
                    activeComposer.updateRememberedValue(rememberedValue);
                }
                Modifier clickable = ClickModifiers.clickable(14, (NullaryFunction) rememberedValue, companion, null, z2);
                // The toggle's checked flag is read from menuExpanded on every run, so whatever
                // the remembered click lambda writes into it shows up on the next recomposition.
                LoadingComposables.INSTANCE.iconToggleButton(painter, clickable, z, booleanValue, null, 32.0F, null, activeComposer, 12779528, 80);
                // The two menu callbacks (variants 2 and 3) are rebuilt whenever a different view
                // model instance arrives, so the menu never calls into a stale view model.
                boolean changed = activeComposer.changedInstance(chatAgentViewModel);
                Object rememberedValue2 = activeComposer.rememberedValue();
                if (changed || rememberedValue2 == empty) {
                    rememberedValue2 = new ViewModelCallback(chatAgentViewModel, 2);
                    activeComposer.updateRememberedValue(rememberedValue2);
                }
                UnaryFunction unaryFunction = (UnaryFunction) rememberedValue2;
                boolean changed2 = activeComposer.changedInstance(chatAgentViewModel);
                Object rememberedValue3 = activeComposer.rememberedValue();
                if (changed2 || rememberedValue3 == empty) {
                    rememberedValue3 = new ViewModelCallback(chatAgentViewModel, 3);
                    activeComposer.updateRememberedValue(rememberedValue3);
                }
                UnaryFunction unaryFunction2 = (UnaryFunction) rememberedValue3;
                // Flag 0x6006 sets bits 1 and 2, so (i2 & 6) != 0 inside ConfirmationDialog and
                // its own changed() check of menuExpanded is skipped. i3 & 0x70 passes the actions
                // slot through unchanged, because actions sits at bits 4 to 6 in both methods.
                INSTANCE.ConfirmationDialog(menuExpanded, actions, unaryFunction, unaryFunction2, activeComposer, 0x6006 | i3 & 0x70);
                // endGroup(true) closes the box node opened above, and endGroup(false) closes the
                // replace group, in that nesting order.
                activeComposer.endGroup(true);
                activeComposer.endGroup(false);
            } else {
                activeComposer.startReplaceGroup(-1893240276);
                SpacerComposables.spacer(activeComposer, companion);
                activeComposer.endGroup(false);
            }
        } else {
            activeComposer.skipToGroupEnd();
        }
        RestartScope endRestartGroup = activeComposer.endRestartGroup();
        if (endRestartGroup != null) {
            // Runs after both the executed and the skipped path. The stored block carries the
            // original i2, not the computed i3, so a restart recomputes the changed bits from
            // scratch.
            endRestartGroup.block = new ToggleRestartBlock(this, chatAgentViewModel, actions, menuExpanded, i2, 6);
        }
    }

    /**
     * Draws one attachment chip: an icon box (a spinner while z is true), the file name with its
     * upper-cased extension below it, and a remove icon that calls function0.
     */
    public final void FileAttachmentItem(String str, boolean z, NullaryFunction function0, Composer composer, int i2) {
        ActiveComposer activeComposer = (ActiveComposer) composer;
        activeComposer.startRestartGroup(1741427385);
        int i3 = i2 | (activeComposer.changed(str) ? 4 : 2) | (activeComposer.changed(z) ? 32 : 16)
                | (activeComposer.changedInstance(function0) ? 256 : 128);
        // Mask 0x93 (147) covers bit 0 and the three parameter slots, and 146 is the all-unchanged
        // pattern. A new name, a flip of the busy flag or a new remove lambda each make the body
        // run.
        if (activeComposer.shouldExecute(i3 & 1, (i3 & 0x93) != 146)) {
            ChatAgentTheme chatAgentTheme = (ChatAgentTheme) activeComposer.consume(ThemeDefaults.localTheme);
            ColorHolder colorHolder = ((ThemeHolder) activeComposer.consume(ThemeDefaults.localThemeHolder)).styles;
            // Takes the text after the last dot and upper-cases it with Locale.ROOT, so the label
            // does not depend on the device language. For example, "q3.report.pdf" gives "PDF".
            String upperCase = StringUtils.substringAfterLast('.', str, "").toUpperCase(Locale.ROOT);
            ThemeColors themeColors = chatAgentTheme.colors;
            long cardBackground = themeColors.cardBackground;
            RoundedCornerShape cardShape = CornerRadius.rounded(8.0F);
            EmptyModifier companion = EmptyModifier.INSTANCE;
            Modifier background = ColorUtils.background(companion, cardBackground, cardShape);
            // Modifier order matters: the background and the 1dp border are drawn on the outer
            // 8dp-rounded card, and the 8dp padding comes after them. The padding therefore insets
            // the row's children inside the border rather than outside it.
            Modifier card = PaddingModifiers.padding(SharedUiUtils.border(1.0F, themeColors.cardBorder, background, CornerRadius.rounded(8.0F)), 8.0F);
            // A row with 11dp between children, top-aligned by default. The icon box and the text
            // column then override this with their own vertical centering.
            RowMeasurePolicy rowPolicy = ListUtils.rowMeasurePolicy(new SpacedArrangement(11.0F, true, new AlignmentLambda(19)), ComposeHelpers.top, activeComposer, 6);
            int hashCode = Long.hashCode(activeComposer.compoundKeyHash);
            PersistentCompositionLocalMap localMap = activeComposer.currentCompositionLocalMap();
            Modifier materialized = ComposedModifierKt.materializeModifier(activeComposer, card);
            activeComposer.startReusableNode();
            boolean inserting = activeComposer.inserting;
            // The node factory and the setters are pulled into locals because the row, the icon
            // box and the text column all emit nodes with the same four setters.
            NodeFactory constructor = UiNodeFactories.nodeConstructor;
            if (inserting) {
                activeComposer.createNode(constructor);
            } else {
                activeComposer.useNode();
            }
            NodeSetter setMeasurePolicy = NodeProperties.setMeasurePolicy;
            NodeUpdater.set(activeComposer, setMeasurePolicy, rowPolicy);
            NodeSetter setLocalMap = NodeProperties.setLocalMap;
            NodeUpdater.set(activeComposer, setLocalMap, localMap);
            NodeSetter setKeyHash = NodeProperties.setKeyHash;
            NodeUpdater.set(activeComposer, setKeyHash, hashCode);
            NodeUpdater.updateKeyHash(activeComposer);
            NodeSetter setModifier = NodeProperties.setModifier;
            NodeUpdater.set(activeComposer, setModifier, materialized);
            // A 40dp icon tile with an 8dp-rounded tinted background, centered vertically inside
            // the row.
            Modifier iconBox = ColorUtils.background(SizeModifiers.size(companion, 40.0F), themeColors.iconBackground, CornerRadius.rounded(8.0F));
            VerticalAlignment centerVertically = ComposeHelpers.centerVertically;
            Modifier alignedIconBox = ChildViews.alignVertically(centerVertically, iconBox);
            BoxAlignment center = ComposeHelpers.center;
            MeasurePolicy boxPolicy = LayoutPolicies.boxMeasurePolicy(center, false);
            int hashCode1 = Long.hashCode(activeComposer.compoundKeyHash);
            PersistentCompositionLocalMap localMap2 = activeComposer.currentCompositionLocalMap();
            Modifier materialized2 = ComposedModifierKt.materializeModifier(activeComposer, alignedIconBox);
            activeComposer.startReusableNode();
            if (activeComposer.inserting) {
                activeComposer.createNode(constructor);
            } else {
                activeComposer.useNode();
            }
            NodeUpdater.set(activeComposer, setMeasurePolicy, boxPolicy);
            NodeUpdater.set(activeComposer, setLocalMap, localMap2);
            NodeUpdateHelpers.setKeyHash(hashCode1, activeComposer, setKeyHash, activeComposer);
            NodeUpdater.set(activeComposer, setModifier, materialized2);
            // While the file is still uploading (z true), a 20dp loading indicator takes the place
            // of the file icon. The separate group keys let the two appear and disappear without
            // sharing slots.
            if (z) {
                activeComposer.startReplaceGroup(-1122711704);
                Modifier m = SizeModifiers.size(companion, 20.0F);
                LoadingComposables.INSTANCE.loadingIndicator(m, null, activeComposer, 390, 2);
                activeComposer.endGroup(false);
            } else {
                activeComposer.startReplaceGroup(-1122595578);
                AccountMapper.image(ResourceLoaders.painterResource(R.drawable.ic_chat_agent_attachment_file_icon, 0, activeComposer), null,
                        BoxChildScope.INSTANCE.align(companion, center), null, null, 0.0F, null, activeComposer, 56, 120);
                activeComposer.endGroup(false);
            }
            // Closes the icon box node. The text column that follows becomes the row's second
            // child.
            activeComposer.endGroup(true);
            SpacedArrangement columnArrangement = new SpacedArrangement(0.0F, true, new AlignmentLambda(19));
            // The column is centered vertically in the row through a row-child alignment modifier,
            // matching the icon tile.
            RowChildAlignment rowChildAlignment = new RowChildAlignment(centerVertically);
            ColumnMeasurePolicy columnPolicy = ComposeStateDefaults.columnMeasurePolicy(columnArrangement, ComposeHelpers.start, activeComposer, 6);
            int hashCode2 = Long.hashCode(activeComposer.compoundKeyHash);
            PersistentCompositionLocalMap localMap3 = activeComposer.currentCompositionLocalMap();
            Modifier materialized3 = ComposedModifierKt.materializeModifier(activeComposer, rowChildAlignment);
            activeComposer.startReusableNode();
            if (activeComposer.inserting) {
                activeComposer.createNode(constructor);
            } else {
                activeComposer.useNode();
            }
            NodeUpdater.set(activeComposer, setMeasurePolicy, columnPolicy);
            NodeUpdater.set(activeComposer, setLocalMap, localMap3);
            NodeUpdateHelpers.setKeyHash(hashCode2, activeComposer, setKeyHash, activeComposer);
            NodeUpdater.set(activeComposer, setModifier, materialized3);
            ChatTextStyle titleStyle = (ChatTextStyle) colorHolder.titleStyle;
            // i3 & 0xe forwards the str slot as the text call's first-parameter flags, so the
            // title can skip when the file name has not changed.
            TextComposables.text(str, null, themeColors.primaryText, 0L, null, null, 0L, null, null, 0L, 2, false, 1, 0, null, titleStyle,
                    activeComposer, i3 & 0xe, 24960, 110586);
            // An extension that is blank or empty shows no subtitle. The else branch still opens
            // and closes an empty group with its own key, so switching between the two states
            // replaces cleanly.
            if (!StringUtils.isBlank(upperCase)) {
                activeComposer.startReplaceGroup(1173223261);
                ChatTextStyle subtitleStyle = (ChatTextStyle) colorHolder.subtitleStyle;
                TextComposables.text(upperCase, null, themeColors.secondaryText, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, subtitleStyle,
                        activeComposer, 0, 0, 131066);
                activeComposer.endGroup(false);
            } else {
                activeComposer.startReplaceGroup(1173462147);
                activeComposer.endGroup(false);
            }
            activeComposer.endGroup(true);
            Painter removeIcon = ResourceLoaders.painterResource(R.drawable.ic_chat_agent_attachment_remove_icon, 0, activeComposer);
            // The remove icon invokes function0 directly. AttachmentList supplies an index-bound
            // lambda there, so each chip removes its own attachment.
            Modifier removeClickable = ClickModifiers.clickable(15, function0, companion, null, false);
            long removeIconTint = themeColors.removeIconTint;
            AccountMapper.image(removeIcon, null, removeClickable, null, null, 0.0F, new TintColorFilter(removeIconTint, 9), activeComposer, 56, 56);
            // Closes the row node, the outermost node of this chip.
            activeComposer.endGroup(true);
        } else {
            activeComposer.skipToGroupEnd();
        }
        RestartScope endRestartGroup = activeComposer.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.block = new ButtonRestartBlock(this, str, z, function0, i2, 2);
        }
    }

    /**
     * Lays out selected records and uploaded files in one horizontally scrolling row. It returns
     * without emitting anything when both lists are empty.
     */
    public final void AttachmentList(ChatAgentViewModel chatAgentViewModel, Modifier modifier, Composer composer, int i2) {
        ActiveComposer activeComposer = (ActiveComposer) composer;
        activeComposer.startRestartGroup(2141270755);
        int i3 = (activeComposer.changed(chatAgentViewModel) ? 4 : 2) | i2;
        // Mask 0x13 checks bit 0 and two slots. Only the view model gets a changed() check here,
        // so the modifier's slot is taken from the caller's i2 as given.
        if (activeComposer.shouldExecute(i3 & 1, (i3 & 0x13) != 18)) {
            ChoiceList selectedRecords = chatAgentViewModel.selectedRecords;
            ChoiceList attachments = chatAgentViewModel.attachments;
            boolean isEmpty = selectedRecords.isEmpty();
            boolean isEmpty2 = attachments.isEmpty();
            // When both lists are empty, the function must still close its restart group and store
            // a restart block (variant 0) before returning. Without that block it would have no
            // way to recompose once an item is added.
            if (isEmpty && isEmpty2) {
                RestartScope endRestartGroup = activeComposer.endRestartGroup();
                if (endRestartGroup != null) {
                    endRestartGroup.block = new AttachmentListRestartBlock(this, chatAgentViewModel, modifier, i2, 0);
                    return;
                }
                return;
            }
            // Applies a remembered horizontal scroll and 16dp of symmetric padding to the caller's
            // modifier. Many chips can then overflow the width without wrapping.
            Modifier scrollable = PaddingModifiers.paddingSymmetric(
                    ScrollModifiers.horizontalScroll(modifier, ScrollModifiers.rememberScrollState(activeComposer), false), 16.0F, 0.0F, 2);
            // The row spaces chips 8dp apart and centers them vertically, because the records card
            // and the file chips can differ in height.
            RowMeasurePolicy rowPolicy = ListUtils.rowMeasurePolicy(new SpacedArrangement(8.0F, true, new AlignmentLambda(19)), ComposeHelpers.centerVertically, activeComposer, 54);
            int hashCode = Long.hashCode(activeComposer.compoundKeyHash);
            PersistentCompositionLocalMap localMap = activeComposer.currentCompositionLocalMap();
            Modifier materialized = ComposedModifierKt.materializeModifier(activeComposer, scrollable);
            activeComposer.startReusableNode();
            if (activeComposer.inserting) {
                activeComposer.createNode(UiNodeFactories.nodeConstructor);
            } else {
                activeComposer.useNode();
            }
            NodeUpdater.set(activeComposer, NodeProperties.setMeasurePolicy, rowPolicy);
            NodeUpdater.set(activeComposer, NodeProperties.setLocalMap, localMap);
            NodeUpdater.set(activeComposer, NodeProperties.setKeyHash, hashCode);
            NodeUpdater.updateKeyHash(activeComposer);
            NodeUpdater.set(activeComposer, NodeProperties.setModifier, materialized);
            ChatInputComposables chatInputComposables = INSTANCE;
            // The records card always comes first, ahead of the files, in its own replace group.
            // The empty else group keeps the group structure parallel when the selection is
            // cleared.
            if (!isEmpty) {
                activeComposer.startReplaceGroup(891017433);
                // i3 & 0xe passes the view model's slot through. 0x30 fills the next slot, and
                // SelectedRecordsHeader's check (i3 & 3) != 2 does not look at that slot.
                chatInputComposables.SelectedRecordsHeader(chatAgentViewModel, activeComposer, i3 & 0xe | 0x30);
                activeComposer.endGroup(false);
            } else {
                activeComposer.startReplaceGroup(891088547);
                activeComposer.endGroup(false);
            }
            // Wraps the whole loop in one group, so the per-item remembered slots sit together
            // under a fixed key.
            activeComposer.startReplaceGroup(-802535901);
            ListIterator iterator = attachments.listIterator();
            int i5 = 0;
            while (true) {
                ListIteratorImpl listIteratorImpl = (ListIteratorImpl) iterator;
                if (!listIteratorImpl.hasNext()) {
                    break;
                }
                Object next = listIteratorImpl.next();
                // Guards the running index: after Integer.MAX_VALUE items, i5 would wrap to a
                // negative value, and the loop stops with an overflow error rather than passing a
                // negative index on.
                int i6 = i5 + 1;
                if (i5 < 0) {
                    ListUtils4.throwIndexOverflow();
                    throw null;
                }
                String fileName = ((UploadedAttachment) next).fileName;
                boolean busy = chatAgentViewModel.isBusy();
                // Each chip's remove lambda is keyed on the view model and on its index. Example:
                // removing the file at index 0 shifts the former index-1 file to i5 = 0,
                // changed(0) then differs from the stored value, and a fresh
                // IndexedViewModelLambda is built for that position.
                boolean changed = activeComposer.changedInstance(chatAgentViewModel) | activeComposer.changed(i5);
                Object rememberedValue = activeComposer.rememberedValue();
                if (changed || rememberedValue == RememberDefaults.EMPTY) {
                    rememberedValue = new IndexedViewModelLambda(chatAgentViewModel, i5, 1);
                    activeComposer.updateRememberedValue(rememberedValue);
                }
                // Busy is read from the view model for every chip, so all chips show spinners
                // together while the agent is busy.
                chatInputComposables.FileAttachmentItem(fileName, busy, (NullaryFunction) rememberedValue, activeComposer, 3072);
                i5 = i6;
            }
            activeComposer.endGroup(false);
            activeComposer.endGroup(true);
        } else {
            activeComposer.skipToGroupEnd();
        }
        RestartScope endRestartGroup2 = activeComposer.endRestartGroup();
        if (endRestartGroup2 != null) {
            endRestartGroup2.block = new AttachmentListRestartBlock(this, chatAgentViewModel, modifier, i2, 1);
        }
    }

    /**
     * Hosts the message field and its surrounding controls in a constraint layout. The remembered
     * measurer, scope, constraint set and state objects are handed both to the measure policy and
     * to the ConstraintContent lambda, which must share the same instances.
     */
    public final void MessageInputField(ChatAgentViewModel chatAgentViewModel, ChatInputActions actions, ConversationState conversationState, boolean z, Event event, UnaryFunction unaryFunction, TextRange textRange, boolean z2, UnaryFunction unaryFunction2, Modifier modifier, Composer composer, int i2) {
        ActiveComposer activeComposer = (ActiveComposer) composer;
        activeComposer.startRestartGroup(1878028144);
        int i3 = i2 | (activeComposer.changed(chatAgentViewModel) ? 4 : 2) | (activeComposer.changed(actions) ? 32 : 16)
                | (activeComposer.changed(z) ? 2048 : 1024) | (activeComposer.changed(event) ? 16384 : 8192)
                | (activeComposer.changedInstance(unaryFunction) ? 131072 : 65536) | (activeComposer.changed(textRange) ? 1048576 : 524288)
                | (activeComposer.changed(modifier) ? 536870912 : 268435456);
        // The mask covers bit 0 and the slots whose bits the caller or the changed() checks above
        // can set. Any parameter reported as changed breaks the 302588946 pattern, and the body
        // runs.
        if (activeComposer.shouldExecute(i3 & 1, (0x12092413 & i3) != 302588946)) {
            ChatAgentTheme chatAgentTheme = (ChatAgentTheme) activeComposer.consume(ThemeDefaults.localTheme);
            Object rememberedValue = activeComposer.rememberedValue();
            EmptyMarker empty = RememberDefaults.EMPTY;
            // The focus helper is created once and handed to the content lambda. InputTextField
            // attaches it as the field's focus requester, so it has to be the same object across
            // runs.
            if (rememberedValue == empty) {
                rememberedValue = new ReportListFragmentHelper();
                activeComposer.updateRememberedValue(rememberedValue);
            }
            ReportListFragmentHelper reportListFragmentHelper = (ReportListFragmentHelper) rememberedValue;
            Object rememberedValue1 = activeComposer.rememberedValue();
            if (rememberedValue1 == empty) {
                // The size-change callback wrapping unaryFunction2 is remembered with no key, so
                // it is built on the first run only. It is attached to the caller's modifier
                // before the padding, so it reports the size including the padding.
                rememberedValue1 = new SizeChangedLambda(1, unaryFunction2);
                activeComposer.updateRememberedValue(rememberedValue1);
            }
            // Adds 16, 7, 9 and 3dp of padding on the four sides through paddingEach, inside the
            // size observer.
            Modifier padded = PaddingModifiers.paddingEach(LayoutFunctions.onSizeChanged(modifier, (UnaryFunction) rememberedValue1), 16.0F, 7.0F, 9.0F, 3.0F);
            // Constraint-based layout: measurer, constraint set and remeasure state are remembered once
            activeComposer.startReplaceGroup(-1003410150);
            activeComposer.startReplaceGroup(212064437);
            activeComposer.endGroup(false);
            // The measurer is built from the screen density read at first composition and is then
            // kept. That density is what converts dp constraints into pixels.
            ScreenDensity density = (ScreenDensity) activeComposer.consume(DensityLocal.density);
            Object rememberedValue2 = activeComposer.rememberedValue();
            if (rememberedValue2 == empty) {
                rememberedValue2 = new ConstraintMeasurer(density);
                activeComposer.updateRememberedValue(rememberedValue2);
            }
            ConstraintMeasurer measurer = (ConstraintMeasurer) rememberedValue2;
            Object rememberedValue3 = activeComposer.rememberedValue();
            if (rememberedValue3 == empty) {
                rememberedValue3 = new ConstraintScope();
                activeComposer.updateRememberedValue(rememberedValue3);
            }
            ConstraintScope constraintScope = (ConstraintScope) rememberedValue3;
            Object rememberedValue4 = activeComposer.rememberedValue();
            if (rememberedValue4 == empty) {
                // constraintsChanged starts false and is shared by the measure policy and the
                // helpers callback. One side can thus signal the other that the constraint set
                // needs to be reapplied.
                rememberedValue4 = StateFactories.mutableStateOf(Boolean.FALSE);
                activeComposer.updateRememberedValue(rememberedValue4);
            }
            MutableState constraintsChanged = (MutableState) rememberedValue4;
            Object rememberedValue5 = activeComposer.rememberedValue();
            if (rememberedValue5 == empty) {
                rememberedValue5 = new InlineConstraintSet(constraintScope);
                activeComposer.updateRememberedValue(rememberedValue5);
            }
            InlineConstraintSet constraintSet = (InlineConstraintSet) rememberedValue5;
            Object rememberedValue6 = activeComposer.rememberedValue();
            if (rememberedValue6 == empty) {
                // remeasureState holds the Unit value and uses the NodeProperties.neverEqual
                // policy. It carries no data; it is passed to both the measure policy and the
                // content lambda as a signal between them.
                NodeProperties neverEqual = NodeProperties.neverEqual;
                SnapshotState snapshotState = new SnapshotState(UnitValue.INSTANCE, neverEqual);
                activeComposer.updateRememberedValue(snapshotState);
                rememberedValue6 = snapshotState;
            }
            MutableState remeasureState = (MutableState) rememberedValue6;
            // The measure policy (variant 7) is rebuilt when the measurer instance changes.
            // Because the measurer itself is remembered once, in practice this normally keeps the
            // first policy.
            boolean changed = activeComposer.changedInstance(measurer) | activeComposer.changed(257);
            Object rememberedValue7 = activeComposer.rememberedValue();
            if (changed || rememberedValue7 == empty) {
                rememberedValue7 = new ConstraintMeasurePolicyLambda(remeasureState, measurer, constraintSet, constraintsChanged, 7);
                activeComposer.updateRememberedValue(rememberedValue7);
            }
            MeasurePolicy measurePolicy = (MeasurePolicy) rememberedValue7;
            Object rememberedValue8 = activeComposer.rememberedValue();
            if (rememberedValue8 == empty) {
                rememberedValue8 = new ConstraintHelpersCallback(constraintsChanged, constraintSet, 7);
                activeComposer.updateRememberedValue(rememberedValue8);
            }
            NullaryFunction onHelpersChanged = (NullaryFunction) rememberedValue8;
            boolean changedMeasurer = activeComposer.changedInstance(measurer);
            Object rememberedValue9 = activeComposer.rememberedValue();
            if (changedMeasurer || rememberedValue9 == empty) {
                // The semantics lambda is rebuilt with the measurer, so the semantics applied to
                // the padded modifier always match the measurer in use.
                rememberedValue9 = new ConstraintSemanticsLambda(measurer, 7);
                activeComposer.updateRememberedValue(rememberedValue9);
            }
            // The content lambda is stored under a fixed key and captures the inputs (view model,
            // actions, z, event, text callback, highlight range, focus helper). Layout runs
            // through the remembered measure policy.
            LayoutFunctions.multiMeasureLayout(FlowAttachUtil.semantics(padded, false, (UnaryFunction) rememberedValue9),
                    ComposableLambdaFactory.rememberLambda(1200550679, new ConstraintContent(remeasureState, constraintScope, onHelpersChanged, chatAgentTheme,
                            chatAgentViewModel, actions, z, event, unaryFunction, textRange, reportListFragmentHelper), activeComposer),
                    measurePolicy, activeComposer, 48);
            activeComposer.endGroup(false);
        } else {
            activeComposer.skipToGroupEnd();
        }
        RestartScope endRestartGroup = activeComposer.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.block = new MessageFieldRestartBlock(this, chatAgentViewModel, actions, conversationState, z, event, unaryFunction, textRange, z2, unaryFunction2, modifier, i2);
        }
    }

    /**
     * A 42dp circular stop button for an in-progress response. When z is false it ignores taps and
     * is drawn at 40% opacity.
     */
    public final void StopResponseButton(NullaryFunction function0, boolean z, ChatAgentTheme chatAgentTheme, Composer composer, int i2) {
        ActiveComposer activeComposer = (ActiveComposer) composer;
        activeComposer.startRestartGroup(-1565030195);
        int i3 = i2 | (activeComposer.changedInstance(function0) ? 4 : 2) | (activeComposer.changed(z) ? 32 : 16)
                | (activeComposer.changed(chatAgentTheme) ? 256 : 128);
        if (activeComposer.shouldExecute(i3 & 1, (i3 & 0x93) != 146)) {
            EmptyModifier companion = EmptyModifier.INSTANCE;
            Modifier m = SizeModifiers.size(companion, 42.0F);
            RoundedCornerShape circle = CornerRadius.circle;
            // Clips to a circle before painting the background, so both the fill and the touch
            // ripple stay round.
            Modifier background = ColorUtils.backgroundWithDefaults(ClipModifiers.clip(m, circle), chatAgentTheme.colors.stopButtonBackground, circle, 4);
            // The test tag is "ai_chat_" followed by the token key. UI tests look the button up by
            // this composed string, so the prefix has to stay as it is.
            TestIdToken token = ChatAgentTestId.STOP_RESPONSE_BUTTON;
            // Clickable only while enabled; dimmed otherwise
            Modifier button = AutomationTestTagModifierKt.automationTestTag(background, "ai_chat_" + token.getKey())
                    .then(z ? ClickModifiers.clickable(15, function0, companion, null, false) : companion)
                    .then(!z ? ColorUtils3.alpha(companion, 0.4F) : companion);
            MeasurePolicy boxPolicy = LayoutPolicies.boxMeasurePolicy(ComposeHelpers.center, false);
            int hashCode = Long.hashCode(activeComposer.compoundKeyHash);
            PersistentCompositionLocalMap localMap = activeComposer.currentCompositionLocalMap();
            Modifier materialized = ComposedModifierKt.materializeModifier(activeComposer, button);
            activeComposer.startReusableNode();
            if (activeComposer.inserting) {
                activeComposer.createNode(UiNodeFactories.nodeConstructor);
            } else {
                activeComposer.useNode();
            }
            NodeUpdater.set(activeComposer, NodeProperties.setMeasurePolicy, boxPolicy);
            NodeUpdater.set(activeComposer, NodeProperties.setLocalMap, localMap);
            NodeUpdater.set(activeComposer, NodeProperties.setKeyHash, hashCode);
            NodeUpdater.updateKeyHash(activeComposer);
            NodeUpdater.set(activeComposer, NodeProperties.setModifier, materialized);
            // The 14dp stop glyph carries a localized content description; it is the button's only
            // accessible label.
            AccountMapper.image(ResourceLoaders.painterResource(R.drawable.ic_chat_agent_stop_icon, 0, activeComposer),
                    StringResources.stringResource(R.string.chat_agent_stop_generation_content_description, activeComposer),
                    SizeModifiers.size(companion, 14.0F), null, null, 0.0F, null, activeComposer, 392, 120);
            activeComposer.endGroup(true);
        } else {
            activeComposer.skipToGroupEnd();
        }
        RestartScope endRestartGroup = activeComposer.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.block = new ButtonRestartBlock(this, function0, z, chatAgentTheme, i2, 1);
        }
    }

    /**
     * A 42dp circular button that stops voice recording through a remembered ActionsClickLambda
     * over actions.
     */
    public final void StopVoiceRecordButton(ChatInputActions actions, Composer composer, int i2) {
        ActiveComposer activeComposer = (ActiveComposer) composer;
        activeComposer.startRestartGroup(-1975144569);
        int i3 = (activeComposer.changed(actions) ? 4 : 2) | i2;
        if (activeComposer.shouldExecute(i3 & 1, (i3 & 0x13) != 18)) {
            ChatAgentTheme chatAgentTheme = (ChatAgentTheme) activeComposer.consume(ThemeDefaults.localTheme);
            EmptyModifier companion = EmptyModifier.INSTANCE;
            Modifier m = SizeModifiers.size(companion, 42.0F);
            RoundedCornerShape circle = CornerRadius.circle;
            Modifier clipped = ClipModifiers.clip(m, circle);
            TestIdToken token = ChatAgentTestId.STOP_VOICE_RECORD_BUTTON;
            Modifier tagged = AutomationTestTagModifierKt.automationTestTag(clipped, "ai_chat_" + token.getKey());
            // Slot 0 holds 4 exactly when actions changed. Example: flags 0b0100 give
            // actionsChanged true and the lambda is rebuilt; flags 0b0010 keep the stored one.
            boolean actionsChanged = (i3 & 0xe) == 4;
            Object rememberedValue = activeComposer.rememberedValue();
            if (actionsChanged || rememberedValue == RememberDefaults.EMPTY) {
                rememberedValue = new ActionsClickLambda(actions, 0);
                activeComposer.updateRememberedValue(rememberedValue);
            }
            // Modifier order: the clickable is applied to the full 42dp clipped circle, and the
            // 4dp padding comes before the background. The coloured disc therefore covers the
            // inner 34dp (42 − 2×4), while taps register across the whole circle.
            Modifier button = ColorUtils.background(
                    PaddingModifiers.padding(ClickModifiers.clickable(15, (NullaryFunction) rememberedValue, tagged, null, false), 4.0F),
                    chatAgentTheme.colors.voiceStopBackground, circle);
            MeasurePolicy boxPolicy = LayoutPolicies.boxMeasurePolicy(ComposeHelpers.topStart, false);
            int hashCode = Long.hashCode(activeComposer.compoundKeyHash);
            PersistentCompositionLocalMap localMap = activeComposer.currentCompositionLocalMap();
            Modifier materialized = ComposedModifierKt.materializeModifier(activeComposer, button);
            activeComposer.startReusableNode();
            if (activeComposer.inserting) {
                activeComposer.createNode(UiNodeFactories.nodeConstructor);
            } else {
                activeComposer.useNode();
            }
            NodeUpdater.set(activeComposer, NodeProperties.setMeasurePolicy, boxPolicy);
            NodeUpdater.set(activeComposer, NodeProperties.setLocalMap, localMap);
            NodeUpdater.set(activeComposer, NodeProperties.setKeyHash, hashCode);
            NodeUpdater.updateKeyHash(activeComposer);
            NodeUpdater.set(activeComposer, NodeProperties.setModifier, materialized);
            Painter stopIcon = ResourceLoaders.painterResource(R.drawable.ic_chat_agent_voice_input_stop_icon, 0, activeComposer);
            long voiceStopIconTint = chatAgentTheme.colors.voiceStopIconTint;
            TintColorFilter tintColorFilter = new TintColorFilter(voiceStopIconTint, 9);
            BoxAlignment center = ComposeHelpers.center;
            // The stop icon is centered in the box and tinted with the theme's voice-stop colour.
            AccountMapper.image(stopIcon, null, BoxChildScope.INSTANCE.align(companion, center), null, null, 0.0F, tintColorFilter, activeComposer, 56, 56);
            activeComposer.endGroup(true);
        } else {
            activeComposer.skipToGroupEnd();
        }
        RestartScope endRestartGroup = activeComposer.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.block = new ZoneWrapper(this, actions, i2, 12);
        }
    }

    /**
     * Lays out the input bar in a constraint layout. It owns the attachment menu's expanded flag
     * and a derived state over the view model, and passes both, together with the keyboard
     * controller and function0, into the ConstraintContent lambda.
     */
    public final void AttachmentSheet(ChatAgentViewModel chatAgentViewModel, ChatInputActions actions, boolean z, Modifier modifier, NullaryFunction function0, Composer composer, int i2) {
        ActiveComposer activeComposer = (ActiveComposer) composer;
        activeComposer.startRestartGroup(-1181405941);
        int i3 = i2 | (activeComposer.changed(chatAgentViewModel) ? 4 : 2) | (activeComposer.changed(actions) ? 32 : 16)
                | (activeComposer.changed(z) ? 256 : 128) | (activeComposer.changed(modifier) ? 2048 : 1024)
                | (activeComposer.changedInstance(function0) ? 16384 : 8192);
        // Mask 0x2493 (9363) covers bit 0 and all five parameter slots, and 9362 is the
        // all-unchanged pattern. Any one changed parameter makes the body run.
        if (activeComposer.shouldExecute(i3 & 1, (i3 & 0x2493) != 9362)) {
            Context context = (Context) activeComposer.consume(CompositionLocals.localContext);
            ChatAgentTheme chatAgentTheme = (ChatAgentTheme) activeComposer.consume(ThemeDefaults.localTheme);
            KeyboardController keyboardController = (KeyboardController) activeComposer.consume(DensityLocal.keyboardController);
            Object rememberedValue = activeComposer.rememberedValue();
            EmptyMarker empty = RememberDefaults.EMPTY;
            if (rememberedValue == empty) {
                // The menu's expanded flag starts false and lives in this function's slots. Its
                // children read and toggle the same MutableState, AttachmentToggleButton among
                // them.
                rememberedValue = StateFactories.mutableStateOf(Boolean.FALSE);
                activeComposer.updateRememberedValue(rememberedValue);
            }
            MutableState menuExpanded = (MutableState) rememberedValue;
            Object rememberedValue1 = activeComposer.rememberedValue();
            if (rememberedValue1 == empty) {
                // The derived state wraps ViewModelAction variant 3 over the view model. It is
                // remembered with no key, so it is built on the first run only and then
                // recalculates only when the state it reads changes.
                rememberedValue1 = StateFactories.derivedStateOf(new ViewModelAction(chatAgentViewModel, 3));
                activeComposer.updateRememberedValue(rememberedValue1);
            }
            DerivedState derivedState = (DerivedState) rememberedValue1;
            // Constraint-based layout: measurer, constraint set and remeasure state are remembered once
            activeComposer.startReplaceGroup(-1003410150);
            activeComposer.startReplaceGroup(212064437);
            activeComposer.endGroup(false);
            ScreenDensity density = (ScreenDensity) activeComposer.consume(DensityLocal.density);
            Object rememberedValue2 = activeComposer.rememberedValue();
            if (rememberedValue2 == empty) {
                rememberedValue2 = new ConstraintMeasurer(density);
                activeComposer.updateRememberedValue(rememberedValue2);
            }
            ConstraintMeasurer measurer = (ConstraintMeasurer) rememberedValue2;
            Object rememberedValue3 = activeComposer.rememberedValue();
            if (rememberedValue3 == empty) {
                rememberedValue3 = new ConstraintScope();
                activeComposer.updateRememberedValue(rememberedValue3);
            }
            ConstraintScope constraintScope = (ConstraintScope) rememberedValue3;
            Object rememberedValue4 = activeComposer.rememberedValue();
            if (rememberedValue4 == empty) {
                rememberedValue4 = StateFactories.mutableStateOf(Boolean.FALSE);
                activeComposer.updateRememberedValue(rememberedValue4);
            }
            MutableState constraintsChanged = (MutableState) rememberedValue4;
            Object rememberedValue5 = activeComposer.rememberedValue();
            if (rememberedValue5 == empty) {
                rememberedValue5 = new InlineConstraintSet(constraintScope);
                activeComposer.updateRememberedValue(rememberedValue5);
            }
            InlineConstraintSet constraintSet = (InlineConstraintSet) rememberedValue5;
            Object rememberedValue6 = activeComposer.rememberedValue();
            if (rememberedValue6 == empty) {
                NodeProperties neverEqual = NodeProperties.neverEqual;
                SnapshotState snapshotState = new SnapshotState(UnitValue.INSTANCE, neverEqual);
                activeComposer.updateRememberedValue(snapshotState);
                rememberedValue6 = snapshotState;
            }
            MutableState remeasureState = (MutableState) rememberedValue6;
            boolean changed = activeComposer.changedInstance(measurer) | activeComposer.changed(257);
            Object rememberedValue7 = activeComposer.rememberedValue();
            if (changed || rememberedValue7 == empty) {
                // Uses variant 6 of the measure policy and the helpers callback, where
                // MessageInputField uses variant 7. The two layouts run through different branches
                // of the shared lambda classes.
                rememberedValue7 = new ConstraintMeasurePolicyLambda(remeasureState, measurer, constraintSet, constraintsChanged, 6);
                activeComposer.updateRememberedValue(rememberedValue7);
            }
            MeasurePolicy measurePolicy = (MeasurePolicy) rememberedValue7;
            Object rememberedValue8 = activeComposer.rememberedValue();
            if (rememberedValue8 == empty) {
                rememberedValue8 = new ConstraintHelpersCallback(constraintsChanged, constraintSet, 6);
                activeComposer.updateRememberedValue(rememberedValue8);
            }
            NullaryFunction onHelpersChanged = (NullaryFunction) rememberedValue8;
            boolean changedMeasurer = activeComposer.changedInstance(measurer);
            Object rememberedValue9 = activeComposer.rememberedValue();
            if (changedMeasurer || rememberedValue9 == empty) {
                rememberedValue9 = new ConstraintSemanticsLambda(measurer, 6);
                activeComposer.updateRememberedValue(rememberedValue9);
            }
            // The caller's modifier gets the measurer-backed semantics and becomes the layout's
            // own modifier, with no extra padding here.
            LayoutFunctions.multiMeasureLayout(FlowAttachUtil.semantics(modifier, false, (UnaryFunction) rememberedValue9),
                    ComposableLambdaFactory.rememberLambda(1200550679, new ConstraintContent(remeasureState, constraintScope, onHelpersChanged, z,
                            chatAgentViewModel, actions, menuExpanded, derivedState, chatAgentTheme, keyboardController, function0), activeComposer),
                    measurePolicy, activeComposer, 48);
            activeComposer.endGroup(false);
        } else {
            activeComposer.skipToGroupEnd();
        }
        RestartScope endRestartGroup = activeComposer.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.block = new InputBarRestartBlock(this, chatAgentViewModel, actions, z, modifier, function0, i2, 0);
        }
    }

    /**
     * Shows the attachment dropdown only while mutableState is true. It passes the state, actions
     * and both callbacks into DialogContent so the menu items can act on them.
     */
    public final void ConfirmationDialog(MutableState mutableState, ChatInputActions actions, UnaryFunction unaryFunction, UnaryFunction unaryFunction2, Composer composer, int i2) {
        ActiveComposer activeComposer = (ActiveComposer) composer;
        activeComposer.startRestartGroup(-885381427);
        // Slot 0 gets a changed() check only when the caller left bits 1 and 2 clear.
        // AttachmentToggleButton passes 0x6006, so that check is skipped and slot 0 reads 6.
        int i3 = ((i2 & 6) == 0 ? i2 | (activeComposer.changed(mutableState) ? 4 : 2) : i2) | (activeComposer.changed(actions) ? 32 : 16)
                | (activeComposer.changedInstance(unaryFunction) ? 256 : 128) | (activeComposer.changedInstance(unaryFunction2) ? 2048 : 1024);
        RestartScope endRestartGroup;
        DialogRestartBlock restartBlock;
        if (activeComposer.shouldExecute(i3 & 1, (i3 & 0x493) != 1170)) {
            // When collapsed, nothing is emitted: the function closes its restart group, stores
            // restart block variant 0 and returns, so a later true value brings the menu back.
            if (!((Boolean) mutableState.getValue())) {
                endRestartGroup = activeComposer.endRestartGroup();
                if (endRestartGroup != null) {
                    restartBlock = new DialogRestartBlock(this, mutableState, actions, unaryFunction, unaryFunction2, i2, 0);
                    endRestartGroup.block = restartBlock;
                    return;
                }
                return;
            }
            ChatAgentTheme chatAgentTheme = (ChatAgentTheme) activeComposer.consume(ThemeDefaults.localTheme);
            ColorHolder colorHolder = ((ThemeHolder) activeComposer.consume(ThemeDefaults.localThemeHolder)).styles;
            // The menu is at least 240dp wide. The trailing 2 in widthIn leaves its maximum at the
            // helper's default.
            Modifier widthIn = SizeModifiers.widthIn(EmptyModifier.INSTANCE, 240.0F, 0.0F, 2);
            boolean booleanValue = (Boolean) mutableState.getValue();
            long menuBackground = chatAgentTheme.colors.menuBackground;
            RoundedCornerShape shape = CornerRadius.rounded(16.0F);
            BorderStroke borderStroke = BorderStrokes.create(chatAgentTheme.colors.menuBorder, 1.0F);
            // Rebuilt only when slot 0 reads exactly 4. Traced from AttachmentToggleButton: slot 0
            // is 6, 6 ≠ 4, so the first dismiss lambda is kept.
            boolean stateChanged = (i3 & 0xe) == 4;
            Object rememberedValue = activeComposer.rememberedValue();
            if (stateChanged || rememberedValue == RememberDefaults.EMPTY) {
                rememberedValue = new StateLambda(mutableState, 20);
                activeComposer.updateRememberedValue(rememberedValue);
            }
            // The dropdown takes its expanded flag from the state and uses the remembered lambda
            // for dismissal. It is drawn with 16dp rounding, the menu background colour and a 1dp
            // border, and its items come from the DialogContent lambda stored under a fixed key.
            DropdownMenus.dropdownMenu(booleanValue, (NullaryFunction) rememberedValue, widthIn, 0L, null, null, shape, menuBackground, 0.0F, borderStroke,
                    ComposableLambdaFactory.rememberLambda(64994930, new DialogContent(mutableState, actions, unaryFunction, unaryFunction2, chatAgentTheme, colorHolder), activeComposer),
                    activeComposer, 384, 824);
        } else {
            activeComposer.skipToGroupEnd();
        }
        endRestartGroup = activeComposer.endRestartGroup();
        if (endRestartGroup == null) {
            return;
        }
        restartBlock = new DialogRestartBlock(this, mutableState, actions, unaryFunction, unaryFunction2, i2, 1);
        endRestartGroup.block = restartBlock;
    }

    /**
     * A basic text field over the event's text. It optionally highlights textRange, requests focus
     * through the helper object, and routes every keyboard action and text change through
     * unaryFunction.
     */
    public final void InputTextField(Modifier modifier, Event event, TextRange textRange, ReportListFragmentHelper reportListFragmentHelper, boolean z, UnaryFunction unaryFunction, Composer composer, int i2) {
        ActiveComposer activeComposer = (ActiveComposer) composer;
        activeComposer.startRestartGroup(922903684);
        int i3 = i2 | (activeComposer.changed(event) ? 32 : 16) | (activeComposer.changed(textRange) ? 256 : 128)
                | (activeComposer.changed(z) ? 16384 : 8192) | (activeComposer.changedInstance(unaryFunction) ? 131072 : 65536);
        // Mask 0x12493 covers bit 0 and five slots. The modifier and helper slots come only from
        // the caller's i2, since they get no changed() checks here.
        if (activeComposer.shouldExecute(i3 & 1, (0x12493 & i3) != 74898)) {
            ChatAgentTheme chatAgentTheme = (ChatAgentTheme) activeComposer.consume(ThemeDefaults.localTheme);
            ColorHolder colorHolder = ((ThemeHolder) activeComposer.consume(ThemeDefaults.localThemeHolder)).styles;
            ThemeColors themeColors = chatAgentTheme.colors;
            long highlightBackground = themeColors.highlightBackground;
            long highlightText = themeColors.highlightText;
            TextHighlighter highlighter;
            if (textRange != null) {
                long packedValue = textRange.packedValue;
                // The packed range keeps its end in the low 32 bits and its start in the high 32
                // bits. Example: start 3 and end 7 on an 11-character text pass both tests; start
                // 4 and end 4, or an end of 12, fall back to TextHighlighters.NONE.
                int end = (int) (packedValue & 0xffffffffL);
                // Highlight the range only when it is non-empty and lies within the text
                if ((int) (packedValue >> 32) < end && end <= event.annotatedText.text.length()) {
                    highlighter = new RangeHighlighter(textRange.packedValue, highlightBackground, highlightText);
                } else {
                    highlighter = TextHighlighters.NONE;
                }
            } else {
                highlighter = TextHighlighters.NONE;
            }
            // Attaches the shared focus helper to the caller's modifier, so code holding the
            // helper can move focus into this field.
            Modifier focusable = ChangedFlagsHelper.focusRequester(modifier, reportListFragmentHelper);
            // Copies the theme's input style, replacing only the text colour with the theme's
            // input text colour.
            ChatTextStyle textStyle = ChatTextStyle.copy((ChatTextStyle) colorHolder.inputStyle, chatAgentTheme.colors.inputText, 0L, null, null, null, null, 0L, 0, 0L, null, null, 16777214);
            CursorBrush cursorBrush = LoadingComposables.cursorBrush(activeComposer);
            // The action lambda is rebuilt when either the event slot (bits 4 to 6) reads 32 or
            // the callback slot (bits 16 to 18) reads 131072. The lambda captures both, and a
            // stale capture would act on old text.
            boolean changed = (i3 & 0x70) == 32 | (i3 & 0x70000) == 131072;
            Object rememberedValue = activeComposer.rememberedValue();
            if (changed || rememberedValue == RememberDefaults.EMPTY) {
                rememberedValue = new TextChangeLambda(unaryFunction, event);
                activeComposer.updateRememberedValue(rememberedValue);
            }
            UnaryFunction onAction = (UnaryFunction) rememberedValue;
            // All six keyboard action slots share the one TextChangeLambda, so whichever action
            // key the keyboard reports is handled the same way.
            KeyboardActionSet keyboardActions = new KeyboardActionSet(onAction, onAction, onAction, onAction, onAction, onAction);
            // Zero inner padding: the field's spacing comes from the padding set around it in
            // MessageInputField.
            FloatPaddingValues floatPaddingValues = new FloatPaddingValues(0.0F, 0.0F, 0.0F, 0.0F);
            KeyboardSettings defaults = KeyboardSettings.DEFAULT;
            KeyboardSettings keyboardSettings = KeyboardSettings.build(3, 0, 0, null, 126);
            // Flags are moved to the callee's slot positions. i3 >> 3 & 0xe turns the event slot
            // (bits 4 to 6) into the first slot, and i3 >> 12 & 0x70 turns the callback slot (bits
            // 16 to 18) into the second. i3 & 0xe000 keeps the z slot at bits 13 to 15, which is
            // also the fifth parameter's slot there.
            TextFields.basicTextField(event, unaryFunction, focusable, false, z, textStyle,
                    ComposableLambdaFactory.rememberLambda(-298868278, new PlaceholderLambda(colorHolder, chatAgentTheme, 1), activeComposer), null, highlighter,
                    keyboardSettings, keyboardActions, false, 0, 0, null, cursorBrush, floatPaddingValues, 0.0F, 0.0F, activeComposer,
                    i3 >> 3 & 0xe | 0xc00000 | i3 >> 12 & 0x70 | i3 & 0xe000, 12582912, 3072, 54280008);
        } else {
            activeComposer.skipToGroupEnd();
        }
        RestartScope endRestartGroup = activeComposer.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.block = new TextFieldRestartBlock(this, modifier, event, textRange, reportListFragmentHelper, z, unaryFunction, i2);
        }
    }

    /**
     * Draws the circular voice badge and places the content from contextProvider2 inside a column
     * on top of it. While z is true it adds an animated two-ring pulse and a gradient fill.
     */
    public final void VoiceRecordingIndicator(int i2, ContextProvider2 contextProvider2, Composer composer, Modifier modifier, boolean z) {
        ActiveComposer activeComposer = (ActiveComposer) composer;
        activeComposer.startRestartGroup(1704340044);
        int i3 = i2 | (activeComposer.changed(z) ? 4 : 2);
        // The modifier gets its own changed() check only if the caller left bits 4 and 5 clear.
        // VoiceRecordingBanner always fills that slot itself.
        if ((i2 & 0x30) == 0) {
            i3 |= activeComposer.changed(modifier) ? 32 : 16;
        }
        if (activeComposer.shouldExecute(i3 & 1, (i3 & 0x93) != 146)) {
            ChatAgentTheme chatAgentTheme = (ChatAgentTheme) activeComposer.consume(ThemeDefaults.localTheme);
            long innerRingColor;
            long outerRingColor;
            if (z) {
                activeComposer.startReplaceGroup(-1108830858);
                // Step 0..3 cycles; rings appear as the step advances
                AnimatedValue step = SharedUiUtils.animateValue(SharedUiUtils.rememberInfiniteTransition("chat_agent_voice_animation", activeComposer, 0), 0, 3, StyleResolver.intConverter,
                        AnimationSpecFactory.infiniteRepeatable(AnimationSpecFactory.tween(1500, 2, Easings.linear), null, 6), "chat_agent_voice_step", activeComposer, 229816, 0);
                // Maps the animated step to rings. Step 0 has no rings, step 1 shows only the
                // inner ring at 14% alpha, and steps 2 and 3 add the outer ring at 8% alpha. Over
                // the 1500ms cycle the rings build outward and then reset.
                if (((Number) step.valueState.getValue()).intValue() == 0) {
                    innerRingColor = ColorValue.TRANSPARENT;
                } else {
                    innerRingColor = ColorValue.withAlpha(chatAgentTheme.colors.voiceGradientEnd, 0.14F);
                }
                outerRingColor = ((Number) step.valueState.getValue()).intValue() <= 1 ? ColorValue.TRANSPARENT : ColorValue.withAlpha(chatAgentTheme.colors.voiceGradientEnd, 0.08F);
                activeComposer.endGroup(false);
            } else {
                activeComposer.startReplaceGroup(-1108022595);
                activeComposer.endGroup(false);
                // When not recording, both ring colours are transparent, so the same modifier
                // chain below draws no rings.
                innerRingColor = ColorValue.TRANSPARENT;
                outerRingColor = innerRingColor;
            }
            Modifier companion = EmptyModifier.INSTANCE;
            // Recording uses a 72dp square. Otherwise a two-value size of 42 and 72dp applies, so
            // the outer layout keeps its 72dp dimension in both states.
            Modifier sized = modifier.then(z ? SizeModifiers.size(companion, 72.0F) : SizeModifiers.size(companion, 42.0F, 72.0F));
            RoundedCornerShape circle = CornerRadius.circle;
            // Layering with recording on: the outer ring is drawn on the full 72dp, 7dp padding
            // follows, the inner ring is drawn, and 8dp more padding follows. That leaves a 42dp
            // core (72 − 2×7 − 2×8), the same 42 the idle state uses for its other dimension.
            Modifier ringed = ColorUtils.background(ColorUtils.background(sized, outerRingColor, circle)
                    .then(z ? PaddingModifiers.padding(companion, 7.0F) : PaddingModifiers.paddingSymmetric(companion, 0.0F, 7.0F, 1)), innerRingColor, circle)
                    .then(z ? PaddingModifiers.padding(companion, 8.0F) : PaddingModifiers.paddingSymmetric(companion, 0.0F, 8.0F, 1));
            // The gradient from the theme's start and end voice colours is added only while
            // recording. It fills the core circle inside both rings.
            if (z) {
                ColorValue[] gradientColors = new ColorValue[2];
                long gradientStart = chatAgentTheme.colors.voiceGradientStart;
                gradientColors[0] = new ColorValue(gradientStart);
                long gradientEnd = chatAgentTheme.colors.voiceGradientEnd;
                gradientColors[1] = new ColorValue(gradientEnd);
                List list = ListUtils4.listOf(gradientColors);
                companion = ColorUtils.backgroundWithDefaults(companion, new GradientBrush(0, 0L, 9187343241974906880L, list, null), circle, 4);
            }
            Modifier content = ringed.then(companion);
            // A plain top-start column holds whatever content the caller supplies.
            ColumnMeasurePolicy columnPolicy = ComposeStateDefaults.columnMeasurePolicy(Arrangements.top, ComposeHelpers.start, activeComposer, 0);
            int hashCode = Long.hashCode(activeComposer.compoundKeyHash);
            PersistentCompositionLocalMap localMap = activeComposer.currentCompositionLocalMap();
            Modifier materialized = ComposedModifierKt.materializeModifier(activeComposer, content);
            activeComposer.startReusableNode();
            if (activeComposer.inserting) {
                activeComposer.createNode(UiNodeFactories.nodeConstructor);
            } else {
                activeComposer.useNode();
            }
            NodeUpdater.set(activeComposer, NodeProperties.setMeasurePolicy, columnPolicy);
            NodeUpdater.set(activeComposer, NodeProperties.setLocalMap, localMap);
            NodeUpdater.set(activeComposer, NodeProperties.setKeyHash, hashCode);
            NodeUpdater.updateKeyHash(activeComposer);
            NodeUpdater.set(activeComposer, NodeProperties.setModifier, materialized);
            // Runs the caller's content inside the column node and closes that node.
            ChildViews.invokeAndEnd(6, contextProvider2, activeComposer, true);
        } else {
            activeComposer.skipToGroupEnd();
        }
        RestartScope endRestartGroup = activeComposer.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.block = new IndicatorRestartBlock(this, z, modifier, contextProvider2, i2);
        }
    }

    /**
     * Wraps VoiceRecordingIndicator, placing a BannerContent lambda built from z2 and function0
     * inside the badge.
     */
    public final void VoiceRecordingBanner(int i2, Composer composer, NullaryFunction function0, Modifier modifier, boolean z, boolean z2) {
        ActiveComposer activeComposer = (ActiveComposer) composer;
        activeComposer.startRestartGroup(1816158129);
        int i3 = (activeComposer.changed(z) ? 4 : 2) | i2 | (activeComposer.changed(z2) ? 32 : 16)
                | (activeComposer.changed(modifier) ? 256 : 128) | (activeComposer.changedInstance(function0) ? 2048 : 1024);
        // Mask 0x2493 checks bit 0 and four slots. The caller's i2 can still have bits in the
        // higher slots.
        if (activeComposer.shouldExecute(i3 & 1, (i3 & 0x2493) != 9362)) {
            // Flag remapping: i3 & 0xe keeps the z slot at slot 0 for the indicator. i3 >> 3 &
            // 0x70 moves the modifier slot from bits 7 to 9 down to bits 4 to 6. Example: a
            // changed modifier (256) becomes 32, so the indicator's (i2 & 0x30) test is non-zero
            // and its own changed() check is skipped.
            VoiceRecordingIndicator(i3 >> 3 & 0x70 | (i3 & 0xe | 0x180) | 0xc00,
                    ComposableLambdaFactory.rememberLambda(1156561859, new BannerContent(z2, function0, 0), activeComposer), activeComposer, modifier, z);
        } else {
            activeComposer.skipToGroupEnd();
        }
        RestartScope endRestartGroup = activeComposer.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.block = new BannerRestartBlock(this, z, z2, modifier, function0, i2);
        }
    }

    /**
     * Shows ActionIconContent.content with an enter and exit animation whenever z is true.
     */
    public final void ActionIconButton(int i2, Composer composer, Modifier modifier, boolean z) {
        ActiveComposer activeComposer = (ActiveComposer) composer;
        activeComposer.startRestartGroup(841899168);
        int i3 = (activeComposer.changed(z) ? 4 : 2) | i2 | (activeComposer.changed(modifier) ? 32 : 16);
        if (activeComposer.shouldExecute(i3 & 1, (i3 & 0x13) != 18)) {
            // The z and modifier slots already sit at the callee's first two slot positions, so i3
            // & 0xe and i3 & 0x70 pass them through without shifting.
            ImageRequestTarget.animatedVisibility(z, modifier, null, null, null, null, ActionIconContent.content, activeComposer,
                    i3 & 0xe | 0x180000 | i3 & 0x70, 60);
        } else {
            activeComposer.skipToGroupEnd();
        }
        RestartScope endRestartGroup = activeComposer.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.block = new WebViewClickHandler(i2, 1, this, modifier, z);
        }
    }

    /**
     * A card for the records picked from a report. It shows the report name, a localized count and
     * a remove icon that runs ViewModelAction variant 4 on the view model.
     */
    public final void SelectedRecordsHeader(ChatAgentViewModel chatAgentViewModel, Composer composer, int i2) {
        ActiveComposer activeComposer = (ActiveComposer) composer;
        activeComposer.startRestartGroup(-1847131844);
        int i3 = i2 | (activeComposer.changed(chatAgentViewModel) ? 4 : 2);
        // Checks only bit 0 and bit 1, that is, whether the view model's slot reads the unchanged
        // value 2.
        if (activeComposer.shouldExecute(i3 & 1, (i3 & 3) != 2)) {
            ChatAgentTheme chatAgentTheme = (ChatAgentTheme) activeComposer.consume(ThemeDefaults.localTheme);
            ColorHolder colorHolder = ((ThemeHolder) activeComposer.consume(ThemeDefaults.localThemeHolder)).styles;
            // Falls back to the localized report label when the view model has no report name. The
            // two branches use different group keys so the string-resource read has its own group,
            // while both share the single endGroup below.
            String str = (String) chatAgentViewModel.reportName.getValue();
            if (str == null) {
                activeComposer.startReplaceGroup(-1272201780);
                str = StringResources.stringResource(R.string.chat_agent_label_report, activeComposer);
            } else {
                activeComposer.startReplaceGroup(-1272202989);
            }
            activeComposer.endGroup(false);
            // Reads the count here so the subtitle matches the list that AttachmentList tested for
            // emptiness on the same run.
            int size = chatAgentViewModel.selectedRecords.size();
            ThemeColors themeColors = chatAgentTheme.colors;
            long cardBackground = themeColors.cardBackground;
            RoundedCornerShape cardShape = CornerRadius.rounded(8.0F);
            EmptyModifier companion = EmptyModifier.INSTANCE;
            Modifier background = ColorUtils.background(companion, cardBackground, cardShape);
            Modifier card = PaddingModifiers.padding(SharedUiUtils.border(1.0F, themeColors.cardBorder, background, CornerRadius.rounded(8.0F)), 8.0F);
            VerticalAlignment centerVertically = ComposeHelpers.centerVertically;
            // Same card shape as a file chip, but the row centers its children vertically, so the
            // unaligned icon box lines up with the text.
            RowMeasurePolicy rowPolicy = ListUtils.rowMeasurePolicy(new SpacedArrangement(11.0F, true, new AlignmentLambda(19)), centerVertically, activeComposer, 54);
            int hashCode = Long.hashCode(activeComposer.compoundKeyHash);
            PersistentCompositionLocalMap localMap = activeComposer.currentCompositionLocalMap();
            Modifier materialized = ComposedModifierKt.materializeModifier(activeComposer, card);
            activeComposer.startReusableNode();
            boolean inserting = activeComposer.inserting;
            NodeFactory constructor = UiNodeFactories.nodeConstructor;
            if (inserting) {
                activeComposer.createNode(constructor);
            } else {
                activeComposer.useNode();
            }
            NodeSetter setMeasurePolicy = NodeProperties.setMeasurePolicy;
            NodeUpdater.set(activeComposer, setMeasurePolicy, rowPolicy);
            NodeSetter setLocalMap = NodeProperties.setLocalMap;
            NodeUpdater.set(activeComposer, setLocalMap, localMap);
            NodeSetter setKeyHash = NodeProperties.setKeyHash;
            NodeUpdater.set(activeComposer, setKeyHash, hashCode);
            NodeUpdater.updateKeyHash(activeComposer);
            NodeSetter setModifier = NodeProperties.setModifier;
            NodeUpdater.set(activeComposer, setModifier, materialized);
            Modifier iconBox = ColorUtils.background(SizeModifiers.size(companion, 40.0F), themeColors.iconBackground, CornerRadius.rounded(8.0F));
            MeasurePolicy boxPolicy = LayoutPolicies.boxMeasurePolicy(ComposeHelpers.center, false);
            int hashCode1 = Long.hashCode(activeComposer.compoundKeyHash);
            PersistentCompositionLocalMap localMap2 = activeComposer.currentCompositionLocalMap();
            Modifier materialized2 = ComposedModifierKt.materializeModifier(activeComposer, iconBox);
            activeComposer.startReusableNode();
            if (activeComposer.inserting) {
                activeComposer.createNode(constructor);
            } else {
                activeComposer.useNode();
            }
            NodeUpdater.set(activeComposer, setMeasurePolicy, boxPolicy);
            NodeUpdater.set(activeComposer, setLocalMap, localMap2);
            NodeUpdateHelpers.setKeyHash(hashCode1, activeComposer, setKeyHash, activeComposer);
            NodeUpdater.set(activeComposer, setModifier, materialized2);
            // An 18dp report icon inside the 40dp tinted tile, centered by the box's measure
            // policy.
            AccountMapper.image(ResourceLoaders.painterResource(R.drawable.ic_chat_agent_report_icon, 0, activeComposer), null, SizeModifiers.size(companion, 18.0F),
                    null, null, 0.0F, null, activeComposer, 440, 120);
            activeComposer.endGroup(true);
            ColumnMeasurePolicy columnPolicy = ComposeStateDefaults.columnMeasurePolicy(new SpacedArrangement(0.0F, true, new AlignmentLambda(19)), ComposeHelpers.start, activeComposer, 6);
            int hashCode2 = Long.hashCode(activeComposer.compoundKeyHash);
            PersistentCompositionLocalMap localMap3 = activeComposer.currentCompositionLocalMap();
            Modifier materialized3 = ComposedModifierKt.materializeModifier(activeComposer, companion);
            activeComposer.startReusableNode();
            if (activeComposer.inserting) {
                activeComposer.createNode(constructor);
            } else {
                activeComposer.useNode();
            }
            NodeUpdater.set(activeComposer, setMeasurePolicy, columnPolicy);
            NodeUpdater.set(activeComposer, setLocalMap, localMap3);
            NodeUpdateHelpers.setKeyHash(hashCode2, activeComposer, setKeyHash, activeComposer);
            NodeUpdater.set(activeComposer, setModifier, materialized3);
            ChatTextStyle titleStyle = (ChatTextStyle) colorHolder.titleStyle;
            TextComposables.text(str, null, themeColors.primaryText, 0L, null, null, 0L, null, null, 0L, 2, false, 1, 0, null, titleStyle,
                    activeComposer, 0, 24960, 110586);
            // The count is passed as a format argument to the localized string, so each locale
            // decides how the number is placed and worded.
            String countText = StringResources.stringResource(R.string.chat_agent_selected_records_count, new Object[]{size}, activeComposer);
            ChatTextStyle subtitleStyle = (ChatTextStyle) colorHolder.subtitleStyle;
            TextComposables.text(countText, null, themeColors.secondaryText, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, subtitleStyle,
                    activeComposer, 0, 0, 131066);
            activeComposer.endGroup(true);
            Painter removeIcon = ResourceLoaders.painterResource(R.drawable.ic_chat_agent_attachment_remove_icon, 0, activeComposer);
            Modifier removeSize = SizeModifiers.size(companion, 12.0F);
            // The remove action is rebuilt whenever a different view model instance arrives, so
            // the tap always reaches the current view model.
            boolean changed = activeComposer.changedInstance(chatAgentViewModel);
            Object rememberedValue = activeComposer.rememberedValue();
            if (changed || rememberedValue == RememberDefaults.EMPTY) {
                rememberedValue = new ViewModelAction(chatAgentViewModel, 4);
                activeComposer.updateRememberedValue(rememberedValue);
            }
            // A 12dp remove icon made clickable directly, with no padding, so its touch target is
            // the icon's own 12dp size.
            AccountMapper.image(removeIcon, null, ClickModifiers.clickable(15, (NullaryFunction) rememberedValue, removeSize, null, false),
                    null, null, 0.0F, null, activeComposer, 56, 120);
            // Closes the card row, the outermost node of the header.
            activeComposer.endGroup(true);
        } else {
            activeComposer.skipToGroupEnd();
        }
        RestartScope endRestartGroup = activeComposer.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.block = new ZoneWrapper(this, chatAgentViewModel, i2, 13);
        }
    }
}
