/*
 * Sets up collapsing-header effects in a view group that contains an AppBarLayout with id
 * z_platform_appbar_layout. attachCollapsingText clones the expanded title into a moving text view
 * and hands both titles to a ZPlatformCollapsingBehaviour. setupCollapsing then feeds app bar
 * offset changes and global layout passes into that behaviour. setupTranslationAnimation does
 * similar work for one view's translate and fade animations: TranslationLayoutListener fills
 * shared EventSink bounds, and runFadeAnimation reads them on every offset change. Each setup
 * returns a Function0 cleanup that removes the offset listener it added.
 */
package com.zoho.desk.platform.sdk.ui.animation;

import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.BuildersKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.google.android.material.appbar.AppBarLayout;
import com.zoho.desk.platform.proto.ZPlatformUIProto;
import com.zoho.desk.platform.sdk.ZPlatformSDK;
import com.zoho.desk.platform.sdk.provider.AppDataProvider;
import com.zoho.desk.platform.sdk.ui.classic.ViewLayoutUtils;
import com.zoho.desk.platform.sdk.ui.util.ListenerHandle;
import com.zoho.desk.platform.sdk.ui.util.UiUtils;
import com.zoho.desk.platform.sdk.ui.util.ViewTreeUtils;
import com.zoho.desk.platform.sdk.view.R;

import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import unnamed.AppBarOffsetListener;
import unnamed.BooleanRef;
import unnamed.CollapsingLayoutParams;
import unnamed.CoroutineDispatcherType;
import kotlinx.coroutines.Dispatchers;
import unnamed.DispatcherHolder2;
import unnamed.EventSink;

public abstract class CollapsingAnimationHelper {

    /**
     * Replaces any earlier moving title in group, builds a new one from the expanded title's text
     * and styling, and returns the cleanup from setupCollapsing. The measured size of expandedText
     * is copied, so if it has not been measured yet the copy gets 0 by 0.
     */
    public static final CollapsingCleanup attachCollapsingText(ViewGroup group, TextView expandedText, TextView collapsedText, AppDataProvider host) {
        // These getClass calls throw NullPointerException at once on a null argument.
        group.getClass();
        expandedText.getClass();
        collapsedText.getClass();
        host.getClass();
        // Removing the tagged view first keeps repeated calls from stacking moving titles in the
        // group.
        TextView existing = (TextView) group.findViewWithTag("COLLAPSING_TEXT_VIEW_TAG");
        if (existing != null) {
            group.removeView(existing);
        }
        collapsedText.setVisibility(View.INVISIBLE);
        TextView collapsingText = new TextView(group.getContext());
        CharSequence text = expandedText.getText();
        // Falls back to the collapsed title's text when the expanded text is null or has length 0.
        collapsingText.setText(text != null && text.length() > 0 ? text : collapsedText.getText());
        collapsingText.setGravity(expandedText.getGravity());
        collapsingText.setTextDirection(5);
        collapsingText.setLineSpacing(expandedText.getLineSpacingExtra(), expandedText.getLineSpacingMultiplier());
        collapsingText.setTypeface(expandedText.getTypeface());
        collapsingText.setEllipsize(TextUtils.TruncateAt.END);
        collapsingText.setTextSize(0, expandedText.getTextSize());
        collapsingText.setTextColor(expandedText.getCurrentTextColor());
        collapsingText.setTag("COLLAPSING_TEXT_VIEW_TAG");
        collapsingText.setVisibility(View.INVISIBLE);
        group.addView(collapsingText);
        // Layout params exist only after addView, where the group generates them; if they aren't
        // CollapsingLayoutParams, the size and gravity are left as generated.
        ViewGroup.LayoutParams lp = collapsingText.getLayoutParams();
        CollapsingLayoutParams clp = lp instanceof CollapsingLayoutParams ? (CollapsingLayoutParams) lp : null;
        if (clp != null) {
            clp.height = expandedText.getMeasuredHeight();
            clp.width = expandedText.getMeasuredWidth();
            clp.gravity = 119;
        }

        ZPlatformCollapsingBehaviour behaviour = new ZPlatformCollapsingBehaviour(expandedText, collapsedText);

        behaviour.dependentView = collapsingText;
        behaviour.applyState();


        ZPlatformCollapsingBehaviour finalBehaviour = behaviour;
        CoroutineDispatcherType defaultDispatcher = DispatcherHolder2.defaultDispatcher;
        // A first run with range 1 and offset 0, the arguments an unscrolled app bar would give,
        // positions the copy before any scroll event arrives.
        BuildersKt.launch(finalBehaviour.scope, Dispatchers.main, CoroutineStart.DEFAULT, new CollapsingProgressLoop(1, 0, finalBehaviour, null));
        return setupCollapsing(group, behaviour, collapsedText, expandedText, collapsingText, host);
    }

    /**
     * Registers an offset listener that passes each offset to onCollapsingOffsetChanged, and
     * returns it so that CollapsingCleanup can remove it later.
     */
    public static final AppBarOffsetListener addOffsetListener(AppBarLayout appBarLayout, ZPlatformCollapsingBehaviour behaviour, View toBeHidden) {
        appBarLayout.getClass();
        behaviour.getClass();
        toBeHidden.getClass();
        AppBarOffsetListener listener = (appBarLayoutArg, verticalOffsetArg) -> onCollapsingOffsetChanged(behaviour, toBeHidden, appBarLayoutArg, verticalOffsetArg);
        appBarLayout.addOnOffsetChangedListener(listener);
        return listener;
    }

    public static final void onCollapsingOffsetChanged(ZPlatformCollapsingBehaviour behaviour, View toBeHidden, AppBarLayout appBarLayoutArg, int verticalOffsetArg) {
        behaviour.getClass();
        toBeHidden.getClass();
        AppBarLayout appBarLayout = appBarLayoutArg;
        int verticalOffset = verticalOffsetArg;
        int totalScrollRange = appBarLayout.getTotalScrollRange();
        CoroutineDispatcherType defaultDispatcher = DispatcherHolder2.defaultDispatcher;
        // Each offset change launches a fresh coroutine on the main dispatcher with the current
        // range and offset; no earlier launch is cancelled here.
        BuildersKt.launch(behaviour.scope, Dispatchers.main, CoroutineStart.DEFAULT, new CollapsingProgressLoop(totalScrollRange, verticalOffset, behaviour, null));
        // Visibility is written only when it differs, so repeated offsets don't reissue
        // setVisibility.
        if (toBeHidden.getVisibility() != View.INVISIBLE) {
            toBeHidden.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Connects a behaviour to the app bar and to layout passes. If the group has no
     * z_platform_appbar_layout view, neither the offset listener nor the scroll-range listener is
     * added, and the cleanup skips the offset removal.
     */
    public static final CollapsingCleanup setupCollapsing(ViewGroup group, ZPlatformCollapsingBehaviour behaviour, View expandedText, View collapsedText, View collapsingText, AppDataProvider host) {
        group.getClass();
        AppBarLayout appBarLayout = (AppBarLayout) group.findViewById(R.id.z_platform_appbar_layout);
        AppBarOffsetListener listener = appBarLayout != null ? addOffsetListener(appBarLayout, behaviour, collapsedText) : null;
        // The view is measured before its state is captured, so the behaviour gets measured
        // dimensions.
        expandedText.measure(View.MeasureSpec.makeMeasureSpec(0,View.MeasureSpec.UNSPECIFIED ), View.MeasureSpec.UNSPECIFIED);
        behaviour.captureExpandedState(expandedText);
        behaviour.captureCollapsedState(collapsedText);

       final ViewTreeObserver standardObserver = expandedText.getViewTreeObserver();

        standardObserver.getClass();
        // Each layout pass re-reads the group's window position and this view's bounds; the handle
        // is kept for the cleanup to invoke.
        ListenerHandle unregisterStandard = ViewTreeUtils.doOnGlobalLayout(standardObserver, new CollapsingOffsetUpdater(behaviour, group, expandedText));

        final ViewTreeObserver scrollObserver = collapsedText.getViewTreeObserver();

        scrollObserver.getClass();
        // Keeps the behaviour's record of this view's bounds current on each layout pass.
        ListenerHandle unregisterScroll = ViewTreeUtils.doOnGlobalLayout(scrollObserver, new CollapsingViewUpdater(behaviour, collapsedText));

        ViewGroup.LayoutParams lp = collapsingText.getLayoutParams();
        CollapsingLayoutParams clp = lp instanceof CollapsingLayoutParams ? (CollapsingLayoutParams) lp : null;
        // The behaviour is attached only when none is set, so an existing behaviour on these
        // params is kept.
        if (clp != null && clp.behavior == null) {
            clp.setBehavior(behaviour);
        }

        final AppBarLayout appBarLayout1 = (AppBarLayout) group.findViewById(R.id.z_platform_appbar_layout);
        if (appBarLayout1 != null) {
            final ViewTreeObserver observer = appBarLayout1.getViewTreeObserver();
            // This listener removes itself once the app bar reports a positive scroll range, so
            // the returned cleanup does not include it.
            observer.addOnGlobalLayoutListener(new ScrollRangeLayoutListener(appBarLayout1, behaviour, observer));
        }
        View[] targets = {collapsedText, expandedText, collapsingText};
        // Layout direction is applied to the three views only when the SDK configuration for this
        // app id has a locale.
        Locale locale = ZPlatformSDK.Companion.getConfiguration(host.appId).getLocale();
        if (locale != null) {
            for (View it : targets) {
                if (it != null) {
                    ViewLayoutUtils.applyLocaleDirection(it, locale);
                }
            }
        }
        return new CollapsingCleanup(group, listener, unregisterStandard, unregisterScroll);
    }

    /**
     * Called on every offset change of the app bar. It computes collapse progress and a target
     * alpha, launches FadeTranslationLoop on the main thread to apply alpha and translation, and
     * toggles clickability so a transparent button can't be tapped.
     */
    public static final void runFadeAnimation(boolean fadeIn, boolean fadeOut, View buttonView, boolean isButtonClickable,
                                               EventSink bStart, EventSink bEnd, EventSink cStart, EventSink cEnd,
                                              AppBarLayout appBarLayoutArg, int verticalOffsetArg) {
        buttonView.getClass();
        bStart.getClass();
        bEnd.getClass();
        cStart.getClass();
        cEnd.getClass();
        AppBarLayout appBarLayout = appBarLayoutArg;
        int verticalOffset = verticalOffsetArg;
        float totalScrollRange = appBarLayout.getTotalScrollRange();
        // For example, range 200 and offset -50 give f2 = 150 and progress 1 - 150/200 = 0.25.
        float f2 = (float) (totalScrollRange + verticalOffset);
        float totalScrollRange2 = appBarLayout.getTotalScrollRange();
        // 0 when fully expanded, 1 when fully collapsed
        float progress = 1.0f - (f2 / totalScrollRange2);
        // The flags set the percent endpoints. fadeIn alone gives end 100, start 0 and target -1,
        // so progress 0.25 yields 100 + 0.25*100*(-1) = 75. fadeOut alone gives end 0, start 100
        // and target 1, yielding 0 + 0.25*1*1 = 0.25.
        int endAlphaPercent = fadeOut ? 0 : 100;
        int startAlphaPercent = fadeIn ? 0 : 100;
        float targetDouble = ((float) (startAlphaPercent - endAlphaPercent)) / 100.0f;
        float alphaPercent = endAlphaPercent + (progress * (endAlphaPercent == 100 ? 100 : 1) * targetDouble);

        UiUtils.launchOnMain(new FadeTranslationLoop(
         endAlphaPercent,

         startAlphaPercent,
         buttonView,
         alphaPercent,
         bStart,
         bEnd,
            progress,

         cStart,
         cEnd,
                null));

        // A fully transparent button is made unclickable.
        if (alphaPercent == 0.0f && buttonView.isClickable()) {
            buttonView.setClickable(false);
        }


        // Clickability comes back only if the button was clickable at setup, which
        // isButtonClickable records.
        if (alphaPercent > 0.0f && isButtonClickable && !buttonView.isClickable()) {
            buttonView.setClickable(true);
        }


    }

    /**
     * Uses the first translate animation in the list. If there is none, it returns EmptyAction and
     * registers no listener, even when fade animations are present.
     */
    public static final Function0<Unit> setupTranslationAnimation(View value, List<ZPlatformUIProto.ZPAnimation> animations, FragmentActivity activity, ViewGroup group, AppDataProvider host) {
        value.getClass();
        animations.getClass();
        host.getClass();

        // Fade flags are computed once here and captured by the offset listener.
        boolean shouldFadeIn = UiUtils.anyMatch(animations, FadeInPredicate.INSTANCE);
        boolean shouldFadeOut = UiUtils.anyMatch(animations, FadeOutPredicate.INSTANCE);
        // These four sinks are shared: TranslationLayoutListener writes them at layout, and
        // runFadeAnimation reads them on each offset change.
        EventSink startX = new EventSink();
        EventSink endX = new EventSink();
        EventSink startY = new EventSink();
        EventSink endY = new EventSink();
        Iterator<ZPlatformUIProto.ZPAnimation> iterator = animations.iterator();
        ZPlatformUIProto.ZPAnimation translateAnimation = null;
        while (iterator.hasNext()) {
            ZPlatformUIProto.ZPAnimation next = iterator.next();
            ZPlatformUIProto.ZPAnimation it = next;
            if (it.getAnimationType() == ZPlatformUIProto.ZPAnimation.ZPAnimationType.translate) {
                translateAnimation = next;
                break;
            }
        }

        View[] targets = {group};
        Locale locale = ZPlatformSDK.Companion.getConfiguration(host.appId).getLocale();
        if (locale != null) {
            for (View it : targets) {
                if (it != null) {
                    ViewLayoutUtils.applyLocaleDirection(it, locale);
                }
            }
        }
        Function0<Unit> cleanup;
        if (translateAnimation != null) {
            final ViewTreeObserver observer = value.getViewTreeObserver();

            View view = value;

            view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.UNSPECIFIED);

            BooleanRef visible = new BooleanRef(0);
            observer.addOnGlobalLayoutListener(new TranslationLayoutListener(view, activity, translateAnimation, startX, endX, startY, endY, visible, observer));

            // Clickability is sampled once, before any fading could turn it off.
            boolean isClickable = value.isClickable();
            AppBarLayout appBarLayout = null;
            AppBarOffsetListener listener = (appBarLayoutArg, verticalOffsetArg) -> runFadeAnimation(shouldFadeIn, shouldFadeOut, value, isClickable, startX, endX, startY, endY, appBarLayoutArg, verticalOffsetArg);

            // A null group or a missing app bar leaves the listener unregistered, but a remover is
            // still built, and it ignores a null app bar.
            if (group != null) {
                appBarLayout = (AppBarLayout) group.findViewById(R.id.z_platform_appbar_layout);
        }

            if (appBarLayout != null) {
                appBarLayout.addOnOffsetChangedListener(listener);
            }
            cleanup = new AppBarListenerRemover(appBarLayout, listener);

        } else {
            cleanup = EmptyAction.INSTANCE;
        }
        return cleanup;
    }
}
