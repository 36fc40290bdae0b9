/*
 * On/off flag with a fixed name; the one-argument constructor leaves it false.
 */
package unnamed;

public final class NamedFlag {

    public final String name;

    public boolean enabled;

    public NamedFlag(String name, boolean enabled) {
        this.enabled = enabled;
        this.name = name;
    }

    public NamedFlag(String name) {
        this.name = name;
    }
}
