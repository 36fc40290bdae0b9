/*
 * Diff callback for two list kinds, chosen by type: form fields matched by key (type 0) and record
 * items matched by id (type 1). The two constructors store the lists in opposite slots, so every
 * method switches on type to find which of first and second is the old list.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class ItemDiffCallback extends DiffCallbackBase {
    public final int type;
    public final List first;
    public final List second;

    /**
     * Type 1 stores the new list in first and the old one in second. Java picks this overload only
     * when the first argument's static type is List but not ArrayList; two ArrayLists select the
     * constructor below.
     */
    public ItemDiffCallback(List newList, ArrayList oldList) {
        this.type = 1;
        this.first = newList;
        this.second = oldList;
    }

    /**
     * Type 0 stores the old list in first and the new one in second.
     */
    public ItemDiffCallback(ArrayList oldList, ArrayList newList) {
        this.type = 0;
        this.first = oldList;
        this.second = newList;
    }

    @Override
    public final int getOldListSize() {
        switch (this.type) {
            case 0:
                return ((ArrayList) this.first).size();
            default:
                return this.second.size();
        }
    }

    @Override
    public final int getNewListSize() {
        switch (this.type) {
            case 0:
                return ((ArrayList) this.second).size();
            default:
                return this.first.size();
        }
    }

    @Override
    public final boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        switch (this.type) {
            case 0:
                String str = ((FormField) ((ArrayList) this.first).get(oldItemPosition)).key;
                String str2 = ((FormField) ((ArrayList) this.second).get(newItemPosition)).key;
                return Intrinsics.areEqual(str, str2);
            default:
                // Here second is the old list, so oldItemPosition indexes second and
                // newItemPosition indexes first.
                return ((RecordItem) this.second.get(oldItemPosition)).id == ((RecordItem) this.first.get(newItemPosition)).id;
        }
    }

    @Override
    public final boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        switch (this.type) {
            case 0:
                // Form fields count as unchanged only when the two positions are equal, e.g. 3 and
                // 3, whatever the fields hold.
                return oldItemPosition == newItemPosition;
            default:
                return Intrinsics.areEqual(this.second.get(oldItemPosition), this.first.get(newItemPosition));
        }
    }
}
