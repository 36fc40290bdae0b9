/*
 * A single Runnable that chooses its action from kind and reads its inputs from generic slots.
 * Kind 0 attaches a kanban column fragment to a holder's container, and kind 1 forwards a media
 * event. Kind 2 scrolls a recycler item into view, kinds 3 and 4 start an activity according to an
 * OpenTarget, and any other kind opens a string through openInCustomTab. Because the slots are
 * plain Object, each case casts them, so a constructor must place each argument in the slot its
 * case reads.
 */
package unnamed;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.util.Pair;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zoho.creator.ui.base.R;
import com.zoho.creator.ui.base.ZCBaseUtil;
import com.zoho.creator.ui.base.ZCToast;
import com.zoho.creator.ui.report.kanban.KanbanFragmentAdapter;
import com.zoho.creator.ui.report.kanban.NewThemeKanbanColumnFragment;

public final class NavigationTask implements Runnable {
    /**
     * Kinds 0 to 4 have their own cases, and every other value falls to the default case.
     */
    public final int kind;
    public final Object receiver;
    public final Object arg1;
    public final Object arg2;
    public final Object arg3;
    /**
     * Holds the fragment index for kind 0, the trailing int of the event for kind 1, the item
     * position for kind 2, and the request code for the other kinds.
     */
    public final int arg4;

    /**
     * This constructor and the next differ only in parameter order and fill the same fields.
     */
    public NavigationTask(Object receiver, Object first, Object second, int position, Object third, int kind) {
        this.kind = kind;
        this.receiver = receiver;
        this.arg1 = first;
        this.arg2 = second;
        this.arg4 = position;
        this.arg3 = third;
    }

    public NavigationTask(Object receiver, Object first, Object second, Object third, int position, int kind) {
        this.kind = kind;
        this.receiver = receiver;
        this.arg1 = first;
        this.arg2 = second;
        this.arg3 = third;
        this.arg4 = position;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                FrameViewHolder frameViewHolder = (FrameViewHolder) this.receiver;
                FragmentManager fragmentManager = (FragmentManager) this.arg1;
                KanbanFragmentAdapter kanbanFragmentAdapter = (KanbanFragmentAdapter) this.arg2;
                String str = (String) this.arg3;
                // When the container is not attached to a window, nothing is done.
                if (frameViewHolder.itemContainer.isAttachedToWindow()) {
                    try {
                        androidx.fragment.app.a transaction = new androidx.fragment.app.a(fragmentManager);
                        // Places the fragment at index arg4 into the container with tag str. That
                        // same fragment then gets columnIndex2 = arg4 and is cached under arg4.
                        transaction.f(frameViewHolder.itemContainer.getId(), (Fragment) kanbanFragmentAdapter.fragments.get(this.arg4), str);
                        transaction.k(true, true);
                        ((NewThemeKanbanColumnFragment) kanbanFragmentAdapter.fragments.get(this.arg4)).columnIndex2 = this.arg4;
                        kanbanFragmentAdapter.fragmentCache.put(this.arg4, kanbanFragmentAdapter.fragments.get(this.arg4));
                    } catch (Exception e) {
                        StringFormatter.logError("Failed to attach fragment: ", e.getMessage(), "FragmentAttach");
                    }
                }
                break;
            case 1:
                MediaEventForwarder mediaEventForwarder = (MediaEventForwarder) this.receiver;
                Pair pair = (Pair) this.arg1;
                UriCacheEntry uriCacheEntry = (UriCacheEntry) this.arg2;
                LoadDetails loadDetails = (LoadDetails) this.arg3;
                // The Pair is split into an Integer and a StateBundle, and arg4 is passed last.
                MediaTrackSettings mediaTrackSettings = (MediaTrackSettings) mediaEventForwarder.dispatcher.target;
                mediaTrackSettings.dispatchEvent((Integer) pair.first, (StateBundle) pair.second, uriCacheEntry, loadDetails, this.arg4);
                break;
            case 2:
                RecyclerView recyclerView = (RecyclerView) this.receiver;
                MoreComponentsBottomSheet moreComponentsBottomSheet = (MoreComponentsBottomSheet) this.arg1;
                MultiSectionAdapter multiSectionAdapter = (MultiSectionAdapter) this.arg2;
                View view = (View) this.arg3;
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                LinearLayoutManager linearLayoutManager = layoutManager instanceof LinearLayoutManager ? (LinearLayoutManager) layoutManager : null;
                if (linearLayoutManager != null) {
                    int position = this.arg4;
                    // Scrolls only when the item is not fully visible.
                    if (!moreComponentsBottomSheet.isItemFullyVisible(linearLayoutManager, position)) {
                        // Keeps one item above the target where possible. Position 0 stays 0, the
                        // last item stays itself (count 10, position 9 gives 9), and any other
                        // position scrolls to the one before it (5 gives 4). A follow-up task is
                        // then posted with both the original and the target position.
                        int target = position == 0 ? 0 : position == multiSectionAdapter.getItemCount() - 1 ? position : position - 1;
                        linearLayoutManager.scrollToPositionWithOffset(target, 0);
                        recyclerView.post(new ScrollToPositionTask(moreComponentsBottomSheet, linearLayoutManager, position, view, target));
                    }
                }
                break;
            case 3:
                OpenTarget openTarget = (OpenTarget) this.receiver;
                Activity activity = (Activity) this.arg1;
                Intent intent = (Intent) this.arg2;
                Fragment fragment = (Fragment) this.arg3;
                int requestCode = this.arg4;
                ActionLogger logger = ZCBaseUtil.croutonConfiguration;
                try {
                    // SAME_WINDOW and PARENT_WINDOW always use request code 22 on the activity,
                    // ignoring requestCode and fragment. Otherwise, a request code of -1 means a
                    // plain startActivity, and a non-null fragment is preferred over the activity.
                    if (openTarget != OpenTarget.SAME_WINDOW && openTarget != OpenTarget.PARENT_WINDOW) {
                        if (requestCode == -1) {
                            activity.startActivity(intent);
                        } else if (fragment != null) {
                            fragment.startActivityForResult(intent, requestCode);
                        } else {
                            activity.startActivityForResult(intent, requestCode);
                        }
                    } else {
                        activity.startActivityForResult(intent, 22);
                    }
                } catch (ActivityNotFoundException ex) {
                    ZCToast.makeText(activity, R.string.commonerror_message_unabletoopenthespecifiedscreen, 0).show();
                }
                break;
            case 4:
                OpenTarget openTarget2 = (OpenTarget) this.receiver;
                BaseHostActivity hostActivity = (HostActivity) this.arg1;
                Intent intent2 = (Intent) this.arg2;
                Fragment fragment2 = (Fragment) this.arg3;
                int requestCode2 = this.arg4;
                ActionLogger logger2 = ZCBaseUtil.croutonConfiguration;
                // Uses the same routing as kind 3, but with no -1 case and no
                // ActivityNotFoundException handler.
                if (openTarget2 != OpenTarget.SAME_WINDOW && openTarget2 != OpenTarget.PARENT_WINDOW) {
                    if (fragment2 != null) {
                        fragment2.startActivityForResult(intent2, requestCode2);
                    } else {
                        hostActivity.startActivityForResult(intent2, requestCode2);
                    }
                } else {
                    hostActivity.startActivityForResult(intent2, 22);
                }
                break;
            default:
                // Reads the slots as the last constructor fills them: receiver is the host
                // activity, arg3 the string, arg4 the request code, arg1 the fragment and arg2 the
                // target.
                ZCBaseUtil.openInCustomTab((HostActivity) this.receiver, (String) this.arg3, this.arg4, (Fragment) this.arg1, (OpenTarget) this.arg2);
                break;
        }
    }

    /**
     * Fills the kind 2 slots in the order the scroll case reads them.
     */
    public NavigationTask(RecyclerView recyclerView, MoreComponentsBottomSheet moreComponentsBottomSheet, int position, MultiSectionAdapter multiSectionAdapter, View view) {
        this.kind = 2;
        this.receiver = recyclerView;
        this.arg1 = moreComponentsBottomSheet;
        this.arg4 = position;
        this.arg2 = multiSectionAdapter;
        this.arg3 = view;
    }

    /**
     * Sets kind 5, which run sends to the default case.
     */
    public NavigationTask(HostActivity hostActivity, String str, int requestCode, Fragment fragment, OpenTarget openTarget) {
        this.kind = 5;
        this.receiver = hostActivity;
        this.arg3 = str;
        this.arg4 = requestCode;
        this.arg1 = fragment;
        this.arg2 = openTarget;
    }
}
