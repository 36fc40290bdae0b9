/*
 * Base for a step that has an int state starting at 0 and an execute action defined by subclasses.
 */
package unnamed;

public abstract class StepBase {
    public int state = 0;

    public abstract void execute();
}
