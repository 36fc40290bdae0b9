/*
 * Builds a CardNodeElement and appends it to a modifier chain, with some arguments filled from
 * default flags in a bitmask. It also keeps one collector per composition slot, and it can replace
 * NaN coordinates in a packed offset with zero.
 */
package unnamed;

public abstract class RequestFactory {

    public static final DragCallbackLambda defaultOptions;
    public static final DragCallbackLambda alternateOptions;

    static {
        // The two shared instances differ only in their last constructor argument, 0 versus 1.
        DragCallbackLambda defaultAction = new DragCallbackLambda(3, null, 0);
        defaultOptions = defaultAction;

        DragCallbackLambda altAction = new DragCallbackLambda(3, null, 1);
        alternateOptions = altAction;
    }

    public static Modifier2 dispatch(
            Modifier2 modifier,
            FlowCollector2 receiver,
            Orientation4 orientation,
            boolean enabled,
            RequestRouter responder,
            boolean remember,
            TriArgCallback navigationFactory,
            boolean canvasFactory,
            int callback
    ) {
        // Each set bit in callback replaces the passed argument with its default. For example,
        // callback 12 (bits 4 and 8) forces enabled to true and responder to null, and leaves
        // remember and canvasFactory as passed.
        if ((callback & 4) != 0) enabled = true;
        if ((callback & 8) != 0) responder = null;
        if ((callback & 16) != 0) remember = false;
        if ((callback & 128) != 0) canvasFactory = false;

        // The element always receives defaultOptions, and nothing passed in replaces it.
        return modifier.then(new CardNodeElement(
                receiver, orientation, enabled, responder, remember, defaultOptions, navigationFactory, canvasFactory
        ));
    }

    /**
     * The handler is wrapped in updated state on every call, while the collector is created only
     * when the composer slot is empty and is then reused.
     */
    public static final FlowCollector2 obtainSession(UnaryFunction handler, Composer composer) {
        rsa handlerState = StateFactory.rememberUpdated(handler, composer);

        Object remembered = ((ComposerImpl) composer).M();

        // An empty slot means nothing has been stored there yet, so the new collector is written
        // back with i0 before it is returned.
        if (remembered == ComposerEmpty.EMPTY) {
            remembered = new SuspendingCollector(new ReportLayoutFactory(handlerState, 20));
            // Store the new collector so later compositions reuse it
            ((ComposerImpl) composer).i0(remembered);
        }

        return (FlowCollector2) remembered;
    }

    /**
     * Replaces a NaN component with 0 and keeps the other as it is. For example, (NaN, 3.5)
     * becomes (0, 3.5).
     */
    public static final long sanitizeOffset(long offset) {
        float x = PackedVelocity.getX(offset);
        float parsedX = Float.isNaN(x) ? 0.0F : x;
        float y = PackedVelocity.getY(offset);
        float parsedY = !Float.isNaN(y) ? y : 0.0F;

        return TypeSerializers.pack(parsedX, parsedY);
    }
}
