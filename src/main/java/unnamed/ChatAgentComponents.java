/*
 * Draws an interactive question card for one user-input request and the pieces it is built from:
 * selectable option cards, a text field, action buttons, a failure banner and a read-only bullet
 * summary of submitted answers. questionItem hands off to questionContent, which reads the
 * request's interactive, error, submitted-answers and submitting streams, keeps a current question
 * index and three maps keyed by question id in remembered state, and composes the other methods
 * from them. Each method opens a restart group, folds argument changes into a dirty bitmask,
 * either emits nodes or skips to the group end, and then stores a restart block carrying its
 * original arguments.
 */
package unnamed;

import com.zoho.creator.chatagent.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Holder of the composable methods. Nested calls go through the shared INSTANCE, except
 * questionItem, which calls questionContent on this; restart blocks capture this so a re-run
 * enters the same object.
 */
public final class ChatAgentComponents {
    public static final ChatAgentComponents INSTANCE = new ChatAgentComponents();

    /**
     * Renders message as Markdown in a full-width rounded failure bubble, led by a small circular
     * icon badge. Only message feeds the dirty mask, so the body is skipped when the message is
     * unchanged and the caller set no extra bits; colors and typography are read from the theme
     * locals each time the body runs.
     */
    public final void showFailure(String message, Composer composer, int changed) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.startRestartGroup(-960430194);
        // Slot 0 of the mask holds 4 when message differs from the last composition and 2 when it
        // is equal, and the caller's bits are kept. Example: an unchanged message with changed 0
        // gives dirty 2, so (dirty & 3) == 2 and shouldExecute gets false as its second argument.
        int dirty = (composerImpl.changed(message) ? 4 : 2) | changed;
        if (composerImpl.shouldExecute(dirty & 1, (dirty & 3) != 2)) {
            ChatAgentColorScheme colorScheme = (ChatAgentColorScheme) composerImpl.consume(ChatAgentThemeLocals.COLOR_SCHEME);
            ChatAgentTypography typography = ((ChatAgentTypographyHolder) composerImpl.consume(ChatAgentThemeLocals.TYPOGRAPHY)).typography;
            ModifierCompanion companion = ModifierCompanion.INSTANCE;
            // The modifier is built inside-out by nesting calls: full width, then the 16.0F
            // padding, then the rounded 12.0F failure background, then the 14.0F/10.0F padding, so
            // the first padding lies outside the colored area and the second inside it; reordering
            // the nesting moves them.
            Modifier widthModifier = PaddingModifiers.paddingWithDefaults(SizeModifiers.fillMaxWidth(companion, 1.0F), 16.0F, 0.0F, 2);
            ChatAgentColors colors = colorScheme.colors;
            Modifier bubbleModifier = PaddingModifiers.padding(BackgroundModifiers.background(widthModifier, colors.failureBackground, RoundedShapes.roundedCorner(12.0F)), 14.0F, 10.0F);
            VerticalAlignment centerVertically = Alignments.CENTER_VERTICALLY;
            // Row children start at the leading edge and are centered vertically, so the small
            // badge lines up with the middle of the message text.
            RowMeasurePolicy rowPolicy = RowPolicies.rowMeasurePolicy(Arrangements.START, centerVertically, composerImpl, 48);
            // The key hash, the locals and the materialized modifier are all taken before
            // startReusableNode, so they describe this position in the composition and are then
            // written onto the node.
            int keyHash = Long.hashCode(composerImpl.compositeKeyHash);
            CompositionLocalMap localMap = composerImpl.currentCompositionLocalMap();
            Modifier rowModifier = ComposedModifiers.materializeModifier(composerImpl, bubbleModifier);
            UiNode.COMPANION.getClass();
            // Node protocol used for every layout node in this file: start a reusable node, create
            // it when inserting for the first time or reuse it otherwise, then set measure policy,
            // locals, key hash and modifier before any child is emitted; a matching end(true)
            // closes the node.
            composerImpl.startReusableNode();
            boolean inserting = composerImpl.inserting;
            NodeConstructor constructor = LayoutNodeFactory.CONSTRUCTOR;
            if (inserting) {
                composerImpl.createNode(constructor);
            } else {
                composerImpl.useNode();
            }
            NodeSetter setMeasurePolicy = NodeSetters.SET_MEASURE_POLICY;
            Updaters.set(composerImpl, setMeasurePolicy, rowPolicy);
            NodeSetter setLocals = NodeSetters.SET_RESOLVED_LOCALS;
            Updaters.set(composerImpl, setLocals, localMap);
            Integer keyHashValue = keyHash;
            NodeSetter setKeyHash = NodeSetters.SET_COMPOSITE_KEY_HASH;
            Updaters.set(composerImpl, setKeyHash, keyHashValue);
            Updaters.completeKeyHash(composerImpl);
            NodeSetter setModifier = NodeSetters.SET_MODIFIER;
            Updaters.set(composerImpl, setModifier, rowModifier);
            // Badge is a 16.0F circle filled with the failure icon background; the box policy
            // centers the tinted icon inside it.
            Modifier iconBoxModifier = BackgroundModifiers.background(SizeModifiers.size(companion, 16.0F), colors.failureIconBackground, RoundedShapes.CIRCLE);
            LayoutPolicy boxPolicy = BoxPolicies.boxMeasurePolicy(Alignments.CENTER, false);
            int iconKeyHash = Long.hashCode(composerImpl.compositeKeyHash);
            CompositionLocalMap iconLocalMap = composerImpl.currentCompositionLocalMap();
            Modifier iconModifier = ComposedModifiers.materializeModifier(composerImpl, iconBoxModifier);
            composerImpl.startReusableNode();
            if (composerImpl.inserting) {
                composerImpl.createNode(constructor);
            } else {
                composerImpl.useNode();
            }
            Updaters.set(composerImpl, setMeasurePolicy, boxPolicy);
            Updaters.set(composerImpl, setLocals, iconLocalMap);
            ComposeHelpers.setCompositeKeyHash(iconKeyHash, composerImpl, setKeyHash, composerImpl);
            Updaters.set(composerImpl, setModifier, iconModifier);
            // The icon is drawn with no content description and tinted with failureIconTint, so
            // the badge color and icon color are set independently by the theme.
            IconPainter icon = PainterResources.painterResource(R.drawable.ic_chat_agent_action_failure_icon, 6, composerImpl);
            long iconTint = colors.failureIconTint;
            IconImages.image(icon, null, new TintFilter(iconTint, 9), composerImpl, 48, 60);
            // Has to close the icon box node, because the single end(true) further down belongs to
            // the row; 6.0F is the gap between the badge and the message.
            LayoutHelpers.endNodeWithWidthSpacer(composerImpl, true, companion, 6.0F, composerImpl);
            // Forwards only the message's own change bits (dirty & 0xe), so the Markdown renderer
            // can skip on its own when the text is the same.
            MarkdownText.INSTANCE.render(message, (TextAppearance) typography.failure, colors.failureText, null, 0L, 0, 0, composerImpl, dirty & 0xe | 0x6000000, 248);
            composerImpl.end(true);
        } else {
            // When the body is not run, skipToGroupEnd leaves the nodes emitted last time in
            // place, so the banner stays on screen unchanged.
            composerImpl.skipToGroupEnd();
        }
        // When a scope is returned, its block gets a lambda holding this, message and the caller's
        // original changed bits, so this group alone can be run again with the same arguments.
        RestartScope scope = composerImpl.endRestartGroup();
        if (scope != null) {
            scope.block = new RestartLambda(this, message, changed, 14);
        }
    }

    /**
     * Draws a 13.0F rounded-square checkbox; checked switches background and border to the checked
     * colors and adds a white tick icon. Only checked is compared for skipping, and enabled is
     * carried only into the restart block.
     */
    public final void showSuccessTick(boolean checked, boolean enabled, Composer composer, int changed) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.startRestartGroup(679829741);
        int dirty;
        // When the caller already filled the slot in changed & 6 the comparison is skipped;
        // optionItem does this by shifting its own selected bits into this slot.
        if ((changed & 6) == 0) {
            dirty = (composerImpl.changedBoolean(checked) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if (composerImpl.shouldExecute(dirty & 1, (dirty & 3) != 2)) {
            CheckboxColors checkboxColors = ((ChatAgentColorScheme) composerImpl.consume(ChatAgentThemeLocals.COLOR_SCHEME)).colors.option.checkbox;
            // Background and border both switch on checked, so a checked box has the checked
            // border and fill together and never a mix.
            long background = checked ? checkboxColors.checkedBackground : checkboxColors.background;
            Modifier boxModifier = BorderModifiers.border(1.0F, checked ? checkboxColors.checkedBorder : checkboxColors.border,
                    BackgroundModifiers.background(SizeModifiers.size(ModifierCompanion.INSTANCE, 13.0F), background, RoundedShapes.roundedCorner(3.0F)),
                    RoundedShapes.roundedCorner(3.0F));
            LayoutPolicy boxPolicy = BoxPolicies.boxMeasurePolicy(Alignments.CENTER, false);
            int keyHash = Long.hashCode(composerImpl.compositeKeyHash);
            CompositionLocalMap localMap = composerImpl.currentCompositionLocalMap();
            Modifier materialized = ComposedModifiers.materializeModifier(composerImpl, boxModifier);
            UiNode.COMPANION.getClass();
            composerImpl.startReusableNode();
            if (composerImpl.inserting) {
                composerImpl.createNode(LayoutNodeFactory.CONSTRUCTOR);
            } else {
                composerImpl.useNode();
            }
            Updaters.set(composerImpl, NodeSetters.SET_MEASURE_POLICY, boxPolicy);
            Updaters.set(composerImpl, NodeSetters.SET_RESOLVED_LOCALS, localMap);
            Integer keyHashValue = keyHash;
            Updaters.set(composerImpl, NodeSetters.SET_COMPOSITE_KEY_HASH, keyHashValue);
            Updaters.completeKeyHash(composerImpl);
            Updaters.set(composerImpl, NodeSetters.SET_MODIFIER, materialized);
            // Each branch opens a replace group with its own key, so going from checked to
            // unchecked drops the tick content instead of reusing its slots for something else.
            if (checked) {
                composerImpl.startReplaceGroup(646138306);
                IconPainter tick = PainterResources.painterResource(R.drawable.ic_chat_agent_action_success_tick_icon, 6, composerImpl);
                long tickTint = BaseColors.WHITE;
                IconImages.image(tick, null, new TintFilter(tickTint, 5), composerImpl, 1572912, 60);
                composerImpl.end(false);
            } else {
                composerImpl.startReplaceGroup(646408347);
                composerImpl.end(false);
            }
            // Closes the box node opened above; the replace groups inside are already closed by
            // their end(false) calls.
            composerImpl.end(true);
        } else {
            composerImpl.skipToGroupEnd();
        }
        RestartScope scope = composerImpl.endRestartGroup();
        if (scope != null) {
            // The restart block receives both checked and enabled along with the original changed
            // bits, so a re-run draws the same box.
            scope.block = new DeferredActionLambda(this, checked, enabled, changed);
        }
    }

    /**
     * Selectable card: a full-width column with a rounded 16.0F border whose first row holds a
     * checkbox (multiSelect) or radio toggle, a 12.0F gap and the label, and, when present, the
     * trailing content in a padded box below. Selected colors apply only when both selected and
     * showSelection are true. defaults bit 0x20 forces showSelection to true and bit 0x40 forces
     * trailingContent to null, whatever the caller passed.
     */
    public final void optionItem(String label, boolean selected, boolean multiSelect, boolean enabled, Callback onClick,
                                 boolean showSelection, ComposableContent trailingContent, Composer composer, int changed,
                                 int defaults) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.startRestartGroup(1056953872);
        // label, selected, multiSelect, enabled and onClick are compared on every call, whatever
        // the caller put in changed; each gives a changed pattern (4, 32, 256, 2048, 16384) or a
        // same pattern (2, 16, 128, 1024, 8192), one three-bit slot per argument.
        int flags = changed | (composerImpl.changed(label) ? 4 : 2) | (composerImpl.changedBoolean(selected) ? 32 : 16)
                | (composerImpl.changedBoolean(multiSelect) ? 256 : 128) | (composerImpl.changedBoolean(enabled) ? 2048 : 1024)
                | (composerImpl.changedInstance(onClick) ? 16384 : 8192);
        int showSelectionDefault = defaults & 0x20;
        // With the default bit set the slot is filled with 0x30000 without comparing, since the
        // fixed default will be used; otherwise the value is compared only if the caller left the
        // slot empty.
        if (showSelectionDefault != 0) {
            flags |= 0x30000;
        } else if ((changed & 0x30000) == 0) {
            flags |= composerImpl.changedBoolean(showSelection) ? 131072 : 65536;
        }
        int trailingDefault = defaults & 0x40;
        int dirty;
        ComposableContent content;
        // The trailing slot follows the same rule: 0x180000 when defaulted, else a changedInstance
        // comparison giving 1048576 or 524288.
        if (trailingDefault != 0) {
            dirty = flags | 0x180000;
            content = trailingContent;
        } else {
            content = trailingContent;
            dirty = flags | (composerImpl.changedInstance(trailingContent) ? 1048576 : 524288);
        }
        // 0x92493 keeps bit 0 and the low pair of seven slots, and the result equals 599186
        // (0x92492) only when every slot holds the same pattern and bit 0 is clear. Example:
        // defaults 96 fills both default slots, so 0x30000 and 0x180000 contribute 0x10000 and
        // 0x80000, matching the same pattern, and only the compared arguments can trigger the
        // body.
        if (composerImpl.shouldExecute(dirty & 1, (0x92493 & dirty) != 599186)) {
            // Defaults are substituted only inside the executed body, after the dirty check; the
            // restart block gets the original defaults, so every re-run performs the same
            // substitution.
            if (showSelectionDefault != 0) {
                showSelection = true;
            }
            if (trailingDefault != 0) {
                content = null;
            }
            OptionColors optionColors = ((ChatAgentColorScheme) composerImpl.consume(ChatAgentThemeLocals.COLOR_SCHEME)).colors.option;
            ChatAgentTypography typography = ((ChatAgentTypographyHolder) composerImpl.consume(ChatAgentThemeLocals.TYPOGRAPHY)).typography;
            long background;
            // Worked case: selected true with showSelection false keeps the normal background,
            // border and text colors, so only the checkbox or radio shows the choice.
            if (selected && showSelection) {
                background = optionColors.selectedBackground;
            } else {
                background = optionColors.background;
            }
            long border;
            if (selected && showSelection) {
                border = optionColors.selectedBorder;
            } else {
                border = optionColors.border;
            }
            long textColor = selected && showSelection ? optionColors.selectedText : optionColors.text;
            ModifierCompanion companion = ModifierCompanion.INSTANCE;
            // Background, border and clip share the same 16.0F shape, so the border follows the
            // rounded edge and everything inside the column, including trailing content, is cut to
            // it.
            Modifier cardModifier = ClipModifiers.clip(BorderModifiers.border(1.0F, border,
                    BackgroundModifiers.background(SizeModifiers.fillMaxWidth(companion, 1.0F), background, RoundedShapes.roundedCorner(16.0F)),
                    RoundedShapes.roundedCorner(16.0F)), RoundedShapes.roundedCorner(16.0F));
            ColumnMeasurePolicy columnPolicy = ColumnPolicies.columnMeasurePolicy(Arrangements.TOP, Alignments.START, composerImpl, 0);
            int keyHash = Long.hashCode(composerImpl.compositeKeyHash);
            CompositionLocalMap localMap = composerImpl.currentCompositionLocalMap();
            Modifier columnModifier = ComposedModifiers.materializeModifier(composerImpl, cardModifier);
            UiNode.COMPANION.getClass();
            composerImpl.startReusableNode();
            boolean inserting = composerImpl.inserting;
            NodeConstructor constructor = LayoutNodeFactory.CONSTRUCTOR;
            if (inserting) {
                composerImpl.createNode(constructor);
            } else {
                composerImpl.useNode();
            }
            NodeSetter setMeasurePolicy = NodeSetters.SET_MEASURE_POLICY;
            Updaters.set(composerImpl, setMeasurePolicy, columnPolicy);
            NodeSetter setLocals = NodeSetters.SET_RESOLVED_LOCALS;
            Updaters.set(composerImpl, setLocals, localMap);
            Integer keyHashValue = keyHash;
            NodeSetter setKeyHash = NodeSetters.SET_COMPOSITE_KEY_HASH;
            Updaters.set(composerImpl, setKeyHash, keyHashValue);
            Updaters.completeKeyHash(composerImpl);
            NodeSetter setModifier = NodeSetters.SET_MODIFIER;
            Updaters.set(composerImpl, setModifier, columnModifier);
            Modifier rowWidth = SizeModifiers.fillMaxWidth(companion, 1.0F);
            Modifier clickModifier;
            // A disabled item gets the bare companion modifier, so its row has no click handling
            // at all rather than a disabled clickable.
            if (enabled) {
                clickModifier = ClickableModifiers.clickable(15, onClick, companion, null, false);
            } else {
                clickModifier = companion;
            }
            // The clickable is chained before the 12.0F padding, so the tap area spans the full
            // row width including the padding.
            Modifier rowModifier = PaddingModifiers.padding(rowWidth.then(clickModifier), 12.0F, 12.0F);
            VerticalAlignment centerVertically = Alignments.CENTER_VERTICALLY;
            RowMeasurePolicy rowPolicy = RowPolicies.rowMeasurePolicy(Arrangements.START, centerVertically, composerImpl, 48);
            int rowKeyHash = Long.hashCode(composerImpl.compositeKeyHash);
            CompositionLocalMap rowLocalMap = composerImpl.currentCompositionLocalMap();
            Modifier rowNodeModifier = ComposedModifiers.materializeModifier(composerImpl, rowModifier);
            composerImpl.startReusableNode();
            if (composerImpl.inserting) {
                composerImpl.createNode(constructor);
            } else {
                composerImpl.useNode();
            }
            Updaters.set(composerImpl, setMeasurePolicy, rowPolicy);
            Updaters.set(composerImpl, setLocals, rowLocalMap);
            ComposeHelpers.setCompositeKeyHash(rowKeyHash, composerImpl, setKeyHash, composerImpl);
            Updaters.set(composerImpl, setModifier, rowNodeModifier);
            ChatAgentComponents components = ChatAgentComponents.INSTANCE;
            if (multiSelect) {
                composerImpl.startReplaceGroup(-1898050036);
                // Shifting hands this item's knowledge of its arguments to the child: dirty >> 3 &
                // 0xe moves selected (bits 4 to 6) into the callee's first slot, and dirty >> 6 &
                // 0x70 moves enabled (bits 10 to 12) into its second, so showSuccessTick does not
                // compare them again.
                components.showSuccessTick(selected, enabled, composerImpl, dirty >> 3 & 0xe | 0x180 | dirty >> 6 & 0x70);
                composerImpl.end(false);
            } else {
                composerImpl.startReplaceGroup(-1897949534);
                // toggle takes the selected bits the same way; the fixed 0x30 fills its second
                // slot.
                components.toggle(selected, composerImpl, dirty >> 3 & 0xe | 0x30);
                composerImpl.end(false);
            }
            Spacers.spacer(composerImpl, SizeModifiers.width(companion, 12.0F));
            // The label is colored with textColor from above and receives the label's own change
            // bits (dirty & 0xe).
            Texts.text(label, null, textColor, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, (TextAppearance) typography.label,
                    composerImpl, dirty & 0xe, 0, 131066);
            // Closes the row, so trailing content below is a sibling of the row inside the card
            // and not part of its clickable area.
            composerImpl.end(true);
            // Only non-null content gets a padded top-start box. invokeAndEnd runs the content
            // with its change bits (dirty >> 18 & 0xe) and must also close this box node and its
            // replace group, since no other end call in this branch does.
            if (content != null) {
                composerImpl.startReplaceGroup(-2053211835);
                Modifier contentPadding = PaddingModifiers.paddingSides(companion, 12.0F, 0.0F, 12.0F, 12.0F, 2);
                LayoutPolicy boxPolicy = BoxPolicies.boxMeasurePolicy(Alignments.TOP_START, false);
                int boxKeyHash = Long.hashCode(composerImpl.compositeKeyHash);
                CompositionLocalMap boxLocalMap = composerImpl.currentCompositionLocalMap();
                Modifier boxModifier = ComposedModifiers.materializeModifier(composerImpl, contentPadding);
                composerImpl.startReusableNode();
                if (composerImpl.inserting) {
                    composerImpl.createNode(constructor);
                } else {
                    composerImpl.useNode();
                }
                Updaters.set(composerImpl, setMeasurePolicy, boxPolicy);
                Updaters.set(composerImpl, setLocals, boxLocalMap);
                ComposeHelpers.setCompositeKeyHash(boxKeyHash, composerImpl, setKeyHash, composerImpl);
                Updaters.set(composerImpl, setModifier, boxModifier);
                ContentHelpers.invokeAndEnd(dirty >> 18 & 0xe, content, composerImpl, true, false);
            } else {
                composerImpl.startReplaceGroup(-2053055192);
                composerImpl.end(false);
            }
            // Closes the card column that holds the row and any trailing box.
            composerImpl.end(true);
        } else {
            composerImpl.skipToGroupEnd();
        }
        RestartScope scope = composerImpl.endRestartGroup();
        if (scope != null) {
            // The restart block stores the content after the default substitution together with
            // the original changed and defaults.
            scope.block = new OptionItemLambda(this, label, selected, multiSelect, enabled, onClick, showSelection, content, changed, defaults);
        }
    }

    /**
     * Entry point for one request: computes change bits for request, modifier, onSubmit and this,
     * and when any of them differs hands all rendering to questionContent, passing the bits it has
     * already resolved.
     */
    public final void questionItem(UserInputRequest request, Modifier modifier, SubmitHandler onSubmit, Composer composer, int changed) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.startRestartGroup(-1413249088);
        int dirty;
        if ((changed & 6) == 0) {
            dirty = (composerImpl.changedInstance(request) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        // Each of these checks runs only when the caller left that slot empty, so bits passed in
        // changed take precedence over a fresh comparison.
        if ((changed & 0x30) == 0) {
            dirty |= composerImpl.changed(modifier) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            // For onSubmit, bit 0x200 in changed selects changedInstance instead of changed; both
            // results fill the same 256/128 slot.
            dirty |= ((changed & 0x200) == 0 ? composerImpl.changed(onSubmit) : composerImpl.changedInstance(onSubmit)) ? 256 : 128;
        }
        if ((changed & 0xc00) == 0) {
            // The receiver occupies the fourth slot (2048/1024), so a different
            // ChatAgentComponents instance also makes the body run.
            dirty |= composerImpl.changed(this) ? 2048 : 1024;
        }
        // 0x493 keeps bit 0 and the low bit of four slots; 1170 (0x492) is the value when all four
        // report the same pattern.
        if (composerImpl.shouldExecute(dirty & 1, (dirty & 0x493) != 1170)) {
            // Every forwarded slot is already filled, so questionContent does not compare these
            // arguments again; the added 0x200 is the flag its submit check reads to decide
            // whether to compare onSubmit by instance.
            questionContent(request, modifier, onSubmit, composerImpl, dirty & 0x1c00 | (dirty & 0x7e | 0x200 | dirty & 0x380));
        } else {
            composerImpl.skipToGroupEnd();
        }
        RestartScope scope = composerImpl.endRestartGroup();
        if (scope != null) {
            scope.block = new QuestionItemLambda(this, request, modifier, onSubmit, changed, 0);
        }
    }

    /**
     * Read-only summary of submitted answers: one block per question that has an answer, its label
     * on top, followed by either a bulleted line per value for a multi-select answer with more
     * than one value, or a single line with the first value. A question with no matching answer
     * emits nothing.
     */
    public final void bulletList(List questions, List answers, Composer composer, int changed) {
        NodeSetter setModifier = NodeSetters.SET_MODIFIER;
        NodeSetter setKeyHash = NodeSetters.SET_COMPOSITE_KEY_HASH;
        NodeSetter setLocals = NodeSetters.SET_RESOLVED_LOCALS;
        NodeSetter setMeasurePolicy = NodeSetters.SET_MEASURE_POLICY;
        HorizontalAlignment start = Alignments.START;
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.startRestartGroup(-886238602);
        // questions and answers are always compared; the caller's changed bits are only added on
        // top.
        int flags = changed | (composerImpl.changed(questions) ? 4 : 2);
        boolean answersChanged = composerImpl.changed(answers);
        int minimumCapacity = 16;
        int dirty = flags | (answersChanged ? 32 : 16);
        // 0x13 keeps bit 0 and the low bits of both slots; 18 (0x12) means both lists are reported
        // as the same.
        if (composerImpl.shouldExecute(dirty & 1, (dirty & 0x13) != 18)) {
            ChatAgentColors colors = ((ChatAgentColorScheme) composerImpl.consume(ChatAgentThemeLocals.COLOR_SCHEME)).colors;
            ChatAgentTypography typography = ((ChatAgentTypographyHolder) composerImpl.consume(ChatAgentThemeLocals.TYPOGRAPHY)).typography;
            TextAppearance answerStyle = (TextAppearance) typography.summaryText;
            // Initial capacity comes from MapUtils.mapCapacity of the answer count, with 10 passed
            // to collectionSizeOrDefault as its fallback size, and is raised to at least 16 on the
            // next line.
            int capacity = MapUtils.mapCapacity(CollectionUtils.collectionSizeOrDefault(answers, 10));
            int initialCapacity = capacity >= 16 ? capacity : minimumCapacity;
            // Answers are indexed by questionId in a LinkedHashMap; when two answers share an id
            // the later one replaces the earlier, and an answer whose id matches no question is
            // never shown.
            LinkedHashMap answersById = new LinkedHashMap<>(initialCapacity);
            Iterator iterator = answers.iterator();
            while (iterator.hasNext()) {
                Object answer = iterator.next();
                answersById.put(((SubmittedAnswer) answer).questionId, answer);
            }
            ModifierCompanion companion = ModifierCompanion.INSTANCE;
            Modifier listModifier = PaddingModifiers.padding(SizeModifiers.fillMaxWidth(companion, 1.0F), 16.0F, 16.0F);
            // Question blocks are spaced 16.0F apart; the 4.0F arrangement below spaces a label
            // from its own answer lines.
            ColumnMeasurePolicy columnPolicy = ColumnPolicies.columnMeasurePolicy(new SpacedArrangement(16.0F, true, new AlignmentLambda(19)), start, composerImpl, 6);
            int keyHash = Long.hashCode(composerImpl.compositeKeyHash);
            CompositionLocalMap localMap = composerImpl.currentCompositionLocalMap();
            Modifier columnModifier = ComposedModifiers.materializeModifier(composerImpl, listModifier);
            UiNode.COMPANION.getClass();
            composerImpl.startReusableNode();
            boolean inserting = composerImpl.inserting;
            NodeConstructor constructor = LayoutNodeFactory.CONSTRUCTOR;
            if (inserting) {
                composerImpl.createNode(constructor);
            } else {
                composerImpl.useNode();
            }
            Updaters.set(composerImpl, setMeasurePolicy, columnPolicy);
            Updaters.set(composerImpl, setLocals, localMap);
            ComposeHelpers.setCompositeKeyHash(keyHash, composerImpl, setKeyHash, composerImpl);
            // Sets the column modifier and returns the question iterator; the group it opens under
            // the given key is closed by the end(false) after the loop, just before end(true)
            // closes the column.
            Iterator questionIterator = ListLayouts.setModifierAndIterate(composerImpl, columnModifier, setModifier, -1482341435, questions);
            while (questionIterator.hasNext()) {
                FilterOption question = (FilterOption) questionIterator.next();
                SubmittedAnswer answer = (SubmittedAnswer) answersById.get(question.id);
                // An unanswered question gets no node and no group, so the column holds only
                // answered questions, in the order of questions.
                if (answer != null) {
                    List values = answer.values;
                    ColumnMeasurePolicy itemPolicy = ColumnPolicies.columnMeasurePolicy(new SpacedArrangement(4.0F, true, new AlignmentLambda(19)), start, composerImpl, 6);
                    int itemKeyHash = Long.hashCode(composerImpl.compositeKeyHash);
                    CompositionLocalMap itemLocalMap = composerImpl.currentCompositionLocalMap();
                    Modifier itemModifier = ComposedModifiers.materializeModifier(composerImpl, companion);
                    UiNode.COMPANION.getClass();
                    composerImpl.startReusableNode();
                    if (composerImpl.inserting) {
                        composerImpl.createNode(constructor);
                    } else {
                        composerImpl.useNode();
                    }
                    Updaters.set(composerImpl, setMeasurePolicy, itemPolicy);
                    Updaters.set(composerImpl, setLocals, itemLocalMap);
                    ComposeHelpers.setCompositeKeyHash(itemKeyHash, composerImpl, setKeyHash, composerImpl);
                    Updaters.set(composerImpl, setModifier, itemModifier);
                    Texts.text(question.label, null, colors.questionText, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                            (TextAppearance) typography.summaryTitle, composerImpl, 0, 0, 131066);
                    // Example: multiSelect with values [A, B] gives two bullet rows; values [A],
                    // or multiSelect false, gives one plain line A; an empty list gives an empty
                    // line, since firstOrNull returns null and that is replaced by an empty
                    // string.
                    if (answer.multiSelect && values.size() > 1) {
                        composerImpl.startReplaceGroup(1802050320);
                        for (String value : (List<String>) values) {
                            VerticalAlignment centerVertically = Alignments.CENTER_VERTICALLY;
                            // Each value row puts 6.0F between the tinted bullet icon and its
                            // text, both centered vertically.
                            RowMeasurePolicy bulletPolicy = RowPolicies.rowMeasurePolicy(new SpacedArrangement(6.0F, true, new AlignmentLambda(19)), centerVertically, composerImpl, 54);
                            int bulletKeyHash = Long.hashCode(composerImpl.compositeKeyHash);
                            CompositionLocalMap bulletLocalMap = composerImpl.currentCompositionLocalMap();
                            Modifier bulletModifier = ComposedModifiers.materializeModifier(composerImpl, companion);
                            UiNode.COMPANION.getClass();
                            composerImpl.startReusableNode();
                            if (composerImpl.inserting) {
                                composerImpl.createNode(constructor);
                            } else {
                                composerImpl.useNode();
                            }
                            Updaters.set(composerImpl, setMeasurePolicy, bulletPolicy);
                            Updaters.set(composerImpl, setLocals, bulletLocalMap);
                            ComposeHelpers.setCompositeKeyHash(bulletKeyHash, composerImpl, setKeyHash, composerImpl);
                            Updaters.set(composerImpl, setModifier, bulletModifier);
                            IconPainter bullet = PainterResources.painterResource(R.drawable.ic_chat_agent_bullet_point, 6, composerImpl);
                            long bulletTint = colors.bulletTint;
                            IconImages.image(bullet, null, new TintFilter(bulletTint, 9), composerImpl, 48, 60);
                            Texts.text(value, null, colors.answerText, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, answerStyle,
                                    composerImpl, 0, 0, 131066);
                            // Closes the bullet row for this value, inside the replace group that
                            // wraps the loop.
                            composerImpl.end(true);
                        }
                        composerImpl.end(false);
                    } else {
                        composerImpl.startReplaceGroup(1803049915);
                        String firstValue = (String) ListUtils.firstOrNull(values);
                        if (firstValue == null) {
                            firstValue = "";
                        }
                        Texts.text(firstValue, null, colors.answerText, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, answerStyle,
                                composerImpl, 0, 0, 131066);
                        composerImpl.end(false);
                    }
                    // Closes this question's block column, opened only for answered questions.
                    composerImpl.end(true);
                }
            }
            composerImpl.end(false);
            // Closes the outer list column after the iterator group is closed.
            composerImpl.end(true);
        } else {
            composerImpl.skipToGroupEnd();
        }
        RestartScope scope = composerImpl.endRestartGroup();
        if (scope != null) {
            scope.block = new BulletListLambda(this, questions, answers, changed, 1);
        }
    }

    /**
     * Renders the request as an optional header above a bordered bubble. Until submittedAnswers
     * holds a list, the bubble shows one question at a time with its options, an optional other or
     * text field, navigation or submit buttons and an error banner; afterwards it shows bulletList
     * instead. Answers live in remembered maps keyed by question id, so moving between questions
     * keeps earlier input.
     */
    public final void questionContent(UserInputRequest request, Modifier modifier, SubmitHandler onSubmit, Composer composer, int changed) {
        NodeSetter setModifier = NodeSetters.SET_MODIFIER;
        NodeSetter setKeyHash = NodeSetters.SET_COMPOSITE_KEY_HASH;
        NodeSetter setLocals = NodeSetters.SET_RESOLVED_LOCALS;
        NodeSetter setMeasurePolicy = NodeSetters.SET_MEASURE_POLICY;
        String header = request.title;
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.startRestartGroup(1041534978);
        int dirty;
        if ((changed & 6) == 0) {
            dirty = (composerImpl.changedInstance(request) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= composerImpl.changed(modifier) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            dirty |= ((changed & 0x200) == 0 ? composerImpl.changed(onSubmit) : composerImpl.changedInstance(onSubmit)) ? 256 : 128;
        }
        // 0x93 keeps bit 0 and three slots (request, modifier, onSubmit); 146 (0x92) means all
        // three are the same.
        if (composerImpl.shouldExecute(dirty & 1, (dirty & 0x93) != 146)) {
            HostTheme hostTheme = (HostTheme) composerImpl.consume(HostThemeLocals.LOCAL_THEME);
            ChatAgentColorScheme colorScheme = (ChatAgentColorScheme) composerImpl.consume(ChatAgentThemeLocals.COLOR_SCHEME);
            ChatAgentTypography typography = ((ChatAgentTypographyHolder) composerImpl.consume(ChatAgentThemeLocals.TYPOGRAPHY)).typography;
            // Without an onSubmit handler every option, field and button is disabled and the
            // navigation row is never emitted.
            boolean canSubmit = onSubmit != null;
            // The four request streams are collected as state; reading their values further down
            // ties this body to changes in interactivity, error, submitted answers and the
            // submitting flag.
            MutableState interactiveState = StateFactory.collectAsState(request.interactive, composerImpl);
            ObservedState errorState = StateFactory.collectAsState(request.error, composerImpl);
            ObservedState submittedAnswersState = StateFactory.collectAsState(request.submittedAnswers, composerImpl);
            ObservedState submittingState = StateFactory.collectAsState(request.submitting, composerImpl);
            // A non-null submitted-answers list switches the bubble from the form to the summary;
            // an empty list counts as submitted too.
            boolean showSummary = (List) submittedAnswersState.getValue() != null;
            ArrayList requestQuestions = request.questions;
            List questions = requestQuestions;
            boolean noQuestions = requestQuestions.isEmpty();
            // EmptyList serves both as the option list of the synthetic question and as the
            // fallback when no choices are stored for the current question.
            List selectedAnswers = EmptyList.INSTANCE;
            if (noQuestions) {
                // Without questions a single free-text question is shown.
                FieldType textType = FieldType.TEXT;
                // Built with FieldType.TEXT and id "0", so singleQuestion becomes true, the TEXT
                // branch below shows a single textInput for it, and its typed answer is stored
                // under "0".
                questions = Lists.listOf(new FilterOption("0", "", selectedAnswers, textType, false, false));
            }
            boolean singleQuestion = questions.size() == 1;
            // rememberedValue returns the EMPTY marker on first composition. The four remembered
            // reads here take successive stored slots, so they must stay unconditional and in this
            // order, or each would read another's value.
            Object rememberedIndex = composerImpl.rememberedValue();
            EmptyMarker emptyMarker = ComposerEmpty.EMPTY;
            ChatState indexState = (ChatState) (rememberedIndex == emptyMarker ? LayoutHelpers.rememberChatState(0, composerImpl) : rememberedIndex);
            Object rememberedSelected = composerImpl.rememberedValue();
            EmptyMap emptyMap = EmptyMap.INSTANCE;
            // Three maps keyed by question id, each starting empty: chosen option lists, typed
            // text, and whether Other is switched on. They outlive question changes and are handed
            // to the click and submit lambdas as MutableState objects.
            if (rememberedSelected == emptyMarker) {
                rememberedSelected = StateFactory.mutableStateOf(emptyMap);
                composerImpl.updateRememberedValue(rememberedSelected);
            }
            MutableState selectedAnswersState = (MutableState) rememberedSelected;
            Object rememberedText = composerImpl.rememberedValue();
            if (rememberedText == emptyMarker) {
                rememberedText = StateFactory.mutableStateOf(emptyMap);
                composerImpl.updateRememberedValue(rememberedText);
            }
            MutableState textAnswersState = (MutableState) rememberedText;
            Object rememberedOther = composerImpl.rememberedValue();
            if (rememberedOther == emptyMarker) {
                rememberedOther = StateFactory.mutableStateOf(emptyMap);
                composerImpl.updateRememberedValue(rememberedOther);
            }
            MutableState otherSelectedState = (MutableState) rememberedOther;
            HorizontalAlignment start = Alignments.START;
            VerticalArrangement top = Arrangements.TOP;
            ColumnMeasurePolicy columnPolicy = ColumnPolicies.columnMeasurePolicy(top, start, composerImpl, 0);
            int keyHash = Long.hashCode(composerImpl.compositeKeyHash);
            CompositionLocalMap localMap = composerImpl.currentCompositionLocalMap();
            // The caller's modifier goes on the outer column that holds both the header and the
            // bubble.
            Modifier columnModifier = ComposedModifiers.materializeModifier(composerImpl, modifier);
            UiNode.COMPANION.getClass();
            composerImpl.startReusableNode();
            boolean inserting = composerImpl.inserting;
            NodeConstructor constructor = LayoutNodeFactory.CONSTRUCTOR;
            if (inserting) {
                composerImpl.createNode(constructor);
            } else {
                composerImpl.useNode();
            }
            Updaters.set(composerImpl, setMeasurePolicy, columnPolicy);
            Updaters.set(composerImpl, setLocals, localMap);
            ComposeHelpers.setCompositeKeyHash(keyHash, composerImpl, setKeyHash, composerImpl);
            Updaters.set(composerImpl, setModifier, columnModifier);
            // A blank title emits only an empty replace group, keeping the bubble at the same slot
            // position; otherwise the header is Markdown in the host theme's primary color with
            // 8.0F of padding.
            boolean blankHeader = StringUtil.isBlank(header);
            ModifierCompanion companion = ModifierCompanion.INSTANCE;
            if (!blankHeader) {
                composerImpl.startReplaceGroup(1879019842);
                MarkdownText.INSTANCE.render(header, (TextAppearance) typography.header, hostTheme.colors.primary,
                        PaddingModifiers.paddingSides(companion, 0.0F, 0.0F, 0.0F, 8.0F, 7), 0L, 0, 0, composerImpl, 100666368, 240);
                composerImpl.end(false);
            } else {
                composerImpl.startReplaceGroup(1879335050);
                composerImpl.end(false);
            }
            // The bubble shape has one 6.0F corner and three 16.0F corners, and the background,
            // border and clip all use it so they stay aligned.
            RoundedShape bubbleShape = RoundedShapes.roundedCorners(6.0F, 16.0F, 16.0F, 16.0F);
            Modifier fullWidth = SizeModifiers.fillMaxWidth(companion, 1.0F);
            ChatAgentColors bubbleColors = colorScheme.colors;
            ChatAgentColors colors = colorScheme.colors;
            Modifier backgroundModifier = BackgroundModifiers.background(fullWidth, bubbleColors.bubbleBackground, bubbleShape);
            Modifier bubbleModifier = ClipModifiers.clip(BorderModifiers.border(1.0F, colors.bubbleBorder, backgroundModifier, bubbleShape), bubbleShape);
            ColumnMeasurePolicy bubblePolicy = ColumnPolicies.columnMeasurePolicy(top, start, composerImpl, 0);
            int bubbleKeyHash = Long.hashCode(composerImpl.compositeKeyHash);
            CompositionLocalMap bubbleLocalMap = composerImpl.currentCompositionLocalMap();
            Modifier bubbleNodeModifier = ComposedModifiers.materializeModifier(composerImpl, bubbleModifier);
            composerImpl.startReusableNode();
            if (composerImpl.inserting) {
                composerImpl.createNode(constructor);
            } else {
                composerImpl.useNode();
            }
            Updaters.set(composerImpl, setMeasurePolicy, bubblePolicy);
            Updaters.set(composerImpl, setLocals, bubbleLocalMap);
            ComposeHelpers.setCompositeKeyHash(bubbleKeyHash, composerImpl, setKeyHash, composerImpl);
            Updaters.set(composerImpl, setModifier, bubbleNodeModifier);
            ChatAgentComponents components = ChatAgentComponents.INSTANCE;
            if (showSummary) {
                composerImpl.startReplaceGroup(-1991423689);
                List submittedAnswers = (List) submittedAnswersState.getValue();
                // getClass() throws NullPointerException on a null list; showSummary was derived
                // from a non-null read of this same state.
                submittedAnswers.getClass();
                // The full question list is passed, including the synthetic text question;
                // bulletList shows only those whose id appears among the submitted answers.
                components.bulletList(questions, submittedAnswers, composerImpl, 384);
                composerImpl.end(false);
            } else {
                composerImpl.startReplaceGroup(-1990997718);
                // The index has to stay within questions; Previous is offered only when the index
                // is above 0 and Next only before the last question.
                FilterOption question = (FilterOption) questions.get(indexState.currentIndex());
                Map selectedById = (Map) selectedAnswersState.getValue();
                String answerKey = question.id;
                String questionId = question.id;
                // Missing entries fall back to EmptyList and an empty string, so a question never
                // answered renders with nothing selected and an empty field.
                List storedAnswers = (List) selectedById.get(answerKey);
                if (storedAnswers != null) {
                    selectedAnswers = storedAnswers;
                }
                String storedText = (String) ((Map) textAnswersState.getValue()).get(questionId);
                String textAnswer = storedText == null ? "" : storedText;
                Modifier titlePadding = PaddingModifiers.paddingSides(companion, 16.0F, 16.0F, 16.0F, 0.0F, 8);
                ColumnMeasurePolicy titlePolicy = ColumnPolicies.columnMeasurePolicy(top, start, composerImpl, 0);
                int titleKeyHash = Long.hashCode(composerImpl.compositeKeyHash);
                CompositionLocalMap titleLocalMap = composerImpl.currentCompositionLocalMap();
                Modifier titleModifier = ComposedModifiers.materializeModifier(composerImpl, titlePadding);
                composerImpl.startReusableNode();
                if (composerImpl.inserting) {
                    composerImpl.createNode(constructor);
                } else {
                    composerImpl.useNode();
                }
                Updaters.set(composerImpl, setMeasurePolicy, titlePolicy);
                Updaters.set(composerImpl, setLocals, titleLocalMap);
                ComposeHelpers.setCompositeKeyHash(titleKeyHash, composerImpl, setKeyHash, composerImpl);
                Updaters.set(composerImpl, setModifier, titleModifier);
                Texts.text(question.label, null, colors.questionText, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                        (TextAppearance) typography.question, composerImpl, 0, 0, 131066);
                // Multi-select questions get an extra hint line under the label; single-select
                // ones get an empty replace group in its place.
                if (question.multiSelect) {
                    composerImpl.startReplaceGroup(-181589552);
                    Texts.text(StringResources.stringResource(R.string.chat_agent_user_input_select_all_that_apply, composerImpl), null,
                            colors.hintText, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, (TextAppearance) typography.hint,
                            composerImpl, 0, 0, 131066);
                    composerImpl.end(false);
                } else {
                    composerImpl.startReplaceGroup(-181241670);
                    composerImpl.end(false);
                }
                // Closes the title column; the 12.0F spacer then separates it from the options.
                composerImpl.end(true);
                Spacers.spacer(composerImpl, SizeModifiers.height(companion, 12.0F));
                Modifier optionsPadding = PaddingModifiers.paddingWithDefaults(companion, 16.0F, 0.0F, 2);
                // Options are stacked with 8.0F between cards inside a horizontally padded column.
                ColumnMeasurePolicy optionsPolicy = ColumnPolicies.columnMeasurePolicy(new SpacedArrangement(8.0F, true, new AlignmentLambda(19)), start, composerImpl, 6);
                int optionsKeyHash = Long.hashCode(composerImpl.compositeKeyHash);
                CompositionLocalMap optionsLocalMap = composerImpl.currentCompositionLocalMap();
                Modifier optionsModifier = ComposedModifiers.materializeModifier(composerImpl, optionsPadding);
                composerImpl.startReusableNode();
                if (composerImpl.inserting) {
                    composerImpl.createNode(constructor);
                } else {
                    composerImpl.useNode();
                }
                Updaters.set(composerImpl, setMeasurePolicy, optionsPolicy);
                Updaters.set(composerImpl, setLocals, optionsLocalMap);
                ComposeHelpers.setCompositeKeyHash(optionsKeyHash, composerImpl, setKeyHash, composerImpl);
                Updaters.set(composerImpl, setModifier, optionsModifier);
                composerImpl.startReplaceGroup(428559384);
                for (String option : (List<String>) question.options) {
                    // Selection is a membership test on the stored list, so an option string that
                    // appears twice in options is shown selected or cleared on both cards
                    // together.
                    boolean selected = selectedAnswers.contains(option);
                    boolean multiSelect = question.multiSelect;
                    // An option is clickable only while the request is interactive and an onSubmit
                    // handler exists.
                    boolean optionEnabled = (Boolean) interactiveState.getValue() && canSubmit;
                    // The click lambda is rebuilt only when the question instance, the selected
                    // flag or the option string changes; otherwise the remembered one is reused,
                    // so optionItem's changedInstance check on onClick does not report a change on
                    // every pass.
                    boolean optionInvalid = composerImpl.changedInstance(question) | composerImpl.changedBoolean(selected) | composerImpl.changed(option);
                    Object onOptionClick = composerImpl.rememberedValue();
                    if (optionInvalid || onOptionClick == emptyMarker) {
                        onOptionClick = new OptionClickLambda(question, selected, option, selectedAnswersState, textAnswersState, otherSelectedState);
                        composerImpl.updateRememberedValue(onOptionClick);
                    }
                    // defaults 96 sets both default bits, so optionItem replaces the false and
                    // null passed here with showSelection true and no trailing content, and a
                    // chosen option switches to the selected card colors.
                    components.optionItem(option, selected, multiSelect, optionEnabled, (Callback) onOptionClick, false, null, composerImpl, 12582912, 96);
                }
                composerImpl.end(false);
                FieldType type = question.type;
                // Other is offered only for CHOICE_FIELD questions that allow it; TEXT questions
                // get a plain text field, and any other type gets nothing below the options.
                if (type == FieldType.CHOICE_FIELD && question.allowOther) {
                    composerImpl.startReplaceGroup(401810799);
                    // The lookup is compared with Boolean.TRUE, so a missing entry counts as not
                    // selected.
                    boolean otherSelected = Equality.areEqual(((Map) otherSelectedState.getValue()).get(questionId), Boolean.TRUE);
                    String othersLabel = StringResources.stringResource(R.string.chat_agent_user_input_others_label, composerImpl);
                    boolean otherMultiSelect = question.multiSelect;
                    boolean otherEnabled = (Boolean) interactiveState.getValue() && canSubmit;
                    ComposableLambda otherInput;
                    // The trailing input exists only while Other is selected, so switching Other
                    // off removes the field from the card; the lambda captures the current text,
                    // the question, canSubmit and the states it needs.
                    if (otherSelected) {
                        composerImpl.startReplaceGroup(403064749);
                        otherInput = ComposableLambdas.rememberComposableLambda(1557180744,
                                new InputLambda(textAnswer, question, canSubmit, textAnswersState, interactiveState), composerImpl);
                        composerImpl.end(false);
                    } else {
                        composerImpl.startReplaceGroup(403768510);
                        composerImpl.end(false);
                        otherInput = null;
                    }
                    // The Other click lambda is rebuilt when the otherSelected flag or the
                    // question instance changes, since both are captured in it.
                    boolean otherInvalid = composerImpl.changedBoolean(otherSelected) | composerImpl.changedInstance(question);
                    Object onOtherClick = composerImpl.rememberedValue();
                    if (otherInvalid || onOtherClick == emptyMarker) {
                        onOtherClick = new OtherOptionClickLambda(otherSelected, question, otherSelectedState, selectedAnswersState, textAnswersState);
                        composerImpl.updateRememberedValue(onOtherClick);
                    }
                    // defaults 0 keeps showSelection false, so the Other card never takes selected
                    // colors and only its checkbox or radio and the input beneath it show the
                    // choice; changed 12779520 (0xC30000) prefills the showSelection slot.
                    components.optionItem(othersLabel, otherSelected, otherMultiSelect, otherEnabled, (Callback) onOtherClick, false, otherInput,
                            composerImpl, 12779520, 0);
                    composerImpl.end(false);
                } else if (type == FieldType.TEXT) {
                    composerImpl.startReplaceGroup(403936469);
                    boolean questionInvalid = composerImpl.changedInstance(question);
                    Object onTextChange = composerImpl.rememberedValue();
                    if (questionInvalid || onTextChange == emptyMarker) {
                        // The text-change lambda is rebuilt only when the question instance
                        // changes; the two states it writes to are remembered and never replaced.
                        onTextChange = new StateUpdateLambda(question, textAnswersState, selectedAnswersState, 18);
                        composerImpl.updateRememberedValue(onTextChange);
                    }
                    // NORMAL mode gives the field no leading checkbox or radio; it is enabled only
                    // while interactive and when a handler exists.
                    components.textInput(textAnswer, (ValueCallback) onTextChange, SelectMode.NORMAL,
                            (Boolean) interactiveState.getValue() && canSubmit, composerImpl, 200064);
                    composerImpl.end(false);
                } else {
                    composerImpl.startReplaceGroup(404657219);
                    composerImpl.end(false);
                }
                composerImpl.end(true);
                // The navigation row needs interactivity, a handler and a non-null submitTarget;
                // otherwise an empty replace group keeps the slot layout stable.
                if ((Boolean) interactiveState.getValue() && canSubmit && request.submitTarget != null) {
                    composerImpl.startReplaceGroup(-1985510284);
                    // Example with 3 questions: index 0 shows Next only, index 1 shows Previous
                    // and Next, index 2 shows Previous and Submit.
                    boolean lastQuestion = indexState.currentIndex() == questions.size() - 1;
                    Modifier navPadding = PaddingModifiers.padding(SizeModifiers.fillMaxWidth(companion, 1.0F), 16.0F, 12.0F);
                    RowMeasurePolicy navPolicy = RowPolicies.rowMeasurePolicy(Arrangements.SPACE_BETWEEN, Alignments.CENTER_VERTICALLY, composerImpl, 54);
                    int navKeyHash = Long.hashCode(composerImpl.compositeKeyHash);
                    CompositionLocalMap navLocalMap = composerImpl.currentCompositionLocalMap();
                    Modifier navModifier = ComposedModifiers.materializeModifier(composerImpl, navPadding);
                    UiNode.COMPANION.getClass();
                    composerImpl.startReusableNode();
                    if (composerImpl.inserting) {
                        composerImpl.createNode(constructor);
                    } else {
                        composerImpl.useNode();
                    }
                    Updaters.set(composerImpl, setMeasurePolicy, navPolicy);
                    Updaters.set(composerImpl, setLocals, navLocalMap);
                    ComposeHelpers.setCompositeKeyHash(navKeyHash, composerImpl, setKeyHash, composerImpl);
                    Updaters.set(composerImpl, setModifier, navModifier);
                    if (!singleQuestion) {
                        composerImpl.startReplaceGroup(-1299111837);
                        // The counter gets a one-based position: index 1 of 3 passes the arguments
                        // 2 and 3 to the format string.
                        Texts.text(StringResources.stringResourceFormatted(R.string.chat_agent_user_input_question_counter,
                                new Object[]{indexState.currentIndex() + 1, questions.size()}, composerImpl), null, colors.counterText, 0L, null, null, 0L, null,
                                null, 0L, 0, false, 0, 0, null, (TextAppearance) typography.label, composerImpl, 0, 0, 131066);
                        composerImpl.end(false);
                    } else {
                        composerImpl.startReplaceGroup(-1298566485);
                        // With no counter, the weighted spacer takes the free space so the buttons
                        // stay at the end of the SPACE_BETWEEN row.
                        Spacers.spacer(composerImpl, new WeightModifier(1.0F, true));
                        composerImpl.end(false);
                    }
                    // Buttons are laid out with 8.0F between them, aligned to the top of the row.
                    RowMeasurePolicy buttonsPolicy = RowPolicies.rowMeasurePolicy(new SpacedArrangement(8.0F, true, new AlignmentLambda(19)), Alignments.TOP, composerImpl, 6);
                    int buttonsKeyHash = Long.hashCode(composerImpl.compositeKeyHash);
                    CompositionLocalMap buttonsLocalMap = composerImpl.currentCompositionLocalMap();
                    Modifier buttonsModifier = ComposedModifiers.materializeModifier(composerImpl, companion);
                    composerImpl.startReusableNode();
                    if (composerImpl.inserting) {
                        composerImpl.createNode(constructor);
                    } else {
                        composerImpl.useNode();
                    }
                    Updaters.set(composerImpl, setMeasurePolicy, buttonsPolicy);
                    Updaters.set(composerImpl, setLocals, buttonsLocalMap);
                    ComposeHelpers.setCompositeKeyHash(buttonsKeyHash, composerImpl, setKeyHash, composerImpl);
                    Updaters.set(composerImpl, setModifier, buttonsModifier);
                    if (indexState.currentIndex() > 0) {
                        composerImpl.startReplaceGroup(109879589);
                        String previousLabel = StringResources.stringResource(R.string.chat_agent_user_input_previous, composerImpl);
                        ActionButtonColors previousColors = colors.secondaryButton;
                        // Previous is disabled while a submission is running.
                        boolean previousEnabled = !(Boolean) submittingState.getValue();
                        Object onPrevious = composerImpl.rememberedValue();
                        // Remembered once with no invalidation, because the lambda holds only
                        // indexState, which is itself remembered and never replaced; Next below
                        // follows the same rule.
                        if (onPrevious == emptyMarker) {
                            onPrevious = new QuestionIndexLambda(indexState, 0);
                            composerImpl.updateRememberedValue(onPrevious);
                        }
                        // defaults 8 makes actionButton use loading false regardless of the false
                        // passed here.
                        components.actionButton(previousLabel, previousColors, previousEnabled, false, (Callback) onPrevious, composerImpl, 221184, 8);
                        composerImpl.end(false);
                    } else {
                        composerImpl.startReplaceGroup(110317805);
                        composerImpl.end(false);
                    }
                    if (lastQuestion) {
                        composerImpl.startReplaceGroup(110401908);
                        String submitLabel = StringResources.stringResource(R.string.chat_agent_user_input_submit, composerImpl);
                        ActionButtonColors submitColors = colors.primaryButton;
                        // Submit stays enabled but shows loading while submitting; actionButton
                        // makes a loading button non-clickable, so a second submit cannot start
                        // while one is running.
                        boolean submitting = (Boolean) submittingState.getValue();
                        // Rebuilt when the submitting state object, the questions list instance,
                        // onSubmit or the request changes. (dirty & 0x380) == 256 means onSubmit's
                        // slot already reports changed; otherwise, when 0x200 is set, onSubmit is
                        // compared by instance.
                        boolean submitInvalid = composerImpl.changed(submittingState) | composerImpl.changedInstance(questions)
                                | ((dirty & 0x380) == 256 || (dirty & 0x200) != 0 && composerImpl.changedInstance(onSubmit))
                                | composerImpl.changedInstance(request);
                        Object onSubmitClick = composerImpl.rememberedValue();
                        if (submitInvalid || onSubmitClick == emptyMarker) {
                            // The submit lambda gets the questions actually shown, including the
                            // synthetic one, and all three answer maps, so it can assemble answers
                            // from every question and not only the current one.
                            SubmitLambda submitLambda = new SubmitLambda(questions, onSubmit, request, submittingState, selectedAnswersState,
                                    textAnswersState, otherSelectedState, 0);
                            composerImpl.updateRememberedValue(submitLambda);
                            onSubmitClick = submitLambda;
                        }
                        components.actionButton(submitLabel, submitColors, true, submitting, (Callback) onSubmitClick, composerImpl, 196992, 0);
                        composerImpl.end(false);
                    } else {
                        composerImpl.startReplaceGroup(111398899);
                        String nextLabel = StringResources.stringResource(R.string.chat_agent_user_input_next, composerImpl);
                        ActionButtonColors nextColors = colors.primaryButton;
                        Object onNext = composerImpl.rememberedValue();
                        if (onNext == emptyMarker) {
                            onNext = new QuestionIndexLambda(indexState, 1);
                            composerImpl.updateRememberedValue(onNext);
                        }
                        components.actionButton(nextLabel, nextColors, true, false, (Callback) onNext, composerImpl, 221568, 8);
                        composerImpl.end(false);
                    }
                    // Closes the buttons row, the navigation row and the replace group around them
                    // in one call; the three must match the two nodes and one group opened above.
                    GroupHelpers.endGroups(composerImpl, true, true, false);
                } else {
                    composerImpl.startReplaceGroup(-1982189068);
                    composerImpl.end(false);
                }
                InputError error = (InputError) errorState.getValue();
                // Only an error with code 0 shows the failure banner; no error, or any other code,
                // takes the branch that emits no message.
                if (error != null && error.code == 0) {
                    GroupHelpers.startGroupWithHeightSpacer(composerImpl, -1981999162, companion, 8.0F, composerImpl);
                    components.showFailure(error.message, composerImpl, 48);
                    // Has to close the group opened by startGroupWithHeightSpacer in this branch,
                    // just as the end(false) does in the other branch.
                    LayoutHelpers.heightSpacerThenEnd(companion, 8.0F, composerImpl, false);
                } else {
                    GroupHelpers.startGroupWithHeightSpacer(composerImpl, -1981792857, companion, 8.0F, composerImpl);
                    composerImpl.end(false);
                }
                // Closes the replace group of the form branch; the two end(true) calls below close
                // the bubble column and then the outer column.
                composerImpl.end(false);
            }
            composerImpl.end(true);
            composerImpl.end(true);
        } else {
            composerImpl.skipToGroupEnd();
        }
        RestartScope scope = composerImpl.endRestartGroup();
        if (scope != null) {
            scope.block = new QuestionItemLambda(this, request, modifier, onSubmit, changed, 1);
        }
    }

    /**
     * Field row drawn like an option card (16.0F rounded border, option background), with an
     * optional leading checkbox or radio that is always unchecked, then a text field that takes
     * the remaining width. Text and cursor use the input accent color, and the decoration lambda
     * receives value, the input colors and typography.
     */
    public final void textInput(String value, ValueCallback onValueChange, SelectMode selectMode, boolean enable, Composer composer, int changed) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.startRestartGroup(175086627);
        int dirty = changed | (composerImpl.changed(value) ? 4 : 2) | (composerImpl.changedInstance(onValueChange) ? 32 : 16)
                | (composerImpl.changedBoolean(enable) ? 16384 : 8192);
        // 0x2493 keeps bit 0 and five slots; 9362 (0x2492) means all of them report the same
        // pattern. selectMode is never compared here, so its slot holds only what the caller
        // supplied.
        if (composerImpl.shouldExecute(dirty & 1, (dirty & 0x2493) != 9362)) {
            ThemeLocal colorLocal = ChatAgentThemeLocals.COLOR_SCHEME;
            OptionColors optionColors = ((ChatAgentColorScheme) composerImpl.consume(colorLocal)).colors.option;
            AccentColors inputColors = ((ChatAgentColorScheme) composerImpl.consume(colorLocal)).colors.input;
            ChatAgentTypography typography = ((ChatAgentTypographyHolder) composerImpl.consume(ChatAgentThemeLocals.TYPOGRAPHY)).typography;
            long background = optionColors.background;
            long border = optionColors.border;
            ModifierCompanion companion = ModifierCompanion.INSTANCE;
            Modifier fieldModifier = PaddingModifiers.padding(ClipModifiers.clip(BorderModifiers.border(1.0F, border,
                    BackgroundModifiers.background(SizeModifiers.fillMaxWidth(companion, 1.0F), background, RoundedShapes.roundedCorner(16.0F)),
                    RoundedShapes.roundedCorner(16.0F)), RoundedShapes.roundedCorner(16.0F)), 12.0F, 12.0F);
            VerticalAlignment centerVertically = Alignments.CENTER_VERTICALLY;
            RowMeasurePolicy rowPolicy = RowPolicies.rowMeasurePolicy(Arrangements.START, centerVertically, composerImpl, 48);
            int keyHash = Long.hashCode(composerImpl.compositeKeyHash);
            CompositionLocalMap localMap = composerImpl.currentCompositionLocalMap();
            Modifier rowModifier = ComposedModifiers.materializeModifier(composerImpl, fieldModifier);
            UiNode.COMPANION.getClass();
            composerImpl.startReusableNode();
            if (composerImpl.inserting) {
                composerImpl.createNode(LayoutNodeFactory.CONSTRUCTOR);
            } else {
                composerImpl.useNode();
            }
            Updaters.set(composerImpl, NodeSetters.SET_MEASURE_POLICY, rowPolicy);
            Updaters.set(composerImpl, NodeSetters.SET_RESOLVED_LOCALS, localMap);
            Integer keyHashValue = keyHash;
            Updaters.set(composerImpl, NodeSetters.SET_COMPOSITE_KEY_HASH, keyHashValue);
            Updaters.completeKeyHash(composerImpl);
            Updaters.set(composerImpl, NodeSetters.SET_MODIFIER, rowModifier);
            // NORMAL emits no control and no gap; MULTI_SELECT adds an unchecked box and
            // SINGLE_SELECT an unselected radio, and any other mode still gets the 12.0F gap with
            // no control.
            if (selectMode != SelectMode.NORMAL) {
                composerImpl.startReplaceGroup(1568106058);
                SelectMode multiSelect = SelectMode.MULTI_SELECT;
                ChatAgentComponents components = ChatAgentComponents.INSTANCE;
                if (selectMode == multiSelect) {
                    composerImpl.startReplaceGroup(1568162757);
                    // enable's bits are shifted into showSuccessTick's second slot, and 0x186
                    // marks its first slot as known, since false is a constant.
                    components.showSuccessTick(false, enable, composerImpl, dirty >> 9 & 0x70 | 0x186);
                    composerImpl.end(false);
                } else if (selectMode == SelectMode.SINGLE_SELECT) {
                    composerImpl.startReplaceGroup(1568308891);
                    components.toggle(false, composerImpl, 54);
                    composerImpl.end(false);
                } else {
                    composerImpl.startReplaceGroup(1568378083);
                    composerImpl.end(false);
                }
                Spacers.spacer(composerImpl, SizeModifiers.width(companion, 12.0F));
                composerImpl.end(false);
            } else {
                composerImpl.startReplaceGroup(1568437603);
                composerImpl.end(false);
            }
            // The input typography is copied with only its color replaced by the input accent
            // color; the cursor brush uses the same color, so text and caret always match.
            TextAppearance inputStyle = TextAppearance.copy((TextAppearance) typography.input, inputColors.color, 0L, null, null, null, null, 0L, 0, 0L, null, null, 16777214);
            ColorBrush cursorBrush = new ColorBrush(inputColors.color);
            // The weighted modifier lets the field fill whatever width is left after the optional
            // leading control and its gap.
            TextFields.basicTextField(value, onValueChange, new WeightModifier(1.0F, true), enable, inputStyle, null, null, true, 0, 0, null, null, null, cursorBrush,
                    ComposableLambdas.rememberComposableLambda(1552521250, new DecorationLambda(value, inputColors, typography, 3), composerImpl), composerImpl,
                    0x6000000 | dirty & 0xe | dirty & 0x70 | dirty >> 3 & 0x1c00, 196608, 16080);
            composerImpl.end(true);
        } else {
            composerImpl.skipToGroupEnd();
        }
        RestartScope scope = composerImpl.endRestartGroup();
        if (scope != null) {
            scope.block = new InputLambda(this, value, onValueChange, selectMode, enable, changed);
        }
    }

    /**
     * Draws a 13.0F radio button in the option radio colors, with no click handler of its own;
     * only selected is compared for skipping.
     */
    public final void toggle(boolean selected, Composer composer, int changed) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.startRestartGroup(973282349);
        int dirty;
        if ((changed & 6) == 0) {
            dirty = (composerImpl.changedBoolean(selected) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if (composerImpl.shouldExecute(dirty & 1, (dirty & 3) != 2)) {
            AccentColors radioColors = ((ChatAgentColorScheme) composerImpl.consume(ChatAgentThemeLocals.COLOR_SCHEME)).colors.option.radio;
            // The colors come from the theme's option radio pair: selectedColor when selected,
            // color otherwise.
            RadioButtons.radioButton(selected, null, SizeModifiers.size(ModifierCompanion.INSTANCE, 13.0F), false,
                    IconImages.radioColors(radioColors.selectedColor, radioColors.color, composerImpl), composerImpl, dirty & 0xe | 0x1b0, 40);
        } else {
            composerImpl.skipToGroupEnd();
        }
        RestartScope scope = composerImpl.endRestartGroup();
        if (scope != null) {
            scope.block = new ToggleLambda(this, selected, changed, 1);
        }
    }

    /**
     * Rounded 20.0F button whose content lambda receives text, loading and the colors. defaults
     * bit 8 replaces loading with false. The button is clickable only when enabled and not
     * loading.
     */
    public final void actionButton(String text, ActionButtonColors colors, boolean enabled, boolean loading, Callback onClick, Composer composer,
                                   int changed, int defaults) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.startRestartGroup(-1102457940);
        // text and colors are compared on every call; enabled and onClick only when the caller
        // left their slots empty.
        int flags = (composerImpl.changed(text) ? 4 : 2) | changed | (composerImpl.changed(colors) ? 32 : 16);
        if ((changed & 0x180) == 0) {
            flags |= composerImpl.changedBoolean(enabled) ? 256 : 128;
        }
        int loadingDefault = defaults & 8;
        int dirty;
        // A defaulted loading slot is filled with 0xc00 without comparing, since false will be
        // used in its place.
        if (loadingDefault != 0) {
            dirty = flags | 0xc00;
        } else {
            dirty = flags | (composerImpl.changedBoolean(loading) ? 2048 : 1024);
        }
        if ((changed & 0x6000) == 0) {
            dirty |= composerImpl.changedInstance(onClick) ? 16384 : 8192;
        }
        // 0x2493 and 9362 follow the same scheme as in textInput: bit 0 plus five slots, equal
        // only when all of them report the same pattern.
        if (composerImpl.shouldExecute(dirty & 1, (dirty & 0x2493) != 9362)) {
            if (loadingDefault != 0) {
                loading = false;
            }
            ChatAgentTypography typography = ((ChatAgentTypographyHolder) composerImpl.consume(ChatAgentThemeLocals.TYPOGRAPHY)).typography;
            boolean clickable = enabled && !loading;
            RoundedShape shape = RoundedShapes.roundedCorner(20.0F);
            // Example: enabled true and loading true gives clickable false and disabledBorder,
            // while the container and content stay at their enabled colors; enabled false and
            // loading false gives disabledBorder and the disabled container and content.
            StrokeSpec borderStroke = Borders.borderStroke(enabled && !loading ? colors.border : colors.disabledBorder, 1.0F);
            ContentPadding contentPadding = ButtonStyles.CONTENT_PADDING;
            long container = colors.container;
            long content = colors.content;
            // While loading the disabled button keeps its enabled colors.
            Buttons.button(onClick, null, clickable, shape,
                    ButtonStyles.buttonColors(container, content, loading ? container : colors.disabledContainer, loading ? content : colors.disabledContent, composerImpl, 0),
                    borderStroke, null,
                    ComposableLambdas.rememberComposableLambda(-1881144838, new ButtonContentLambda(typography, loading, text, colors), composerImpl),
                    composerImpl, dirty >> 12 & 0xe | 0x30000000, 418);
        } else {
            composerImpl.skipToGroupEnd();
        }
        RestartScope scope = composerImpl.endRestartGroup();
        if (scope != null) {
            // The restart block keeps the original loading and defaults, so a re-run applies the
            // same default substitution.
            scope.block = new ActionButtonLambda(this, text, colors, enabled, loading, onClick, changed, defaults);
        }
    }
}
