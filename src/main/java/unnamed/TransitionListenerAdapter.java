/*
 * Transition listener whose behaviour mode picks. Mode 1 drives a TransitionGroup: the first child
 * start starts the group, and each child end lowers runningCount until 0 ends it. Mode 2 runs the
 * stored transition's animators when the listened transition ends. Mode 0 handles cancellation by
 * dropping the child from its group.
 */
package unnamed;

public final class TransitionListenerAdapter extends TransitionListener {

    public final int mode;

    public androidx.transition.Transition transition;

    public TransitionListenerAdapter(androidx.transition.Transition transition, int mode) {
        super();
        this.mode = mode;
        this.transition = transition;
    }

    /**
     * This constructor leaves transition null, so it must be assigned before mode 1 callbacks
     * arrive.
     */
    public TransitionListenerAdapter() {
        super();
        this.mode = 1;
    }

    @Override
    public void onStart(androidx.transition.Transition transition) {
        switch (this.mode) {
            case 1:
                TransitionGroup group = (TransitionGroup) this.transition;
                // The started flag makes only the first child start call group.start().
                if (!group.started) {
                    group.start();
                    group.started = true;
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onEnd(androidx.transition.Transition transition) {
        switch (this.mode) {
            case 1:
                TransitionGroup group = (TransitionGroup) this.transition;
                int i = group.runningCount - 1;
                group.runningCount = i;
                // runningCount must start at the number of children for this to end the group
                // once, after the last child.
                if (i == 0) {
                    group.started = false;
                    group.end();
                }
                // Each listener detaches from the transition that ended, so it fires once per
                // transition.
                transition.removeListener(this);
                break;
            case 2:
                this.transition.runAnimators();
                transition.removeListener(this);
                break;
            default:
                break;
        }
    }

    @Override
    public void onCancel(androidx.transition.Transition transition) {
        switch (this.mode) {
            case 0:
                TransitionGroup group = (TransitionGroup) this.transition;
                group.currentTransitions.remove(transition);
                // When no animators remain, listeners are notified, ended is set, and listeners
                // are notified again; the listener stays attached on cancel.
                if (!group.hasAnimators()) {
                    group.notifyListeners(group, ThrowingFactory.factory11, false);
                    group.ended = true;
                    group.notifyListeners(group, ThrowingFactory.factory10, false);
                }
                break;
            default:
                break;
        }
    }
}
