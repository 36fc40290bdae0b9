/*
 * Builds two shared animation defaults once, in the static initializer: an endlessly restarting
 * gradient over three alpha variants of one base color, and defaultSpring wrapping
 * CacheSettings(25).
 */
package unnamed;

public abstract class MotionDefaults {
    public static final GradientAnimationSpec defaultSpec;
    public static final NullableValueFactory defaultSpring;

    static {
        EasingCurve easing = EasingCurves.defaultEasing;
        easing.getClass();
        AnimationValueTimeline animationValueTimeline = new AnimationValueTimeline();
        Float valueOf = Float.valueOf(0.0f);
        animationValueTimeline.addValue(0, valueOf).easing = easing;
        Float f = Float.valueOf(1.0f);
        // Keyframe timeline: the value is 0 at time 0, eased by defaultEasing, reaches 1 at 800
        // and holds there until 2300, the full duration, before the animation restarts.
        animationValueTimeline.addValue(800, f);
        animationValueTimeline.addValue(2300, f);
        animationValueTimeline.duration = 2300;
        defaultSpec = new GradientAnimationSpec(AnimationSpecFactory.infiniteRepeatable(new KeyframesAnimationSpec(animationValueTimeline), RepeatBehavior.Restart, 4), ListUtils4.listOf(new Color2(Color2.withAlpha(Color2.baseColor, 0.25f)), new Color2(Color2.withAlpha(Color2.baseColor, 1.0f)), new Color2(Color2.withAlpha(Color2.baseColor, 0.25f))), ListUtils4.listOf(valueOf, Float.valueOf(0.5f), f));
        defaultSpring = new NullableValueFactory(new CacheSettings(25));
    }
}
