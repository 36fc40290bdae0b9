/*
 * WindowInsetsListener singleton whose onInsetsChanged ignores every update; it also holds a
 * shared ApiCalls built with 19.
 */
package unnamed;

public final class NoOpListener2 implements WindowInsetsListener {
    public static final NoOpListener2 INSTANCE = new NoOpListener2();
    public static final ApiCalls fallback = new ApiCalls(19);

    @Override
    public final void onInsetsChanged(InsetsUpdate update) {
    }
}
