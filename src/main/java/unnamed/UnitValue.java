/*
 * Singleton standing for Kotlin's Unit; its toString returns the text kotlin.Unit.
 */
package unnamed;

public final class UnitValue {

    public static final UnitValue INSTANCE;

    static {
        INSTANCE = new UnitValue();
    }

    @Override
    public final String toString() {
        return "kotlin.Unit";
    }
}
