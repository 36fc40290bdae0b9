/*
 * Holds one TypeRefinerKey constant named StdlibClassFinder, built with argument 2.
 */
package unnamed;

public abstract class StdlibClassFinders {
    public static final TypeRefinerKey STDLIB_CLASS_FINDER = new TypeRefinerKey("StdlibClassFinder", 2);
}
