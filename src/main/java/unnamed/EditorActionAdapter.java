/*
 * Shows the video editor's text actions as rows in a RecyclerView and highlights the row at
 * selectedPosition. onCreateViewHolder builds each row as a TextView in code, with sizing,
 * padding, a click listener and a ripple background whose selected state shows the accent color.
 * onBindViewHolder sets each row's text, then sets its selected state and text color from
 * selectedPosition.
 */
package unnamed;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.RippleDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zoho.quartz.R;
import com.zoho.quartz.editor.ui.VideoEditorActivity;

import java.util.ArrayList;

public final class EditorActionAdapter extends RecyclerView.Adapter {
    public final VideoEditorActivity activity;
    public final ArrayList<String> items;
    public ConfigurableHolder itemListener;
    /**
     * Index of the highlighted row, or null when no row is highlighted; it is read only in
     * onBindViewHolder, so rows change only when they are rebound.
     */
    public Integer selectedPosition;

    public EditorActionAdapter(VideoEditorActivity activity, ArrayList<String> items) {
        this.activity = activity;
        this.items = items;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        VideoEditorActivity context = activity;
        TextView textView = new TextView(context);

        // setTextSize(float) uses sp units.
        textView.setTextSize(16f);
        // The dp values are converted to pixels and truncated. At density 1.5 the 42 dp minimum
        // height becomes 63 px, and the 12 dp and 8 dp paddings below become 18 px and 12 px.
        textView.setMinHeight((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 42f,
                context.getResources().getDisplayMetrics()));
        textView.setGravity(Gravity.CENTER_VERTICAL);

        int px12 = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12f,
                context.getResources().getDisplayMetrics());
        int px8 = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8f,
                context.getResources().getDisplayMetrics());
        textView.setPaddingRelative(px12, px8, px12, px8);

        textView.setLayoutParams(new MarginParams(
                MarginParams.MATCH_PARENT,
                MarginParams.WRAP_CONTENT
        ));

        EditorActionViewHolder vh = new EditorActionViewHolder(textView);
        vh.itemView.setOnClickListener(new ActionClickListener12(5, this, vh));
        View view = vh.itemView;

        // Selected state: accent color at 20% alpha, inside a ripple with a plain rectangular mask.
        StateListDrawable selectedBackground = new StateListDrawable();
        int[] selectedState = {android.R.attr.state_selected};
        int selectedColor = ColorHelper.withAlpha(TypefaceProvider.getDefaultFontFamily(context).primaryColor, 0.2f);
        // Only the selected state has a layer, so unselected rows have no fill under the ripple.
        selectedBackground.addState(selectedState, new ColorDrawable(selectedColor));
        int rippleColor = context.getColor(R.color.editor_action_ripple_color);
        GradientDrawable mask = new GradientDrawable();
        mask.setShape(GradientDrawable.RECTANGLE);
        mask.setCornerRadius(0f);
        // The opaque mask only limits the ripple to the row's rectangle; its color itself is not
        // drawn.
        mask.setColor(Color.WHITE);
        mask.mutate();
        // mutate keeps each row's background state separate from the other rows.
        Drawable background = new RippleDrawable(ColorStateList.valueOf(rippleColor), selectedBackground, mask).mutate();
        view.setBackground(background);
        return vh;
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        EditorActionViewHolder vh = (EditorActionViewHolder) holder;
        TextView textView = vh.textView;
        textView.setText(this.items.get(position));

        Integer currentSelected = this.selectedPosition;
        VideoEditorActivity context = this.activity;
        // setSelected turns on the selected layer of the background built in onCreateViewHolder.
        if (currentSelected != null && position == currentSelected.intValue()) {
            textView.setSelected(true);

            EditorFontFamily editorFontFamily = TypefaceProvider.getDefaultFontFamily(context);
            textView.setTextColor(editorFontFamily.primaryColor);
        } else {
            textView.setSelected(false);
            // The color is reset explicitly, because a recycled view keeps the text color of the
            // row it last showed.
            textView.setTextColor(context.getColor(R.color.editor_action_window_text_color));
        }
    }
}
