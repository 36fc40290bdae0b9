package unnamed;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.InsetDrawable;
import android.view.View;
import android.view.ViewGroup;

import com.zoho.creator.app.R;
import com.zoho.creator.ui.base.ZCBaseUtil;

/**
 * Supplies section divider rows: a plain View whose colored band sits between equal top and bottom
 * insets. Binding only null-checks its arguments, because the view never changes.
 */
public final class SectionDividerFactory implements ViewHolderDelegate {
    @Override
    public ItemViewHolder3 createViewHolder(ViewGroup parent, int viewType) {
        parent.getClass();
        Context context = parent.getContext();
        View view = new View(context);
        // Band thickness comes from getDimensionFloat for 1, rounded; the inset comes from the
        // value for 5.
        int getDimensionPixelSizeResult = DiffCallbackBase.roundToInt(ZCBaseUtil.getDimensionFloat(context, 1));
        int getDimensionPixelSizeResult2 = DiffCallbackBase.roundToInt(ZCBaseUtil.getDimensionFloat(context, 5));
        ColorDrawable colorDrawable = new ColorDrawable(context.getColor(R.color.sectionlist_design_component_line_separator_color));
        InsetDrawable insetDrawable = new InsetDrawable(colorDrawable, 0, getDimensionPixelSizeResult2, 0, getDimensionPixelSizeResult2);
        view.setBackground(insetDrawable);
        // Example: if these give 3 and 14 px, the minimum height is 3 + 2 × 14 = 31 px.
        view.setMinimumHeight(getDimensionPixelSizeResult + getDimensionPixelSizeResult2 * 2);
        return new ItemViewHolder3(view, null);
    }

    @Override
    public void bindViewHolder(ViewHolderScope viewHolderScope, ChannelConfig item, ItemViewHolder3 item1, BindingCallback bindingCallback) {
        DividerItem dividerItem = (DividerItem) item;
        // Each getClass call throws NullPointerException on a null argument; nothing else is
        // bound.
        viewHolderScope.getClass();
        dividerItem.getClass();
        item1.getClass();
        bindingCallback.getClass();
    }
}
