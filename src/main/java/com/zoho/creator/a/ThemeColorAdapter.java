/*
 * RecyclerView adapter that draws one colored circle for each entry of a color list and shows a
 * tick on the entry equal to the current theme color. Each view holder listens for clicks on its
 * circle and passes itself and its adapter position to the listener set through
 * setOnItemClickListener.
 */
package com.zoho.creator.a;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.zoho.creator.ui.base.ZCCustomTextView;

import java.util.List;

public class ThemeColorAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<Integer> mthemeColorList;
    private LayoutInflater inflater;
    private GradientDrawable themeColorDrawable;
    private OnItemClickListener mOnItemClickListener;

	private Integer mCurrentThemeColor;

	ThemeColorAdapter(Context context, List<Integer> themeColorList, Integer currentThemeColor) {
        mthemeColorList = themeColorList;
		mCurrentThemeColor = currentThemeColor;
        themeColorDrawable = new GradientDrawable();
        themeColorDrawable.mutate();
        themeColorDrawable.setShape(GradientDrawable.OVAL);
        inflater = LayoutInflater.from(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.themecolor_view, parent, false);
        return new ThemeColorAdapter.ThemeColorViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ThemeColorViewHolder viewHolder = (ThemeColorViewHolder) holder;
        GradientDrawable drawable = (GradientDrawable) viewHolder.circleView.getBackground();
        // Rows are recycled, and backgrounds loaded from the same resource can share state, so
        // mutate is called before setColor to keep one circle's color from appearing on others.
        drawable.mutate();
        drawable.setColor(mthemeColorList.get(position));
		// equals is needed because both values are Integer objects, and == would compare
		// references for values outside the small cached range.
		if (mCurrentThemeColor.equals(mthemeColorList.get(position))) {
			(viewHolder).tickImageView.setVisibility(View.VISIBLE);
		} else {
			(viewHolder).tickImageView.setVisibility(View.GONE);
		}
    }

    @Override
    public int getItemCount() {
        return mthemeColorList.size();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

	/**
	 * Only stores the value; the ticks change when rows are bound again, for example after
	 * notifyDataSetChanged.
	 */
	public void setSelectedThemeColor(Integer selectedThemeColor) {
		mCurrentThemeColor = selectedThemeColor;
	}

	public interface OnItemClickListener {
        public void onItemClick(ThemeColorViewHolder view, int position);
    }

    class ThemeColorViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public View circleView;
		public ZCCustomTextView tickImageView;

        public ThemeColorViewHolder(View itemView) {
            super(itemView);
            circleView = itemView.findViewById(R.id.theme_color_circle);
			tickImageView = (ZCCustomTextView) itemView.findViewById(R.id.theme_tick_imageview);
            circleView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Clicks that arrive before a listener is set are ignored. getAdapterPosition can
            // return RecyclerView.NO_POSITION while an update is pending.
            if (mOnItemClickListener != null) {
                mOnItemClickListener.onItemClick(this, getAdapterPosition());
            }
        }
    }
}
