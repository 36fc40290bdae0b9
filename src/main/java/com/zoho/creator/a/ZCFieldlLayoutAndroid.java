/*
 * A LinearLayout that stands for a single form field and ties it to the FormFragment that owns it.
 * The constructor records the fragment's context and activity, the field and the layout type, and
 * uses the same fragment as the form-methods callback. It creates an empty record list only for
 * sub-form fields. A sub-form record can be set from outside. A listener on a tooltip view moves
 * focus to a given edit text and asks for the soft keyboard.
 */
package com.zoho.creator.a;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.media.MediaRecorder;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.zoho.creator.jframework.FieldType;
import com.zoho.creator.jframework.ZCField;
import com.zoho.creator.jframework.ZCRecord;
import com.zoho.creator.jframework.ZCRecordValue;
import java.util.ArrayList;
import java.util.List;

public class ZCFieldlLayoutAndroid extends LinearLayout {
    /**
     * These three fields are static, so every layout instance shares them, and a value set by one
     * field's layout is seen by all the others.
     */
    public static boolean isImageField = false;
    public static boolean gettingChoices = true;
    public static PopupWindow toolTipPopUpWindow = null;
    private AlphaAnimation alpha;
    private final int formCardRightLeftMargin = 18;
    private Context context;
    private ZCField zcField = null;
    private ZCFormMethodsInterface zcFormMethodInterface = null;
    private ImageView[] tickArray = null;
    Display display = null;
    ZCRecordValue recValue = null;
    private float alphaDisable = (float) 0.2, alphaEnable = (float) 1.0;
    private boolean isUpdateEnabled = true;
    private FormFragment fragment = null;
    private AppCompatActivity mActivity = null;
    private boolean isImageObtained = true;
    private boolean isBitmapLoaderRunning = false;
    ObjectAnimator objectAnimatortranslatereverse = null;
    boolean recordcompleted = false;
    boolean stop = false;
    boolean pause = false;
    int recordViewFirstOnclick = 0;
    DisplayMetrics metrics = null;
    private boolean isManualEntryEnabled = false;
    MediaRecorder mMediaRecorder = null;
    private String textString;
    private String mCurrentPhotoPath;
    String targetfile = null;
    int[] layoutLocation = new int[2];
    LinearLayout fieldLinearlayout = null;
    int fieldlocation = 0;
    boolean isFileExist;
    boolean isFileAdded = false;
    View v = null;
    int formLayoutType;
    int appTheme = -1;
    int cursorDrawableId = -1;
    /**
     * getInstance returns the library's shared PhoneNumberUtil, so every layout holds a reference
     * to that one object.
     */
    PhoneNumberUtil phoneUtil  = PhoneNumberUtil.getInstance();
    private AlertDialog multiselectAlertDialog;
    private ChoiceListViewAdapterMultiselect multiselectListViewAdapter;
    private PopupWindow multiselectChoicePopUpWindow;
    private float scale;
    private boolean isNewChoiceField;
    private boolean isMultiselectPopupVisible = false;
    private ZCRecord subFormRecord;
    private List<ZCRecord> subFormRecordsObjectList;

    public ZCFieldlLayoutAndroid(FormFragment fragment, ZCField field, int formLayoutType) {
        // The fragment must already be attached, because its context and activity are read here.
        // Casting the activity throws ClassCastException if it is not an AppCompatActivity.
        super(fragment.getContext());
        context = fragment.getContext();
        this.fragment = fragment;
        // Assigning the fragment here only compiles because FormFragment implements
        // ZCFormMethodsInterface.
        zcFormMethodInterface = fragment;
        mActivity = (AppCompatActivity) fragment.getActivity();
        zcField = field;
        this.formLayoutType = formLayoutType;
        // subFormRecordsObjectList holds the records of a sub-form field
        if (zcField.getType().equals(FieldType.SUB_FORM)) {
            // For any other field type this list stays null, so code using it must check the field
            // type first.
            subFormRecordsObjectList = new ArrayList<ZCRecord>();
        }
        isNewChoiceField = true;
    }

    FormFragment getFragment() {
        return fragment;
    }

    public void setSubFormRecord(ZCRecord subFormRecord) {
        this.subFormRecord = subFormRecord;
    }

    public void gainFocusOnTapOfToolTipMessage(View toolTipView, final ProximaNovaEditText fieldValueEditText) {
        toolTipView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The following code will open the keypad on tap of tool tip message
                fieldValueEditText.requestFocus();
                // Focus is requested first because the input method manager shows the keyboard for
                // the focused view. SHOW_IMPLICIT is only a request, and the system may still
                // decline to show it.
                InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(fieldValueEditText, InputMethodManager.SHOW_IMPLICIT);
            }
        });
    }
}
