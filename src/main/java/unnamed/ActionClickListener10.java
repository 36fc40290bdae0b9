/*
 * Handles clicks on a notification list row: mode 0 is a tap on the notification itself, and any
 * other mode is a tap on its action button. Both paths do nothing unless the adapter has a
 * selection listener, whose fragment supplies the activity and the view model. Requests run in the
 * view model's scope and report back through a new ResultChannel that the fragment observes. In
 * the button path, a first button of type 1 also resolves a file name, starts an attachment
 * download and schedules a delayed follow-up on the main thread.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.webkit.URLUtil;

import androidx.fragment.app.FragmentActivity;

import com.zoho.creator.app.R;
import com.zoho.creator.ui.base.AccessTokenFetchTask;
import com.zoho.creator.ui.base.AsyncProperties;
import com.zoho.creator.ui.base.ZCBaseUtil;
import com.zoho.creator.ui.base.common.LiveDataExtensionKt;

import java.util.List;

public final class ActionClickListener10 implements View.OnClickListener {
    /**
     * Selects the branch in onClick: 0 runs the row-tap logic and every other value runs the
     * button logic.
     */
    public final int mode;
    public final NotificationListAdapter fragment;
    public final NotificationViewHolder holder;
    public final int position;
    /**
     * The notification whose read flag, type, action type, button state and payload decide what a
     * click does.
     */
    public final FetchRequest item;

    public ActionClickListener10(NotificationListAdapter notificationListAdapter, NotificationViewHolder holder, int position, FetchRequest item, int mode) {
        this.mode = mode;
        this.fragment = notificationListAdapter;
        this.holder = holder;
        this.position = position;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        int mode = this.mode;
        NotificationListAdapter notificationListAdapter = this.fragment;
        switch (mode) {
            case 0: {
                NotificationActionListener listener = notificationListAdapter.selectionListener;
                if (listener != null) {
                    // The position is read from the holder at click time and passed to the
                    // observer together with the position this listener was bound with.
                    int adapterPosition = this.holder.getAdapterPosition();
                    CreatorApiClient instance = CreatorApiClient.instance;
                    CreatorApiClient.sendEvent(6018);
                    NotificationListFragment mFragment = listener.fragment;
                    FetchRequest item = this.item;
                    boolean read = item.read;
                    int actionInt = item.actionType;
                    // isReq is true when the item was still unread before this tap, and the
                    // observer receives it.
                    boolean isReq = !read;
                    // Unsupported notification types never reach the network: an alert with an
                    // update-app button is shown instead, and the button at index -1 gets a
                    // MarkAllReadClickListener in mode 0.
                    if (item.type == SessionRequest.UNKNOWN) {
                        Context mActivity = mFragment.activity;
                        if (mActivity == null) {
                            // If the fragment's activity was never set, throwUninitializedProperty
                            // reports the missing property by name and this branch stops there.
                            MediaUtils2.throwUninitializedProperty("mActivity");
                            throw null;
                        }
                        String string = mActivity.getString(R.string.notificationscreen_message_unsupported_notification_access);
                        Context mActivity_ = mFragment.activity;
                        if (mActivity_ == null) {
                            MediaUtils2.throwUninitializedProperty("mActivity");
                            throw null;
                        }
                        AlertDialogHolder alertDialog = ZCBaseUtil.showTwoButtonAlert(mActivity, "", string, mActivity_.getString(R.string.ui_label_update_app));
                        alertDialog.buttonAt(-1).setOnClickListener(new MarkAllReadClickListener(mFragment, alertDialog, 0));
                    } else if (!read || actionInt != 0) {
                        NotificationRfidViewModel vm = mFragment.viewModel;
                        if (vm == null) {
                            MediaUtils2.throwUninitializedProperty("viewModel");
                            throw null;
                        }
                        AsyncProperties params = new AsyncProperties(vm);
                        params.networkErrorLayoutId = R.id.networkerrorlayout;
                        params.progressBarLayoutId = R.id.relativelayout_progressbar;
                        // The request code, progress layout and network-error layout go with the
                        // request so the view model can show progress and errors in this screen.
                        params.requestCode = 999;
                        params.showProgress = true;
                        params.showNetworkError = true;
                        params.showToast = false;
                        // Only action type 1 keeps the default blocking UI and loading layout; any
                        // other type turns both off so the list stays usable while the request
                        // runs.
                        if (actionInt != 1) {
                            params.blockUi = false;
                            params.showLoadingLayout = false;
                        }
                        NotificationRfidViewModel vm_ = mFragment.viewModel;
                        if (vm_ == null) {
                            MediaUtils2.throwUninitializedProperty("viewModel");
                            throw null;
                        }
                        ResultChannel resp = new ResultChannel();
                        // The loader runs in the view model's scope and publishes into resp.
                        // ResourceObserver3 gets the tap state and both positions so it can update
                        // this row when the result arrives.
                        CoroutineLauncher.launch(ViewModelScope.of(vm_), null, null, new AsyncResourceLoader2(null, resp, vm_, item, params), 3);
                        resp.observe(mFragment, new ResourceObserver3(mFragment, isReq, adapterPosition, this.position, item, resp));
                    }
                }
                break;
            }
            default: {
                NotificationActionListener listener = notificationListAdapter.selectionListener;
                if (listener != null) {
                    NotificationViewHolder holder = this.holder;
                    int adapterPosition = holder.getAdapterPosition();
                    ThemeHolder theme = holder.theme;
                    holder.prepare();
                    NotificationListFragment mFragment = listener.fragment;
                    FetchRequest item = this.item;
                    // Only an unread item sends the button-action request; the file download
                    // further down is checked whatever the read state is.
                    if (!item.read) {
                        NotificationListAdapter adapter = (NotificationListAdapter) listener.adapterRef.value;
                        ResourceState buttonState = item.buttonState;
                        if (buttonState == null) {
                            buttonState = null;
                        }
                        // When the item's last button request succeeded, a spinner replaces the
                        // button (0 is VISIBLE, 8 is GONE). Whether a theme is set decides between
                        // the styled and the plain button.
                        if ((buttonState != null ? buttonState.status : null) == RequestStatus.SUCCESS) {
                            View progressBar = holder.buttonProgressBar;
                            if (progressBar == null) {
                                MediaUtils2.throwUninitializedProperty("buttonProgressBar");
                                throw null;
                            }
                            progressBar.setVisibility(0);
                            if (theme != null) {
                                holder.styledButton().setVisibility(8);
                            } else {
                                holder.plainButton().setVisibility(8);
                            }
                        }
                        NotificationRfidViewModel vm = mFragment.viewModel;
                        if (vm == null) {
                            MediaUtils2.throwUninitializedProperty("viewModel");
                            throw null;
                        }
                        AsyncProperties params = new AsyncProperties(vm);
                        params.blockUi = false;
                        params.showLoadingLayout = false;
                        params.showProgress = true;
                        params.showToast = false;
                        NotificationRfidViewModel vm_ = mFragment.viewModel;
                        if (vm_ == null) {
                            MediaUtils2.throwUninitializedProperty("viewModel");
                            throw null;
                        }
                        ResultChannel resp = new ResultChannel();
                        TaskScope scope = ViewModelScope.of(vm_);
                        CoroutineLauncher.launch(scope, null, null, new ButtonActionLoader(null, resp, vm_, item, params), 3);
                        // ButtonActionObserver gets the holder, the adapter and both positions so
                        // it can redraw this row from the result.
                        LiveDataExtensionKt.observeResult(resp, mFragment, new ButtonActionObserver(mFragment, holder, adapter, adapterPosition, item, this.position));
                    }
                    NotificationPayload payload = item.payload;
                    List list;
                    NotificationButton button;
                    // Only the first entry of the payload's "buttons" list is used; a missing
                    // payload or list leaves button null and skips the download.
                    if (payload != null && (list = (List) payload.data.get("buttons")) != null) {
                        button = (NotificationButton) list.get(0);
                    } else {
                        button = null;
                    }
                    // Buttons of type 1 download the attached file
                    if (button != null && button.type == 1) {
                        // The name is kept in a ValueRef so the deferred action posted below reads
                        // the same resolved value.
                        ValueRef fileName = new ValueRef(0);
                        ButtonAction action = button.action;
                        String url;
                        if (action != null) {
                            url = action.url;
                        } else {
                            url = null;
                        }
                        fileName.value = action != null ? action.fileName : null;
                        // A null or empty URL skips the whole download path.
                        if (url != null && url.length() != 0) {
                            Handler handler = new Handler(Looper.getMainLooper());
                            CharSequence currentName = (CharSequence) fileName.value;
                            // With no name from the action, the "filename" query parameter wins,
                            // then URLUtil.guessFileName. For example,
                            // ".../get?filename=report.pdf" gives "report.pdf", and
                            // ".../files/a.png" gives "a.png".
                            if (currentName == null || currentName.length() == 0) {
                                Uri uri = Uri.parse(url);
                                fileName.value = uri.getQueryParameter("filename") != null
                                        ? uri.getQueryParameter("filename") : URLUtil.guessFileName(url, null, null);
                            }
                            String resolvedName = (String) fileName.value;
                            if (resolvedName != null && resolvedName.length() > 0) {
                                // An item that was already read never passed through the spinner
                                // block above, so the button is swapped for the spinner here
                                // before the download starts.
                                if (item.read) {
                                    View progressBar = holder.buttonProgressBar;
                                    if (progressBar == null) {
                                        MediaUtils2.throwUninitializedProperty("buttonProgressBar");
                                        throw null;
                                    }
                                    progressBar.setVisibility(0);
                                    if (theme != null) {
                                        holder.styledButton().setVisibility(8);
                                    } else {
                                        holder.plainButton().setVisibility(8);
                                    }
                                }
                                FragmentActivity activity = mFragment.requireActivity();
                                String downloadName = (String) fileName.value;
                                boolean configEnabled = com.zoho.creator.ui.report.base.ReportBaseConfig.enabled;
                                // The download runs through AccessTokenFetchTask, which passes the
                                // activity, the fragment, the URL and the resolved name to
                                // AttachmentDownloadCallback.
                                AccessTokenFetchTask.execute(new AttachmentDownloadCallback(activity, mFragment, url, downloadName));
                                // The handler runs on the main looper, so DeferredAction (mode 11)
                                // runs on the UI thread 300 ms after the download is started, with
                                // the holder and the name.
                                handler.postDelayed(new DeferredAction(mFragment, fileName, holder, 11), 300L);
                            }
                        }
                    }
                }
                break;
            }
        }
    }
}
