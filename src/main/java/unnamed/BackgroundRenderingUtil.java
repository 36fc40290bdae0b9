/*
 * Decides, during composition, whether text work goes to a background executor read from the
 * composer. If it does, it posts a TaskRunnable that carries the text, list, font resolver and
 * flag along with the current text direction and density. shouldUseMultiThread gates this on API
 * level, text length and core count, and keeps the core check in one static field that every call
 * shares. Each branch opens and closes its own replaceable group, so the composer's groups stay
 * balanced whichever branch runs.
 */
package unnamed;

import android.os.Build;

import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.RejectedExecutionException;

public abstract class BackgroundRenderingUtil {
    public static Boolean multiThreadSupported;
    public static final NullableValueFactor backgroundExecutor = new NullableValueFactor(new DefaultValueProvider(15));

    public static final void executeOnBackground(AnnotatedString annotatedString, MentionOnboardingHolder mentionOnboardingHolder, FontFamilyResolver fontFamilyResolver, List list, boolean z, Composer composer) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        Executor executor = (Executor) composerImpl.consume(backgroundExecutor);
        if (executor != null && shouldUseMultiThread(annotatedString.text.length())) {
            composerImpl.startReplaceableGroup(315439796);
            TextDirection textDirection = (TextDirection) composerImpl.consume(DensityLocal.LocalTextDirection);
            DensityConverter densityConverter = (DensityConverter) composerImpl.consume(DensityLocal.LocalDensity);
            try {
                // If the executor rejects the task, the task is dropped without notice, and the
                // group below is still closed.
                executor.execute(new TaskRunnable(mentionOnboardingHolder, textDirection, list, annotatedString, densityConverter, fontFamilyResolver, z));
            } catch (RejectedExecutionException unused) {
            }
            composerImpl.end(false);
            return;
        }
        composerImpl.startReplaceableGroup(317137883);
        composerImpl.end(false);
    }

    public static final boolean shouldUseMultiThread(int i) {
        // Only API 28 or later with a length from 8 to 999 qualifies. For example, a length of 7
        // or 1000 returns false without reading or setting the cached flag.
        if (Build.VERSION.SDK_INT >= 28 && i >= 8 && i < 1000) {
            // Computed once on the first qualifying call as "at least 4 available processors",
            // then reused for the life of the process.
            if (multiThreadSupported == null) {
                multiThreadSupported = Boolean.valueOf(Runtime.getRuntime().availableProcessors() >= 4);
            }
            Boolean supported = multiThreadSupported;
            supported.getClass();
            if (supported.booleanValue()) {
                return true;
            }
        }
        return false;
    }
}
