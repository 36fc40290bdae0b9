/*
 * Looks up the color_view child of the given view once, when the holder is built, and keeps it as
 * a ColorCellView.
 */
package unnamed;

import android.view.View;

import com.zoho.quartz.R;
import com.zoho.quartz.util.ColorCellView;

public final class ColorCellViewHolder extends androidx.recyclerview.widget.i {
    public final ColorCellView colorView;

    public ColorCellViewHolder(View view) {
        super(view);
        View found = view.findViewById(R.id.color_view);
        this.colorView = (ColorCellView) found;
    }
}
