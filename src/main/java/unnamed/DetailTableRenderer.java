/*
 * Builds and fills a two-column record detail table, where each row pairs a label cell on the left
 * with a value cell on the right. The value cell's view type depends on the field type, and action
 * buttons may be slotted between field rows. populateTable must run first: it clears the table,
 * creates one row per field reference and per button, and tags the table with a HashMap from field
 * key (or "zc_button_" plus the action type) to each row's value cell. refreshTable later reads
 * that map, looks up each field's value in a FieldInfo and binds it into the matching cell, using
 * the same field-type branches so its casts match the views populateTable built. bindFieldValue,
 * setLinkifiedText and applyUrlSpans turn raw values into styled, linkified text, and every layout
 * step switches between themed styling and resource-based styling depending on whether a theme was
 * found at construction.
 */
package unnamed;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.text.Html;
import android.text.Layout;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.BackgroundColorSpan;
import android.text.style.URLSpan;
import android.text.util.Linkify;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.GridLayout;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.zoho.creator.ui.base.GlideImageGetter;
import com.zoho.creator.ui.base.ShowMoreTextView;
import com.zoho.creator.ui.base.ZCBaseUtil;
import com.zoho.creator.ui.base.ZCBaseUtilKt;
import com.zoho.creator.ui.base.ZCCustomTextStyle;
import com.zoho.creator.ui.base.ZCCustomTextView;
import com.zoho.creator.ui.base.theme.ContextExtensionsKt;
import com.zoho.creator.ui.report.base.R;
import com.zoho.creator.ui.report.base.ReportActions;
import com.zoho.creator.ui.report.base.ReportFieldSpan;
import com.zoho.creator.ui.report.base.ReportUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

/**
 * Uses context, report, taskQueue and isCompact from AppConfig3. The callback overrides below only
 * check arguments for null or return a fixed or passed-in value, so all real work happens in the
 * table methods.
 */
public final class DetailTableRenderer extends AppConfig3 {

    /**
     * Also handed to the superclass. Its appDetails lock flag decides whether action-button rows
     * are built and whether their click handlers are wired.
     */
    public final FieldFormatter form;
    /**
     * May be null. When present, its attributes map supplies the action-button list under key 7,
     * and the object is passed through to every cell-binding call.
     */
    public final XmlElementInfo recordData;
    /**
     * Supplies the field definitions that populateTable matches against each reference by key.
     * refreshTable uses its sections list to find the record's row index for the multi-line expand
     * state.
     */
    public final FieldFormatter formSpec;
    /**
     * Ordered FieldRef entries, one per field row. populateTable and refreshTable both walk this
     * list and share keys through the table tag, so it must not change between the two calls or
     * the map lookup throws.
     */
    public final ArrayList fieldRefs;
    public final float density;
    /**
     * Builds and binds the complex cell contents such as widgets, subforms and AR values. It is
     * constructed with this renderer as one of its arguments.
     */
    public final ReportFieldViewBinder cellFactory;
    public final String viewTypeTag;
    /**
     * Null when the context carries no theme details. Every styling step tests it and falls back
     * to colour and dimension resources when it is null.
     */
    public final ThemeHolder theme;
    /**
     * Snapshot of the display width taken once in the constructor. Because it is final, later
     * width calculations keep using this value.
     */
    public final int screenWidthPx;
    /**
     * When true and no theme is present, label and value columns split by weights 1 and 2 instead
     * of fixed pixel widths.
     */
    public boolean fullWidth;
    /**
     * Used as the available width only in refreshTable, and only when fullWidth is set.
     * populateTable always derives its width from the screen width minus margins.
     */
    public int fullWidthPx;

    /**
     * The getClass calls throw NullPointerException at once for a null ctx, form, executor or
     * holder. recordData, formSpec and fieldRefs are not checked this way.
     */
    public DetailTableRenderer(Context ctx, FieldFormatter form, CalendarDataGuard executor, ActivityFragmentHolder holder, XmlElementInfo recordData, FieldFormatter formSpec, ArrayList fieldRefs) {
        super(ctx, form, executor);
        ctx.getClass();
        form.getClass();
        executor.getClass();
        holder.getClass();
        this.form = form;
        this.recordData = recordData;
        this.formSpec = formSpec;
        this.fieldRefs = fieldRefs;
        this.density = ctx.getResources().getDisplayMetrics().density;
        this.cellFactory = new ReportFieldViewBinder(ctx, form, this, executor, holder);
        this.viewTypeTag = "1310";
        ThemeHolder themeHolder = ContextExtensionsKt.findThemeDetails(ctx);
        this.theme = themeHolder;
        ReportFieldViewBinder cv = this.cellFactory;
        // Caps the cell binder at 200 items right after it is created, before any binding can run.
        cv.maxItems = 200;
        // Cast to WindowManager so the default display's metrics can be read into a fresh
        // DisplayMetrics; only widthPixels is kept.
        Object windowDisplay = ctx.getSystemService("window");
        windowDisplay.getClass();
        WindowManager wm = (WindowManager)windowDisplay;
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        this.screenWidthPx = dm.widthPixels;
    }

    @Override
    public final void onSpannableBound(View cellView, SpannableStringBuilder sp, FieldInfo ri, FormField2 field, StateFlags2 facetInfoObj) {
        // Null checks only; no span work happens here.
        ri.getClass();
        field.getClass();
    }

    @Override
    public final String getViewTypeTag() {
        // Fixed at construction; no code in this class changes it.
        return this.viewTypeTag;
    }

    @Override
    public final ActivityFragmentHolder getHandler() {
        // Always returns null.
        return null;
    }

    @Override
    public final String formatValue(String value, FormField2 field, StateFlags2 facetInfoObj, String type) {
        // Returns the value unchanged after a null check on field.
        field.getClass();
        return value;
    }

    @Override
    public final void onSpannableAttached(View cellView, SpannableStringBuilder sp, FormField2 field, StateFlags2 facetInfoObj) {
        field.getClass();
    }

    @Override
    public final void onTextAttached(View cellView, String value, FormField2 field, StateFlags2 facetInfoObj) {
        value.getClass();
        field.getClass();
    }

    // --- Table Rendering ---
    public final void addValueCell(TableRow row, float screenWidth, LayerDrawable divider, String text) {
        // Builds the left-hand label cell of a row (also used for button titles), trims the text,
        // converts its URL spans into click handlers and appends the cell to row.
        Context ctx = this.context;
        ZCCustomTextView view = new ZCCustomTextView(ctx, null);
        ThemeHolder theme = this.theme;
        // The themed label colour comes from the label palette; otherwise from a colour resource.
        if (theme != null) {
            view.setTextColor((((ColorPalette2)theme.paletteHolder.labelPalette)).textColor);
        } else {
            view.setTextColor(ctx.getColor(R.color.rec_summary_lft_col_txt_color_like_crm));
        }
        view.setTextStyle(ZCCustomTextStyle.NORMAL);
        view.setGravity(16);
        TableRow.LayoutParams lp;
        // Width rules mirror the value-cell params in populateTable. Themed gives weight 0.43
        // against 0.57. fullWidth gives weight 1 against 2. Otherwise widths are fixed pixels:
        // with 984 px available, the label gets 328 and the value cell 656.
        if (theme != null) {
            lp = new TableRow.LayoutParams(0, -1);
            lp.weight = 0.43f;
        } else if (this.fullWidth) {
            lp = new TableRow.LayoutParams(0, -1);
            lp.weight = 1.0f;
        } else {
            lp = new TableRow.LayoutParams((int)(screenWidth / 3.0f), -1);
        }
        view.setLayoutParams(lp);
        // divider comes from createRowDivider. Without a theme it is null and the cell has no
        // background; with a theme it draws a 1 dp line along the cell's end edge.
        view.setBackground(divider);
        view.setTextIsSelectable(true);
        view.setTextSize(2, 12.0f);
        // Unthemed padding is 15, 9, 10 and 8 dp (left, top, right, bottom). The themed block
        // below replaces it.
        view.setPadding((int)(this.density * 15), (int)(this.density * 9), (int)(this.density * 10), (int)(this.density * 8));
        // Gravity 5 (RIGHT) replaces the earlier 16 (CENTER_VERTICAL), so labels are
        // right-aligned; the themed block switches to 8388659 (START with TOP).
        view.setGravity(5);
        view.setFocusable(true);
        view.setLinksClickable(true);
        if (theme != null) {
            // The dimension is rounded once and used on all four sides.
            int pad = MathUtils.round(ZCBaseUtil.getDimensionFloat(ctx, 16));
            view.setPadding(pad, pad, pad, pad);
            view.setGravity(8388659);
            view.setTextStyleForNewTheme((((TextStyles)theme.styleHolder.textStyles)).getValueStyle());
        }
        // Trim leading and trailing whitespace
        int len = text.length() - 1;
        // Same result as String.trim. st skips leading chars at or below code 32, then len walks
        // back from the end. For "  ab ", st stops at 2 and len at 3, so subSequence(2, 4) gives
        // "ab". Empty or all-whitespace text ends with st past len and yields "".
        int st = 0;
        boolean checkWs = false;
        while (st <= len) {
            int index = !checkWs ? st : len;
            char c = text.charAt(index);
            boolean wsVal = false;
            if (c <= 32) wsVal = true;
            if (!checkWs) {
                if (!wsVal) { checkWs = true; continue; }
                st++;
            } else {
                if (!wsVal) break;
                len--;
            }
        }
        view.setText(text.subSequence(st, len + 1).toString());
        // Must run after setText, because it reads the view's current text and rewrites its URL
        // spans.
        applyUrlSpans(view);
        row.addView(view);
    }

    /**
     * Rebuilds the table from scratch. Each index i from 0 to rowCount - 1 becomes either the
     * pending button whose requestCode equals i, or the next field reference. Only the next button
     * is compared, so buttons must be listed in ascending requestCode order to be placed.
     */
    public final void populateTable(TableLayout table) {
        // 2 is SHOW_DIVIDER_MIDDLE, so the divider drawable built below appears only between rows.
        table.setShowDividers(2);
        float density = this.density;
        ThemeHolder theme = this.theme;
        if (theme == null) {
            // Unthemed tables get 10 dp of space above and below; themed tables get no padding.
            int pad = (int)(density * 10);
            table.setPadding(0, pad, 0, pad);
        }
        float screenWidth = (float)this.screenWidthPx;
        float sideMargin = FontConfig.spacingLarge;
        // Screen width minus the side margin on each side. With 1080 px, density 3 and a margin of
        // 16, this is 1080 - 96 = 984 px.
        float availableWidth = screenWidth - sideMargin * density * 2.0f;
        TableRow.LayoutParams lp;
        // Value-cell params shared by every row: weight 0.57 when themed, weight 2 when fullWidth,
        // otherwise a fixed two thirds of availableWidth. 984 * 2 / 3 gives 656 in integer
        // arithmetic.
        if (this.fullWidth || theme != null) {
            lp = new TableRow.LayoutParams(0, -1);
            lp.weight = theme != null ? 0.57f : 2.0f;
        } else {
            lp = new TableRow.LayoutParams((int)availableWidth * 2 / 3, -1);
        }
        // Clearing first keeps repeated calls from stacking rows, and making the table visible
        // undoes a hide from an earlier call.
        table.removeAllViews();
        table.setVisibility(0);
        ArrayList fieldRefs = this.fieldRefs;
        int rowCount = fieldRefs.size();
        XmlElementInfo recordData = this.recordData;
        HashMap attrs;
        ActionList buttons;
        // Without recordData or its attributes there are no buttons. Otherwise the action list is
        // read from key 7.
        if (recordData == null || (attrs = recordData.attributes) == null) buttons = null;
        else buttons = (ActionList)attrs.get(7);
        // Buttons count toward rowCount, so the loop runs once per field and once per button.
        if (buttons != null) rowCount += buttons.actions.size();
        ActionInfo nextButton = (buttons == null || buttons.actions.isEmpty()) ? null : (ActionInfo)buttons.actions.get(0);
        // 8 is GONE. A table with neither fields nor buttons is hidden and gets no tag, so a later
        // refreshTable returns early.
        if (rowCount <= 0) {
            table.setVisibility(8);
            return;
        }
        Context ctx = this.context;
        LayerDrawable dividerDrawable;
        // Themed horizontal separator. A background layer sized 17 dp wide and 1 dp high sits
        // under a 1 dp line inset 17 dp from the left, so the line starts 17 dp in from the
        // table's start.
        if (theme != null) {
            GradientDrawable bg = new GradientDrawable();
            bg.setColor((((ColorPalette5)theme.schemeHolder.panelPalette)).backgroundColor);
            GradientDrawable line = new GradientDrawable();
            line.setColor((((ColorPalette2)theme.paletteHolder.dividerPalette)).dividerColor);
            line.setSize(-1, ZCBaseUtil.dpToPxInt(ctx, 1));
            dividerDrawable = new LayerDrawable(new GradientDrawable[]{bg, line});
            dividerDrawable.setLayerSize(0, ZCBaseUtil.dpToPxInt(ctx, 17), ZCBaseUtil.dpToPxInt(ctx, 1));
            dividerDrawable.setLayerInset(1, ZCBaseUtil.dpToPxInt(ctx, 17), 0, 0, 0);
        } else {
            // Resource-based separator. mutate keeps the colour change below on this instance
            // rather than on the resource's shared constant state.
            Drawable base = ctx.getDrawable(R.drawable.dividerfortable);
            base.getClass();
            dividerDrawable = (LayerDrawable)base;
            dividerDrawable.mutate();
            Drawable layer = dividerDrawable.findDrawableByLayerId(R.id.table_divider);
            // The table_divider layer is set to a fully transparent colour.
            layer.getClass();
            ((GradientDrawable)layer).setColor(Color.parseColor("#00FFFFFF"));
        }
        table.setDividerDrawable(dividerDrawable);
        // Filled with one value-cell view per row and stored as the table tag at the end;
        // refreshTable depends on its keys.
        HashMap holderMap = new HashMap();
        // Counts button slots passed so far, so i minus this gives the fieldRefs index. With one
        // button at requestCode 1, row 0 shows fieldRefs[0], row 1 the button, and row 2
        // fieldRefs[1].
        int buttonOffset = 0;
        for (int i = 0; i < rowCount; i++) {
            // A button row is chosen only when the pending button's requestCode equals the current
            // row index.
            if (nextButton != null && nextButton.requestCode == i) {
                AppDetails appInfo = this.form.appDetails;
                // When the app is locked the button row is not built, but the slot is still
                // counted below so field rows keep their indices. The table then has fewer rows
                // than rowCount.
                if (appInfo == null || !appInfo.isLocked) {
                    // A fresh divider is built for each row rather than one drawable being shared
                    // across label cells.
                    LayerDrawable divider = this.createRowDivider();
                    TableRow row = new TableRow(ctx);
                    row.setMinimumHeight((int)(28 * density));
                    // The button's title becomes the left-hand label; the button itself goes in
                    // the value cell.
                    this.addValueCell(row, availableWidth, divider, nextButton.title);
                    // Button value cell: 10, 7, 15 and 7 dp padding, vertically centred, with a
                    // wrap-content button text view as its only child.
                    LinearLayout valueCell = new LinearLayout(ctx);
                    valueCell.setLayoutParams(lp);
                    valueCell.setPadding(
                        (int)(10 * density), (int)(7 * density),
                        (int)(15 * density), (int)(7 * density));
                    valueCell.setGravity(16);
                    ZCCustomTextView btnText = new ZCCustomTextView(ctx, null);
                    LinearLayout.LayoutParams btnWrap = new LinearLayout.LayoutParams(-2, -2);
                    btnText.setLayoutParams(btnWrap);
                    // Background and colour-state list come from shared helpers, so enabled and
                    // disabled states are drawn by them. refreshTable toggles those states.
                    btnText.setBackground(ReportActions.getButtonBackground(ctx));
                    btnText.setTextStyle(ZCCustomTextStyle.NORMAL);
                    btnText.setTextColor(ReportUtils.createButtonColorStates(ctx));
                    btnText.setText(nextButton.name);
                    btnText.setFocusable(true);
                    btnText.setTextSize(2, 15.0f);
                    btnText.setPadding((int)(15 * density), (int)(8 * density), (int)(15 * density), (int)(8 * density));
                    // The themed look shrinks the button padding to 8 and 6 dp and applies the
                    // theme's value text style.
                    if (theme != null) {
                        btnText.setPadding((int)(8 * density), (int)(6 * density), (int)(8 * density), (int)(6 * density));
                        btnText.setTextStyleForNewTheme(((TextStyles)theme.styleHolder.textStyles).getValueStyle());
                    }
                    valueCell.addView(btnText);
                    row.addView(valueCell);
                    table.addView(row);
                    // refreshTable rebuilds this same key from the action type to find the cell.
                    // Two buttons with the same action type share a key, and the later row's cell
                    // replaces the earlier one.
                    String btnKey = TextUtil.concat("zc_button_", nextButton.actionType);
                    // The last child is the row just added. Index 1 is the value cell because the
                    // label cell was added first.
                    View rowView = table.getChildAt(table.getChildCount() - 1);
                    rowView.getClass();
                    ViewGroup rowGroup = (ViewGroup)rowView;
                    View cellView = rowGroup.getChildAt(1);
                    holderMap.put(btnKey, cellView);
                }
                // Advanced even when the row was skipped for a locked app, so the button and field
                // sequences stay aligned.
                buttonOffset++;
                if (buttons != null && buttons.actions.size() > buttonOffset) {
                    nextButton = (ActionInfo)buttons.actions.get(buttonOffset);
                } else {
                    nextButton = null;
                }
            } else {
                LayerDrawable divider = this.createRowDivider();
                // Index into fieldRefs for this field row, corrected for the button rows already
                // passed.
                int refIdx = i - buttonOffset;
                Object refObj = fieldRefs.get(refIdx);
                refObj.getClass();
                FieldRef fieldRef = (FieldRef)refObj;
                FieldFormatter formSpec = this.formSpec;
                // Linear search of the form's field list for the definition whose key equals the
                // reference's key. The loop stops at the first match.
                int fieldCount = formSpec.getFieldList().size();
                FormField3 fieldDef = null;
                for (int k = 0; k < fieldCount; k++) {
                    fieldDef = (FormField3)formSpec.getFieldList().get(k);
                    if (MediaUtils2.areEqual(fieldDef.key, fieldRef.fieldKey)) {
                        break;
                    }
                }
                // With an empty field list no definition is found, and the table is hidden.
                if (fieldDef == null) {
                    table.setVisibility(8);
                } else {
                    String fieldName = fieldDef.key;
                    if (recordData != null && recordData.startIndex == 2) {
                        boolean isCallback = formSpec instanceof FieldCallback;
                    }
                    TableRow row = new TableRow(ctx);
                    row.setMinimumHeight((int)(28 * density));
                    // A missing label shows as an empty label cell rather than failing in the trim
                    // loop.
                    String labelText = fieldRef.label;
                    if (labelText == null) labelText = "";
                    this.addValueCell(row, availableWidth, divider, labelText);
                    FieldTypeUtil ftu = FieldType3.Companion;
                    FieldType3 fieldType = fieldDef.type;
                    ftu.getClass();
                    // Widget types and barcodes get a container whose content the cell binder
                    // creates and fills.
                    boolean isStaticField = FieldTypeUtil.isWidgetType(fieldType) || FieldType3.BARCODE == fieldType;
                    if (isStaticField) {
                        // Children are added in a fixed order: index 0 is the field content and
                        // index 1 a hidden count label. refreshTable reads them by these indices,
                        // so any change here must be mirrored there.
                        LinearLayout valueCell = new LinearLayout(ctx);
                        valueCell.setLayoutParams(lp);
                        ReportFieldViewBinder cellFactory = this.cellFactory;
                        cellFactory.getClass();
                        Context bindCtx = cellFactory.context;
                        View viewContent;
                        // Three layouts. Non-multi-image types get a vertical LinearLayout.
                        // Multi-image fields get a two-column grid plus view-all text when the
                        // binder has theme styles, or an inflated layout otherwise.
                        if (fieldType != FieldType3.IMAGE_MULTI_FILE) {
                            LinearLayout multiContainer = new LinearLayout(bindCtx);
                            multiContainer.setLayoutParams(new FrameLayout.LayoutParams(-1, -1));
                            multiContainer.setOrientation(1);
                            // Multi-file upload fields leave the container empty here; the binder
                            // fills it later.
                            if (fieldType != FieldType3.FILE_UPLOAD_MULTI_FILE) {
                                // A null result leaves the container empty.
                                View singleView = cellFactory.createFieldView(fieldType);
                                if (singleView != null) multiContainer.addView(singleView);
                            }
                            viewContent = multiContainer;
                        } else if (cellFactory.themeStyles != null) {
                            GridLayout editGrid = new GridLayout(bindCtx);
                            // The ids let later binding code find the grid and the view-all label
                            // by id. The label starts GONE.
                            editGrid.setColumnCount(2);
                            LinearLayout.LayoutParams gridLp = new LinearLayout.LayoutParams(-1, -2);
                            editGrid.setLayoutParams(gridLp);
                            editGrid.setId(R.id.summary_multi_file_image_item_layout);
                            LinearLayout existingFrame = new LinearLayout(bindCtx);
                            existingFrame.setLayoutParams(new LinearLayout.LayoutParams(-1, -2));
                            existingFrame.setOrientation(1);
                            ZCCustomTextView viewAllText = new ZCCustomTextView(bindCtx, null);
                            LinearLayout.LayoutParams viewAllLp = new LinearLayout.LayoutParams(-2, -2);
                            viewAllText.setLayoutParams(viewAllLp);
                            viewAllText.setVisibility(8);
                            viewAllText.setId(R.id.summary_multi_file_image_view_all_textview);
                            existingFrame.addView(editGrid);
                            existingFrame.addView(viewAllText);
                            viewContent = existingFrame;
                        } else {
                            LayoutInflater inflater = LayoutInflater.from(bindCtx);
                            ViewGroup container = null;
                            // Inflated without attaching to a parent; it is added to valueCell
                            // below with explicit params.
                            View imageView = inflater.inflate(R.layout.summary_multi_file_image_layout, container, false);
                            View existingFrame = imageView.findViewById(R.id.summary_multi_file_image_view_all_textview);
                            ZCCustomTextView viewAllTxt = (ZCCustomTextView)existingFrame;
                            // The view-all label in the inflated layout is coloured with the app's
                            // theme colour.
                            int accentColor = ZCBaseUtil.getThemeColor(bindCtx);
                            viewAllTxt.setTextColor(accentColor);
                            viewContent = imageView;
                        }
                        // Content margins: 16 dp on every side when themed, otherwise 10, 9, 15
                        // and 7 dp.
                        ViewGroup.MarginLayoutParams cellLp = new LinearLayout.LayoutParams(-1, -2);
                        if (theme != null) {
                            int margin = (int)(16 * density);
                            cellLp.setMargins(margin, margin, margin, margin);
                        } else {
                            cellLp.setMargins((int)(10 * density), (int)(9 * density),
                                (int)(15 * density), (int)(7 * density));
                        }
                        valueCell.addView(viewContent, cellLp);
                        // Shown by refreshTable in place of the content when the display value is
                        // empty.
                        ZCCustomTextView countView = new ZCCustomTextView(ctx, null);
                        countView.setPadding((int)(10 * density), (int)(9 * density),
                            (int)(15 * density), (int)(7 * density));
                        countView.setVisibility(8);
                        valueCell.addView(countView);
                        row.addView(valueCell);
                    } else {
                        // Subform and sticky fields get an empty LinearLayout here. refreshTable
                        // fills it through bindCellContent and caches a holder on it.
                        if (fieldType == FieldType3.SUB_FORM || fieldDef.sticky) {
                            LinearLayout valueCell = new LinearLayout(ctx);
                            valueCell.setLayoutParams(lp);
                            valueCell.setGravity(16);
                            valueCell.setMinimumHeight((int)(28 * density));
                            // Unthemed cells keep only a 3 dp start padding; themed cells get 16
                            // dp on all sides.
                            valueCell.setPadding((int)(3 * density), 0, 0, 0);
                            if (theme != null) {
                                int margin = (int)(16 * density);
                                valueCell.setPadding(margin, margin, margin, margin);
                            }
                            row.addView(valueCell);
                        } else if (fieldType == FieldType3.FORMULA && "html".equals(fieldDef.outputFormat)
                            || fieldType == FieldType3.RICH_TEXT) {
                            // This branch handles HTML formulas and rich text. In compact mode or
                            // for hidden fields only an empty centred LinearLayout is added, and
                            // refreshTable does not look for the content and show-more children.
                            if (this.isCompact || !fieldDef.visible) {
                                LinearLayout sticky = new LinearLayout(ctx);
                                sticky.setLayoutParams(lp);
                                sticky.setGravity(16);
                                row.addView(sticky);
                            } else {
                                // FrameLayout with the content wrapper at index 0 and the
                                // show-more label at index 1. refreshTable assigns these to its
                                // holder by index under the same compact and visibility test.
                                FrameLayout valueCell = new FrameLayout(ctx);
                                valueCell.setLayoutParams(lp);
                                LinearLayout contentWrap = new LinearLayout(ctx);
                                contentWrap.setLayoutParams(new FrameLayout.LayoutParams(-1, -2));
                                // The show-more label sits 100 dp below the top of the cell,
                                // marking where the collapsed content ends.
                                int cutoff = ZCBaseUtil.dpToPxInt(ctx, 100);
                                ZCCustomTextView showMoreLabel = new ZCCustomTextView(ctx, null);
                                String moreText = ctx.getString(R.string.report_rtf_multiline_showmore_label);
                                showMoreLabel.setText(moreText);
                                showMoreLabel.setLayoutParams(new FrameLayout.LayoutParams(-2, -2));
                                showMoreLabel.setTextSize(2, 15.0f);
                                showMoreLabel.setTextColor(ZCBaseUtil.getThemeColor(ctx));
                                ViewGroup.LayoutParams moreLp = showMoreLabel.getLayoutParams();
                                moreLp.getClass();
                                // The cast holds because FrameLayout.LayoutParams were set on the
                                // label just above.
                                FrameLayout.LayoutParams frameLp = (FrameLayout.LayoutParams)moreLp;
                                // A gravity of 80 (BOTTOM) keeps the label at the bottom edge of
                                // the frame; the top margin keeps it at least 100 dp down.
                                frameLp.topMargin = cutoff;
                                frameLp.gravity = 80;
                                if (theme != null) {
                                    int linkColor = (((ColorScheme2)theme.schemeHolder.linkScheme)).linkColor;
                                    showMoreLabel.setTextColor(linkColor);
                                    showMoreLabel.setTextStyleForNewTheme(((TextStyles)theme.styleHolder.textStyles).getLinkStyle());
                                }
                                valueCell.addView(contentWrap);
                                valueCell.addView(showMoreLabel);
                                row.addView(valueCell);
                            }
                        } else if (fieldType == FieldType3.AR_FIELD) {
                            // AR value cell: the FrameLayout holds an inner vertical LinearLayout
                            // at index 0 and a label at index 1. refreshTable shows one or the
                            // other depending on whether reference values exist.
                            FrameLayout valueCell = new FrameLayout(ctx);
                            if (theme != null) {
                                int margin = (int)(16 * density);
                                valueCell.setPaddingRelative(margin, margin, margin, margin);
                            } else {
                                valueCell.setPaddingRelative(
                                    (int)(10 * density), (int)(9 * density),
                                    (int)(15 * density), (int)(7 * density));
                            }
                            valueCell.setLayoutParams(lp);
                            LinearLayout inner = new LinearLayout(ctx);
                            inner.setOrientation(1);
                            inner.setLayoutParams(new ViewGroup.LayoutParams(-1, -2));
                            valueCell.addView(inner);
                            TextView innerLabel = new ZCCustomTextView(ctx, null);
                            innerLabel.setTextSize(16.0f);
                            valueCell.addView(innerLabel);
                            row.addView(valueCell);
                        } else if (!this.isCompact && fieldType == FieldType3.MULTI_LINE && fieldDef.visible) {
                            // Expandable multi-line cell, used only when not compact and the field
                            // is visible, matching the test in refreshTable. It looks the theme up
                            // again from the context rather than reading this.theme.
                            ctx.getClass();
                            ThemeHolder themeCheck = ContextExtensionsKt.findThemeDetails(ctx);
                            boolean isNewTheme = themeCheck != null;
                            float density2 = ctx.getResources().getDisplayMetrics().density;
                            FrameLayout.LayoutParams innerLp = new FrameLayout.LayoutParams(-1, -2);
                            FrameLayout contentCell = new FrameLayout(ctx);
                            contentCell.setLayoutParams(lp);
                            contentCell.setPaddingRelative(
                                (int)(10 * density2), (int)(9 * density2),
                                (int)(15 * density2), (int)(7 * density2));
                            FrameLayout innerFrame = new FrameLayout(ctx);
                            innerFrame.setLayoutParams(innerLp);
                            // The text view trims to four lines itself. Its own show-more and
                            // show-less actions are turned off, so the separate action label below
                            // drives expansion through a listener set in refreshTable.
                            ShowMoreTextView expandText = new ShowMoreTextView(ctx, null);
                            expandText.setTextStyle(ZCCustomTextStyle.NORMAL);
                            int bodyColor = ctx.getColor(R.color.detail_view_table_layout_field_value_text_color);
                            expandText.setTextColor(bodyColor);
                            // 5 is TEXT_ALIGNMENT_VIEW_START, which aligns the text to the start
                            // edge in both LTR and RTL layouts.
                            expandText.setTextAlignment(5);
                            expandText.setLayoutParams(innerLp);
                            expandText.setTextSize(2, 15.0f);
                            String ellipsis = ctx.getString(R.string.report_rtf_multiline_ellipsis);
                            ellipsis.getClass();
                            expandText.setEllipsizeText(ellipsis);
                            expandText.setTrimMode(1);
                            expandText.setAllowShowMoreAction(false);
                            expandText.setAllowShowLessAction(false);
                            expandText.setTrimLineCount(4);
                            ZCCustomTextView actionLabel = new ZCCustomTextView(ctx, null);
                            String actionText = ctx.getString(R.string.report_rtf_multiline_showmore_label);
                            actionLabel.setText(actionText);
                            actionLabel.setLayoutParams(new FrameLayout.LayoutParams(-2, -2));
                            actionLabel.setTextSize(2, 15.0f);
                            actionLabel.setTextColor(ZCBaseUtil.getThemeColor(ctx));
                            // The themed look recolours text and link label, applies the theme's
                            // value and link styles, and widens the cell padding to 16 dp on every
                            // side.
                            if (isNewTheme) {
                                ThemeHolder themeHelper = ContextExtensionsKt.getThemeDetails(ctx);
                                TextStyles styleDef = (TextStyles)themeHelper.styleHolder.textStyles;
                                int padBase = (int)(16 * density2);
                                int primaryColor = (((ColorPalette2)themeHelper.paletteHolder.valuePalette)).valueColor;
                                expandText.setTextColor(primaryColor);
                                expandText.setTextStyleForNewTheme(styleDef.getValueStyle());
                                int linkColor = (((ColorScheme2)themeHelper.schemeHolder.linkScheme)).linkColor;
                                actionLabel.setTextColor(linkColor);
                                actionLabel.setTextStyleForNewTheme(styleDef.getLinkStyle());
                                contentCell.setPaddingRelative(padBase, padBase, padBase, padBase);
                            }
                            // Child order is fixed: contentCell index 0 is innerFrame holding
                            // expandText at its index 0, and index 1 is actionLabel. refreshTable
                            // casts these positions directly.
                            innerFrame.addView(expandText);
                            contentCell.addView(innerFrame);
                            contentCell.addView(actionLabel);
                            row.addView(contentCell);
                        } else {
                            // Default case: the value cell is the text view itself, and
                            // refreshTable casts the stored cell straight to ZCCustomTextView.
                            ZCCustomTextView valueText = new ZCCustomTextView(ctx, null);
                            valueText.setLayoutParams(lp);
                            valueText.setTextStyle(ZCCustomTextStyle.NORMAL);
                            if (theme != null) {
                                int pad = (int)(16 * density);
                                valueText.setTextColor((((ColorPalette2)theme.paletteHolder.valuePalette)).valueColor);
                                valueText.setPadding(pad, pad, pad, pad);
                                valueText.setTextStyleForNewTheme((((TextStyles)theme.styleHolder.textStyles)).getValueStyle());
                            } else {
                                int defaultTextColor = ctx.getColor(R.color.detail_view_table_layout_field_value_text_color);
                                valueText.setTextColor(defaultTextColor);
                                valueText.setPadding(
                                    (int)(10 * density), (int)(7 * density),
                                    (int)(15 * density), (int)(7 * density));
                                valueText.setTextSize(2, 15.0f);
                            }
                            // TEXT_ALIGNMENT_VIEW_START, as in the multi-line cell.
                            valueText.setTextAlignment(5);
                            row.addView(valueText);
                        }
                    }
                    // The row is tagged with the field definition's key.
                    row.setTag(fieldName);
                    table.addView(row);
                }
                // The map key is the reference's field key, the same key refreshTable looks up.
                String fieldKey = ((FieldRef)fieldRefs.get(refIdx)).fieldKey;
                fieldKey.getClass();
                View lastView = table.getChildAt(table.getChildCount() - 1);
                lastView.getClass();
                ViewGroup lastRow = (ViewGroup)lastView;
                // Index 1 is the value cell, since the label cell is always added first.
                View cellValue = lastRow.getChildAt(1);
                holderMap.put(fieldKey, cellValue);
            }
        }
        // refreshTable returns without binding when this tag is missing.
        table.setTag(holderMap);
        return;
    }

    // --- Internal Helpers ---

    public final LayerDrawable createRowDivider() {
        // Returns null when there is no theme, so unthemed label cells have no background.
        ThemeHolder theme = this.theme;
        if (theme == null) {
            return null;
        }
        GradientDrawable rowBg = new GradientDrawable();
        int bgColor = (((ColorPalette5)theme.schemeHolder.panelPalette)).backgroundColor;
        rowBg.setColor(bgColor);
        GradientDrawable lineBg = new GradientDrawable();
        int lineColor = (((ColorPalette2)theme.paletteHolder.dividerPalette)).dividerColor;
        lineBg.setColor(lineColor);
        // Layer 0 is the divider-coloured line, lineWidth wide and pinned to the end edge by
        // gravity 8388613 (END). Layer 1 is the panel-coloured background inset by the same width
        // from the right, leaving the line visible only along that edge.
        LayerDrawable divider = new LayerDrawable(new GradientDrawable[]{lineBg, rowBg});
        int lineWidth = ZCBaseUtil.dpToPxInt(this.context, 1);
        divider.setLayerSize(0, lineWidth, -1);
        divider.setLayerGravity(0, 8388613);
        divider.setLayerInset(1, 0, 0, lineWidth, 0);
        return divider;
    }

    /**
     * With a theme, the theme's link colour always wins. Without one, a default equal to the
     * theme_color_two resource is swapped for the material link colour resource, and any other
     * colour is returned unchanged.
     */
    public final int resolveLinkColor(int defaultColor) {
        ThemeHolder theme = this.theme;
        if (theme != null) {
            return ((ColorScheme2)theme.schemeHolder.linkScheme).linkColor;
        }
        int secondaryColor = R.color.theme_color_two;
        Context ctx = this.context;
        if (defaultColor == ctx.getColor(secondaryColor)) {
            return ctx.getColor(R.color.material_text_link_color);
        }
        return defaultColor;
    }

    public final void setLinkifiedText(ZCCustomTextView view, String rawText, FormField2 field, boolean skipBracket, boolean stripBrackets) {
        // For formulas the caller's stripBrackets flag is ignored; the HTML path runs only when
        // the output format is "html".
        if (field.getField().type == FieldType3.FORMULA) {
            stripBrackets = "html".equals(field.getField().outputFormat);
        }
        if (stripBrackets) {
            rawText.getClass();
            // Converting newlines to "<br />" keeps line breaks, since Html.fromHtml treats raw
            // newlines as ordinary whitespace.
            Pattern newlinePattern = Pattern.compile("\n");
            newlinePattern.getClass();
            String brText = newlinePattern.matcher(rawText).replaceAll("<br />");
            brText.getClass();
            // div tags are rewritten into line breaks or dropped before parsing.
            brText = StringFormatter.replaceWith("</div>", StringFormatter.replaceWith("<div>", brText, "<br />"), "");
            rawText = brText;
        }
        rawText.getClass();
        // Trim leading and trailing whitespace
        int len = rawText.length() - 1;
        // Same trim loop as in addValueCell: leading and trailing chars at or below code 32 are
        // dropped.
        int st = 0;
        boolean checkWs = false;
        while (st <= len) {
            int index = !checkWs ? st : len;
            char c = rawText.charAt(index);
            boolean wsVal = false;
            if (c <= 32) wsVal = true;
            if (!checkWs) {
                if (!wsVal) { checkWs = true; continue; }
                st++;
            } else {
                if (!wsVal) break;
                len--;
            }
        }
        CharSequence displayText = rawText.subSequence(st, len + 1).toString();
        // In the HTML path the trimmed copy is discarded and Html.fromHtml parses the untrimmed
        // rawText.
        if (stripBrackets) {
            displayText = Html.fromHtml(rawText);
            displayText.getClass();
        }
        view.setLinksClickable(true);
        // A per-field link colour takes precedence; otherwise the theme colour is passed through
        // resolveLinkColor.
        if (field.hasCustomLinkColor()) {
            view.setLinkTextColor(field.getLinkColor());
        } else {
            int themeColor = ZCBaseUtil.getThemeColor(this.context);
            int resolved = resolveLinkColor(themeColor);
            view.setLinkTextColor(resolved);
        }
        view.setFocusable(true);
        // The text is copied into a builder so field spans can be added and URL spans swapped
        // without touching displayText.
        SpannableStringBuilder spanned = new SpannableStringBuilder(displayText);
        String displayStr = displayText.toString();
        int textColor = resolveLinkColor(ZCBaseUtil.getThemeColor(this.context));
        // skipBracket is passed straight to the span helper. 34 is SPAN_EXCLUSIVE_INCLUSIVE.
        ReportUtils.applyFieldSpans(spanned, displayStr, field, this.context, skipBracket, textColor, 34);
        // Email fields replace every URLSpan with a ClickableUrlSpan whose listener is the
        // dispatch callback for this view and field. Other types use a UrlSpanHandler instead.
        if (FieldType3.EMAIL == field.getField().type) {
            DispatchClickListener emailCb = new DispatchClickListener(this, (Object)view, (Object)field, 13);
            URLSpan[] linkSpans = spanned.getSpans(0, spanned.length(), URLSpan.class);
            linkSpans.getClass();
            for (URLSpan link : linkSpans) {
                // Start and end are read before removeSpan, because a detached span no longer
                // reports its position.
                int spanStart = spanned.getSpanStart((Object)link);
                int spanEnd = spanned.getSpanEnd((Object)link);
                spanned.removeSpan((Object)link);
                String href = link.getURL();
                ClickableUrlSpan clickableSpan = new ClickableUrlSpan(href, false);
                clickableSpan.listener = emailCb;
                spanned.setSpan((Object)clickableSpan, spanStart, spanEnd, 0);
            }
        } else {
            Context ctx = this.context;
            ctx.getClass();
            URLSpan[] linkSpans = spanned.getSpans(0, spanned.length(), URLSpan.class);
            linkSpans.getClass();
            for (URLSpan link : linkSpans) {
                int spanStart = spanned.getSpanStart((Object)link);
                int spanEnd = spanned.getSpanEnd((Object)link);
                spanned.removeSpan((Object)link);
                String href = link.getURL();
                ZCBaseUtilKt utilInstance = ZCBaseUtilKt.INSTANCE;
                // A new handler is created for each link; each replacement span keeps the original
                // range with flags 0.
                UrlSpanHandler handler = new UrlSpanHandler(ctx, 3);
                spanned.setSpan((Object)(new ClickableUrlSpan(handler, href, false)), spanStart, spanEnd, 0);
            }
        }
        // The rebuilt spans take effect only once the text is set here.
        view.setText((CharSequence)spanned);
    }

    /**
     * Binds current values into the views populateTable built. Each stored value cell is cast
     * according to the same field-type tests used when it was created, so the two methods must
     * keep matching branches. It then enables or disables the button rows.
     */
    public final void refreshTable(TableLayout table, FieldInfo spec) {
        table.getClass();
        spec.getClass();
        float screenWidth = (float)this.screenWidthPx;
        float margin = FontConfig.spacingLarge;
        float density = this.density;
        float availableWidth;
        // fullWidth uses the stored pixel width; otherwise the width is the screen width minus
        // both side margins, as in populateTable.
        if (this.fullWidth) {
            availableWidth = this.fullWidthPx;
        } else {
            availableWidth = screenWidth - margin * density * 2.0f;
        }
        ThemeHolder theme = this.theme;
        TableRow.LayoutParams lp;
        // Same value-cell params rule as populateTable, reapplied to inner views that the binder
        // creates or reuses.
        if (this.fullWidth || theme != null) {
            lp = new TableRow.LayoutParams(0, -1);
            lp.weight = theme != null ? 0.57f : 2.0f;
        } else {
            lp = new TableRow.LayoutParams((int)availableWidth * 2 / 3, -1);
        }
        HashMap fieldMap = (HashMap)table.getTag();
        // No tag means populateTable has not run or hid an empty table, so there is nothing to
        // bind.
        if (fieldMap == null) return;
        Iterator refIter = this.fieldRefs.iterator();
        while (refIter.hasNext()) {
            FieldRef ref = (FieldRef)refIter.next();
            // getClass throws if populateTable stored no cell for this key, for example when
            // fieldRefs changed between the calls.
            Object mapObj = fieldMap.get(ref.fieldKey);
            mapObj.getClass();
            View view = (View)mapObj;
            List values = spec.getFieldValues();
            FormField2 targetField = null;
            int targetIndex = -1;
            // Linear search for the value whose field key matches. targetIndex records its
            // position, because bindFieldValue reads values.get(targetIndex).
            int valCount = ((ArrayList)values).size();
            for (int j = 0; j < valCount; j++) {
                FormField2 candidate = (FormField2)((ArrayList)values).get(j);
                if (MediaUtils2.areEqual((candidate.getField()).key, ref.fieldKey)) {
                    targetField = candidate;
                    targetIndex = j;
                    break;
                }
            }
            // Fields without a value are skipped, and their cells keep whatever they showed
            // before.
            if (targetField != null) {
                FormField3 fieldDef = targetField.getField();
                FieldTypeUtil ftu = FieldType3.Companion;
                FieldType3 fieldType = fieldDef.type;
                ftu.getClass();
                boolean isStaticField = FieldTypeUtil.isWidgetType(fieldType) || FieldType3.BARCODE == fieldType;
                XmlElementInfo recordData = this.recordData;
                // Matches the static-field layout: child 0 is the content and child 1 the count
                // label.
                if (isStaticField) {
                    LinearLayout container = (LinearLayout)view;
                    View staticView = container.getChildAt(0);
                    View dynamicView = container.getChildAt(1);
                    String fieldValue = targetField.getDisplayValue();
                    // An empty or null display value hides the content and shows the count label.
                    // Otherwise the content is bound by the cell binder.
                    if (fieldValue == null || fieldValue.length() == 0) {
                        staticView.setVisibility(8);
                        dynamicView.setVisibility(0);
                    } else {
                        staticView.setVisibility(0);
                        dynamicView.setVisibility(8);
                        this.cellFactory.bindDetailField(staticView, recordData, spec, targetField);
                    }
                } else {
                    // Subform and sticky cells cache a FileUploadViewHolder under the holder_id
                    // tag, so it is created only on the first refresh.
                    if (fieldType == FieldType3.SUB_FORM || fieldDef.sticky) {
                        LinearLayout container = (LinearLayout)view;
                        FileUploadViewHolder subHolder = (FileUploadViewHolder)container.getTag(R.id.holder_id);
                        if (subHolder == null) {
                            subHolder = new FileUploadViewHolder(container);
                            container.setTag(R.id.holder_id, subHolder);
                        }
                        float innerWidth;
                        // Value width is two thirds of the available width. For example, 984 px
                        // gives 1968 / 3 = 656. A non-positive available width falls back to the
                        // full screen width.
                        if (availableWidth > 0.0f) {
                            innerWidth = availableWidth * 2.0f;
                        } else {
                            innerWidth = screenWidth * 2.0f;
                        }
                        float valueWidth = innerWidth / 3.0f;
                        this.cellFactory.bindCellContent(container, recordData, spec, targetField, valueWidth);
                        // When the binder produced a web view, it gets the value params copied
                        // with wrap-content height. The title and attachment handling below is
                        // then skipped.
                        if (subHolder.webView != null) {
                            Map rowValues = targetField.getRowValues();
                            TableRow.LayoutParams wrapLp = new TableRow.LayoutParams(lp);
                            wrapLp.weight = lp.weight;
                            wrapLp.height = -2;
                            // Scroll bars only when some row value is non-empty
                            boolean allValuesEmpty = true;
                            // Stops at the first entry whose value is non-empty. An empty map
                            // leaves allValuesEmpty true.
                            for (Object entryObj : rowValues.entrySet()) {
                                Map.Entry entry = (Map.Entry)entryObj;
                                if (allValuesEmpty && (((CharSequence)entry.getValue()).length() == 0)) {
                                    continue;
                                }
                                allValuesEmpty = false;
                                break;
                            }
                            // Both paths set the same params; only a non-empty row value also gets
                            // the 1 px scroll bar size.
                            WebView webView = subHolder.webView;
                            if (!allValuesEmpty) {
                                webView.setLayoutParams(wrapLp);
                                subHolder.webView.setScrollBarSize(1);
                            } else {
                                webView.setLayoutParams(wrapLp);
                            }
                            continue;
                        }
                        // Without a web view, the binder's title view takes the value params, or
                        // else its attachment container does. Unthemed layouts add vertical
                        // padding of 7 or 4 dp respectively.
                        View titleView = subHolder.titleView;
                        if (titleView != null) {
                            titleView.setLayoutParams(lp);
                            if (theme == null) {
                                int padV = (int)(density * 7);
                                subHolder.titleView.setPadding((int)(density * 10), padV, (int)(density * 15), padV);
                            }
                        } else {
                            View attachmentContainer = subHolder.attachmentContainer;
                            if (attachmentContainer != null) {
                                attachmentContainer.setLayoutParams(lp);
                                if (theme == null) {
                                    int padV = (int)(density * 4);
                                    subHolder.attachmentContainer.setPadding(0, padV, 0, padV);
                                }
                            }
                        }
                    } else if (fieldType == FieldType3.FORMULA && "html".equals(fieldDef.outputFormat)
                        || fieldType == FieldType3.RICH_TEXT) {
                        // HTML formula and rich-text cells also cache a holder under holder_id.
                        ViewGroup core = (ViewGroup)view;
                        FileUploadViewHolder webHolder = (FileUploadViewHolder)core.getTag(R.id.holder_id);
                        if (webHolder == null) {
                            webHolder = new FileUploadViewHolder(core);
                            // The content wrapper and show-more label exist only when
                            // populateTable built the FrameLayout pair, which uses this same
                            // compact and visibility test.
                            if (!this.isCompact && fieldDef.visible) {
                                View wrapView = core.getChildAt(0);
                                wrapView.getClass();
                                webHolder.contentView = (ViewGroup)wrapView;
                                View labelView = core.getChildAt(1);
                                labelView.getClass();
                                webHolder.subtitleView = (ZCCustomTextView)labelView;
                            }
                            // view and core are the same object, so the holder is cached on the
                            // cell itself.
                            view.setTag(R.id.holder_id, webHolder);
                        }
                        // rootView is read from the holder before binding and is what gets the
                        // params and padding below.
                        View contentView = webHolder.rootView;
                        float innerWidth;
                        if (availableWidth > 0.0f) {
                            innerWidth = availableWidth * 2.0f;
                        } else {
                            innerWidth = screenWidth * 2.0f;
                        }
                        float valueWidth = innerWidth / 3.0f;
                        this.cellFactory.bindCellContent(view, recordData, spec, targetField, valueWidth);
                        // A web view or a title view from binding makes the root take the value
                        // params with 10, 7, 15 and 7 dp padding. A theme then overrides the
                        // padding to 16 dp on all sides.
                        if (webHolder.webView != null) {
                            contentView.setLayoutParams(lp);
                            contentView.setPadding(
                                (int)(10 * density), (int)(7 * density),
                                (int)(15 * density), (int)(7 * density));
                        }
                        if (webHolder.titleView != null) {
                            contentView.setLayoutParams(lp);
                            contentView.setPadding(
                                (int)(10 * density), (int)(7 * density),
                                (int)(15 * density), (int)(7 * density));
                        }
                        if (theme != null) {
                            int pad = ZCBaseUtil.dpToPxInt(this.context, 16);
                            contentView.setPadding(pad, pad, pad, pad);
                        }
                    } else if (fieldType == FieldType3.AR_FIELD) {
                        // Child 0 holds the AR content and child 1 the empty-state label, matching
                        // the order in populateTable.
                        FrameLayout arContainer = (FrameLayout)view;
                        View arView = arContainer.getChildAt(0);
                        View emptyView = arContainer.getChildAt(1);
                        Collection refValues = targetField.getReferenceValues();
                        // A null or empty reference collection shows only the empty-state label.
                        if (refValues != null && !refValues.isEmpty()) {
                            emptyView.setVisibility(8);
                            arView.setVisibility(0);
                            this.cellFactory.bindArFieldValue(arView, spec, targetField);
                        } else {
                            emptyView.setVisibility(0);
                            arView.setVisibility(8);
                        }
                    } else if (!this.isCompact && fieldType == FieldType3.MULTI_LINE && fieldDef.visible) {
                        // Casts follow the tree built in populateTable: the cell frame holds an
                        // inner frame, which holds the ShowMoreTextView, and the action label sits
                        // at index 1.
                        FrameLayout cellFrame = (FrameLayout)view;
                        View textChild = cellFrame.getChildAt(0);
                        textChild.getClass();
                        FrameLayout wrapLayout = (FrameLayout)textChild;
                        View textV = wrapLayout.getChildAt(0);
                        textV.getClass();
                        ZCCustomTextView textView = (ZCCustomTextView)textV;
                        View actionV = cellFrame.getChildAt(1);
                        actionV.getClass();
                        ZCCustomTextView actionTV = (ZCCustomTextView)actionV;
                        Context tvCtx = this.context;
                        // Height of four lines of 15sp text
                        double collapseHeight = (int)StringFormatter.scaledSize(tvCtx, 2, 15.0f)
                            * 4 * 1.2d + ZCBaseUtil.dpToPxInt(tvCtx, 2);
                        // The text is bound before any measuring, because the collapse decision
                        // depends on its laid-out height.
                        this.bindFieldValue(textView, fieldDef, targetField, targetIndex, values, spec, availableWidth);
                        // The expand state is stored per record row index. A first bind records
                        // TRUE, which the code below treats as collapsed.
                        int rowIdx = ListUtils3.indexOfRecord(this.formSpec.sections, recordData);
                        if (targetField.getExpandedState().get(rowIdx) == null) {
                            targetField.getExpandedState().put(rowIdx, Boolean.TRUE);
                        }
                        float maxWidth;
                        if (availableWidth > 0.0f) {
                            // Text is measured against two thirds of the available width, or of
                            // the screen width when the available width is not positive.
                            maxWidth = availableWidth * 2.0f / 3.0f;
                        } else {
                            maxWidth = screenWidth * 2.0f / 3.0f;
                        }
                        // Truncating after the formula: if 15 sp scales to 45 px and 2 dp to 6 px,
                        // the collapse height is 45 * 4 * 1.2 + 6 = 222 px.
                        int collapsedHeight = (int)collapseHeight;
                        FrameLayout.LayoutParams collapsedLp = new FrameLayout.LayoutParams(-1, collapsedHeight);
                        FrameLayout.LayoutParams wrapLp = new FrameLayout.LayoutParams(-1, -2);
                        wrapLayout.setLayoutParams(wrapLp);
                        View wlText = wrapLayout.getChildAt(0);
                        wlText.getClass();
                        ShowMoreTextView showMoreText = (ShowMoreTextView)wlText;
                        // A view left expanded has its flag cleared and its text refreshed before
                        // measurement.
                        boolean wasExpanded = showMoreText.expanded;
                        if (wasExpanded) {
                            showMoreText.expanded = !wasExpanded;
                            showMoreText.refreshText();
                        }
                        // Integer.MIN_VALUE is the AT_MOST mode, capping the width at maxWidth.
                        // The height spec 0 is UNSPECIFIED.
                        showMoreText.measure(
                            View.MeasureSpec.makeMeasureSpec((int)maxWidth, Integer.MIN_VALUE), 0);
                        SpannableStringBuilder ssb = new SpannableStringBuilder(showMoreText.getText());
                        int textWidthPx = showMoreText.getMeasuredWidth();
                        DisplayMetrics dm = tvCtx.getResources().getDisplayMetrics();
                        // A separate StaticLayout with a 15 sp anti-aliased paint at the measured
                        // width gives the full text height without trimming.
                        float scaledPx = dm.scaledDensity * 15.0f;
                        TextPaint tvPaint = new TextPaint(1);
                        tvPaint.setTextSize(scaledPx);
                        StaticLayout measureLayout = StaticLayout.Builder.obtain(ssb, 0, ssb.length(), tvPaint, textWidthPx)
                            .setAlignment(Layout.Alignment.ALIGN_NORMAL)
                            .setLineSpacing(0.0f, 1.0f)
                            .setIncludePad(true).build();
                        measureLayout.getClass();
                        int textHeight = measureLayout.getHeight();
                        // Text that fits in the collapsed height wraps its content and hides the
                        // action label. Taller text is clipped to collapsedHeight and shows the
                        // label.
                        if (textHeight <= collapsedHeight) {
                            wrapLayout.setLayoutParams(wrapLp);
                            actionTV.setVisibility(8);
                        } else {
                            wrapLayout.setLayoutParams(collapsedLp);
                            actionTV.setVisibility(0);
                        }
                        // Only when the label is visible does the stored state choose between the
                        // collapsed look with "show more" and the expanded look with "show less".
                        if (actionTV.getVisibility() == 0) {
                            Boolean stateObj = (Boolean)StringFormatter.getValue(rowIdx, targetField.getExpandedState());
                            if (stateObj) {
                                wrapLayout.setLayoutParams(collapsedLp);
                                String moreText = tvCtx.getString(R.string.report_rtf_multiline_showmore_label);
                                actionTV.setText(moreText);
                                ViewGroup.LayoutParams rawLp = actionTV.getLayoutParams();
                                rawLp.getClass();
                                FrameLayout.LayoutParams frameLp = (FrameLayout.LayoutParams)rawLp;
                                // The label is placed at the bottom of the frame, collapsedHeight
                                // from the top and flush left.
                                frameLp.topMargin = collapsedHeight;
                                frameLp.leftMargin = 0;
                                frameLp.gravity = 80;
                                // Selection is turned off while the text is trimmed.
                                showMoreText.setTextIsSelectable(false);
                                showMoreText.applyTrim();
                            } else {
                                wrapLayout.setLayoutParams(wrapLp);
                                String showLessText = tvCtx.getString(R.string.report_rtf_multiline_showless_label);
                                actionTV.setText(showLessText);
                                ShowMoreTextView clickTV = showMoreText;
                                // The runnable is posted so it runs after the current layout pass
                                // on the view's thread.
                                TaskRunnable4 runner = new TaskRunnable4(showMoreText, tvCtx, (Object)actionTV, 26);
                                clickTV.post(runner);
                            }
                        }
                        ZCCustomTextView moreAction = actionTV;
                        // The listener receives the wrapper, text view, label, field and collapse
                        // height so it can switch layouts on tap.
                        ShowMoreClickListener showMoreCb = new ShowMoreClickListener(this, wrapLayout, textView, actionTV, targetField, collapseHeight);
                        moreAction.setOnClickListener(showMoreCb);
                    } else {
                        // Every other type's cell is the bare text view built in the default
                        // branch of populateTable.
                        ZCCustomTextView textView = (ZCCustomTextView)view;
                        this.bindFieldValue(textView, fieldDef, targetField, targetIndex, values, spec, availableWidth);
                    }
                }
            }
        }
        XmlElementInfo refData = this.recordData;
        HashMap extras = refData != null ? refData.attributes : null;
        ActionList actionList = extras != null ? (ActionList)extras.get(7) : null;
        // Without buttons there is nothing more to update.
        if (actionList == null || actionList.actions.isEmpty()) return;
        AppDetails appInfo = this.form.appDetails;
        // Uses the same lock test as populateTable, so map entries exist for every button
        // processed here.
        if (appInfo == null || !appInfo.isLocked) {
            Iterator actionIter = actionList.actions.iterator();
            while (actionIter.hasNext()) {
                ActionInfo btn = (ActionInfo)actionIter.next();
                // Same key layout as populateTable: "zc_button_" followed by the action type.
                String btnKey = "zc_button_" + btn.actionType;
                Object btnObj = fieldMap.get(btnKey);
                btnObj.getClass();
                View btnRow = (View)btnObj;
                // The FieldInfo decides per action whether the button is enabled, clickable and
                // wired to a click dispatcher.
                boolean isActive = spec.isActionEnabled(btn);
                // Child 0 of the stored value cell is the button text view.
                View btnTextView = ((ViewGroup)btnRow).getChildAt(0);
                if (isActive) {
                    btnTextView.setEnabled(true);
                    btnTextView.setClickable(true);
                    DispatchClickListener clickCb = new DispatchClickListener(this, (Object)btn, (Object)spec, 12);
                    btnTextView.setOnClickListener(clickCb);
                } else {
                    btnTextView.setEnabled(false);
                    btnTextView.setClickable(false);
                }
            }
        }
    }

    /**
     * Formats one field's display value into textView. It adjusts the value, attaches gesture
     * listeners for external and mapped address fields, and then either wraps everything in a
     * ReportFieldSpan (enabled fields) or branches on the field type. values and targetIndex must
     * point at this field's entry.
     */
    public final void bindFieldValue(ZCCustomTextView textView, FormField3 fieldDef, FormField2 targetField, int targetIndex, List values, FieldInfo spec, float availableWidth) {
        String value = targetField.getDisplayValue();
        FieldType3 fieldType = fieldDef.type;
        boolean isHtml = false;
        // Multi-line values may wrap; single-line mode is switched off.
        if (fieldType == FieldType3.MULTI_LINE) {
            textView.setSingleLine(false);
        } else if (fieldType == FieldType3.CURRENCY) {
            String prefix = fieldDef.prefix;
            // A non-empty currency prefix is joined to a non-empty value with a space. The join is
            // skipped only when the field's multiline flag is set and the value already contains
            // the prefix.
            if (prefix != null && prefix.length() > 0 && value != null && value.length() > 0) {
                if (!fieldDef.multiline
                    || !StringUtils.containsString(value, prefix, false)) {
                    String sep = " ";
                    value = ListUtil.concatSegments(prefix, sep, value);
                }
            }
        }
        FieldType3 fieldType2 = FieldType3.EXTERNAL_FIELD;
        Context ctx = this.context;
        // Non-empty external field values get a double-tap handler, mode 0.
        if (fieldType2 == fieldType && value != null && value.length() > 0) {
            GestureDetector.SimpleOnGestureListener gl = new GestureDetector.SimpleOnGestureListener();
            GestureDetectorWrapper gestureHandler = new GestureDetectorWrapper(ctx, gl);
            ValueDoubleTapListener doubleTapCb = new ValueDoubleTapListener(this, targetField, 0);
            gestureHandler.gestureDetector.setOnDoubleTapListener(doubleTapCb);
            textView.setOnTouchListener(new GestureTouchListener(gestureHandler, 0));
        } else if (FieldType3.ADDRESS == fieldType && targetField.getField().mandatory
            && ZCBaseUtil.isNumeric(targetField.getLatitude())
            && ZCBaseUtil.isNumeric(targetField.getLongitude())) {
            // Mandatory address fields with numeric latitude and longitude get a double-tap
            // handler, mode 1.
            GestureDetector.SimpleOnGestureListener gl = new GestureDetector.SimpleOnGestureListener();
            GestureDetectorWrapper gestureHandler = new GestureDetectorWrapper(ctx, gl);
            ValueDoubleTapListener doubleTapCb = new ValueDoubleTapListener(this, targetField, 1);
            gestureHandler.gestureDetector.setOnDoubleTapListener(doubleTapCb);
            textView.setOnTouchListener(new GestureTouchListener(gestureHandler, 1));
        }
        // Stays empty unless a URL value yields an anchor href. It also serves as the log text
        // when an RTF error has no message.
        String href = "";
        // Null values are normalised to "" so the span ranges below never see null.
        if (value == null || value.length() == 0) {
            value = "";
        }
        textView.setTextIsSelectable(true);
        // Enabled fields get one ReportFieldSpan over the whole value (33 is
        // SPAN_EXCLUSIVE_EXCLUSIVE). A link movement method is installed unless one is already
        // present.
        if (fieldDef.enabled) {
            CalendarDataGuard executor = this.taskQueue;
            ReportFieldSpan fieldSpan = new ReportFieldSpan(
                this.context, this.report, fieldDef, spec, (View)textView, true, executor);
            SpannableStringBuilder ssb = new SpannableStringBuilder(value);
            ssb.setSpan(fieldSpan, 0, value.length(), 33);
            textView.setText((CharSequence)ssb);
            textView.setGravity(16);
            if (!(textView.getMovementMethod() instanceof LinkMovementMethod)) {
                textView.setMovementMethod(LinkMovementMethod.getInstance());
            }
        } else {
            // Phone values containing an anchor are linkified for phone numbers (mask 4) and their
            // URL spans replaced. setLinkifiedText then sets the final text.
            if (fieldType == FieldType3.PHONE_NUMBER) {
                if (StringUtils.containsString(value, "<a href=", false)) {
                    Linkify.addLinks((TextView)textView, 4);
                    ZCBaseUtilKt utilInstance = ZCBaseUtilKt.INSTANCE;
                    ZCBaseUtilKt.replaceUrlSpans(ctx, (TextView)textView);
                    isHtml = true;
                }
                this.setLinkifiedText(textView, value, (FormField2)values.get(targetIndex), false, true);
            } else if (fieldType == FieldType3.ADDRESS) {
                // HTML address values are parsed, and each link is turned into a ReportLinkSpan
                // plus a clickable URL span.
                if (((FormField2)values.get(targetIndex)).isHtmlContent()) {
                    CharSequence fromHtml = Html.fromHtml(value);
                    fromHtml.getClass();
                    SpannableStringBuilder result = new SpannableStringBuilder(fromHtml);
                    URLSpan[] links = result.getSpans(0, fromHtml.length(), URLSpan.class);
                    for (URLSpan link : links) {
                        String urlVal = link.getURL();
                        urlVal.getClass();
                        // Link URLs carry the main text, latitude and longitude joined by
                        // "@ZCSep@". A missing part leaves latitude or longitude empty.
                        Logger5 sepParser = new Logger5("@ZCSep@");
                        List parts = sepParser.split(0, urlVal);
                        String[] splitParts = (String[])parts.toArray(new String[0]);
                        // Given only text and latitude, reading index 2 throws and the inner catch
                        // leaves lng empty. A missing latitude clears both values.
                        String mainText = splitParts[0];
                        String lat = "";
                        String lng = "";
                        if (mainText != null) {
                            try {
                                lat = splitParts[1];
                                lat.getClass();
                                try {
                                    lng = splitParts[2];
                                    lng.getClass();
                                } catch (NumberFormatException | ArrayIndexOutOfBoundsException e2) { lng = ""; }
                            } catch (NumberFormatException | ArrayIndexOutOfBoundsException e) { lat = ""; lng = ""; }
                        } else {
                            mainText = "";
                        }
                        // Positions and flags are captured while the span is still attached.
                        int spanStart = result.getSpanStart((Object)link);
                        int spanEnd = result.getSpanEnd((Object)link);
                        int spanFlags = result.getSpanFlags((Object)link);
                        // Built before the mailto check. mailto links skip the swap and keep their
                        // original URLSpan.
                        ReportLinkSpan linkObj = new ReportLinkSpan(this, mainText, lat, lng, 0);
                        String linkHref = link.getURL();
                        linkHref.getClass();
                        if (StringUtils.containsString(linkHref, "mailto", false)) {
                            continue;
                        }
                        // The ReportLinkSpan reuses the original flags, and the clickable URL span
                        // added below covers the same range with flags 0.
                        result.setSpan((Object)linkObj, spanStart, spanEnd, spanFlags);
                        result.removeSpan((Object)link);
                        String clickUrl = link.getURL();
                        ctx.getClass();
                        ZCBaseUtilKt utilInstance2 = ZCBaseUtilKt.INSTANCE;
                        UrlSpanHandler handler = new UrlSpanHandler(ctx, 3);
                        result.setSpan(
                            (Object)(new ClickableUrlSpan(handler, clickUrl, false)),
                            spanStart, spanEnd, 0);
                    }
                    // The parsed HTML result replaces any earlier text and is made clickable and
                    // focusable.
                    textView.setClickable(true);
                    textView.setText((CharSequence)result);
                    textView.setLinksClickable(true);
                    if (((FormField2)values.get(targetIndex)).hasCustomLinkColor()) {
                        textView.setLinkTextColor(((FormField2)values.get(targetIndex)).getLinkColor());
                    } else {
                        int themeColor = ZCBaseUtil.getThemeColor(ctx);
                        int resolved = resolveLinkColor(themeColor);
                        textView.setLinkTextColor(resolved);
                    }
                    // Text colour is set to the field's link colour whether or not a custom one
                    // exists.
                    textView.setTextColor(((FormField2)values.get(targetIndex)).getLinkColor());
                    ReportUtils.applyTextStyle(textView, (FormField2)values.get(targetIndex));
                    textView.setFocusable(true);
                    isHtml = true;
                } else if (((FormField2)values.get(targetIndex)).getField().mandatory
                    && ZCBaseUtil.isNumeric(((FormField2)values.get(targetIndex)).getLatitude())
                    && ZCBaseUtil.isNumeric(((FormField2)values.get(targetIndex)).getLongitude())) {
                    // The skipBracket flag is set only for mapped addresses; other addresses pass
                    // false.
                    this.setLinkifiedText(textView, value, (FormField2)values.get(targetIndex), true, true);
                    textView.setClickable(true);
                    isHtml = true;
                } else {
                    this.setLinkifiedText(textView, value, (FormField2)values.get(targetIndex), false, true);
                }
            } else if (fieldType == FieldType3.RICH_TEXT) {
                // Rich text: font files in the asset root are registered, the HTML is rendered
                // with those fonts and an image getter, and line breaks are inserted to fit the
                // column.
                Object fontData = FontRegistry.DEFAULT;
                Context appCtx = ctx.getApplicationContext();
                FontRegistry fontReg = new FontRegistry();
                fontReg.fontMap = new HashMap();
                AssetManager assets = fontReg.assets = appCtx.getApplicationContext().getAssets();
                try {
                    String extension = "";
                    // Lists only the top-level asset entries.
                    String[] fonts = assets.list(extension);
                    for (int fi = 0; fi < fonts.length; fi++) {
                        String lowerName = fonts[fi].toLowerCase();
                        boolean isAssetFont = lowerName.endsWith("otf") || lowerName.endsWith("ttf");
                        if (isAssetFont) {
                            int startIdx = 0;
                            if (lowerName.contains("/")) startIdx = lowerName.lastIndexOf("/");
                            // The key drops the last four characters, the extension with its dot.
                            // "Roboto.TTF" becomes key "roboto" mapped to the original name.
                            int endIdx = lowerName.length() - 4;
                            String key = lowerName.substring(startIdx, endIdx);
                            String nameVal = "" + fonts[fi];
                            fontReg.fontMap.put(key, nameVal);
                        }
                    }
                } catch (IOException e3) {}
                GlideImageGetter imgGetter = new GlideImageGetter(ctx, textView, this.report.application);
                SpannableStringBuilder preSpan = HtmlImageGetter.fromHtml(value, fontReg, imgGetter);
                SpannableStringBuilder insertSpan = new SpannableStringBuilder(preSpan);
                // Insert line breaks so the text fits the value column
                try {
                    Paint textPaint = textView.getPaint();
                    textPaint.getClass();
                    float textWidth = textPaint.measureText(preSpan.toString());
                    // Characters per line that fit in half the available width. With 200 chars
                    // measuring 1600 px and 984 px available, this is 200 * 492 / 1600 = 61.5,
                    // truncated to 61.
                    int maxChars = (int)(preSpan.length() * (int)(availableWidth * 1.5 / 3.0) / textWidth);
                    StringBuilder currentLine = new StringBuilder("");
                    int lineLength = 0;
                    int insertedCount = 0;
                    int lastSpace = -1;
                    // preSpan is scanned while breaks go into insertSpan, so every insert index is
                    // shifted by the number of breaks already added.
                    for (int p = 0; p < preSpan.length(); p++) {
                        lineLength++;
                        // lineLength was already incremented above, so a newline resets the count
                        // to 0 and starts a fresh line.
                        if (preSpan.charAt(p) == '\n') {
                            currentLine = new StringBuilder("");
                            lineLength = 0;
                            lastSpace = -1;
                        } else {
                            currentLine.append(preSpan.charAt(p));
                        }
                        if (preSpan.charAt(p) == ' ') {
                            lastSpace = p;
                        }
                        if (lineLength >= maxChars) {
                            if (lastSpace != -1) {
                                // The break goes at the last space, and p rewinds to it so
                                // counting restarts from the character after it.
                                insertSpan.insert(lastSpace + insertedCount, "\n");
                                p = lastSpace;
                            } else {
                                // With no space on the line, the break is forced at the current
                                // character.
                                insertSpan.insert(p + insertedCount, "\n");
                            }
                            currentLine = new StringBuilder("");
                            insertedCount++;
                            lastSpace = -1;
                            lineLength = 0;
                        }
                    }
                } catch (Exception measEx) {
                    // Measurement or insertion errors are logged under "RTF", and the text keeps
                    // the breaks inserted so far.
                    String errMsg = measEx.getMessage();
                    Log.e("RTF", errMsg != null ? errMsg : href);
                }
                // The field's background colour covers the first preSpan-length characters of the
                // broken text, with SPAN_EXCLUSIVE_INCLUSIVE.
                int bgColor = ((FormField2)values.get(targetIndex)).getBackgroundColor();
                BackgroundColorSpan highlightSpan = new BackgroundColorSpan(bgColor);
                insertSpan.setSpan(highlightSpan, 0, preSpan.toString().length(), 34);
                ReportUtils.applyTextStyle(textView, (FormField2)values.get(targetIndex));
                textView.setFocusable(true);
                // A custom link colour doubles as the body text colour; otherwise the value text
                // colour resource is used.
                if (((FormField2)values.get(targetIndex)).hasCustomLinkColor()) {
                    textView.setTextColor(((FormField2)values.get(targetIndex)).getLinkColor());
                } else {
                    int defaultRtfColor = R.color.detail_view_table_layout_field_value_text_color;
                    textView.setTextColor(ctx.getColor(defaultRtfColor));
                }
                textView.setText((CharSequence)insertSpan);
                isHtml = true;
                textView.setLinksClickable(true);
                // Horizontal scrolling stops the view from re-wrapping lines beyond the inserted
                // breaks.
                textView.setHorizontallyScrolling(true);
                int themeColor = ZCBaseUtil.getThemeColor(ctx);
                int resolved = resolveLinkColor(themeColor);
                textView.setLinkTextColor(resolved);
                // Run after setText so the HTML links in the rendered text become
                // ClickableUrlSpans.
                applyUrlSpans(textView);
            } else if (fieldType == FieldType3.EXTERNAL_FIELD) {
                isHtml = true;
                // External field markup is stripped to plain text before linkifying.
                String rawExt = Html.fromHtml(value).toString();
                this.setLinkifiedText(textView, rawExt, (FormField2)values.get(targetIndex), true, true);
            } else if (fieldType != null && !StringUtils.containsString(
                value, "<a href", false)
                && fieldType == FieldType3.EMAIL && !fieldDef.multiline) {
                // Plain email values with no anchor, on fields without the multiline flag, are
                // wrapped into a mailto anchor. Emails not matching this test fall through to the
                // URL, formula or default branches.
                isHtml = true;
                String emailLink = StringFormatter.concatAll(
                    "<a href=\"mailto:", value, "\">", value, "</a>");
                // Linkify with mask 2 (email addresses) runs on the view's current text;
                // setLinkifiedText below then replaces it.
                Linkify.addLinks((TextView)textView, 2);
                ZCBaseUtilKt utilInstance = ZCBaseUtilKt.INSTANCE;
                ZCBaseUtilKt.replaceUrlSpans(ctx, (TextView)textView);
                this.setLinkifiedText(textView, emailLink, (FormField2)values.get(targetIndex), true, true);
            } else if (fieldType != null && fieldType == FieldType3.URL) {
                isHtml = true;
                // For values containing "href", the href of the first anchor found by parsing the
                // HTML is used. A value without an anchor leaves href empty.
                if (StringUtils.containsString(value, "href", false)) {
                    HtmlDocument parsed = NumberUtils.parseHtml(value);
                    parsed.getClass();
                    HtmlElement link = (HtmlElement)parsed.selectElements("a").first();
                    if (link != null) href = link.getAttribute("href");
                }
                // The map pairs the field definition with its href for the double-tap listener.
                HashMap urlMap = new HashMap();
                urlMap.put((Object)fieldDef, (Object)href);
                // With an href, the anchor text is shown plainly and a double tap opens the link
                // through LinkTapListener. Without one, the raw value is linkified and no link
                // movement method is installed.
                if (href != null && href.length() > 0) {
                    String plainText = Html.fromHtml(value).toString();
                    this.setLinkifiedText(textView, plainText, (FormField2)values.get(targetIndex), true, true);
                    GestureDetector.SimpleOnGestureListener gl = new GestureDetector.SimpleOnGestureListener();
                    GestureDetectorWrapper gestureHandler = new GestureDetectorWrapper(ctx, gl);
                    LinkTapListener linkCb = new LinkTapListener(this, urlMap, fieldDef, 0);
                    gestureHandler.gestureDetector.setOnDoubleTapListener(linkCb);
                    textView.setOnTouchListener(new GestureTouchListener(gestureHandler, 2));
                } else {
                    this.setLinkifiedText(textView, value, (FormField2)values.get(targetIndex), false, true);
                    isHtml = false;
                }
            } else if (fieldType == FieldType3.FORMULA) {
                // The composite-formula flag comes from the field's validator and is false when
                // there is none.
                boolean containsFormula;
                FormField2 subFormula = fieldDef.validator;
                if (subFormula != null && subFormula.isCompositeFormula()) {
                    FormField2 sub = fieldDef.validator;
                    sub.getClass();
                    containsFormula = sub.isCompositeFormula();
                } else {
                    containsFormula = false;
                }
                // HTML formula output is parsed; any other output format stays raw text.
                CharSequence processedValue = "html".equals(fieldDef.outputFormat) ? Html.fromHtml(value) : value;
                SpannableStringBuilder ssb = new SpannableStringBuilder(processedValue);
                String valueStr = ssb.toString();
                int themeColor = ZCBaseUtil.getThemeColor(ctx);
                int resolvedColor = resolveLinkColor(themeColor);
                ReportUtils.applyFieldSpans(ssb, valueStr, (FormField2)values.get(targetIndex), ctx, false, resolvedColor, 34);
                int colorArg = resolveLinkColor(ZCBaseUtil.getThemeColor(ctx));
                // URLs in the formula text are linkified using the resolved link colour and the
                // task queue.
                ReportUtils.linkifyFormulaUrls(this.taskQueue, textView, ssb, containsFormula, colorArg);
                textView.setText(ssb);
            } else {
                // Remaining types go through setLinkifiedText, with the HTML path enabled only for
                // NAME fields.
                this.setLinkifiedText(textView, value, (FormField2)values.get(targetIndex), false, fieldType == FieldType3.NAME);
            }
        }
        // HTML-producing branches need LinkMovementMethod so taps reach the spans.
        if (isHtml) {
            textView.setMovementMethod(LinkMovementMethod.getInstance());
        }
    }

    /**
     * Replaces every URLSpan in the view's text with a ClickableUrlSpan backed by a
     * UrlSpanHandler, keeping each link's range and URL.
     */
    public final void applyUrlSpans(ZCCustomTextView textView) {
        CharSequence origText = textView.getText();
        SpannableString spannedSequence = new SpannableString(origText);
        Context ctx = this.context;
        ctx.getClass();
        // Spans are read from a SpannableString copy, so the loop edits the copy rather than the
        // view's current text.
        URLSpan[] links = (URLSpan[])spannedSequence.getSpans(0, (int)spannedSequence.length(), URLSpan.class);
        links.getClass();
        for (URLSpan link : links) {
            // Positions are read before removeSpan, since a detached span reports no position.
            int spanStart = spannedSequence.getSpanStart((Object)link);
            int spanEnd = spannedSequence.getSpanEnd((Object)link);
            spannedSequence.removeSpan((Object)link);
            String url = link.getURL();
            ZCBaseUtilKt utilInstance = ZCBaseUtilKt.INSTANCE;
            UrlSpanHandler handler = new UrlSpanHandler(ctx, 3);
            spannedSequence.setSpan(
                (Object)(new ClickableUrlSpan(handler, url, false)),
                spanStart, spanEnd, 0);
        }
        // Setting the copy back is what makes the replaced spans take effect.
        textView.setText((CharSequence)spannedSequence);
    }
}
