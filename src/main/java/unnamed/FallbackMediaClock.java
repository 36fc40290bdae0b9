/*
 * Serves playback parameters and position either from a standalone speed-adjusted clock built over
 * the given time source or from a media clock supplied by a renderer. attachRenderer installs a
 * renderer's clock as the delegate, accepting only one, and hands it the standalone clock's
 * current parameters. getState and setState use the delegate when one is present, and setState
 * copies the parameters the delegate settles on into the standalone clock. While useFallbackClock
 * is set, which the constructor does, getTimestamp reads the standalone clock and isCancelable
 * returns false.
 */
package unnamed;

/**
 * A playback clock that falls back to a speed-adjusted standalone clock until a renderer with its own
 * media clock is attached.
 */
public final class FallbackMediaClock implements Interruptible {
    /**
     * The attached renderer's own media clock; it stays null until attachRenderer accepts one.
     */
    public Object delegate;
    public Object fontFamilies;
    /**
     * The standalone speed-adjusted clock, built over the time source passed to the constructor.
     */
    public final Object handlers;
    public final Object parser;
    public boolean useFallbackClock;

    public final void attachRenderer(final PlaybackRenderer renderer) {
        try {
            final Interruptible mediaClock = renderer.getMediaClock();
            // A renderer without its own media clock is ignored.
            if (mediaClock != null) {
                final Interruptible interruptible = (Interruptible) this.delegate;
                // Attaching the same clock again does nothing; a second, different clock is
                // refused with a RendererException.
                if (mediaClock != interruptible) {
                    if (interruptible != null) {
                        final IllegalStateException cause = new IllegalStateException("Multiple renderer media clocks enabled.");
                        throw new RendererException(2, cause, 1000);
                    }
                    this.delegate = mediaClock;
                    this.fontFamilies = renderer;
                    // The new clock takes over the standalone clock's current parameters, so the
                    // playback speed carries over.
                    mediaClock.setState(((SpeedAdjustedClock) this.handlers).playbackParams);
                }
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    @Override
    public final PlaybackParams getState() {
        final Interruptible interruptible = (Interruptible) this.delegate;
        if (interruptible != null) {
            return interruptible.getState();
        }
        return ((SpeedAdjustedClock) this.handlers).playbackParams;
    }

    @Override
    public boolean isCancelable() {
        // Once useFallbackClock is cleared, a delegate must already be attached.
        if (this.useFallbackClock) {
            return false;
        }
        final Interruptible cancelable = (Interruptible) this.delegate;
        return cancelable.isCancelable();
    }

    @Override
    public final void setState(PlaybackParams state) {
        final Interruptible interruptible = (Interruptible) this.delegate;
        if (interruptible != null) {
            interruptible.setState(state);
            // The delegate may adjust the parameters it is given; the standalone clock then adopts
            // what the delegate reports, which keeps both clocks in step.
            state = ((Interruptible) this.delegate).getState();
        }
        ((SpeedAdjustedClock) this.handlers).setPlaybackParameters(state);
    }

    @Override
    public final long getTimestamp() {
        if (this.useFallbackClock) {
            return ((SpeedAdjustedClock) this.handlers).getPositionUs();
        }
        final Interruptible interruptible = (Interruptible) this.delegate;
        return interruptible.getTimestamp();
    }

    public FallbackMediaClock(final PlaybackController controller, final TimeSource clock) {
        this.parser = controller;
        this.handlers = new SpeedAdjustedClock(clock);
        this.useFallbackClock = true;
    }

    // Throws a checked exception without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased at run time, so the throwable leaves unchanged and callers need
        // no throws clause.
        throw (T) thrown;
    }
}
