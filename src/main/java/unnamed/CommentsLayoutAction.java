/*
 * Bundles several no-argument actions for one CommentsLayout into a single class, and mode picks
 * the one invoke() runs. Modes 0 and 1 load the next or previous comments and return the unit
 * value vlg.a. Mode 2 builds an ItemAdapter with a rounded placeholder profile picture, and mode 3
 * fetches the input method service. Modes 4 and 5 build footer views that are handed a new
 * instance in mode 0 or 1. Mode 6, mode 7 and every other value build animators on the suggestions
 * container.
 */
package unnamed;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.inputmethod.InputMethodManager;

import com.zoho.creator.ui.report.base.R;
import com.zoho.creator.ui.report.base.comments.CommentsLayout;

public final class CommentsLayoutAction implements a27 {
    /**
     * Picks the branch in invoke(); any value outside 0 to 7 falls through to the default
     * animator.
     */
    public final int mode;
    public final CommentsLayout layout;

    public CommentsLayoutAction(CommentsLayout commentsLayout, int i) {
        this.mode = i;
        this.layout = commentsLayout;
    }

    @Override
    public final Object invoke() {
        int i = this.mode;
        vlg unit = vlg.a;
        CommentsLayout layout = this.layout;
        switch (i) {
            case 0:
                int i2 = CommentsLayout.DEFAULT_INT;
                layout.loadNextComments();
                return unit;
            case 1:
                int i3 = CommentsLayout.DEFAULT_INT;
                layout.loadPreviousComments();
                return unit;
            case 2:
                Context context = layout.context2;
                if (context != null) {
                    ItemAdapter itemAdapter = new ItemAdapter(context, layout);
                    Context context2 = layout.context2;
                    if (context2 != null) {
                        Bitmap placeHolderProfilePic = BitmapFactory.decodeResource(context2.getResources(), R.drawable.profile_pic);
                        Resources resources = itemAdapter.context.getResources();
                        Drawable2 roundedBitmapDrawable = new Drawable2(resources, placeHolderProfilePic);
                        // Anti-aliasing smooths the edges of the rounded placeholder, and the
                        // drawable is made ready before it becomes the adapter's placeholder.
                        roundedBitmapDrawable.paint.setAntiAlias(true);
                        roundedBitmapDrawable.invalidateSelf();
                        roundedBitmapDrawable.prepare();
                        itemAdapter.placeholder = roundedBitmapDrawable;
                        return itemAdapter;
                    }
                    // context2 is required in this branch. When it is null, ug8.j0 receives the
                    // field name, and if that call returns, `throw null` raises a
                    // NullPointerException, so no adapter is returned.
                    ug8.j0("mContext");
                    throw null;
                }
                ug8.j0("mContext");
                throw null;
            case 3:
                Context context3 = layout.context2;
                if (context3 != null) {
                    Object systemService = context3.getSystemService("input_method");
                    return (InputMethodManager) systemService;
                }
                ug8.j0("mContext");
                throw null;
            case 4:
                int i4 = CommentsLayout.DEFAULT_INT;
                // The footer gets a mode 0 action, so triggering it calls loadNextComments; case 5
                // does the same with mode 1 and loadPreviousComments.
                return layout.createFooterView(new CommentsLayoutAction(layout, 0));
            case 5:
                int i5 = CommentsLayout.DEFAULT_INT;
                return layout.createFooterView(new CommentsLayoutAction(layout, 1));
            case 6:
                // Animates translationY from 0 to 0 over 250 ms with acceleration, and a
                // CommentsAnimationListener built with 2 receives its events. Case 7 is the
                // decelerating counterpart: it starts after a 100 ms delay and has no listener.
                ObjectAnimator ofFloat = ObjectAnimator.ofFloat(layout.suggestionsContainer, "translationY", 0.0f, 0.0f);
                ofFloat.setDuration(250L);
                ofFloat.setInterpolator(new AccelerateInterpolator());
                ofFloat.addListener(new CommentsAnimationListener(layout, 2));
                return ofFloat;
            case 7:
                ObjectAnimator ofFloat2 = ObjectAnimator.ofFloat(layout.suggestionsContainer, "translationY", 0.0f, 0.0f);
                ofFloat2.setDuration(250L);
                ofFloat2.setInterpolator(new DecelerateInterpolator());
                ofFloat2.setStartDelay(100L);
                return ofFloat2;
            default:
                // The default case animates the container's int top property over 200 ms.
                ObjectAnimator ofInt = ObjectAnimator.ofInt(layout.suggestionsContainer, "top", 0, 0);
                ofInt.setDuration(200L);
                ofInt.setInterpolator(new DecelerateInterpolator());
                return ofInt;
        }
    }
}
