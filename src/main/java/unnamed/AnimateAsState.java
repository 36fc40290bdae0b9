/*
 * Animates a value toward a target inside a composable and returns a state that follows the
 * animation. animateValueAsState remembers a result state, an AnimatedState holding the current
 * value, and an event channel across recompositions. On each call it puts the new target into the
 * channel through a side effect, and it relaunches a task that consumes the channel using the
 * latest spec and finished listener. animateDpAsState and animateFloatAsState fill in defaults
 * from the bits of `defaults` and delegate to it. Each rememberedValue call reads the next
 * remembered slot, so the sequence of remember steps must stay the same on every call.
 */
package unnamed;

public abstract class AnimateAsState {
    /**
     * animateFloatAsState compares its spec to this exact instance by identity and, on a match,
     * substitutes a remembered spring with a 0.01 visibility threshold.
     */
    public static final Flow2 defaultSpring = AnimationSpecFactory.spring(0.0F, null, 0.0F, 7);
    public static final Flow2 floatSpec;

    public static final ValueHolder3 animateValueAsState(Object obj, TypeConverter converter, AnimationSpec animationSpec, Float visibilityThreshold, String label, UnaryFunction finishedListener, Composer composer, int changed, int defaults) {
        // Bit 8 of `defaults` means no threshold was supplied. animateDpAsState always passes 8,
        // so its threshold is always null here.
        if ((defaults & 8) != 0) {
            visibilityThreshold = null;
        }
        ComposerImpl composerImpl = (ComposerImpl) composer;
        Object remembered = composerImpl.rememberedValue();
        AppHelper empty = ComposerEmpty.EMPTY;
        // On first composition the slot holds the EMPTY marker, so a state holding null is created
        // and stored. While it stays null, the method returns animatedState.valueState instead.
        if (remembered == empty) {
            remembered = StateFactory.createMutableState(null);
            composerImpl.updateRememberedValue(remembered);
        }
        ValueHolder3 resultState = (MutableState) remembered;
        Object rememberedAnimation = composerImpl.rememberedValue();
        if (rememberedAnimation == empty) {
            // Built once from the first target. Later targets reach it through the channel rather
            // than by recreating it.
            rememberedAnimation = new AnimatedState(obj, converter, visibilityThreshold);
            composerImpl.updateRememberedValue(rememberedAnimation);
        }
        AnimatedState animatedState = (AnimatedState) rememberedAnimation;
        // The latest listener is kept in a remembered state, so the running task can read it
        // through that state.
        MutableState listenerState = StateFactory.rememberUpdated(finishedListener, composerImpl);
        // When a threshold is given and the spec is a Flow2 with a different threshold, a copy
        // with the same damping ratio and stiffness but the new threshold replaces it.
        if (visibilityThreshold != null && animationSpec instanceof Flow2) {
            Flow2 flow2 = (Flow2) animationSpec;
            if (!MediaUtils2.areEqual(flow2.visibilityThreshold, visibilityThreshold)) {
                float dampingRatio = flow2.dampingRatio;
                float stiffness = flow2.stiffness;
                animationSpec = new Flow2(dampingRatio, stiffness, visibilityThreshold);
            }
        }
        MutableState specState = StateFactory.rememberUpdated(animationSpec, composerImpl);
        Object rememberedChannel = composerImpl.rememberedValue();
        if (rememberedChannel == empty) {
            rememberedChannel = ChannelFactory.createChannel(-1, null, null, 6);
            composerImpl.updateRememberedValue(rememberedChannel);
        }
        EventChannel channel = (EventChannel) rememberedChannel;
        // The non-short-circuit `|` makes both changed checks run on every call. The send lambda
        // is rebuilt whenever the channel or target instance differs, so the side effect carries
        // the newest target.
        boolean targetChanged = composerImpl.changedInstance(channel) | composerImpl.changedInstance(obj);
        Object rememberedSend = composerImpl.rememberedValue();
        if (targetChanged || rememberedSend == empty) {
            rememberedSend = new DispatchingLambda3(18, channel, obj);
            composerImpl.updateRememberedValue(rememberedSend);
        }
        // The remembered lambda is passed to runSideEffect on every call, not only when it is
        // rebuilt.
        ErrorDataHolder.runSideEffect((NoArgFunction) rememberedSend, composerImpl);
        // Any change in the channel, the animated state, or the spec or listener state objects
        // replaces the remembered task; otherwise the existing task object is reused.
        boolean inputsChanged = composerImpl.changedInstance(channel) | composerImpl.changedInstance(animatedState) | composerImpl.changed(specState) | composerImpl.changed(listenerState);
        Object rememberedTask = composerImpl.rememberedValue();
        if (inputsChanged || rememberedTask == empty) {
            ResumableTask task = new ResumableTask(channel, animatedState, specState, listenerState, null, 1);
            composerImpl.updateRememberedValue(task);
            rememberedTask = task;
        }
        // The launched effect is keyed on the channel.
        ErrorDataHolder.launchEffect(composerImpl, (TwoArgFunction) rememberedTask, channel);
        ValueHolder3 value = (ValueHolder3) resultState.getValue();
        // Falls back to the AnimatedState's own value state whenever the result state holds null,
        // which it does from creation here.
        return value == null ? animatedState.valueState : value;
    }

    public static final ValueHolder3 animateDpAsState(float f, SizeState animationSpec, Composer composer, int changed, int defaults) {
        // Bit 2 of `defaults` selects floatSpec. Bit 4 picks the label "DpAnimation"; otherwise
        // the label is "thumbOffset".
        SizeState spec = (defaults & 2) != 0 ? floatSpec : animationSpec;
        String label = (defaults & 4) != 0 ? "DpAnimation" : "thumbOffset";
        // (changed << 3) & 896 moves caller bits 4–6 to 7–9, and (changed << 6) & 57344 moves bits
        // 7–9 to 13–15. Passing defaults 8 forces a null threshold.
        return AnimateAsState.animateValueAsState(new Dp(f), StyleResolver.dpConverter, spec, null, label, null, composer, (changed << 3) & 896 | (changed << 6) & 57344, 8);
    }

    public static final ValueHolder3 animateFloatAsState(float f, AnimationSpec animationSpec, String label, UnaryFunction finishedListener, Composer composer, int changed, int defaults) {
        Flow2 spring = AnimateAsState.defaultSpring;
        if ((defaults & 2) != 0) {
            animationSpec = spring;
        }
        String label2 = (defaults & 8) != 0 ? "FloatAnimation" : label;
        UnaryFunction listener = (defaults & 16) != 0 ? null : finishedListener;
        AnimationSpec spec;
        // Identity check against defaultSpring. In that case a spring with threshold 0.01 is
        // remembered and rebuilt only when changedFloat(0.01) reports a change, which happens on
        // first composition.
        if (animationSpec == spring) {
            ComposerImpl composerImpl = (ComposerImpl) composer;
            composerImpl.startReplaceGroup(1144115775);
            boolean thresholdChanged = composerImpl.changedFloat(0.01F);
            Object remembered = composerImpl.rememberedValue();
            if (thresholdChanged || remembered == ComposerEmpty.EMPTY) {
                remembered = AnimationSpecFactory.spring(0.0F, 0.01F, 0.0F, 3);
                composerImpl.updateRememberedValue(remembered);
            }
            Flow2 flow = (Flow2) remembered;
            composerImpl.end(false);
            spec = flow;
        } else {
            ComposerImpl composerImpl = (ComposerImpl) composer;
            // An empty replace group keeps the group structure matched with the other branch.
            composerImpl.startReplaceGroup(1144225701);
            composerImpl.end(false);
            spec = animationSpec;
        }
        // (changed << 3) & 516096 moves caller bits 10–15 to 13–18. Defaults 0 keeps the given
        // threshold, which is null.
        return AnimateAsState.animateValueAsState(f, StyleResolver.floatConverter, spec, null, label2, listener, composer, (changed << 3) & 516096, 0);
    }

    static {
        SnapshotMutationPolicy snapshotMutationPolicy = EqualityPolicy.INSTANCE;
        // A spring whose threshold is a Dp of 0.4.
        floatSpec = AnimationSpecFactory.spring(0.0F, new Dp(0.4F), 0.0F, 3);
        Float.floatToRawIntBits(1.0F);
        Float.floatToRawIntBits(1.0F);
        Float.floatToRawIntBits(1.0F);
        Float.floatToRawIntBits(1.0F);
    }
}
