/*
 * Holds one shared ToggleState built with false, in a class with no instances of its own.
 */
package unnamed;

public abstract class Defaults5 {

    public static final ToggleState DEFAULT = new ToggleState(false);

}
