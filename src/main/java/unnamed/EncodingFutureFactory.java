/*
 * Wires a media session's encoder to a future completer and returns a label for that future;
 * variant 0 handles audio and any other value handles video. In both branches the encoder's
 * callback and state are set together under the encoder's lock. Any other code that takes that
 * lock sees the two fields change as a pair.
 */
package unnamed;

public final class EncodingFutureFactory implements Transformer2
{
    public final int variant;
    public final MediaPlayerSession session;
    public final SourceConfig config;
    
    public EncodingFutureFactory(final MediaPlayerSession session, final SourceConfig config, final int variant) {
        this.variant = variant;
        this.session = session;
        this.config = config;
    }
    
    @Override
    public final Object transform(final FutureCompleterHolder futureCompleterHolder) {
        switch (this.variant) {
            // The audio path first queues a state-switch task on the session's executor with the
            // session state. It then points the audio encoder at a callback that shares the same
            // ActionConsumer.
            case 0: {
                final MediaPlayerSession session = this.session;
                final SourceConfig config = this.config;
                final ActionConsumer actionConsumer = new ActionConsumer(3, session, futureCompleterHolder);
                final ExecutorHolder executorHolder = session.executorHolder;
                final EncoderState state = session.state;
                final StateHolder5 stateHolder = new StateHolder5(session, actionConsumer, false, 18);
                executorHolder.executor.execute(new SwitchTaskRunnable(executorHolder, state, stateHolder, 4));
                final VideoEncoder encoder = session.audioEncoder;
                final ActionCallback2 actionCallback2 = new ActionCallback2(session, futureCompleterHolder, actionConsumer, config, 18, false);
                final Object lock = encoder.lock;
                synchronized (lock) {
                    encoder.callback = actionCallback2;
                    encoder.state = state;
                }
                return "audioEncodingFuture";
            }
            // The video path queues nothing; it only hands the encoder a completer built from the
            // session, the holder and the config.
            default: {
                final MediaPlayerSession session = this.session;
                final SourceConfig config = this.config;
                final VideoEncoder encoder = session.videoEncoder;
                final EncodingCompleter encodingCompleter = new EncodingCompleter(session, futureCompleterHolder, config);
                final EncoderState state = session.state;
                final Object lock = encoder.lock;
                synchronized (lock) {
                    encoder.callback = encodingCompleter;
                    encoder.state = state;
                }
                return "videoEncodingFuture";
            }
        }
    }
}
