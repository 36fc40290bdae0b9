/*
 * An abstract StepBase subtype that adds only a public no-argument constructor.
 */
package unnamed;

public abstract class RefCountedBase extends StepBase {
    public RefCountedBase() {
    }
}
