/*
 * Renders a field's items as table rows inside a popup's container, reusing row views left from
 * earlier renders. Each item needs a table layout followed by a divider; these are found by id and
 * created when missing, then bound using the first header. Unless the options are clickable, at
 * most five rows are shown and a footer opens the rest. Leftover views are hidden, and an empty
 * view appears when the list has no items.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.zoho.creator.ui.report.base.R;

import java.util.ArrayList;

public final class DataBlockTableRenderer extends OfflineComponentsRenderer {
   public final ActivityFragmentHolder model;
   public final TableComponentFactory emptyViewHolder;
   public final ViewFlags options;

   public DataBlockTableRenderer(Context context, ActivityFragmentHolder model, TableComponentFactory emptyViewHolder, ViewFlags options, ValueFactory2 valueFactory) {
      super(context, model, emptyViewHolder, options, valueFactory);
      this.model = model;
      this.emptyViewHolder = emptyViewHolder;
      this.options = options;
   }

   /**
    * Returns the index of the first child at or after start whose id is the table layout id, or
    * -1. Callers rely on the divider being the very next child.
    */
   public static int findTableIndex(LinearLayout layout, int start) {
      int childCount = layout.getChildCount();
      for (; start < childCount; start++) {
         if (layout.getChildAt(start).getId() == R.id.datablock_table_layout) {
            return start;
         }
      }

      return -1;
   }

   @Override
   public final void addComponentViews(PopupViewHolder viewHolder, FieldInfo componentView, FieldTextRenderer component, FormQuery field) {
      LinearLayout container = viewHolder.container;
      XmlElementInfo header = viewHolder.header;
      ArrayList list = field.fieldInfos;
      XmlElementInfo firstHeader = (XmlElementInfo) CollectionHelpers.getOrNull(0, field.headerList);
      // Nothing is rendered when the field has no first header.
      if (firstHeader != null) {
         int size = list.size();
         int index = 0;
         int childIndex = -1;
         TableComponentFactory factory;

         while (true) {
            factory = this.emptyViewHolder;
            if (index >= size) {
               // When every item fits, a footer from an earlier render is hidden.
               if (viewHolder.hintText != null) {
                  viewHolder.hintText.setVisibility(8);
               }
               break;
            }

            childIndex++;
            int tableIndex = findTableIndex(container, childIndex);
            // A missing row is appended together with its divider, then searched for again from
            // the same index.
            if (tableIndex == -1) {
               container.addView(factory.rowFactory.createRow(component));
               container.addView(factory.createDivider());
               tableIndex = findTableIndex(container, childIndex);
            }

            View childAt = container.getChildAt(tableIndex);
            LinearLayout layout = (LinearLayout) childAt;
            layout.setVisibility(0);
            // The divider after the last row stays hidden.
            container.getChildAt(tableIndex + 1).setVisibility(list.size() - 1 != index ? 0 : 8);
            Object item = list.get(index);
            bindItemView(layout, field, (FieldInfo) item, component, firstHeader);
            // The loop continues when rows are clickable, when this is the last item, or when the
            // index is not 4. For example, 8 non-clickable items show rows 0 to 4 and then stop to
            // show the footer.
            if (this.options.clickable || list.size() - 1 <= index || index != 4) {
               index++;
               childIndex = tableIndex;
               continue;
            }

            // Only five rows are shown; a footer opens the rest.
            if (viewHolder.hintText == null) {
               // The footer is created once and kept on the view holder for reuse.
               container.addView(viewHolder.hintText = factory.createFooter());
            }

            View footer = viewHolder.hintText;
            if (footer != null) {
               footer.setVisibility(0);
               footer.setOnClickListener(new ClickActionListener4(this, componentView, header, field, 10));
            }

            childIndex = tableIndex;
            break;
         }

         // Every child from the next table row onward is hidden, which clears rows left over from
         // an earlier, longer list.
         childIndex++;
         int tableIndex = findTableIndex(container, childIndex);
         if (tableIndex != -1) {
            int childCount = container.getChildCount();
            for (; tableIndex < childCount; tableIndex++) {
               container.getChildAt(tableIndex).setVisibility(8);
            }
         }

         // The empty view is created only the first time the list is empty; after that it is just
         // shown or hidden.
         if (list.isEmpty() && viewHolder.subtitleText == null) {
            container.addView(viewHolder.subtitleText = factory.createEmptyView());
         }

         View emptyView = viewHolder.subtitleText;
         if (emptyView != null) {
            emptyView.setVisibility(list.isEmpty() ? 0 : 8);
         }
      }
   }
}
