/*
 * Belongs to a MoveFadeItemAnimator, sharing its RecyclerView and holding a sorted map cache; the
 * static helper clips an item view to its top newY pixels at full width and shifts it vertically
 * by startY.
 */
package unnamed;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.TreeMap;

public final class AnimatorTargetHelper {
    public final MoveFadeItemAnimator host;
    public final RecyclerView recyclerView;
    public final TreeMap cache;

    public AnimatorTargetHelper(MoveFadeItemAnimator host) {
        this.host = host;
        this.recyclerView = host.recyclerView;
        Pair3[] empty = new Pair3[0];
        TreeMap map = new TreeMap();
        // Filled from an empty array, so the cache starts with no entries.
        ListUtils2.putAll(map, empty);
        this.cache = map;
    }

    public static void clipAndTranslate(RecyclerView.ViewHolder holder, int startY, int newY) {
        View view = holder.itemView;
        Rect clip = new Rect(0, 0, view.getWidth(), newY);
        view.setClipBounds(clip);
        view.setTranslationY(startY);
    }
}
