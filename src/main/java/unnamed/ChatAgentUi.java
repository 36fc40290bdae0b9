/*
 * Draws the chat agent's panel as composable functions on one shared instance, with the bubble,
 * the welcome screen, the suggestion chips and the overflow sheet all built on the same pattern.
 * ActionRow shows MessageBubbleContent only when the view model has a response.
 * MessageBubbleContent keeps per-conversation state, runs two effects and passes a content lambda
 * to Content, which lays out its children through a remembered ContentRenderer. ChatContent shows
 * WelcomeScreen when there are no messages and the message list otherwise. SuggestionPanel shows
 * as many non-blank option texts as calculateItemIndex allows and opens ItemList for the rest.
 * Each composable opens a restart group, builds a change bitmask, then emits nodes or skips, and
 * finally registers a block that re-runs it with the same arguments.
 */
package unnamed;

import com.zoho.creator.chatagent.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.WeakHashMap;

/**
 * Stateless holder for the composables; the restart blocks capture this instance so recomposition
 * can call the same method again.
 */
public final class ChatAgentUi {
    /**
     * Shared instance, used by ActionRow to reach MessageBubbleContent.
     */
    public static final ChatAgentUi INSTANCE = new ChatAgentUi();

    // Number of suggestions that fit into the available width; all of them until an item width is known.
    public static final int calculateItemIndex(ArrayList list, float maxWidth, MutableState itemWidth) {
        // A zero or negative width in the state means no item has been measured yet, so no limit
        // is applied.
        if (DpValue.compare(((DpValue) itemWidth.getValue()).value, 0.0F) <= 0) {
            return list.size();
        }
        // Computes a count only for a real, positive available width; a NaN or non-positive
        // maxWidth falls through to showing every item.
        if (!DpValue.areEqual(maxWidth, Float.NaN) && DpValue.compare(maxWidth, 0.0F) > 0) {
            // The +10 on both sides allows for a 10dp gap between neighbours, since n items need
            // n*w + (n-1)*10 <= max. For example, max 300 and item 90 give 310/100 = 3.1,
            // truncated to 3. The result is then held between 1 and the list size.
            return RangeUtils.coerceIn((int) ((maxWidth + 10.0F) / (((DpValue) itemWidth.getValue()).value + 10.0F)), 1, list.size());
        }
        return list.size();
    }

    /**
     * Lays out the given content in one layout node whose measure policy depends on keyboard
     * visibility and on whether there are no messages. In i, each parameter has its own bit slot:
     * 0x6 for modifier, 0x30 for noMessages and 0x180 for content. A slot the caller already
     * filled is not compared again.
     */
    public final void Content(int i, ComposableLambda3 content, Composer composer, Modifier2 modifier, boolean noMessages) {
        ComposerImpl composer2 = (ComposerImpl) composer;
        composer2.startRestartGroup(1185095870);
        int changed;
        // For each slot, 4, 32 or 256 means the argument differs from the last composition, and 2,
        // 16 or 128 means it is the same.
        if ((i & 6) == 0) {
            changed = (composer2.changed(modifier) ? 4 : 2) | i;
        } else {
            changed = i;
        }
        if ((i & 0x30) == 0) {
            changed |= composer2.changed(noMessages) ? 32 : 16;
        }
        if ((i & 0x180) == 0) {
            changed |= composer2.changedInstance(content) ? 256 : 128;
        }
        boolean unchanged = false;
        // 146 is 2|16|128, the same-value code for all three slots. The body is skipped only when
        // that pattern holds and bit 0 of the mask does not force execution.
        if (composer2.shouldExecute(changed & 1, (changed & 0x93) != 146)) {
            WeakHashMap viewHolders = InsetsHolder.holdersByView;
            // Reads whether the IME is visible. The value feeds the remembered measure policy
            // below, so a keyboard change rebuilds it.
            boolean isTopActive = (Boolean) InsetsHolders.current(composer2).ime.visible.getValue();
            Object remembered = composer2.rememberedValue();
            EmptyMarker empty = Composers.EMPTY;
            // The counter is created on first composition and reused afterwards; it is handed to
            // every new ContentRenderer, so replacing the policy keeps the count.
            Counter4 showNestedActions = (Counter4) (remembered == empty ? CounterStates.rememberCounter(0, composer2) : remembered);
            // The policy is stale when keyboard visibility changed, or when the noMessages slot
            // reads 32, meaning the caller reported a new value.
            boolean invalid = composer2.changed(isTopActive) | ((changed & 0x70) == 32 ? true : unchanged);
            Object rememberedPolicy = composer2.rememberedValue();
            if (invalid || rememberedPolicy == empty) {
                rememberedPolicy = new ContentRenderer(isTopActive, noMessages, showNestedActions);
                composer2.updateRememberedValue(rememberedPolicy);
            }
            MeasurePolicy measurePolicy = (MeasurePolicy) rememberedPolicy;
            // The key hash, the current composition locals and the resolved modifier are written
            // onto the node below so it matches this call site.
            int compositeKeyHash = Long.hashCode(composer2.compositeKeyHash);
            LocalValueMap localMap = composer2.currentCompositionLocalScope();
            Modifier2 finalModifier = DurationFactory.resolveModifier(composer2, modifier);
            ComposeNodeFactories.INSTANCE.getClass();
            // Keeps only the content slot. The content bits (0x380) are shifted to 0xe and back
            // into 0x380, and the modifier bits fall outside the 0x380 mask and drop out. For
            // example, changed = 0x100 gives 4, then 0x100, then 4 again when decoded below.
            int contentFlags = (changed << 3 & 0x70 | changed >> 6 & 0xe) << 6 & 0x380 | 6;
            composer2.startNode();
            // On first composition a new layout node is created; on later passes the existing node
            // is reused, and the setters update only the values that changed.
            if (composer2.inserting) {
                composer2.createNode(LayoutNode.CONSTRUCTOR);
            } else {
                composer2.useNode();
            }
            Utils.emitIfChanged(composer2, ComposeNodeSetters.SET_MEASURE_POLICY, measurePolicy);
            Utils.emitIfChanged(composer2, ComposeNodeSetters.SET_LOCAL_MAP, localMap);
            Integer hashValue = compositeKeyHash;
            Utils.emitIfChanged(composer2, ComposeNodeSetters.SET_KEY_HASH, hashValue);
            Utils.emitUnit(composer2);
            Utils.emitIfChanged(composer2, ComposeNodeSetters.SET_MODIFIER, finalModifier);
            // Passes the content's change bits, recovered from contentFlags, so the children can
            // skip when the lambda is the same.
            ChildViews.renderChildren(contentFlags >> 6 & 0xe, content, composer2, true);
        } else {
            // Nothing changed, so the previous output is kept as it is.
            composer2.skipToGroupEnd();
        }
        RestartScope restartScope = composer2.endRestartGroup();
        if (restartScope != null) {
            // Registers how to re-run this call with the original arguments when state read inside
            // it changes.
            restartScope.block = new ContentRestarter(this, modifier, noMessages, content, i, 0);
        }
    }

    /**
     * Centres the response bubble in a column. modifier.getClass() throws at once if modifier is
     * null, before any group is opened.
     */
    public final void ActionRow(ChatAgentViewModel viewModel, CallbackAdapter panel, Modifier2 modifier, Composer composer, int i) {
        modifier.getClass();
        ComposerImpl composer2 = (ComposerImpl) composer;
        composer2.startRestartGroup(688712622);
        // Only viewModel (4/2) and panel (32/16) are compared here; the modifier slot carries only
        // whatever the caller put into i.
        int changed = i | (composer2.changedInstance(viewModel) ? 4 : 2) | (composer2.changed(panel) ? 32 : 16);
        // 1170 is 2|16|128|1024, the pattern for every slot reporting the same value; any other
        // combination recomposes the column.
        if (composer2.shouldExecute(changed & 1, (changed & 0x493) != 1170)) {
            // A null response leaves the column empty. The two distinct group keys below let the
            // runtime tell the filled case from the empty one.
            ConversationState resp = viewModel.getResponse();
            HorizontalAlignment centerHorizontally = ComposeHelpers.CENTER_HORIZONTALLY;
            ColumnLayoutMeasurePolicy columnMeasurePolicy = ComposeStateDefaults.rememberPair(Arrangements.CENTER, centerHorizontally, composer2, 54);
            int compositeKeyHash = Long.hashCode(composer2.compositeKeyHash);
            LocalValueMap localMap = composer2.currentCompositionLocalScope();
            Modifier2 finalModifier = DurationFactory.resolveModifier(composer2, modifier);
            ComposeNodeFactories.INSTANCE.getClass();
            composer2.startNode();
            if (composer2.inserting) {
                composer2.createNode(LayoutNode.CONSTRUCTOR);
            } else {
                composer2.useNode();
            }
            Utils.emitIfChanged(composer2, ComposeNodeSetters.SET_MEASURE_POLICY, columnMeasurePolicy);
            Utils.emitIfChanged(composer2, ComposeNodeSetters.SET_LOCAL_MAP, localMap);
            Integer hashValue = compositeKeyHash;
            Utils.emitIfChanged(composer2, ComposeNodeSetters.SET_KEY_HASH, hashValue);
            Utils.emitUnit(composer2);
            Utils.emitIfChanged(composer2, ComposeNodeSetters.SET_MODIFIER, finalModifier);
            if (resp != null) {
                composer2.startReplaceableGroup(-2135873851);
                FillModifier fillMaxSize = SizeModifiers.FILL_MAX_SIZE;
                // Forwards the caller's viewModel and panel change bits and adds constant bits for
                // the remaining arguments of MessageBubbleContent.
                INSTANCE.MessageBubbleContent(viewModel, panel, resp, fillMaxSize, composer2, changed & 0x70 | (changed & 0xe | 0x30c00) | 0x6000);
                composer2.end(false);
            } else {
                composer2.startReplaceableGroup(-2135561526);
                composer2.end(false);
            }
            // Closes the column node opened before the branch.
            composer2.end(true);
        } else {
            composer2.skipToGroupEnd();
        }
        RestartScope restartScope = composer2.endRestartGroup();
        if (restartScope != null) {
            restartScope.block = new ComposeLambdaDispatcher(this, viewModel, panel, modifier, i, 3);
        }
    }

    /**
     * Builds the gradient bubble and its per-conversation state, then hands everything to Content.
     * The p default content is compared for the 0x4000 slot of the mask only when the caller left
     * that slot empty.
     */
    public final void MessageBubbleContent(ChatAgentViewModel viewModel, CallbackAdapter panel, ConversationState resp, Modifier2 modifier, Composer composer, int i) {
        ComposableLambda3 p = MiscHelpers.defaultContent;
        modifier.getClass();
        ComposerImpl composer2 = (ComposerImpl) composer;
        composer2.startRestartGroup(45587867);
        int changed = (composer2.changedInstance(viewModel) ? 4 : 2) | i | (composer2.changed(panel) ? 32 : 16) | (composer2.changedInstance(resp) ? 256 : 128);
        if ((i & 0x6000) == 0) {
            changed |= composer2.changedInstance(p) ? 16384 : 8192;
        }
        if (composer2.shouldExecute(changed & 1, (0x12493 & changed) != 74898)) {
            // Two-stop gradient from the theme's bubble colours, used as the background brush.
            Color2[] colors = new Color2[2];
            ChatAgentTheme theme = (ChatAgentTheme) composer2.consume(ThemeDefaults.LOCAL_COLORS);
            long gradientStart = theme.bubbleGradient.start;
            colors[0] = new Color2(gradientStart);
            long gradientEnd = theme.bubbleGradient.end;
            colors[1] = new Color2(gradientEnd);
            Bounds bubbleBrush = GradientColors.fromColors(ListUtils4.listOf(colors));
            Conversation conversation = viewModel.getConversation();
            boolean conversationChanged = composer2.changed(conversation);
            Object remembered = composer2.rememberedValue();
            EmptyMarker empty = Composers.EMPTY;
            // A new conversation object resets insertPosition to a fresh Event, so nothing carries
            // over from the previous conversation.
            if (conversationChanged || remembered == empty) {
                remembered = ViewStates.define(new Event("", 0L, 6));
                composer2.updateRememberedValue(remembered);
            }
            MutableState insertPosition = (MutableState) remembered;
            // The panel target's busy flow becomes a state; reading it below recomposes this
            // function when the flag changes.
            MutableState isMoveProcessed = ViewStates.collect(((PanelState) panel.target).busyFlow, composer2);
            boolean conversationChanged1 = composer2.changed(conversation);
            Object remembered1 = composer2.rememberedValue();
            // Both dialog states start as null and are reset whenever the conversation object
            // changes, just like insertPosition.
            if (conversationChanged1 || remembered1 == empty) {
                remembered1 = ViewStates.define(null);
                composer2.updateRememberedValue(remembered1);
            }
            MutableState showingInputDialog = (MutableState) remembered1;
            boolean conversationChanged2 = composer2.changed(conversation);
            Object remembered2 = composer2.rememberedValue();
            if (conversationChanged2 || remembered2 == empty) {
                remembered2 = ViewStates.define(null);
                composer2.updateRememberedValue(remembered2);
            }
            MutableState avaBlitzDialogKey = (MutableState) remembered2;
            WeakHashMap viewHolders = InsetsHolder.holdersByView;
            boolean isTopActive = (Boolean) InsetsHolders.current(composer2).ime.visible.getValue();
            // The task holds the panel and three state objects, so it is rebuilt when the panel
            // slot reads 32 or any of those states is replaced. Otherwise it would keep writing to
            // the states of a previous conversation.
            boolean invalid = (changed & 0x70) == 32 | composer2.changed(insertPosition) | composer2.changed(showingInputDialog) | composer2.changed(avaBlitzDialogKey);
            Object remembered3 = composer2.rememberedValue();
            if (invalid || remembered3 == empty) {
                SuspendTask task = new SuspendTask(panel, insertPosition, showingInputDialog, avaBlitzDialogKey, null, 2);
                composer2.updateRememberedValue(task);
                remembered3 = task;
            }
            // Starts the remembered task with panel and conversation given as the effect's keys.
            AcrylicHelper.runEffect(panel, conversation, (Callback2) remembered3, composer2);
            Boolean value = (Boolean) isMoveProcessed.getValue();
            // getClass() throws at once if the collected busy value is null, before that value is
            // used as an effect key.
            value.getClass();
            // The second effect is rebuilt when the busy state or either dialog state is replaced,
            // for the same reason as the first task.
            boolean invalid1 = composer2.changed(isMoveProcessed) | composer2.changed(showingInputDialog) | composer2.changed(avaBlitzDialogKey);
            Object remembered4 = composer2.rememberedValue();
            if (invalid1 || remembered4 == empty) {
                remembered4 = new DispatchingSuspendLambda(isMoveProcessed, showingInputDialog, avaBlitzDialogKey, null, 0);
                composer2.updateRememberedValue(remembered4);
            }
            AcrylicHelper.runEffect(value, conversation, (Callback2) remembered4, composer2);
            Object remembered5 = composer2.rememberedValue();
            // Counter shared by the border-stroke callback below and, through its remembered slot,
            // kept across recompositions.
            Counter4 showNestedActions = (Counter4) (remembered5 == empty ? CounterStates.rememberCounter(0, composer2) : remembered5);
            Object remembered6 = composer2.rememberedValue();
            // Unlike the dialog states, the copy-feedback flag is created only once and survives
            // conversation changes.
            if (remembered6 == empty) {
                remembered6 = ViewStates.define(Boolean.FALSE);
                composer2.updateRememberedValue(remembered6);
            }
            MutableState showCopyFeedback = (MutableState) remembered6;
            Modifier2 brushModifier = ColorUtils.backgroundBrush(modifier, bubbleBrush, null, 6);
            boolean activeChanged = composer2.changed(isTopActive);
            Object remembered7 = composer2.rememberedValue();
            // The border callback captures keyboard visibility, so it is recreated whenever that
            // visibility flips.
            if (activeChanged || remembered7 == empty) {
                remembered7 = new BorderStrokeLambda(isTopActive, showNestedActions, 0);
                composer2.updateRememberedValue(remembered7);
            }
            Modifier2 finalModifier = ColorUtils.onChange(brushModifier, (Callback1) remembered7);
            boolean noMessages = viewModel.messages.isEmpty();
            // 3456 (0xD80) fills Content's 0x180 slot, so Content does not compare the lambda
            // created here on each pass, while modifier and noMessages are still compared. Every
            // state built above is passed into the chat content lambda.
            Content(3456, ComposableLambdaFactory.create(-1918675340, new ChatContentLambda(isTopActive, viewModel, panel, resp, showCopyFeedback, insertPosition, showingInputDialog, avaBlitzDialogKey, isMoveProcessed), composer2), composer2, finalModifier,
                    noMessages);
        } else {
            composer2.skipToGroupEnd();
        }
        RestartScope restartScope = composer2.endRestartGroup();
        if (restartScope != null) {
            restartScope.block = new ComposeRenderLambda(this, viewModel, panel, resp, modifier, i, 1);
        }
    }

    /**
     * Shows one warning as a rounded, tinted row with an icon and its text, using the theme's
     * warning colours and emphasis style.
     */
    public final void WarningRow(WarningMessage warning, Modifier2 modifier, Composer composer, int i) {
        ComposerImpl composer2 = (ComposerImpl) composer;
        composer2.startRestartGroup(-1991517534);
        // Only the warning is compared; 18 below is 2|16, so the modifier slot counts only through
        // bits the caller sets in i.
        int dirty = i | (composer2.changed(warning) ? 4 : 2);
        if (composer2.shouldExecute(dirty & 1, (dirty & 0x13) != 18)) {
            StatusTheme statusTheme = ((ChatAgentTheme) composer2.consume(ThemeDefaults.LOCAL_COLORS)).status;
            AddressParts addressParts = ((ThemeHolder) composer2.consume(ThemeDefaults.LOCAL_STYLES)).emphasis;
            // A null warning fails the instanceof test and reaches Errors.noBranch.
            if (!(warning instanceof WarningMessage)) {
                Errors.noBranch();
                return;
            }
            int iconRes = R.drawable.ic_chat_agent_warning_icon;
            String str = warning.text;
            WarningColors warningColors = statusTheme.warning;
            // The rounded 12dp background is applied before the 14dp and 10dp padding, so the
            // colour covers the padded area.
            Modifier2 rowModifier = DragCallback.paddingHV(ColorUtils.backgroundColor(modifier, warningColors.background, CornerRadius.rounded(12.0F)), 14.0F, 10.0F);
            RowLayoutMeasurePolicy rowLayoutMeasurePolicy = RowLayoutHelper.rowMeasurePolicy(Arrangements.START, ComposeHelpers.TOP, composer2, 0);
            int compositeKeyHash = Long.hashCode(composer2.compositeKeyHash);
            LocalValueMap localMap = composer2.currentCompositionLocalScope();
            Modifier2 finalModifier = DurationFactory.resolveModifier(composer2, rowModifier);
            ComposeNodeFactories.INSTANCE.getClass();
            composer2.startNode();
            if (composer2.inserting) {
                composer2.createNode(LayoutNode.CONSTRUCTOR);
            } else {
                composer2.useNode();
            }
            Utils.emitIfChanged(composer2, ComposeNodeSetters.SET_MEASURE_POLICY, rowLayoutMeasurePolicy);
            Utils.emitIfChanged(composer2, ComposeNodeSetters.SET_LOCAL_MAP, localMap);
            Integer hashValue = compositeKeyHash;
            Utils.emitIfChanged(composer2, ComposeNodeSetters.SET_KEY_HASH, hashValue);
            Utils.emitUnit(composer2);
            Utils.emitIfChanged(composer2, ComposeNodeSetters.SET_MODIFIER, finalModifier);
            // Loads the warning icon resource and tints it with the warning colour; the icon is
            // sized to 18dp.
            ImageBitmapHolder icon = InsertionAdapterBase.load(iconRes, 6, composer2);
            long iconTint = warningColors.iconTint;
            ModifierCompanion companion = ModifierCompanion.INSTANCE;
            IconComposable2.icon(icon, null, SizeModifiers.size(DragCallback.paddingEdgesDefault(companion, 0.0F, 3.0F, 0.0F, 0.0F, 13), 18.0F), iconTint, composer2, 432, 0);
            // A 10dp horizontal gap separates the icon from the text.
            DpSizeBuilder.spacer(composer2, SizeModifiers.width(companion, 10.0F));
            Texts.text(str, null, warningColors.textColor, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, (StyleHolder) addressParts.regular, composer2, 0, 0, 131066);
            composer2.end(true);
        } else {
            composer2.skipToGroupEnd();
        }
        RestartScope restartScope = composer2.endRestartGroup();
        if (restartScope != null) {
            restartScope.block = new ComposeContentLambda4(this, warning, modifier, i, 10);
        }
    }

    /**
     * Chooses between the welcome screen and the message list based on whether the view model
     * holds any messages. All five arguments are always compared, whatever the caller put into i.
     */
    public final void ChatContent(ChatAgentViewModel viewModel, CallbackAdapter panel, ConversationState resp, Modifier2 modifier, Composer composer, int i) {
        ComposableLambda3 p = MiscHelpers.defaultContent;
        ComposerImpl composer2 = (ComposerImpl) composer;
        composer2.startRestartGroup(917924189);
        int changed = i | (composer2.changed(viewModel) ? 4 : 2) | (composer2.changed(panel) ? 32 : 16) | (composer2.changedInstance(resp) ? 256 : 128) | (composer2.changed(modifier) ? 2048 : 1024);
        // 74898 (0x12492) below is the same-value pattern for all five slots. Any argument that
        // differs recomposes the body.
        int dirty = (composer2.changedInstance(p) ? 16384 : 8192) | changed;
        if (composer2.shouldExecute(dirty & 1, (0x12493 & dirty) != 74898)) {
            if (viewModel.messages.isEmpty()) {
                composer2.startReplaceableGroup(-176841902);
                // Shifting right by 6 moves the resp slot (0x380) to 0xe and the modifier slot
                // (0x1c00) to 0x70, which are WelcomeScreen's first two slots; 0x180 fills its
                // third.
                WelcomeScreen(resp, modifier, composer2, dirty >> 6 & 0x7e | 0x180);
                composer2.end(false);
            } else {
                composer2.startReplaceableGroup(-176713686);
                // A MessageListState is created on each run and passed to the node as its measure
                // policy.
                MessageListState listMeasurePolicy = new MessageListState();
                int compositeKeyHash = Long.hashCode(composer2.compositeKeyHash);
                LocalValueMap localMap = composer2.currentCompositionLocalScope();
                Modifier2 finalModifier = DurationFactory.resolveModifier(composer2, modifier);
                ComposeNodeFactories.INSTANCE.getClass();
                composer2.startNode();
                if (composer2.inserting) {
                    composer2.createNode(LayoutNode.CONSTRUCTOR);
                } else {
                    composer2.useNode();
                }
                Utils.emitIfChanged(composer2, ComposeNodeSetters.SET_MEASURE_POLICY, listMeasurePolicy);
                Utils.emitIfChanged(composer2, ComposeNodeSetters.SET_LOCAL_MAP, localMap);
                Integer hashValue = compositeKeyHash;
                Utils.emitIfChanged(composer2, ComposeNodeSetters.SET_KEY_HASH, hashValue);
                Utils.emitUnit(composer2);
                Utils.emitIfChanged(composer2, ComposeNodeSetters.SET_MODIFIER, finalModifier);
                // Passes the viewModel and panel bits through unchanged, moves the p slot (0xe000)
                // down to 0x1c00, and adds constant bits for the other arguments.
                ChatMessageRenderer.INSTANCE.showMessageList(viewModel, panel, SizeModifiers.FILL_MAX_SIZE, composer2, dirty & 0xe | 0x6180 | dirty & 0x70 | dirty >> 3 & 0x1c00);
                // The first end closes the layout node and the second closes the replaceable group
                // of the non-empty branch.
                composer2.end(true);
                composer2.end(false);
            }
        } else {
            composer2.skipToGroupEnd();
        }
        RestartScope restartScope = composer2.endRestartGroup();
        if (restartScope != null) {
            restartScope.block = new ComposeLambda7(this, viewModel, panel, resp, modifier, i, 3);
        }
    }

    /**
     * Chip that reads "+N more" and calls onClick when tapped while enabled. count uses slot 0x6
     * and enabled uses slot 0x180; onClick is not compared.
     */
    public final void MoreItemsLabel(int count, int i, Composer composer, Callback0 onClick, boolean enabled) {
        ComposerImpl composer2 = (ComposerImpl) composer;
        composer2.startRestartGroup(-267276943);
        int changed = i | (composer2.changed(count) ? 4 : 2) | (composer2.changed(enabled) ? 256 : 128);
        if (composer2.shouldExecute(changed & 1, (changed & 0x93) != 146)) {
            ChatAgentTheme theme = (ChatAgentTheme) composer2.consume(ThemeDefaults.LOCAL_COLORS);
            BidiCache config = ((ThemeHolder) composer2.consume(ThemeDefaults.LOCAL_STYLES)).body;
            RoundedShape radius = CornerRadius.rounded(10.0F);
            // Clips to a 10dp rounded shape before the click area is applied, so the ripple stays
            // inside the chip. Padding is 12dp at the start, 24dp at the end and 10dp at the top
            // and bottom.
            Modifier2 labelModifier = DragCallback.paddingEdges(Clickables.clickable(14, onClick, ColorUtils.backgroundColor(MiscHelpers.clip(ModifierCompanion.INSTANCE, radius), theme.palette.chipBackground, CornerRadius.rounded(10.0F)), null, enabled), 12.0F, 10.0F, 24.0F,
                    10.0F);
            MeasurePolicy boxMeasurePolicy = BoxLayouts.boxMeasurePolicy(ComposeHelpers.TOP_START, false);
            int compositeKeyHash = Long.hashCode(composer2.compositeKeyHash);
            LocalValueMap localMap = composer2.currentCompositionLocalScope();
            Modifier2 finalModifier = DurationFactory.resolveModifier(composer2, labelModifier);
            ComposeNodeFactories.INSTANCE.getClass();
            composer2.startNode();
            if (composer2.inserting) {
                composer2.createNode(LayoutNode.CONSTRUCTOR);
            } else {
                composer2.useNode();
            }
            Utils.emitIfChanged(composer2, ComposeNodeSetters.SET_MEASURE_POLICY, boxMeasurePolicy);
            Utils.emitIfChanged(composer2, ComposeNodeSetters.SET_LOCAL_MAP, localMap);
            Integer hashValue = compositeKeyHash;
            Utils.emitIfChanged(composer2, ComposeNodeSetters.SET_KEY_HASH, hashValue);
            Utils.emitUnit(composer2);
            Utils.emitIfChanged(composer2, ComposeNodeSetters.SET_MODIFIER, finalModifier);
            // For example, a count of 3 gives "+3 more".
            String label = "+" + count + " more";
            StyleHolder labelStyle = (StyleHolder) config.label;
            Texts.text(label, null, theme.palette.chipText, 0L, null, null, 0L, null, null, 0L, 0, false, 1, 0, null, labelStyle, composer2, 0, 24576, 114682);
            composer2.end(true);
        } else {
            composer2.skipToGroupEnd();
        }
        RestartScope restartScope = composer2.endRestartGroup();
        if (restartScope != null) {
            restartScope.block = new ComposeLambda12(this, count, onClick, enabled, i);
        }
    }

    /**
     * General chip with optional arguments. In defaults, bits 4 through 0x80 each mark one
     * argument (modifier, enabled, endPadding, background, textColor, style) as omitted, and that
     * argument then takes its default.
     */
    public final void LabelText(String text, Callback0 onClick, Modifier2 modifier, boolean enabled, float endPadding, Color2 background, Color2 textColor, StyleHolder style, Composer composer, int i, int defaults) {
        ComposerImpl composer2 = (ComposerImpl) composer;
        composer2.startRestartGroup(159821754);
        int changed = (composer2.changed(text) ? 4 : 2) | i | (composer2.changedInstance(onClick) ? 32 : 16);
        int modifierDefault = defaults & 4;
        int changed1;
        // An omitted argument gets both bits of its slot set, so it is never compared; a supplied
        // one is compared with 2/4-style codes.
        if (modifierDefault != 0) {
            changed1 = changed | 0x180;
        } else {
            changed1 = changed | (composer2.changed(modifier) ? 256 : 128);
        }
        int enabledDefault = defaults & 8;
        int changed2;
        if (enabledDefault != 0) {
            changed2 = changed1 | 0xc00;
        } else {
            changed2 = changed1 | (composer2.changed(enabled) ? 2048 : 1024);
        }
        int paddingDefault = defaults & 0x10;
        if (paddingDefault != 0) {
            changed2 |= 0x6000;
        } else if ((i & 0x6000) == 0) {
            changed2 |= composer2.changed(endPadding) ? 16384 : 8192;
        }
        int backgroundDefault = defaults & 0x20;
        int changed3;
        if (backgroundDefault != 0) {
            changed3 = changed2 | 0x30000;
        } else {
            changed3 = changed2 | (composer2.changed(background) ? 131072 : 65536);
        }
        int textColorDefault = defaults & 0x40;
        int changed4;
        Color2 textColorValue;
        if (textColorDefault != 0) {
            changed4 = changed3 | 0x180000;
            textColorValue = textColor;
        } else {
            textColorValue = textColor;
            changed4 = changed3 | (composer2.changed(textColor) ? 1048576 : 524288);
        }
        int styleDefault = defaults & 0x80;
        int dirty;
        if (styleDefault != 0) {
            dirty = changed4 | 0xc00000;
        } else {
            dirty = changed4 | (composer2.changed(style) ? 8388608 : 4194304);
        }
        StyleHolder styleValue;
        Modifier2 modifierValue;
        Color2 backgroundValue;
        // 4793490 (0x492492) is the same-value pattern across all eight argument slots.
        if (composer2.shouldExecute(dirty & 1, (dirty & 0x492493) != 4793490)) {
            // The defaults are: the empty modifier, enabled true, 24dp end padding, and null
            // background, text colour and style, which fall back to the theme below.
            if (modifierDefault != 0) {
                modifierValue = ModifierCompanion.INSTANCE;
            } else {
                modifierValue = modifier;
            }
            if (enabledDefault != 0) {
                enabled = true;
            }
            if (paddingDefault != 0) {
                endPadding = 24.0F;
            }
            if (backgroundDefault != 0) {
                backgroundValue = null;
            } else {
                backgroundValue = background;
            }
            if (textColorDefault != 0) {
                textColorValue = null;
            }
            if (styleDefault != 0) {
                styleValue = null;
            } else {
                styleValue = style;
            }
            ChatAgentTheme theme = (ChatAgentTheme) composer2.consume(ThemeDefaults.LOCAL_COLORS);
            BidiCache config = ((ThemeHolder) composer2.consume(ThemeDefaults.LOCAL_STYLES)).body;
            // A null background falls back to the palette's chip background. Clipping, click
            // handling and padding are applied in the same order as in MoreItemsLabel.
            Modifier2 labelModifier = DragCallback.paddingEdges(Clickables.clickable(14, onClick, ColorUtils.backgroundColor(MiscHelpers.clip(modifierValue, CornerRadius.rounded(10.0F)), backgroundValue != null ? backgroundValue.value : theme.palette.chipBackground, CornerRadius.rounded(10.0F)), null,
                    enabled), 12.0F, 10.0F, endPadding, 10.0F);
            MeasurePolicy boxMeasurePolicy = BoxLayouts.boxMeasurePolicy(ComposeHelpers.TOP_START, false);
            int compositeKeyHash = Long.hashCode(composer2.compositeKeyHash);
            LocalValueMap localMap = composer2.currentCompositionLocalScope();
            Modifier2 finalModifier = DurationFactory.resolveModifier(composer2, labelModifier);
            ComposeNodeFactories.INSTANCE.getClass();
            composer2.startNode();
            if (composer2.inserting) {
                composer2.createNode(LayoutNode.CONSTRUCTOR);
            } else {
                composer2.useNode();
            }
            Utils.emitIfChanged(composer2, ComposeNodeSetters.SET_MEASURE_POLICY, boxMeasurePolicy);
            Utils.emitIfChanged(composer2, ComposeNodeSetters.SET_LOCAL_MAP, localMap);
            Integer hashValue = compositeKeyHash;
            Utils.emitIfChanged(composer2, ComposeNodeSetters.SET_KEY_HASH, hashValue);
            Utils.emitUnit(composer2);
            Utils.emitIfChanged(composer2, ComposeNodeSetters.SET_MODIFIER, finalModifier);
            // A null style falls back to the body label style, and a null text colour falls back
            // to the palette's chip text colour.
            StyleHolder textStyle = styleValue == null ? (StyleHolder) config.label : styleValue;
            // dirty & 0xe forwards only the text's change bits to the text composable.
            Texts.text(text, null, textColorValue != null ? textColorValue.value : theme.palette.chipText, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, textStyle,
                    composer2, dirty & 0xe, 0, 131066);
            composer2.end(true);
        } else {
            composer2.skipToGroupEnd();
            // When skipped, the caller's arguments are kept so the restart block replays them
            // exactly.
            modifierValue = modifier;
            backgroundValue = background;
            styleValue = style;
        }
        RestartScope restartScope = composer2.endRestartGroup();
        if (restartScope != null) {
            // The block stores the resolved values together with the original defaults mask, so a
            // replay applies the same defaults again.
            restartScope.block = new ComposeLambda3(this, text, onClick, modifierValue, enabled, endPadding, backgroundValue, textColorValue, styleValue, i, defaults);
        }
    }

    /**
     * Shows items in a modal sheet drawn in the palette's surface colour. One slot gets onDismiss
     * with the styles, one gets only the styles and palette, and one gets items with onSelect.
     */
    public final void ItemList(ArrayList items, Callback1 onSelect, Callback0 onDismiss, Composer composer, int i) {
        ComposerImpl composer2 = (ComposerImpl) composer;
        composer2.startRestartGroup(1777645004);
        // Only items and onSelect are compared. onDismiss is not compared, and its slot depends
        // only on bits the caller sets in i.
        int changed = i | (composer2.changed(items) ? 4 : 2) | (composer2.changedInstance(onSelect) ? 32 : 16);
        if (composer2.shouldExecute(changed & 1, (changed & 0x93) != 146)) {
            ColorPalette palette = ((ChatAgentTheme) composer2.consume(ThemeDefaults.LOCAL_COLORS)).palette;
            BidiCache config = ((ThemeHolder) composer2.consume(ThemeDefaults.LOCAL_STYLES)).body;
            long surface = palette.surface;
            SheetComposables.modalSheet(onDismiss, ComposableLambdaFactory.create(-867496828, new ComposeContentLambda4(onDismiss, config, palette, 9), composer2), null, null, ComposableLambdaFactory.create(-962987264, new ListFactory(8, config, palette), composer2),
                    ComposableLambdaFactory.create(86881951, new ComposeLambdaDispatcher(items, onSelect, palette, config, 4), composer2), null, surface, 0L, 0L, 0L, null, composer2, 1769526, 16028);
        } else {
            composer2.skipToGroupEnd();
        }
        RestartScope restartScope = composer2.endRestartGroup();
        if (restartScope != null) {
            restartScope.block = new ComposeLambdaDispatcher(this, items, onSelect, onDismiss, i, 5);
        }
    }

    /**
     * Shows the response's option texts as animated chips that fit actionWidth, and opens ItemList
     * with every suggestion when the overflow flag is set.
     */
    public final void SuggestionPanel(ConversationState resp, float actionWidth, Callback1 onSelect, Composer composer, int i) {
        ComposerImpl composer2 = (ComposerImpl) composer;
        composer2.startRestartGroup(-1370822429);
        int changed = i | (composer2.changedInstance(resp) ? 4 : 2) | (composer2.changed(actionWidth) ? 32 : 16) | (composer2.changedInstance(onSelect) ? 256 : 128);
        if (composer2.shouldExecute(changed & 1, (changed & 0x493) != 1170)) {
            ChatAgentTheme theme = (ChatAgentTheme) composer2.consume(ThemeDefaults.LOCAL_COLORS);
            // Collects each option's text, then keeps only the non-blank ones.
            ArrayList options = resp.options;
            ArrayList texts = new ArrayList<>(CollectionUtil2.collectionSizeOrDefault(options, 10));
            for (SuggestionOption option : (ArrayList<SuggestionOption>) options) {
                texts.add(option.text);
            }
            ArrayList suggestions = new ArrayList<>();
            for (Object text : texts) {
                if (!TextChecks.isBlank((String) text)) {
                    suggestions.add(text);
                }
            }
            // An empty result is swapped for a fresh empty list, so suggestions is never null
            // further down.
            if (suggestions.isEmpty()) {
                suggestions = null;
            }
            if (suggestions == null) {
                suggestions = new ArrayList<>();
            }
            ScreenMetrics metrics = (ScreenMetrics) composer2.consume(AppLocals.LOCAL_METRICS);
            Object remembered = composer2.rememberedValue();
            EmptyMarker empty = Composers.EMPTY;
            if (remembered == empty) {
                // The measured item width starts at 0dp, which calculateItemIndex reads as
                // unmeasured, so at first every suggestion counts as visible.
                remembered = ViewStates.define(new DpValue(0.0F));
                composer2.updateRememberedValue(remembered);
            }
            MutableState itemWidth = (MutableState) remembered;
            Object remembered1 = composer2.rememberedValue();
            if (remembered1 == empty) {
                remembered1 = ViewStates.define(Boolean.FALSE);
                composer2.updateRememberedValue(remembered1);
            }
            MutableState showMoreDialog = (MutableState) remembered1;
            Object remembered2 = composer2.rememberedValue();
            // The initial visible count comes from calculateItemIndex using the current width
            // state; later changes go through the counter.
            Counter4 visibleCount = (Counter4) (remembered2 == empty ? CounterStates.rememberCounter(calculateItemIndex(suggestions, actionWidth, itemWidth), composer2) : remembered2);
            Object remembered3 = composer2.rememberedValue();
            if (remembered3 == empty) {
                // Each derived state is created only on first composition and captures the
                // suggestions list from that moment. visibleItems depends on suggestions and
                // visibleCount, overflowCount on visibleItems and visibleCount, overflowItems on
                // suggestions and overflowCount, and overflowIndex on overflowItems.
                remembered3 = ViewStates.derived(new FunctionDispatcher(5, suggestions, visibleCount));
                composer2.updateRememberedValue(remembered3);
            }
            ResourceStateSupplier visibleItems = (ResourceStateSupplier) remembered3;
            Object remembered4 = composer2.rememberedValue();
            if (remembered4 == empty) {
                remembered4 = ViewStates.derived(new FunctionDispatcher(6, visibleItems, visibleCount));
                composer2.updateRememberedValue(remembered4);
            }
            ResourceStateSupplier overflowCount = (ResourceStateSupplier) remembered4;
            Object remembered5 = composer2.rememberedValue();
            if (remembered5 == empty) {
                remembered5 = ViewStates.derived(new FunctionDispatcher(7, suggestions, overflowCount));
                composer2.updateRememberedValue(remembered5);
            }
            ResourceStateSupplier overflowItems = (ResourceStateSupplier) remembered5;
            Object remembered6 = composer2.rememberedValue();
            if (remembered6 == empty) {
                remembered6 = ViewStates.derived(new DispatchingLambda2(overflowItems, 1));
                composer2.updateRememberedValue(remembered6);
            }
            ResourceStateSupplier overflowIndex = (ResourceStateSupplier) remembered6;
            boolean isCompleted = resp.isCompleted;
            // The column fills the width with 16dp horizontal padding; its children are aligned to
            // the top-start.
            Modifier2 columnModifier = DragCallback.paddingHVDefault(SizeModifiers.fillMaxWidth(ModifierCompanion.INSTANCE, 1.0F), 16.0F, 0.0F, 2);
            ColumnLayoutMeasurePolicy columnMeasurePolicy = ComposeStateDefaults.rememberPair(Arrangements.TOP, ComposeHelpers.START, composer2, 0);
            int compositeKeyHash = Long.hashCode(composer2.compositeKeyHash);
            LocalValueMap localMap = composer2.currentCompositionLocalScope();
            Modifier2 finalModifier = DurationFactory.resolveModifier(composer2, columnModifier);
            ComposeNodeFactories.INSTANCE.getClass();
            composer2.startNode();
            if (composer2.inserting) {
                composer2.createNode(LayoutNode.CONSTRUCTOR);
            } else {
                composer2.useNode();
            }
            Utils.emitIfChanged(composer2, ComposeNodeSetters.SET_MEASURE_POLICY, columnMeasurePolicy);
            Utils.emitIfChanged(composer2, ComposeNodeSetters.SET_LOCAL_MAP, localMap);
            Integer hashValue = compositeKeyHash;
            Utils.emitIfChanged(composer2, ComposeNodeSetters.SET_KEY_HASH, hashValue);
            Utils.emitUnit(composer2);
            Utils.emitIfChanged(composer2, ComposeNodeSetters.SET_MODIFIER, finalModifier);
            composer2.startReplaceableGroup(770524981);
            Iterator iterator = suggestions.iterator();
            int index = 0;
            while (iterator.hasNext()) {
                Object next = iterator.next();
                int nextIndex = index + 1;
                // Guards the running index against int overflow before it is used as a position.
                if (index < 0) {
                    ListUtils4.throwIndexOverflow();
                    throw null;
                }
                String suggestion = (String) next;
                Object rememberedState = composer2.rememberedValue();
                if (rememberedState == empty) {
                    // Per-item derived state built from the item's index, the full list,
                    // overflowIndex and overflowCount; its integer value drives the animation
                    // below.
                    rememberedState = ViewStates.derived(new ItemVisibilityLambda(index, suggestions, overflowIndex, overflowCount, 0));
                    composer2.updateRememberedValue(rememberedState);
                }
                ResourceStateSupplier itemState = (ResourceStateSupplier) rememberedState;
                TransitionSpec transition;
                // A state value of 2 switches the item without animation. Any other value fades
                // and expands in, and fades and shrinks out.
                if (((Number) itemState.getValue()).intValue() == 2) {
                    transition = AnimatedContents.togetherWith(EnterTransitions.NONE, ExitTransitions.NONE);
                } else {
                    transition = AnimatedContents.togetherWith(Transitions.fadeIn(null, 3).plus(Transitions.expandIn(null, 15)), Transitions.fadeOut(null, 3).plus(Transitions.shrinkOut(null, 15)));
                }
                Integer stateValue = ((Number) itemState.getValue()).intValue();
                boolean transitionChanged = composer2.changedInstance(transition);
                Object rememberedSpec = composer2.rememberedValue();
                // The transform lambda is rebuilt whenever a different transition instance is
                // produced.
                if (transitionChanged || rememberedSpec == empty) {
                    rememberedSpec = new ContentTransformLambda(transition, 2);
                    composer2.updateRememberedValue(rememberedSpec);
                }
                // The item content lambda gets the item's index, completion flag, overflow items,
                // the dialog flag, screen metrics, its text, onSelect and the shared width state.
                AnimatedContents.animatedContent(stateValue, null, (Callback1) rememberedSpec, null, null, null,
                        ComposableLambdaFactory.create(1046519305, new SuggestionItemLambda(index, isCompleted, overflowItems, showMoreDialog, metrics, suggestion, onSelect, itemWidth), composer2), composer2,
                        1572864, 58);
                index = nextIndex;
            }
            composer2.end(false);
            // The first end closes the loop's replaceable group and the second closes the column
            // node.
            composer2.end(true);
            if ((Boolean) showMoreDialog.getValue()) {
                composer2.startReplaceableGroup(-1617805466);
                // (changed & 0x380) == 256 means the caller passed a new onSelect, so the wrapper
                // that also uses showMoreDialog must be rebuilt.
                int selectChanged = (changed & 0x380) == 256 ? 1 : 0;
                Object rememberedSelect = composer2.rememberedValue();
                if (selectChanged != 0 || rememberedSelect == empty) {
                    rememberedSelect = new ComposeContentLambda5(onSelect, showMoreDialog, 0);
                    composer2.updateRememberedValue(rememberedSelect);
                }
                Callback1 select = (Callback1) rememberedSelect;
                Object rememberedDismiss = composer2.rememberedValue();
                if (rememberedDismiss == empty) {
                    // The dismiss callback captures only the dialog flag and is created once.
                    rememberedDismiss = new DismissLambda(showMoreDialog, 10);
                    composer2.updateRememberedValue(rememberedDismiss);
                }
                // Shows every suggestion, not only the overflow. 3456 presets ItemList's third
                // slot, so onDismiss reads as unchanged in its skip test.
                ItemList(suggestions, select, (Callback0) rememberedDismiss, composer2, 3456);
                composer2.end(false);
            } else {
                composer2.startReplaceableGroup(-1617504673);
                composer2.end(false);
            }
            // The measured width, actionWidth and resp are the effect's keys, so a new measurement
            // or a resize restarts it.
            float width = ((DpValue) itemWidth.getValue()).value;
            DpValue widthKey = new DpValue(width);
            DpValue actionWidthKey = new DpValue(actionWidth);
            // The effect is rebuilt for a new suggestions instance or when the actionWidth slot
            // reads 32, because it captures both values along with the width and count states.
            boolean invalid = composer2.changedInstance(suggestions) | (changed & 0x70) == 32;
            Object rememberedEffect = composer2.rememberedValue();
            if (invalid || rememberedEffect == empty) {
                MeasureEffect effect = new MeasureEffect(suggestions, actionWidth, itemWidth, visibleCount, null);
                composer2.updateRememberedValue(effect);
                rememberedEffect = effect;
            }
            AcrylicHelper.runEffectWithKeys(widthKey, actionWidthKey, resp, (Callback2) rememberedEffect, composer2);
        } else {
            composer2.skipToGroupEnd();
        }
        RestartScope restartScope = composer2.endRestartGroup();
        if (restartScope != null) {
            restartScope.block = new SuggestionPanelRestarter(this, resp, actionWidth, onSelect, i);
        }
    }

    /**
     * Centres the welcome icon above a scrollable text block that shows the response's welcome
     * message. The resp and modifier slots are compared only when the caller left them empty.
     */
    public final void WelcomeScreen(ConversationState resp, Modifier2 modifier, Composer composer, int i) {
        ComposerImpl composer2 = (ComposerImpl) composer;
        composer2.startRestartGroup(-428157485);
        int changed;
        if ((i & 6) == 0) {
            changed = i | (composer2.changedInstance(resp) ? 4 : 2);
        } else {
            changed = i;
        }
        if ((i & 0x30) == 0) {
            changed |= composer2.changed(modifier) ? 32 : 16;
        }
        if (composer2.shouldExecute(changed & 1, (changed & 0x13) != 18)) {
            ChatAgentTheme theme = (ChatAgentTheme) composer2.consume(ThemeDefaults.LOCAL_COLORS);
            BidiCache config = ((ThemeHolder) composer2.consume(ThemeDefaults.LOCAL_STYLES)).body;
            String welcomeMessage = resp.welcomeMessage;
            // A null or blank message from the response is treated as absent.
            if (welcomeMessage == null || TextChecks.isBlank(welcomeMessage)) {
                welcomeMessage = null;
            }
            // When no message is present, the bundled welcome string resource is used. Separate
            // group keys keep the two branches distinct.
            if (welcomeMessage == null) {
                composer2.startReplaceableGroup(857526609);
                welcomeMessage = SectionContent.stringResource(R.string.chat_agent_welcome_screen_second_line, composer2);
            } else {
                composer2.startReplaceableGroup(857524470);
            }
            composer2.end(false);
            // 20dp horizontal and 10dp vertical padding is added around the whole column.
            Modifier2 centeredModifier = DragCallback.paddingHV(modifier, 20.0F, 10.0F);
            HorizontalAlignment centerHorizontally = ComposeHelpers.CENTER_HORIZONTALLY;
            ColumnLayoutMeasurePolicy columnLayoutMeasurePolicy = ComposeStateDefaults.rememberPair(Arrangements.CENTER, centerHorizontally, composer2, 54);
            int compositeKeyHash = Long.hashCode(composer2.compositeKeyHash);
            LocalValueMap localMap = composer2.currentCompositionLocalScope();
            Modifier2 finalModifier = DurationFactory.resolveModifier(composer2, centeredModifier);
            ComposeNodeFactories.INSTANCE.getClass();
            composer2.startNode();
            boolean inserting = composer2.inserting;
            NodeFactory constructor = LayoutNode.CONSTRUCTOR;
            if (inserting) {
                composer2.createNode(constructor);
            } else {
                composer2.useNode();
            }
            ComposeNodeSetter setMeasurePolicy = ComposeNodeSetters.SET_MEASURE_POLICY;
            Utils.emitIfChanged(composer2, setMeasurePolicy, columnLayoutMeasurePolicy);
            ComposeNodeSetter setLocalMap = ComposeNodeSetters.SET_LOCAL_MAP;
            Utils.emitIfChanged(composer2, setLocalMap, localMap);
            Integer hashValue = compositeKeyHash;
            ComposeNodeSetter setKeyHash = ComposeNodeSetters.SET_KEY_HASH;
            Utils.emitIfChanged(composer2, setKeyHash, hashValue);
            Utils.emitUnit(composer2);
            ComposeNodeSetter setModifier = ComposeNodeSetters.SET_MODIFIER;
            Utils.emitIfChanged(composer2, setModifier, finalModifier);
            ButtonContent.image(ImageResources.painterResource(R.drawable.ic_chat_agent_welcome_screen_zia_icon, 0, composer2), null, null, null, null, 0.0F, null, composer2,
                    56, 124);
            // 24dp vertical gap between the icon and the text block.
            DpSizeBuilder.spacer(composer2, SizeModifiers.height(ModifierCompanion.INSTANCE, 24.0F));
            // The inner column is scrollable with a remembered scroll state and a 64dp width
            // constraint, so long messages can scroll.
            Modifier2 scrollModifier = SizeModifiers.widthIn(ChildViewsHelper.scrollable(new BaseModifier(), ChildViewsHelper.rememberScroll(composer2), true), 64.0F, 0.0F, 2);
            ColumnLayoutMeasurePolicy textColumnPolicy = ComposeStateDefaults.rememberPair(Arrangements.TOP, ComposeHelpers.START, composer2, 0);
            int textKeyHash = Long.hashCode(composer2.compositeKeyHash);
            LocalValueMap textLocalMap = composer2.currentCompositionLocalScope();
            Modifier2 textModifier = DurationFactory.resolveModifier(composer2, scrollModifier);
            composer2.startNode();
            if (composer2.inserting) {
                composer2.createNode(constructor);
            } else {
                composer2.useNode();
            }
            Utils.emitIfChanged(composer2, setMeasurePolicy, textColumnPolicy);
            Utils.emitIfChanged(composer2, setLocalMap, textLocalMap);
            // Writes the inner column's key hash, as the outer node does through its own setters.
            NodeHelpers.setKeyHash(textKeyHash, composer2, setKeyHash, composer2);
            Utils.emitIfChanged(composer2, setModifier, textModifier);
            StyleHolder titleStyle = (StyleHolder) config.title;
            // The message uses the title style and the palette's text colour.
            Texts.text(welcomeMessage, null, theme.palette.text, 0L, null, null, 0L, null, new TextStyleProvider(3), 0L, 0, false, 0, 0, null, titleStyle, composer2, 0, 0, 130042);
            // Closes the inner text column, then the outer centred column.
            composer2.end(true);
            composer2.end(true);
        } else {
            composer2.skipToGroupEnd();
        }
        RestartScope restartScope = composer2.endRestartGroup();
        if (restartScope != null) {
            // Re-runs WelcomeScreen with the same response, modifier and flags when it has to
            // recompose.
            restartScope.block = new AppCreateLambda(this, resp, modifier, i, 3);
        }
    }
}
