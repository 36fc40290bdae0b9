/*
 * Handles a long press in one of two ways, chosen by kind. With kind 0, receiver is a
 * RichTextEditor and payload is LongClickOptions. Any other kind treats them as a
 * ListReportAdapter and a RecordInfo.
 */
package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.zoho.creator.ui.report.base.ReportActions;
import com.zoho.creator.ui.report.listreport.ListReportAdapter;

public final class ItemLongClickListener implements View.OnLongClickListener {
   public final int kind;
   public final Object receiver;
   public final Object payload;

   public ItemLongClickListener(int kind, Object receiver, Object payload) {
      this.kind = kind;
      this.receiver = receiver;
      this.payload = payload;
   }

   @Override
   public final boolean onLongClick(View view) {
      int kind = this.kind;
      boolean handled = false;
      Object payload = this.payload;
      Object receiver = this.receiver;
      switch(kind) {
      case 0:
         RichTextEditor editor = (RichTextEditor) receiver;
         c27 callback = ((LongClickOptions) payload).onLongClick;
         TextDocumentSettings settings = editor.config;
         // With both flags set, a null callback leaves handled false. Otherwise a null callback
         // gives true.
         if(settings.showsBorder && settings.showsHeader) {
            if(callback != null) {
               handled = (Boolean) callback.invoke(editor);
            }
         } else {
            // Without both flags a missing callback still consumes the long click
            handled = callback != null ? ((Boolean) callback.invoke(editor)).booleanValue() : true;
         }

         return handled;
      default:
         ListReportAdapter adapter = (ListReportAdapter) receiver;
         TaskQueue selectionRule = adapter.selectionRule;
         RecordInfo record = (RecordInfo) payload;
         RecyclerView recyclerView = adapter.recyclerView;
         // No action runs while the recycler's layout is suppressed or the adapter is in selection
         // mode, but the press is still consumed.
         if((recyclerView == null || !recyclerView.isLayoutSuppressed()) && !adapter.selectionMode) {
            RecordAction actions = record.actions;
            // A null action, DO_NOTHING, or an empty item list does nothing.
            if(actions != null && actions.actionType != RecordActionType.DO_NOTHING && !actions.items.isEmpty()) {
               if(actions.actionType == RecordActionType.SHOW_HEADER_OR_PERFORM_ACTION) {
                  // Only the first item is dispatched, cast to FormRecord.
                  selectionRule.dispatch((FormRecord) actions.items.get(0), record, null);
               } else {
                  ReportActions.handleAction(adapter.context, adapter.reportSettings, selectionRule, actions, record);
               }
            }
         }

         // This branch consumes every long press, whether or not an action ran.
         return true;
      }
   }
}
