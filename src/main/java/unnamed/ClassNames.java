/*
 * Holds a single shared QualifiedName constant for java.lang.Class.
 */
package unnamed;

public abstract class ClassNames {
    public static final QualifiedName JAVA_LANG_CLASS = new QualifiedName("java.lang.Class");
}
