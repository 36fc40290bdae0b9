/*
 * Checks once, when the class loads, whether java.lang.ClassValue can be loaded; any Throwable,
 * not just a missing class, makes HAS_CLASS_VALUE false.
 */
package unnamed;

public abstract class ClassValueSupport {

    public static final boolean HAS_CLASS_VALUE = getHasClassValue();

    private static boolean getHasClassValue() {
        try {
            Class.forName("java.lang.ClassValue");
            return true;
        } catch (Throwable unused) {
            return false;
        }
    }
}
