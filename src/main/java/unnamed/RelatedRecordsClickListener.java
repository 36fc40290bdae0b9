/*
 * Click listener for the related-records list screen: mode 0 loads more records when the device is
 * online and shows a no-network toast otherwise; any other mode acts like the back button.
 */
package unnamed;

import android.view.View;

import com.zoho.creator.ui.base.ZCBaseUtil;
import com.zoho.creator.ui.base.ZCToast;
import com.zoho.creator.ui.report.base.R;
import com.zoho.creator.ui.report.base.detailview.relatedrecords.RelatedRecordsListActivity;

public final class RelatedRecordsClickListener implements View.OnClickListener {
    /**
     * 0 selects load-more, and every other value selects back navigation.
     */
    public final int mode;
    public final RelatedRecordsListActivity activity;

    public RelatedRecordsClickListener(RelatedRecordsListActivity relatedRecordsListActivity, int mode) {
        this.mode = mode;
        this.activity = relatedRecordsListActivity;
    }

    @Override
    public final void onClick(View view) {
        int mode = this.mode;
        RelatedRecordsListActivity relatedRecordsListActivity = this.activity;
        switch (mode) {
            case 0: {
                int defaultValue = RelatedRecordsListActivity.DEFAULT_VALUE;
                // The online check comes first, so nothing is requested offline and the user sees
                // a toast with the no-network string (duration 0, the short length).
                if (ZCBaseUtil.isOnlineMode(relatedRecordsListActivity)) {
                    // loadMore runs only once the recycler view has been set up; otherwise
                    // throwUninitializedProperty reports the missing property.
                    if (relatedRecordsListActivity.recyclerView == null) {
                        MediaUtils2.throwUninitializedProperty("mRecyclerView");
                        throw null;
                    } else {
                        relatedRecordsListActivity.loadMore();
                    }
                } else {
                    String message = relatedRecordsListActivity.getResources().getString(R.string.commonerror_nonetwork);
                    ZCToast.makeTextWithSequence(relatedRecordsListActivity, message, 0).show();
                }
                break;
            }
            default: {
                int defaultValue = RelatedRecordsListActivity.DEFAULT_VALUE;
                // Goes through onBackPressed, so the activity's own back handling runs.
                relatedRecordsListActivity.onBackPressed();
                break;
            }
        }
    }
}
