/*
 * Four-argument composable lambda for the chat input's trailing button: while streaming is true it
 * shows a stop button, otherwise a send icon card. The view model, theme, focus requester, input
 * state and send callback are captured at construction. Click handlers built from them are kept in
 * the composer slot read by M and rebuilt only when a change check passes or the slot is empty.
 * Each branch calls Y with its own constant and ends with p(false).
 */
package unnamed;

import com.zoho.creator.chatagent.R;
import com.zoho.creator.ui.base.contentdescription.AutomationTestTagModifierKt;
import com.zoho.creator.ui.base.contentdescription.testidprovider.TestIdToken;

public final class ChatSendButtonLambda implements t27 {
    public final ChatAgentViewModel viewModel;
    public final ChatAgentTheme chatState;
    public final CallbackAdapter focusRequester;
    public final InputState inputState;
    public final a27 onSend;

    public ChatSendButtonLambda(ChatAgentViewModel viewModel, ChatAgentTheme chatState, CallbackAdapter focusRequester, InputState inputState, a27 onSend) {
        this.viewModel = viewModel;
        this.chatState = chatState;
        this.focusRequester = focusRequester;
        this.inputState = inputState;
        this.onSend = onSend;
    }

    @Override
    public final Object f(Object boxScope, Object isStreamingState, Object composer, Object changed) {
        kb0 boxScopeFinal = (kb0) boxScope;
        boolean streaming = (Boolean) isStreamingState;
        gk3 composerFinal = (gk3) composer;
        int flags = ((Number) changed).intValue();
        boxScopeFinal.getClass();
        // If bits 4 and 5 of changed are both clear, the streaming value is folded in: 32 when
        // composerImpl.g(streaming) returns true, else 16.
        if ((flags & 0x30) == 0) {
            flags |= ((a67) composerFinal).g(streaming) ? 32 : 16;
        }
        // Mask 0x91 keeps bits 0, 4 and 7, and shouldRecompose is false only when bits 4 and 7 are
        // set with bit 0 clear; e.g. flags 0x90 gives false, while 0xA0 gives true.
        boolean shouldRecompose = (flags & 0x91) != 144;
        int groupHash = flags & 1;
        a67 composerImpl = (a67) composerFinal;
        if (composerImpl.P(groupHash, shouldRecompose)) {
            Object empty = ComposerEmpty.EMPTY;
            ChatAgentViewModel viewModel = this.viewModel;
            if (streaming) {
                composerImpl.Y(1579568674);
                boolean changedViewModel = composerImpl.h(viewModel);
                Object rememberedValue = composerImpl.M();
                // The stop handler is rebuilt when h reports a change in the view model or the
                // slot still holds ComposerEmpty.EMPTY, and is then handed to i0; otherwise the
                // value read by M is reused.
                if (changedViewModel || rememberedValue == empty) {
                    rememberedValue = new IntWrapper2(viewModel, 2);
                    composerImpl.i0(rememberedValue);
                }
                a27 onStop = (a27) rememberedValue;
                // isGenerating is negated, so the stop button gets false while the view model
                // reports generation in progress.
                boolean isNotGenerating = !(Boolean) viewModel.isGenerating.getValue();
                ChatAgentTheme theme = this.chatState;
                ChatInputComposables.INSTANCE.StopResponseButton(onStop, isNotGenerating, theme, composerImpl, 3072);
                composerImpl.p(false);
            } else {
                composerImpl.Y(1579929979);
                gyb icon = ListUtils.painterResource(R.drawable.ic_chat_agent_send_icon, 0, composerImpl);
                boolean isNotAttachment = !viewModel.isAttachmentMode();
                TestIdToken testId = TestIds.SEND_PROMPT_BUTTON;
                testId.getClass();
                // The automation tag is the token key prefixed with ai_chat_, e.g. a key of x
                // gives ai_chat_x.
                String tag = "ai_chat_" + testId.getKey();
                Modifier2 baseModifier = ModifierCompanion.INSTANCE;
                Modifier2 testModifier = AutomationTestTagModifierKt.automationTestTag(baseModifier, tag);
                boolean isNotAttachment2 = !viewModel.isAttachmentMode();
                CallbackAdapter focus = this.focusRequester;
                boolean changedFocus = composerImpl.h(focus);
                InputState input = this.inputState;
                // The change checks are joined with non-short-circuit |, so h or f runs on every
                // captured object on each pass.
                boolean changedInput = changedFocus | composerImpl.h(input);
                a27 onSend = this.onSend;
                boolean changedSend = changedInput | composerImpl.f(onSend);
                Object rememberedValue = composerImpl.M();
                if (changedSend || rememberedValue == empty) {
                    rememberedValue = new IntWrapper3(focus, input, onSend, 1);
                    composerImpl.i0(rememberedValue);
                }
                // The send click is enabled only when the view model is not in attachment mode.
                Modifier2 clickable = InsertionAdapterBase.clickable(14, (a27) rememberedValue, testModifier, null, isNotAttachment2);
                ChatThemeColors colors;
                SolidBrush brush;
                // buttonContainer is passed as both the first and the fourth color.
                EmojiCompatHelper helper = new EmojiCompatHelper(brush = (colors = this.chatState.colors).buttonContainer, colors.buttonContent, colors.buttonDisabledContainer, brush);
                LoadingComposables.INSTANCE.LoadingCard(icon, clickable, isNotAttachment, true, null, 0.0F, helper, composerImpl, 12585992, 48);
                composerImpl.p(false);
            }
        } else {
            // When P returns false neither button is built, and S is called in their place.
            composerImpl.S();
        }
        return vlg.a;
    }
}
