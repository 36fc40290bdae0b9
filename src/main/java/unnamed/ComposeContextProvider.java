/*
 * A composable that, in inspection mode, writes the composition's local context into the resources
 * library's static context field, plus a helper that returns the instrumentation context for
 * tests.
 */
package unnamed;

import android.content.Context;

import androidx.test.platform.app.InstrumentationRegistry;

import org.jetbrains.compose.resources.AndroidContextProvider;

public abstract class ComposeContextProvider {

    public static final void provideContext(int i, Composer composer) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.startRestartGroup(1587247798);
        // When the composer can skip this call, the body does not run and the stored context stays
        // as it was.
        if (composerImpl.shouldExecute(i & 1, i != 0)) {
            // In inspection mode, hand the composition's context to the resources library.
            if (((Boolean) composerImpl.consume(ContextLocals.inspectionMode)).booleanValue()) {
                composerImpl.startReplaceGroup(-1890697985);
                Context context = AndroidContextProvider.a;
                AndroidContextProvider.a = (Context) composerImpl.consume(CompositionLocals.localContext);
                composerImpl.end(false);
            } else {
                composerImpl.startReplaceGroup(-1890623988);
                composerImpl.end(false);
            }
        } else {
            composerImpl.skipToGroupEnd();
        }
        RecomposeScope recomposeScopeImpl = composerImpl.endRestartGroup();
        // Registers a lambda built from the same argument so the scope can rerun this function on
        // recomposition.
        if (recomposeScopeImpl != null) {
            recomposeScopeImpl.block = new TriggerLambda(i, 6);
        }
    }

    /**
     * Reads from the instrumentation registry, so it only works when running under
     * instrumentation.
     */
    public static final Context getTestContext() {
        return InstrumentationRegistry.getInstrumentation().getContext();
    }
}
