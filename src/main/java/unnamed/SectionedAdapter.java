package unnamed;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.zoho.creator.library.R;

import java.util.ArrayList;
import java.util.HashSet;

/**
 * Adapter for a {@link RecyclerView} whose items are grouped into sections, each preceded by a header row.
 */
public abstract class SectionedAdapter extends SwipeItemAdapter implements Marker {


    /**
     * Set to -1 until first computed. A computed count of 0 is not reused, so an empty adapter
     * recounts on every call.
     */
    public int cachedItemCount = -1;

    /**
     * Start positions of the sections, in ascending order, filled by getItemCount().
     */
    public final ArrayList<SectionOffset> sectionIndex = new ArrayList<SectionOffset>();

    public final DataObserver dataObserver2 = new DataObserver(this, 0);

    public static final int HEADER_ID = R.id.custom_recycler_view_adapter_header_id;

    public final HashSet<Integer> headerTypes = new HashSet<Integer>();

    public abstract boolean hasHeaders();

    public abstract boolean hasSections();

    public DelegateHolder recyclerAdapterHelper;

    /**
     * Returns the number of items in a given section, not counting the section header.
     * Called with -1 when the adapter has no sections.
     *
     * @param section the section index, or -1
     * @return the number of items in the section
     */
    public abstract int getSectionItemCount(int section);

    /**
     * Returns the total number of sections in the data set.
     *
     * @return the number of sections
     */
    public abstract int getSectionCount();

    /**
     * Binds the given View to the data contained in the given section and item.
     *
     * @param itemViewHolder The ViewHolder which should be updated to represent the contents of the
     *                       item at the given section and position within the data set.
     * @param section        The section of the item whose view we want, or -1 when there are no sections.
     * @param itemPosition   The item within the section of the item whose view we want: relative to
     *                       the start of this section (without counting section header).
     */
    public abstract void bindItemViewHolder(ItemViewHolder itemViewHolder, int section, int itemPosition);

    public abstract void bindHeaderViewHolder(ItemViewHolder itemViewHolder, int section);


    public abstract ItemViewHolder createItemViewHolder(ViewGroup parent, int viewType);

    public abstract ItemViewHolder createHeaderViewHolder(ViewGroup parent);

    public int getItemViewTypeForSection(int section,int position){
        return 0;
    }

    /**
     * Returns the last section that starts at or before finderPos; for starts 0,3,7, position 5
     * maps to the section starting at 3.
     */
    public final SectionOffset findSectionForPosition(int finderPos) {
        ArrayList<SectionOffset> arr = sectionIndex;
        for (int idx = ListUtils4.getLastIndex(arr); -1 < idx; idx--) {
            SectionOffset sec = arr.get(idx);
            if (finderPos >= sec.startPosition) {
                return sec;
            }
        }
        // Reached only when finderPos is before the first start; this reads element 1, which needs
        // at least two sections.
        Logger8.logFailure(ListUtil.buildMessage("Adapter Position: ", ", Cached Index: ", finderPos, ((SectionOffset) ListUtil.elementAt(1, arr)).startPosition));
        return null;
    }

    public ItemViewHolder createViewHolderForType(int viewType) {
        return createHeaderViewHolder(null);
    }

    @Override
    public final int getItemViewType(int position) {
        int viewType;
        if (!hasSections()) {
            return getItemViewTypeForSection(-1,position);
        }
        SectionOffset sectionItem = findSectionForPosition(position);
        int i = sectionItem.startPosition;
        HashSet<Integer> hashSet = headerTypes;
        // The first position of a section is its header; item indices drop one for it, so position
        // 6 in a section starting at 3 is item 2.
        if (i == position) {
            viewType = HEADER_ID;
            hashSet.add(viewType);
        } else {
            viewType = getItemViewTypeForSection(sectionItem.section, (position - i) - 1);
            // An item type that equals a header type would be created as a header, so it falls
            // back to type 0.
            if (hashSet.contains(viewType)) {
                Logger8.logError("Item view type cannot be same as Section View Type");
                return 0;
            }
        }
        return viewType;
    }

    @Override
    public final ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        parent.getClass();
        if (headerTypes.contains(viewType) && hasSections()) {
            return createHeaderViewHolder(parent);
        }
        return createItemViewHolder(parent, viewType);
    }

    @Override
    public final int getItemCount() {
        // After the first call the cached count is returned; sectionIndex is only appended to, so
        // repeated non-zero counts never rebuild it.
        if (cachedItemCount > 0) {
            return cachedItemCount;
        }
        if (!hasSections()) {
            cachedItemCount = getSectionItemCount(-1);
            return cachedItemCount;
        }
        int sectionCount = getSectionCount();
        int startPosition = 0;
        for (int section = 0; section < sectionCount; section++) {
            int sectionItemCount = getSectionItemCount(section);
            SectionOffset sectionItem = new SectionOffset(section, sectionItemCount, startPosition);
            sectionIndex.add(sectionItem);
            // Each section takes its items plus one header row; sections of sizes 2 and 3 start at
            // 0 and 3, for a total of 7.
            startPosition += sectionItemCount + 1;
        }
        cachedItemCount = startPosition;
        return startPosition;
    }

    @Override
    public final void bindContent(ItemViewHolder baseViewHolder, int position) {
        baseViewHolder.getClass();
        int section = -1;
        if (hasSections()) {
            SectionOffset sectionItem = findSectionForPosition(position);
            if (sectionItem.startPosition == position) {
                bindHeaderViewHolder(baseViewHolder, sectionItem.section);
                return;
            } else {
                section = sectionItem.section;
                position = (position - sectionItem.startPosition) - 1;
            }
        }
        bindItemViewHolder(baseViewHolder, section, position);
    }

    @Override
    public final void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        registerAdapterDataObserver(dataObserver2);
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        recyclerView.getClass();
        super.onDetachedFromRecyclerView(recyclerView);
        unregisterAdapterDataObserver(dataObserver2);
    }

}
