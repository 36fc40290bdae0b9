/*
 * Reads LazyProvider.lazy once at class load and keeps it, cast to ElementMapper.
 */
package unnamed;

public abstract class LazyValueHolder {
    public static final ElementMapper lazyValue = (ElementMapper) LazyProvider.lazy.getValue();
}
