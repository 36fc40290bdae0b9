package unnamed;

import android.opengl.EGLSurface;

/**
 * An immutable value representing the state of an output {@link EGLSurface}.
 */
public final class OutputSurface {

    public final EGLSurface eglSurface;
    public final int width;
    public final int height;

    /**
     * Creates a new {@link OutputSurface} from parameters.
     *
     * @param eglSurface the {@link EGLSurface}.
     * @param width the output width, in pixels.
     * @param height the output height, in pixels.
     */
    public OutputSurface(EGLSurface eglSurface, int width, int height) {
        // A null surface is rejected; equals and hashCode depend on it being non-null.
        if (eglSurface == null) {
            NullChecks.fail("Null eglSurface");
            throw null;
        }
        this.eglSurface = eglSurface;
        this.width = width;
        this.height = height;
    }

    @Override
    public String toString() {
        return "OutputSurface{"
                + "eglSurface=" + eglSurface
                + ", width=" + width
                + ", height=" + height
                + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        } else if (o instanceof OutputSurface) {
            OutputSurface that = (OutputSurface) o;
            return this.eglSurface.equals(that.eglSurface)
                    && this.width == that.width
                    && this.height == that.height;
        }
        return false;
    }

    /**
     * The hash mixes the three fields in the same order as equals, multiplying by 1000003 between
     * them, so values that are equal always hash the same.
     */
    @Override
    public int hashCode() {
        int h$ = 1;
        h$ *= 1000003;
        h$ ^= eglSurface.hashCode();
        h$ *= 1000003;
        h$ ^= width;
        h$ *= 1000003;
        h$ ^= height;
        return h$;
    }
}
