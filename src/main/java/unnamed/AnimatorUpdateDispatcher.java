/*
 * Relays ValueAnimator frames to one of many unrelated targets, chosen by the kind code given at
 * construction. Each frame, onAnimationUpdate switches on kind and casts target to the type that
 * kind expects. It then copies the animated value or fraction onto that object and asks it to
 * redraw or re-layout. A kind paired with the wrong target type fails with a ClassCastException on
 * the first frame. Kinds 0 to 13 have their own cases, and any other kind falls to the custom
 * progress view case.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;

import androidx.drawerlayout.widget.DrawerLayout;

import com.zoho.creator.customviews.skeleton.SkeletonLayout;
import com.zoho.creator.ui.base.NewThemeProgressBarUIHelper;
import com.zoho.creator.ui.base.ZCCustomProgressBar;
import com.zoho.creator.ui.base.ZCCustomProgressView;
import com.zoho.creator.ui.base.views.OverlayViewAnimationHelper;
import com.zoho.creator.ui.report.base.comments.CommentsLayout;
import com.zoho.creator.ui.report.kanban.KanbanView;

import java.util.Iterator;

public final class AnimatorUpdateDispatcher implements ValueAnimator.AnimatorUpdateListener {
	/**
	 * Chooses the switch branch; fixed for the life of the listener.
	 */
	public final int kind;
	/**
	 * Object updated on each frame; its runtime type must match what the branch for kind casts it
	 * to.
	 */
	public final Object target;

	public AnimatorUpdateDispatcher(Object obj, int i) {
		this.kind = i;
		this.target = obj;
	}

	@Override
	public final void onAnimationUpdate(ValueAnimator animation) {
		switch (this.kind) {
			case 0:
				ArcGaugeView2 gaugeView = (ArcGaugeView2) this.target;
				// getClass() here and in later cases only forces a NullPointerException for a null
				// argument; the value is not used.
				animation.getClass();
				gaugeView.invalidate();
				return;
			case 1:
				CommentsLayout commentsLayout = (CommentsLayout) this.target;
				int i = CommentsLayout.DEFAULT_INT;
				animation.getClass();
				View view = commentsLayout.replyNotificationContainer;
				if (view == null) {
					// Throws when the container was never set, so the layout change below never
					// runs against a missing view.
					MediaUtils2.throwUninitializedProperty("replyNotificationContainer");
					throw null;
				}
				ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
				Object animatedValue = animation.getAnimatedValue();
				animatedValue.getClass();
				// The animator must produce Integer values, taken as the new height in pixels; a
				// Float animator would fail on this cast.
				layoutParams.height = ((Integer) animatedValue).intValue();
				View view2 = commentsLayout.replyNotificationContainer;
				if (view2 != null) {
					view2.requestLayout();
					return;
				} else {
					MediaUtils2.throwUninitializedProperty("replyNotificationContainer");
					throw null;
				}
			case 2:
				AnimationTask animationTask = (AnimationTask) this.target;
				animation.getClass();
				CalendarDayView calendarDayView = animationTask.dayView;
				Object animatedValue2 = animation.getAnimatedValue();
				animatedValue2.getClass();
				calendarDayView.countAlpha = (Float) animatedValue2;
				// Redraws only while the view is not fully transparent, so a hidden view gets the
				// new countAlpha without a redraw.
				if (calendarDayView.getAlpha() != 0.0f) {
					calendarDayView.invalidate();
					return;
				}
				return;
			case 3:
				androidx.media3.ui.a timeBar = (androidx.media3.ui.a) this.target;
				timeBar.F = (Float) animation.getAnimatedValue();
				timeBar.invalidate(timeBar.a);
				return;
			case 4:
				ProgressAnimation progressAnimation = (ProgressAnimation) this.target;
				// Only stores the interpolated fraction in the shared state; nothing is redrawn
				// here, so whatever reads state.fraction must draw on its own.
				progressAnimation.state.fraction = progressAnimation.interpolator.getInterpolation(progressAnimation.animator.getAnimatedFraction());
				return;
			case 5:
				((DrawerLayout) this.target).setScrimColor(ColorUtils2.withAlpha(-1728053248, MathHelper.lerp(ScrimDefaults.scrimAlpha, animation.getAnimatedFraction(), 0)));
				return;
			case 6:
				EndIconDelegate endIconDelegate = (ClearTextIconDelegate) this.target;
				float floatValue = ((Float) animation.getAnimatedValue()).floatValue();
				endIconDelegate.endIconView.setAlpha(floatValue);
				return;
			case 7:
				KanbanView kanbanView = (KanbanView) this.target;
				int i2 = KanbanView.defaultValue;
				animation.getClass();
				kanbanView.updateShadowPositions();
				return;
			case 8:
				RenderScope renderScope = (RenderScope) this.target;
				AsyncUpdateMode mode = renderScope.asyncUpdateMode;
				// A null asyncUpdateMode falls back to FieldConstants.defaultMode; only the
				// ENABLED result just invalidates, leaving the progress update to the draw pass.
				if ((mode == null ? FieldConstants.defaultMode : mode) == AsyncUpdateMode.ENABLED) {
					renderScope.invalidateSelf();
				} else {
					RootLayer rootLayer = renderScope.rootLayer;
					if (rootLayer != null) {
						// Otherwise pushes the animator's absolute value into the root layer right
						// away; with no root layer the frame is dropped.
						rootLayer.setProgress(renderScope.animator.getAbsoluteValue());
					}
				}
				return;
			case 9:
				NewThemeProgressBarUIHelper helper = (NewThemeProgressBarUIHelper) this.target;
				helper.startAngle = ((Float) StringFormatter.getAnimatedValue(animation)).floatValue();
				helper.progressBar.invalidate();
				return;
			case 10:
				OverlayViewAnimationHelper overlayViewAnimationHelper = (OverlayViewAnimationHelper) this.target;
				overlayViewAnimationHelper.applyAnimatedValue(((Integer) StringFormatter.getAnimatedValue(animation)).intValue());
				return;
			case 11:
				FlashOverlayView flashView = (FlashOverlayView) this.target;
				((Float) animation.getAnimatedValue()).getClass();
				MediaUtils2.truncateTag("ScreenFlashView");
				flashView.setAlpha(((Float) animation.getAnimatedValue()).floatValue());
				return;
			case 12:
				SkeletonOrchestrator skeletonOrchestrator = (SkeletonOrchestrator) this.target;
				float fraction = ((Float) StringFormatter.getAnimatedValue(animation)).floatValue();
				Iterator it = skeletonOrchestrator.getLayouts().iterator();
				it.getClass();

				while (it.hasNext()) {
					SkeletonLayout skeletonLayout = (SkeletonLayout) it.next();
					if (skeletonLayout.isShown()) {
						if (skeletonOrchestrator.fadeEnabled) {
							float f = skeletonOrchestrator.minAlpha;
							// Maps fraction 0..1 onto minAlpha..1; with minAlpha 0.5 and fraction
							// 0.4, alpha is 0.5 + 0.5 × 0.4 = 0.7.
							skeletonLayout.setAlpha(((1.0f - f) * fraction) + f);
						} else {
							skeletonLayout.invalidate();
						}
					} else {
						// layouts that are no longer visible stop their animation
						skeletonLayout.stopAnimation();
					}
				}
				return;
			case 13:
				ZCCustomProgressBar customProgressBar = (ZCCustomProgressBar) this.target;
				int i4 = ZCCustomProgressBar.INITIAL_STATE;
				customProgressBar.startAngle = ((Float) StringFormatter.getAnimatedValue(animation)).floatValue();
				customProgressBar.invalidate();
				return;
			default:
				// Reached by kind 14 and by any other kind without its own case; the animated
				// value is read and cast to Float, but only a redraw is requested.
				ZCCustomProgressView customProgressView = (ZCCustomProgressView) this.target;
				int i5 = ZCCustomProgressView.DEFAULT_STATE;
				Float f2 = (Float) StringFormatter.getAnimatedValue(animation);
				customProgressView.invalidate();
				return;
		}
	}
}
