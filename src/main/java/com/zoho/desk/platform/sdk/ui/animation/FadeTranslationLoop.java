/*
 * Coroutine body that applies one frame of the header animation to a view: alpha from a
 * precomputed percent, and x and y translation interpolated between bounds by collapse progress.
 * runFadeAnimation launches a new one for each app bar offset change. The EventSink bounds are
 * read only when the body runs, so values that TranslationLayoutListener fills in later are seen.
 */
package com.zoho.desk.platform.sdk.ui.animation;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import android.view.View;

import kotlinx.coroutines.CoroutineScope;
import unnamed.EventSink;
import unnamed.FormUtils;
import kotlin.coroutines.jvm.internal.SuspendLambda;

public final class FadeTranslationLoop extends SuspendLambda implements Function2 {

    public final int endAlphaPercent;
    public final int startAlphaPercent;
    public final float alphaPercent;
    public final View target;
    public final EventSink translationXEnd;
    public final EventSink translationXStart;

    public final float progress;
    public final EventSink translationYEnd;

    public final EventSink translationYStart;

   public FadeTranslationLoop(int endAlphaPercent, int startAlphaPercent, View target, float alphaPercent, EventSink translationXEnd, EventSink translationXStart, float progress, EventSink translationYEnd, EventSink translationYStart, Continuation continuation) {
        super(2, continuation);
        this.endAlphaPercent = endAlphaPercent;
        this.startAlphaPercent = startAlphaPercent;
        this.target = target;
        this.alphaPercent = alphaPercent;
        this.translationXEnd = translationXEnd;
        this.translationXStart = translationXStart;
        this.progress = progress;
        this.translationYEnd = translationYEnd;
        this.translationYStart = translationYStart;

    }

    @Override
    public final Object invokeSuspend(Object obj) {
        FormUtils.throwIfFailed(obj);
        // Alpha is left alone when both percents are 100, which means neither fade flag was set.
        if (this.endAlphaPercent != 100 || this.startAlphaPercent != 100) {
            // The factor 100 applies when endAlphaPercent is 0, where alphaPercent is already a
            // fraction: 0.25 stays 0.25, while 75 with end 100 becomes 0.75.
            this.target.setAlpha((this.alphaPercent / 100.0f) * (this.endAlphaPercent == 0 ? 100.0f : 1.0f));
        }
        // With both bounds at 0 the write is skipped, which leaves translation untouched until
        // TranslationLayoutListener stores non-zero bounds.
        if (this.translationXEnd.element != 0.0f || this.translationXStart.element != 0.0f) {
            // Moves linearly from translationXEnd at progress 0 to translationXStart at progress
            // 1; for example, bounds 0 and 120 at progress 0.25 give 30.
            this.target.setTranslationX(this.translationXEnd.element + (this.progress * (this.translationXStart.element - this.translationXEnd.element)));
        }
        if (this.translationYEnd.element != 0.0f || this.translationYStart.element != 0.0f) {
            float f = this.translationYEnd.element + (this.progress * (this.translationYStart.element - this.translationYEnd.element));
            // Truncated to two decimal places
            float fApply = (int) (f * 100.0f);
            this.target.setTranslationY(fApply / 100.0f);
        }
        return Unit.INSTANCE;
    }

    @Override
    public Continuation create(Object obj, Continuation continuation) {
        // Copies every captured value into a fresh instance bound to the given continuation.
        return new FadeTranslationLoop(this.endAlphaPercent, this.startAlphaPercent, this.target, this.alphaPercent, this.translationXEnd, this.translationXStart, this.progress, this.translationYEnd, this.translationYStart, continuation);
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        return ((FadeTranslationLoop) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }
}
