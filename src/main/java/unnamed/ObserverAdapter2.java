/*
 * Adapts one UnaryFunction into an Observer2 so that each onChanged call forwards its value to the
 * function's invoke. getSource hands the same function back as a BaseFunction, and equals and
 * hashCode are built on that source, so two adapters wrapping one function compare equal and hash
 * alike. The kind fixes which concrete type the function is cast to in getSource and onChanged; a
 * function of another type passes the constructor but throws ClassCastException on its first use.
 * Kinds 17 and 20 compare by reference, while every other kind defers to MediaUtils2.areEqual.
 */
package unnamed;

// Wraps a function as an observer; kind selects the wrapped function's concrete type.
public final class ObserverAdapter2 implements Observer2, FunctionProvider {
    /**
     * Values 0 to 28 name specific casts; anything else uses the FallbackLambda cast in the
     * default branches.
     */
    public final int kind;
    /**
     * The object both forwarded to and compared on; its runtime type must match what kind implies.
     */
    public final UnaryFunction function;

    /**
     * Stores both values unchecked, so any mismatch between kind and function appears only in
     * later calls.
     */
    public ObserverAdapter2(int i, UnaryFunction unaryFunction) {
        this.kind = i;
        this.function = unaryFunction;
    }

    /**
     * Returns the stored function itself after a cast chosen by kind; the cast only checks its
     * type, so the result is the same reference for every kind.
     */
    @Override
    public final BaseFunction getSource() {
        // Several kinds share one cast, for example 0, 1, 3 and 5 all use SwitchLambda3 and 24,
        // 25, 26 and 28 all use DispatchLambda4.
        switch (this.kind) {
            case 0:
                return (SwitchLambda3) this.function;
            case 1:
                return (SwitchLambda3) this.function;
            case 2:
                return (CallbackDispatcher) this.function;
            case 3:
                return (SwitchLambda3) this.function;
            case 4:
                return (CallbackDispatcher) this.function;
            case 5:
                return (SwitchLambda3) this.function;
            case 6:
                return (CallbackDispatcher) this.function;
            case 7:
                return (DispatchLambda6) this.function;
            case 8:
                return (SwitchDispatchLambda) this.function;
            case 9:
                return (CalendarReportLambda) this.function;
            case 10:
                return (StateUpdater2) this.function;
            case 11:
                return (MultiCaseLambda3) this.function;
            case 12:
                return (SwitchDispatchLambda) this.function;
            case 13:
                return (LambdaDispatcher3) this.function;
            case 14:
                return (FontFallback) this.function;
            case 15:
                return (TaggedLambda) this.function;
            case 16:
                return (FontFallback) this.function;
            case 17:
                return (LayoutItem) this.function;
            case 18:
                return (KeyValueLambda) this.function;
            case 19:
                return (MultiLambda) this.function;
            case 20:
                return (PairLambda) this.function;
            case 21:
                return (QueryLambda) this.function;
            case 22:
                return (FileListObserver) this.function;
            case 23:
                return (MultiImageResultCallback) this.function;
            case 24:
                return (DispatchLambda4) this.function;
            case 25:
                return (DispatchLambda4) this.function;
            case 26:
                return (DispatchLambda4) this.function;
            case 27:
                return (ViewModelObserver) this.function;
            case 28:
                return (DispatchLambda4) this.function;
            default:
                return (FallbackLambda) this.function;
        }
    }

    /**
     * Other objects count as equal only if they implement both Observer2 and FunctionProvider, so
     * null and plain functions always give false.
     */
    @Override
    public final boolean equals(Object obj) {
        boolean z = true;
        switch (this.kind) {
            // For kinds 17 and 20, equality means the other side's getSource returns this exact
            // function object, with no call to its equals.
            case 17:
                if (!(obj instanceof Observer2) || !(obj instanceof FunctionProvider) || this.function != ((FunctionProvider) obj).getSource()) {
                    z = false;
                }
                return z;
            case 20:
                if (!(obj instanceof Observer2) || !(obj instanceof FunctionProvider) || this.function != ((FunctionProvider) obj).getSource()) {
                    z = false;
                }
                return z;
            // All kinds other than 17 and 20 compare the two sources through MediaUtils2.areEqual,
            // so equality then depends on that helper and the functions involved.
            default:
                if ((obj instanceof Observer2) && (obj instanceof FunctionProvider)) {
                    return MediaUtils2.areEqual(getSource(), ((FunctionProvider) obj).getSource());
                }
                return false;
        }
    }

    /**
     * Hashes the function in every kind, matching equals: adapters whose sources are the same
     * function get the same hash.
     */
    @Override
    public final int hashCode() {
        switch (this.kind) {
            // Kinds 17 and 20 hash the cast function directly, which gives the same value as
            // getSource().hashCode() because getSource returns that same object.
            case 17:
                return ((LayoutItem) this.function).hashCode();
            case 20:
                return ((PairLambda) this.function).hashCode();
            default:
                return getSource().hashCode();
        }
    }

    /**
     * Forwards the changed value to the function and discards whatever invoke returns, since
     * observers return nothing.
     */
    @Override
    public final void onChanged(Object obj) {
        // The case list mirrors getSource, so each kind invokes through the same type it reports
        // as its source.
        switch (this.kind) {
            case 0:
                ((SwitchLambda3) this.function).invoke(obj);
                return;
            case 1:
                ((SwitchLambda3) this.function).invoke(obj);
                return;
            case 2:
                ((CallbackDispatcher) this.function).invoke(obj);
                return;
            case 3:
                ((SwitchLambda3) this.function).invoke(obj);
                return;
            case 4:
                ((CallbackDispatcher) this.function).invoke(obj);
                return;
            case 5:
                ((SwitchLambda3) this.function).invoke(obj);
                return;
            case 6:
                ((CallbackDispatcher) this.function).invoke(obj);
                return;
            case 7:
                ((DispatchLambda6) this.function).invoke(obj);
                return;
            case 8:
                ((SwitchDispatchLambda) this.function).invoke(obj);
                return;
            case 9:
                ((CalendarReportLambda) this.function).invoke(obj);
                return;
            case 10:
                ((StateUpdater2) this.function).invoke(obj);
                return;
            case 11:
                ((MultiCaseLambda3) this.function).invoke(obj);
                return;
            case 12:
                ((SwitchDispatchLambda) this.function).invoke(obj);
                return;
            case 13:
                ((LambdaDispatcher3) this.function).invoke(obj);
                return;
            case 14:
                ((FontFallback) this.function).invoke(obj);
                return;
            case 15:
                ((TaggedLambda) this.function).invoke(obj);
                return;
            case 16:
                ((FontFallback) this.function).invoke(obj);
                return;
            case 17:
                ((LayoutItem) this.function).invoke(obj);
                return;
            case 18:
                ((KeyValueLambda) this.function).invoke(obj);
                return;
            case 19:
                ((MultiLambda) this.function).invoke(obj);
                return;
            case 20:
                ((PairLambda) this.function).invoke(obj);
                return;
            case 21:
                ((QueryLambda) this.function).invoke(obj);
                return;
            case 22:
                ((FileListObserver) this.function).invoke(obj);
                return;
            case 23:
                ((MultiImageResultCallback) this.function).invoke(obj);
                return;
            case 24:
                ((DispatchLambda4) this.function).invoke(obj);
                return;
            case 25:
                ((DispatchLambda4) this.function).invoke(obj);
                return;
            case 26:
                ((DispatchLambda4) this.function).invoke(obj);
                return;
            case 27:
                ((ViewModelObserver) this.function).invoke(obj);
                return;
            case 28:
                ((DispatchLambda4) this.function).invoke(obj);
                return;
            // Reached for any kind above 28 or below 0, so an out-of-range kind needs a
            // FallbackLambda function.
            default:
                ((FallbackLambda) this.function).invoke(obj);
                return;
        }
    }
}
