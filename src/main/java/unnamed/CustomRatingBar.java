/*
 * A rating bar that lets DialogHelper load its attributes and, when that helper holds a tile
 * bitmap, widens itself to fit one tile per star.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RatingBar;

import androidx.appcompat.R;

public final class CustomRatingBar extends RatingBar {
	public final DialogHelper helper;

	public CustomRatingBar(Context context, AttributeSet attributeSet) {
		super(context, attributeSet, R.attr.ratingBarStyle);
		int i = R.attr.ratingBarStyle;
		ThemeChecker.check(getContext(), this);
		DialogHelper dialogHelper = new DialogHelper(this);
		this.helper = dialogHelper;
		dialogHelper.loadFromAttributes(attributeSet, i);
	}

	@Override // android.widget.ProgressBar, android.view.View
	public final synchronized void onMeasure(int i, int i2) {
		super.onMeasure(i, i2);
		Bitmap bitmap = (Bitmap) this.helper.tileBitmap;
		if (bitmap != null) {
			// Desired width is tile width times star count, e.g. 24 px × 5 = 120, resolved against
			// the parent spec; the default height is kept.
			setMeasuredDimension(View.resolveSizeAndState(bitmap.getWidth() * getNumStars(), i, 0), getMeasuredHeight());
		}
	}
}
