/*
 * Abstract subtype of AdapterWrapper that adds no members of its own.
 */
package unnamed;

public abstract class BaseAdapterWrapper extends AdapterWrapper {
}
