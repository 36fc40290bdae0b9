/*
 * Creates at class load one shared instance pairing a DataSourceType built with 10 and the main
 * thread's Looper.
 */
package unnamed;

import android.os.Looper;

// Pairs a DataSourceType with the main Looper.
public final class MainLooperHolder {

    public static final MainLooperHolder instance;

    public final DataSourceType pool;

    public final Looper mainLooper;

    static {
        DataSourceType pool = new DataSourceType(10);
        Looper mainLooper = Looper.getMainLooper();
        instance = new MainLooperHolder(pool, mainLooper);
    }

    public MainLooperHolder(DataSourceType pool, Looper mainLooper) {
        this.pool = pool;
        this.mainLooper = mainLooper;
    }
}
