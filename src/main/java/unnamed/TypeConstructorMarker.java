/*
 * Empty marker interface: types that implement it gain no methods.
 */
package unnamed;

public interface TypeConstructorMarker {
}
