/*
 * Empty abstract base through which subclasses implement ActionFactory.
 */
package unnamed;

public abstract class AbstractValueProvider implements ActionFactory {

}
