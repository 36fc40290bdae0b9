/*
 * Builds a popup list for a Report, with the title as row 0 and then one row per historical value
 * in order, each styled with the normal custom typeface. Clicks go to a MultiplexListener that is
 * given the callback and the historical values. The popup is returned wrapped as a Dismissable.
 * With no historical values, the popup holds only the title row.
 */
package unnamed;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.widget.PopupWindow;

import com.zoho.creator.ui.base.TypefaceManager;
import com.zoho.creator.ui.base.ZCCustomTextStyle;

import java.util.ArrayList;
import java.util.Iterator;

public final class TextPopupFactory implements PopupWindowFactory {
    public final Context context;

    public TextPopupFactory(Context context) {
        this.context = context;
    }

    @Override
    public final Dismissable create(Report fillInIcon,
                                              View anchor,
                                              long showDurationMillis,
                                              PopupWindow.OnDismissListener onDismissListener,
                                              ValueListener callback) {
        ArrayList valuesText = new ArrayList();
        valuesText.add(fillInIcon.title);
        ArrayList historicalValues = fillInIcon.getHistoricalValues();
        Iterator it = historicalValues.iterator();
        while (it.hasNext()) {
            valuesText.add(((TimestampedValue) it.next()).value);
        }

        ZCCustomTextStyle normal = ZCCustomTextStyle.NORMAL;

        // One span instance is attached to every row rather than creating a new span per row.
        CustomTypefaceSpan typefaceSpan = new CustomTypefaceSpan(normal.getName(),
            TypefaceManager.INSTANCE.getTypeface(this.context, normal), null);

        ListPopup popupWrapper = new ListPopup(this.context, anchor, 17);


        SpannableStringBuilder nameSpan = new SpannableStringBuilder(fillInIcon.title);

        // 33 is Spanned.SPAN_EXCLUSIVE_EXCLUSIVE, so text later inserted at either end of the span
        // is not styled.
        nameSpan.setSpan(typefaceSpan, 0, nameSpan.length(), 33);

        MenuModel popupContent = popupWrapper.menu;
        popupContent.add(0, 0, 0, nameSpan);


        int row = 1; // Start at row 1 because row 0 is the label
        for (Object timestamped : historicalValues) {
            SpannableStringBuilder valueSpan =
                new SpannableStringBuilder(((TimestampedValue) timestamped).value);
            valueSpan.setSpan(typefaceSpan, 0, valueSpan.length(), 33);
            // Every row uses item id 0, and rows differ only by the third argument, their position
            // after the title.
            popupContent.add(0, 0, row, valueSpan);
            row++;
        }

        // Rows 1 to n were built from this same list, so row k matches entry k-1.
        popupWrapper.itemClickListener = new MultiplexListener(9, callback, historicalValues);
        return new WrapperAdapter(popupWrapper);
    }
}
