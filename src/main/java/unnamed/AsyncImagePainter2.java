/*
 * Paints an asynchronously loaded image by handing each draw to an inner painter kept in
 * observable state, while recording the draw size and holding its own alpha and color filter.
 * start() creates a coroutine scope on the main immediate dispatcher, starts the current inner
 * painter if it is Startable2, and then either publishes a placeholder at once (useCachedDrawable)
 * or launches a CoroutineTask2 built with this painter. updateState is where new states arrive: it
 * runs them through transform, publishes the result to stateFlow and painterState, and swaps the
 * lifecycles of the old and new inner painters while a scope exists. stop() and release() cancel
 * the scope and pass the same call on to the inner painter.
 */
package unnamed;

import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Trace;

public final class AsyncImagePainter2 extends BasePainter implements Startable2 {
    /**
     * Initial value of transform, so every state given to updateState goes through it unless a
     * caller swaps transform out.
     */
    public static final DispatchFunction4 DEFAULT_TRANSFORM = new DispatchFunction4(25);
    /**
     * Rewritten on every draw with the draw scope's packed size, so observers see the latest size
     * that was drawn.
     */
    public final StateFlowHolder size = StateFactory2.of(new PackedSize2(0L));
    /**
     * The painter that onDraw draws and getIntrinsicSize asks; it stays null until the first
     * updateState, and until then nothing is drawn.
     */
    public final MutableState2 painterState = StateFactory.stateOf(null);
    /**
     * Starts at 1.0f and changes only through onApplyAlpha; onDraw reads it for every draw.
     */
    public final ParcelableFloatState alpha = new ParcelableFloatState(1.0f);
    /**
     * Null until onApplyColorFilter sets it; passed to the inner painter as it stands, null
     * included.
     */
    public final MutableState2 colorFilter = StateFactory.stateOf(null);
    /**
     * Observable copy of state; the constructor sets it to EmptyState.EMPTY so it matches the
     * initial value of state.
     */
    public final MutableState2 stateFlow;
    /**
     * Held in state; start() reads it, along with imageLoader, only on the useCachedDrawable path.
     */
    public final MutableState2 request;
    public final MutableState2 imageLoader;
    /**
     * Last transformed state; updateState compares the painter from this previous value with the
     * new one to decide whether to swap lifecycles.
     */
    public ProducerFactory state = EmptyState.EMPTY;
    public UnaryFunction transform = DEFAULT_TRANSFORM;
    public ContentScalePolicy contentScale = DrawingDefaults.markerBrushFactory;
    /**
     * Passed to createFrame in toPainter, and only for BitmapDrawable input.
     */
    public int filterQuality = 1;
    /**
     * Plain-field mirror of painterState, used by start, stop and release to pass lifecycle calls
     * on to the inner painter.
     */
    public BasePainter painter;
    /**
     * When true, start() resolves a placeholder synchronously and launches no coroutine.
     */
    public boolean useCachedDrawable;
    /**
     * Non-null only between start() and stop()/release(); start() does nothing while it is set,
     * and updateState swaps painter lifecycles only while it is set.
     */
    public CoroutineScope4 scope;
    /**
     * Optional callback; updateState calls it last with the transformed state.
     */
    public UnaryFunction onStateChange;

    @Override
    public final boolean onApplyAlpha(float f) {
        // Stores the value for later draws instead of applying it here; always returns true.
        this.alpha.setFloatValue(f);
        return true;
    }

    @Override
    public final boolean onApplyColorFilter(ColorFilterValue colorFilterValue) {
        this.colorFilter.setValue(colorFilterValue);
        return true;
    }

    @Override
    public final long getIntrinsicSize() {
        BasePainter painter = (BasePainter) this.painterState.getValue();
        if (painter != null) {
            return painter.getIntrinsicSize();
        }
        // With no inner painter yet, a fixed packed constant is returned as the size.
        return 9205357640488583168L;
    }

    @Override
    public final void onDraw(DrawScope2 drawScope2) {
        long sizeCode = drawScope2.getSizeCode();
        // The size is published before the null check, so it is recorded even when there is
        // nothing to draw.
        this.size.replaceValue(null, new PackedSize2(sizeCode));
        BasePainter painter = (BasePainter) this.painterState.getValue();
        if (painter != null) {
            // The inner painter gets the full draw-scope size plus this painter's alpha and color
            // filter, read at draw time.
            painter.draw(drawScope2, drawScope2.getSizeCode(), this.alpha.getFloatValue(), (ColorFilterValue) this.colorFilter.getValue());
        }
    }

    public AsyncImagePainter2(ImageLoadRequest imageRequest, ImageLoaderClient imageLoader) {
        // stateFlow starts out holding the same EmptyState.EMPTY that the state field starts with.
        MutableState2 of = StateFactory.stateOf(EmptyState.EMPTY);
        this.stateFlow = of;
        this.request = StateFactory.stateOf(imageRequest);
        this.imageLoader = StateFactory.stateOf(imageLoader);
    }

    @Override
    public final void start() {
        // The trace section spans the whole start, and the finally block closes it even if a step
        // throws.
        Trace.beginSection("AsyncImagePainter.onRemembered");
        try {
            // This guard makes repeated start() calls without a stop() in between do nothing.
            if (this.scope == null) {
                JobHandle job = JobFactory.createJob();
                // reads the dispatcher registry so it is initialized before the main dispatcher is looked up
                TaskDispatcher dispatcher = DispatcherRegistry.dispatcher;
                // The new job is combined with the main immediate dispatcher, so cancelling the
                // scope in stop() or release() cancels all work launched in it.
                CoroutineScope4 createScope = TaskScope.createScope(ImageUtils.plusContext(job, DispatcherHolder2.main.immediate));
                this.scope = createScope;
                BasePainter painter2 = this.painter;
                Startable2 startable2;
                // An inner painter already set by an earlier updateState is started together with
                // this one.
                if (painter2 instanceof Startable2) {
                    startable2 = (Startable2) painter2;
                } else {
                    startable2 = null;
                }
                if (startable2 != null) {
                    startable2.start();
                }
                if (this.useCachedDrawable) {
                    // Copies the request, takes the loader's defaults and clears defaultScale,
                    // then resolves the placeholder drawable or resource id from the built copy.
                    ImageRequestBuilder newBuilder = ImageLoadRequest.newBuilder((ImageLoadRequest) this.request.getValue());
                    newBuilder.defaults = ((ContextHolder3) ((ImageLoaderClient) this.imageLoader.getValue())).defaults;
                    newBuilder.defaultScale = null;
                    ImageLoadRequest build = newBuilder.build();
                    Drawable drawable = build.placeholder;
                    Integer num = build.placeholderResId;
                    // Throws NullPointerException if the built request has no defaults.
                    build.defaults.getClass();
                    Drawable resolve = DrawableResolver.resolve(build, drawable, num);
                    BasePainter placeholderPainter = null;
                    if (resolve != null) {
                        placeholderPainter = toPainter(resolve);
                    }
                    // Publishes the placeholder right away through updateState; when nothing
                    // resolves, the PainterState gets a null painter.
                    updateState(new PainterState(placeholderPainter));
                } else {
                    // Otherwise the load runs as a CoroutineTask2 inside the new scope, with the
                    // remaining arguments passed as they stand.
                    CoroutineLauncher.launch(createScope, null, null, new CoroutineTask2(this, null, 11), 3);
                }
            }
        } finally {
            Trace.endSection();
        }
    }

    @Override
    public final void stop() {
        Startable2 startable2;
        CoroutineScope4 coroutineScope4 = this.scope;
        if (coroutineScope4 != null) {
            // Cancelling and then nulling the scope lets the next start() build a fresh one.
            TaskScope.cancel(coroutineScope4, null);
        }
        this.scope = null;
        BasePainter painter2 = this.painter;
        if (painter2 instanceof Startable2) {
            startable2 = (Startable2) painter2;
        } else {
            startable2 = null;
        }
        if (startable2 != null) {
            // Stops only the current inner painter; the state and painter fields are left as they
            // are.
            startable2.stop();
        }
    }

    @Override
    public final void release() {
        Startable2 startable2;
        CoroutineScope4 coroutineScope4 = this.scope;
        if (coroutineScope4 != null) {
            // Tears down the same way stop() does, but passes release() rather than stop() to the
            // inner painter.
            TaskScope.cancel(coroutineScope4, null);
        }
        this.scope = null;
        BasePainter painter2 = this.painter;
        if (painter2 instanceof Startable2) {
            startable2 = (Startable2) painter2;
        } else {
            startable2 = null;
        }
        if (startable2 != null) {
            startable2.release();
        }
    }

    public final BasePainter toPainter(Drawable drawable) {
        if (drawable instanceof BitmapDrawable) {
            // Bitmaps are wrapped through createFrame with filterQuality; every other drawable is
            // mutated first so that changes made through the painter stay off any drawable state
            // it shares.
            return BaseAuthHandler.createFrame(new BitmapHolder(((BitmapDrawable) drawable).getBitmap()), this.filterQuality);
        }
        return new WrappedDrawablePainter(drawable.mutate());
    }

    public final void updateState(ProducerFactory productionHandler) {
        DataSourceHolder result;
        ProducerFactory previousState = this.state;
        // The transform runs before anything is stored, so state, stateFlow, painterState and the
        // callback all see only the transformed value.
        ProducerFactory newState = (ProducerFactory) this.transform.invoke(productionHandler);
        this.state = newState;
        this.stateFlow.setValue(newState);
        if (newState instanceof SuccessResult5) {
            result = ((SuccessResult5) newState).result;
            // This getClass call throws NullPointerException when the result's data source has no
            // source; the FailedState branch checks the same way.
            result.getDataSource().source.getClass();
        } else if (newState instanceof FailedState) {
            result = ((FailedState) newState).result;
            result.getDataSource().source.getClass();
        }
        BasePainter create = newState.create();
        this.painter = create;
        this.painterState.setValue(create);
        // Painters are compared by reference: the old one is released and the new one started only
        // while started and only if the instance changed, so an unchanged painter keeps running
        // undisturbed.
        if (this.scope != null && previousState.create() != newState.create()) {
            BasePainter create2 = previousState.create();
            Startable2 startable = null;
            if (create2 instanceof Startable2) {
                startable = (Startable2) create2;
            }
            if (startable != null) {
                startable.release();
            }
            BasePainter create3 = newState.create();
            Startable2 startable2 = null;
            if (create3 instanceof Startable2) {
                startable2 = (Startable2) create3;
            }
            if (startable2 != null) {
                startable2.start();
            }
        }
        UnaryFunction unaryFunction = this.onStateChange;
        // Runs after painterState is updated, so the callback sees the new painter already in
        // place.
        if (unaryFunction != null) {
            unaryFunction.invoke(newState);
        }
    }
}
