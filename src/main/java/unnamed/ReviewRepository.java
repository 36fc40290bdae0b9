/*
 * Holds the API service, network client, device-info reporter, event tracker and stats storage. It
 * runs review fetching on a shared worker dispatcher by passing itself and its arguments to an
 * auth-retry coroutine, and a static check decides whether device info is complete.
 */
package unnamed;

public final class ReviewRepository {
    public final DeviceInfoReporter cache;
    public final NetworkClient remoteSource;
    public final ApiService localSource;
    public final StatsStorage dispatcher;
    public final EventTracker syncer;

    public static boolean isValid(ReviewRepository that, DeviceInfo deviceInfo) {
        // Device info is valid only when the model, OS version, timezone and device type ids all
        // differ from -1 and the push id is non-empty. For example, a timezoneId of -1 gives
        // false.
        if (deviceInfo.modelId != -1L && deviceInfo.osVersionId != -1L && deviceInfo.pushId.length() > 0) {
            if (deviceInfo.timezoneId != -1L) {
                return deviceInfo.deviceTypeId != -1L;
            }
        }

        return false;
    }

    /**
     * Every dependency except localSource is checked for null.
     */
    public ReviewRepository(ApiService localSource, NetworkClient remoteSource, DeviceInfoReporter dis, EventTracker pufs, StatsStorage dcds) {
        remoteSource.getClass();
        dis.getClass();
        pufs.getClass();
        dcds.getClass();
        super();
        this.localSource = localSource;
        this.remoteSource = remoteSource;
        this.cache = dis;
        this.syncer = pufs;
        this.dispatcher = dcds;
    }

    public final Object fetchReviews(
            int values,
            int errors,
            QuintFunction block,
            ContinuationImpl2 continuation
    ) {
        DispatcherRegistry dispatchers = Dispatchers2.DEFAULT;
        // Runs the auth-retry coroutine on WorkerDispatcher.SHARED and returns whatever
        // withContext returns for the given continuation.
        return CoroutineLauncher.withContext(
                WorkerDispatcher.SHARED,
                new AuthRetryCoroutine(this, values, errors, block, null)
                , continuation);
    }
}
