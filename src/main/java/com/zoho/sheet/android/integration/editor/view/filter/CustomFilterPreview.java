/*
 * Builds and drives a custom filter panel for a sheet column. The panel has two condition
 * spinners, two value fields and an AND/OR toggle, plus a second layout with a count stepper and
 * an item-type spinner for top/bottom filters. The constructor reads the column's data type from
 * the active sheet's filter, fills the spinners to match, wires the listeners, then restores the
 * controls from any applied filter's JSON. Spinner positions become condition codes through
 * getSpinnerValue and turn back into positions through getSelectedSpinnerPosition, so the list
 * order built in getSpinnerItemList must stay aligned with both. Apply and Clear put the choices
 * in an Intent, set result code 261 on the host Activity and finish it, while the save and restore
 * methods carry the state through a Bundle.
 */
package com.zoho.sheet.android.integration.editor.view.filter;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListPopupWindow;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.zoho.sheet.android.integration.R;
import com.zoho.sheet.android.integration.editor.model.ZSheetContainerPreview;
import com.zoho.sheet.android.integration.editor.model.selection.ActiveInfo.SelectionPropsPreview;
import com.zoho.sheet.android.integration.editor.model.workbook.WorkbookPreview;
import com.zoho.sheet.android.integration.editor.model.workbook.data.ContentDispatcherPreview;
import com.zoho.sheet.android.integration.editor.model.workbook.range.RangePreview;
import com.zoho.sheet.android.integration.editor.model.workbook.sheet.SheetPreview;
import com.zoho.sheet.android.integration.zscomponents.textfield.ZSEditText;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Listener callbacks share mutable UI state through these fields, chiefly filterOperator,
 * noOfItems, isTopBottomView and dataType, so a value set by one control is what Apply or save
 * later reads.
 */
public class CustomFilterPreview {
    Activity context;
    Button applyCustomFilter, clearCustomFilter;
    Spinner customTopSpinner, customBottomSpinner, customNumberSpinner;
    /**
     * The code compares this column type against "DATE" and "NUMBER". getFilterDataType sets it,
     * and the "dT" key of an applied filter's JSON can overwrite it. It decides which items each
     * spinner gets and whether the date icon shows.
     */
    String dataType;
    View rootView;
    String rid;
    /**
     * Holds "AND" or "OR" as set by the toggle buttons. Apply sets it to null when it sends a
     * top/bottom filter.
     */
    String filterOperator = "AND";
    Button customOrButton;
    Button customAndButton;
    ZSEditText customTopValue, customBottomValue;

    Spinner itemTypeSpinner;
    ArrayAdapter<String> itemTypeAdapter;

    /**
     * Count shown in the top/bottom stepper. It starts at 10, the decrement button stops it at 1,
     * and it is loaded from "sVal" or from a restored bundle.
     */
    int noOfItems = 10;
    /**
     * True while the number (top/bottom) layout is visible. Apply and onSaveInstanceState use it
     * to choose between the stepper count and the text fields.
     */
    boolean isTopBottomView = false;
    /**
     * First condition code taken from an applied filter. It is kept so the number spinner can be
     * positioned when that filter is a top/bottom one.
     */
    String selectedPosValue1 = null;

    /**
     * Last date picked, formatted as day/month/year with a 1-based month.
     */
    String selectedDate;

    /**
     * The order of these steps matters. dataType must be known before setSpinners, because
     * getSpinnerItemList reads it. setSpinners finds the apply and clear buttons that
     * setCustomFilterListener wires. The value fields and AND/OR buttons must exist before
     * updateEditTextView and updateViewWithFilteredData use or click them.
     */
    public CustomFilterPreview(int selectedColumnIndex, String rid, Activity context, View parentView) {
        this.context = context;
        this.rid = rid;
        LayoutInflater inflater = LayoutInflater.from(context);
        rootView = inflater.inflate(R.layout.zs_custom_filter, (ViewGroup) parentView, false);
        // This may stay null when there is no filtered range and no filter data, and then neither
        // the NUMBER nor the DATE items are added.
        dataType = getFilterDataType();
        setSpinners();
        setCustomFilterListener();
        customAndButton = rootView.findViewById(R.id.and_button);
        customOrButton = rootView.findViewById(R.id.or_button);
        setFilterOperatorListener(customAndButton, customOrButton);
        updateEditTextView();
        updateViewWithFilteredData();
        registerFocusListener();
    }

    /**
     * Refills the controls from the applied filter's JSON, but only when its "aft" is "fc". o1 and
     * o2 become spinner positions, ft is replayed as a button click, v1 and v2 fill the fields,
     * isc with sVal switches to the count layout, sC picks items or percent, and sOpr positions
     * the number spinner. A JSON or workbook error is printed and leaves the controls as they are.
     */
    public void updateViewWithFilteredData() {
        try {
            SheetPreview sheet = ZSheetContainerPreview.getWorkbook(rid).getActiveSheet();
            // Every guard is needed, since an empty or missing filter string would fail the
            // JSONObject parse below.
            if (sheet.getDataFilter() != null && sheet.getDataFilter().getFilteredRange() != null && sheet.getDataFilter().hasFilterApplied() && sheet.getDataFilter().getAppliedFilterData() != null && !sheet.getDataFilter().getAppliedFilterData().isEmpty()) {
                JSONObject filterData = new JSONObject(sheet.getDataFilter().getAppliedFilterData());
                if (filterData.has("aft") && filterData.getString("aft").equals("fc")) {
                    if (filterData.has("o1")) {
                        selectedPosValue1 = filterData.getString("o1");
                        if (selectedPosValue1 != null) {
                            customTopSpinner.setSelection(getSelectedSpinnerPosition(selectedPosValue1));
                        }
                    }
                    if (filterData.has("o2")) {
                        String selectedPosValue2 = filterData.getString("o2");
                        if (selectedPosValue2 != null) {
                            customBottomSpinner.setSelection(getSelectedSpinnerPosition(selectedPosValue2));
                        }
                    }
                    if (filterData.has("ft")) {
                        filterOperator = filterData.getString("ft");
                        if (filterOperator.equals("AND")) {
                            // The buttons are clicked rather than the field set, so that their
                            // text colours match the restored operator.
                            customAndButton.performClick();
                        } else {
                            customOrButton.performClick();
                        }
                    }
                    if (filterData.has("dT")) {
                        // The adapters were built earlier, so they keep the lists of the earlier
                        // type. Only later reads, such as Apply's dataType extra and
                        // isShowDateIcon, see this value.
                        dataType = filterData.getString("dT");
                    }
                    if (filterData.has("v1")) {
                        customTopValue.setText(filterData.getString("v1"));
                    }
                    if (filterData.has("v2")) {
                        customBottomValue.setText(filterData.getString("v2"));
                    }
                    if (filterData.has("isc") && filterData.getBoolean("isc")) {
                        if (filterData.has("sVal")) {
                            // sVal is parsed as an int. A non-numeric value throws
                            // NumberFormatException, which the catch below does not cover.
                            noOfItems = Integer.parseInt(filterData.getString("sVal"));
                        }
                        // This runs after noOfItems is set, because setTopBottomSpinner writes
                        // noOfItems into the count view.
                        updateTopBottomView(true, selectedPosValue1, getSelectedSpinnerPosition(selectedPosValue1), customTopSpinner);
                    }
                    if (filterData.has("sC")) {
                        // itemTypeSpinner exists only after updateTopBottomView(true, ...) has
                        // run, hence the null checks. Position 0 is items and 1 is percent, the
                        // same mapping Apply turns into " values" and " percent".
                        if (filterData.getString("sC").equals("items") && itemTypeSpinner != null) {
                            itemTypeSpinner.setSelection(0);
                        } else if (filterData.getString("sC").equals("percent") && itemTypeSpinner != null) {
                            itemTypeSpinner.setSelection(1);
                        }
                    }
                    if (filterData.has("sOpr")) {
                        customNumberSpinner.setSelection(getSelectedSpinnerPosition(filterData.getString("sOpr")));
                    }
                }
            }
        } catch (JSONException | WorkbookPreview.NullException e) {
            e.printStackTrace();
        }
    }

    /**
     * If the column of selected range is of Date type, then right drawable of the filter edit texts displays date picker
     */
    private void updateEditTextView() {
        // The icon is only shown for DATE columns, and updateEditTextView is called again after
        // each spinner selection. Listeners set on an earlier call are removed when the icon is
        // cleared.
        if (dataType != null && dataType.equals("DATE")) {
            // When dataType is not DATE nothing in this method runs, so an icon or touch listener
            // set earlier stays in place.
            if (customTopSpinner != null && isShowDateIcon(customTopSpinner)) {
                customTopValue.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.zs_ic_date_range_black_24dp, 0);
                customTopValue.setOnTouchListener(new View.OnTouchListener() {

                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        // getCompoundDrawables returns left, top, right and bottom, so index 2 is
                        // the right-hand drawable.
                        final int DRAWABLE_RIGHT = 2;
                        if (event.getAction() == MotionEvent.ACTION_UP) {
                            // Index 2 of getCompoundDrawables is the right drawable, in left, top,
                            // right, bottom order. A release whose X, relative to the view, falls
                            // within the icon's width from the view's right edge opens the picker.
                            if (event.getX() >= (customTopValue.getWidth() - customTopValue.getCompoundDrawables()[DRAWABLE_RIGHT].getIntrinsicWidth())) {
                                customTopValue.requestFocus();
                                getSelectedDate(customTopValue);
                                // Returning true consumes the release, so the EditText's own touch
                                // handling does not also act on the icon tap.
                                return true;
                            }
                        }
                        // Any other touch falls through to normal text editing.
                        return false;
                    }
                });
            } else if (customTopSpinner != null && !isShowDateIcon(customTopSpinner)) {
                customTopValue.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                customTopValue.setOnTouchListener(null);
            }

            if (customBottomSpinner != null && isShowDateIcon(customBottomSpinner)) {
                customBottomValue.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.zs_ic_date_range_black_24dp, 0);
                customBottomValue.setOnTouchListener(new View.OnTouchListener() {

                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        final int DRAWABLE_RIGHT = 2;
                        if (event.getAction() == MotionEvent.ACTION_UP) {
                            if (event.getX() >= (customBottomValue.getWidth() - customBottomValue.getCompoundDrawables()[DRAWABLE_RIGHT].getIntrinsicWidth())) {
                                customBottomValue.requestFocus();
                                getSelectedDate(customBottomValue);
                                return true;
                            }
                        }
                        return false;
                    }
                });
            } else if (customBottomSpinner != null && !isShowDateIcon(customBottomSpinner)) {
                customBottomValue.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                customBottomValue.setOnTouchListener(null);
            }
        }
    }

    /**
     * If selected item of the  spinner is in the custom date filter item list return true else return false
     * @param spinner
     * @return
     */
    private boolean isShowDateIcon(Spinner spinner) {
        // Callers check dataType for null first, since equals on null would throw. In the DATE
        // list, positions 3 to 6 hold the after, on-or-after, before and on-or-before labels, so
        // for example position 6 returns true.
        if (dataType.equals("DATE")) {
            int position = spinner.getSelectedItemPosition();
            int DATE_IS_MIN = 3;
            int DATE_IS_ON_OR_AFTER_MIN = 4;
            int DATE_IS_MAX = 5;
            int DATE_IS_ON_OR_BEFORE_MAX = 6;
            if (position == DATE_IS_MIN || position == DATE_IS_ON_OR_AFTER_MIN || position == DATE_IS_MAX || position == DATE_IS_ON_OR_BEFORE_MAX) {
                return true;
            }
        }
        return false;
    }

    /**
     * On click of the calender icon in filter edit text, opens a date picker set to today's date and puts the picked date in the edit Text
     */
    private void getSelectedDate(final EditText editText) {
        // The picker opens at today's date, taken from the default Calendar.
        Calendar cal = Calendar.getInstance();
        int day = cal.get(Calendar.DAY_OF_MONTH);
        int month = cal.get(Calendar.MONTH);
        int year = cal.get(Calendar.YEAR);

        DatePickerDialog picker = new DatePickerDialog(context, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker datePicker, int pickedYear, int pickedMonth, int pickedDay) {
                // DatePicker months are 0-based, so 1 is added. Day 9 with month index 0 in year Y
                // gives "9/1/Y".
                selectedDate = pickedDay + "/" + (pickedMonth + 1) + "/" + pickedYear;
                editText.setText(selectedDate);
            }
        }, year, month, day);
        picker.show();
    }

    /**
     * Initializes the spinner items according to the data type (TextValue, NumberValue, DateValue)
     */
    private void setSpinners() {
        // These views are found here and used in the later steps. The popup height is set before
        // adapters are attached, and listeners come last.
        customTopSpinner = rootView.findViewById(R.id.custom_filter_top_spinner);
        customBottomSpinner = rootView.findViewById(R.id.custom_filter_bottom_spinner);
        applyCustomFilter = rootView.findViewById(R.id.custom_apply_filter);
        clearCustomFilter = rootView.findViewById(R.id.custom_clear_filter);
        customNumberSpinner = rootView.findViewById(R.id.custom_number_filter_top_spinner);

        setSpinnerHeight(customTopSpinner);
        setSpinnerHeight(customBottomSpinner);
        setSpinnerHeight(customNumberSpinner);

        initializeAdapter(getSpinnerItemList(customBottomSpinner), customBottomSpinner);
        initializeAdapter(getSpinnerItemList(customTopSpinner), customTopSpinner);
        initializeAdapter(getSpinnerItemList(customNumberSpinner), customNumberSpinner);
        // Android may report the initial position 0 once the adapter is set, and the listener
        // ignores position 0.
        setItemSelectedListener(customTopSpinner);
        setItemSelectedListener(customBottomSpinner);
        setItemSelectedListener(customNumberSpinner);
    }

    /**
     * Sets adapter to the given spinner with required list
     *
     * @param list
     * @param spinner
     */
    private void initializeAdapter(List<String> list, final Spinner spinner) {

        // Position 0 is the "select condition" hint. It is disabled in the top and number spinners
        // but stays enabled in the bottom spinner, so the second condition can be set back to
        // none.
        ArrayAdapter<String> spinnerAdapter = new ArrayAdapter<String>(context, R.layout.zs_spinner_item_layout, list) {
            @Override
            public boolean isEnabled(int position) {
                if (position == 0 && spinner != customBottomSpinner) {
                    return false;
                } else {
                    return true;
                }
            }

            @Override
            public View getDropDownView(int position, View convertView,
                                        ViewGroup parent) {
                // Building a dropdown row clears focus from the value fields, and the focus
                // listeners then bring the apply/clear row back.
                clearEditTextFocus();
                View view = super.getDropDownView(position, convertView, parent);
                TextView tv = (TextView) view;
                if (position == 0) {
                    // Set the disable item text color
                    tv.setTextColor(Color.GRAY);
                } else {
                    tv.setTextColor(Color.BLACK);
                }
                return view;
            }
        };
        // Drop-down rows and the closed spinner use the same row layout.
        spinnerAdapter.setDropDownViewResource(R.layout.zs_spinner_item_layout);
        spinner.setAdapter(spinnerAdapter);
    }

    /**
     * sets the dropdown popup height of the spinner to a fixed dimension
     *
     * @param spinner
     */
    private void setSpinnerHeight(Spinner spinner) {
        try {
            // Reflection reads Spinner's private mPopup field and casts it to ListPopupWindow. If
            // the field is absent or holds another type, the exception is printed and the popup
            // keeps its default height.
            Field popup = Spinner.class.getDeclaredField("mPopup");
            popup.setAccessible(true);

            // Get private mPopup member variable and try cast to ListPopupWindow
            ListPopupWindow popupWindow = (ListPopupWindow) popup.get(spinner);

            // Set popupWindow height to the custom filter spinner height
            popupWindow.setHeight((int) (context.getResources().getDimension(R.dimen.custom_filter_spinner_height)));

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * register the click listener for the apply and clear button
     */
    private void setCustomFilterListener() {
        // The value fields are found here, not in setSpinners. clearEditTextFocus and the later
        // setup steps depend on them.
        customTopValue = rootView.findViewById(R.id.custom_filter_top_text);
        customBottomValue = rootView.findViewById(R.id.custom_filter_bottom_text);
        clearEditTextFocus();
        // Apply does nothing unless the top spinner has a real condition. At position 0
        // getSpinnerValue returns "", so filterCondition1 stays null.
        applyCustomFilter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String value1 = "";
                if (!customTopValue.getText().toString().isEmpty()) {
                    value1 = customTopValue.getText().toString();
                }
                String value2 = "";
                if (!customBottomValue.getText().toString().isEmpty()) {
                    value2 = customBottomValue.getText().toString();
                }

                String filterCondition1 = null;
                // The lists hold at most 17 entries, so positions stay within 0 to 16, where
                // getSpinnerValue never returns null.
                if (!getSpinnerValue(customTopSpinner).isEmpty()) {
                    filterCondition1 = getSpinnerValue(customTopSpinner);
                }

                String filterCondition2 = "";
                if (!getSpinnerValue(customBottomSpinner).isEmpty()) {
                    filterCondition2 = getSpinnerValue(customBottomSpinner);
                }

                if (filterCondition1 != null) {
                    Intent intent = new Intent();
                    // In top/bottom mode the first value is the stepper count, not the top text
                    // field.
                    String filterValue1 = isTopBottomView ? ((TextView) rootView.findViewById(R.id.number_of_items)).getText().toString() : value1;
                    intent.putExtra("filterValue1", filterValue1);
                    intent.putExtra("filterValue2", value2);
                    intent.putExtra("dataType", dataType);

                    // In top/bottom mode the condition is the number spinner's code plus a suffix
                    // from the item type. Position 15 with item type 0 gives "top values", and
                    // position 16 with item type 1 gives "bottom percent".
                    if (isTopBottomView) {
                        String spinnerValue = null;
                        if (!getSpinnerValue(customNumberSpinner).isEmpty()) {
                            spinnerValue = getSpinnerValue(customNumberSpinner);
                        }
                        if (itemTypeSpinner.getSelectedItemPosition() == 0) {
                            spinnerValue += " values";
                        } else if (itemTypeSpinner.getSelectedItemPosition() == 1) {
                            spinnerValue += " percent";
                        }
                        filterCondition1 = spinnerValue;
                    }
                    intent.putExtra("filterCondition1", filterCondition1);
                    intent.putExtra("filterCondition2", filterCondition2);

                    // A top/bottom filter sends filtertype "269" and a null operator. The plain
                    // custom filter sends no filtertype.
                    if (isTopBottomView) {
                        filterOperator = null;
                        intent.putExtra("filtertype", "269");
                    }
                    intent.putExtra("filterOperator", filterOperator);
                    intent.putExtra("action", "apply");
                    intent.putExtra("rid", rid);
                    // Apply and Clear share result code 261, and the "action" extra tells them
                    // apart.
                    context.setResult(261, intent);
                    context.finish();
                }
            }
        });
        // Clear sends empty strings for every value and condition, filtertype "268" and action
        // "clear".
        clearCustomFilter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.putExtra("rid", rid);
                intent.putExtra("filterValue1", "");
                intent.putExtra("filterValue2", "");
                intent.putExtra("dataType", "");
                intent.putExtra("filterCondition1", "");
                intent.putExtra("filterCondition2", "");
                intent.putExtra("filterOperator", "");
                intent.putExtra("filtertype", "268");
                intent.putExtra("action", "clear");
                context.setResult(261, intent);
                context.finish();
            }
        });
    }

    /**
     * This method is used to specify the filter operator between two filter values(AND/OR)
     *
     * @param andButton
     * @param orButton
     */
    private void setFilterOperatorListener(final Button andButton, final Button orButton) {
        // The chosen button gets the accent colour and the other a muted colour. The restore paths
        // reuse these listeners through performClick.
        andButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clearEditTextFocus();
                andButton.setTextColor(ContextCompat.getColor(context, R.color.accentLight));
                orButton.setTextColor(ContextCompat.getColor(context, R.color.black_54_percent));
                filterOperator = "AND";
            }
        });

        orButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clearEditTextFocus();
                orButton.setTextColor(ContextCompat.getColor(context, R.color.accentLight));
                andButton.setTextColor(ContextCompat.getColor(context, R.color.black_54_percent));
                filterOperator = "OR";
            }
        });
    }

    /**
     * The adapter's getDropDownView calls this too, so customTopValue and customBottomValue must
     * already be set by setCustomFilterListener.
     */
    private void clearEditTextFocus() {
        customTopValue.clearFocus();
        customBottomValue.clearFocus();
    }

    /**
     * Returns filter condition chosen by the user
     *
     * @param spinner
     * @return
     */
    private String getSpinnerValue(Spinner spinner) {
        String spinValue;
        // Turns a spinner position into a condition code. Position 0, the hint, gives "" and
        // positions above 16 give null. In DATE lists, positions 3 to 6 hold the after and before
        // labels but still map to gt, gte, lt and lte; for example "after" at 3 gives "gt".
        switch (spinner.getSelectedItemPosition()) {
            case 0:
                spinValue = "";
                break;
            case 1:
                spinValue = "eq";
                break;
            case 2:
                spinValue = "!eq";
                break;
            case 3:
                spinValue = "gt";
                break;
            case 4:
                spinValue = "gte";
                break;
            case 5:
                spinValue = "lt";
                break;
            case 6:
                spinValue = "lte";
                break;
            case 7:
                spinValue = "begins";
                break;
            case 8:
                spinValue = "!begins";
                break;
            case 9:
                spinValue = "ends";
                break;
            case 10:
                spinValue = "!ends";
                break;
            case 11:
                spinValue = "contains";
                break;
            case 12:
                spinValue = "!contains";
                break;
            case 13:
                spinValue = "match";
                break;
            case 14:
                spinValue = "!match";
                break;
            case 15:
                spinValue = "top";
                break;
            case 16:
                spinValue = "bottom";
                break;
            default:
                spinValue = null;
        }
        return spinValue;
    }

    /**
     * This method returns the position of the spinner item given the filter condition string
     *
     * @param filterOperation
     * @return
     */
    private int getSelectedSpinnerPosition(String filterOperation) {
        // Inverse of getSpinnerValue. An unknown code gives 0, the hint. The argument must not be
        // null, because a switch on a null String throws NullPointerException.
        switch (filterOperation) {
            case "eq":
                return 1;
            case "!eq":
                return 2;
            case "gt":
                return 3;
            case "gte":
                return 4;
            case "lt":
                return 5;
            case "lte":
                return 6;
            case "begins":
                return 7;
            case "!begins":
                return 8;
            case "ends":
                return 9;
            case "!ends":
                return 10;
            case "contains":
                return 11;
            case "!contains":
                return 12;
            case "match":
                return 13;
            case "!match":
                return 14;
            case "top":
                return 15;
            case "bottom":
                return 16;
            default:
                return 0;
        }
    }

    /**
     * toggle between top/bottom view layout
     *
     * @param isTopBottom
     * @param selectedItem
     * @param selectedPosition
     * @param spinner
     */
    private void updateTopBottomView(boolean isTopBottom, String selectedItem, int selectedPosition, Spinner spinner) {
        // true shows the number layout and positions the number spinner. false shows the
        // text-field layout and selects the position on the given spinner, which callers pass as
        // the top spinner for number-spinner picks.
        if (isTopBottom) {
            isTopBottomView = true;
            rootView.findViewById(R.id.custom_number_filter_layout).setVisibility(View.VISIBLE);
            rootView.findViewById(R.id.custom_filter_layout).setVisibility(View.GONE);
            setTopBottomSpinner(selectedPosition);
        } else {
            isTopBottomView = false;
            rootView.findViewById(R.id.custom_number_filter_layout).setVisibility(View.GONE);
            rootView.findViewById(R.id.custom_filter_layout).setVisibility(View.VISIBLE);
            if (spinner == customTopSpinner) {
                customTopSpinner.setSelection(selectedPosition);
            } else if (spinner == customBottomSpinner) {
                customBottomSpinner.setSelection(selectedPosition);
            }
        }
    }

    /**
     * Make the view and necessary listener for top/bottom layout
     *
     * @param selectedPosition
     */
    private void setTopBottomSpinner(int selectedPosition) {
        // The count view is refreshed and the plus/minus listeners are replaced on each call. The
        // item-type adapter is created only once.
        TextView noOfItemView = rootView.findViewById(R.id.number_of_items);
        noOfItemView.setText(String.valueOf(noOfItems));
        setnoOfItemViewListener(noOfItemView);
        itemTypeSpinner = rootView.findViewById(R.id.item_type);
        customNumberSpinner.setSelection(selectedPosition);
        if (itemTypeAdapter == null) {
            itemTypeAdapter = new ArrayAdapter<String>(context, R.layout.zs_spinner_item_layout, context.getResources().getStringArray(R.array.custom_number_filter_items));
            itemTypeSpinner.setAdapter(itemTypeAdapter);
        }
    }

    /**
     * On selection of number filter item updates the spinner view
     *
     * @param spinner
     */
    private void setItemSelectedListener(final Spinner spinner) {
        // Position 0 is ignored. Positions 15 and 16, which are top and bottom and exist only in
        // NUMBER lists for the top and number spinners, switch to the count layout. Any other
        // position switches back. For example, picking "equals" at position 1 in the number
        // spinner shows the text layout with the top spinner at 1.
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View arg1, int position, long arg3) {
                if (position != 0) {
                    if (position != 15 && position != 16) {
                        if (spinner == customNumberSpinner) {
                            updateTopBottomView(false, parent.getItemAtPosition(position).toString(), position, customTopSpinner);
                        } else {
                            updateTopBottomView(false, parent.getItemAtPosition(position).toString(), position, spinner);
                        }
                    } else {
                        updateTopBottomView(true, parent.getItemAtPosition(position).toString(), position, customTopSpinner);
                    }
                    spinner.setSelection(position);
                    // The date icons are refreshed after each condition change, because
                    // isShowDateIcon depends on the selected position.
                    updateEditTextView();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapter) {
            }
        });
    }

    /**
     * increment decrement the number of selected items
     *
     * @param noOfItemView
     */
    private void setnoOfItemViewListener(final TextView noOfItemView) {
        ImageView incItem = rootView.findViewById(R.id.custom_filter_inc_item);
        ImageView decItem = rootView.findViewById(R.id.custom_filter_dec_item);
        incItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // No upper bound is applied on increment.
                noOfItems = ++noOfItems;
                noOfItemView.setText(String.valueOf(noOfItems));
            }
        });
        decItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The count never goes below 1 through this button.
                if (noOfItems == 1) {
                    return;
                } else {
                    noOfItems = --noOfItems;
                    noOfItemView.setText(String.valueOf(noOfItems));

                }
            }
        });
    }

    /**
     * If a filtered range exists with no filter applied, this asks ContentDispatcherPreview for
     * the cell type of that range at the selection's start column and returns it without storing
     * it. If a filter is applied with non-empty data, it stores the JSON's "dT" in dataType.
     * Otherwise it returns the current dataType, which is null during construction.
     */
    public String getFilterDataType() {

        SheetPreview currentSheet = null;
        try {
            currentSheet = ZSheetContainerPreview.getWorkbook(rid).getActiveSheet();
            ContentDispatcherPreview dataDispatcher = new ContentDispatcherPreview(rid, currentSheet.getAssociatedName());
            RangePreview<SelectionPropsPreview> selectionRange = currentSheet.getActiveInfo().getActiveCellRange();
            if (currentSheet.getDataFilter() != null && currentSheet.getDataFilter().getFilteredRange() != null && !currentSheet.getDataFilter().hasFilterApplied()) {
                return dataDispatcher.dispatchCellType(currentSheet.getDataFilter().getFilteredRange(), selectionRange.getStartCol());
            } else if (currentSheet.getDataFilter() != null && currentSheet.getDataFilter().getFilteredRange() != null && currentSheet.getDataFilter().hasFilterApplied() && currentSheet.getDataFilter().getAppliedFilterData() != null && !currentSheet.getDataFilter().getAppliedFilterData().isEmpty()) {
                try {
                    JSONObject filterData = new JSONObject(currentSheet.getDataFilter().getAppliedFilterData());
                    if (filterData.has("dT")) {
                        dataType = filterData.getString("dT");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        } catch (WorkbookPreview.NullException e) {
            e.printStackTrace();
        }

        return dataType;
    }

    /**
     * returns the list of condition according to the datatype of the column
     *
     * @param spinner
     * @return
     */
    private List<String> getSpinnerItemList(Spinner spinner) {
        // The 15 base entries, at indices 0 to 14, are in the order getSpinnerValue expects.
        List<String> spinnerItemList = new ArrayList<String>();
        spinnerItemList.add(0, getString(R.string.custom_filter_select_condition_label));
        spinnerItemList.add(1, getString(R.string.custom_filter_equals_label));
        spinnerItemList.add(2, getString(R.string.custom_filter_does_not_equals));
        spinnerItemList.add(3, getString(R.string.custom_filter_greater_than_label));
        spinnerItemList.add(4, getString(R.string.custom_filter_greater_than_or_equal_to_label));
        spinnerItemList.add(5, getString(R.string.custom_filter_less_than_label));
        spinnerItemList.add(6, getString(R.string.custom_filter_less_than_or_equal_to_label));
        spinnerItemList.add(7, getString(R.string.custom_filter_begins_with_label));
        spinnerItemList.add(8, getString(R.string.custom_filter_does_not_begin_with));
        spinnerItemList.add(9, getString(R.string.custom_filter_ends_with_label));
        spinnerItemList.add(10, getString(R.string.custom_filter_does_not_end_with_label));
        spinnerItemList.add(11, getString(R.string.custom_filter_contains_label));
        spinnerItemList.add(12, getString(R.string.custom_filter_does_not_contain_label));
        spinnerItemList.add(13, getString(R.string.custom_filter_matches_label));
        spinnerItemList.add(14, getString(R.string.custom_filter_does_not_match_label));

        // Top and bottom are added only for NUMBER columns, and never to the bottom spinner.
        if (dataType != null && dataType.equals("NUMBER") && spinner != customBottomSpinner) {
            spinnerItemList.add(15, getString(R.string.custom_filter_top_label));
            spinnerItemList.add(16, getString(R.string.custom_filter_bottom_label));
        }

        // remove(Object) drops the first entry equal to each label, and the date labels then go
        // into the same indices 3 to 6, keeping the position-to-code mapping intact.
        if (dataType != null && dataType.equals("DATE")) {
            spinnerItemList.remove(getString(R.string.custom_filter_greater_than_label));
            spinnerItemList.remove(getString(R.string.custom_filter_greater_than_or_equal_to_label));
            spinnerItemList.remove(getString(R.string.custom_filter_less_than_label));
            spinnerItemList.remove(getString(R.string.custom_filter_less_than_or_equal_to_label));

            spinnerItemList.add(3, getString(R.string.custom_filter_after_label));
            spinnerItemList.add(4, getString(R.string.custom_filter_on_or_after_label));
            spinnerItemList.add(5, getString(R.string.custom_filter_before_label));
            spinnerItemList.add(6, getString(R.string.custom_filter_on_or_before_label));
        }
        return spinnerItemList;
    }

    private String getString(int resId) {
        return context.getString(resId);
    }

    /**
     * Saves conditions as codes. An empty top value is saved as null, and the bottom value is
     * saved even when empty. In top/bottom mode FilterCondition1 and FilterValue1 are overwritten
     * by the number spinner code and the count text, and the item-type position is added. Unlike
     * Apply, no " values" or " percent" suffix is added here.
     */
    public void onSaveInstanceState(Bundle outState) {
        String value1 = null;
        if (!customTopValue.getText().toString().isEmpty()) {
            value1 = customTopValue.getText().toString();
        }

        String filterCondition1 = null;
        if (!getSpinnerValue(customTopSpinner).isEmpty()) {
            filterCondition1 = getSpinnerValue(customTopSpinner);
        }

        String filterCondition2 = "";
        if (!getSpinnerValue(customBottomSpinner).isEmpty()) {
            filterCondition2 = getSpinnerValue(customBottomSpinner);
        }

        outState.putString("FilterCondition1", filterCondition1);
        outState.putString("FilterCondition2", filterCondition2);
        outState.putString("FilterValue1", value1);
        outState.putString("FilterValue2", customBottomValue.getText().toString());
        outState.putBoolean("isTopBottom", isTopBottomView);
        outState.putString("FilterOperator", filterOperator);
        // A fixed value of 3 is stored under "SelectedFragment".
        outState.putInt("SelectedFragment", 3);

        if (isTopBottomView) {
            String spinnerValue = null;
            if (!getSpinnerValue(customNumberSpinner).isEmpty()) {
                spinnerValue = getSpinnerValue(customNumberSpinner);
            }
            outState.putString("FilterCondition1", spinnerValue);
            outState.putInt("ItemTypeSpinner", itemTypeSpinner.getSelectedItemPosition());
            outState.putString("FilterValue1", ((TextView) rootView.findViewById(R.id.number_of_items)).getText().toString());

        }
    }


    public void onRestoreInstanceState(Bundle bundle) {
        // In top/bottom mode FilterValue1 holds the count text. The layout switch comes before the
        // item-type selection, because setTopBottomSpinner is what assigns itemTypeSpinner.
        if (bundle.getBoolean("isTopBottom")) {
            isTopBottomView = true;
            noOfItems = Integer.parseInt(bundle.getString("FilterValue1"));
            updateTopBottomView(true, null, getSelectedSpinnerPosition(bundle.getString("FilterCondition1")), customTopSpinner);
            customNumberSpinner.setSelection(getSelectedSpinnerPosition(bundle.getString("FilterCondition1")));
            itemTypeSpinner.setSelection(bundle.getInt("ItemTypeSpinner"));
            ((TextView) rootView.findViewById(R.id.number_of_items)).setText(bundle.getString("FilterValue1"));
        } else {
            isTopBottomView = false;
            // Each saved value is applied only when present, and the operator is replayed as a
            // click so that the button colours follow it.
            if (bundle.getString("FilterCondition1") != null) {
                customTopSpinner.setSelection(getSelectedSpinnerPosition(bundle.getString("FilterCondition1")));
            }
            if (bundle.getString("FilterCondition2") != null) {
                customBottomSpinner.setSelection(getSelectedSpinnerPosition(bundle.getString("FilterCondition2")));
            }
            if (bundle.getString("FilterValue1") != null) {
                customTopValue.setText(bundle.getString("FilterValue1"));
            }
            if (bundle.getString("FilterValue2") != null) {
                customBottomValue.setText(bundle.getString("FilterValue2"));
            }
            if (bundle.getString("FilterOperator") != null) {
                if (bundle.getString("FilterOperator").equals("AND")) {
                    customAndButton.performClick();
                } else {
                    customOrButton.performClick();
                }
            }
        }
    }

    private void registerFocusListener() {
        // A back press from the keyboard only clears focus on that field, and true is returned.
        customTopValue.setBackpressListener(new ZSEditText.BackpressListener() {
            @Override
            public boolean onBackPressed() {
                customTopValue.clearFocus();
                return true;
            }
        });
        customBottomValue.setBackpressListener(new ZSEditText.BackpressListener() {
            @Override
            public boolean onBackPressed() {
                customBottomValue.clearFocus();
                return true;
            }
        });

        customTopValue.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId,
                                          KeyEvent event) {
                // The Done action clears focus, and the focus listener then restores the
                // apply/clear row.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    customTopValue.clearFocus();
                    return true;
                }
                return false;
            }
        });

        customBottomValue.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId,
                                          KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    customBottomValue.clearFocus();
                    return true;
                }
                return false;
            }
        });
        // While a field has focus the apply/clear row is hidden. On losing focus, false is passed
        // to FilterUtilPreview.showSoftKeyboard and the row is shown again.
        customTopValue.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    rootView.findViewById(R.id.apply_clear_filter).setVisibility(View.GONE);
                } else {
                    new FilterUtilPreview().showSoftKeyboard(context, (ZSEditText) v, false);
                    rootView.findViewById(R.id.apply_clear_filter).setVisibility(View.VISIBLE);

                }
            }
        });
        customBottomValue.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    rootView.findViewById(R.id.apply_clear_filter).setVisibility(View.GONE);
                } else {
                    new FilterUtilPreview().showSoftKeyboard(context, (ZSEditText) v, false);
                    rootView.findViewById(R.id.apply_clear_filter).setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * The root was inflated with attachToRoot false, so the caller must add it to a parent itself.
     */
    public View getFilterView() {
        return rootView;
    }

    /**
     * Resets the fields and spinners to the hint position. Position 0 is ignored by the selection
     * listener, so an active top/bottom layout stays visible, and the count view keeps the current
     * noOfItems.
     */
    public void updateUiOnTabSwitch() {
        customTopValue.setText("");
        customBottomValue.setText("");
        customTopSpinner.setSelection(0);
        customBottomSpinner.setSelection(0);
        if (isTopBottomView) {
            customNumberSpinner.setSelection(0);
            itemTypeSpinner.setSelection(0);
            TextView noOfItemView = rootView.findViewById(R.id.number_of_items);
            noOfItemView.setText(String.valueOf(noOfItems));
        }
    }

    /**
     * True when either field has text, either condition spinner is past the hint, or the
     * top/bottom layout is active.
     */
    public boolean containsInput() {
        return !(customTopValue.getText().toString().isEmpty() && customBottomValue.getText().toString().isEmpty())
                || customTopSpinner.getSelectedItemPosition() > 0 || customBottomSpinner.getSelectedItemPosition() > 0
                || isTopBottomView;
    }

}
