/*
 * Abstract base holding a fixed name, which toString returns unchanged.
 */
package unnamed;

public abstract class NamedItem3 {
    public final String name;

    public NamedItem3(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return this.name;
    }
}
