/*
 * Click handler that puts a form field back to its empty state. It shows one layout, hides
 * another, empties the text view, resets the field and dismisses the dialog. Both branches of the
 * mode switch run the same five steps, so the mode given to the constructor does not change what a
 * click does.
 */
package unnamed;

import android.view.View;
import android.widget.RelativeLayout;

import com.zoho.creator.ui.base.ZCCustomTextView;
import com.zoho.creator.ui.form.FormFieldView;

public final class ClearFormClickListener implements View.OnClickListener {
   public final RelativeLayout hiddenLayout;
   public final ZCCustomTextView textView;
   public final FormFieldView formView;
   public final AlertDialogHolder dialog;
   public final RelativeLayout visibleLayout;
   public final int mode;

   public ClearFormClickListener(RelativeLayout visibleLayout, RelativeLayout hiddenLayout, ZCCustomTextView textView, FormFieldView formView, AlertDialogHolder dialog, int mode) {
      this.mode = mode;
      this.visibleLayout = visibleLayout;
      this.hiddenLayout = hiddenLayout;
      this.textView = textView;
      this.formView = formView;
      this.dialog = dialog;
   }

   @Override
   public final void onClick(View view) {
      int mode = this.mode;
      AlertDialogHolder dialog = this.dialog;
      FormFieldView formView = this.formView;
      ZCCustomTextView textView = this.textView;
      RelativeLayout hiddenLayout = this.hiddenLayout;
      RelativeLayout visibleLayout = this.visibleLayout;
      switch(mode) {
      case 0:
         // Values 0 and 8 are View.VISIBLE and View.GONE, so the hidden layout takes no room once
         // the field is cleared.
         visibleLayout.setVisibility(0);
         hiddenLayout.setVisibility(8);
         textView.setText("");
         formView.resetField();
         dialog.dismiss();
         break;
      default:
         visibleLayout.setVisibility(0);
         hiddenLayout.setVisibility(8);
         textView.setText("");
         formView.resetField();
         dialog.dismiss();
      }

   }
}
