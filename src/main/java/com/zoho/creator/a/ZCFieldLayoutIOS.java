/*
 * Builds the on-screen editor for a single form field. constructLayout inflates a row layout
 * picked by the field's type and by formLayoutType, and styles the name and value views from
 * ZCTheme. It fills the row from the field's ZCRecordValue and wires listeners that write user
 * edits back into that record value. When a tap needs another screen, the activity is started
 * through the owning FormFragment or activity, and objects are handed over through
 * MobileUtil.setUserObject. Edits and choice changes run rule evaluation, bracketed by the
 * fragment's rules-running flag. The constructor only stores references, so nothing shows until
 * constructLayout has been called.
 */
package com.zoho.creator.a;

import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.Html;
import android.text.InputType;
import android.text.Spanned;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.zoho.creator.jframework.ExternalField;
import com.zoho.creator.jframework.FieldType;
import com.zoho.creator.jframework.ZCChoice;
import com.zoho.creator.jframework.ZCField;
import com.zoho.creator.jframework.ZCRecord;
import com.zoho.creator.jframework.ZCRecordValue;
import com.zoho.creator.jframework.ZCTheme;
import com.zoho.creator.jframework.ZCUserInput;
import com.zoho.creator.jframework.ZOHOCreator;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class ZCFieldLayoutIOS extends LinearLayout {

    /**
     * List adapter for the two-item picker dialogs of the IMAGE and VIDEO branches. Each row is
     * the layout textview_for_adapter, and its itemTextView shows the string at that position.
     */
    public class AlertDialogListviewAdapter extends ArrayAdapter<String> {
        private List<String> values;
        private Context context;
        private LayoutInflater vi;

        /**
         * Resource id 0 goes to ArrayAdapter because getView inflates its own row. The list is
         * kept by reference in both this adapter and its superclass, so any later change to it
         * appears after notifyDataSetChanged.
         */
        public AlertDialogListviewAdapter(Context context, List<String> values) {
            super(context, 0, values);
            this.values = values;
            this.context = context;
            vi = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Rows are recycled. A new row is inflated only when the ListView offers no
            // convertView, and either way the text is overwritten, so a reused row never shows the
            // previous position's string.
            if (convertView == null) {
                convertView = vi.inflate(R.layout.textview_for_adapter, null);
            }
            ProximaNovaTextView itemTextView = (ProximaNovaTextView) convertView.findViewById(R.id.itemTextView);
            itemTextView.setText(values.get(position));
            return convertView;
        }
    }

    public static boolean gettingChoices = true;
    public static boolean isImageField = false;
    /**
     * The field being rendered. Every branch of constructLayout reads its type, display name,
     * required and hidden flags, and its record value.
     */
    private ZCField zcField = null;
    private Context context = null;
    private AlphaAnimation alpha;
    private float alphaDisable = 0.2f;
    private float alphaEnable = 1.0f;
    private String textString;
    /**
     * The same object as fragment, seen through ZCFormMethodsInterface. The choice tap listener
     * stores the current choices in it as temporary choices, and the date pickers receive it as an
     * argument.
     */
    private ZCFormMethodsInterface zcFormMethodInterface = null;
    /**
     * The owning form fragment. It launches most result-returning screens, holds the rules-running
     * and on-user-input flags, and rebuilds the UI after rules run.
     */
    private FormFragment fragment = null;
    Display display = null;
    /**
     * The field's record value, read at the start of constructLayout. Listeners write selections,
     * files and text into it, so it stays null until constructLayout has run.
     */
    ZCRecordValue recValue = null;
    /**
     * The hosting activity, cast in the constructor. If the host is not an AppCompatActivity, the
     * cast fails there with a ClassCastException, before any layout is built.
     */
    private AppCompatActivity mActivity = null;
    private ImageView[] tickArray = null;
    /**
     * Screen density from DisplayMetrics. It turns dp constants into pixels as (int)(dp * scale +
     * 0.5f); at density 2.0, 15 dp becomes (int)(30.5) = 30 px.
     */
    private float scale;
    private String mCurrentPhotoPath;
    /**
     * Gate checked before the signature screen or the image viewer opens. It starts as true.
     */
    private boolean isImageObtained = true;
    /**
     * Passed to the image viewer as IS_UPDATE_ENABLED. The IMAGE branch sets it to false before it
     * wires the preview tap.
     */
    private boolean isUpdateEnabled = true;
    /**
     * The chosen form layout style. Value 1 selects the top_bottom layouts and near full-width
     * values. Any other value selects the right_left layouts with values at 60 % of the display
     * width. Value 3 also right-aligns field names.
     */
    private int formLayoutType;
    /**
     * Set by the VIDEO branch from whether the video file is on disk. It becomes true once a
     * download finishes.
     */
    boolean isFileExist;
    ObjectAnimator objectAnimatortranslatereverse = null;
    boolean pausePlaying = false;
    boolean recordcompleted = false;
    boolean stop = false;
    boolean pause = false;
    int recordViewFirstOnclick = 0;
    Handler handler = new Handler();
    int pro = 0;
    int increasecount = 0;
    int decreasecount = 0;
    boolean play = false;
    /**
     * Player for the audio at targetfile. The seek bar listener or the play button creates it
     * lazily. cancelAudioPlaying or the remove button releases it. The existing-file and download
     * paths set it back to null so that the next play creates a fresh player.
     */
    MediaPlayer mPlayer = null;
    int tmp = 0;
    DisplayMetrics metrics = null;
    /**
     * Set to true in the scan branch when the user input disables manual entry. While it is true,
     * the final enable step at the end of constructLayout is skipped, so the edit text stays
     * disabled as the scan branch left it.
     */
    private boolean isManualEntryEnabled = false;
    /**
     * Drives the playback seek bar and timers. Only the AUDIO branch builds it; it stays null for
     * every other field type, which is why cancelAudioPlaying and the play button check it.
     */
    SeekBarForPlaying seekBarForPlaying = null;
    SeekBar.OnSeekBarChangeListener seekBarOnSeekChangeListener = null;
    MediaRecorder mMediaRecorder = null;
    /**
     * Full path of the audio file to record into or play. It is set when recording starts, when an
     * existing local file is found, and when a download finishes. The seek listener and the play
     * button both open their player from it.
     */
    String targetfile = null;
    int[] layoutLocation = new int[2];
    /**
     * Root row found inside the inflated layout v. It is the view added to this layout, and in
     * most branches it is also the tap target for the whole row.
     */
    LinearLayout fieldLinearlayout = null;
    int fieldlocation = 0;
    boolean isFileAdded = false;
    boolean istouchedSeekbar = false;
    /**
     * The most recently inflated field layout. Listeners look up child views in it long after
     * inflation. Several anonymous listeners shadow it with their own parameter named v, which
     * there means the clicked view.
     */
    View v = null;

    /**
     * Stores references only; nothing is inflated until constructLayout. The fragment serves both
     * as the FormFragment and as the ZCFormMethodsInterface, and its context becomes this view's
     * context.
     */
    public ZCFieldLayoutIOS(FormFragment fragment, ZCField zcField,int formLayoutType) {
        super(fragment.getContext());

        this.context = fragment.getContext();
        this.fragment = fragment;
        zcFormMethodInterface = fragment;
        this.formLayoutType = formLayoutType;
        mActivity = (AppCompatActivity) fragment.getActivity();
        this.zcField = zcField;
    }

    /**
     * Stops the seek bar helper's scheduled updates before it releases the player, so no pending
     * update runs against a released MediaPlayer. Each step is skipped when that part was never
     * set up, as for non-audio fields.
     */
    public void cancelAudioPlaying()
    {
        if(seekBarForPlaying !=null)
            seekBarForPlaying.removeCallBacks();
        if(mPlayer !=null)
        {
            mPlayer.release();
        }
    }

    /**
     * Builds the row in one pass. It reads density and display, then switches on the field type to
     * inflate and wire the views and adds the row to this layout. Last, it applies the hidden and
     * enabled state and clears the field's rebuild flag. Unknown types add no row but still get
     * the visibility and enable steps.
     */
    @SuppressLint("NewApi")
    public void constructLayout() {

        LayoutInflater inflater = fragment.getActivity().getLayoutInflater();

        scale = getContext().getResources().getDisplayMetrics().density;
        // The display's getWidth gives the full screen width in pixels. Every width calculation
        // below starts from it, so rows are sized for the screen rather than for their parent.
        display = mActivity.getWindowManager().getDefaultDisplay();
        recValue = zcField.getRecordValue();
        // To get text of the field
        if (!FieldType.isChoiceField(zcField.getType())) {
            // Only non-choice fields keep their plain value. The text branch later copies it into
            // the edit text unless the field is RICH_TEXT, which is parsed as HTML instead.
            textString = recValue.getValue();
        }

        setOrientation(LinearLayout.VERTICAL);
        FieldType fieldType = zcField.getType();

        // The whole row is focusable in touch mode so that tap handlers can call requestFocus() on
        // it. That pulls focus away from any edit text before a picker or another screen opens,
        // which also fires the multi-line focus listener.
        setClickable(true);
        setFocusable(true);
        setFocusableInTouchMode(true);
        alpha = new AlphaAnimation(1.0f, 0.2f);
        alpha.setDuration(0); // Make animation instant
        alpha.setFillAfter(true);
        // Width reserved for the right arrow on choice rows: 23 dp rounded. At density 2.0 this is
        // (int)(46.5) = 46 px, subtracted from each choice edit text.
        final int rightArraowWidth = (int) (23 * scale + 0.5f);

        // Field names align left, except in layout type 3 where they align right. Every branch
        // that shows a name applies this gravity.
        int fieldDisplayNameGravity = Gravity.LEFT;
        if (formLayoutType == 3) {
            fieldDisplayNameGravity = Gravity.RIGHT;
        }

        switch (fieldType) {
            case NOTES: {
                // Notes show the stored HTML read-only in a WebView. The row gets no name label
                // and no listener.
                v = inflater.inflate(R.layout.notes_field_layout,null);

                fieldLinearlayout = v.findViewById(R.id.linearlayoutForNotes);

                WebView webview = v.findViewById(R.id.webViewForNoteField);

                // Images load automatically and zoom is supported. The later SINGLE_COLUMN layout
                // algorithm fits the note's content to the view width.
                WebSettings webSettings = webview.getSettings();
                webSettings.setLoadsImagesAutomatically(true);
                webSettings.setSupportZoom(true);
                // The value is wrapped in a body with zero margin and padding, so the note lines
                // up with the edges of the row.
                String text = "<html><body style=\"font-family: normal; margin : 0; padding : 0\">" + recValue.getValue() +   "</body></html>";
                // With a null base URL the markup loads without a page origin. Background color 0
                // makes the WebView transparent over the row.
                webview.loadDataWithBaseURL(null, text, "text/html", "utf-8", null);
                webview.setBackgroundColor(0);
                webview.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);

                // idleLinearlayoutParams supplies the layout params here and in most branches.
                // SUB_FORM, the text group, FILE_UPLOAD, AUDIO and VIDEO add their rows without
                // explicit params.
                addView(fieldLinearlayout, idleLinearlayoutParams());
                break;
            }
            case SIGNATURE: {
                // Layout type 1 uses the top_bottom signature layout; every other type uses the
                // right_left one.
                if (formLayoutType == 1) {
                    v = inflater.inflate(R.layout.ios_signature_field_top_bottom,
                            null);
                }else{
                    v = inflater.inflate(R.layout.ios_signature_field_layout_right_left,
                            null);
                }

                fieldLinearlayout = v.findViewById(R.id.linearlayoutForSignature);

                // Name label styling, repeated in each branch below: the theme color is given as
                // hex digits and prefixed with # for Color.parseColor, and the theme size is in
                // sp.
                ProximaNovaTextView fieldDisplayName = v
                        .findViewById(R.id.fieldDispalyName);
                fieldDisplayName.setTextColor(Color
                        .parseColor("#" + ZCTheme.getFieldNameColor()));
                fieldDisplayName.setTextSize(TypedValue.COMPLEX_UNIT_SP,
                        ZCTheme.getFieldNameSize());
                String dispName = zcField.getDisplayName();

                // A required field has an HTML font tag holding an asterisk appended to its name,
                // which Html.fromHtml renders inside the label.
                if (zcField.isRequired()) {
                    dispName = dispName + "<font color=#ea3030> *</font>";
                }

                fieldDisplayName.setText(Html.fromHtml(dispName));
                fieldDisplayName.setGravity(fieldDisplayNameGravity);

                final ProximaNovaTextView fieldValueTextView = v
                        .findViewById(R.id.fieldValueTextView);
                fieldValueTextView.setHint(getResources().getString(
                        R.string.form_label_tapsign));

                final ImageView signatureImageView = v
                        .findViewById(R.id.signatureImageView);
                final ProximaNovaTextView mandatoryAlertTextView = v
                        .findViewById(R.id.mandatoryAlertTextView);
                final LinearLayout fieldValueBeforeSelect = v
                        .findViewById(R.id.fieldValueBeforeSelect);

                // A tap opens the signature screen only while the record value holds no signature
                // bitmap. Once one is set, taps on the row do nothing until the remove button
                // clears it.
                fieldLinearlayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (recValue.getFileValue() == null) {
                            requestFocus();
                            if (mandatoryAlertTextView.getVisibility() == View.VISIBLE) {
                                mandatoryAlertTextView.setVisibility(GONE);
                            }
                            if (isImageObtained) {
                                // The record value is handed over through MobileUtil's user-object
                                // store under SIGNATURERECVALUE, not in the intent. The activity,
                                // not the fragment, starts the screen, under request code 14 and
                                // without a transition animation.
                                MobileUtil.setUserObject("SIGNATURERECVALUE",
                                        recValue);
                                Intent intent = new Intent(mActivity,
                                        SignatureFieldActivity.class);
                                intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                                mActivity.startActivityForResult(intent, 14);

                            }
                        }
                    }
                });
                final LinearLayout signatureContainerLayout = v
                        .findViewById(R.id.signatureContainerLayout);
                final LinearLayout removeButtonLayout = v
                        .findViewById(R.id.removeButtonLayout);

                // Removing a signature clears every file attribute of the record value and marks
                // the file as selected. It then swaps the image container back for the tap hint.
                removeButtonLayout
                        .setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                recValue.setFileSelected(true);
                                signatureImageView.setImageBitmap(null);
                                recValue.setFileValue(null);
                                recValue.setValue(null);
                                recValue.setFileName(null);
                                recValue.setFileValueId("");
                                // The file is deleted before setFilePath(null), because the
                                // deletion reads its path from the record value.
                                MobileUtil.deleteFileFromPath(recValue.getFilePath());
                                recValue.setFilePath(null);
                                fieldValueBeforeSelect.setVisibility(VISIBLE);
                                signatureContainerLayout.setVisibility(GONE);
                            }
                        });

                // A bitmap already held in the record value is shown directly. Failing that, a
                // non-empty display value means the signature exists only remotely, so
                // BitmapDownloaderTask is started with the image view and progress bar to fill.
                // With neither, the hint stays visible.
                String value = zcField.getRecordValue().getDisplayValue();
                if (recValue.getFileValue() != null) {
                    // To set the bitmap while selected signature
                    signatureImageView.setImageBitmap((Bitmap) recValue
                            .getFileValue());

                    fieldValueBeforeSelect.setVisibility(View.GONE);
                    signatureContainerLayout.setVisibility(VISIBLE);
                } else if (value != null && value.length() != 0) {
                    // To set the same bitmap again when orientation changed
                    fieldValueBeforeSelect.setVisibility(View.GONE);
                    signatureContainerLayout.setVisibility(VISIBLE);
                    final ProgressBar progressBarImageViewSignature = v
                            .findViewById(R.id.progressBarSignature);

                    BitmapDownloaderTask task = (BitmapDownloaderTask) new BitmapDownloaderTask(
                            recValue, zcField, v,
                            progressBarImageViewSignature, signatureImageView,
                            value).execute();
                }
                addView(fieldLinearlayout, idleLinearlayoutParams());
                break;
            }
            case SUB_FORM: {
                // Subform rows reuse the single-line text layouts. The value box only summarizes
                // the entries, and taps open subform screens.
                if (formLayoutType == 1) {
                    v = inflater.inflate(R.layout.ios_singleline_field_layout_top,
                            null);
                }else{
                    v = inflater.inflate(R.layout.ios_singleline_field_layout_right_left,
                            null);
                }

                fieldLinearlayout = v
                        .findViewById(R.id.linearlayoutForSingleLine);

                ProximaNovaTextView fieldDisplayName = v
                        .findViewById(R.id.fieldDispalyName);
                fieldDisplayName.setTextColor(Color
                        .parseColor("#" + ZCTheme.getFieldNameColor()));
                fieldDisplayName.setTextSize(TypedValue.COMPLEX_UNIT_SP,
                        ZCTheme.getFieldNameSize());
                String dispName = zcField.getDisplayName();

                if (zcField.isRequired()) {
                    dispName = dispName + "<font color=#ea3030> *</font>";
                }

                fieldDisplayName.setText(Html.fromHtml(dispName));
                fieldDisplayName.setGravity(fieldDisplayNameGravity);

                final ProximaNovaEditText fieldValueEditText = v
                        .findViewById(R.id.fieldValueEditText);
                fieldValueEditText.setTextColor(Color
                        .parseColor("#" + ZCTheme.getFieldValueColor()));
                fieldValueEditText.setTextSize(TypedValue.COMPLEX_UNIT_SP,
                        ZCTheme.getFieldValueSize());
                // The value box is display only, with no cursor and no focus, so it can never
                // bring up the keyboard. Taps on it go to the shared listener set below.
                fieldValueEditText.setCursorVisible(false);
                fieldValueEditText.setFocusable(false);
                fieldValueEditText.setClickable(false);
                fieldValueEditText.setHint(getResources().getString(
                        R.string.form_subform_label_taptoaddrecords));
                final ProximaNovaTextView mandatoryAlertTextView = v
                        .findViewById(R.id.mandatoryAlertTextView);

                // Entries are summarized by their primary display values joined with ", ": entries
                // A, B and C show as A, B, C. The single-entry branch gives the same result as the
                // loop would.
                if (zcField.getSubFormEntriesSize() > 0) {
                    List<ZCRecord> subFormEntries = zcField
                            .getSubFormEntries();
                    String displayValue = "";
                    if (subFormEntries.size() == 1) {
                        displayValue = subFormEntries.get(0)
                                .getPrimaryDisplay(null);
                    } else {
                        for (int i = 0; i < subFormEntries.size(); i++) {
                            if (i == 0) {
                                displayValue = subFormEntries.get(i)
                                        .getPrimaryDisplay(null);
                            } else {
                                displayValue = displayValue
                                        + ", "
                                        + subFormEntries.get(i).getPrimaryDisplay(
                                        null);
                            }
                        }

                    }
                    fieldValueEditText.setText(displayValue);
                }

                // Each tap first saves the form's values through fragment.setFieldValues and
                // publishes this field under BASESUBFORMFIELD.
                OnClickListener listener = new OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        requestFocus();
                        if (mandatoryAlertTextView.getVisibility() == View.VISIBLE) {
                            mandatoryAlertTextView.setVisibility(View.GONE);
                        }
                        // The entry count is read before setFieldValues runs, and it picks the
                        // route below.
                        int size = zcField.getSubFormEntriesSize();
                        fragment.setFieldValues();
                        MobileUtil.setUserObject(
                                "BASESUBFORMFIELD", zcField);
                        // A maximum of 0 rows only shows an alert. With no entries yet, one is
                        // created and opened directly. Otherwise the entry list opens. Both
                        // screens report back to the fragment under request code 3.
                        if (zcField.getMaximumRows() == 0) {
                            MobileUtil.showAlertDialog(
                                    context,
                                    getResources().getString(
                                            R.string.form_subform_maximumentries),
                                    "");
                        } else if (size == 0) {
                            // With no entries, a new entry is appended and its position is size -
                            // 1, which is 0 here. The position and a RECORDLINKID of -1 go into
                            // the intent, and the entry's subform becomes ZOHOCreator's current
                            // subform before FormActivity starts.
                            ZCRecord newSubFormEntry = zcField
                                    .addAndGetNewSubFormEntry();
                            int subFormEntryPosition = zcField
                                    .getSubFormEntriesSize() - 1;
                            zcField.setSubFormEntryPosition(
                                    subFormEntryPosition);
                            ZOHOCreator
                                    .setCurrentSubForm(zcField.getSubForm(newSubFormEntry));
                            Intent intent = new Intent(getContext(),
                                    FormActivity.class);
                            intent.putExtra("recordposition",
                                    subFormEntryPosition);
                            intent.putExtra("RECORDLINKID",
                                    -1L);
                            fragment.startActivityForResult(intent,
                                    3);
                        } else {
                            Intent intent = new Intent(getContext(),
                                    SUBFormRecordListingActivity.class);
                            fragment.startActivityForResult(intent,
                                    3);
                        }
                    }
                };

                // The row and the value box share one listener, so a tap anywhere on the row opens
                // the subform.
                fieldLinearlayout.setOnClickListener(listener);
                fieldValueEditText.setOnClickListener(listener);
                addView(fieldLinearlayout);
                break;
            }
            case EXTERNAL_LINK:
            case SINGLE_LINE:
            case EMAIL:
            case NUMBER:
            case DECIMAL:
            case CURRENCY:
            case PERCENTAGE:
            case MULTI_LINE:
            case RICH_TEXT:
            case FORMULA:
            case DATE:
            case DATE_TIME:
            case URL: {
                //Singleline Layout

                int textViewwidth = 15; // we have left padding for singlelineLayout
                // Value width: layout type 1 subtracts the 15 dp left padding from the display
                // width, and other types take 60 % of it. On a 1080 px display at density 2.0 that
                // is 1080 - 30 = 1050 px, or (int)(648.0) = 648 px.
                int width = display.getWidth();
                int	finalLayoutwidth = 0;

                if (formLayoutType == 1) {

                    // DATE and DATE_TIME use the layout that has an icon container beside the
                    // value. Every other type in this group uses the single-line layout.
                    if (zcField.getType() == FieldType.DATE || zcField.getType() == FieldType.DATE_TIME) {
                        v = inflater.inflate(R.layout.ios_date_field_or_crm_layout_top_bottom,
                                null);
                        fieldLinearlayout = v.findViewById(R.id.linearlayoutForDateField);
                    } else {
                        v = inflater.inflate(R.layout.ios_singleline_field_layout_top,
                                null);
                        fieldLinearlayout = v
                                .findViewById(R.id.linearlayoutForSingleLine);
                    }
                    finalLayoutwidth =  width - ((int)(textViewwidth * scale + 0.5f));
                }else{
                    if (zcField.getType() == FieldType.DATE || zcField.getType() == FieldType.DATE_TIME) {
                        v = inflater.inflate(R.layout.ios_date_field_or_crm_layout_right_left,
                                null);
                        fieldLinearlayout = v.findViewById(R.id.linearlayoutForDateField);
                    } else {
                        v = inflater.inflate(R.layout.ios_singleline_field_layout_right_left,
                                null);
                        fieldLinearlayout = v
                                .findViewById(R.id.linearlayoutForSingleLine);
                    }
                    finalLayoutwidth = (int) (width * 0.6);
                }

                ProximaNovaTextView fieldDisplayName = v
                        .findViewById(R.id.fieldDispalyName);
                fieldDisplayName.setTextColor(Color
                        .parseColor("#" + ZCTheme.getFieldNameColor()));
                fieldDisplayName.setTextSize(TypedValue.COMPLEX_UNIT_SP,
                        ZCTheme.getFieldNameSize());
                String dispName = zcField.getDisplayName();

                if (zcField.isRequired()) {
                    dispName = dispName + "<font color=#ea3030> *</font>";
                }

                fieldDisplayName.setText(Html.fromHtml(dispName));
                fieldDisplayName.setGravity(fieldDisplayNameGravity);

                final ProximaNovaEditText fieldValueEditText = v
                        .findViewById(R.id.fieldValueEditText);

                fieldValueEditText.setTextColor(Color
                        .parseColor("#" + ZCTheme.getFieldValueColor()));
                fieldValueEditText.setTextSize(TypedValue.COMPLEX_UNIT_SP,
                        ZCTheme.getFieldValueSize());
                final ProximaNovaTextView mandatoryAlertTextView = v
                        .findViewById(R.id.mandatoryAlertTextView);

                // setFieldProperties runs for every typed input. NUMBER then accepts signed
                // integers, while DECIMAL, CURRENCY and PERCENTAGE accept signed decimals. These
                // setInputType calls come after setFieldProperties, so their input type is the one
                // that holds.
                if (zcField.getType() == FieldType.SINGLE_LINE
                        || zcField.getType() == FieldType.EXTERNAL_LINK || zcField.getType() == FieldType.URL) {

                    setFieldProperties(fieldValueEditText,mandatoryAlertTextView);

                } else if (zcField.getType() == FieldType.EMAIL) {

                    setFieldProperties(fieldValueEditText,mandatoryAlertTextView);

                } else if (zcField.getType() == FieldType.NUMBER) {

                    setFieldProperties(fieldValueEditText,mandatoryAlertTextView);
                    fieldValueEditText.setInputType(InputType.TYPE_CLASS_NUMBER
                            | InputType.TYPE_NUMBER_FLAG_SIGNED);
                } else if ((zcField.getType() == FieldType.DECIMAL)) {

                    setFieldProperties(fieldValueEditText,mandatoryAlertTextView);
                    fieldValueEditText
                            .setInputType((InputType.TYPE_CLASS_NUMBER
                                    | InputType.TYPE_NUMBER_FLAG_DECIMAL | InputType.TYPE_NUMBER_FLAG_SIGNED));

                } else if ((zcField.getType() == FieldType.CURRENCY || zcField.getType() == FieldType.PERCENTAGE)) {
                    setFieldProperties(fieldValueEditText,mandatoryAlertTextView);
                    fieldValueEditText
                            .setInputType((InputType.TYPE_CLASS_NUMBER
                                    | InputType.TYPE_NUMBER_FLAG_DECIMAL | InputType.TYPE_NUMBER_FLAG_SIGNED));
                } else if (zcField.getType() == FieldType.DATE
                        || zcField.getType() == FieldType.DATE_TIME) {

                    // Dates are picked, not typed. The edit text has no cursor and no focus, and
                    // the same listener goes on the icon container, the edit text and the row.
                    fieldValueEditText.setCursorVisible(false);
                    fieldValueEditText.setFocusable(false);
                    fieldValueEditText.setClickable(false);
                    final LinearLayout dateFieldOrCrmValueContainer = v
                            .findViewById(R.id.dateFieldOrCrmValueContainer);

                    final ProximaNovaTextView dateFieldOrCrmIconImageView = v
                            .findViewById(R.id.dateFieldOrCrmIconImageView);

                    if (zcField.getType() == FieldType.DATE) {
                        // The current text is passed to the date picker as its starting date. An
                        // empty field passes null instead, so the picker chooses its own start.
                        OnClickListener listener1 = new OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                requestFocus();
                                String dateString = fieldValueEditText
                                        .getText().toString();
                                if (dateString.length() > 0) {
                                    MobileUtil.createDatePickerDialog(
                                            fieldValueEditText, dateString,
                                            mActivity, fragment, zcField,
                                            zcFormMethodInterface,
                                            ZCFieldLayoutIOS.this);
                                } else {
                                    MobileUtil.createDatePickerDialog(
                                            fieldValueEditText, null, mActivity,
                                            fragment, zcField,
                                            zcFormMethodInterface,
                                            ZCFieldLayoutIOS.this);
                                }
                            }
                        };

                        dateFieldOrCrmValueContainer
                                .setOnClickListener(listener1);
                        fieldValueEditText.setOnClickListener(listener1);
                        fieldLinearlayout.setOnClickListener(listener1);

                        dateFieldOrCrmIconImageView
                                .setText(mActivity.getString(R.string.icon_date));
                        // Right padding of half of 6 dp: at density 2.0 that is (int)(6.0) = 6 px.
                        // Only the DATE icon gets this padding.
                        dateFieldOrCrmIconImageView.setPadding(
                                0,
                                0,
                                (int) ((6 * scale) * 0.5f),
                                0);

                    } else if (zcField.getType() == FieldType.DATE_TIME) {
                        // Same routing as DATE, but opening the date-and-time picker, which
                        // receives context instead of mActivity.
                        OnClickListener listener1 = new OnClickListener() {
                            @Override
                            public void onClick(View clickedView) {
                                requestFocus();
                                String dateString = fieldValueEditText
                                        .getText().toString();
                                if (dateString.length() > 0) {
                                    MobileUtil.createDateAndTimePickerDialog(
                                            fieldValueEditText, dateString,
                                            context, fragment, zcField,
                                            zcFormMethodInterface,
                                            ZCFieldLayoutIOS.this);
                                } else {
                                    MobileUtil.createDateAndTimePickerDialog(
                                            fieldValueEditText, null, context,
                                            fragment, zcField,
                                            zcFormMethodInterface,
                                            ZCFieldLayoutIOS.this);
                                }
                            }
                        };
                        dateFieldOrCrmValueContainer
                                .setOnClickListener(listener1);
                        fieldValueEditText.setOnClickListener(listener1);
                        fieldLinearlayout.setOnClickListener(listener1);
                        dateFieldOrCrmIconImageView
                                .setText(mActivity
                                        .getString(R.string.icon_datetime));
                    }
                } else if (zcField.getType() == FieldType.FORMULA) {

                    // Formula values are computed, so the edit text is disabled after the usual
                    // properties are applied. The final enable step also forces FORMULA fields
                    // off.
                    setFieldProperties(fieldValueEditText,mandatoryAlertTextView);

                    fieldValueEditText.setEnabled(false);
                } else if (zcField.getType() == FieldType.MULTI_LINE
                        || zcField.getType() == FieldType.RICH_TEXT) {
                    // Multi-line and rich text make the edit text a wrapping, top-aligned box that
                    // scrolls vertically and capitalizes sentences. clearFocus keeps it from
                    // holding focus as soon as it is built.
                    fieldValueEditText.setSingleLine(false);
                    fieldValueEditText
                            .setInputType(InputType.TYPE_CLASS_TEXT
                                    | InputType.TYPE_TEXT_FLAG_MULTI_LINE
                                    | InputType.TYPE_TEXT_FLAG_CAP_SENTENCES);
                    fieldValueEditText.setHorizontallyScrolling(false);
                    fieldValueEditText
                            .setOverScrollMode(View.OVER_SCROLL_IF_CONTENT_SCROLLS);
                    fieldValueEditText.setLineSpacing(1.0f, 1.0f);
                    fieldValueEditText.clearFocus();
                    fieldValueEditText.setGravity(Gravity.TOP);
                    fieldValueEditText.setVerticalScrollBarEnabled(true);
                    // Runs both when the box gains focus and when it loses it. Unless the back
                    // button caused the change, the fragment's extra view and the keyboard are
                    // hidden whenever focus did not land on another ProximaNovaEditText.
                    fieldValueEditText.setOnFocusChangeListener(new OnFocusChangeListener() {
                        @Override
                        public void onFocusChange(View v, boolean hasFocus) {
                            if (!fragment.isBackButtonPressed()) {
                                View currentFocus = fragment.getActivity().getCurrentFocus();
                                if(!(currentFocus instanceof ProximaNovaEditText)){
                                    if (fragment.getExtraView() != null) {
                                        fragment.getExtraView().setVisibility(View.GONE);
                                    }
                                    InputMethodManager manager = ((InputMethodManager) fragment.getActivity().getApplication()
                                            .getSystemService(Context.INPUT_METHOD_SERVICE));
                                    manager.hideSoftInputFromWindow(
                                            v.getWindowToken(), 0);
                                }
                            }
                            // The back-button flag is reset here, so it only suppresses the hiding
                            // for the single focus change that follows a back press.
                            fragment.setBackButtonPressed(false);

                            // If the fragment reports a button click, its on-user-input running
                            // flag is raised first. The gaining-focus branch below may lower it
                            // again.
                            if(fragment.isbuttonClickDone()){
                                fragment.setOnUserInputRunning(true);
                            }
                            // Losing focus while the layout is not being removed triggers the
                            // fragment's on-user-input check for this field. Gaining focus, or
                            // losing it during removal, instead hides the mandatory alert and
                            // clears the on-user-input running flag.
                            if (!hasFocus && !fragment.isRemoveLayoutDone()) {
                                fragment.checkAndCallOnUserInput(zcField);
                            }
                            else{
                                if (mandatoryAlertTextView.getVisibility() == View.VISIBLE) {
                                    mandatoryAlertTextView.setVisibility(View.GONE);
                                }
                                fragment.setOnUserInputRunning(false);
                            }
                        }
                    });

                    // On the Done key, focus moves to this row layout, which ends editing of the
                    // box. The bottom bar comes back when the host is a
                    // ComponentsInBottomBarActivity. Returning false lets the default editor
                    // action run as well.
                    fieldValueEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {

                        @Override
                        public boolean onEditorAction(TextView textView,
                                                      int actionId, KeyEvent event) {
                            if (actionId == EditorInfo.IME_ACTION_DONE) {
                                requestFocus();
                                if (mActivity instanceof ComponentsInBottomBarActivity) {
                                    ((ComponentsInBottomBarActivity) mActivity)
                                            .makeBottomBarVisibile();
                                }

                            }
                            return false;
                        }
                    });
                    // Rich text is parsed with Html.fromHtml so the box shows formatted text. The
                    // plain textString copy further down skips RICH_TEXT, so it does not overwrite
                    // this.
                    if (zcField.getType() == FieldType.RICH_TEXT) {
                        if (recValue.getValue() != null) {
                            Spanned sp = Html.fromHtml(recValue.getValue());
                            fieldValueEditText.setText(sp);
                        }
                    }
                }
                // For these types, a user input with bar code or QR code scanning shows a scan
                // button and narrows the edit text by the button plus any unit label. Without
                // scanning, only PERCENTAGE and CURRENCY narrow it, for their unit label.
                if (zcField.getType() == FieldType.SINGLE_LINE
                        || zcField.getType() == FieldType.MULTI_LINE
                        || zcField.getType() == FieldType.EMAIL
                        || zcField.getType() == FieldType.DECIMAL
                        || zcField.getType() == FieldType.NUMBER
                        || zcField.getType() == FieldType.CURRENCY
                        || zcField.getType() == FieldType.URL
                        || zcField.getType() == FieldType.PERCENTAGE) {
                    if (zcField.getZCUserInput() != null) {

                        ZCUserInput zcUserInput = zcField.getZCUserInput();
                        // Widths are in dp and converted as (int)(dp * scale + 0.5f). At density
                        // 2.0 this gives a scan button of 80 px, a percentage label of 54 px, and
                        // a currency label with its 15 dp margin of (int)(100.5) = 100 px.
                        int currencyFiledWidth = 35;
                        int scanButtonWidth = 40;
                        int scanButtonWidthPlusMargin = (int) (scanButtonWidth * scale + 0.5f);
                        int percentageFieldInfoWidth = 27;
                        int percentageFieldInfoWidhtPlusMargin = (int) (percentageFieldInfoWidth * scale + 0.5f);

                        int currencyFieldInfoWidthPlusMargin = (int) ((currencyFiledWidth + 15) * scale + 0.5f);

                        if (zcUserInput != null
                                && (zcUserInput.isBarCode() || zcUserInput
                                .isQRCode())) {
                            final LinearLayout scanInputBtn = v
                                    .findViewById(R.id.scanInputButton);
                            scanInputBtn.setVisibility(View.VISIBLE);
                            LinearLayout numericFieldInfoLayout = v
                                    .findViewById(R.id.numericFieldInfoLayout);

                            if (zcField.getType() == FieldType.PERCENTAGE) {
                                numericFieldInfoLayout
                                        .setVisibility(View.VISIBLE);
                                LayoutParams lparams = null;
                                lparams = (LayoutParams) fieldValueEditText
                                        .getLayoutParams();
                                lparams.height = LayoutParams.WRAP_CONTENT;
                                // Example at density 2.0, layout type 1, 1080 px display: a
                                // scannable percentage field gets 1050 - (80 + 54) = 916 px.
                                lparams.width = finalLayoutwidth
                                        - (scanButtonWidthPlusMargin + percentageFieldInfoWidhtPlusMargin);
                                fieldValueEditText.setLayoutParams(lparams);
                            } else if (zcField.getType() == FieldType.CURRENCY) {
                                numericFieldInfoLayout
                                        .setVisibility(View.VISIBLE);
                                ProximaNovaTextView numericFieldInfoTextView = v
                                        .findViewById(R.id.numericFieldInfoTextView);
                                // The currency label is fixed at 35 dp, 70 px at density 2.0, and
                                // shows the field's currency type.
                                int numericFieldInfoTextViewWidth = (int) (currencyFiledWidth * scale + 0.5f);
                                numericFieldInfoTextView
                                        .setWidth(numericFieldInfoTextViewWidth);
                                numericFieldInfoTextView.setText(zcField
                                        .getCurrencyType());
                                LayoutParams lparams = null;
                                lparams = (LayoutParams) fieldValueEditText
                                        .getLayoutParams();
                                lparams.height = LayoutParams.WRAP_CONTENT;
                                // Example at layout type 2, 1080 px display, density 2.0: a
                                // scannable currency field gets 648 - (80 + 100) = 468 px.
                                lparams.width = finalLayoutwidth
                                        - (scanButtonWidthPlusMargin + currencyFieldInfoWidthPlusMargin);
                                fieldValueEditText.setLayoutParams(lparams);
                            } else {
                                LayoutParams lparams = null;
                                lparams = (LayoutParams) fieldValueEditText
                                        .getLayoutParams();
                                lparams.height = LayoutParams.WRAP_CONTENT;
                                // Scannable types without a unit label lose only the scan button:
                                // 1050 - 80 = 970 px in the type 1 example.
                                lparams.width = finalLayoutwidth
                                        - (scanButtonWidthPlusMargin);
                                fieldValueEditText.setLayoutParams(lparams);
                            }

                            // With manual entry disabled, the edit text is switched off so its
                            // value comes only from the scanner. isManualEntryEnabled is set so
                            // that the final enable step leaves this state alone.
                            if (zcUserInput.isManualEntryDisabled()) {
                                isManualEntryEnabled = true;
                                fieldValueEditText.setEnabled(false);
                            } else {
                                isManualEntryEnabled = false;
                                fieldValueEditText.setEnabled(true);
                            }
                            scanInputBtn
                                    .setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            // The scan button passes this field, the activity and
                                            // the fragment to MobileUtil's scanner launcher.
                                            MobileUtil.callQRCodeBarCodeScannerActivity(zcField,
                                                    mActivity, fragment);
                                        }
                                    });

                        } else {

                            LinearLayout numericFieldInfoLayout = v
                                    .findViewById(R.id.numericFieldInfoLayout);

                            if (zcField.getType() == FieldType.PERCENTAGE) {
                                numericFieldInfoLayout
                                        .setVisibility(View.VISIBLE);

                                LayoutParams lparams = null;
                                lparams = (LayoutParams) fieldValueEditText
                                        .getLayoutParams();
                                lparams.height = LayoutParams.WRAP_CONTENT;
                                // Without a scan button only the unit label is subtracted: 1050 -
                                // 54 = 996 px for percentage at density 2.0, layout type 1.
                                lparams.width = finalLayoutwidth
                                        - (percentageFieldInfoWidhtPlusMargin);
                                fieldValueEditText.setLayoutParams(lparams);
                            } else if (zcField.getType() == FieldType.CURRENCY) {
                                numericFieldInfoLayout
                                        .setVisibility(View.VISIBLE);
                                ProximaNovaTextView numericFieldInfoTextView = v
                                        .findViewById(R.id.numericFieldInfoTextView);
                                int numericFieldInfoTextViewWidth = (int) (currencyFiledWidth * scale + 0.5f);
                                numericFieldInfoTextView
                                        .setWidth(numericFieldInfoTextViewWidth);
                                numericFieldInfoTextView.setText(zcField
                                        .getCurrencyType());

                                LayoutParams lparams = null;
                                lparams = (LayoutParams) fieldValueEditText
                                        .getLayoutParams();
                                lparams.height = LayoutParams.WRAP_CONTENT;
                                // Currency without scanning: 648 - 100 = 548 px on a 1080 px
                                // display at density 2.0, layout type 2 or 3.
                                lparams.width = finalLayoutwidth
                                        - (currencyFieldInfoWidthPlusMargin);
                                fieldValueEditText.setLayoutParams(lparams);

                            }
                        }

                    }
                }
                // The stored text is copied in after all input settings are applied. SUB_FORM
                // cannot reach this branch, and RICH_TEXT was already filled from HTML.
                if (zcField.getType() != FieldType.SUB_FORM
                        && zcField.getType() != FieldType.RICH_TEXT
                        && textString != null) {
                    fieldValueEditText.setText(textString);
                }

                // URL fields replace that text with their separate URL value whenever it is
                // non-null and non-empty.
                if (zcField.getType() == FieldType.URL) {
                    if (recValue.getUrlValue() != null && !recValue.getUrlValue().equals("")) {
                        fieldValueEditText.setText(recValue.getUrlValue());
                    }
                }


                // Date rows already send row taps to the picker. Every other row forwards a tap to
                // the edit text and asks for the soft keyboard.
                if (zcField.getType() != FieldType.DATE
                        && zcField.getType() != FieldType.DATE_TIME) {
                    fieldLinearlayout
                            .setOnClickListener(new View.OnClickListener() {

                                @Override
                                public void onClick(View v) {
                                    fieldValueEditText.requestFocus();
                                    InputMethodManager imm = (InputMethodManager) mActivity
                                            .getSystemService(Context.INPUT_METHOD_SERVICE);
                                    imm.showSoftInput(fieldValueEditText,
                                            InputMethodManager.SHOW_IMPLICIT);
                                }
                            });
                }
                // The watcher fires on every keystroke and on programmatic setText calls,
                // including the copies of stored text made above.
                fieldValueEditText
                        .addTextChangedListener(new TextWatcher() {

                            @Override
                            public void onTextChanged(
                                    CharSequence s, int start,
                                    int before, int count) {
                                // Copies the current value into the field's previous record value,
                                // using the choice setters for choice types and skipping photo and
                                // signature fields. Nothing is copied while rules are running.
                                if (!fragment.isRulesRunning()) {
                                    if ((FieldType.isMultiChoiceField(zcField
                                            .getType()))) {
                                        zcField.getPreviousRecordValue()
                                                .setChoiceValues(
                                                        zcField.getRecordValue().getChoiceValues());
                                    } else if (FieldType
                                            .isSingleChoiceField(zcField
                                                    .getType())) {
                                        zcField.getPreviousRecordValue()
                                                .setChoiceValue(
                                                        zcField.getRecordValue().getChoiceValue());
                                    } else if (!FieldType.isPhotoField(zcField
                                            .getType()) && zcField.getType()!=FieldType.SIGNATURE) {

                                        zcField.getPreviousRecordValue()
                                                .setValue(fieldValueEditText
                                                        .getText().toString());
                                    }
                                }
                                // For a condition field with a rule, all field values are saved,
                                // the rules evaluated and the UI rebuilt. The rules-running flag
                                // goes up first, so text changes made during that work neither
                                // copy values nor start another evaluation.
                                if (zcField.getFieldRule() != null
                                        && zcField.isConditionField()
                                        && !fragment.isRulesRunning()) {
                                    fragment.setRulesRunning(true);
                                    fragment.setFieldValues();
                                    ZOHOCreator.evaluateRuleActions(zcField);
                                    fragment.reBuildUI();
                                    // The flag is lowered only after reBuildUI returns. If an
                                    // earlier step throws, it stays raised and later edits skip
                                    // rule evaluation.
                                    fragment.setRulesRunning(false);
                                }
                            }

                            @Override
                            public void beforeTextChanged(
                                    CharSequence s, int start,
                                    int count, int after) {
                            }

                            @Override
                            public void afterTextChanged(Editable s) {
                            }

                        });

                addView(fieldLinearlayout);

                // EXTERNAL_LINK fields are built like single-line text and then marked hidden, so
                // the visibility step at the end sets this layout to GONE.
                if(zcField.getType().equals(FieldType.EXTERNAL_LINK))
                {
                    zcField.setHidden(true);
                }

                break;
            }
            case DECISION_CHECK_BOX: {
                // Layout type 1 uses the top_bottom decision layout; other types use right_left.
                if (formLayoutType == 1) {
                    v = inflater
                            .inflate(
                                    R.layout.ios_decision_field_layout_top_bottom,
                                    null);
                }else{
                    v = inflater
                            .inflate(
                                    R.layout.ios_decision_field_layout_right_left,
                                    null);
                }
                fieldLinearlayout = v
                        .findViewById(R.id.linearlayoutForDecisionField);
                ProximaNovaTextView fieldDisplayName = v
                        .findViewById(R.id.fieldDispalyName);
                fieldDisplayName.setTextColor(Color
                        .parseColor("#" + ZCTheme.getFieldNameColor()));
                fieldDisplayName.setTextSize(TypedValue.COMPLEX_UNIT_SP,
                        ZCTheme.getFieldNameSize());
                String dispName = zcField.getDisplayName();

                if (zcField.isRequired()) {
                    dispName = dispName + "<font color=#ea3030> *</font>";
                }

                fieldDisplayName.setText(Html.fromHtml(dispName));
                fieldDisplayName.setGravity(fieldDisplayNameGravity);
                final ProximaNovaTextView mandatoryAlertTextView = v
                        .findViewById(R.id.mandatoryAlertTextView);

                // API 14 and later use a Switch; older versions fall back to a ToggleButton with
                // the same wiring. The control is created in code and added to the value
                // container.
                if (Build.VERSION.SDK_INT >= 14) {
                    final Switch switchButton = new Switch(mActivity);
                    // Only the exact string "true" checks the control; any other value leaves it
                    // off.
                    if (recValue.getValue().equals("true")) {
                        switchButton.setChecked(true);
                    } else {
                        switchButton.setChecked(false);
                    }
                    // A tap on the row toggles the control, which fires the checked-change
                    // listener just as a direct tap does.
                    fieldLinearlayout
                            .setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    requestFocus();
                                    switchButton.toggle();
                                }
                            });

                    // On each change, field values are saved, rules evaluated and the UI rebuilt
                    // under the rules-running flag. The on-user-input check then always runs. If
                    // rules are already running, only that check runs.
                    switchButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                        @Override
                        public void onCheckedChanged(CompoundButton buttonView,
                                                     boolean isChecked) {
                            requestFocus();
                            if (mandatoryAlertTextView.getVisibility() == View.VISIBLE) {
                                mandatoryAlertTextView.setVisibility(View.GONE);
                            }
                            if (!fragment.isRulesRunning()) {
                                fragment.setRulesRunning(true);
                                fragment.setFieldValues();
                                ZOHOCreator
                                        .evaluateRuleActions(zcField);
                                fragment
                                        .reBuildUI();
                                fragment.setRulesRunning(false);
                            }
                            fragment.checkAndCallOnUserInput(zcField);
                        }

                    });
                    LinearLayout fieldValueContainerLayout = v
                            .findViewById(R.id.fieldValueContainerLayout);
                    fieldValueContainerLayout.addView(switchButton);

                } else {
                    // Change to toggle button
                    final ToggleButton toggleButton = new ToggleButton(mActivity);

                    if (recValue.getValue().equals("true")) {
                        toggleButton.setChecked(true);
                    } else {
                        toggleButton.setChecked(false);
                    }
                    fieldLinearlayout
                            .setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    requestFocus();
                                    toggleButton.toggle();
                                }
                            });
                    toggleButton
                            .setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                                @Override
                                public void onCheckedChanged(
                                        CompoundButton buttonView,
                                        boolean isChecked) {
                                    requestFocus();
                                    // Same flow as the Switch listener, except that the mandatory
                                    // alert is not hidden here.
                                    if (!fragment.isRulesRunning()) {
                                        fragment.setRulesRunning(true);
                                        fragment.setFieldValues();
                                        ZOHOCreator
                                                .evaluateRuleActions(zcField);
                                        fragment
                                                .reBuildUI();
                                        fragment.setRulesRunning(false);
                                    }
                                    fragment.checkAndCallOnUserInput(zcField);
                                }
                            });
                    LinearLayout fieldValueContainerLayout = v
                            .findViewById(R.id.fieldValueContainerLayout);
                    fieldValueContainerLayout.addView(toggleButton);
                }
                addView(fieldLinearlayout,idleLinearlayoutParams());
                break;
            }
            case CHECKBOXES:
            case MULTISELECT: {
                // Choice sizing: layout type 1 subtracts the 15 dp padding and the 5 dp arrow
                // margin from the width. Other types take 60 % of the width and indent the edit
                // text container by 15 dp. At density 2.0 on 1080 px that is 1080 - 30 - 10 = 1040
                // px, or 648 px.
                int width = display.getWidth();
                int textViewwidth = 15;
                final int arrowImageViewRightMargin = 5;
                int finalLayoutwidth = 0;
                int editTextContainerLeftMargin = 0;

                if (formLayoutType == 1) {
                    v = inflater.inflate(
                            R.layout.ios_choice_field_layout_top_bottom,
                            null);
                    finalLayoutwidth = width
                            - ((int) (textViewwidth * scale + 0.5f)) - (int) (arrowImageViewRightMargin * scale + 0.5f);
                } else {
                    editTextContainerLeftMargin = 15;
                    finalLayoutwidth = (int) (width * 0.6);
                    v = inflater
                            .inflate(
                                    R.layout.ios_choice_field_layout_right_left,
                                    null);
                }

                fieldLinearlayout = v
                        .findViewById(R.id.linearlayoutForChoiceField);
                ProximaNovaTextView fieldDisplayName = v
                        .findViewById(R.id.fieldDispalyName);
                fieldDisplayName.setTextColor(Color
                        .parseColor("#" + ZCTheme.getFieldNameColor()));
                fieldDisplayName.setTextSize(TypedValue.COMPLEX_UNIT_SP,
                        ZCTheme.getFieldNameSize());
                String dispName = zcField.getDisplayName();

                if (zcField.isRequired()) {
                    dispName = dispName + "<font color=#ea3030> *</font>";
                }

                fieldDisplayName.setText(Html.fromHtml(dispName));
                fieldDisplayName.setGravity(fieldDisplayNameGravity);

                // The full list of available choices. It sizes and fills the inline list, one row
                // per choice.
                final List<ZCChoice> zcchoices = recValue.getChoices();
                int choiceSize = zcchoices.size();

                final ProximaNovaEditText fieldValueEditText = v.findViewById(R.id.fieldValueEditText);
                fieldValueEditText.setTextColor(Color
                        .parseColor("#" + ZCTheme.getFieldValueColor()));
                fieldValueEditText.setTextSize(TypedValue.COMPLEX_UNIT_SP,
                        ZCTheme.getFieldValueSize());
                // The value box only displays the joined selection, so it gets no cursor and no
                // focus.
                fieldValueEditText.setCursorVisible(false);
                fieldValueEditText.setFocusable(false);
                fieldValueEditText.setClickable(false);
                final ProximaNovaTextView mandatoryAlertTextView = v.findViewById(R.id.mandatoryAlertTextView);
                LayoutParams lparams = null;
                lparams = (LayoutParams) fieldValueEditText
                        .getLayoutParams();
                lparams.height = LayoutParams.WRAP_CONTENT;
                // The edit text leaves room for the arrow: 1040 - 46 = 994 px in the type 1
                // example. Types 2 and 3 recompute this width below.
                lparams.width = finalLayoutwidth - rightArraowWidth;
                fieldValueEditText.setLayoutParams(lparams);

                fieldValueEditText.setHint(getResources().getString(
                        R.string.form_mediafield_label_taptoselect));
                final LinearLayout fieldDisplayNameContainer = v
                        .findViewById(R.id.fieldDisplayNameContainer);
                final LinearLayout fieldValueContainerLayout = v
                        .findViewById(R.id.fieldValueContainerLayout);
                final LinearLayout editTextContainer = v.findViewById(R.id.editTextContainer);

                int fieldDisplayNameContainerLayoutWidth = 0;
                int fieldValueContainerLayoutWidth = 0;

                // The value container gets the value width plus 15 dp, and the name container gets
                // the rest of the display: 648 + 30 = 678 px and 1080 - 678 = 402 px in the type 2
                // example. The null check lets layouts without a name container pass.
                fieldValueContainerLayoutWidth = finalLayoutwidth
                        + ((int) (15 * scale + 0.5f));
                fieldDisplayNameContainerLayoutWidth = width - fieldValueContainerLayoutWidth;
                if (fieldDisplayNameContainer != null) {
                    LinearLayout.LayoutParams fieldDisplayNameParams = new LinearLayout.LayoutParams(
                            fieldDisplayNameContainerLayoutWidth,
                            LinearLayout.LayoutParams.WRAP_CONTENT);
                    fieldDisplayNameContainer
                            .setLayoutParams(fieldDisplayNameParams);
                }

                LinearLayout.LayoutParams fieldValueContainerLayoutParams = new LinearLayout.LayoutParams(
                        fieldValueContainerLayoutWidth,
                        LinearLayout.LayoutParams.WRAP_CONTENT);
                fieldValueContainerLayout
                        .setLayoutParams(fieldValueContainerLayoutParams);

                LinearLayout.LayoutParams editTextContainerLayoutParams = new LinearLayout.LayoutParams(
                        LayoutParams.MATCH_PARENT,
                        LayoutParams.WRAP_CONTENT);

                // The left indent is 0 for layout type 1 and 15 dp, 30 px at density 2.0, for
                // other types.
                editTextContainerLayoutParams.setMargins(
                        (int) (editTextContainerLeftMargin * scale + 0.5f),
                        0, 0, 0);

                editTextContainer
                        .setLayoutParams(editTextContainerLayoutParams);
                int leftImageWidthAndRightMargin = 28;

                // Types 2 and 3 size the edit text from its container: 678 - (int)(56.5) -
                // (int)(30.5) = 678 - 56 - 30 = 592 px at density 2.0. This changes the params
                // object already set on the edit text above.
                if (formLayoutType == 3
                        || formLayoutType == 2) {
                    LinearLayout.LayoutParams fieldValueEditTextLayoutParams;
                    fieldValueEditTextLayoutParams = (LayoutParams) fieldValueEditText
                            .getLayoutParams();
                    fieldValueEditTextLayoutParams.width = fieldValueContainerLayoutWidth - (int) (leftImageWidthAndRightMargin * scale + 0.5f) - ((int) (editTextContainerLeftMargin * scale + 0.5f));

                }

                // Saved selections show as their values joined with ", ", so Red and Blue become
                // Red, Blue. With no selection the hint stays visible.
                List<ZCChoice> choice = recValue.getChoiceValues();
                if (choice.size() == 1) {
                    fieldValueEditText.setText(choice.get(0).getValue());
                } else if (choice.size() > 1) {
                    String valueToSet = "";
                    for (int i = 0; i < choice.size(); i++) {
                        if (i == 0) {
                            valueToSet = choice.get(i).getValue();
                        } else {
                            valueToSet = valueToSet + ", "
                                    + choice.get(i).getValue();
                        }
                    }
                    fieldValueEditText.setText(valueToSet);
                }

                // Inline mode is for non-lookup fields whose selectchoices is neither 3 nor 2. The
                // list is always open and sized to fit every item, and the edit text container is
                // hidden. Lookup fields and selectchoices 2 or 3 use the tap listener in the else
                // branch instead.
                if (!zcField.isLookup() && zcField.getSelectchoices() != 3 && zcField.getSelectchoices() != 2) {
                    editTextContainer.setVisibility(View.GONE);
                    final View dividerForChoice = v
                            .findViewById(R.id.choiceFieldDividerVertical);
                    final View dividerForChoiceHorizontal = v.findViewById(R.id.choiceFieldDividerHorizontal);
                    final ListView listView = v
                            .findViewById(R.id.choiceListView);
                    final ProximaNovaTextView itemNameForChoice = v
                            .findViewById(R.id.choiceImageView);
                    int displayWidth = display.getWidth();
                    // Each item gets 51.9 dp: at density 2.0 that is (int)(104.3) = 104 px, so
                    // five choices make a 520 px list that never scrolls.
                    int choicelistitemHeight = (int) (51.9 * scale + 0.5);
                    int choiceListHeight = choicelistitemHeight * zcchoices.size();
                    if (recValue.getChoiceValues().size() == 0) {
                        // With no saved selections the adapter starts without them; otherwise it
                        // is given the saved choice list.
                        ChoiceListViewAdapterMultiselect adapter = null;
                        adapter = new ChoiceListViewAdapterMultiselect(mActivity,
                                zcchoices, null, true, formLayoutType);
                        listView.setAdapter(adapter);
                    } else {
                        ChoiceListViewAdapterMultiselect adapter = null;
                        adapter = new ChoiceListViewAdapterMultiselect(mActivity,
                                zcchoices, recValue.getChoiceValues(), true, formLayoutType);
                        listView.setAdapter(adapter);
                    }
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                            LayoutParams.MATCH_PARENT, choiceListHeight);
                    listView.setLayoutParams(params);

                    // Each tap flips one item and redraws the list. It then rewrites the joined
                    // text from the adapter's selected choices, or empty text when none remain,
                    // and stores that list in the record value.
                    listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent,
                                                View view, int position, long id) {
                            ChoiceListViewAdapterMultiselect adapter = (ChoiceListViewAdapterMultiselect) listView
                                    .getAdapter();
                            adapter.toogleSelect(position);
                            adapter.notifyDataSetChanged();
                            List<ZCChoice> selectedChoice = adapter.getselectedChoices();
                            if (selectedChoice.size() != 0) {
                                String valueToSet = "";
                                for (int i = 0; i < selectedChoice.size(); i++) {
                                    if (i == 0) {
                                        valueToSet = selectedChoice.get(i)
                                                .getValue();
                                    } else {
                                        valueToSet = valueToSet + ", "
                                                + selectedChoice.get(i).getValue();
                                    }
                                }
                                fieldValueEditText.setText(valueToSet);
                            } else {
                                fieldValueEditText.setText("");

                            }
                            recValue.setChoiceValues(selectedChoice);

                        }
                    });
                    // The down arrow marks the inline list as open.
                    itemNameForChoice.setText(mActivity
                            .getString(R.string.icon_downNavigationArrow));
                    listView.setVisibility(View.VISIBLE);

                    if (dividerForChoiceHorizontal != null) {
                        dividerForChoiceHorizontal.setVisibility(View.VISIBLE);

                    }
                } else {
                    // Tap route for lookup fields and selectchoices 2 or 3. The record value is
                    // published under choiceValue, and the current choices are saved as temporary
                    // choices before any screen opens.
                    OnClickListener listener = new OnClickListener() {

                        @Override
                        public void onClick(View clickedView) {
                            requestFocus();
                            if (mandatoryAlertTextView.getVisibility() == View.VISIBLE) {
                                mandatoryAlertTextView.setVisibility(View.GONE);
                            }
                            MobileUtil.setUserObject("choiceValue", recValue);
                            zcFormMethodInterface.setTempChoices(recValue
                                    .getChoiceValues());
                            // For a SALES_FORCE field, the auth token decides between the
                            // selection screens and SalesForceLogin, which is started with
                            // ACTIVITY set to multi and without a result code.
                            if (zcField.getExternalFieldType() == ExternalField.SALES_FORCE) {
                                if (MobileUtil.getSalesForceAuthtoken() == null) {
                                    // No selections, or a single selection with an empty value,
                                    // open MultiSelectActivity under request code 1. Real
                                    // selections open MultiSelectedActivity under code 2. Both
                                    // receive the display name as TITLE and ISSALESFORCE set to
                                    // true.
                                    if (recValue.getChoiceValues().size() != 0) {
                                        if (recValue.getChoiceValues().size() == 1
                                                && recValue.getChoiceValues().get(0).getValue().equals("")) {
                                            Intent intent = new Intent(getContext(), MultiSelectActivity.class);
                                            intent.putExtra("TITLE",
                                                    zcField.getDisplayName());
                                            intent.putExtra("ISSALESFORCE", true);
                                            fragment.startActivityForResult(intent,
                                                    1);

                                        } else {
                                            Intent intent = new Intent(getContext(), MultiSelectedActivity.class);
                                            intent.putExtra("TITLE",
                                                    zcField.getDisplayName());
                                            intent.putExtra("ISSALESFORCE", true);
                                            fragment.startActivityForResult(intent,
                                                    2);
                                        }
                                    } else {
                                        Intent intent = new Intent(getContext(), MultiSelectActivity.class);
                                        intent.putExtra("TITLE",
                                                zcField.getDisplayName());
                                        intent.putExtra("ISSALESFORCE", true);
                                        fragment.startActivityForResult(intent,
                                                1);

                                    }

                                } else {
                                    Intent intent = new Intent(getContext(), SalesForceLogin.class);
                                    intent.putExtra("ACTIVITY", "multi");
                                    mActivity.startActivity(intent);
                                }

                            } else {
                                // Only selectchoices 2 passes this test, because lookup fields and
                                // 3 both fail it. It expands or collapses the inline list instead
                                // of opening a screen.
                                if (zcField.getSelectchoices() != 3
                                        && !zcField.isLookup()) {

                                    final View dividerForChoice = v
                                            .findViewById(R.id.choiceFieldDividerVertical);
                                    final View dividerForChoiceHorizontal = v
                                            .findViewById(R.id.choiceFieldDividerHorizontal);
                                    final ListView listView = v
                                            .findViewById(R.id.choiceListView);
                                    final ProximaNovaTextView itemNameForChoice = v
                                            .findViewById(R.id.choiceImageView);
                                    int displayWidth = display.getWidth();
                                    int choicelistitemHeight = (int) (51.9 * scale + 0.5);
                                    int choiceListHeight = choicelistitemHeight * zcchoices.size();
                                    // A GONE list is treated as collapsed. It is rebuilt with a
                                    // fresh adapter and item listener, the dividers are shown, and
                                    // the list animates open to its full height. A visible list
                                    // animates closed and its arrow turns right.
                                    if (listView.getVisibility() == View.GONE) {
                                        if (recValue.getChoiceValues().size() == 0) {
                                            ChoiceListViewAdapterMultiselect adapter = null;
                                            adapter = new ChoiceListViewAdapterMultiselect(mActivity,
                                                    zcchoices, null, false, formLayoutType);
                                            listView.setAdapter(adapter);
                                        } else {
                                            ChoiceListViewAdapterMultiselect adapter = null;
                                            adapter = new ChoiceListViewAdapterMultiselect(mActivity,
                                                    zcchoices,
                                                    recValue.getChoiceValues(),
                                                    false, formLayoutType);
                                            listView.setAdapter(adapter);

                                        }
                                        // The list's height is fixed to one 51.9 dp slot per
                                        // choice before the expand animation runs to that height.
                                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                                                LayoutParams.MATCH_PARENT, choiceListHeight);
                                        listView.setLayoutParams(params);

                                        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                            @Override
                                            public void onItemClick(AdapterView<?> parent,
                                                                    View view, int position, long id) {
                                                ChoiceListViewAdapterMultiselect adapter = (ChoiceListViewAdapterMultiselect) listView
                                                        .getAdapter();
                                                adapter.toogleSelect(position);
                                                adapter.notifyDataSetChanged();
                                                List<ZCChoice> selectedChoice = adapter.getselectedChoices();
                                                if (selectedChoice.size() != 0) {
                                                    String valueToSet = "";
                                                    for (int i = 0; i < selectedChoice.size(); i++) {
                                                        if (i == 0) {
                                                            valueToSet = selectedChoice.get(i)
                                                                    .getValue();
                                                        } else {
                                                            valueToSet = valueToSet + ", "
                                                                    + selectedChoice.get(i).getValue();
                                                        }
                                                    }
                                                    fieldValueEditText.setText(valueToSet);
                                                } else {
                                                    fieldValueEditText.setText("");

                                                }
                                                recValue.setChoiceValues(selectedChoice);

                                            }
                                        });
                                        itemNameForChoice.setText(mActivity
                                                .getString(R.string.icon_downNavigationArrow));
                                        listView.setVisibility(View.VISIBLE);
                                        if (dividerForChoiceHorizontal != null) {
                                            dividerForChoiceHorizontal.setVisibility(View.VISIBLE);

                                        }
                                        dividerForChoice.setVisibility(View.VISIBLE);

                                        expandChoiceListAnimation(listView, choiceListHeight);

                                    } else {
                                        collapseChoiceListAnimation(listView, choiceListHeight, null,
                                                dividerForChoiceHorizontal, dividerForChoice, displayWidth,
                                                fieldDisplayNameContainer, fieldValueContainerLayout,
                                                editTextContainer);
                                        itemNameForChoice.setText(mActivity.getString(R.string.icon_rightNavigationArrow));
                                    }

                                } else {
                                    // Lookup and selectchoices 3 fields use the same screen choice
                                    // as SALES_FORCE, but pass the theme's layout type as
                                    // formLayout instead of ISSALESFORCE.
                                    if (recValue.getChoiceValues().size() != 0) {
                                        if (recValue.getChoiceValues().size() == 1
                                                && recValue.getChoiceValues().get(0).getValue().equals("")) {
                                            Intent intent = new Intent(getContext(), MultiSelectActivity.class);
                                            intent.putExtra("TITLE",
                                                    zcField.getDisplayName());
                                            intent.putExtra("formLayout",
                                                    ZCTheme.getLayoutType());
                                            fragment.startActivityForResult(intent,
                                                    1);

                                        } else {
                                            Intent intent = new Intent(getContext(), MultiSelectedActivity.class);
                                            intent.putExtra("TITLE",
                                                    zcField.getDisplayName());
                                            intent.putExtra("formLayout",
                                                    ZCTheme.getLayoutType());
                                            fragment.startActivityForResult(intent,
                                                    2);
                                        }
                                    } else {
                                        Intent intent = new Intent(getContext(), MultiSelectActivity.class);
                                        intent.putExtra("TITLE",
                                                zcField.getDisplayName());
                                        intent.putExtra("formLayout",
                                                ZCTheme.getLayoutType());
                                        fragment.startActivityForResult(intent,
                                                1);

                                    }
                                }
                            }
                        }
                    };
                    // The listener goes on both the edit text and the row, so a tap anywhere
                    // starts the same route.
                    fieldValueEditText.setOnClickListener(listener);
                    fieldLinearlayout.setOnClickListener(listener);

                }

                addView(fieldLinearlayout,idleLinearlayoutParams());
                break;
            }
            case EXTERNAL_FIELD:
            case NEW_RADIO:
            case RADIO:
            case DROPDOWN:
            case NEW_PICKLIST:
            case USERS: {
                // Same width rules as the multi-choice rows. An external field of type ZOHO_CRM
                // uses the date-or-icon layout with the crm icon instead of the choice layout.
                int width = display.getWidth();
                List<ZCChoice> choices = recValue.getChoices();

                int textViewwidth = 15;
                int arrowImageViewRightMargin = 5;
                int viewWidth = 64;
                int finalLayoutwidth = 0;
                int editTextContainerLeftMargin = 0;

                if (formLayoutType == 1) {

                    if (zcField.getExternalFieldType() == ExternalField.ZOHO_CRM) {
                        v = inflater.inflate(
                                R.layout.ios_date_field_or_crm_layout_top_bottom,
                                null);
                        fieldLinearlayout = v.findViewById(R.id.linearlayoutForDateField);
                        final ProximaNovaTextView dateFieldOrCrmIconImageView = v
                                .findViewById(R.id.dateFieldOrCrmIconImageView);
                        dateFieldOrCrmIconImageView.setText(mActivity
                                .getString(R.string.icon_crm));

                    } else {
                        v = inflater.inflate(
                                R.layout.ios_choice_field_layout_top_bottom,
                                null);
                        fieldLinearlayout = v
                                .findViewById(R.id.linearlayoutForChoiceField);
                    }
                    finalLayoutwidth = width
                            - ((int) (textViewwidth * scale + 0.5f)) - (int) (arrowImageViewRightMargin * scale + 0.5f);
                } else {
                    editTextContainerLeftMargin = 15;
                    finalLayoutwidth = (int) (width * 0.6);

                    if (zcField.getExternalFieldType() == ExternalField.ZOHO_CRM) {
                        v = inflater.inflate(
                                R.layout.ios_date_field_or_crm_layout_right_left,
                                null);
                        fieldLinearlayout = v.findViewById(R.id.linearlayoutForDateField);
                        final ProximaNovaTextView dateFieldOrCrmIconImageView = v
                                .findViewById(R.id.dateFieldOrCrmIconImageView);
                        dateFieldOrCrmIconImageView.setText(mActivity
                                .getString(R.string.icon_crm));

                    } else {

                        v = inflater
                                .inflate(
                                        R.layout.ios_choice_field_layout_right_left,
                                        null);
                        fieldLinearlayout = v
                                .findViewById(R.id.linearlayoutForChoiceField);
                    }

                }


                ProximaNovaTextView fieldDisplayName = v
                        .findViewById(R.id.fieldDispalyName);
                fieldDisplayName.setTextColor(Color
                        .parseColor("#" + ZCTheme.getFieldNameColor()));
                fieldDisplayName.setTextSize(TypedValue.COMPLEX_UNIT_SP,
                        ZCTheme.getFieldNameSize());
                String dispName = zcField.getDisplayName();

                if (zcField.isRequired()) {
                    dispName = dispName + "<font color=#ea3030> *</font>";
                }

                fieldDisplayName.setText(Html.fromHtml(dispName));
                fieldDisplayName.setGravity(fieldDisplayNameGravity);

                final ProximaNovaEditText fieldValueEditText=v.findViewById(R.id.fieldValueEditText);
                fieldValueEditText
                        .setTextColor(Color.parseColor("#" + ZCTheme.getFieldValueColor()));
                fieldValueEditText.setTextSize(TypedValue.COMPLEX_UNIT_SP, ZCTheme.getFieldValueSize());
                fieldValueEditText.setCursorVisible(false);
                fieldValueEditText.setFocusable(false);
                fieldValueEditText.setClickable(false);
                final ProximaNovaTextView mandatoryAlertTextView = (ProximaNovaTextView)v.findViewById(
                                R.id.mandatoryAlertTextView);
                final List<ZCChoice> zcchoices = recValue.getChoices();
                // The edit text width is the value width minus the arrow, as in the multi-choice
                // rows: 648 - 46 = 602 px in the type 2 example at density 2.0.
                LayoutParams lparams = (LayoutParams) fieldValueEditText
                        .getLayoutParams();
                lparams.height = LayoutParams.WRAP_CONTENT;
                lparams.width = finalLayoutwidth - rightArraowWidth;
                fieldValueEditText.setLayoutParams(lparams);

                // ZOHO_CRM rows keep their layout's own sizing and get no hint. All other rows get
                // the container sizing of the multi-choice rows.
                if(zcField.getExternalFieldType() != ExternalField.ZOHO_CRM) {
                    fieldValueEditText.setHint(getResources().getString(
                            R.string.form_mediafield_label_taptoselect));
                    LinearLayout fieldDisplayNameContainer = v
                            .findViewById(R.id.fieldDisplayNameContainer);
                    LinearLayout fieldValueContainerLayout = v
                            .findViewById(R.id.fieldValueContainerLayout);
                    LinearLayout editTextContainer = v.findViewById(R.id.editTextContainer);

                    int fieldDisplayNameContainerLayoutWidth = 0;
                    int fieldValueContainerLayoutWidth = 0;

                    fieldValueContainerLayoutWidth = finalLayoutwidth
                            + ((int) (15 * scale + 0.5f));
                    fieldDisplayNameContainerLayoutWidth = width - fieldValueContainerLayoutWidth;
                    if (fieldDisplayNameContainer != null) {
                        LinearLayout.LayoutParams fieldDisplayNameParams = new LinearLayout.LayoutParams(
                                fieldDisplayNameContainerLayoutWidth,
                                LinearLayout.LayoutParams.WRAP_CONTENT);
                        fieldDisplayNameContainer
                                .setLayoutParams(fieldDisplayNameParams);
                    }

                    LinearLayout.LayoutParams fieldValueContainerLayoutParams = new LinearLayout.LayoutParams(
                            fieldValueContainerLayoutWidth,
                            LinearLayout.LayoutParams.WRAP_CONTENT);
                    fieldValueContainerLayout
                            .setLayoutParams(fieldValueContainerLayoutParams);

                    LinearLayout.LayoutParams editTextContainerLayoutParams = new LinearLayout.LayoutParams(
                            LayoutParams.MATCH_PARENT,
                            LayoutParams.WRAP_CONTENT);

                    editTextContainerLayoutParams.setMargins(
                            (int) (editTextContainerLeftMargin * scale + 0.5f),
                            0, 0, 0);

                    editTextContainer
                            .setLayoutParams(editTextContainerLayoutParams);
                    int leftImageWidthAndRightMargin = 28;
                    if (formLayoutType == 3
                            || formLayoutType == 2) {
                        LinearLayout.LayoutParams fieldValueEditTextLayoutParams;
                        fieldValueEditTextLayoutParams = (LayoutParams) fieldValueEditText
                                .getLayoutParams();
                        fieldValueEditTextLayoutParams.width = fieldValueContainerLayoutWidth - (int) (leftImageWidthAndRightMargin * scale + 0.5f) - ((int) (editTextContainerLeftMargin * scale + 0.5f));

                    }
                }

                // Lookup fields, selectchoices 2 or 3, and every EXTERNAL_FIELD open something on
                // tap. The remaining single-choice fields get an always-open inline list in the
                // else branch.
                if (zcField.isLookup()
                        || zcField.getSelectchoices() == 3 || zcField.getSelectchoices() == 2 || fieldType.equals(FieldType.EXTERNAL_FIELD)) {

                    OnClickListener listener = new OnClickListener() {

                        @Override
                        public void onClick(View clickedView) {
                            requestFocus();

                            // Any open keyboard is hidden first, using the window token of
                            // whichever view holds focus. With nothing focused, this step is
                            // skipped.
                            if (mActivity.getCurrentFocus() != null) {
                                InputMethodManager imm = (InputMethodManager) mActivity
                                        .getApplication().getSystemService(
                                                Context.INPUT_METHOD_SERVICE);
                                imm.hideSoftInputFromWindow(mActivity
                                        .getCurrentFocus().getWindowToken(), 0);
                            }
                            if (mandatoryAlertTextView.getVisibility() == View.VISIBLE) {
                                mandatoryAlertTextView.setVisibility(View.GONE);
                            }
                            // The record value is published under choiceValue before any screen
                            // opens, so every route below shares it.
                            MobileUtil.setUserObject("choiceValue", recValue);

                            // For SALES_FORCE fields the auth token decides between
                            // LookUpSpinnerActivity under request 9 and SalesForceLogin started
                            // with ACTIVITY set to single.
                            if (zcField.getExternalFieldType() == ExternalField.SALES_FORCE) {
                                if (MobileUtil.getSalesForceAuthtoken() == null) {
                                    Intent intent = new Intent(getContext(), LookUpSpinnerActivity.class);
                                    fragment.startActivityForResult(intent,
                                            9);
                                } else {
                                    Intent intent = new Intent(getContext(), SalesForceLogin.class);
                                    intent.putExtra("ACTIVITY", "single");
                                    mActivity.startActivity(intent);
                                }

                            } else if (zcField.getExternalFieldType() == ExternalField.ZOHO_CRM) {
                                // ZOHO_CRM fields whose module type is users open the spinner with
                                // ISCRM and ISUSERS under request 17. Others open DialogActivity
                                // under request 16, with no transition animation, when a choice is
                                // set and choices are loaded; otherwise they open the spinner with
                                // ISCRM under request 9.
                                if (zcField.getModuleType().equalsIgnoreCase(
                                        "users")) {
                                    Intent intent = new Intent(getContext(), LookUpSpinnerActivity.class);
                                    intent.putExtra("ISCRM", true);
                                    intent.putExtra("ISUSERS", true);
                                    intent.putExtra("formLayout",
                                            ZCTheme.getLayoutType());
                                    fragment.startActivityForResult(intent,
                                            17);
                                } else {
                                    if (recValue.getChoiceValue() != null
                                            && recValue.getChoices().size() > 0) {
                                        Intent intent = new Intent(getContext(), DialogActivity.class);
                                        fragment.startActivityForResult(intent,
                                                16);
                                        mActivity.overridePendingTransition(0,0);
                                    } else {
                                        Intent intent = new Intent(getContext(), LookUpSpinnerActivity.class);
                                        intent.putExtra("ISCRM", true);
                                        intent.putExtra("formLayout",
                                                ZCTheme.getLayoutType());
                                        fragment.startActivityForResult(intent,
                                                9);
                                    }
                                }

                            } else {
                                // Lookup fields open the spinner under request 9 and pass
                                // ISFEEDBACK, copied from the host activity's IS_FEEDBACK_FORM
                                // extra (false when absent).
                                if (zcField.isLookup()) {
                                    MobileUtil.setUserObject("choiceValue",
                                            recValue);
                                    Intent intent = new Intent(getContext(), LookUpSpinnerActivity.class);

                                    intent.putExtra(
                                            "ISFEEDBACK",
                                            mActivity
                                                    .getIntent()
                                                    .getBooleanExtra(
                                                            "IS_FEEDBACK_FORM",
                                                            false));
                                    intent.putExtra("formLayout",
                                            ZCTheme.getLayoutType());
                                    fragment.startActivityForResult(intent,
                                            9);
                                } else {
                                    // selectchoices 3 opens the same spinner under request 13.
                                    // What remains is selectchoices 2, or an EXTERNAL_FIELD
                                    // without an external type handled above; these toggle the
                                    // inline list.
                                    if (zcField.getSelectchoices() == 3) {
                                        MobileUtil.setUserObject("choiceValue",
                                                recValue);
                                        Intent intent = new Intent(getContext(), LookUpSpinnerActivity.class);
                                        intent.putExtra("formLayout",
                                                ZCTheme.getLayoutType());
                                        intent.putExtra(
                                                "ISFEEDBACK",
                                                mActivity
                                                        .getIntent()
                                                        .getBooleanExtra(
                                                                "IS_FEEDBACK_FORM",
                                                                false));
                                        fragment.startActivityForResult(intent,
                                                13);
                                    } else {
                                        final View dividerForChoice = v
                                                .findViewById(R.id.choiceFieldDividerVertical);
                                        final View dividerForChoiceHorizontal = v
                                                .findViewById(R.id.choiceFieldDividerHorizontal);
                                        final ListView listView = v
                                                .findViewById(R.id.choiceListView);
                                        final EditText allowOtherChoiceEdittext = (EditText)v.findViewById(R.id.allowOtherChoiceEdittext);
                                        final LinearLayout allowOtherChoiceEdittextContainer = (LinearLayout) v.findViewById(R.id.allowOtherChoiceEdittextContainer);
                                        final LinearLayout fieldDisplayNameContainer = v.findViewById(R.id.fieldDisplayNameContainer);
                                        final LinearLayout fieldValueContainer = v.findViewById(R.id.fieldValueContainerLayout);
                                        final LinearLayout fieldListNameContainer = v.findViewById(R.id.editTextContainer);
                                        final ProximaNovaTextView itemNameForChoice = v
                                                .findViewById(R.id.choiceImageView);
                                        final int displayWidth = display.getWidth();
                                        int choicelisttextWidth = displayWidth - ((int) (viewWidth * scale + 0.5f));
                                        LayoutInflater inflater = fragment.getActivity()
                                                .getLayoutInflater();
                                        final View choiceListItem = inflater.inflate(R.layout.choice_list_item, null);
                                        ProximaNovaTextView textView = (ProximaNovaTextView) choiceListItem
                                                .findViewById(R.id.itemName);
                                        int choicelistitemHeight = (int) (51.9 * scale + 0.5);
                                        // The list gets one 51.9 dp slot per choice, so it never
                                        // needs to scroll: four choices at density 2.0 take 416
                                        // px.
                                        final int choiceListHeight = choicelistitemHeight * zcchoices.size();
                                        if (listView.getVisibility() == View.GONE) {
                                            // A fresh adapter is created on every expand, given
                                            // the saved choice if there is one.
                                            if (recValue.getChoiceValue() == null) {
                                                ChoiceListViewAdapterSingleSelect adapter = null;
                                                adapter = new ChoiceListViewAdapterSingleSelect(mActivity,
                                                        zcchoices, null, false, formLayoutType);
                                                listView.setAdapter(adapter);
                                            } else {
                                                ChoiceListViewAdapterSingleSelect adapter = null;
                                                adapter = new ChoiceListViewAdapterSingleSelect(mActivity,
                                                        zcchoices, recValue.getChoiceValue(), false, formLayoutType);
                                                listView.setAdapter(adapter);

                                                // A saved allow-other choice also reopens its text
                                                // box with the stored other text; any other saved
                                                // choice keeps that box hidden.
                                                if (recValue.getChoiceValue().getKey().equals(ZCRecordValue.allowOtherChoiceKey)) {
                                                    allowOtherChoiceEdittext.setText(recValue.getOtherChoiceValue());
                                                    allowOtherChoiceEdittextContainer.setVisibility(View.VISIBLE);
                                                } else {
                                                    allowOtherChoiceEdittextContainer.setVisibility(View.GONE);
                                                }
                                            }
                                            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                                                    LayoutParams.MATCH_PARENT, choiceListHeight);
                                            listView.setLayoutParams(params);

                                            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                                @Override
                                                public void onItemClick(
                                                        AdapterView<?> parent,
                                                        View view, int position,
                                                        long id) {
                                                    ChoiceListViewAdapterSingleSelect adapter = (ChoiceListViewAdapterSingleSelect) listView
                                                            .getAdapter();
                                                    // toogleSelect returns the chosen item, or null when
                                                    // the tap cleared the selection. An ordinary item is
                                                    // stored, clears any other text, shows its value and
                                                    // collapses the list. Null clears the text, the
                                                    // choice and the other text.
                                                    ZCChoice selectedChoice = adapter.toogleSelect(position);
                                                    adapter.notifyDataSetChanged();
                                                    if (selectedChoice != null) {
                                                        // The allow-other item opens an empty text box,
                                                        // focuses it and raises the keyboard, and the list
                                                        // stays open while the user types.
                                                        if (selectedChoice.getKey().equals(ZCRecordValue.allowOtherChoiceKey)) {
                                                            allowOtherChoiceEdittext.setText("");
                                                            allowOtherChoiceEdittextContainer.setVisibility(View.VISIBLE);
                                                            allowOtherChoiceEdittext.requestFocus();
                                                            InputMethodManager imm = (InputMethodManager) mActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
                                                            imm.showSoftInput(allowOtherChoiceEdittext, InputMethodManager.SHOW_IMPLICIT);
                                                            recValue.setChoiceValue(selectedChoice);
                                                        } else {
                                                            recValue.setChoiceValue(selectedChoice);
                                                            recValue.setOtherChoiceValue(null);
                                                            fieldValueEditText.setText(selectedChoice.getValue());
                                                            collapseChoiceListAnimation(listView, choiceListHeight, allowOtherChoiceEdittextContainer, dividerForChoiceHorizontal,
                                                                    dividerForChoice, displayWidth, fieldDisplayNameContainer,
                                                                    fieldValueContainer, fieldListNameContainer);
                                                            itemNameForChoice
                                                                    .setText(mActivity
                                                                            .getString(R.string.icon_rightNavigationArrow));
                                                        }
                                                    } else {
                                                        allowOtherChoiceEdittextContainer.setVisibility(View.GONE);
                                                        fieldValueEditText.setText("");
                                                        recValue.setChoiceValue(null);
                                                        recValue.setOtherChoiceValue(null);
                                                    }
                                                }
                                            });

                                            // Typed other text is stored in the record value and
                                            // mirrored into the visible value after every change.
                                            allowOtherChoiceEdittext.addTextChangedListener(new TextWatcher() {
                                                @Override
                                                public void onTextChanged(CharSequence s, int start, int before, int count) {
                                                }

                                                @Override
                                                public void beforeTextChanged(CharSequence s, int start, int count,
                                                                              int after) {

                                                }

                                                @Override
                                                public void afterTextChanged(Editable s) {
                                                    recValue.setOtherChoiceValue(s.toString());
                                                    fieldValueEditText.setText(s.toString());
                                                }
                                            });

                                            itemNameForChoice.setText(mActivity
                                                    .getString(R.string.icon_downNavigationArrow));
                                            if (dividerForChoiceHorizontal != null) {
                                                dividerForChoiceHorizontal.setVisibility(View.VISIBLE);

                                            }
                                            dividerForChoice.setVisibility(View.VISIBLE);
                                            listView.setVisibility(View.VISIBLE);
                                            expandChoiceListAnimation(listView, choiceListHeight);
                                        } else {
                                            collapseChoiceListAnimation(listView, choiceListHeight, allowOtherChoiceEdittextContainer, dividerForChoiceHorizontal,
                                                    dividerForChoice, displayWidth, fieldDisplayNameContainer, fieldValueContainer,
                                                    fieldListNameContainer);
                                            itemNameForChoice
                                                    .setText(mActivity
                                                            .getString(R.string.icon_downNavigationArrow));
                                        }
                                    }
                                }
                            }
                        }
                    };
                    // ZOHO_CRM rows have an extra value container that must forward taps to the
                    // same listener.
                    if (zcField.getExternalFieldType() == ExternalField.ZOHO_CRM) {
                        final LinearLayout dateFieldOrCrmValueContainer = v
                                .findViewById(R.id.dateFieldOrCrmValueContainer);
                        dateFieldOrCrmValueContainer.setOnClickListener(listener);
                    }
                    fieldValueEditText.setOnClickListener(listener);
                    fieldLinearlayout.setOnClickListener(listener);
                } else {

                    // Inline mode: the list is open for good, so the edit text container is hidden
                    // and choosing an item collapses nothing.
                    final View dividerForChoice = v
                            .findViewById(R.id.choiceFieldDividerVertical);
                    final View dividerForChoiceHorizontal = v
                            .findViewById(R.id.choiceFieldDividerHorizontal);
                    final ListView listView = v
                            .findViewById(R.id.choiceListView);
                    final EditText allowOtherChoiceEdittext = (EditText)v.findViewById(R.id.allowOtherChoiceEdittext);
                    final LinearLayout allowOtherChoiceEdittextContainer = (LinearLayout) v.findViewById(R.id.allowOtherChoiceEdittextContainer);
                    final LinearLayout fieldDisplayNameContainer = v.findViewById(R.id.fieldDisplayNameContainer);
                    final LinearLayout fieldValueContainer = v.findViewById(R.id.fieldValueContainerLayout);
                    final LinearLayout fieldListNameContainer = v.findViewById(R.id.editTextContainer);
                    fieldListNameContainer.setVisibility(View.GONE);
                    final ProximaNovaTextView itemNameForChoice = v
                            .findViewById(R.id.choiceImageView);
                    int displayWidth = display.getWidth();

                    int choicetextviewWidth = displayWidth - ((int) (viewWidth * scale + 0.5f));

                    inflater = fragment.getActivity().getLayoutInflater();
                    final View choiceListItem = inflater.inflate(R.layout.choice_list_item, null);
                    ProximaNovaTextView textView = (ProximaNovaTextView) choiceListItem
                            .findViewById(R.id.itemName);
                    int choicelistitemHeight = (int) (51.9 * scale + 0.5);
                    int choiceListHeight = choicelistitemHeight * zcchoices.size();
                    if (recValue.getChoiceValue() == null) {
                        ChoiceListViewAdapterSingleSelect adapter = null;
                        adapter = new ChoiceListViewAdapterSingleSelect(mActivity,
                                zcchoices, null, true, formLayoutType);
                        listView.setAdapter(adapter);
                    } else {
                        ChoiceListViewAdapterSingleSelect adapter = null;
                        adapter = new ChoiceListViewAdapterSingleSelect(mActivity,
                                zcchoices, recValue.getChoiceValue(), true, formLayoutType);
                        listView.setAdapter(adapter);

                        // As in the expandable list, a saved allow-other choice starts with its
                        // text box open and filled.
                        if (recValue.getChoiceValue().getKey().equals(ZCRecordValue.allowOtherChoiceKey)) {
                            allowOtherChoiceEdittext.setText(recValue.getOtherChoiceValue());
                            allowOtherChoiceEdittextContainer.setVisibility(View.VISIBLE);
                        } else {
                            allowOtherChoiceEdittextContainer.setVisibility(View.GONE);
                        }
                    }
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                            LayoutParams.MATCH_PARENT, choiceListHeight);
                    listView.setLayoutParams(params);

                    listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent,
                                                View view, int position, long id) {
                            ChoiceListViewAdapterSingleSelect adapter = (ChoiceListViewAdapterSingleSelect) listView
                                    .getAdapter();
                            // Same selection handling as the expandable list, without the collapse
                            // step.
                            ZCChoice selectedChoice = adapter.toogleSelect(position);
                            adapter.notifyDataSetChanged();
                            if (selectedChoice != null) {
                                if (selectedChoice.getKey().equals(ZCRecordValue.allowOtherChoiceKey)) {
                                    allowOtherChoiceEdittext.setText("");
                                    allowOtherChoiceEdittextContainer.setVisibility(View.VISIBLE);
                                    allowOtherChoiceEdittext.requestFocus();
                                    InputMethodManager imm = (InputMethodManager) mActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
                                    imm.showSoftInput(allowOtherChoiceEdittext, InputMethodManager.SHOW_IMPLICIT);
                                    recValue.setChoiceValue(selectedChoice);
                                } else {
                                    recValue.setChoiceValue(selectedChoice);
                                    recValue.setOtherChoiceValue(null);
                                    fieldValueEditText.setText(selectedChoice.getValue());
                                }
                            } else {
                                allowOtherChoiceEdittextContainer.setVisibility(View.GONE);
                                fieldValueEditText.setText("");
                                recValue.setChoiceValue(null);
                                recValue.setOtherChoiceValue(null);
                            }
                        }
                    });

                    allowOtherChoiceEdittext.addTextChangedListener(new TextWatcher() {
                        @Override
                        public void onTextChanged(CharSequence s, int start, int before, int count) {
                        }

                        @Override
                        public void beforeTextChanged(CharSequence s, int start, int count,
                                                      int after) {

                        }

                        @Override
                        public void afterTextChanged(Editable s) {
                            recValue.setOtherChoiceValue(s.toString());
                            fieldValueEditText.setText(s.toString());
                        }
                    });

                    itemNameForChoice.setText(mActivity
                            .getString(R.string.icon_downNavigationArrow));

                    if (dividerForChoiceHorizontal != null) {
                        dividerForChoiceHorizontal.setVisibility(View.VISIBLE);

                    }
                    listView.setVisibility(View.VISIBLE);
                }

                // Initial text for non-lookup, non-external choices: an allow-other choice shows
                // its typed text, and an ordinary choice shows its value only when its key is
                // still among the field's choices. A match also tags the edit text with the key.
                if (recValue.getChoiceValue() != null && !zcField.isLookup() && !zcField.getType().equals(FieldType.EXTERNAL_FIELD)) {
                    if (recValue.getChoiceValue().getKey().equals(ZCRecordValue.allowOtherChoiceKey)) {
                        fieldValueEditText.setText(recValue.getOtherChoiceValue());
                    } else {
                        String key = recValue.getChoiceValue().getKey();
                        String value = recValue.getChoiceValue().getValue();
                        if (!zcField.isLookup()) {
                            for (int j = 0; j < choices.size(); j++) {
                                ZCChoice choice = choices.get(j);
                                if (choice != null && choice.getKey().equals(key)) {
                                    fieldValueEditText.setText(value);
                                    fieldValueEditText.setTag(key);
                                    break;
                                }
                            }
                        } else {
                            fieldValueEditText.setText(value);
                        }
                    }
                } else if (recValue.getChoiceValue() != null) {
                    // Lookup and external fields show the stored choice value directly, without
                    // checking it against the choice list.
                    fieldValueEditText.setText(recValue.getChoiceValue().getValue());
                }
                addView(fieldLinearlayout,idleLinearlayoutParams());
                break;
            }
            case IMAGE: {

                zcField.getImageType();
                final ZCUserInput zcUserInput = zcField.getZCUserInput();
                // Image rows share the media layouts with FILE_UPLOAD and VIDEO; type 1 uses
                // top_bottom and others right_left.
                if (formLayoutType == 1) {
                    v = inflater.inflate(R.layout.ios_image_layout_top_bottom,
                            null);
                }else{
                    v = inflater.inflate(R.layout.ios_image_field_layout_right_left,
                            null);
                }
                fieldLinearlayout = v
                        .findViewById(R.id.linearlayoutForMediaField);

                ProximaNovaTextView fieldDisplayName = v
                        .findViewById(R.id.fieldDispalyName);
                fieldDisplayName.setTextColor(Color
                        .parseColor("#" + ZCTheme.getFieldNameColor()));
                fieldDisplayName.setTextSize(TypedValue.COMPLEX_UNIT_SP,
                        ZCTheme.getFieldNameSize());
                String dispName = zcField.getDisplayName();

                if (zcField.isRequired()) {
                    dispName = dispName + "<font color=#ea3030> *</font>";
                }

                fieldDisplayName.setText(Html.fromHtml(dispName));
                fieldDisplayName.setGravity(fieldDisplayNameGravity);

                final LinearLayout previewLayoutAfterSelect = v
                        .findViewById(R.id.previewLayoutAfterSelect);

                final ProximaNovaTextView mandatoryAlertTextView = v
                        .findViewById(R.id.mandatoryAlertTextView);

                final RelativeLayout fieldValueTextViewContainer = v
                        .findViewById(R.id.fieldValueBeforeSelect);
                final ProximaNovaTextView fieldValueTextView = v
                        .findViewById(R.id.fieldValueTextView);
                fieldValueTextView.setHint(getResources().getString(
                        R.string.form_mediafield_label_taptoselect));

                // A tap while no image is held opens a two-item dialog. Once an image is set, taps
                // on the row do nothing until it is removed.
                fieldLinearlayout.setOnClickListener(new OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        if (recValue.getFileValue() == null) {
                            requestFocus();
                            if (mandatoryAlertTextView.getVisibility() == View.VISIBLE) {
                                mandatoryAlertTextView.setVisibility(View.GONE);
                            }
                            final AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(
                                    mActivity);
                            LayoutInflater li = (LayoutInflater) mActivity
                                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                            View alertDialogView = li.inflate(
                                    R.layout.alert_dialog_listview, null);
                            alertDialogBuilder.setView(alertDialogView);
                            final ListView alertDialogListview = alertDialogView
                                    .findViewById(R.id.alertDialogListview);

                            List<String> values = new ArrayList<String>();
                            values.add(getResources().getString(
                                    R.string.form_label_choosephoto));
                            values.add(getResources().getString(
                                    R.string.form_label_takephoto));

                            AlertDialogListviewAdapter adapter = new AlertDialogListviewAdapter(
                                    mActivity, values);
                            alertDialogListview.setAdapter(adapter);

                            alertDialogBuilder.setNegativeButton(getResources()
                                            .getString(R.string.ui_label_cancel), null);
                            alertDialogBuilder.create();
                            // show() both builds and displays the dialog, and the returned dialog
                            // is kept so the item listener can dismiss it.
                            final AlertDialog alertDialog = alertDialogBuilder.show();
                            alertDialogListview
                                    .setOnItemClickListener(new AdapterView.OnItemClickListener() {

                                        @Override
                                        public void onItemClick(AdapterView<?> parent,
                                                                View view, int position, long id) {

                                            // Item 0 runs MobileUtil's permission check. Only when
                                            // it passes is the record value published under
                                            // CAMERA_FIELD and the gallery picker started under
                                            // request 6.
                                            if (position == 0) {

                                                if(MobileUtil.checkAppPermission(mActivity,fragment
                                                        ,103,200,true)) {

                                                    MobileUtil.setUserObject("CAMERA_FIELD", recValue);
                                                    Intent i = new Intent(Intent.ACTION_PICK,android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                                                    fragment.startActivityForResult(i,6);

                                                }

                                            } else if (position == 1) {

                                                // Item 1 publishes the record value under
                                                // CAMERA_FIELD and under the field's name. It then
                                                // adds the user input's camera options to the intent
                                                // when the field has a user input.
                                                MobileUtil.setUserObject("CAMERA_FIELD", recValue);
                                                MobileUtil.setUserObject(zcField.getFieldName(), recValue);
                                                Intent intent = new Intent(mActivity, CameraActivity.class);
                                                intent.putExtra("FIELD_ID", zcField.getFieldName());
                                                if (zcUserInput != null) {
                                                    intent.putExtra("DEFAULT_CAMERA", zcUserInput.getDefaultCamera());
                                                    intent.putExtra("COMPONENT_DISP_NAME", zcField.getDisplayName());
                                                    intent.putExtra("IS_CAMEAR_SWITCHING_ALLOWED", zcUserInput.isCameraSwitchAllowed());
                                                    intent.putExtra("IS_IMG_FROM_GALLERY_ALLOWED", zcUserInput.isImageFromGalleryAllowed());
                                                    intent.putExtra("IS_SELF_TIMER_ENABLED", zcUserInput.isTimerEnabled());
                                                }

                                                // The camera intent and request 24 are stored with
                                                // the fragment before the permission check, so they
                                                // are recorded whether or not the check passes here.
                                                fragment.storeCameraDetails(intent,24);

                                                if (MobileUtil.checkAppPermission(mActivity, fragment, 100, 44, true)) {
                                                    fragment.startActivityForResult(intent, 24);
                                                }
                                            }
                                            // The dialog closes after either item, whether or not
                                            // a screen was started.
                                            alertDialog.dismiss();
                                        }
                                    });
                        }
                    }
                });

                final LinearLayout removeButtonLayout = v
                        .findViewById(R.id.removeButtonLayout);
                // Removing clears the image, its file attributes and the annotation data, and
                // deletes the stored file. For an annotated field with annotation type 1 it
                // switches that type to 3, then shows the hint again.
                removeButtonLayout.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        recValue.setFileSelected(true);
                        recValue.setFileName(null);
                        recValue.setFileValue(null);
                        recValue.setFileValueId("");
                        recValue.setValue(null);
                        recValue.setAnnotateJson("","");
                        // The file is deleted before setFilePath(null), because the deletion reads
                        // the path from the record value.
                        MobileUtil.deleteFileFromPath(recValue.getFilePath());
                        recValue.setFilePath(null);
                        if(zcField.isAnnotate() && zcField.getAnnotationType()==1)
                        {
                            zcField.setAnnotationType(3);
                        }
                        previewLayoutAfterSelect.setVisibility(GONE);
                        fieldValueTextViewContainer.setVisibility(View.VISIBLE);

                    }
                });

                final ImageView previewImageView = v
                        .findViewById(R.id.previewImageView);
                // The viewer opened from the image preview receives IS_UPDATE_ENABLED from this
                // field, which is now false.
                isUpdateEnabled = false;

                RelativeLayout previewImageLayout = v.findViewById(R.id.previewImageLayout);
                previewImageLayout.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The preview bitmap travels in the preview layout's tag. An annotatable
                        // field with a held file value and an annotation type other than 1 opens
                        // ImageAnnotateActivity with both the original and the annotated bitmap.
                        // Otherwise the viewer shows the tagged bitmap. Either screen returns
                        // under request 12.
                        if (isImageObtained) {
                            Intent i = new Intent(mActivity,ImageViewerForFileUploadActivity.class);
                            Bitmap bmp = (Bitmap) previewLayoutAfterSelect.getTag();
                            MobileUtil.setUserObject("FORMACTIVITY",mActivity);
                            MobileUtil.setUserObject("CAMERA_FIELD", recValue);
                            if (recValue.getFileValue() != null && recValue.getField().isAnnotate() && recValue.getField().getAnnotationType() != 1) {
                                MobileUtil.setUserObject("BITMAPIMAGE",(Bitmap) recValue.getFileValue());
                                MobileUtil.setUserObject("ANNOTATED_IMAGE",bmp);
                                i = new Intent(mActivity,ImageAnnotateActivity.class);
                                i.putExtra("ISANNOTATE",true);
                            } else {
                                MobileUtil.setUserObject("BITMAPIMAGE",bmp);
                            }
                            i.putExtra("ZCFIELD_DISPLAY_NAME", zcField.getDisplayName());
                            i.putExtra("IS_CANCEL_REQUIRED", false);
                            i.putExtra("IS_UPDATE_ENABLED", isUpdateEnabled);
                            mActivity.startActivityForResult(i,
                                    12);
                        }
                    }
                });

                String value = recValue.getDisplayValue();

                // Image source, first match wins: a bitmap held in the record value, then a
                // non-empty display value to download, then a preset image when the network is
                // available. The cast sits in a try, so a file value that is not a bitmap leaves
                // the hint showing.
                if (recValue.getFileValue() != null) {
                    Bitmap bitMap = null;
                    try {
                     bitMap = (Bitmap) recValue.getFileValue();
                    }
                    catch (Exception e)
                    {
                        e.printStackTrace();
                    }
                    if (bitMap != null) {
                        // The bitmap is stored in the preview's tag so the preview tap can hand it
                        // to the viewer.
                        previewLayoutAfterSelect.setTag(bitMap);
                        fieldValueTextViewContainer.setVisibility(View.GONE);
                        previewLayoutAfterSelect.setVisibility(View.VISIBLE);
                        previewImageView.setImageBitmap(bitMap);
                    }
                } else if (value != null && value.length() != 0) {
                    final ProgressBar progressBarImageViewAfterImageUpload = v
                            .findViewById(R.id.progressBarImageViewAfterImageUpload);
                    fieldValueTextViewContainer.setVisibility(View.GONE);
                    previewLayoutAfterSelect.setVisibility(View.VISIBLE);
                    BitmapDownloaderTask task = (BitmapDownloaderTask) new BitmapDownloaderTask(
                            recValue, zcField, v,
                            progressBarImageViewAfterImageUpload, previewImageView,
                            value).execute();
                } else if (zcField.isPresetImage() && MobileUtil.isNetworkAvailable(mActivity)) {// Preset image
                    // A preset image is downloaded with the display value passed as it is, which
                    // is null or empty on this path.
                    final ProgressBar progressBarImageViewAfterImageUpload = v.findViewById(R.id.progressBarImageViewAfterImageUpload);
                    fieldValueTextViewContainer.setVisibility(View.GONE);
                    previewLayoutAfterSelect.setVisibility(View.VISIBLE);
                    BitmapDownloaderTask task = (BitmapDownloaderTask) new BitmapDownloaderTask(
                            recValue, zcField, v,
                            progressBarImageViewAfterImageUpload, previewImageView,
                            value).execute();
                }
                // Show-on-load capture: a bitmap stored in the user-object store under
                // ON_LOAD_CAPTURED_IMAGE_ plus the field name replaces whatever was displayed
                // above, and is written into the record value.
                if (zcUserInput != null && zcUserInput.isShowOnLoad()) {

                    Bitmap bitmap = (Bitmap) MobileUtil.getUserObject("ON_LOAD_CAPTURED_IMAGE_" + zcField.getFieldName());
                    if (bitmap != null) {
                        recValue.setFileSelected(true);
                        recValue.setFileValue(bitmap);
                        previewLayoutAfterSelect.setTag(bitmap);
                        fieldValueTextViewContainer.setVisibility(View.GONE);
                        previewLayoutAfterSelect.setVisibility(View.VISIBLE);
                        previewImageView.setImageBitmap(bitmap);
                    }

                }
                addView(fieldLinearlayout,idleLinearlayoutParams());
                break;
            }
            case FILE_UPLOAD: {

                if (formLayoutType == 1) {
                    v = inflater.inflate(R.layout.ios_image_layout_top_bottom,
                            null);
                }else{
                    v = inflater.inflate(R.layout.ios_image_field_layout_right_left,
                            null);
                }
                fieldLinearlayout = v
                        .findViewById(R.id.linearlayoutForMediaField);

                ProximaNovaTextView fieldDisplayName = v
                        .findViewById(R.id.fieldDispalyName);
                fieldDisplayName.setTextColor(Color
                        .parseColor("#" + ZCTheme.getFieldNameColor()));
                fieldDisplayName.setTextSize(TypedValue.COMPLEX_UNIT_SP,
                        ZCTheme.getFieldNameSize());
                String dispName = zcField.getDisplayName();

                if (zcField.isRequired()) {
                    dispName = dispName + "<font color=#ea3030> *</font>";
                }

                fieldDisplayName.setText(Html.fromHtml(dispName));
                fieldDisplayName.setGravity(fieldDisplayNameGravity);

                final ProximaNovaTextView fileuploadTextView = v
                        .findViewById(R.id.fieldValueTextView);
                fileuploadTextView.setHint(getResources().getString(R.string.form_mediafield_label_taptoselect));

                final LinearLayout rightArrowLayout = v
                        .findViewById(R.id.rightArrowLayout);
                // File rows hide the right arrow.
                rightArrowLayout.setVisibility(View.GONE);
                final RelativeLayout fieldValueBeforeSelect = v
                        .findViewById(R.id.fieldValueBeforeSelect);
                final LinearLayout previewLayoutAfterSelect = v
                        .findViewById(R.id.previewLayoutAfterSelect);

                final ProximaNovaTextView filePreviewTextView = v
                        .findViewById(R.id.filePreviewTextView);
                final ProximaNovaTextView mandatoryAlertTextView = v
                        .findViewById(R.id.mandatoryAlertTextView);
                final ProximaNovaTextView imgViewForFileIconAfterFileUploaded = v
                        .findViewById(R.id.imgViewForFileIconAfterFileUploaded);
                // A tap, only while no file value is held and after the permission check,
                // publishes the record value under UPLOADFILE. It then opens a chooser for any
                // file type with ACTION_GET_CONTENT under request 15.
                OnClickListener listener1 = new OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        if (recValue.getFileValue() == null) {
                            requestFocus();
                            if (mandatoryAlertTextView.getVisibility() == View.VISIBLE) {
                                mandatoryAlertTextView.setVisibility(View.GONE);
                            }
                            if(MobileUtil.checkAppPermission(mActivity,fragment,103,200,true))
                            {
                                MobileUtil.setUserObject("UPLOADFILE", recValue);

                                Intent i = new Intent();
                                i.setAction(Intent.ACTION_GET_CONTENT);
                                i.setType("*/*");
                                fragment.startActivityForResult(Intent.createChooser(i,
                                        "Pick a file"), 15);
                            }

                        }
                    }
                };
                fieldLinearlayout.setOnClickListener(listener1);

                final LinearLayout removeButtonLayout1 = v
                        .findViewById(R.id.removeButtonLayout);
                // Removing resets the image flag and every file attribute and deletes the stored
                // file, which is read before its path is cleared. It then runs the fragment's
                // on-user-input check for this field.
                removeButtonLayout1.setOnClickListener(new OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        recValue.setFileUploadImageType(false);
                        fieldValueBeforeSelect.setVisibility(View.VISIBLE);
                        previewLayoutAfterSelect.setVisibility(GONE);
                        filePreviewTextView.setText("");
                        recValue.setFileName(null);
                        recValue.setFileSelected(true);
                        recValue.setFileValue(null);
                        recValue.setValue(null);
                        MobileUtil.deleteFileFromPath(recValue.getFilePath());
                        recValue.setFilePath(null);
                        recValue.setFileValueId(null);
                        fragment.checkAndCallOnUserInput(zcField);

                    }
                });
                RelativeLayout previewImageLayout = v.findViewById(R.id.previewImageLayout);
                // The preview tap opens the viewer with the tagged bitmap through the fragment,
                // under request 12.
                previewImageLayout.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent i = new Intent(context,ImageViewerForFileUploadActivity.class);
                        i.putExtra("ZCFIELD_DISPLAY_NAME", zcField.getDisplayName());
                        i.putExtra("IS_CANCEL_REQUIRED", false);
                        Bitmap bmp = (Bitmap)previewLayoutAfterSelect.getTag();
                        MobileUtil.setUserObject("FORMACTIVITY",mActivity);
                        MobileUtil.setUserObject("CAMERA_FIELD",recValue);
                        MobileUtil.setUserObject("BITMAPIMAGE",bmp);
                        fragment.startActivityForResult(i,12);
                    }
                });
                // The fragment's bitmaps are keyed by field name. A match marks this value as an
                // image upload and shows it as an image preview, which also turns off the
                // file-name preview below.
                HashMap<String,Bitmap> bitmapHashMap = fragment.getBitMapHashMap();
                if(bitmapHashMap != null) {
                    for (String key : bitmapHashMap.keySet()) {
                        if (zcField.getFieldName().equals(key)) {
                            recValue.setFileUploadImageType(true);
                            Bitmap bmp = bitmapHashMap.get(key);
                            zcField.getRecordValue().setFileValue(bmp);
                            fieldValueBeforeSelect.setVisibility(View.GONE);
                            previewLayoutAfterSelect.setVisibility(View.VISIBLE);
                            ImageView previewImageView = v
                                    .findViewById(R.id.previewImageView);
                            previewImageView.setImageBitmap(bmp);
                            previewLayoutAfterSelect.setTag(bmp);
                            break;
                        }
                    }
                }

                String fileName = recValue.getFileName();
                // For non-image files, everything up to and including the first underscore is
                // dropped and the result written back: 42_report.pdf becomes report.pdf. A name
                // without an underscore is kept whole, because indexOf returns -1. The text after
                // the last dot, here pdf, picks the file icon.
                if (fileName != null && !recValue.isFileUploadImageType()) {
                    fileName = fileName.substring(fileName.indexOf("_")+1);
                    recValue.setFileName(fileName);
                    fieldValueBeforeSelect.setVisibility(View.GONE);
                    previewLayoutAfterSelect.setVisibility(View.VISIBLE);
                    LinearLayout filePreviewLayout = v.findViewById(R.id.filePreviewLayout);
                    // A named file hides the image preview and shows the file-name preview
                    // instead.
                    previewImageLayout.setVisibility(View.GONE);
                    filePreviewLayout.setVisibility(View.VISIBLE);
                    filePreviewTextView.setText(fileName);
                    imgViewForFileIconAfterFileUploaded.setText(MobileUtil.getFileTypeIconString(fileName.substring(fileName.lastIndexOf(".")+1), mActivity));
                }
                addView(fieldLinearlayout);
                break;
            }
            case AUDIO: {
                if (formLayoutType == 1) {
                    v = inflater.inflate(R.layout.ios_audio_field_layout_top_bottom,
                            null);
                }else{
                    v = inflater.inflate(R.layout.ios_audio_field_layout_right_left,
                            null);
                }

                // The display metrics are kept in the shared field metrics.
                metrics = getResources().getDisplayMetrics();

                fieldLinearlayout = v
                        .findViewById(R.id.linearlayoutForAudioField);

                ProximaNovaTextView fieldDisplayName = v
                        .findViewById(R.id.fieldDispalyName);
                fieldDisplayName.setTextColor(Color
                        .parseColor("#" + ZCTheme.getFieldNameColor()));
                fieldDisplayName.setTextSize(TypedValue.COMPLEX_UNIT_SP,
                        ZCTheme.getFieldNameSize());
                String dispName = zcField.getDisplayName();

                if (zcField.isRequired()) {
                    dispName = dispName + "<font color=#ea3030> *</font>";
                }

                fieldDisplayName.setText(Html.fromHtml(dispName));
                fieldDisplayName.setGravity(fieldDisplayNameGravity);

                final ProximaNovaTextView formAudioFieldRecordTextView = v
                        .findViewById(R.id.fieldValueTextView);
                formAudioFieldRecordTextView.setHint(getResources().getString(R.string.form_mediafield_label_taptoselect));

                final LinearLayout rightArrowLayout2 = v
                        .findViewById(R.id.rightArrowLayout);
                // Audio rows hide the right arrow.
                rightArrowLayout2.setVisibility(View.GONE);

                // The field's duration in seconds converted to milliseconds: 30 becomes 30000. It
                // is the recording limit and the remaining time shown first.
                final int duration = (zcField.getDuration() * 1000);
                final LinearLayout playBackLayout = v
                        .findViewById(R.id.playBackLayout);
                final RelativeLayout fieldValueBeforeSelect1 = v
                        .findViewById(R.id.fieldValueBeforeSelect);

                fieldValueBeforeSelect1.requestFocus();
                final ProximaNovaTextView mandatoryAlertTextView1 = v
                        .findViewById(R.id.mandatoryAlertTextView);
                // A tap starts recording only while no file path is held. The target path is
                // external storage, plus the audio download location, plus the current time in
                // milliseconds, plus .mp4, so each recording gets a new name.
                OnClickListener listener = new OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        if (recValue.getFilePath() == null) {
                            requestFocus();
                            if (mandatoryAlertTextView1.getVisibility() == View.VISIBLE) {
                                mandatoryAlertTextView1.setVisibility(GONE);
                            }
                            Intent intent = new Intent(getContext(),AudioRecordActivity.class);


                            intent.putExtra("RECORD_DURATION", duration);

                            intent.putExtra("AUDIO_TITLE",
                                    zcField.getFieldName());
                            intent.putExtra("AUDIO_FIELD_ID",
                                    zcField.getFieldName());
                            targetfile = Environment
                                    .getExternalStorageDirectory()
                                    + MobileUtil.getAudioFileDownloadLocation(mActivity)
                                    + System.currentTimeMillis()
                                    + ".mp4";
                            intent.putExtra("AUDIO_TARGET_FILE", targetfile);
                            // The field and this layout are published under keys that end in the
                            // field name, so each audio field on a form has its own entries.
                            MobileUtil.setUserObject("AUDIO_FIELD_OBJECT"
                                    + zcField.getFieldName(), zcField);
                            MobileUtil.setUserObject("AUDIO_FIELD_LAYOUT"
                                    + zcField.getFieldName(),
                                    ZCFieldLayoutIOS.this);
                            // The screen is started with startActivity, so no result code comes
                            // back for it.
                            mActivity.startActivity(intent);
                        }
                    }
                };

                fieldLinearlayout.setOnClickListener(listener);
                final SeekBar playBackSeekBar = v
                        .findViewById(R.id.playBackSeekBar);
                playBackSeekBar.setThumb(new FontIconDrawable(mActivity,
                        mActivity.getString(R.string.icon_seekbar_thumb), 10,
                        Color.BLACK));

                final ProximaNovaTextView increasingTimer = v.findViewById(R.id.increasingTimer);
                final ProximaNovaTextView decreasingTimer = v.findViewById(R.id.decreasingTimer);
                final ProximaNovaTextView playOrPauseImageView = v
                        .findViewById(R.id.playOrPauseImageView);
                // The helper owns the timed seek bar and timer updates during playback. The play
                // button restarts it and cancelAudioPlaying stops it.
                seekBarForPlaying = new SeekBarForPlaying(increasingTimer,decreasingTimer,playBackSeekBar,playOrPauseImageView);
                seekBarOnSeekChangeListener = new SeekBar.OnSeekBarChangeListener() {

                    @Override
                    public void onStopTrackingTouch(SeekBar seekBar) {
                    }

                    @Override
                    public void onStartTrackingTouch(SeekBar seekBar) {
                    }

                    // Also fires for programmatic progress changes. It creates the player from
                    // targetfile when none exists; create returns null if the file cannot be
                    // opened, so the null check follows.
                    @Override
                    public void onProgressChanged(SeekBar seekBar,
                                                  int progress, boolean fromUser) {
                        if(mPlayer == null)
                        {
                            mPlayer = MediaPlayer.create(fragment.getContext(),Uri.fromFile(new File(targetfile)));
                        }
                        if(mPlayer!=null) {
                            // Keeps the bar's maximum equal to the track length in milliseconds,
                            // so progress values are milliseconds.
                            if (seekBar.getMax() != mPlayer.getDuration()) {
                                playBackSeekBar.setMax(mPlayer.getDuration());
                            }
                            // From here progress is whole seconds: 75500 ms becomes 75 and shows
                            // as 1:15 elapsed. With a 120000 ms track the remaining time is 120000
                            // - 75000 = 45000 ms, shown as 0:45.
                            if (progress != 0) {
                                progress = progress / 1000;
                            }
                            increasingTimer.setText(String.format("%01d:%02d", TimeUnit.MILLISECONDS
                                            .toMinutes(progress * 1000),
                                    TimeUnit.MILLISECONDS.toSeconds(progress * 1000)
                                            - TimeUnit.MINUTES
                                            .toSeconds(TimeUnit.MILLISECONDS
                                                    .toMinutes(progress * 1000))));
                            decreasingTimer.setText(String.format("%01d:%02d",
                                    TimeUnit.MILLISECONDS
                                            .toMinutes(mPlayer.getDuration()
                                                    - (progress * 1000)),
                                    TimeUnit.MILLISECONDS
                                            .toSeconds(mPlayer.getDuration() - (progress * 1000))
                                            - TimeUnit.MINUTES
                                            .toSeconds(TimeUnit.MILLISECONDS
                                                    .toMinutes(mPlayer.getDuration() - (progress * 1000))))
                            );
                        }
                    }
                };
                playBackSeekBar.setOnSeekBarChangeListener(seekBarOnSeekChangeListener);
                // Before anything plays, the remaining timer shows the field's maximum duration:
                // 90000 ms shows as 1:30.
                decreasingTimer.setText(String.format("%01d:%02d",
                        TimeUnit.MILLISECONDS.toMinutes(duration),
                        TimeUnit.MILLISECONDS.toSeconds(duration)
                                - TimeUnit.MINUTES
                                .toSeconds(TimeUnit.MILLISECONDS
                                        .toMinutes(duration))));

                final LinearLayout playOrPauseButtonLayout = v
                        .findViewById(R.id.playOrPauseButtonLayout);
                // Play and pause only work once the target file exists; before that, taps do
                // nothing.
                playOrPauseButtonLayout.setOnClickListener(
                        new OnClickListener() {

                            @Override
                            public void onClick(View clickedView) {
                                File file = new File(targetfile);
                                if (file.exists()) {
                                	istouchedSeekbar = false;
                                    if (!play) {
                                        play = true;
                                        // On first play, the counters reset, the player is created
                                        // from targetfile, and the bar's maximum is set to the
                                        // track length.
                                        if (mPlayer == null) {

                                            increasecount = 0;
                                            decreasecount = 0;
                                            pro = 0;
                                            mPlayer = MediaPlayer.create(fragment.getContext(),Uri.fromFile(new File(targetfile)));
                                            playBackSeekBar.setMax(mPlayer.getDuration());
                                        }
                                        handler = new Handler();
                                        pausePlaying = false;
                                        mPlayer.start();
                                        // Restarts the helper's scheduled updates, so the bar and
                                        // timers follow the playback that just started.
                                        if(seekBarForPlaying!= null)
                                        seekBarForPlaying.removeCallBacksAndStart();
                                        playOrPauseImageView.setText(mActivity.getString(R.string.icon_pause));
                                    } else {
                                        // Pausing keeps the player, so the next play resumes from
                                        // the same position.
                                        if(mPlayer!=null)
                                        {
                                            play = false;
                                            pausePlaying = true;
                                            mPlayer.pause();
                                            playOrPauseImageView.setText(mActivity.getString(R.string.icon_play));
                                        }
                                    }
                                }
                            }
                        });
                LinearLayout removeButtonLayout = v
                        .findViewById(R.id.removeButtonLayout);

                // Removal deletes the audio file and resets the playback flags and the bar. It
                // stops and releases the player and sets it to null so that the next file gets a
                // new one, and shows the record hint again.
                removeButtonLayout.setOnClickListener(
                        new OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                MobileUtil.deleteFileFromPath(recValue.getFilePath());
                                recValue.setFileSelected(true);
                                recValue.setFilePath(null);
                                recValue.setValue(null);
                                recordcompleted = false;
                                play = false;
                                isFileAdded = false;
                                pausePlaying = true;
                                pro = 0;
                                stop = true;
                                playBackSeekBar.setProgress(0);
                                if (mPlayer != null) {
                                    mPlayer.stop();
                                    mPlayer.release();
                                    mPlayer = null;
                                }
                                fieldValueBeforeSelect1
                                        .setVisibility(View.VISIBLE);
                                playBackLayout.setVisibility(View.GONE);
                                playOrPauseImageView
                                        .setText(mActivity.getString(R.string.icon_play));
                            }
                        });
                // A stored value is a file name relative to the audio download location, unless it
                // contains /storage/, in which case it is taken as a full path.
                if (recValue.getValue() != null && recValue.getValue().length() > 0) {
                    File fi = new File(Environment.getExternalStorageDirectory(),
                            MobileUtil.getAudioFileDownloadLocation(fragment.getActivity()) + recValue.getValue());
                    String audioFileName = Environment.getExternalStorageDirectory() + MobileUtil.getAudioFileDownloadLocation(fragment.getActivity()) + recValue.getValue();
                    if (recValue.getValue().contains("/storage/")) {
                        audioFileName = recValue.getValue();
                        fi = new File(recValue.getValue());
                    }
                    // A local file is played from disk. Only its duration is needed now, and
                    // mPlayer stays null so that the seek listener or the play button creates it
                    // later.
                    if (fi.exists()) {
                        targetfile = audioFileName;
                        // This temporary player is only used to read the duration, and is
                        // released once it has been read.
                        MediaPlayer mp = MediaPlayer.create(fragment.getActivity(),Uri.parse(audioFileName));
                        recordcompleted = true;
                        fieldValueBeforeSelect1.setVisibility(View.GONE);
                        playBackLayout.setVisibility(View.VISIBLE);
                        stop = true;
                        mPlayer = null;
                        playBackSeekBar.setProgress(0);
                        pro = 0;
                        tmp = 0;
                        if (mp != null) {
                            decreasingTimer.setText(String.format(
                                    "%01d:%02d",
                                    TimeUnit.MILLISECONDS.toMinutes(mp.getDuration()),
                                    TimeUnit.MILLISECONDS.toSeconds(mp.getDuration())
                                            - TimeUnit.MINUTES
                                            .toSeconds(TimeUnit.MILLISECONDS
                                                    .toMinutes(mp.getDuration()))));
                            mp.release();
                        }
                    }else
                    {
                        // Otherwise the file is fetched from this field's server URL. The playback
                        // area is dimmed and made unclickable, a loader shows, and DownloadManager
                        // saves the file under the audio download location with its notification
                        // hidden.
                        String url = ZOHOCreator.getFileUploadURL(recValue.getValue(),
                                ZOHOCreator.getCurrentView().getAppOwner(),
                                ZOHOCreator.getCurrentView().getAppLinkName(),
                                ZOHOCreator.getCurrentView().getComponentLinkName(),
                                true,recValue.getField().getFieldName(),null);
                        // Until the download finishes, the remaining timer shows 0:00.
                        decreasingTimer.setText(String.format("%01d:%02d", TimeUnit.MILLISECONDS.toMinutes(0),0));
                        fieldValueBeforeSelect1.setVisibility(View.GONE);
                        playBackLayout.setVisibility(View.VISIBLE);
                        final LinearLayout plabackLayoutContainer = v.findViewById(R.id.plabackLayoutContainer);
                        // A zero duration with fill-after makes the 0.2 alpha dim immediate and
                        // lasting. clearAnimation in the success callback removes it.
                        AlphaAnimation alpha = new AlphaAnimation(1.0f, 0.2f);
                        alpha.setDuration(0); // Make animation instant
                        alpha.setFillAfter(true);
                        plabackLayoutContainer.setAnimation(alpha);
                        playOrPauseButtonLayout.setClickable(false);
                        playBackSeekBar.setClickable(false);
                        plabackLayoutContainer.setClickable(false);
                        final ProgressBar loaderforAudio = v.findViewById(R.id.loaderForAudio);
                        loaderforAudio.setVisibility(View.VISIBLE);
                        // An empty listener makes the dimmed container take its own taps, so they
                        // do not reach the row's record listener.
                        plabackLayoutContainer.setOnClickListener(new OnClickListener() {

                            @Override
                            public void onClick(View v) {
                            }
                        });
                        final DownloadManager downloadManager = (DownloadManager) fragment.getActivity().getSystemService(Context.DOWNLOAD_SERVICE);
                        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
                        request.setTitle(recValue.getDisplayValue());
                        request.setDescription("Audio file download");
                        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_HIDDEN);
                        request.allowScanningByMediaScanner();
                        request.setDestinationInExternalPublicDir(MobileUtil.getAudioFileDownloadLocation(fragment.getActivity()), recValue.getValue());
                        final long downloadReferenceId = downloadManager.enqueue(request);
                        // A background thread polls the download once a second. It ends when the
                        // fragment has no activity, on failure, or on success. UI changes are
                        // posted with runOnUiThread, because views may only be touched on the main
                        // thread.
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                while (true) {
                                    if (fragment.getActivity() == null) {
                                        return;
                                    }
                                    DownloadManager.Query q = new DownloadManager.Query();
                                    q.setFilterById(downloadReferenceId);
                                    Cursor cursor = downloadManager.query(q);
                                    // A missing row, meaning a null or empty cursor, counts as
                                    // failure, so a download that cannot be found ends the loop.
                                    int dl_progress = DownloadManager.STATUS_FAILED;
                                    if (cursor != null && cursor.moveToFirst()) {
                                        cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_TOTAL_SIZE_BYTES));
                                        dl_progress = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS));
                                    }
                                    // On failure only the loader is hidden. The playback area
                                    // stays dimmed and unclickable.
                                    if (dl_progress == DownloadManager.STATUS_FAILED) {
                                        if (cursor != null) {
                                            cursor.close();
                                        }
                                        fragment.getActivity().runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                loaderforAudio.setVisibility(View.GONE);
                                            }
                                        });
                                        break;
                                    }
                                    // On success the playback area is re-enabled and targetfile
                                    // points at the downloaded file. A throwaway player reads its
                                    // duration for the remaining timer and is then released.
                                    if (dl_progress == DownloadManager.STATUS_SUCCESSFUL) {
                                        cursor.close();
                                        fragment.getActivity().runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                plabackLayoutContainer.clearAnimation();
                                                playOrPauseButtonLayout.setClickable(true);
                                                playBackSeekBar.setClickable(true);
                                                plabackLayoutContainer.setClickable(true);
                                                loaderforAudio.setVisibility(View.GONE);
                                                targetfile = (Environment.getExternalStorageDirectory() + MobileUtil.getAudioFileDownloadLocation(fragment.getActivity()) + recValue.getValue());
                                                MediaPlayer mp = MediaPlayer.create(fragment.getActivity(),Uri.fromFile(new File(Environment.getExternalStorageDirectory() +
                                                        MobileUtil.getAudioFileDownloadLocation(fragment.getActivity()) + recValue.getValue())));
                                                recordcompleted = true;
                                                stop = true;
                                                mPlayer = null;
                                                playBackSeekBar.setProgress(0);
                                                pro = 0;
                                                tmp = 0;
                                                if (mp != null) {
                                                    decreasingTimer.setText(String.format("%01d:%02d", TimeUnit.MILLISECONDS.toMinutes(mp.getDuration()),
                                                            TimeUnit.MILLISECONDS.toSeconds(mp.getDuration()) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS
                                                                    .toMinutes(mp.getDuration()))));
                                                    mp.release();
                                                }
                                            }
                                        });
                                        break;
                                    }
                                    try {
                                        Thread.sleep(1000);
                                    } catch (InterruptedException e) {
                                        e.printStackTrace();
                                    }
                                    cursor.close();
                                }
                            }
                        }).start();
                    }
                }
                addView(fieldLinearlayout);
                break;
            }
            case VIDEO: {

                // Video rows use the same media layouts as images, with type 1 on top_bottom and
                // others on right_left.
                if (formLayoutType == 1) {
                    v = inflater.inflate(R.layout.ios_image_layout_top_bottom,
                            null);
                }else{
                    v = inflater.inflate(R.layout.ios_image_field_layout_right_left,
                            null);
                }

                fieldLinearlayout = v
                        .findViewById(R.id.linearlayoutForMediaField);

                ProximaNovaTextView fieldDisplayName = v
                        .findViewById(R.id.fieldDispalyName);
                fieldDisplayName.setTextColor(Color
                        .parseColor("#" + ZCTheme.getFieldNameColor()));
                fieldDisplayName.setTextSize(TypedValue.COMPLEX_UNIT_SP,
                        ZCTheme.getFieldNameSize());
                String dispName = zcField.getDisplayName();

                if (zcField.isRequired()) {
                    dispName = dispName + "<font color=#ea3030> *</font>";
                }

                fieldDisplayName.setText(Html.fromHtml(dispName));
                fieldDisplayName.setGravity(fieldDisplayNameGravity);

                final LinearLayout rightArrowLayoutForVideoField = v
                        .findViewById(R.id.rightArrowLayout);
                // Video rows hide the right arrow.
                rightArrowLayoutForVideoField.setVisibility(View.GONE);
                final ProximaNovaTextView mandatoryAlertTextViewVideoField = v
                        .findViewById(R.id.mandatoryAlertTextView);


                final ProximaNovaTextView videofieldValueTextView = v
                        .findViewById(R.id.fieldValueTextView);
                videofieldValueTextView.setHint(getResources().getString(R.string.form_mediafield_label_taptoselect));
                final LinearLayout videofieldPreviewLayoutAfterSelect = v
                        .findViewById(R.id.previewLayoutAfterSelect);
                final RelativeLayout videofieldValueBeforeSelect = v
                        .findViewById(R.id.fieldValueBeforeSelect);

                // A tap opens the source dialog only while no file path is held and the fragment
                // reports no video compression running.
                fieldLinearlayout.setOnClickListener(new OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        if (recValue.getFilePath() == null && !fragment.isVideoCompressionRunning()) {
                            requestFocus();
                            if (mandatoryAlertTextViewVideoField.getVisibility() == View.VISIBLE) {
                                mandatoryAlertTextViewVideoField.setVisibility(View.GONE);
                            }
                            final AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(mActivity);
                            LayoutInflater li = (LayoutInflater) mActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                            View alertDialogView = li.inflate(R.layout.alert_dialog_listview, null);
                            alertDialogBuilder.setView(alertDialogView);
                            final ListView alertDialogListview = alertDialogView.findViewById(R.id.alertDialogListview);

                            List<String> values = new ArrayList<String>();
                            values.add(getResources().getString(R.string.form_label_choosephoto));
                            values.add(getResources().getString(R.string.form_videofield_recordvideo));

                            AlertDialogListviewAdapter adapter = new AlertDialogListviewAdapter(mActivity, values);
                            alertDialogListview.setAdapter(adapter);

                            alertDialogBuilder.setNegativeButton(getResources().getString(R.string.ui_label_cancel), null);

                            alertDialogBuilder.create();
                            final AlertDialog alertDialog = alertDialogBuilder.show();
                            alertDialogListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                                @Override
                                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                    // Item 0 runs the permission check. When it passes, the record
                                    // value is published under VIDEO_FIELD_RECORD_VALUE_OBJ and a
                                    // video is picked with ACTION_GET_CONTENT under request 31.
                                    if (position == 0) {

                                        if (MobileUtil.checkAppPermission(mActivity, fragment,103
                                                ,200,true))
                                        {
                                            MobileUtil
                                                    .setUserObject(
                                                            "VIDEO_FIELD_RECORD_VALUE_OBJ",
                                                            recValue);
                                            Intent i = new Intent(
                                                    Intent.ACTION_GET_CONTENT);
                                            i.setType("video/*");
                                            fragment.startActivityForResult(i,31);
                                        }
                                    } else {
                                        // Item 1 checks the same conditions again, then records
                                        // with a camera app. EXTRA_DURATION_LIMIT, given in
                                        // seconds, caps the length at the field's duration.
                                        if (recValue.getFilePath() == null && !fragment.isVideoCompressionRunning()) {
                                            Intent takeVideoIntent = new Intent(
                                                    MediaStore.ACTION_VIDEO_CAPTURE);
                                            takeVideoIntent
                                                    .putExtra(
                                                            MediaStore.EXTRA_DURATION_LIMIT,
                                                            zcField.getDuration());

                                            // Nothing is launched when no activity handles
                                            // ACTION_VIDEO_CAPTURE, and the dialog simply closes.
                                            if (takeVideoIntent.resolveActivity(mActivity
                                                    .getPackageManager()) != null) {

                                                MobileUtil
                                                        .setUserObject(
                                                                "VIDEO_FIELD_RECORD_VALUE_OBJ",
                                                                recValue);

                                                // The intent and request 30 are stored with the
                                                // fragment before the permission check, as in the
                                                // image camera flow.
                                                fragment.storeCameraDetails(takeVideoIntent,30);

                                                if (MobileUtil
                                                        .checkAppPermission(
                                                                mActivity,
                                                                fragment,
                                                                100,
                                                                44,
                                                                true)) {
                                                    fragment.startActivityForResult(
                                                            takeVideoIntent,
                                                            30);
                                                }
                                            }
                                        }
                                    }
                                    alertDialog.dismiss();
                                }
                            });
                        }
                    }
                });

                final LinearLayout videofieldRemoveButtonLayout = v
                        .findViewById(R.id.removeButtonLayout);

                // Removing hides the preview, clears the file attributes and deletes the file. It
                // then stops compression for every queued VideoCompressionManager whose field link
                // name matches this field.
                videofieldRemoveButtonLayout.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        videofieldPreviewLayoutAfterSelect.setVisibility(View.GONE);
                        videofieldValueBeforeSelect.setVisibility(View.VISIBLE);
                        MobileUtil.deleteFileFromPath(recValue.getFilePath());
                        recValue.setFileName(null);
                        recValue.setFileSelected(true);
                        recValue.setFilePath(null);
                        recValue.setFileValue(null);
                        recValue.setValue(null);
                        for (int i = 0; i < FormFragment.getVideoQueue().size(); i++) {
                            if (((VideoCompressionManager) FormFragment.getVideoQueue().get(i))
                                    .getFieldLinkName()
                                    .equals(recValue.getField().getFieldName())) {
                                ((VideoCompressionManager) FormFragment.getVideoQueue().get(i))
                                        .stopCompression();
                            }
                        }
                    }
                });

                // A stored value is shown as a thumbnail. A value containing /storage/ is used as
                // a path directly, anything else is looked up under the video download location by
                // display value, and a missing file is downloaded first.
                String videoValue = recValue.getValue();
                if (videoValue != null && videoValue.length() != 0) {
                    final String fi = recValue.getDisplayValue();
                    // The download URL is built from the current view's owner, application and
                    // component link names before it is known whether it is needed.
                    String getVideoFromServerWithThumbnailUrl = ZOHOCreator.getFileUploadURL(fi, ZOHOCreator.getCurrentView()
                            .getAppOwner(), ZOHOCreator.getCurrentView()
                            .getAppLinkName(), ZOHOCreator.getCurrentView()
                            .getComponentLinkName(), true, zcField.getFieldName(), null);
                    final ProgressBar progressBarImageViewAfterImageUpload = v
                            .findViewById(R.id.progressBarImageViewAfterImageUpload);


                    final ImageView previewImageView = v
                            .findViewById(R.id.previewImageView);

                    final View disabledViewForImage = v
                            .findViewById(R.id.imageDisabledView);
                    videofieldPreviewLayoutAfterSelect.setVisibility(View.VISIBLE);
                    videofieldValueBeforeSelect.setVisibility(View.GONE);
                    final View parentView = v;
                    if (videoValue.contains("/storage/")) {
                        final File videoFile = new File(videoValue);
                        if (videoFile.exists()) {
                            Bitmap bitMap = ThumbnailUtils
                                    .createVideoThumbnail(videoFile.getPath(),
                                            2);

                            // A thumbnail that cannot be created leaves the preview image empty,
                            // but the play icon and tap-to-play are still set up.
                            if (bitMap != null) {
                                setBitmapVideoFieldNew(bitMap, videofieldPreviewLayoutAfterSelect,
                                        videofieldValueBeforeSelect, previewImageView);
                            }

                            ProximaNovaTextView playIconImageView = (ProximaNovaTextView) parentView.findViewById(R.id.playIconImageView);
                            playIconImageView.setVisibility(View.VISIBLE);
                            // Tapping the preview hands the file to any video player through
                            // ACTION_VIEW with a file Uri.
                            previewImageView.setOnClickListener(new OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Intent intent = new Intent(android.content.Intent.ACTION_VIEW);
                                    intent.setDataAndType(Uri.fromFile(videoFile), "video/*");
                                    fragment.startActivity(intent);
                                }
                            });

                        }
                    } else {
                        final File videoFile = new File(Environment
                                .getExternalStorageDirectory(),
                                MobileUtil.getVideoFieldDownloadLocation(fragment.getActivity()) + fi);
                        isFileExist = videoFile.exists();
                        if (isFileExist) {
                            Bitmap bitMap = ThumbnailUtils
                                    .createVideoThumbnail(videoFile.getPath(),
                                            2);

                            if (bitMap != null) {
                                setBitmapVideoFieldNew(bitMap, videofieldPreviewLayoutAfterSelect,
                                        videofieldValueBeforeSelect, previewImageView);
                            }

                            ProximaNovaTextView playIconImageView = (ProximaNovaTextView) parentView.findViewById(R.id.playIconImageView);
                            playIconImageView.setVisibility(View.VISIBLE);
                            previewImageView.setOnClickListener(new OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Intent intent = new Intent(android.content.Intent.ACTION_VIEW);
                                    intent.setDataAndType(Uri.fromFile(videoFile), "video/*");
                                    fragment.startActivity(intent);
                                }
                            });

                        } else {
                            // During the download the image is covered by the disabled overlay and
                            // a progress bar. The same one-second polling loop as in the audio
                            // field decides when to stop.
                            disabledViewForImage.setVisibility(View.VISIBLE);
                            progressBarImageViewAfterImageUpload.setVisibility(View.VISIBLE);
                            final DownloadManager downloadManager = (DownloadManager) fragment.getActivity().getSystemService(Context.DOWNLOAD_SERVICE);
                            DownloadManager.Request request = new DownloadManager.Request(Uri.parse(getVideoFromServerWithThumbnailUrl));
                            request.setTitle(fi);
                            request.setDescription(getResources().getString(R.string.form_videofield_download));
                            request.allowScanningByMediaScanner();
                            request.setDestinationInExternalPublicDir(MobileUtil.getVideoFieldDownloadLocation(fragment.getActivity()), fi);
                            final long downloadReferenceId = downloadManager.enqueue(request);
                            new Thread(new Runnable() {
                                @Override
                                public void run() {
                                    while (true) {
                                        if (fragment.getActivity() == null) {
                                            return;
                                        }
                                        DownloadManager.Query q = new DownloadManager.Query();
                                        q.setFilterById(downloadReferenceId);
                                        Cursor cursor = downloadManager.query(q);
                                        int dl_progress = DownloadManager.STATUS_FAILED;
                                        if (cursor != null && cursor.moveToFirst()) {
                                            cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_TOTAL_SIZE_BYTES));
                                            dl_progress = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS));
                                        }
                                        // On failure only the overlay and progress bar are
                                        // removed, and the preview stays without a thumbnail.
                                        if (dl_progress == DownloadManager.STATUS_FAILED) {
                                            if (cursor != null) {
                                                cursor.close();
                                            }
                                            fragment.getActivity().runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    disabledViewForImage.setVisibility(View.GONE);
                                                    progressBarImageViewAfterImageUpload
                                                            .setVisibility(View.GONE);
                                                }
                                            });
                                            break;
                                        }
                                        if (dl_progress == DownloadManager.STATUS_SUCCESSFUL) {
                                            cursor.close();
                                            // On success the file is marked present, and the
                                            // thumbnail and play action are built on the main
                                            // thread before the overlay is removed.
                                            fragment.getActivity().runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    isFileExist = true;
                                                    Bitmap bitMap = ThumbnailUtils
                                                            .createVideoThumbnail(videoFile.getPath(),
                                                                    2);
                                                    if (bitMap != null) {
                                                        setBitmapVideoFieldNew(bitMap, videofieldPreviewLayoutAfterSelect,
                                                                videofieldValueBeforeSelect, previewImageView);
                                                    }
                                                    disabledViewForImage.setVisibility(View.GONE);
                                                    progressBarImageViewAfterImageUpload
                                                            .setVisibility(View.GONE);
                                                    ProximaNovaTextView playIconImageView = (ProximaNovaTextView) parentView.findViewById(R.id.playIconImageView);
                                                    playIconImageView.setVisibility(View.VISIBLE);
                                                    previewImageView.setOnClickListener(new OnClickListener() {
                                                        @Override
                                                        public void onClick(View v) {
                                                            Intent intent = new Intent(android.content.Intent.ACTION_VIEW);
                                                            intent.setDataAndType(Uri.fromFile(videoFile), "video/*");
                                                            fragment.startActivity(intent);
                                                        }
                                                    });
                                                }
                                            });

                                            break;
                                        }
                                        try {
                                            Thread.sleep(1000);
                                        } catch (InterruptedException e) {
                                            e.printStackTrace();
                                        }
                                        cursor.close();
                                    }
                                }
                            }).start();
                        }
                    }
                }
                addView(fieldLinearlayout);
                break;
            }
            default:
                break;
        }

        // A hidden field, including EXTERNAL_LINK hidden above, collapses this whole layout so it
        // takes no space in the form.
        if (zcField.isHidden()) {
            setVisibility(View.GONE);
        } else {
            setVisibility(View.VISIBLE);
        }

        // Sets the final enabled state. The step is skipped for SUB_FORM and for scan fields with
        // manual entry disabled. FORMULA is always disabled here, and other fields follow
        // isDisabled.
        if ((zcField.getType() != FieldType.SUB_FORM) && !isManualEntryEnabled) {
            if (zcField.getType() != FieldType.FORMULA)
                if (zcField.isDisabled()) {
                    setFieldEnabled(false);
                } else {
                    setFieldEnabled(true);
                }
            else
                setFieldEnabled(false);
        }
        // Clears the field's rebuild flag once the layout reflects the field's current state.
        zcField.setRebuildRequired(false);
    }
}
