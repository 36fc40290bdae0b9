/*
 * Adapter that turns ApprovalItem entries into rows of an approval history list, each row showing
 * an approver mail id, a status, a comment, a date and a time. getView picks one of two layouts on
 * each call. When the context carries theme details, it inflates the new-theme row and colours it
 * from those details. Otherwise it inflates the older card row, whose background depends on where
 * the row sits in the list. Both paths format the time through formatTime, hide the comment view
 * when the trimmed comment is empty, and choose labels by a case-insensitive status prefix:
 * approved, rejected or recalled.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zoho.creator.app.R;
import com.zoho.creator.customviews.ZCCustomImageView;
import com.zoho.creator.ui.base.ZCBaseUtil;
import com.zoho.creator.ui.base.ZCBaseUtilKt;
import com.zoho.creator.ui.base.ZCCustomTextView;
import com.zoho.creator.ui.base.theme.ContextExtensionsKt;

import java.util.ArrayList;
import java.util.List;

public final class ApprovalHistoryAdapter extends ArrayAdapter {
   public final Context context;
   /**
    * Screen density, used to turn the 16 dp padding of old-theme rows into pixels; for a density
    * of 2.0 that gives 32 px.
    */
   public final float density;
   /**
    * The same list handed to the ArrayAdapter superclass; getView reads it directly to get the
    * item at each position.
    */
   public final List items;
   public final LayoutInflater inflater;

   public ApprovalHistoryAdapter(Context context, ArrayList items) {
      super(context, 0, items);
      this.context = context;
      this.density = context.getResources().getDisplayMetrics().density;
      this.items = items;
      // The inflater comes from the layout inflater system service of the constructor's context,
      // and both layout branches of getView reuse it.
      Object service = context.getSystemService("layout_inflater");
      this.inflater = (LayoutInflater)service;
   }

   /**
    * Builds the fill for the narrow status stripe of a new-theme row. The radii array lists x,y
    * pairs for the top-left, top-right, bottom-right and bottom-left corners. With the values
    * 0,0,r,r,r,r,0,0, only the right-hand corners are rounded and the left side stays square. A
    * new drawable is made on each call because each row is tinted with its own status colour.
    */
   public final GradientDrawable createRoundedBackground(int color) {
      GradientDrawable gradientDrawable = new GradientDrawable();
      float cornerRadius = ZCBaseUtil.getDimensionFloat(this.getContext(), 16);
      gradientDrawable.setCornerRadii(new float[]{
         0.0F, 0.0F,
         cornerRadius,
         cornerRadius, cornerRadius, cornerRadius, 0.0F, 0.0F
      });
      gradientDrawable.setColor(color);
      return gradientDrawable;
   }

   /**
    * Converts a time string whose first two characters are the 24-hour hour into 12-hour form
    * followed by the localized am or pm label. Characters 2 to 5 are kept as the separator and
    * minutes. For example, "14:30" gives "2:30" with pm, "00:05" gives "12:05" with am, "12:45"
    * keeps 12 with pm, and "09:15" keeps its leading zero with am. The call throws if the string
    * is shorter than five characters or if its first two characters do not parse as an integer.
    */
   public final String formatTime(String time) {
      int hour = Integer.parseInt(time.substring(0, 2));
      Context context = this.context;
      String minutes;
      String result;
      if (hour > 12) {
         minutes = time.substring(2, 5);
         result = (hour - 12) + minutes + " " + context.getString(R.string.calendar_label_pm);
      } else if (hour == 0) {
         minutes = time.substring(2, 5);
         result = "12" + minutes + " " + context.getString(R.string.calendar_label_am);
      } else if (hour == 12) {
         minutes = time.substring(2, 5);
         result = "12" + minutes + " " + context.getString(R.string.calendar_label_pm);
      } else {
         result = time.substring(0, 5) + " " + context.getString(R.string.calendar_label_am);
      }

      return result;
   }

   /**
    * With more than one item, position 1 reports type 1, the last position reports type 2, and
    * every other position, including 0, reports type 3. A list of one item, or an empty list,
    * reports type 0. Position 1 is tested first, so in a two-item list the last row reports 1, not
    * 2. The values 0 to 3 fit the four types declared by getViewTypeCount.
    */
   @Override
   public final int getItemViewType(int position) {
      byte viewType;
      if (this.getCount() > 1) {
         if (position == 1) {
            viewType = 1;
         } else if (position == this.getCount() - 1) {
            viewType = 2;
         } else {
            viewType = 3;
         }
      } else {
         viewType = 0;
      }

      return viewType;
   }

   @Override
   public final int getViewTypeCount() {
      return 4;
   }

   @Override
   public final View getView(int position, View convertView, ViewGroup parent) {
      Context defaultIufContext = this.context;
      // Whether the context has theme details decides, on every call, which layout and styling
      // path runs.
      boolean isNewTheme = ContextExtensionsKt.findThemeDetails(defaultIufContext) != null;

      LayoutInflater layoutInflater;
      if (isNewTheme) {
         // Only a null convertView is inflated. A recycled row is restyled in place, which is why
         // the card background, text styles and comment visibility are all set again below.
         if (convertView == null) {
            layoutInflater = this.inflater;
            convertView = layoutInflater.inflate(R.layout.new_theme_list_item_approval_history, parent, false);
         }

         ThemeDetails themeConfig = ContextExtensionsKt.getThemeDetails(defaultIufContext);
         PreDismissL1 recalledStyle = themeConfig.recalledStyle;
         ByteArrayOutputStream2 rejectedStyle = themeConfig.rejectedStyle;
         GeneratedMessage approvedStyle = themeConfig.approvedStyle;
         View contentView = (LinearLayout)convertView.findViewById(R.id.content_view);
         View statusColorView = convertView.findViewById(R.id.status_color_view);
         ZCCustomTextView mailIdView = (ZCCustomTextView)convertView.findViewById(R.id.approver_mail_id_view);
         ImageView statusIcon = (ZCCustomImageView)convertView.findViewById(R.id.approval_status_icon_image);
         ZCCustomTextView commentView = (ZCCustomTextView)convertView.findViewById(R.id.approval_comments_view);
         ZCCustomTextView dateTimeView = (ZCCustomTextView)convertView.findViewById(R.id.approved_date_time_view);
         ZCCustomTextView statusView = (ZCCustomTextView)convertView.findViewById(R.id.approval_status_text);
         // Row data is read by position straight from items, and the cast expects each entry to be
         // an ApprovalItem.
         ApprovalItem item = (ApprovalItem)this.items.get(position);
         // Each row gets a fresh card background: the container background colour, a 1 dp stroke
         // in the theme's border colour, and 16 dp corners, with both sizes converted to pixels by
         // dpToPxInt.
         GradientDrawable background = new GradientDrawable();
         ThemeColors colors = themeConfig.colors;
         ColorPalette2 containerColors = (ColorPalette2)colors.containerColors;
         ColorPalette2 contentColors = (ColorPalette2)colors.contentColors;
         background.setColor(containerColors.backgroundColor);
         background.setStroke(ZCBaseUtil.dpToPxInt(defaultIufContext, 1), ((BorderStyle)((ThemeWrapper)colors.borderColors).style).color);
         background.setCornerRadius(ZCBaseUtil.dpToPxInt(defaultIufContext, 16));
         contentView.setBackground(background);
         mailIdView.setTextColor(contentColors.textColor);
         ThemeTypography typography = themeConfig.typography;
         TextStyles titleStyles = (TextStyles)typography.titleStyles;
         TextStyles bodyStyles = (TextStyles)typography.bodyStyles;
         mailIdView.setTextStyleForNewTheme(titleStyles.getPrimaryStyle());
         String mailId = item.mailId;
         String status = item.status;
         mailIdView.setText(mailId);
         String comment = item.comment;

         // trims characters up to ' ' from both ends of the comment
         int end = comment.length() - 1;
         int start = 0;
         boolean startFound = false;
         // The loop first moves start forward past leading blank characters, then moves end back
         // past trailing ones, stopping at the first non-blank character. For "  ok " start ends
         // at 2 and end at 3, giving "ok". For an empty or all-blank comment, start passes end and
         // the range is empty.
         while (start <= end) {
            boolean isBlank = comment.charAt(!startFound ? start : end) <= ' ';
            if (!startFound) {
               if (!isBlank) {
                  startFound = true;
               } else {
                  ++start;
               }
            } else {
               if (!isBlank) {
                  break;
               }

               --end;
            }
         }

         // The view is hidden for an empty comment and shown otherwise, since a recycled row may
         // have hidden it.
         if (Intrinsics.areEqual(comment.subSequence(start, end + 1).toString(), "")) {
            commentView.setVisibility(8);
         } else {
            commentView.setVisibility(0);
         }

         commentView.setTextColor(contentColors.commentColor);
         commentView.setTextStyleForNewTheme(bodyStyles.getSecondaryStyle());
         // The view shows the untrimmed comment; the trimmed form only decides whether the view is
         // visible.
         commentView.setText(comment);
         dateTimeView.setTextColor(contentColors.dateColor);
         dateTimeView.setTextStyleForNewTheme(((TextStyles)typography.captionStyles).getSecondaryStyle());
         // The date and the formatted time share one view, joined by a comma and a space.
         dateTimeView.setText(item.date + ", " + this.formatTime(item.time));
         statusView.setTextStyleForNewTheme(bodyStyles.getPrimaryStyle());
         // Status matching is a case-insensitive prefix test, tried in the order approved,
         // rejected, recalled. Each branch takes one colour from the matching style and uses it
         // for the status text, the icon tint and the stripe. A status that matches none of the
         // three prefixes sets none of these views.
         if (StringsKt.startsWith(status, "approved", true)) {
            DangerIconStyle iconStyle = (DangerIconStyle)approvedStyle.iconStyle;
            int color = iconStyle.color;
            statusView.setTextColor(iconStyle.color);
            statusView.setText(defaultIufContext.getString(R.string.approval_message_approvedby));
            statusIcon.setColorFilter(color);
            statusIcon.setImageResource(R.drawable.new_theme_approved_icon);
            statusColorView.setBackground(this.createRoundedBackground(color));
         } else if (StringsKt.startsWith(status, "rejected", true)) {
            PositionFlags iconStyle = (PositionFlags)rejectedStyle.iconStyle;
            int color = iconStyle.x;
            statusView.setTextColor(iconStyle.x);
            statusView.setText(defaultIufContext.getString(R.string.approval_message_rejectedby));
            statusIcon.setColorFilter(color);
            statusIcon.setImageResource(R.drawable.new_theme_rejected_icon);
            statusColorView.setBackground(this.createRoundedBackground(color));
         } else if (StringsKt.startsWith(status, "recalled", true)) {
            RecalledIconStyle iconStyle = (RecalledIconStyle)recalledStyle.iconStyle;
            int color = iconStyle.color;
            statusView.setTextColor(iconStyle.color);
            statusView.setText(defaultIufContext.getString(R.string.approval_message_recalledby));
            statusIcon.setColorFilter(color);
            statusIcon.setImageResource(R.drawable.new_theme_recalled_icon);
            statusColorView.setBackground(this.createRoundedBackground(color));
         }
      } else {
         if (convertView == null) {
            layoutInflater = this.inflater;
            // The row is inflated without a parent, so this call does not apply layout parameters
            // from the root of the row XML.
            convertView = (LinearLayout)layoutInflater.inflate(R.layout.list_item_approver_history, (ViewGroup)null, false);
         }

         // Padding of 16 dp on every side, converted with density, is applied again on each call,
         // including for recycled rows.
         int padding = (int)(16.0F * this.density);
         convertView.setPadding(padding, padding, padding, padding);
         View divider = convertView.findViewById(R.id.divider);
         // Background and divider depend on position. A single item gets the single-item card with
         // no divider, position 0 gets the top card with a divider, the last position gets the
         // bottom card with no divider, and all other positions get the middle card with a
         // divider. Every drawable is tinted with the same colour resource.
         if (this.getCount() == 1) {
            divider.setVisibility(8);
            Context context = this.getContext();
            convertView.setBackground(ZCBaseUtilKt.getTintedDrawable(context, R.drawable.approval_history_card_item_bg_for_single_item, R.color.nine_percent_white));
         } else if (position == 0) {
            Context context = this.getContext();
            convertView.setBackground(ZCBaseUtilKt.getTintedDrawable(context, R.drawable.approval_history_card_item_bg_for_first_item, R.color.nine_percent_white));
            divider.setVisibility(0);
         } else if (position == this.getCount() - 1) {
            Context context = this.getContext();
            convertView.setBackground(ZCBaseUtilKt.getTintedDrawable(context, R.drawable.approval_history_card_item_bg_for_last_item, R.color.nine_percent_white));
            divider.setVisibility(8);
         } else {
            Context context = this.getContext();
            convertView.setBackground(ZCBaseUtilKt.getTintedDrawable(context, R.drawable.approval_history_card_item_bg_for_center_item, R.color.nine_percent_white));
            divider.setVisibility(0);
         }

         View day = convertView.findViewById(R.id.approvalHistoryDay);
         TextView dayView = (ZCCustomTextView)day;
         View time = convertView.findViewById(R.id.approvalHistoryTime);
         TextView timeView = (ZCCustomTextView)time;
         View mailId = convertView.findViewById(R.id.approvalHistoryMailId);
         TextView mailIdView = (ZCCustomTextView)mailId;
         View commentHolder = convertView.findViewById(R.id.approvalHistoryComment);
         ZCCustomTextView commentView = (ZCCustomTextView)commentHolder;
         View approvedBy = convertView.findViewById(R.id.approved_by_string);
         TextView approvedByView = (ZCCustomTextView)approvedBy;
         View statusIndicator = convertView.findViewById(R.id.approval_status_indicator);
         TextView statusIndicatorView = (ZCCustomTextView)statusIndicator;
         ApprovalItem item = (ApprovalItem)this.items.get(position);
         String date = item.date;
         String comment = item.comment;
         String status = item.status;
         dayView.setText(date);
         timeView.setText(this.formatTime(item.time));
         // These are the same prefix tests as the new-theme path; here each matching status sets
         // its label, an icon string and a fixed ARGB text colour.
         if (StringsKt.startsWith(status, "approved", true)) {
            approvedByView.setText(defaultIufContext.getString(R.string.approval_message_approvedby));
            statusIndicatorView.setText(defaultIufContext.getString(R.string.icon_completed));
            statusIndicatorView.setTextColor(-11740828);
         } else if (StringsKt.startsWith(status, "rejected", true)) {
            approvedByView.setText(defaultIufContext.getString(R.string.approval_message_rejectedby));
            statusIndicatorView.setText(defaultIufContext.getString(R.string.icon_denied));
            statusIndicatorView.setTextColor(-50384);
         } else if (StringsKt.startsWith(status, "recalled", true)) {
            approvedByView.setText(defaultIufContext.getString(R.string.approval_message_recalledby));
            statusIndicatorView.setText(defaultIufContext.getString(R.string.icon_recall));
            statusIndicatorView.setTextColor(-8617328);
         }

         // trims characters up to ' ' from both ends of the comment
         int end = comment.length() - 1;
         int start = 0;
         boolean startFound = false;
         // This is the same trim as in the new-theme path; the result only decides whether the
         // comment view is shown, while the view displays the untrimmed comment.
         while (start <= end) {
            boolean isBlank = comment.charAt(!startFound ? start : end) <= ' ';
            if (!startFound) {
               if (!isBlank) {
                  startFound = true;
               } else {
                  ++start;
               }
            } else {
               if (!isBlank) {
                  break;
               }

               --end;
            }
         }

         if (Intrinsics.areEqual(comment.subSequence(start, end + 1).toString(), "")) {
            commentView.setVisibility(8);
         } else {
            commentView.setVisibility(0);
         }

         commentView.setText(comment);
         mailIdView.setText(item.mailId);
      }

      return convertView;
   }
}
