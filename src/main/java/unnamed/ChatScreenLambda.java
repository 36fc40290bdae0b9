/*
 * Two-argument composable callback shared by three screens. Each constructor stores its arguments
 * in the same eight Object slots plus one boolean and sets kind; invoke switches on kind and casts
 * the slots back. Kind 0 lays out the chat agent screen: message content, suggestion chips while
 * there are no messages, an input column with warning row and message field, and an AI disclaimer.
 * Kind 1 forwards to ComposeHelpers.renderContent, and every other kind forwards to
 * PaymentGatewayPanel. The casts in each case must match the constructor that set that kind.
 */
package unnamed;

import androidx.compose.ui.input.pointer.PointerInputEventHandler;

import com.zoho.creator.chatagent.R;
import com.zoho.creator.ui.base.connection.PaymentGatewayNewThemeComposeUIKt;

import java.util.List;

public final class ChatScreenLambda implements TwoArgFunction {
    // Selects which composable body invoke() runs.
    public final int kind;
    /**
     * chatScreen through errorState are untyped slots whose contents depend on kind. For example,
     * uiState holds a CallbackAdapter for kind 0, a FieldFormatter for kind 1 and a List for kind
     * 2.
     */
    public final /* synthetic */ Object chatScreen;
    public final /* synthetic */ Object uiState;
    public final /* synthetic */ Object callbacks;
    public final /* synthetic */ Object textState;
    public final /* synthetic */ Object loadingState;
    public final /* synthetic */ Object attachmentState;
    public final /* synthetic */ Object sendingState;
    public final /* synthetic */ Object errorState;
    /**
     * In kind 0 this flag decides whether the input column shows and is also passed to
     * ConversationLambda and MessageInputField. Kinds 1 and 2 pass it straight through.
     */
    public final /* synthetic */ boolean isInputEnabled;

    /**
     * Kind 2 constructor for the payment gateway panel. Its three Function0 values go into
     * callbacks, attachmentState, sendingState and errorState in argument order, and its two
     * UnaryFunction values go into textState and loadingState.
     */
    public /* synthetic */ ChatScreenLambda(CheckoutSettings settings2, List list, boolean z, Function0 function0, UnaryFunction unaryFunction, UnaryFunction unaryFunction2, Function0 function02, Function0 function03, Function0 function04, int i) {
        this.kind = 2;
        this.chatScreen = settings2;
        this.uiState = list;
        this.isInputEnabled = z;
        this.callbacks = function0;
        this.textState = unaryFunction;
        this.loadingState = unaryFunction2;
        this.attachmentState = function02;
        this.sendingState = function03;
        this.errorState = function04;
    }

    /**
     * Kind 1 constructor. The boolean goes to isInputEnabled and reaches renderContent as its
     * fifth argument; the other values fill the slots in argument order, with the List in
     * callbacks.
     */
    public /* synthetic */ ChatScreenLambda(ComposeHelpers composeHelpers, FieldFormatter fieldFormatter, List list, StateHolder5 stateHolder5, MutableState2 mutableState2, boolean z, ColorScheme colorScheme, TwoArgFunction twoArgFunction, Function0 function0, int i) {
        this.kind = 1;
        this.chatScreen = composeHelpers;
        this.uiState = fieldFormatter;
        this.callbacks = list;
        this.textState = stateHolder5;
        this.loadingState = mutableState2;
        this.isInputEnabled = z;
        this.attachmentState = colorScheme;
        this.sendingState = twoArgFunction;
        this.errorState = function0;
    }

    /**
     * Kind 0 constructor. As read in invoke, textState holds a Boolean that can hide the input,
     * loadingState an Event, sendingState a TextRange and errorState a Boolean feedback flag. The
     * ConversationState is stored in the callbacks slot.
     */
    public /* synthetic */ ChatScreenLambda(boolean z, ChatAgentViewModel chatAgentViewModel, CallbackAdapter callbackAdapter, ConversationState conversationState, MutableState mutableState, MutableState mutableState2, MutableState mutableState3, MutableState mutableState4, MutableState mutableState5) {
        this.kind = 0;
        this.isInputEnabled = z;
        this.chatScreen = chatAgentViewModel;
        this.uiState = callbackAdapter;
        this.callbacks = conversationState;
        this.textState = mutableState;
        this.loadingState = mutableState2;
        this.attachmentState = mutableState3;
        this.sendingState = mutableState4;
        this.errorState = mutableState5;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0: {
                // These four keys are the update keys for every layout node built below. Each node
                // sets its measure policy, then its local map, then the compound hash, then its
                // materialized modifier, in the same order.
                ComposeKey composeKey = OfflineFormUtils.zeroHelper;
                ComposeKey composeKey2 = OfflineFormUtils.oneHelper;
                ComposeKey composeKey3 = OfflineFormUtils.twoHelper;
                ComposeKey composeKey4 = OfflineFormUtils.threeHelper;
                ChatAgentViewModel chatAgentViewModel = (ChatAgentViewModel) this.chatScreen;
                CallbackAdapter callbackAdapter = (CallbackAdapter) this.uiState;
                ConversationState conversationState = (ConversationState) this.callbacks;
                MutableState mutableState = (MutableState) this.textState;
                MutableState mutableState2 = (MutableState) this.loadingState;
                MutableState mutableState3 = (MutableState) this.attachmentState;
                MutableState mutableState4 = (MutableState) this.sendingState;
                State mutableState5 = (MutableState) this.errorState;
                Composer composer = (Composer) obj;
                int changed = (Integer) obj2;
                HorizontalAlignment alignment = ComposeHelpers.defaultAlignment;
                // For example, changed = 2 makes shouldRun false and forceRun 0, while changed = 3
                // makes both true. When shouldExecute returns false, the whole body is skipped.
                boolean shouldRun = (changed & 3) != 2;
                int forceRun = changed & 1;
                ComposerImpl composerImpl = (ComposerImpl) composer;
                if (composerImpl.shouldExecute(forceRun, shouldRun)) {
                    boolean isInputEnabled = this.isInputEnabled;
                    // showInput is 0 only when input is enabled and textState holds false. In
                    // every other case, including when input is disabled, it is 1, and the input
                    // column and the disclaimer are drawn.
                    int showInput = isInputEnabled && !((Boolean) mutableState.getValue()).booleanValue() ? 0 : 1;
                    // Emptiness is read once here, so the chip block reflects the message list as
                    // it is at this recomposition.
                    boolean isEmpty = chatAgentViewModel.messages.isEmpty();
                    ModifierCompanion modifier = ModifierCompanion.INSTANCE;
                    Modifier mainModifier = ListUtils5.testTag(DpSizeBuilder.fillMaxWidth(modifier, 1.0F), "main_layout");
                    ChatAgentUi chatAgentUi = ChatAgentUi.INSTANCE;
                    // The conversation content is emitted first, so the chips and input come after
                    // it in the layout.
                    chatAgentUi.ChatContent(chatAgentViewModel, callbackAdapter, conversationState, mainModifier, composerImpl, 196608);
                    NodeFactory nodeFactory = LayoutNode.FACTORY;
                    VerticalArrangement arrangementTop = Arrangement.top;
                    if (isEmpty) {
                        // Suggestion chips while the conversation has no messages yet.
                        composerImpl.startReplaceableGroup(-1831596398);
                        Modifier modifierTestTag = ListUtils5.testTag(DpSizeBuilder.fillMaxWidth(modifier, 1.0F), "chip_layout");
                        ColumnLayoutMeasurePolicy rememberPair = ComposeStateDefaults.rememberPair(arrangementTop, alignment, composerImpl, 0);
                        // The compound hash and local map are captured before the modifier is
                        // materialized. startReusableNode is then followed by createNode on first
                        // insertion and by useNode when an existing node is reused.
                        int hashCode = Long.hashCode(composerImpl.compoundKeyHash);
                        LocalMap localMap = composerImpl.currentLocalMap();
                        Modifier materialize = ModifierMaterializer.materialize(composerImpl, modifierTestTag);
                        composerImpl.startReusableNode();
                        if (composerImpl.inserting) {
                            composerImpl.createNode(nodeFactory);
                        } else {
                            composerImpl.useNode();
                        }
                        Updater.set(composerImpl, composeKey4, rememberPair);
                        Updater.set(composerImpl, composeKey3, localMap);
                        ListUtil.updateNode(hashCode, composerImpl, composeKey2, composerImpl);
                        Updater.set(composerImpl, composeKey, materialize);
                        // The inner box is inset by 14 and measured by a ConversationLambda built
                        // from the input flag and the conversation state.
                        Modifier modifierInset = ToastUtil.inset(modifier, 14.0F, composerImpl, modifier, 1.0F);
                        ConversationLambda boxMeasurePolicy = new ConversationLambda(isInputEnabled, conversationState);
                        int boxHashCode = Long.hashCode(composerImpl.compoundKeyHash);
                        LocalMap boxLocalMap = composerImpl.currentLocalMap();
                        Modifier boxModifier = ModifierMaterializer.materialize(composerImpl, modifierInset);
                        composerImpl.startReusableNode();
                        if (composerImpl.inserting) {
                            composerImpl.createNode(nodeFactory);
                        } else {
                            composerImpl.useNode();
                        }
                        Updater.set(composerImpl, composeKey4, boxMeasurePolicy);
                        Updater.set(composerImpl, composeKey3, boxLocalMap);
                        ListUtil.updateNode(boxHashCode, composerImpl, composeKey2, composerImpl);
                        Updater.set(composerImpl, composeKey, boxModifier);
                        // The chip content is a remembered composable lambda over the conversation
                        // state and the view model, rendered through renderOverlay.
                        FlowConvert.renderOverlay(null,
                                null,
                                false,
                                ComposableLambdaFactory.rememberComposableLambda(2141283794, new ComposableLambdaImpl2(5, conversationState, chatAgentViewModel), composerImpl),
                                composerImpl,
                                3072,
                                7);
                        // The three ends close the box node, then the column node, then the
                        // replaceable group, in reverse order of their starts.
                        composerImpl.end(true);
                        // A 12-high spacer is placed inside the column after the chip box.
                        SpacerUi.Spacer(composerImpl, DpSizeBuilder.height(modifier, 12.0F));
                        composerImpl.end(true);
                        composerImpl.end(false);
                    } else {
                        // This empty branch still opens and closes a group, so both branches of
                        // the isEmpty test leave the same group structure.
                        composerImpl.startReplaceableGroup(-1829447602);
                        composerImpl.end(false);
                    }
                    if (showInput != 0) {
                        composerImpl.startReplaceableGroup(-1829339815);
                        Modifier modifierTestTag3 = ListUtils5.testTag(DpSizeBuilder.fillMaxWidth(modifier, 1.0F), "input_layout");
                        ColumnLayoutMeasurePolicy rememberPair2 = ComposeStateDefaults.rememberPair(arrangementTop, alignment, composerImpl, 0);
                        int hashCode2 = Long.hashCode(composerImpl.compoundKeyHash);
                        LocalMap localMap2 = composerImpl.currentLocalMap();
                        Modifier materialize3 = ModifierMaterializer.materialize(composerImpl, modifierTestTag3);
                        composerImpl.startReusableNode();
                        if (composerImpl.inserting) {
                            composerImpl.createNode(nodeFactory);
                        } else {
                            composerImpl.useNode();
                        }
                        Updater.set(composerImpl, composeKey4, rememberPair2);
                        Updater.set(composerImpl, composeKey3, localMap2);
                        ListUtil.updateNode(hashCode2, composerImpl, composeKey2, composerImpl);
                        Updater.set(composerImpl, composeKey, materialize3);
                        // When the view model has a last feedback value, a WarningRow with
                        // symmetric padding of 12 and 6 is drawn above the input field.
                        WarningMessage value = (WarningMessage) chatAgentViewModel.lastFeedback.getValue();
                        if (value != null) {
                            composerImpl.startReplaceableGroup(-1542883491);
                            chatAgentUi.WarningRow(value, DragCallback.paddingSymmetric(DpSizeBuilder.fillMaxWidth(modifier, 1.0F), 12.0F, 6.0F), composerImpl, 432);
                            composerImpl.end(false);
                        } else {
                            composerImpl.startReplaceableGroup(-1542567322);
                            composerImpl.end(false);
                        }
                        boolean isFeedbackEnabled = (Boolean) mutableState5.getValue();
                        Event event = (Event) mutableState2.getValue();
                        // The send callback is rebuilt whenever any of its three captured states
                        // is a different instance, or when the slot is still EMPTY on first
                        // composition. Otherwise the remembered one is reused.
                        boolean z6 = composerImpl.changedInstance(mutableState2) | composerImpl.changedInstance(mutableState3) | composerImpl.changedInstance(mutableState4);
                        Object rememberedValue2 = composerImpl.rememberedValue();
                        EmptySlot empty = ComposerCompanion.EMPTY;
                        if (z6 || rememberedValue2 == empty) {
                            rememberedValue2 = new StateLambda(mutableState2, mutableState3, mutableState4, 0);
                            composerImpl.updateRememberedValue(rememberedValue2);
                        }
                        UnaryFunction onSendInvoked = (UnaryFunction) rememberedValue2;
                        TextRange textRange = (TextRange) mutableState4.getValue();
                        Object rememberedToggle = composerImpl.rememberedValue();
                        // The toggle callback is created only while the slot is EMPTY and is
                        // reused on every later recomposition.
                        if (rememberedToggle == empty) {
                            rememberedToggle = new ReportLayoutFactory(mutableState, 2);
                            composerImpl.updateRememberedValue(rememberedToggle);
                        }
                        UnaryFunction onToggle = (UnaryFunction) rememberedToggle;
                        // The field fills the width, carries the same input_layout tag as its
                        // column and is constrained through heightIn with 150.
                        Modifier inputModifier = DpSizeBuilder.heightIn(ListUtils5.testTag(DpSizeBuilder.fillMaxWidth(modifier, 1.0F), "input_layout"), 150.0F, 0.0F, 2);
                        Modifier overlayModifier;
                        // While input is disabled, the field is drawn at alpha 0.5 with a pointer
                        // handler that is remembered once. Otherwise the bare modifier is used.
                        if ((Boolean) chatAgentViewModel.inputDisabled.getValue()) {
                            // Fade the input and swallow pointer events while disabled.
                            composerImpl.startReplaceableGroup(-1541518220);
                            Modifier ruleAlpha = ColorUtils3.ruleAlpha(modifier, 0.5F);
                            Object handler = composerImpl.rememberedValue();
                            if (handler == empty) {
                                handler = PointerHandler.INSTANCE;
                                composerImpl.updateRememberedValue(handler);
                            }
                            overlayModifier = PointerInputModifiers.defaultModifier(ruleAlpha, Unit.INSTANCE, (PointerInputEventHandler) handler);
                            composerImpl.end(false);
                        } else {
                            composerImpl.startReplaceableGroup(227388868);
                            composerImpl.end(false);
                            overlayModifier = modifier;
                        }
                        // The overlay modifier is appended after the sizing modifier, so alpha and
                        // pointer handling apply on top of it.
                        Modifier uga6 = inputModifier.andThen(overlayModifier);
                        ChatInputComposables.INSTANCE.MessageInputField(chatAgentViewModel, callbackAdapter, conversationState, isFeedbackEnabled, event, onSendInvoked, textRange, isInputEnabled, onToggle, uga6, composerImpl, 100663296);
                        composerImpl.end(true);
                        composerImpl.end(false);
                    } else {
                        composerImpl.startReplaceableGroup(-1827013234);
                        composerImpl.end(false);
                    }
                    // This uses the same showInput test as the input block, so the disclaimer
                    // appears exactly when the input column does.
                    if (showInput != 0) {
                        composerImpl.startReplaceableGroup(-1826946367);
                        // The disclaimer text comes from a string resource, is coloured from the
                        // chat agent theme and styled from the theme holder's contentColor, with
                        // padding of 24, 1, 24 and 10.
                        String stringResource = SectionContent.getStringResource(R.string.chat_agent_ai_disclaimer, composerImpl);
                        MentionOnboardingHolder textStyle = (MentionOnboardingHolder) ((ThemeHolder) composerImpl.consume(ThemeDefaults.localThemeHolder)).theme.contentColor;
                        long textColor = ((ChatAgentTheme) composerImpl.consume(ThemeDefaults.localChatAgentTheme)).colors.textColor;
                        ToolbarButtonBuilder.StyledText(stringResource, DragCallback.paddingValues(ListUtils5.testTag(DpSizeBuilder.fillMaxWidth(modifier, 1.0F), "ai_info_layout"), 24.0F, 1.0F, 24.0F, 10.0F), textColor, 0L,
                                null, null, 0L, null, new TextStyleProvider(3), 0L, 0, false, 0, 0, null, textStyle, composerImpl, 0, 0, 130040);
                        composerImpl.end(false);
                    } else {
                        composerImpl.startReplaceableGroup(-1826427954);
                        composerImpl.end(false);
                    }
                } else {
                    composerImpl.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }

            // The change flags are derived from a constant through ComposeUtils.changedFlags
            // rather than from the second argument, and the captured values are passed through
            // unchanged.
            case 1: {
                ComposeHelpers composeHelpers = (ComposeHelpers) this.chatScreen;
                FieldFormatter fieldFormatter = (FieldFormatter) this.uiState;
                List list = (List) this.callbacks;
                StateHolder5 stateHolder5 = (StateHolder5) this.textState;
                MutableState2 mutableState2 = (MutableState2) this.loadingState;
                ColorScheme colorScheme = (ColorScheme) this.attachmentState;
                TwoArgFunction twoArgFunction = (TwoArgFunction) this.sendingState;
                Function0 function0 = (Function0) this.errorState;
                Composer composer = (Composer) obj;
                int changedFlags = ComposeUtils.changedFlags(100663297);
                composeHelpers.renderContent(fieldFormatter, list, stateHolder5, mutableState2, this.isInputEnabled, colorScheme, twoArgFunction, function0, composer, changedFlags);
                return Unit.INSTANCE;
            }

            // Handles kind 2 and any other kind by forwarding the captured values to
            // PaymentGatewayPanel, with flags from changedFlags(1).
            default: {
                CheckoutSettings settings2 = (CheckoutSettings) this.chatScreen;
                List list = (List) this.uiState;
                Function0 function0 = (Function0) this.callbacks;
                UnaryFunction unaryFunction = (UnaryFunction) this.textState;
                UnaryFunction unaryFunction2 = (UnaryFunction) this.loadingState;
                Function0 function02 = (Function0) this.attachmentState;
                Function0 function03 = (Function0) this.sendingState;
                Function0 function04 = (Function0) this.errorState;
                Composer composer = (Composer) obj;
                int changedFlags = ComposeUtils.changedFlags(1);
                PaymentGatewayNewThemeComposeUIKt.PaymentGatewayPanel(settings2, list, this.isInputEnabled, function0, unaryFunction, unaryFunction2, function02, function03, function04, composer, changedFlags);
                return Unit.INSTANCE;
            }
        }
    }
}
