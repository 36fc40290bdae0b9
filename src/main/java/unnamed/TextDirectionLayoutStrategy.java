/*
 * StaticLayout strategy that reports scrollability from the TextView's horizontal-scroll setting
 * and copies the TextView's text direction heuristic onto the layout builder.
 */
package unnamed;

import android.text.StaticLayout;
import android.widget.TextView;

public final class TextDirectionLayoutStrategy extends StaticLayoutStrategy {
    @Override
    public boolean isScrollable(TextView textView) {
        return textView.isHorizontallyScrollable();
    }

    @Override
    public void applyTextDirection(StaticLayout.Builder builder, TextView textView) {
        builder.setTextDirection(textView.getTextDirectionHeuristic());
    }
}
