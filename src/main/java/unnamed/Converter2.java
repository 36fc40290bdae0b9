/*
 * Interface that yields a ValueSerializer for a given ClassRef.
 */
package unnamed;

public interface Converter2 {
    ValueSerializer convert(ClassRef userType);
}
