/*
 * Packs several no-argument actions on a ChatAgentViewModel into one class, chosen by variant: 0
 * and 3 test whether the chosen message's payload is a ProviderWrapper2, 1 returns that message, 2
 * resumes the conversation, and any other value resets the row selection.
 */
package unnamed;

public final class DeferredAction3 implements Function0 {
    public final int variant;
    public final ChatAgentViewModel owner;

    public DeferredAction3(ChatAgentViewModel chatAgentViewModel, int variant) {
        this.variant = variant;
        this.owner = chatAgentViewModel;
    }

    @Override
    public final Object invoke() {
        int i = this.variant;
        UnitValue unitValue = UnitValue.INSTANCE;
        ElementMarker elementMarker = null;
        ChatAgentViewModel chatAgentViewModel = this.owner;
        switch (i) {
            case 0:
                // If elementOrNull yields null, the instanceof test sees null and the result is
                // false.
                MessageItem messageItem = (MessageItem) ListUtils3.elementOrNull(chatAgentViewModel.messages);
                return Boolean.valueOf((messageItem != null ? messageItem.payload : null) instanceof ProviderWrapper2);
            case 1:
                return (MessageItem) ListUtils3.elementOrNull(chatAgentViewModel.messages);
            case 2:
                chatAgentViewModel.resumeConversation();
                return unitValue;
            case 3:
                MessageItem messageItem2 = (MessageItem) ListUtils3.elementOrNull(chatAgentViewModel.messages);
                if (messageItem2 != null) {
                    elementMarker = messageItem2.payload;
                }
                return Boolean.valueOf(elementMarker instanceof ProviderWrapper2);
            default:
                // Clears pendingRowValues, refills it with EmptyItems.INSTANCE, then sets
                // selectedRow to null and returns UnitValue.INSTANCE.
                chatAgentViewModel.pendingRowValues.clear();
                chatAgentViewModel.pendingRowValues.addAll(EmptyItems.INSTANCE);
                chatAgentViewModel.selectedRow.setValue(null);
                return unitValue;
        }
    }
}
