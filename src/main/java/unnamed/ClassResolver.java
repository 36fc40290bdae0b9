/*
 * Resolves a class to its ClassMetadata and reports which classes it supports.
 */
package unnamed;

public interface ClassResolver {
    ClassMetadata resolve(Class cls);

    boolean isSupported(Class cls);
}
