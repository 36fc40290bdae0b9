/*
 * Handles two callbacks for a feedback screen, both working through the fragment's view model and
 * activity. onResult takes a list of picked content Uris and adds the new ones to the view model's
 * attachment list. It keeps a cap of five attachments and a 10 MiB size limit per file, and shows
 * a toast when either limit drops files. onMenuItemClick uses menuMode to choose what a menu click
 * sets: an urgency level in mode 1, or an issue id and group flag in any other mode. If the
 * fragment's viewModel or activity is not set yet, the call that needs it ends in an exception.
 */
package unnamed;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.view.MenuItem;
import android.widget.Toast;

import com.zoho.creator.app.R;

import java.util.ArrayList;
import java.util.List;

public final class AttachmentMenuListener implements ResultCallback3, MenuItemClickListener {
    /**
     * 1 makes menu clicks choose an urgency; any other value makes them choose an issue.
     */
    public final int menuMode;
    public final FeedbackFragment fragment;

    public AttachmentMenuListener(FeedbackFragment fragment, int i) {
        this.menuMode = i;
        this.fragment = fragment;
    }

    @Override
    public void onResult(Object obj) {
        List list = (List) obj;
        // A null result list fails here with an exception.
        list.getClass();
        FeedbackFragment fragment = this.fragment;
        ReportViewModel3 reportViewModel3 = fragment.viewModel;
        if (reportViewModel3 == null) {
            MediaUtils2.throwUninitializedProperty("viewModel");
            throw null;
        }
        ArrayList arrayList = (ArrayList) reportViewModel3.attachments.getValue();
        ArrayList arrayList2 = new ArrayList();
        // Free slots out of a cap of 5: with 3 attachments already held, at most 2 new Uris are
        // taken; with no list yet, up to 5.
        int maxAttachmentCount = arrayList == null ? 5 : 5 - arrayList.size();
        boolean zHasFileSizeError = false;
        for (Uri uri : (List<Uri>) list) {
            // Once the free slots are filled, a count-limit toast is shown and the remaining Uris
            // are dropped. The size flag is cleared here, so no size toast follows.
            if (arrayList2.size() >= maxAttachmentCount) {
                Context context = fragment.activity;
                if (context == null) {
                    MediaUtils2.throwUninitializedProperty("mActivity");
                    throw null;
                }
                Toast.makeText(context, context.getString(R.string.feedback_label_attachments_filecounterror, 5), 0).show();
                zHasFileSizeError = false;
                break;
            }
            // Uris that are already attached are skipped and use up no slot.
            if (arrayList != null && arrayList.contains(uri)) {
                continue;
            }
            Context context2 = fragment.activity;
            if (context2 == null) {
                MediaUtils2.throwUninitializedProperty("mActivity");
                throw null;
            }
            // File size comes from the content provider's _size column. A null cursor, an empty
            // cursor or a missing column leaves the Uri out without any toast.
            Cursor cursorQuery = context2.getContentResolver().query(uri, null, null, null, null);
            if (cursorQuery != null) {
                try {
                    if (cursorQuery.moveToFirst()) {
                        int res = cursorQuery.getColumnIndex("_size");
                        if (res >= 0) {
                            // 10485760 bytes is 10 MiB, matching the 10 passed to the size toast.
                            // Larger files are dropped and flagged; all others are accepted.
                            if (cursorQuery.getLong(res) > 10485760) {
                                zHasFileSizeError = true;
                            } else {
                                arrayList2.add(uri);
                            }
                        }
                    }
                } catch (Throwable th) {
                    // On any failure the cursor is closed through closeFinally and the error is
                    // rethrown.
                    try {
                        throw th;
                    } finally {
                        ButtonContent.closeFinally(cursorQuery, th);
                    }
                }
                cursorQuery.close();
            }
        }
        if (zHasFileSizeError) {
            Context context3 = fragment.activity;
            if (context3 == null) {
                MediaUtils2.throwUninitializedProperty("mActivity");
                throw null;
            }
            Toast.makeText(context3, context3.getString(R.string.feedback_label_attachments_filesizeerror, 10), 0).show();
        }
        ReportViewModel3 reportViewModel32 = fragment.viewModel;
        if (reportViewModel32 == null) {
            MediaUtils2.throwUninitializedProperty("viewModel");
            throw null;
        }
        ResultChannel resultChannel = reportViewModel32.attachments;
        // Accepted Uris are appended to the list the channel already holds, and that list is set
        // again so observers see the change. If the channel holds no list, nothing is added.
        if (!arrayList2.isEmpty()) {
            ArrayList arrayList3 = (ArrayList) resultChannel.getValue();
            if (arrayList3 != null) {
                arrayList3.addAll(arrayList2);
                resultChannel.setValue(arrayList3);
            }
        }
    }

    @Override
    public boolean onMenuItemClick(MenuItem menuItem) {
        // In mode 1 the item's order 0 to 3 maps to NONE, JUST_FYI, NOTHING_URGENT and EMERGENCY.
        // Any other order returns false, so the click is reported as unhandled.
        switch (this.menuMode) {
            case 1:
                int order = menuItem.getOrder();
                if (order == 0) {
                    ReportViewModel3 reportViewModel32 = this.fragment.viewModel;
                    if (reportViewModel32 != null) {
                        reportViewModel32.user.setValue(Urgency.NONE);
                        return true;
                    }
                    MediaUtils2.throwUninitializedProperty("viewModel");
                    throw null;
                }
                if (order == 1) {
                    ReportViewModel3 reportViewModel33 = this.fragment.viewModel;
                    if (reportViewModel33 != null) {
                        reportViewModel33.user.setValue(Urgency.JUST_FYI);
                        return true;
                    }
                    MediaUtils2.throwUninitializedProperty("viewModel");
                    throw null;
                }
                if (order == 2) {
                    ReportViewModel3 reportViewModel34 = this.fragment.viewModel;
                    if (reportViewModel34 != null) {
                        reportViewModel34.user.setValue(Urgency.NOTHING_URGENT);
                        return true;
                    }
                    MediaUtils2.throwUninitializedProperty("viewModel");
                    throw null;
                }
                if (order != 3) {
                    return false;
                }
                ReportViewModel3 reportViewModel35 = this.fragment.viewModel;
                if (reportViewModel35 != null) {
                    reportViewModel35.user.setValue(Urgency.EMERGENCY);
                    return true;
                }
                MediaUtils2.throwUninitializedProperty("viewModel");
                throw null;
            default:
                // The item's title becomes the issue id, and firstGroupSelected records whether
                // the item sits in group 0.
                ReportViewModel3 reportViewModel3 = this.fragment.viewModel;
                if (reportViewModel3 != null) {
                    boolean z = menuItem.getGroupId() == 0;
                    String string = String.valueOf(menuItem.getTitle());
                    reportViewModel3.firstGroupSelected = z;
                    reportViewModel3.setIssueId(string);
                    return true;
                }
                MediaUtils2.throwUninitializedProperty("viewModel");
                throw null;
        }
    }
}
