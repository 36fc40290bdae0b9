/*
 * Reacts to Resource updates on the app info screen, and mode picks what it does. Both modes first
 * pass the resource to ZCBaseUtilKt.handleResourceState with the activity's root view, and act
 * further only on a success or error status. Mode 0 fills the users list, or shows the no-user
 * label when the list comes back empty. Any other mode handles the result of deleting a user. It
 * turns the shared loader dialog into a success tick, schedules a dialog action and reloads the
 * users.
 */
package unnamed;

import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.zoho.creator.app.ActivityInfoHolder;
import com.zoho.creator.app.AppUsersAdapter;
import com.zoho.creator.app.R;
import com.zoho.creator.app.ZCAppInfoActivity;
import com.zoho.creator.customviews.customrecyclerview.CustomRecyclerView;
import com.zoho.creator.ui.base.CircleProgressView;
import com.zoho.creator.ui.base.ZCBaseUtil;
import com.zoho.creator.ui.base.ZCBaseUtilKt;
import com.zoho.creator.ui.base.ZCCustomTextView;
import com.zoho.creator.ui.base.common.Resource;
import com.zoho.creator.ui.base.common.ResourceStatus;

import java.util.List;

public final class AppInfoUsersObserver implements Observer2 {
    /**
     * 0 selects the user-list handling; every other value selects the delete-result handling.
     */
    public final int mode;
    public final ZCAppInfoActivity activity;
    public AppInfoUsersObserver(ZCAppInfoActivity zCAppInfoActivity, int i) {
        this.mode = i;
        this.activity = zCAppInfoActivity;
    }

    @Override
    public final void onChanged(Object obj) {
        // Every update must be a Resource, or the cast throws ClassCastException.
        Resource resource = (Resource) obj;
        switch (this.mode) {
            case 0:
                ZCAppInfoActivity zCAppInfoActivity = this.activity;
                int i = ZCAppInfoActivity.DEFAULT_VALUE;
                ZCBaseUtilKt zCBaseUtilKt = ZCBaseUtilKt.INSTANCE;
                View view = zCAppInfoActivity.rootView;
                // rootView must be set before any update arrives. Otherwise
                // MediaUtils2.throwUninitializedProperty is called with the property name, and the
                // following throw null throws regardless, so the method never goes on without a
                // view.
                if (view != null) {
                    ZCBaseUtilKt.handleResourceState(zCAppInfoActivity, null, view, resource, null);
                    ResourceStatus resourceStatus = ResourceStatus.SUCCESS;
                    // Only SUCCESS builds the list. Any other status returns once
                    // handleResourceState has run.
                    if (resourceStatus == resource.status) {
                        Object obj2 = resource.data;
                        // On success the data is expected to be a List of users; it is cast
                        // without checking.
                        List list = (List) obj2;
                        if (!list.isEmpty()) {
                            // The adapter gets an ActivityInfoHolder as its listener, which ties
                            // the adapter to the activity.
                            AppUsersAdapter zCAppUsersAdapter = new AppUsersAdapter(zCAppInfoActivity, list);
                            zCAppUsersAdapter.listener2 = new ActivityInfoHolder(zCAppUsersAdapter, zCAppInfoActivity);
                            CustomRecyclerView recyclerView = zCAppInfoActivity.usersRecyclerView;
                            if (recyclerView == null) {
                                MediaUtils2.throwUninitializedProperty("usersListRecyclerView");
                                throw null;
                            }
                            // Orientation 1 is vertical and reverseLayout is false, so users are
                            // listed top to bottom.
                            recyclerView.setLayoutManager(new LinearLayoutManager(zCAppInfoActivity, 1, false));
                            CustomRecyclerView recyclerView2 = zCAppInfoActivity.usersRecyclerView;
                            if (recyclerView2 != null) {
                                recyclerView2.setAdapter(zCAppUsersAdapter);
                                return;
                            } else {
                                MediaUtils2.throwUninitializedProperty("usersListRecyclerView");
                                throw null;
                            }
                        } else {
                            // An empty list hides the recycler view (8 is GONE) and shows the
                            // no-user label (0 is VISIBLE).
                            View view2 = zCAppInfoActivity.usersRecyclerView;
                            if (view2 == null) {
                                MediaUtils2.throwUninitializedProperty("usersListRecyclerView");
                                throw null;
                            }
                            view2.setVisibility(8);
                            View view3 = zCAppInfoActivity.noUserFoundTextView;
                            if (view3 != null) {
                                view3.setVisibility(0);
                                return;
                            } else {
                                MediaUtils2.throwUninitializedProperty("noAppUserLabel");
                                throw null;
                            }
                        }
                    } else {
                        return;
                    }
                } else {
                    MediaUtils2.throwUninitializedProperty("rootView");
                    throw null;
                }
            default:
                ZCAppInfoActivity zCAppInfoActivity2 = this.activity;
                int i2 = ZCAppInfoActivity.DEFAULT_VALUE;
                ZCBaseUtilKt zCBaseUtilKt2 = ZCBaseUtilKt.INSTANCE;
                View view4 = zCAppInfoActivity2.rootView;
                if (view4 != null) {
                    ZCBaseUtilKt.handleResourceState(zCAppInfoActivity2, null, view4, resource, null);
                    // The loader dialog is a static field shared through ZCBaseUtil, not owned by
                    // this activity.
                    LoadingDialog loaderDialog = ZCBaseUtil.loaderDialog;
                    // On success, if a loader dialog exists, the spinner is hidden, the tick icon
                    // is shown and its drawable is animated.
                    if (resource.status == ResourceStatus.SUCCESS) {
                        if (loaderDialog != null) {
                            CircleProgressView progressView = (CircleProgressView) loaderDialog.findViewById(R.id.customdialog_progressbarview);
                            if (progressView != null) {
                                progressView.setVisibility(8);
                            }
                            ImageView tickView = (ImageView) loaderDialog.findViewById(R.id.tickIconImageView);
                            if (tickView != null) {
                                tickView.setVisibility(0);
                                // The tick icon's drawable must implement Animatable, or the cast
                                // throws ClassCastException.
                                Drawable drawable = tickView.getDrawable();
                                ((Animatable) drawable).start();
                            }
                            TextView textView = (ZCCustomTextView) loaderDialog.findViewById(R.id.textViewLoadingProgressBar);
                            if (textView != null) {
                                textView.setText(zCAppInfoActivity2.getResources().getString(R.string.app_info_screen_user_delete_success_message));
                            }
                            // DelayedDialogAction for the dialog runs 800 ms later, so the tick
                            // and success message stay visible until then. new Handler() binds to
                            // the calling thread's Looper.
                            new Handler().postDelayed(new DelayedDialogAction(loaderDialog, 0), 800L);
                        }
                        // Runs on every success, even without a dialog, so the list reflects the
                        // deletion.
                        zCAppInfoActivity2.refreshUsers();
                    }
                    // An error status dismisses the shared dialog instead of showing the tick.
                    if (resource.status == ResourceStatus.ERROR) {
                        loaderDialog.dismiss();
                    }
                    return;
                } else {
                    MediaUtils2.throwUninitializedProperty("rootView");
                    throw null;
                }
        }
    }
}
