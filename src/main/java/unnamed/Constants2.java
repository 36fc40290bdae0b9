/*
 * Holds one shared CreatorFormHelper, created once with the argument 26.
 */
package unnamed;

public abstract class Constants2 {
    public static final CreatorFormHelper POOL = new CreatorFormHelper(26);
}
