/*
 * Abstract base that implements KeyBase and adds no members.
 */
package unnamed;

public abstract class AbstractFieldHandler implements KeyBase {

}
