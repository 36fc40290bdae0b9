/*
 * Handles taps on a subform record row. It reads the RecordViewHolder's recordListener, whose
 * activity and field drive the action. The edit path clears the record's selected flag and
 * launches FormActivity for that row's index. The delete path shows a confirmation dialog whose
 * button hands the row to DispatchingClickListener. When recordListener is null, a tap of either
 * kind does nothing.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.zoho.creator.ui.base.ZCBaseUtil;
import com.zoho.creator.ui.base.ZCBaseUtilKt;
import com.zoho.creator.ui.base.alertdialog.AlertDialogUtil;
import com.zoho.creator.ui.form.FormActivity;
import com.zoho.creator.ui.form.R;
import com.zoho.creator.ui.form.subform.SUBFormRecordListingActivity;

import java.util.ArrayList;

// kind 0 opens the subform record for editing, any other kind asks to delete it.
public final class SubFormRowClickListener implements View.OnClickListener {
   public final int kind;
   public final RecordViewHolder holder;

   public SubFormRowClickListener(RecordViewHolder holder, int kind) {
      this.kind = kind;
      this.holder = holder;
   }

   @Override
   public void onClick(View view) {
      int kind = this.kind;
      RecordViewHolder holder = this.holder;
      switch (kind) {
         case 0:
            ListenerHolder2 listener = holder.recordListener;
            if (listener != null) {
               int position = holder.getAdapterPosition();
               // RecyclerView reports -1 when the holder has no adapter position, so there is no
               // record index to open.
               if (position == -1) {
                  return;
               }
               SUBFormRecordListingActivity activity = listener.activity;
               ResourceHolder2 viewModel = activity.viewModel;
               if (viewModel == null) {
                  MediaUtils2.throwUninitializedProperty("viewModel");
                  return;
               }

               ArrayList records = viewModel.records;
               // When records is null, the selected flag is left alone, but the form still opens.
               if (records != null) {
                  KeyedValueList record = (KeyedValueList)records.get(position);
                  if (record.selected) {
                     record.selected = false;
                  }
               }

               Intent intent = new Intent(activity, FormActivity.class);
               // These extras mark the launch as an edit of an existing subform entry at
               // subformRecordIndex. zc_SaveImage copies the listing activity's own intent flag
               // and defaults to false.
               intent.putExtra("isSubFormEntry", true);
               intent.putExtra("isSubFormEditEntry", true);
               intent.putExtra("subformRecordIndex", position);
               intent.putExtra("zc_SaveImage", activity.getIntent().getBooleanExtra("zc_SaveImage", false));
               ZCBaseUtilKt util = ZCBaseUtilKt.INSTANCE;
               intent.putExtra("ZC_SCREEN_TRACKING_ID", ZCBaseUtilKt.getScreenTrackingId(activity, null));
               activity.putCommonExtras(intent);
               // The result comes back to the listing activity under request code 4.
               activity.startActivityForResult(intent, 4);
            }

            return;
         default:
            ListenerHolder2 deleteListener = holder.recordListener;
            if (deleteListener != null) {
               // This position is read without the -1 check used by the edit path and goes
               // straight into the dialog's click listener.
               int position = holder.getAdapterPosition();
               SUBFormRecordListingActivity activity = deleteListener.activity;
               FormField field = deleteListener.field;
               int defaultValue = SUBFormRecordListingActivity.DEFAULT_VALUE;
               AlertDialogHolder dialog = ZCBaseUtil.showTwoButtonAlert(activity, "", activity.getResources().getString(R.string.form_subform_deleteconformation), activity.getResources().getString(R.string.ui_label_delete));
               dialog.setCanceledOnTouchOutside(false);
               // Button -1 gets a DispatchingClickListener holding the field, row position,
               // activity and dialog. Because touching outside cannot cancel the dialog, it closes
               // only through its buttons.
               AlertDialogUtil.findButton(dialog, -1).setOnClickListener(new DispatchingClickListener(field, position, activity, dialog));
            }

            return;
      }
   }
}
