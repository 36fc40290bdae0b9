/*
 * Opens a session from the owner's current session source and starts metering on three region
 * lists. It returns the result, with use closing the session afterwards.
 */
package unnamed

import java.util.concurrent.CancellationException

class ResolveFontSuspendLambda(private val owner: FontResolveOwner, private val firstList: List<ContrastApi.Area>?, private val secondList: List<ContrastApi.Area>?, private val thirdList: List<ContrastApi.Area>?) : suspend () -> Any? {

    override suspend fun invoke(): Any? {
        isDebugEnabled("CXCP");
        val first = firstList;
        val second = secondList;
        val third = thirdList;
        try
        {
            val session = owner.sessionSource.current().openSession();
            // missing lists fall back to a single default area
            return session.use {
                it.startMetering(
                    firstRegions = first ?: listOf(MeteringDefaults.defaultArea),
                    secondRegions = second ?: listOf(MeteringDefaults.defaultArea),
                    thirdRegions = third ?: listOf(MeteringDefaults.defaultArea)
                )
            };
        } catch (e: CancellationException) {
            isDebugEnabled("CXCP");
            // Cancellation raised while opening the session or during metering yields this
            // fallback instead of being rethrown.
            return FontResolveOwner.fallback;
        }
    }
}
