/*
 * Shared ntf instance whose alpha is NaN, whose b() gives null and whose a() returns b93.j.
 */
package unnamed;

public final class mtf implements ntf {

    public static final mtf a = new mtf();

    @Override

    public final float getAlpha() {

        return Float.NaN;

    }

    @Override

    public final yt1 b() {

        return null;

    }

    @Override

    public final long a() {

        int i = b93.k;

        return b93.j;

    }

}
