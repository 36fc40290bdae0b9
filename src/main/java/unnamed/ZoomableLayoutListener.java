/*
 * Contract for asking whether a class is supported and for getting that class's handler.
 */
package unnamed;

public interface ZoomableLayoutListener {
    boolean supportsClass(Class clazz);
    RawMessageInfo getHandler(Class clazz);
}
