/*
 * Supplies one PageFragment per entry of pages and passes the page, plus whether it has
 * neighbours, as fragment arguments.
 */
package unnamed;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import java.util.List;

public final class PageFragmentAdapter extends PageAdapterBase {
    /**
     * Not set by the constructor; it must be assigned before getItemCount or createFragment runs.
     */
    public List pages;

    @Override
    public final Fragment createFragment(int position) {
        PageData pageData = (PageData) pages.get(position);
        int lastIndex = pages.size() - 1;

        pageData.getClass();
        PageFragment fragment = new PageFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("page_data", pageData);
        // Example with three pages: position 0 gets has_previous false and has_next true, and
        // position 2 gets the reverse.
        bundle.putBoolean("has_previous", position > 0);
        bundle.putBoolean("has_next", position < lastIndex);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public final int getItemCount() {
        return pages.size();
    }

    public PageFragmentAdapter(FragmentManager fragmentManager, LifecycleOwnerRef lifecycle) {
        super(fragmentManager, lifecycle);
    }
}
