/*
 * Collects action entries in a ConfigurableHolder; the holder is filled by a caller-supplied
 * function that runs on the builder inside the constructor. Each entry is a KeyTypePair of two
 * optional functions and a composable lambda. addTitledEntry wraps its two values in
 * ResultHandlers and its callback in a ComposableLambda3, always using 1 as the first argument to
 * add. addEntryAt stores what it is given under the int it receives.
 */
package unnamed;

public final class SpecBuilder extends PreferenceUtils {
    public DialogState dialogState;
    /**
     * Field initializers run before the constructor body, so the configuring function can already
     * add entries.
     */
    public final ConfigurableHolder actions = new ConfigurableHolder((byte) 0, 15);

    public SpecBuilder(UnaryFunction unaryFunction) {
        // The function gets a partly built builder; dialogState is still null at this point unless
        // the function sets it.
        unaryFunction.invoke(this);
    }

    public static void addTitledEntryWithDefaults(SpecBuilder specBuilder, Object obj, String str, TriArgCallback triArgCallback, int i) {
        // Bit 1 of i drops obj and bit 2 drops str; for example, i = 3 passes null for both and
        // keeps only the callback.
        specBuilder.addTitledEntry((i & 1) != 0 ? null : obj, (i & 2) != 0 ? null : str, triArgCallback);
    }

    public static void addRawItem(SpecBuilder specBuilder, int i, UnaryFunction unaryFunction, ComposableLambda3 composableLambda3, int i2) {
        // Bit 2 of i2 drops unaryFunction, and the second function is always
        // ScopeFactory.DEFAULT_FUNCTION.
        if ((i2 & 2) != 0) {
            unaryFunction = null;
        }
        specBuilder.addEntryAt(i, unaryFunction, ScopeFactory.DEFAULT_FUNCTION, composableLambda3);
    }

    public final void addTitledEntry(Object obj, Object obj2, TriArgCallback triArgCallback) {
        // A null first value produces no handler, while the second value is always wrapped, even
        // when it is null.
        ResultHandler resultHandler = obj != null ? new ResultHandler(obj, 18) : null;
        ResultHandler resultHandler2 = new ResultHandler(obj2, 18);
        LambdaDispatcher lambdaDispatcher = new LambdaDispatcher(triArgCallback, 9);
        ComposableLambda3 composableLambda3 = new ComposableLambda3(-857469575, true, lambdaDispatcher);
        this.actions.add(1, new KeyTypePair(resultHandler, resultHandler2, composableLambda3));
    }

    public final void addEntryAt(int i, UnaryFunction unaryFunction, UnaryFunction unaryFunction2, ComposableLambda3 composableLambda3) {
        this.actions.add(i, new KeyTypePair(unaryFunction, unaryFunction2, composableLambda3));
    }

    @Override
    public final ConfigurableHolder getActions() {
        return this.actions;
    }
}
