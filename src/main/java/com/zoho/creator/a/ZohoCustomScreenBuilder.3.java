/*
 * Builds Android input fields and scrolling containers from the nodes of a parsed XML markup
 * document, as part of a larger screen builder. getFormFieldToAdd turns a node into a vertical
 * LinearLayout that holds a title TextView above an EditText. It lets
 * getFormFieldWithAttributeParams apply the node's attributes, then reshapes the EditText by its
 * type attribute into plain, numeric, choice-dialog, date or time input. getScrollViewToAdd wraps
 * a node's children, each built through getViewToBeAdded, in a vertical or horizontal scroll view,
 * and can switch a pull-to-refresh view on and off by scroll position. Both methods share the
 * static activity, the document and the xPath field, and both turn any failure into a
 * MarkUpException that carries the last recorded xPath.
 */
package com.zoho.creator.a;

import android.annotation.SuppressLint;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.support.v4.view.ViewCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.text.InputType;
import android.util.SparseBooleanArray;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.TimePicker;
import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import org.w3c.dom.Document;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

@SuppressLint("NewApi")
public class ZohoCustomScreenBuilder implements Serializable, CustomActivity.OptionsMenuListener{

    /**
     * Activity used as the Context for every view and dialog built here. Because it is static, it
     * is shared by all instances and is not part of the serialized state of this Serializable
     * class.
     */
    private static AppCompatActivity act;
    /**
     * Path of the markup node being built, set at the start of each builder method from getXPath
     * so a failure can be reported with it. Every such call overwrites it, so it holds only the
     * most recently entered node.
     */
    private String xPath = "";
    /**
     * Builds one form field whose container is a vertical LinearLayout with the title above the
     * input; any exception during setup surfaces as a MarkUpException. A layoutType of 1 means the
     * parent is a RelativeLayout, and parentContainer is passed through to attribute handling.
     */
    private View getFormFieldToAdd(Node nNode, final int layoutType, View parentContainer) throws MarkUpException{
        // Records where this node sits in the document before anything can fail, so the catch
        // block can attach the path.
        xPath = "/"+getXPath(document, nNode.getNodeName());
        LinearLayout toReturn = new LinearLayout(act);
        toReturn.setOrientation(LinearLayout.VERTICAL);
        final TextView titleView = new TextView(act);
        titleView.setClickable(false);
        // Bottom padding of 5, converted through getDPValue, separates the title from the input
        // below it.
        titleView.setPadding(0, 0, 0, getDPValue("5"));
        // Defaults for every field are full width and 16sp black text; the type branches below
        // adjust from this base.
        final EditText formField = new EditText(act);
        LinearLayout.LayoutParams editParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        formField.setLayoutParams(editParams);
        formField.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        formField.setTextColor(Color.BLACK);
        formField.setIncludeFontPadding(false);
        try {
            // The params type must match the parent: LinearLayout params by default,
            // RelativeLayout params when layoutType is 1. They are handed to the attribute method
            // rather than applied here.
            ViewGroup.LayoutParams params = new LinearLayout.LayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            if(layoutType == 1){
                params = new RelativeLayout.LayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }

            final NamedNodeMap attrMap = nNode.getAttributes();
            // The attribute method may set the title text and the initial field text, which later
            // branches read for dialog titles and placeholder text. The cast requires it to return
            // a LinearLayout.
            toReturn = (LinearLayout) getFormFieldWithAttributeParams(attrMap, toReturn, titleView, formField, params, layoutType, parentContainer);

            Node typeNode = attrMap.getNamedItem(AttributeListType.getTagType(AttributeListType.TYPE_ATTRIBUTE));
            Node idNode = attrMap.getNamedItem(AttributeListType.getTagType(AttributeListType.ID_ATTRIBUTE));

            // Fields with an id are registered so their EditText can be found by id later. A
            // repeated id replaces the earlier field in the map, and fields without an id are not
            // registered.
            if(idNode != null) {
                fieldValueMap.put(idNode.getNodeValue(), formField);
            }

            // With no type attribute, the field stays a default editable EditText.
            if(typeNode != null){
                final String typeVal = typeNode.getNodeValue();

                if(typeVal.equals("singleline")){
                    formField.setSingleLine(true);
                }
                else if(typeVal.equals("multiline")){
                    // A multiline field grows to at most five lines and scrolls its content beyond
                    // that.
                    formField.setMaxLines(5);
                    formField.setScrollContainer(true);
                }
                else if(typeVal.equals("email")){
                    formField.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
                }
                else if(typeVal.equals("number")){
                    // "number" accepts signed integers only; the "decimal" branch adds the
                    // decimal-point flag on top of the same flags.
                    formField.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_SIGNED);
                }
                else if(typeVal.equals("decimal")){
                    formField.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_SIGNED | InputType.TYPE_NUMBER_FLAG_DECIMAL);
                }
                else if(typeVal.equals("singleselect")){
                    // The placeholder is whatever text the attributes gave the field, or "Select"
                    // when there is none. It is captured once and restored whenever the choice is
                    // cleared.
                    final String defalutText = formField.getText().toString().equals("") ? "Select" : formField.getText().toString();
                    formField.setText(defalutText);
                    // Focus and cursor are turned off so a tap never opens the keyboard. The
                    // OnClickListener attached below makes the view clickable again, since setting
                    // a click listener does that in Android.
                    formField.setFocusable(false);
                    formField.setClickable(false);
                    formField.setCursorVisible(false);
                    final NodeList layoutNodes = nNode.getChildNodes();
                    String choiceVal = "";
                    final List<String> list = new ArrayList<String>();
                    // Options come only from direct child nodes whose tag maps to CHOICE_TAG, in
                    // document order, each contributing its value attribute; other children, such
                    // as text nodes, are skipped.
                    for (int j = 0; j < layoutNodes.getLength(); j++) {
                        Node node = layoutNodes.item(j);
                        LayoutTagsType tagType = LayoutTagsType.getTagType(node.getNodeName());

                        if (tagType == LayoutTagsType.CHOICE_TAG) {
                            NamedNodeMap namedNodeMap = node.getAttributes();
                            choiceVal = namedNodeMap.getNamedItem(AttributeListType.getTagType(AttributeListType.VALUE_ATTRIBUTE)).getNodeValue();
                            if(choiceVal != null) {
                                list.add(choiceVal);
                            }
                        }
                    }
                    // With no choices, no dialog or click listener is attached, so the field just
                    // shows the placeholder.
                    if(!list.isEmpty()) {
                        // A one-element array serves as a mutable holder that the anonymous
                        // listener can update; -1 means nothing is selected.
                        final Integer[] lastPos = {-1};
                        final CharSequence[] charSequence = list.toArray(new CharSequence[list.size()]);

                        String titleText = titleView.getText().toString();
                        if(titleText.equals("")){
                            titleText = "Select a Choice";
                        }

                        // The dialog is built once and reused on every tap, so its checked row
                        // persists between openings.
                        final AlertDialog dialog = new AlertDialog.Builder(act).setTitle(titleText)
                                .setSingleChoiceItems(charSequence, -1, new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                        // Example: choosing row 1 sets that choice's text and
                                        // makes lastPos 1. Choosing row 1 again restores the
                                        // placeholder, unchecks the row and resets lastPos to -1,
                                        // so the user can clear a selection.
                                        if(lastPos[0] != which) {
                                            formField.setText(charSequence[which]);
                                            lastPos[0] = which;
                                        }
                                        else{
                                            formField.setText(defalutText);
                                            ((AlertDialog) dialog).getListView().setItemChecked(which, false);
                                            lastPos[0] = -1;
                                        }
                                        // Dismiss after single choice
                                        dialog.dismiss();
                                    }

                                }).setNegativeButton("Cancel", new DialogInterface.OnClickListener() {

                                    // Cancel does nothing beyond the dialog's own dismissal, which
                                    // leaves the text and the selection unchanged.
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {

                                    }
                                }).create();

                        // Tapping the field opens the prebuilt dialog.
                        formField.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.show();
                            }
                        });
                    }
                }
                else if(typeVal.equals("multiselect")){
                    final String defalutText = formField.getText().toString().equals("") ? "Select" : formField.getText().toString();
                    formField.setText(defalutText);
                    formField.setFocusable(false);
                    formField.setClickable(false);
                    formField.setCursorVisible(false);
                    // Holds the row indexes confirmed by the last Ok press; Cancel uses it to roll
                    // back check changes that were never confirmed.
                    final ArrayList<Integer> lastSelection = new ArrayList<Integer>();
                    final NodeList layoutNodes = nNode.getChildNodes();
                    String choiceVal = "";
                    final List<String> list = new ArrayList<String>();
                    for (int j = 0; j < layoutNodes.getLength(); j++) {
                        Node node = layoutNodes.item(j);
                        LayoutTagsType tagType = LayoutTagsType.getTagType(node.getNodeName());

                        if (tagType == LayoutTagsType.CHOICE_TAG) {
                            NamedNodeMap namedNodeMap = node.getAttributes();
                            choiceVal = namedNodeMap.getNamedItem(AttributeListType.getTagType(AttributeListType.VALUE_ATTRIBUTE)).getNodeValue();
                            if(choiceVal != null) {
                                list.add(choiceVal);
                            }
                        }
                    }
                    if(!list.isEmpty()) {

                        String titleText = titleView.getText().toString();
                        if(titleText.equals("")){
                            titleText = "Select a Choice";
                        }
                        final CharSequence[] charSequence = list.toArray(new CharSequence[list.size()]);

                        // The dialog's list view tracks the check marks itself, so the per-item
                        // listener has nothing to do; the result is read only when Ok is pressed.
                        final AlertDialog dialog = new AlertDialog.Builder(act).setTitle(titleText).setMultiChoiceItems(
                                charSequence, null,
                                new DialogInterface.OnMultiChoiceClickListener() {

                                    @Override
                                    public void onClick(DialogInterface dialog,
                                                        int which, boolean isChecked) {

                                    }
                                }).setPositiveButton("Ok", new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Ok rebuilds the confirmed selection from scratch. Example: with
                                // choices A, B and C and rows 0 and 2 checked, lastSelection
                                // becomes [0, 2] and the field shows "A, C". With nothing checked,
                                // the field returns to the placeholder.
                                lastSelection.clear();
                                SparseBooleanArray selectedItems = ((AlertDialog) dialog).getListView().getCheckedItemPositions();
                                if(selectedItems != null) {
                                    String text = "";
                                    for(int i=0;i<charSequence.length;i++){
                                        if(selectedItems.get(i)){
                                            lastSelection.add(i);
                                            if(text.equals("")){
                                                text = text+String.valueOf(charSequence[i]);
                                            }
                                            else {
                                                text = text + ", "+ String.valueOf(charSequence[i]);
                                            }
                                        }
                                    }
                                    if(text.equals("")){
                                        formField.setText(defalutText);
                                    }
                                    else{
                                        formField.setText(text);
                                    }
                                }
                            }
                        }).setNegativeButton("Cancel", new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Cancel resets every row's check mark to match lastSelection, so
                                // reopening the dialog shows the last confirmed choice rather than
                                // the abandoned edits.
                                for(int i=0;i<charSequence.length;i++){
                                    if(lastSelection.contains(i)){
                                        ((AlertDialog) dialog).getListView().setItemChecked(i,true);
                                    }
                                    else{
                                        ((AlertDialog) dialog).getListView().setItemChecked(i,false);
                                    }
                                }
                            }
                        }).create();

                        formField.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.show();
                            }
                        });
                    }
                }
                else if(typeVal.equals("date")){

                    // Date, time and date-time fields are picker-only: there is no keyboard or
                    // cursor, and only the dialogs set their text.
                    formField.setCompoundDrawablePadding(getDPValue("10"));
                    formField.setFocusable(false);
                    formField.setClickable(false);
                    formField.setCursorVisible(false);

                    // Locale.US keeps month abbreviations and AM/PM markers in English, so
                    // formatting and parsing of the field text agree whatever the device locale.
                    String myFormat = "dd/MMM/yyyy";

                    final SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);

                    final DatePickerDialog.OnDateSetListener dateListener = new DatePickerDialog.OnDateSetListener() {

                        @Override
                        public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                            // Starts from the current moment and overwrites only the year, month
                            // and day. monthOfYear is zero-based, like Calendar.MONTH, so it
                            // passes through unchanged.
                            Calendar newDate = Calendar.getInstance();
                            newDate.set(Calendar.YEAR, year);
                            newDate.set(Calendar.MONTH, monthOfYear);
                            newDate.set(Calendar.DAY_OF_MONTH, dayOfMonth);

                            formField.setText(sdf.format(newDate.getTime()));
                            formField.setGravity(Gravity.CENTER_VERTICAL);
                        }
                    };

                    formField.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View arg0) {
                            // The picker opens at the date already in the field, or at today when
                            // the field is empty. Text that does not match the format is logged,
                            // and today is used instead.
                            Calendar myCalendar = Calendar.getInstance();

                            if(!formField.getText().toString().equals("")){
                                try {
                                    Date recentDate = sdf.parse(formField.getText().toString());
                                    myCalendar.setTime(recentDate);
                                } catch (ParseException e) {
                                    e.printStackTrace();
                                }
                            }

                            new DatePickerDialog(act, dateListener, myCalendar.get(Calendar.YEAR), myCalendar.get(Calendar.MONTH), myCalendar.get(Calendar.DAY_OF_MONTH)).show();
                        }
                    });
                }
                else if(typeVal.equals("time")){

                    formField.setCompoundDrawablePadding(getDPValue("10"));
                    formField.setFocusable(false);
                    formField.setClickable(false);
                    formField.setCursorVisible(false);

                    // Twelve-hour clock with an AM/PM marker; for example, hour 14 and minute 5
                    // are shown as "02:05 PM".
                    String myFormat = "hh:mm aa";

                    final SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);

                    final TimePickerDialog.OnTimeSetListener timeListener = new TimePickerDialog.OnTimeSetListener() {

                        @Override
                        public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                            // The date parts come from the current day; only the hour and minute
                            // matter for the displayed text.
                            Calendar newDate = Calendar.getInstance();
                            newDate.set(Calendar.HOUR_OF_DAY, hourOfDay);
                            newDate.set(Calendar.MINUTE, minute);

                            formField.setText(sdf.format(newDate.getTime()));
                            formField.setGravity(Gravity.CENTER_VERTICAL);
                        }
                    };

                    formField.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View arg0) {
                            Calendar myCalendar = Calendar.getInstance();

                            // Parsing the time-only text yields a Calendar whose hour and minute
                            // seed the picker. Text that cannot be parsed leaves the current time
                            // in place.
                            if(!formField.getText().toString().equals("")){
                                try {
                                    Date recentDate = sdf.parse(formField.getText().toString());
                                    myCalendar.setTime(recentDate);
                                } catch (ParseException e) {
                                    e.printStackTrace();
                                }
                            }

                            // false requests the twelve-hour picker, which matches the displayed
                            // format.
                            new TimePickerDialog(act, timeListener, myCalendar.get(Calendar.HOUR_OF_DAY), myCalendar.get(Calendar.MINUTE), false).show();
                        }
                    });
                }
                else if(typeVal.equals("datetime")){

                    formField.setCompoundDrawablePadding(getDPValue("10"));
                    formField.setFocusable(false);
                    formField.setClickable(false);
                    formField.setCursorVisible(false);

                    String myFormat = "dd/MMM/yyyy hh:mm aa";
                    final SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);

                    // One dialog, holding a date picker and a time picker from the custom_dialog
                    // layout, is created up front and reused for every tap.
                    final Dialog dialog = new Dialog(act);
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    dialog.setContentView(R.layout.custom_dialog);

                    final CustomDatePicker datepicker = (CustomDatePicker) dialog.findViewById(R.id.datePicker1);
                    final TimePicker timepicker = (TimePicker) dialog.findViewById(R.id.timePicker1);
                    Button set = (Button) dialog.findViewById(R.id.set);
                    set.setBackground(act.getResources().getDrawable(R.drawable.datetime_btn));
                    Button cancel = (Button) dialog.findViewById(R.id.cancel);
                    cancel.setBackground(act.getResources().getDrawable(R.drawable.datetime_btn));

                    formField.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View arg0) {
                            // Each opening loads both pickers from the field's current text, or
                            // from the current time when the text is empty or cannot be parsed. A
                            // reopened dialog therefore shows the last saved value, not leftover
                            // edits.
                            Calendar myCalendar = Calendar.getInstance();

                            if(!formField.getText().toString().equals("")){
                                try {
                                    Date recentDate = sdf.parse(formField.getText().toString());
                                    myCalendar.setTime(recentDate);
                                } catch (ParseException e) {
                                    e.printStackTrace();
                                }
                            }

                            datepicker.updateDate(myCalendar.get(Calendar.YEAR), myCalendar.get(Calendar.MONTH), myCalendar.get(Calendar.DAY_OF_MONTH));
                            timepicker.setHour(myCalendar.get(Calendar.HOUR_OF_DAY));
                            timepicker.setMinute(myCalendar.get(Calendar.MINUTE));

                            // The twelve-hour mode is set before each show, matching the "hh:mm
                            // aa" part of the format.
                            timepicker.setIs24HourView(false);
                            dialog.show();
                        }
                    });

                    set.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                            // Set merges both pickers into one Calendar; seconds keep their
                            // current value but are not shown. Example: hour 21 and minute 30 on
                            // the time picker end the text with "09:30 PM" after the date part.
                            Calendar calendar = Calendar.getInstance();
                            calendar.set(Calendar.YEAR, datepicker.getYear());
                            calendar.set(Calendar.MONTH, datepicker.getMonth());
                            calendar.set(Calendar.DAY_OF_MONTH, datepicker.getDayOfMonth());
                            calendar.set(Calendar.HOUR_OF_DAY, timepicker.getHour());
                            calendar.set(Calendar.MINUTE, timepicker.getMinute());
                            formField.setText(sdf.format(calendar.getTime()));
                            dialog.dismiss();
                        }
                    });

                    // Cancel closes the dialog without touching the field text.
                    cancel.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            dialog.dismiss();
                        }
                    });
                }

            }
        }
        catch(Exception e){
            // Any exception from the setup above is logged, then rethrown as a MarkUpException
            // that carries its message and the node path recorded in xPath.
            e.printStackTrace();
            MarkUpException markUpException = new MarkUpException(e.getMessage());
            markUpException.setxPathMessage(this.xPath);
            throw markUpException;
        }

        // Adding the title first places it above the input in the vertical container.
        toReturn.addView(titleView);
        toReturn.addView(formField);
        return toReturn;
    }

    /**
     * Maps the id attribute values of fields to their EditText; entries are added as form fields
     * are built.
     */
    private HashMap<String, EditText> fieldValueMap = new HashMap<String, EditText>();

    /**
     * View whose enabled state the pull-to-refresh scroll listener switches. It stays null until
     * assigned elsewhere, and while it is null the listener does nothing.
     */
    View pullToRefreshView = null;
    /**
     * Set to true once a pull-to-refresh scroll view is built; nothing here resets it.
     */
    boolean isPullToRefreshEnabled = false;
    /**
     * Parsed markup document that is passed to getXPath when node paths are recorded.
     */
    private Document document = null;
    /**
     * Builds a ScrollView, or a HorizontalScrollView when typeOfScroll is "horizontal". isRootTaag
     * marks the top-level node, the only case in which pull-to-refresh applies.
     */
    private View getScrollViewToAdd(Node nNode, int layoutType,String typeOfScroll, View parentView, boolean isRootTaag) throws MarkUpException{
        xPath = "/"+getXPath(document, nNode.getNodeName());
        try {

            final NodeList layoutNodes = nNode.getChildNodes();
            View toReturn = new ScrollView(act);
            if(typeOfScroll.equals("horizontal")){
                toReturn = new HorizontalScrollView(act);
            }

            // Same params rule as for form fields: RelativeLayout params when layoutType is 1,
            // LinearLayout params otherwise.
            ViewGroup.LayoutParams params = new LinearLayout.LayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            if(layoutType == 1){
                params = new RelativeLayout.LayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }

            NamedNodeMap attrMap = nNode.getAttributes();
            String isPullToRefresh = "";
            if(attrMap.getNamedItem(AttributeListType.getTagType(AttributeListType.PULL_TO_REFRESH_ATTRIBUTE)) != null){
                isPullToRefresh = attrMap.getNamedItem(AttributeListType.getTagType(AttributeListType.PULL_TO_REFRESH_ATTRIBUTE)).getNodeValue();
            }
            // Pull-to-refresh is wired only when all three conditions hold: a vertical scroll, the
            // root node, and an attribute value of exactly "true".
            if(typeOfScroll.equals("vertical") && isRootTaag && isPullToRefresh.equals("true")){
                isPullToRefreshEnabled = true;
                final View checkScroll = toReturn;
                final ViewTreeObserver.OnScrollChangedListener onScrollChangedListener = new ViewTreeObserver.OnScrollChangedListener() {
                    public void onScrollChanged() {
                        if (pullToRefreshView != null) {
                            // The refresh view is enabled only at the very top, where scrollY is
                            // 0; at any other offset it is disabled.
                            if (checkScroll.getScrollY() == 0){

                                pullToRefreshView.setEnabled(true);
                            }

                            else{
                                pullToRefreshView.setEnabled(false);
                            }

                        }
                    }
                };
                // The scroll listener is registered lazily on the first touch, using the view's
                // current ViewTreeObserver. If that observer is no longer alive, the listener is
                // re-added to the new one, after a remove call so it is not registered twice.
                checkScroll.setOnTouchListener(new View.OnTouchListener() {
                    private ViewTreeObserver observer;

                    public boolean onTouch(View v, MotionEvent event) {
                        if (observer == null) {
                            observer = checkScroll.getViewTreeObserver();
                            observer.addOnScrollChangedListener(onScrollChangedListener);
                        } else if (!observer.isAlive()) {
                            observer = checkScroll.getViewTreeObserver();
                            observer.removeOnScrollChangedListener(onScrollChangedListener);
                            observer.addOnScrollChangedListener(onScrollChangedListener);
                        }
                        // Returning false leaves the touch unconsumed, so the scroll view still
                        // scrolls normally.
                        return false;
                    }
                });
            }


            // Attributes are applied after the pull-to-refresh setup, and the returned view
            // replaces toReturn.
            toReturn = getViewWithAttributeParams(attrMap, toReturn, params, layoutType, parentView);

            boolean isShadowPresent = false;
            // Each child node is built through getViewToBeAdded with layoutType 0 and this scroll
            // view as the parent; children that yield null are skipped. A ScrollView or
            // HorizontalScrollView accepts only one direct child, so a second non-null child
            // throws, and that error becomes a MarkUpException.
            for (int j = 0; j < layoutNodes.getLength(); j++) {
                Node node = layoutNodes.item(j);
                LayoutTagsType tagType = LayoutTagsType.getTagType(node.getNodeName());

                View toAddFromTag = getViewToBeAdded(tagType, node, 0, toReturn, false);
                if(toAddFromTag != null) {
                    ((ViewGroup) toReturn).addView(toAddFromTag);

                    if(!isShadowPresent && ViewCompat.getElevation(toAddFromTag) > 0){
                        isShadowPresent = true;
                    }
                }
            }
            return toReturn;
        }
        catch(Exception e){
            // Errors, including those thrown by nested child builds, are logged and rewrapped with
            // the current xPath value.
            e.printStackTrace();
            MarkUpException markUpException = new MarkUpException(e.getMessage());
            markUpException.setxPathMessage(this.xPath);
            throw markUpException;
        }
    }

}
