/*
 * Base type for a unit of work run through its abstract execute().
 */
package unnamed;

public abstract class ActionTask {
    public abstract void execute();

    public ActionTask() {
    }
}
