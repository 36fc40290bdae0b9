/*
 * Adds no members of its own; it gives the BaseFunction type a separate name.
 */
package unnamed;

public interface WindowLayoutCallback extends BaseFunction {
}
