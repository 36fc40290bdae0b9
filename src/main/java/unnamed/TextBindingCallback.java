/*
 * Shows each incoming value's text in a text view, falling back to the report's default text when
 * the value is null, and then passes the same value on to the next listener. Both kind branches
 * behave the same.
 */
package unnamed;

import com.zoho.creator.ui.base.ZCCustomTextView;

public final class TextBindingCallback implements ValueListener {
   public final ZCCustomTextView textView;
   public final Report source;
   public final ValueListener next;
   public final int kind;

   public TextBindingCallback(ZCCustomTextView textView, Report source, ValueListener next, int kind) {
      this.kind = kind;
      this.textView = textView;
      this.source = source;
      this.next = next;
   }

   @Override
   public final void onEvent(TimestampedValue value) {
      switch(kind) {
         case 0:
            textView.setText(value != null ? value.value : source.defaultText);
            next.onEvent(value);
            return;
         default:
            textView.setText(value != null ? value.value : source.defaultText);
            next.onEvent(value);
            return;
      }
   }
}
