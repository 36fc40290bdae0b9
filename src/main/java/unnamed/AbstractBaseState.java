/*
 * Abstract subclass of ImageUtils that declares no members of its own.
 */
package unnamed;

public abstract class AbstractBaseState extends ImageUtils {

}
