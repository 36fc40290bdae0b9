/*
 * Handles an image-load result by copying its bitmap and descriptive fields into an editable
 * record. It then publishes the bitmap and a derived source name to two observable state holders
 * and asks the form to run the field's execution again. The form, record, both holders and field
 * are captured at construction and shared by every call to invoke. kind only selects a switch
 * branch, and both branches perform the same steps.
 */
package unnamed;

import android.graphics.Bitmap;

import com.zoho.creator.ui.form.FormFragment;

public final class BitmapLoadCallback implements UnaryFunction {
   /**
    * Selects the branch in invoke; 0 takes the first case and any other value takes the default
    * case.
    */
   public final int kind;
   public final FormFragment formPresenter;
   public final EditableMessageState imageRecord;
   public final MutableState bitmapHolder;
   public final MutableState uriHolder;
   public final FormField fieldState;

   public BitmapLoadCallback(FormFragment formPresenter, EditableMessageState imageRecord, MutableState bitmapHolder, MutableState uriHolder, FormField fieldState, int kind) {
      this.kind = kind;
      this.formPresenter = formPresenter;
      this.imageRecord = imageRecord;
      this.bitmapHolder = bitmapHolder;
      this.uriHolder = uriHolder;
      this.fieldState = fieldState;
   }

   @Override
   public final Object invoke(Object input) {
      int kind = this.kind;
      UnitValue unit = UnitValue.INSTANCE;
      String empty = "";
      FormField field = this.fieldState;
      MutableState uriHolder = this.uriHolder;
      MutableState bitmapHolder = this.bitmapHolder;
      EditableMessageState record = this.imageRecord;
      FormFragment form = this.formPresenter;
      // The input must be an ImageResult2; any other type throws ClassCastException here.
      ImageResult2 result = (ImageResult2)input;
      switch (kind) {
         case 0:
            {
               result.getClass();
               // Only status 100 is handled; any other status returns Unit and changes nothing.
               // The form's loading state is set before the bitmap null check, so a status-100
               // result without a bitmap still changes that state but leaves the record and
               // holders untouched.
               if (result.status == 100) {
                  form.setLoadingState(true);
                  Bitmap bitmap = result.bitmap;
                  if (bitmap != null) {
                     record.loading = true;
                     record.setPayload(bitmap);
                     record.setLabel(result.label);
                     record.setRenderer(result.renderer);
                     record.setFooter(result.footer);
                     String label = record.getLabel();
                     // The source is derived from the label with substringAfterLast on '/',
                     // passing the label itself as the fallback; an empty label gives the empty
                     // string without calling the helper.
                     record.setSource(label.length() > 0 ? StringHelpers.substringAfterLast('/', label, label) : empty);
                     bitmapHolder.setValue(bitmap);
                     uriHolder.setValue(record.getSource());
                     // Runs only after the record and both holders are updated, so the field
                     // execution sees the new image.
                     form.runFieldExecution(field, record, false);
                  }
               }
               return unit;
            }
         default:
            {
               result.getClass();
               if (result.status == 100) {
                  form.setLoadingState(true);
                  Bitmap bitmap = result.bitmap;
                  if (bitmap != null) {
                     record.loading = true;
                     record.setPayload(bitmap);
                     record.setLabel(result.label);
                     record.setRenderer(result.renderer);
                     record.setFooter(result.footer);
                     String label = record.getLabel();
                     record.setSource(label.length() > 0 ? StringHelpers.substringAfterLast('/', label, label) : empty);
                     bitmapHolder.setValue(bitmap);
                     uriHolder.setValue(record.getSource());
                     form.runFieldExecution(field, record, false);
                  }
               }
               return unit;
            }
      }
   }
}
