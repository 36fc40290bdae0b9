/*
 * Supplies one shared visibility value named invisible_fake with a false flag.
 */
package unnamed;

public final class InvisibleFake extends VisibilityBase {
    public static final InvisibleFake invisibleFake = new InvisibleFake("invisible_fake", false);

    public InvisibleFake(String parameterValue, boolean isParameterFalseValue) {
        super(parameterValue, isParameterFalseValue);
    }
}
