/*
 * Holds animation state for one node in MutableState2 holders: a transition factory, a default
 * spec and the current transition. startTransition records the start and target values and picks a
 * size spec when no transition exists yet. It then stores a new transition made by the factory,
 * with two listeners bound back to this object. getCurrentTarget reads that transition's value and
 * shifts it by the provider's offset. Both methods do nothing while the host is disabled.
 */
package unnamed;

public final class PlaceholderState {
    public final Animatable3 node;
    public final MutableState2 defaultSpec;
    public final MutableState2 factory;
    public final a27 provider;
    public AnimationValue targetValue;
    public AnimationValue initialValue;
    public final MutableState2 valueState;
    public SizeState sizeSpec;
    public final ProfileStateMapper changeListener;
    public final ProfileStateMapper finishListener;
    public final HostState host;

    public PlaceholderState(HostState host, Animatable3 node, TransitionFactory factory, a27 provider) {
        AnimationSpec2 defaultSpec = ComposeUtils.defaultAnimationSpec;
        this.host = host;
        this.node = node;
        this.provider = provider;
        this.factory = StateFactory.createState(factory);
        this.defaultSpec = StateFactory.createState(defaultSpec);
        this.sizeSpec = AnimationSpecs.animationSpec;
        // Both listeners hold this object and differ only by their tag: 1 for change, 0 for
        // finish.
        this.changeListener = new ProfileStateMapper(this, 1);
        this.valueState = StateFactory.createState(null);
        this.finishListener = new ProfileStateMapper(this, 0);
    }

    public final void startTransition(AnimationValue startValue, AnimationValue targetValue, AnimationSpec2 animationSpec, AnimationValue currentValue, AnimationParams configuration) {
        if (this.host.isEnabled()) {
            this.initialValue = startValue;
            this.targetValue = targetValue;
            MutableState2 state = this.valueState;
            // The size spec is chosen only while no transition is stored. Later calls keep the
            // earlier choice.
            if ((ValueHolder3)state.getValue() == null) {
                Flow2 newSpec;
                AnimationSpec2 spec = animationSpec;
                // A null spec argument falls back to the value in defaultSpec, which starts as
                // ComposeUtils.defaultAnimationSpec.
                if (animationSpec == null) {
                    spec = (AnimationSpec2)this.defaultSpec.getValue();
                }

                // Spec type 0 builds a spec with default thresholds. Any other type uses
                // EmptyFlow2.INSTANCE.
                switch (spec.type) {
                    case 0:
                        newSpec = AnimationSpecFactory.createWithDefaults(0.0F, Thresholds.DEFAULT, 0.0F, 3);
                        break;
                    default:
                        newSpec = EmptyFlow2.INSTANCE;
                        break;
                }

                this.sizeSpec = newSpec;
            }

            // Runs on every enabled call and replaces any transition stored before.
            state.setValue(((TransitionFactory)this.factory.getValue()).create(this.changeListener, currentValue, configuration, this.finishListener));
        }
    }

    public final boolean isActive() {
        // Unboxes the node's target state as a Boolean, so a null value throws
        // NullPointerException.
        return (Boolean)this.node.targetState.getValue();
    }

    public final AnimationValue getCurrentTarget() {
        if (this.host.isEnabled()) {
            ValueHolder3 transition = (ValueHolder3)this.valueState.getValue();
            if (transition != null) {
                AnimationValue target = (AnimationValue)transition.getValue();
                if (target != null) {
                    long offset = ((jjb)this.provider.invoke()).a;
                    // A zero offset returns the target unchanged. Any other offset returns
                    // target.translate(offset).
                    return !jjb.c(offset, 0L) ? target.translate(offset) : target;
                }
            }
        }

        return null;
    }

    public final boolean hasValueChanged() {
        Animatable3 current = this.node;

        Animatable3 next;
        // Follows parent links up to the root. The root's current and target states decide the
        // result, not this node's.
        while ((next = current.parent) != null) {
            current = next;
        }

        return !MediaUtils2.areEqual(current.transitionState.getCurrentState(), current.targetState.getValue());
    }
}
