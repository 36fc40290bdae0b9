/*
 * LinearLayout layout params carrying three extra fields: a CallbackWrapper slot, an interpolator
 * and a gravity value. Each copy constructor only copies what its LinearLayout superclass copies,
 * so the extra fields start as null and 0. Only the no-argument constructor sets gravity to 1,
 * with match-parent width and wrap-content height.
 */
package unnamed;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.view.animation.Interpolator;
import android.widget.LinearLayout;

public final class WeightedLayoutParams2 extends LinearLayout.LayoutParams {
	public CallbackWrapper slot;
	public Interpolator interpolator;
	public int gravity;

	public WeightedLayoutParams2(Context context, AttributeSet attributeSet) {
		super(context, attributeSet);
	}

	public WeightedLayoutParams2(LinearLayout.LayoutParams layoutParams) {
		super(layoutParams);
	}

	public WeightedLayoutParams2(ViewGroup.MarginLayoutParams marginLayoutParams) {
		super(marginLayoutParams);
	}

	public WeightedLayoutParams2(ViewGroup.LayoutParams layoutParams) {
		super(layoutParams);
	}

	public WeightedLayoutParams2() {
		// -1 and -2 are the platform MATCH_PARENT and WRAP_CONTENT sizes.
		super(-1, -2);
		this.gravity = 1;
	}
}
