/*
 * Holds the observable flags, current time and animation segments of one animated element, and
 * drives its toggling through coroutines launched on the given scope. start and reset read and
 * write the mutable state fields, then launch AnimationBlock or ToggleAnimationBlock with a
 * numeric mode to do the actual work. animationState is borrowed from the listener at construction
 * and handed back to it by reset.
 */
package unnamed;

public final class AnimatableState {
    public long startOffset;
    public final MultiCaseLambda2 owner;
    public final CoroutineScope2 scope;
    public final StateHolder3 listener;
    public final MutableState2 isDismissed;
    public AnimationSegment enterAnimation;
    public AnimationSegment scaleAnimation;
    public AnimationSegment exitAnimation;
    /**
     * Taken from listener.getState() at construction. reset returns it to the listener and nulls
     * it, after which start can only take its first branch.
     */
    public AnimationStateValue animationState;
    public boolean isRunning;
    public final AnimatedState scaleState;
    public final AnimatedState positionState;
    public final MutableState2 isStarted;
    public final MutableState2 isReversing;
    public final MutableState2 isPlaying;
    public final MutableState2 time;
    /**
     * Starts at the same large sentinel that reset restores.
     */
    public long pendingTime;
    public long deadline;

    public AnimatableState(CoroutineScope2 scope, StateHolder3 listener, MultiCaseLambda2 owner) {
        this.scope = scope;
        this.listener = listener;
        this.owner = owner;
        this.isStarted = StateFactory.mutableStateOf(false);
        this.isReversing = StateFactory.mutableStateOf(false);
        this.isPlaying = StateFactory.mutableStateOf(false);
        this.isDismissed = StateFactory.mutableStateOf(false);
        this.pendingTime = 9223372034707292159L;
        this.startOffset = 0L;
        this.deadline = 9223372034707292159L;
        this.animationState = listener != null ? listener.getState() : null;
        // Position starts at LongValue(0) and scale at 1.0f.
        this.positionState = new AnimatedState(new LongValue(0L), StyleResolver.VECTOR_CONVERTER, null, 12);
        this.scaleState = new AnimatedState(Float.valueOf(1.0F), StyleResolver.FLOAT_CONVERTER, null, 12);
        this.time = StateFactory.mutableStateOf(new LongValue(0L));
    }

    public final void setStarted(boolean value) {
        this.isStarted.setValue(value);
    }

    public final boolean isPlayingNow() {
        return (boolean) this.isPlaying.getValue();
    }

    public final void setCurrentTime(long l) {
        this.time.setValue(new LongValue(l));
    }

    public final void setPlaying(boolean value) {
        this.isPlaying.setValue(value);
    }

    public final void setReversing(boolean value) {
        this.isReversing.setValue(value);
    }

    public final void start() {
        AnimationStateValue animationState = this.animationState;
        AnimationSegment enterAnimation = this.enterAnimation;
        // The toggle branch needs no reversal in progress, an enter segment and an animation
        // state. Otherwise start acts only when already playing.
        if ((boolean) this.isReversing.getValue() || enterAnimation == null || animationState == null) {
            if (this.isPlayingNow()) {
                if (animationState != null) {
                    // Progress jumps to 1 before the mode-0 block is launched.
                    animationState.setProgress(1.0F);
                }

                CoroutineLauncher.launch(this.scope, null, null, new AnimationBlock(this, null, 0), 3);
            }

        } else {
            // Reversing is set first, so a second start call falls into the other branch.
            this.setReversing(true);
            boolean notPlaying = !this.isPlayingNow();

            // notPlaying is captured before the launch and passed to the block. Progress is reset
            // to 0 only in that case.
            if (notPlaying) {
                animationState.setProgress(0.0F);
            }

            CoroutineLauncher.launch(this.scope, null, null, new ToggleAnimationBlock(notPlaying, this, enterAnimation, animationState, null, 3), 3);
        }
    }

    public final void reset() {
        // Each set flag is cleared synchronously and launches its own block (modes 2, 3 and 4), so
        // only flags that were true launch work.
        boolean started = (boolean) isStarted.getValue();
        if (started) {
            setStarted(false);
            CoroutineLauncher.launch(scope, null, null, new AnimationBlock(this, null, 2), 3);
        }
        boolean reversing = (boolean) isReversing.getValue();
        if (reversing) {
            setReversing(false);
            CoroutineLauncher.launch(scope, null, null, new AnimationBlock(this, null, 3), 3);
        }
        boolean playing = this.isPlayingNow();
        if (playing) {
            setPlaying(false);
            CoroutineLauncher.launch(scope, null, null, new AnimationBlock(this, null, 4), 3);
        }
        isRunning = false;
        // Time goes to 0 and pendingTime to the sentinel, matching the constructor values.
        setCurrentTime(0L);
        pendingTime = 9223372034707292159L;
        AnimationStateValue state = animationState;
        if (state != null) {
            StateHolder3 holder = listener;
            if (holder != null) {
                holder.setState(state);
            }
        }

        animationState = null;

        enterAnimation = exitAnimation = scaleAnimation = null;
    }

}
