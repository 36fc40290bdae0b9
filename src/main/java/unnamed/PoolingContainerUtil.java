/*
 * Keeps a listener holder on each view under a resource-id tag. It releases the holders' configs
 * for every view yielded by an iterator built from a starting view.
 */
package unnamed;

import android.view.View;

import androidx.customview.poolingcontainer.R;

import java.util.ArrayList;

public abstract class PoolingContainerUtil {
    /**
     * Resource ids used as keys for View.setTag and View.getTag.
     */
    public static final int IS_POOLING_CONTAINER_TAG;
    public static final int POOLING_CONTAINER_LISTENER_HOLDER_TAG;

    static {
        POOLING_CONTAINER_LISTENER_HOLDER_TAG = R.id.pooling_container_listener_holder_tag;
        IS_POOLING_CONTAINER_TAG = R.id.is_pooling_container_tag;
    }

    public static final void releasePoolingContainers(View view) {
        view.getClass();
        ViewSequenceIterator viewIterator = IconPainterBuilder.toIterator(new StateCollectCoroutine(view, null, 4));
        while (viewIterator.hasNext()) {
            ArrayList arrayList = getPoolingContainerHolder((View) viewIterator.next()).items;
            // Walks the holder's items from last to first, calling release on each entry's config.
            for (int lastIndex = ListUtils4.lastIndex(arrayList); -1 < lastIndex; lastIndex--) {
                ((ConfigHolder) arrayList.get(lastIndex)).config.release();
            }
        }
    }

    /**
     * Creates and tags a holder on first use, so later calls on the same view return the same
     * instance. A view without a holder gets an empty one even when it is only being released.
     */
    public static final PoolingContainerListenerHolder getPoolingContainerHolder(View view) {
        int key = POOLING_CONTAINER_LISTENER_HOLDER_TAG;
        PoolingContainerListenerHolder listenerHolder = (PoolingContainerListenerHolder) view.getTag(key);
        if (listenerHolder == null) {
            listenerHolder = new PoolingContainerListenerHolder();
            view.setTag(key, listenerHolder);
        }
        return listenerHolder;
    }
}
