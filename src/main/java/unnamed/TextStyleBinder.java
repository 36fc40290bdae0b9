/*
 * Binds the toolbar rows of a text style editor. On each bind it captures the current text state,
 * converts that state's style through MapSize.from, and opens a StylePickerHelper picker anchored
 * at the row's view. Each picker receives callbacks built from that state, the listener and the
 * captured style. Positions above 3 open nothing.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import com.zoho.quartz.R;

import java.util.ArrayList;

/*
 * Opens the picker matching the bound position: 0 item list, 1 text size, 2 font style, 3 opacity.
 */
public final class TextStyleBinder implements ItemBinder {
    public final ParcelableRequest styleState;
    public final StylePickerHelper pickerHelper;
    public final ArrayList items;
    public final OverlayElement listener;

    public TextStyleBinder(ParcelableRequest styleState, StylePickerHelper pickerHelper, ArrayList items, OverlayElement listener) {
        this.styleState = styleState;
        this.pickerHelper = pickerHelper;
        this.items = items;
        this.listener = listener;
    }

    @Override
    public final void bind(Object item, androidx.recyclerview.widget.i holder, int position) {
        ToolbarItem toolbarItem = (ToolbarItem) item;
        ParcelableRequest textState = this.styleState;
        // The style snapshot is taken before any picker opens, and every callback receives this
        // same object.
        MapSize currentStyle = MapSize.from(textState.style);
        StylePickerHelper pickerHelper = this.pickerHelper;

        // The position alone picks the picker; the cast item is passed only to the item-list
        // callback in case 0.
        switch (position) {
            case 0:
                View root0 = holder.itemView;
                int index = textState.style.color;
                OverlayElement listener = this.listener;
                ArrayList items = this.items;
                StylePickerHelper pickerCore = this.pickerHelper;
                // The selection callback for the item list also receives the items list and the
                // toolbar item, besides the shared state.
                StylePickerHelper.showItemPicker(pickerHelper, root0, new OptionSelectionCallback(items, position, toolbarItem, textState, pickerCore, listener, currentStyle, 1));
                break;
            case 1:
                // Text size and opacity share PercentToByteSetter and DispatchLambda3, and the
                // last argument tells them apart: 0 here, 1 in case 3.
                PercentToByteSetter textSizeSetter = new PercentToByteSetter(textState, this.listener, 0);
                StylePickerHelper pickerHelper1 = this.pickerHelper;
                OverlayElement listener1 = this.listener;
                DispatchLambda3 callbacks = new DispatchLambda3(pickerHelper1, listener1, textState, currentStyle, 0);
                View root1 = holder.itemView;
                int textSize = textState.style.textSize;
                Context context = pickerHelper.context;
                String label = context.getString(R.string.qz_label_text_size);
                String unit = pickerHelper.context.getString(R.string.qz_text_size_suffix);
                // The value picker runs from 12 to 40, starts at the stored text size, and shows
                // the text-size label and unit suffix.
                StylePickerHelper.showValuePicker(pickerHelper, root1, textSize, 12, 40, label, unit, textSizeSetter, callbacks);
                break;
            case 2:
                Context context0 = pickerHelper.context;
                // The current fontStyle ordinal is used as the selected index, so ordinal 1
                // preselects the second label, bold.
                String[] styleItemsRaw = new String[4];
                styleItemsRaw[0] = context0.getString(R.string.qz_font_style_regular);
                styleItemsRaw[1] = context0.getString(R.string.qz_font_style_bold);
                styleItemsRaw[2] = context0.getString(R.string.qz_font_style_italic);
                styleItemsRaw[3] = context0.getString(R.string.qz_font_style_bold_italic);
                ArrayList styleItems = ListUtils4.toArrayList(styleItemsRaw);
                int currentIndex = textState.style.fontStyle.ordinal();
                View root2 = holder.itemView;
                StylePickerHelper.showOptionPicker(pickerHelper, root2, styleItems, currentIndex, new FontStyleCallback(textState, pickerHelper, this.listener, currentStyle, 1));
                break;
            case 3:
                PercentToByteSetter opacitySetter = new PercentToByteSetter(textState, this.listener, 1);
                StylePickerHelper pickerHelper2 = this.pickerHelper;
                OverlayElement listener2 = this.listener;
                DispatchLambda3 opacityCallback = new DispatchLambda3(pickerHelper2, listener2, textState, currentStyle, 1);
                View root3 = holder.itemView;
                // Alpha is stored as 0..255 and shown as a percentage.
                int opacityPercent = (int) ((currentStyle.alpha * 100) / 255f);
                String opacityLabel = pickerHelper.context.getString(R.string.qz_label_opacity);
                // For example, an alpha of 128 gives 12800 / 255 = 50.19, which is truncated to
                // 50; the picker runs from 0 to 100 with a % suffix.
                StylePickerHelper.showValuePicker(pickerHelper, root3, opacityPercent, 0, 100, opacityLabel, "%", opacitySetter, opacityCallback);
                break;
        }
    }
}
