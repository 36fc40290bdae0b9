/*
 * Creates view holders for a notification list, casting the adapter to NotificationSkeletonAdapter
 * to read its colors and inflater. View type 1 builds a plain View shaped as a short rounded bar
 * sized from the screen density. View type 2 inflates the skeleton item layout and gives its title
 * bar and four lines backgrounds. Any other type goes to ArgumentErrors.fail. Both builds fill
 * shapes with the BorderStyle color taken from the theme wrapper.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.zoho.creator.app.R;
import com.zoho.creator.ui.base.ZCBaseUtil;

import java.util.Objects;

public abstract class NotificationAdapter extends RecyclerView.Adapter {
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Because of this cast, only a NotificationSkeletonAdapter subclass can use this method.
        NotificationSkeletonAdapter adapter = (NotificationSkeletonAdapter) this;
        ThemeHolder colors = adapter.colors;
        NotificationViewHolder viewHolder;
        if (viewType != 1) {
            if (viewType != 2) {
                ArgumentErrors.fail("Invalid view type");
                return null;
            }
            // skeleton list item
            View view = adapter.inflater.inflate(R.layout.notification_list_item_skeleton_layout, parent, false);
            SkeletonViewHolder skeletonHolder = new SkeletonViewHolder(Objects.requireNonNull(view), colors);
            viewHolder = skeletonHolder;
            // The title bar gets a shape drawable filled with the theme color; each of the four
            // lines gets the result of its own createBackground call, made with the same colors.
            GradientDrawable gradientDrawable = DrawableFactory.createShapeDrawable(1);
            ThemeHolder holderColors = skeletonHolder.colors;
            gradientDrawable.setColor(((BorderStyle) ((ThemeWrapper) holderColors.config.wrapper).style).color);
            skeletonHolder.titleBar.setBackground(gradientDrawable);
            skeletonHolder.lineOne.setBackground(skeletonHolder.createBackground(holderColors));
            skeletonHolder.lineTwo.setBackground(skeletonHolder.createBackground(holderColors));
            skeletonHolder.lineThree.setBackground(skeletonHolder.createBackground(holderColors));
            skeletonHolder.lineFour.setBackground(skeletonHolder.createBackground(holderColors));
        } else {
            // single placeholder bar
            Context context = parent.getContext();
            View view = new View(context);
            viewHolder = new SimpleViewHolder(view);
            Context context1 = view.getContext();
            // Sizes are dp values multiplied by density. At density 2.0, for example, the bar is
            // 120 by 16 pixels, with 40-pixel left and top margins, no right margin and a 24-pixel
            // bottom margin.
            float v0 = context1.getResources().getDisplayMetrics().density;
            ViewGroup.MarginLayoutParams layoutParams1 = new ViewGroup.MarginLayoutParams((int) (60.0f * v0),
                    (int) (8.0f * v0));
            int margin = (int) (20.0f * v0);
            layoutParams1.setMargins(margin, margin, 0, (int) (12.0f * v0));
            view.setLayoutParams(layoutParams1);
            GradientDrawable gradientDrawable = new GradientDrawable();
            // The corner radius is 6 dp, converted by ZCBaseUtil.dpToPx rather than by the density
            // factor above.
            gradientDrawable.setCornerRadius(ZCBaseUtil.dpToPx(context1, 6));
            gradientDrawable.setColor(((BorderStyle) ((ThemeWrapper) colors.config.wrapper).style).color);
            view.setBackground(gradientDrawable);
        }
        return viewHolder;
    }
}
