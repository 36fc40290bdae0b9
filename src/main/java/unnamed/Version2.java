package unnamed;

import java.util.Arrays;

/**
 * BinaryVersion subclass whose DEFAULT holds the components 1, 0 and 7, passed as a copy of a
 * literal array.
 */
public final class Version2 extends BinaryVersion {
    public static final Version2 DEFAULT = new Version2(Arrays.copyOf(new int[]{1, 0, 7}, 3));

    static  {
        new Version2(Arrays.copyOf(new int[0], 0));
    }

    public Version2(int[] versionArray) {
        super(versionArray);
    }
}
