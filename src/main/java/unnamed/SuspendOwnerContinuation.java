/*
 * Holds the state of a suspended ChatAgentViewModel.sendMessage call. On resumption it stores the
 * result and calls sendMessage again, passing itself.
 */
package unnamed;

public final class SuspendOwnerContinuation extends ContinuationImpl2 {
    public Object result;
    public MessageItem helper;
    public ChatHistory pendingState;
    public int resumeLabel;
    public final ChatAgentViewModel owner;

    public SuspendOwnerContinuation(ChatAgentViewModel owner, ContinuationImpl2 continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit of resumeLabel tells sendMessage it is being resumed with this object
        // rather than called afresh.
        this.resumeLabel |= Integer.MIN_VALUE;
        return this.owner.sendMessage(this);
    }
}
