/*
 * A ReleaseListener whose onRelease does nothing.
 */
package unnamed;

public final class NoOpReleaseListener implements ReleaseListener {
    @Override
    public final void onRelease() {
    }
}
