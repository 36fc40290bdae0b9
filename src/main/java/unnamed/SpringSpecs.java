/*
 * Six shared spring specs created once at class load through createSpring$default. Three use 0.9
 * as the first argument and three use 1.0, each with a third argument equal to the number in its
 * name, while null and 4 pass through unchanged.
 */
package unnamed;

public final class SpringSpecs {
    public static final SpringSpecs INSTANCE = new SpringSpecs();
    public static final Flow2 SPRING_700 = AnimationSpecFactory.createSpring$default(0.9f, null, 700F, 4);
    public static final Flow2 SPRING_1400 = AnimationSpecFactory.createSpring$default(0.9f, null, 1400.0f, 4);
    public static final Flow2 SPRING_300 = AnimationSpecFactory.createSpring$default(0.9f, null, 300.0f, 4);
    public static final Flow2 SPRING_1600 = AnimationSpecFactory.createSpring$default(1.0f, null, 1600.0f, 4);
    public static final Flow2 SPRING_3800 = AnimationSpecFactory.createSpring$default(1.0f, null, 3800.0f, 4);
    public static final Flow2 SPRING_800 = AnimationSpecFactory.createSpring$default(1.0f, null, 800.0f, 4);
}
