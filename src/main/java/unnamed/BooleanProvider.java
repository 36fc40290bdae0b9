/*
 * Single-method source of a Boolean value that callers read on demand.
 */
package unnamed;

public interface BooleanProvider {
    Boolean getValue();
}
