/*
 * RecyclerView view holder that looks up a label TextView and a ColorCellView in its item view
 * once, at construction.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zoho.quartz.R;
import com.zoho.quartz.util.ColorCellView;

public final class LabelColorViewHolder extends RecyclerView.ViewHolder {
    public final TextView labelView;
    public final ColorCellView colorView;

    public LabelColorViewHolder(View view) {
        super(view);
        View findViewById = view.findViewById(R.id.label_view);
        // getClass makes a missing view fail here with a NullPointerException instead of failing
        // on later use.
        findViewById.getClass();
        this.labelView = (TextView) findViewById;
        View findViewById2 = view.findViewById(R.id.color_view);
        findViewById2.getClass();
        this.colorView = (ColorCellView) findViewById2;
    }
}
