/*
 * Abstract base marking subclasses Cloneable, so Object.clone copies them instead of throwing.
 */
package unnamed;

public abstract class CloneableBase implements Cloneable {

    public CloneableBase() {
        super();
    }
}
