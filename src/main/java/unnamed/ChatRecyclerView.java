/*
 * RecyclerView that also implements LayoutItem and adds nothing beyond passing context and
 * attributes to its superclass.
 */
package unnamed;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

public final class ChatRecyclerView extends RecyclerView implements LayoutItem {
    public ChatRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

}
