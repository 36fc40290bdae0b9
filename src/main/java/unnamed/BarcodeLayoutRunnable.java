/*
 * Runs one of five unrelated tasks picked by type, casting its three Object slots to what that
 * task needs. Type 0 completes a future holder from a producer, type 1 opens an intent, type 2
 * reveals and animates a layout, type 3 sizes an image from its bitmap, and any other type shows a
 * no-network message bar.
 */
package unnamed;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.zoho.creator.ui.base.ZCBaseUtil;
import com.zoho.creator.ui.report.base.R;

import java.util.concurrent.atomic.AtomicBoolean;

public final class BarcodeLayoutRunnable implements Runnable {
	public final Object first;
	public final Object second;
	public final Object third;
	public final int type;

	public BarcodeLayoutRunnable(Object obj, Object obj2, Object obj3, int i) {
		this.type = i;
		this.first = obj;
		this.second = obj2;
		this.third = obj3;
	}

	@Override
	public final void run() {
		int i = this.type;
		Object obj = this.third;
		Object obj2 = this.second;
		Object obj3 = this.first;
		switch (i) {
			case 0:
				AtomicBoolean atomicBoolean = (AtomicBoolean) obj3;
				FutureCompleterHolder futureCompleterHolder = (FutureCompleterHolder) obj2;
				ValueProducer valueProducer = (ValueProducer) obj;
				// The flag is read once, before producing: if it is already true, the holder is
				// left untouched and neither setValue nor setException runs.
				if (!atomicBoolean.get()) {
					try {
						futureCompleterHolder.setValue(valueProducer.invoke());
					} catch (Throwable th) {
						futureCompleterHolder.setException(th);
					}
				}
				return;
			case 1:
				OpenTarget openTarget = (OpenTarget) obj3;
				HostActivity activity = (HostActivity) obj2;
				Intent intent = (Intent) obj;
				ZCBaseUtilCompanion companion = ZCBaseUtil.Companion;
				// Only same-window and parent-window targets finish the current activity after
				// launching; every other target leaves it open.
				if (openTarget != OpenTarget.SAME_WINDOW && openTarget != OpenTarget.PARENT_WINDOW) {
					activity.startActivity(intent);
				} else {
					activity.startActivity(intent);
					activity.finish();
				}
				return;
			case 2:
				RelativeLayout relativeLayout = (RelativeLayout) obj3;
				AnimatorSet animatorSet = (AnimatorSet) obj2;
				ObjectAnimator objectAnimator = (ObjectAnimator) obj;
				// The layout is made visible (0) before the 200 ms decelerating animation starts.
				relativeLayout.setVisibility(0);
				animatorSet.playTogether(objectAnimator);
				animatorSet.setInterpolator(new DecelerateInterpolator());
				animatorSet.setDuration(200L);
				animatorSet.start();
				return;
			case 3:
				ImageView imageView = (ImageView) obj3;
				FrameLayout frameLayout = (FrameLayout) obj2;
				Bitmap bitmap = (Bitmap) obj;
				// The image is scaled by 1.25 unless that would exceed the container width: a
				// 200×100 bitmap in a 300-wide frame gets 250×125, while in a 240-wide frame it
				// falls back to wrap-content (-2) sizes.
				imageView.setLayoutParams(frameLayout.getWidth() < bitmap.getWidth() * 1.25 ? new FrameLayout.LayoutParams(-2, -2) : new FrameLayout.LayoutParams((int) (bitmap.getWidth() * 1.25), (int) (bitmap.getHeight() * 1.25)));
				return;
			// Reached by type 4 and by any type outside 0 to 3.
			default:
				LinearLayout linearLayout = (LinearLayout) obj3;
				HostActivity hostActivity = (HostActivity) obj2;
				View view = (View) obj;
				MessageBar messageBar = MessageBar.make(-1, linearLayout, hostActivity.getResources().getString(R.string.commonerror_nonetwork));
				linearLayout.setVisibility(0);
				// The view to hide is optional; when present it is set to gone (8) while the
				// message container is shown.
				if (view != null) {
					view.setVisibility(8);
				}
				messageBar.show();
				return;
		}
	}
}
