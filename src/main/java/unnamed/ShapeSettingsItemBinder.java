/*
 * Handles a bound row in a stroke settings list by opening the popup that matches the row's id:
 * 2010 opens a color popup, 2011 a solid/dashed list and 2012 a width stepper, while any other id
 * does nothing. The popups' callbacks get the state holder, changeHandler and a stroke built by
 * Stroke.copyOf from the current stroke.
 */
package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.zoho.quartz.R;

import java.util.ArrayList;

public final class ShapeSettingsItemBinder implements ItemBindCallback {
   public final StylePopupHelper styleControls;
   public final ParcelableBase4 sourceState;
   public final OverlayElement changeHandler;
   public final ArrayList items;

   public ShapeSettingsItemBinder(ParcelableBase4 sourceState, ArrayList items, StylePopupHelper styleControls, OverlayElement changeHandler) {
      this.sourceState = sourceState;
      this.items = items;
      this.styleControls = styleControls;
      this.changeHandler = changeHandler;
   }

   @Override
   public final void onBindItem(Object item, RecyclerView.ViewHolder viewHolder, int position) {
      SettingsOption option = (SettingsOption)item;
      ParcelableBase4 sourceState = this.sourceState;
      Stroke stroke = Stroke.copyOf(sourceState.getStroke());
      ArrayList items = this.items;
      // The id is read from items at position, not from the item argument, so items must line up
      // with adapter positions.
      Object itemId = ((LabelItemBase)items.get(position)).id;
      boolean isColorItem = Equality.areEqual(itemId, 2010);
      StylePopupHelper styleControls = this.styleControls;
      if (isColorItem) {
         View itemView = viewHolder.itemView;
         int color = sourceState.getStroke().color;
         OverlayElement changeHandler = this.changeHandler;
         StrokeColorCallback colorCallback = new StrokeColorCallback(items, position, option, this.sourceState, this.styleControls, changeHandler, stroke, 0);
         StylePopupHelper.showColorPopup(styleControls, itemView, colorCallback);
      } else {
         boolean isStrokeTypeItem = Equality.areEqual(itemId, 2011);
         OverlayElement changeHandler = this.changeHandler;
         if (isStrokeTypeItem) {
            ArrayList strokeTypes = ListUtils4.arrayListOf(new String[]{styleControls.context.getString(R.string.qz_stroke_type_solid), styleControls.context.getString(R.string.qz_stroke_type_dashed)});
            // The current type's ordinal selects the list entry, so the two labels must stay in
            // the same order as the stroke type constants.
            int selectedType = sourceState.getStroke().type.ordinal();
            View itemView = viewHolder.itemView;
            StylePopupHelper.showListPopup(styleControls, itemView, strokeTypes, selectedType, new DispatchLambda3(sourceState, styleControls, changeHandler, stroke, 0));
         } else if (Equality.areEqual(itemId, 2012)) {
            MultiCaseLambda valueListener = new MultiCaseLambda(4, sourceState, changeHandler);
            StylePopupHelper popupHelper = this.styleControls;
            AddEditTopicAction doneListener = new AddEditTopicAction(popupHelper, changeHandler, sourceState, stroke, 1);
            View itemView = viewHolder.itemView;
            int width = sourceState.getStroke().width;
            Object selectedItem = items.get(position);
            String label = ((DrawableLabelItem)selectedItem).label;
            String suffix = styleControls.context.getString(R.string.qz_text_size_suffix);
            // The stepper gets the current stroke width, the values 1 and 6, the row's label read
            // as a DrawableLabelItem, the size suffix and two listeners. valueListener is built
            // from the state and changeHandler, and doneListener also receives the stroke.
            StylePopupHelper.showStepperPopup(popupHelper, itemView, width, 1, 6, label, suffix, valueListener, doneListener);
         }
      }

   }
}
