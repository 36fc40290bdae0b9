/*
 * Lets a caller obtain the RequestBuilderState an object holds.
 */
package unnamed;

public interface RequestHolder {
	RequestBuilderState getRequest();
}
