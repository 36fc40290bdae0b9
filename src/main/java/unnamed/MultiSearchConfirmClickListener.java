/*
 * Confirms a value typed into a multi-search dialog and writes it into the owner fragment's
 * current condition. When editing, a changed text that matches an existing value shows an
 * already-added error, shakes the input and keeps the dialog open. Otherwise, a new value goes
 * straight to updateValue as text. An edit instead replaces, removes or appends within the
 * condition's values list and hands the whole list back. The dialog is dismissed only after an
 * update.
 */
package unnamed;

import android.text.Editable;
import android.view.View;

import com.zoho.creator.ui.base.MultiSearchInputEditText;
import com.zoho.creator.ui.base.ZCCustomTextView;
import com.zoho.creator.ui.report.base.R;

import java.util.List;

public final class MultiSearchConfirmClickListener implements View.OnClickListener {
   public final String originalValue;
   public final SearchConditionFragment owner;
   public final ZCCustomTextView errorView;
   public final boolean notifyFlag;
   public final CustomAlertDialog dialog;
   public final MultiSearchInputEditText searchInput;
   public final boolean isEditing;

   public MultiSearchConfirmClickListener(MultiSearchInputEditText searchInput, boolean isEditing, String originalValue, SearchConditionFragment owner, ZCCustomTextView errorView, boolean notifyFlag, CustomAlertDialog dialog) {
      this.searchInput = searchInput;
      this.isEditing = isEditing;
      this.originalValue = originalValue;
      this.owner = owner;
      this.errorView = errorView;
      this.notifyFlag = notifyFlag;
      this.dialog = dialog;
   }

   @Override
   public final void onClick(View view) {
      Editable editable = this.searchInput.getText();
      // The duplicate check runs only when editing and the text differs from originalValue. For
      // example, editing "a" to "b" while the values hold "b" is rejected, but leaving "a"
      // unchanged passes.
      if (!this.isEditing || this.originalValue != null && this.originalValue.equals(editable.toString())) {
         // no duplicate check needed, falls through to the update below
      } else {
         String text = editable.toString();
         List values = this.owner.getCondition().values;
         if (values != null) {
            int i = 0;

            // Stops at the first matching value and returns before any update, so the condition is
            // left untouched.
            for (int size = values.size(); i < size; ++i) {
               Object o = values.get(i);
               if (MediaUtils2.areEqual(o, text)) {
                  String str = this.owner.getString(R.string.multisearch_alreadyadded);
                  this.errorView.setText((CharSequence)str);
                  this.owner.shakeValueInput(this.searchInput, this.errorView);
                  this.searchInput.setIsErrorDisplayed(true);
                  return;
               }
            }
         }
      }

      // A new value is passed as the text argument with a null list.
      if (!this.isEditing) {
         SearchConditionFragment ownerRef = this.owner;
         ownerRef.updateValue(editable.toString(), (List)null, this.notifyFlag);
      } else {
         // If there is a non-empty original value, clearing the text deletes the first matching
         // entry, and any other text replaces every matching entry. With no original value,
         // non-empty text is appended and empty text adds nothing.
         if (this.originalValue != null && this.originalValue.length() > 0) {
            if (editable.toString().length() == 0) {
               List values = this.owner.getCondition().values;
               int index = 0;
               int len = values.size();

               for (int j = index; j < len; ++j) {
                  Object obj = values.get(j);
                  if (MediaUtils2.areEqual(obj, this.originalValue)) {
                     // The break is required: removal shifts later elements while len stays
                     // cached, so continuing the loop would skip an element or index past the end
                     // of the list.
                     values.remove(j);
                     break;
                  }
               }
            } else {
               String text = editable.toString();
               List values = this.owner.getCondition().values;
               int len = values.size();

               for (int j = 0; j < len; ++j) {
                  Object obj = values.get(j);
                  if (MediaUtils2.areEqual(obj, this.originalValue)) {
                     // set keeps the list size, so the loop goes on and replaces every match. For
                     // example, ["a","b","a"] edited from "a" to "c" becomes ["c","b","c"].
                     values.set(j, text);
                  }
               }
            }
         } else if (editable.toString().length() > 0) {
            this.owner.getCondition().values.add(editable.toString());
         }

         SearchConditionFragment ownerRef = this.owner;
         // Passes null text together with the changed list, so the owner receives the list as the
         // new values.
         ownerRef.updateValue((String)null, this.owner.getCondition().values, this.notifyFlag);
      }

      // Reached only when no duplicate stopped the click earlier.
      this.dialog.dismiss();
   }
}
