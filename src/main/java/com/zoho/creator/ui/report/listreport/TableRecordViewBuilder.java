/*
 * Builds the views for a table-style list report: one horizontal row per record, plus an optional
 * summary row, with one cell per entry in the shared items list. createRecordView walks the items
 * in order. For each ActionInfo or FormField3 it adds an action button, an aggregate block or an
 * empty field placeholder, sized from the matching columnWidth entry. Cells are tagged with the
 * field key, with "zcAggregateData_" plus the key, or with the action itself, so each can be
 * matched to its column. setAggregateText and setRowBackground then set the text and the row
 * colour on views that already exist.
 */
package com.zoho.creator.ui.report.listreport;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import com.zoho.creator.ui.base.ShowMoreTextView;
import com.zoho.creator.ui.base.ZCBaseUtil;
import com.zoho.creator.ui.base.ZCBaseUtilKt;
import com.zoho.creator.ui.base.ZCCustomTextStyle;
import com.zoho.creator.ui.base.ZCCustomTextView;
import com.zoho.creator.ui.base.theme.ContextExtensionsKt;
import com.zoho.creator.ui.report.base.EZSummaryTruncatedTextHolder;
import com.zoho.creator.ui.report.base.ModelViewHolder;
import com.zoho.creator.ui.report.base.ReportActions;
import com.zoho.creator.ui.report.base.ReportUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import unnamed.ActionInfo;
import unnamed.CalendarDataGuard;
import unnamed.ColorScheme2;
import unnamed.FieldInfo;
import unnamed.FieldType3;
import unnamed.FieldTypeUtil;
import unnamed.FieldViewFactory;
import unnamed.FileUploadFieldBinder;
import unnamed.FormField3;
import unnamed.ImageRequestOptions;
import unnamed.LazyValue;
import unnamed.MultiTargetAdapter;
import unnamed.ReportRecordsLoader;
import unnamed.ThemeHolder;
import unnamed.ThunkInvoker;

public final class TableRecordViewBuilder {
   public final Context context;
   public final ReportRecordsLoader reportModel;
   public final CalendarDataGuard callbacks;
   /**
    * Ten dp converted to pixels, used as start and end padding on action, aggregate and field
    * cells.
    */
   public final int horizontalPadding;
   /**
    * Read from the selected-record colour resource; setRowBackground applies it to selected
    * records.
    */
   public final int selectedBackgroundColor;
   /**
    * Read from the same resource as selectedBackgroundColor; setRowBackground applies it to
    * records that are highlighted but not selected.
    */
   public final int highlightedBackgroundColor;
   /**
    * Its width is compared with the table width in createRecordView to decide whether a row must
    * be stretched.
    */
   public final Display display;
   public final FieldViewFactory fieldViewFactory;
   public final FileUploadFieldBinder aggregateViewFactory;
   public final HashMap viewCache;
   /**
    * Column descriptors in display order; position i here must match position i in the columnWidth
    * list passed to createRecordView.
    */
   public final ArrayList items;
   public ImageRequestOptions clickListener;
   public ImageRequestOptions selectionListener;
   public ImageRequestOptions longClickListener;
   public boolean showAggregates;

   public TableRecordViewBuilder(Context context, ListReportFragment2 listReportFrag, ReportRecordsLoader reportModel, ArrayList items, CalendarDataGuard callbacks) {
      super();
      this.context = context;
      this.reportModel = reportModel;
      this.items = items;
      this.callbacks = callbacks;
      this.horizontalPadding = ZCBaseUtil.dpToPxInt(context, 10);
      this.selectedBackgroundColor = context.getColor(R.color.table_report_selected_record_defaultcolor);
      this.highlightedBackgroundColor = context.getColor(R.color.table_report_selected_record_defaultcolor);
      // The activity's window manager is preferred, but getActivity() returns null while the
      // fragment is detached, so the display can still be null after this block.
      WindowManager windowmanager = null;
      Activity activity = listReportFrag.getActivity();
      if (activity != null) {
         windowmanager = activity.getWindowManager();
      }

      Display display = windowmanager != null ? windowmanager.getDefaultDisplay() : null;
      if (display == null) {
         // Fallback to the context's window service; the cast assumes "window" yields a
         // WindowManager.
         Object service = context.getSystemService("window");
         display = ((WindowManager)service).getDefaultDisplay();
      }

      this.display = display;
      // One adapter instance is shared by both factories below.
      MultiTargetAdapter targetAdapter = new MultiTargetAdapter(this, 20);
      this.fieldViewFactory = new FieldViewFactory(context, reportModel, callbacks, targetAdapter);
      this.aggregateViewFactory = new FileUploadFieldBinder(context, callbacks, targetAdapter);
      ThunkInvoker thunk = new ThunkInvoker(this, 2);
      new LazyValue(thunk);
      this.viewCache = new HashMap();
   }

   /**
    * Precondition: columnWidth needs an entry for every position in items, because index advances
    * for every item, even one that is neither ActionInfo nor FormField3 and gets no cell, which
    * keeps later widths aligned. Example: items [ActionInfo, FormField3] with widths [120, 300]
    * gives an action cell 120 px wide and a field cell 300 px wide.
    */
   public final View createRecordView(ViewGroup parent, boolean isSummaryRow, ArrayList columnWidth, int tableWidth) {
      Context tempContext = this.context;
      LayoutInflater layoutInflater = LayoutInflater.from(tempContext);
      int i = 0;
      // Inflated with attachToRoot false, so the caller must attach the returned row itself.
      View view = layoutInflater.inflate(R.layout.record_item_table_report, parent, false);
      View parentLinLayout = view.findViewById(R.id.parentlinLayout);
      LinearLayout columnView = (LinearLayout)parentLinLayout;
      Iterator tempColumView = this.items.iterator();

      while (tempColumView.hasNext()) {
         int index = i++;
         Object item = tempColumView.next();
         View tempView = null;
         if (item instanceof ActionInfo) {
            if (isSummaryRow) {
               // In the summary row an action column has no content, but the Space still takes its
               // width, so the columns stay in line with the record rows.
               tempView = new Space(tempContext);
            } else {
               ActionInfo tempActionInfo = (ActionInfo)item;
               ZCCustomTextView actionText = new ZCCustomTextView(tempContext, (AttributeSet)null);
               actionText.setTextSize(16.0F);
               actionText.setText(tempActionInfo.name);
               actionText.setTextColor(ReportUtils.createButtonColorStates(tempContext));
               actionText.setPadding(ZCBaseUtil.dpToPxInt(tempContext, 15), ZCBaseUtil.dpToPxInt(tempContext, 8), ZCBaseUtil.dpToPxInt(tempContext, 15), ZCBaseUtil.dpToPxInt(tempContext, 9));
               actionText.setBackground(ReportActions.createActionBackground(tempContext));
               // The inner text carries the action's timestamp as a Long, while its container
               // below carries the ActionInfo itself.
               actionText.setTag(Long.valueOf(tempActionInfo.timestamp));
               LinearLayout actionContainer = new LinearLayout(tempContext);
               actionContainer.addView(actionText);
               actionContainer.setPadding(this.horizontalPadding, 0, this.horizontalPadding, 0);
               actionContainer.setTag(tempActionInfo);
               tempView = actionContainer;
            }
         } else if (item instanceof FormField3) {
            if (isSummaryRow) {
               tempView = createAggregatedContainer(item);
            } else {
               tempView = createRowItem(item, columnView);
            }
         }

         if (tempView != null) {
            int width = ((Number)columnWidth.get(index)).intValue();
            // Width is a fixed pixel value from columnWidth and height is -2 (WRAP_CONTENT); the
            // minimum width is set to the same value as well.
            tempView.setLayoutParams(new LinearLayout.LayoutParams(width, -2));
            tempView.setMinimumWidth(((Number)columnWidth.get(index)).intValue());
            columnView.addView(tempView);
         }
      }

      // Narrow tables are stretched to fill the screen, e.g. a tableWidth of 900 on a 1080 px
      // display gives the row a minimum width of 1080.
      if (tableWidth < this.display.getWidth()) {
         view.setMinimumWidth(this.display.getWidth());
      }

      // Row type tag: 2 for a record row, 4 for the summary row
      if (!isSummaryRow) {
         view.setTag(Integer.valueOf(2));
         return view;
      } else {
         view.setTag(Integer.valueOf(4));
         return view;
      }
   }

   /**
    * Builds a vertical block (orientation 1) of four label views in the fixed order min, max,
    * average, sum. Each is tagged with its own key by createValueView, and the block is tagged
    * "zcAggregateData_" plus the field key.
    */
   private final View createAggregatedContainer(Object item) {
      LinearLayout tempContainer = new LinearLayout(this.context);
      tempContainer.setOrientation(1);
      tempContainer.setBaselineAligned(false);
      tempContainer.addView(this.createAggregateLabelView("min"));
      tempContainer.addView(this.createAggregateLabelView("max"));
      tempContainer.addView(this.createAggregateLabelView("average"));
      tempContainer.addView(this.createAggregateLabelView("sum"));
      tempContainer.setTag("zcAggregateData_" + ((FormField3)item).key);
      tempContainer.setPadding(this.horizontalPadding, 0, this.horizontalPadding, 0);
      return tempContainer;
   }

   /**
    * Same as createValueView, but labelKey becomes the tag and the text takes the aggregate-label
    * colour.
    */
   public final ZCCustomTextView createAggregateLabelView(String labelKey) {
      ZCCustomTextView labelView = this.createValueView(labelKey);
      Context context = labelView.getContext();
      labelView.setTextColor(context.getColor(R.color.table_report_aggregate_item_label_color));
      return labelView;
   }

   /**
    * Picks an empty placeholder by field type, in this order: file upload, AR, subform, multi-line
    * or rich text, plain text, or a generic vertical container for types that need one and for
    * barcodes. The key tag and padding are applied last, after the type checks.
    */
   private final View createRowItem(Object it, ViewGroup parentLinLayout) {
      FormField3 fieldInfo = (FormField3)it;
      FieldType3 fieldType = fieldInfo.type;
      View fieldView;

      if (FileUploadFieldBinder.isFileUploadType(fieldInfo)) {
         LinearLayout fileContainer = new LinearLayout(this.aggregateViewFactory.context);
         fileContainer.setOrientation(1);
         fieldView = fileContainer;
      } else if (!FieldTypeUtil.needsFieldContainer(fieldType) && FieldType3.BARCODE != fieldType) {
         // A hidden AR field skips this branch and, matching none of the later checks, ends up as
         // a plain text view.
         if (!fieldInfo.hidden && FieldType3.AR_FIELD == fieldType) {
            View arView = LayoutInflater.from(this.context).inflate(R.layout.detailview_ar_field_value_layout, parentLinLayout, false);
            Context tempCont = this.context;
            // The icon is tinted with the theme colour only when theme details exist and its
            // background is a GradientDrawable; otherwise the layout's own background stays.
            if (ContextExtensionsKt.findThemeDetails(tempCont) != null) {
               Drawable background = arView.findViewById(com.zoho.creator.ui.report.base.R.id.ar_model_annotated_icon).getBackground();
               if (background instanceof GradientDrawable) {
                  GradientDrawable iconBackground = (GradientDrawable)background;
                  ThemeHolder themeHolder = ContextExtensionsKt.findThemeDetails(tempCont);
                  iconBackground.setColor(((ColorScheme2)(themeHolder.theme.colors)).themeColor);
               }
            }

            if (arView.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
               ViewGroup.LayoutParams layoutParams = arView.getLayoutParams();
               ViewGroup.MarginLayoutParams param = (ViewGroup.MarginLayoutParams)layoutParams;
               // Three dp above and below the AR view, with zero start and end margins.
               int imageViewLeftMargin = ZCBaseUtil.dpToPx(3.0F, tempCont);
               param.setMargins(0, imageViewLeftMargin, 0, imageViewLeftMargin);
               param.setMarginStart(0);
               param.setMarginEnd(0);
               arView.setLayoutParams(param);
            }

            ModelViewHolder arViewHolder = new ModelViewHolder(arView);
            arViewHolder.thumbnailImageView.setClipToOutline(true);
            // Visibility 8 is GONE, so the AR view starts hidden; its ModelViewHolder is kept in
            // the tag for whoever fills it.
            arView.setVisibility(8);
            arView.setTag(arViewHolder);
            LinearLayout arContainer = new LinearLayout(tempCont);
            arContainer.setBaselineAligned(false);
            arContainer.addView(arView);
            fieldView = arContainer;
         } else if (FieldType3.SUB_FORM == fieldType) {
            LinearLayout subFormContainer = new LinearLayout(this.context);
            subFormContainer.setBaselineAligned(false);
            subFormContainer.setOrientation(1);
            fieldView = subFormContainer;
         } else if (fieldInfo.visible && (FieldType3.MULTI_LINE == fieldType || FieldType3.RICH_TEXT == fieldType)) {
            Context context = this.context;
            EZSummaryTruncatedTextHolder holder = new EZSummaryTruncatedTextHolder();
            float density = context.getResources().getDisplayMetrics().density;
            LayoutInflater tempInflater = LayoutInflater.from(context);
            View truncationLayout = tempInflater.inflate(com.zoho.creator.ui.report.base.R.layout.summary_multiline_truncation_layout, parentLinLayout, false);
            View findViewById = truncationLayout.findViewById(com.zoho.creator.ui.report.base.R.id.multiline_frame_layout);
            holder.container = (FrameLayout)findViewById;
            // Padding of 10, 9, 15 and 7 dp (start, top, end, bottom), multiplied by density and
            // truncated, e.g. at density 2.0 this is 20, 18, 30 and 14 px.
            holder.container.setPaddingRelative((int)(density * (float)10), (int)(density * (float)9), (int)(density * (float)15), (int)(density * (float)7));
            View childView = truncationLayout.findViewById(com.zoho.creator.ui.report.base.R.id.multiline_view_layout);
            FrameLayout multilineViewLayout = (FrameLayout)childView;
            childView = truncationLayout.findViewById(com.zoho.creator.ui.report.base.R.id.multiline_textview);
            holder.textView = (ShowMoreTextView)childView;
            childView = truncationLayout.findViewById(com.zoho.creator.ui.report.base.R.id.show_text);
            holder.showText = (ZCCustomTextView)childView;
            // Unit 2 is COMPLEX_UNIT_SP, so the value text is 15 sp.
            holder.getTextView().setTextSize(2, 15F);
            holder.getTextView().setTextStyle(ZCCustomTextStyle.NORMAL);
            holder.getTextView().setTextColor(context.getColor(com.zoho.creator.ui.report.base.R.color.detail_view_table_layout_field_value_text_color));
            // Alignment 5 is TEXT_ALIGNMENT_VIEW_START.
            holder.getTextView().setTextAlignment(5);
            ShowMoreTextView textView = holder.getTextView();
            String ellipsis = context.getString(com.zoho.creator.ui.report.base.R.string.report_rtf_multiline_ellipsis);
            textView.setEllipsizeText(ellipsis);
            holder.getTextView().setTrimMode(1);
            // With show-more and show-less both turned off, text past the four-line limit stays
            // cut, ending in the ellipsis string, inside the cell.
            holder.getTextView().setAllowShowMoreAction(false);
            holder.getTextView().setAllowShowLessAction(false);
            holder.getTextView().setTrimLineCount(4);
            ZCCustomTextView showText = holder.showText;
            showText.setTextSize(2, 15F);
            TextView showTextView = holder.showText;
            showTextView.setTextColor(ZCBaseUtil.getThemeColor(context));
            fieldView = holder.container;
         } else {
            FieldTypeUtil.isNonSupportedField(fieldType);
            // Tagged "" here, but the key tag set near the end of this method replaces it.
            fieldView = this.createValueView("");
         }
      } else {
         Context tempContext = this.fieldViewFactory.context;
         LinearLayout containerView = new LinearLayout(tempContext);
         containerView.setOrientation(1);
         fieldView = containerView;
      }

      // Types that need vertical padding, plus signatures and barcodes, get 5 dp above and below;
      // all others get only horizontal padding.
      if (!FieldTypeUtil.needsVerticalPadding(fieldType) && fieldType != FieldType3.SIGNATURE && fieldType != FieldType3.BARCODE) {
         fieldView.setPadding(this.horizontalPadding, 0, this.horizontalPadding, 0);
      } else {
         fieldView.setPadding(this.horizontalPadding, ZCBaseUtil.dpToPxInt(this.context, 5), this.horizontalPadding, ZCBaseUtil.dpToPxInt(this.context, 5));
      }
      // Replaces any earlier tag on fieldView with the field key, so every placeholder this method
      // returns carries its key.
      fieldView.setTag(fieldInfo.key);

      return fieldView;
   }

   /**
    * setTextSize(float) is in sp, so values are 16 sp; links use the theme text colour, and the
    * argument is stored as the tag.
    */
   public final ZCCustomTextView createValueView(String it) {
      ZCCustomTextView itemView = new ZCCustomTextView(this.context, (AttributeSet)null);
      itemView.setTextColor(this.context.getColor(R.color.table_report_record_value_default_textcolor));
      itemView.setTextSize(16.0F);
      Context context = this.context;
      itemView.setLinkTextColor(ZCBaseUtilKt.getThemeTextColor(context));
      itemView.setTag(it);
      return itemView;
   }

   /**
    * A null aggData clears the view. Otherwise the text reads "label : value" with only the value
    * coloured, e.g. "sum" and "42" give "sum : 42" with a span over 0 to 2 of "42". Night mode
    * uses a fixed resource colour, otherwise the theme text colour.
    */
   public final void setAggregateText(String textToDisplay, String aggData, TextView textView) {
      if (aggData == null) {
         textView.setText((CharSequence)"");
      } else {
         SpannableStringBuilder displayBuilder = new SpannableStringBuilder();
         displayBuilder.append(textToDisplay.concat(" : "));
         SpannableString spannableString = new SpannableString((CharSequence)aggData);
         Context context = this.context;
         int color = ZCBaseUtilKt.isNightMode(context) ? context.getColor(R.color.table_report_aggregate_item_value_color) : ZCBaseUtilKt.getThemeTextColor(context);
         spannableString.setSpan(new ForegroundColorSpan(color), 0, aggData.length(), 0);
         displayBuilder.append(spannableString);
         textView.setText((CharSequence)displayBuilder);
      }
   }

   /**
    * Selection wins over highlighting. Neither state sets colour 0 (transparent), which clears any
    * colour left from an earlier bind of the same holder.
    */
   public final void setRowBackground(FieldInfo modelViewHolder, BulkActionViewHolder holder) {
      if (modelViewHolder.selected) {
         holder.itemView.setBackgroundColor(this.selectedBackgroundColor);
      } else if (modelViewHolder.highlighted) {
         holder.itemView.setBackgroundColor(this.highlightedBackgroundColor);
      } else {
         holder.itemView.setBackgroundColor(0);
      }

   }
}
