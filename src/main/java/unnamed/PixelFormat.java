/*
 * Enumerates the kinds of pixel format a value can have, including an unknown case.
 */
package unnamed;

public enum PixelFormat {
    UNKNOWN,
    DEFAULT,
    YUV
}
