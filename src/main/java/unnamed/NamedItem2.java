/*
 * Abstract labelled item whose toString returns the label fixed at construction.
 */
package unnamed;

public abstract class NamedItem2 implements Labelable {
    public final String label;

    public NamedItem2(String str) {
        this.label = str;
    }

    @Override
    public String toString() {
        return this.label;
    }
}
