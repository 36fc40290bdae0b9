/*
 * A FrameSource2 whose dispose does nothing, for callers that need one without any resource to
 * release.
 */
package unnamed;

public final class NoOpDisposable implements FrameSource2 {
    @Override
    public final void dispose() {
    }
}
