/*
 * One click listener shared by two controls of an AI chat fragment, with type choosing the action.
 * Type 0 starts a fresh conversation in the view model: it clears feedback, the upload queue, the
 * message list and the uploading flag, and moves the upload listener onto the new conversation.
 * Any other type asks the fragment to refresh its content.
 */
package unnamed;

import android.view.View;

public final class ClickHandler3 implements View.OnClickListener {
    public final int type;
    public final AiChatBaseFragment fragment;

    public ClickHandler3(AiChatBaseFragment aiChatBaseFragment, int i) {
        this.type = i;
        this.fragment = aiChatBaseFragment;
    }

    @Override
    public final void onClick(View view) {
        int i = this.type;
        AiChatBaseFragment aiChatBaseFragment = this.fragment;
        switch (i) {
            case 0:
                ChatAgentViewModel viewModel = aiChatBaseFragment.getViewModel();
                ChatHistory conversation = viewModel.getConversation();
                ConversationListener listener = viewModel.uploadListener;
                conversation.getClass();
                listener.getClass();
                // The upload listener is detached from the old conversation before the reset and
                // reattached to the new one afterwards, so it only ever observes the current
                // conversation.
                conversation.listeners.remove(listener);
                viewModel.resetChat();
                viewModel.setLastFeedback((String) null);
                viewModel.setFeedbackEnabled(false);
                viewModel.conversationState.setValue(new ChatHistory());
                viewModel.uploadQueue.clear();
                ChoiceList messages = viewModel.messages;
                messages.clear();
                // The message list is refilled from the new conversation right after it is set,
                // keeping the two in step.
                messages.addAll(viewModel.getConversation().messages);
                viewModel.isUploading.setValue(Boolean.FALSE);
                ChatHistory newConversation = viewModel.getConversation();
                newConversation.getClass();
                newConversation.listeners.add(listener);
                return;
            default:
                String str = aiChatBaseFragment.getViewModel().getConversation().conversationId;
                aiChatBaseFragment.refreshContent();
                return;
        }
    }
}
