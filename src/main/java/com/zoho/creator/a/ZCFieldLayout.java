/*
 * Builds the Android view for one form field and wires its listeners so that user edits flow back
 * into the field's record value and out to the owning FormFragment. The constructor only stores
 * the fragment, field and formLayout value, and constructLayout must be called afterwards to
 * inflate and populate the row. Inside constructLayout, a switch on the field type picks a row
 * layout, fills it from the record value, and attaches listeners. Those listeners either change
 * the record value directly or start pickers and activities with numbered request codes, handing
 * objects over through MobileUtil.setUserObject keys. Rule evaluation is guarded by the fragment's
 * rules-running flag so a rebuild it triggers does not re-enter it, and audio playback keeps its
 * player and flags in instance fields that cancelAudioPlaying releases.
 */
package com.zoho.creator.a;

import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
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
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.zoho.creator.jframework.ExternalField;
import com.zoho.creator.jframework.FieldType;
import com.zoho.creator.jframework.ZCChoice;
import com.zoho.creator.jframework.ZCException;
import com.zoho.creator.jframework.ZCField;
import com.zoho.creator.jframework.ZCRecord;
import com.zoho.creator.jframework.ZCRecordValue;
import com.zoho.creator.jframework.ZCTheme;
import com.zoho.creator.jframework.ZCUserInput;
import com.zoho.creator.jframework.ZOHOCreator;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Vertical LinearLayout that holds the inflated row for a single ZCField; the row is added through
 * addView once per supported type, and the final part of constructLayout sets this layout's own
 * visibility and enabled state from the field.
 */
public class ZCFieldLayout extends LinearLayout {
	/**
	 * Field being rendered; listeners read and write its record value, it is flagged for rebuild
	 * when a notes link is opened, and constructLayout clears that flag when it finishes.
	 */
	private ZCField zcField = null;
	/**
	 * Same FormFragment object as fragment, seen through its form-methods interface; some
	 * listeners call through this reference and others call fragment directly, but both reach the
	 * same instance.
	 */
	private ZCFormMethodsInterface zcFormMethodInterface = null;
	public static boolean isImageField = false;
	public static boolean gettingChoices = true;
	/**
	 * Built in constructLayout as an instant fade from full opacity to alphaDisable with
	 * fill-after, so startAnimation dims a view at once and keeps it dimmed until clearAnimation
	 * is called.
	 */
	private AlphaAnimation alpha;
	private String mCurrentPhotoPath;
	float px_MultiLine;
	/**
	 * Screen density from the display metrics; dp sizes are turned into pixels as (int)(dp * scale
	 * + 0.5f), so 91 dp at scale 2.0 gives (int)182.5 = 182 px.
	 */
	private float scale;
	private Context context;
	private ImageView[] tickArray = null;
	/**
	 * Default display of the activity, read in constructLayout and used for width arithmetic in
	 * the scanner, image link and popup sizing.
	 */
	Display display = null;
	/**
	 * Record value of zcField, cached at the start of constructLayout; every listener below
	 * mutates this same object, so changes made in pickers and remove buttons land on the field's
	 * record.
	 */
	ZCRecordValue recValue = null;
	/**
	 * Opacity used to show a control as unavailable: 0.2 of full, against alphaEnable of 1.
	 */
	private float alphaDisable = 0.2f;
	private float alphaEnable = 1f;

	private FormFragment fragment = null;
	private AppCompatActivity mActivity = null;
	/**
	 * Checked before the image viewer or signature pad is opened; a click does nothing while it is
	 * false.
	 */
	private boolean isImageObtained = true;
	/**
	 * Whether the video file exists in the local download location; set when the row is built and
	 * set to true after a download completes.
	 */
	boolean isFileExist;
	private List<ZCRecord> subFormRecordsObjectList;

	ObjectAnimator objectAnimatortranslatereverse = null;
	/**
	 * Audio playback state: the play, pause, remove and seek bar listeners all read and write
	 * these fields, so they live on the instance to persist between clicks.
	 */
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
	 * Player for the audio field, created lazily on the first play click or the first seek bar
	 * progress change, and stopped, released and nulled by the remove button.
	 */
	MediaPlayer mPlayer = null;
	int tmp = 0;
	DisplayMetrics metrics = null;
	/**
	 * Drives the audio seek bar and timers during playback; constructLayout creates it for audio
	 * rows, and cancelAudioPlaying removes its callbacks.
	 */
	SeekBarForPlaying seekBarForPlaying = null;
	SeekBar.OnSeekBarChangeListener seekBarOnSeekChangeListener = null;
	MediaRecorder mMediaRecorder = null;
	/**
	 * Path of the audio file to play; set when a recording is launched, when an existing file is
	 * found, and after a download succeeds, and read by both the play button and the seek
	 * listener.
	 */
	String targetfile = null;
	int[] layoutLocation = new int[2];
	LinearLayout fieldLinearlayout = null;
	int fieldlocation = 0;
	boolean isFileAdded = false;
	boolean istouchedSeekbar = false;
	/**
	 * Row view most recently inflated by constructLayout; each case assigns it first and then
	 * looks up its children through it, and several listeners keep using it later.
	 */
	View v = null;

	/**
	 * Bridge registered on the notes WebView under the name Component; the notes case rewrites
	 * every anchor to call loadUrl, so a tapped link is routed here instead of being loaded by the
	 * WebView itself.
	 */
	public class JavaScriptInterface {
		Context mContext;

		/** Instantiate the interface and set the context */
		JavaScriptInterface(Context c) {
			mContext = c;
		}

		@JavascriptInterface
		public void loadUrl(String urlString) throws ZCException {
			// Cuts the address at the first question mark, so "page?x=1" becomes "page"; an
			// address with no "?" is passed on unchanged.
			String dummyUrl = urlString;
			if (dummyUrl != null && dummyUrl.contains("?")) {
				dummyUrl = dummyUrl.substring(0, dummyUrl.indexOf("?"));
			}

			// Before handing the address to MobileUtil.openUrl, marks the field as needing a
			// rebuild and asks the fragment to store the current component.
			zcField.setRebuildRequired(true);
			fragment.storeCurrentComponentForOpenUrl();
			MobileUtil.openUrl(dummyUrl, (AppCompatActivity) fragment.getActivity(),
					fragment.getZOHOUser(), "", "",
					38, null);
		}
	}

	/**
	 * Adapter for the small option dialogs (photo source, signature mode, video source); each row
	 * shows the string at its position in the list passed in.
	 */
	public class AlertDialogListviewAdapter extends ArrayAdapter<String> {
		private List<String> values;

		private Context context;
		private LayoutInflater vi;

		public AlertDialogListviewAdapter(Context context, List<String> values) {
			super(context, 0, values);
			this.values = values;
			this.context = context;
			vi = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View rowView = convertView;
			// reuse views
			if (rowView == null) {
				rowView = vi.inflate(R.layout.textview_for_adapter, null);
			}
			ProximaNovaTextView itemTextView = (ProximaNovaTextView) rowView.findViewById(R.id.itemTextView);
			itemTextView.setText(values.get(position));
			return rowView;
		}
	}

	/**
	 * Raw record value for non-choice fields, copied into the edit text for text-like types; it
	 * stays null for choice fields because constructLayout skips reading it for them.
	 */
	private String textString;
	/**
	 * Set to true when a scanner input has manual entry disabled; the enable pass at the end of
	 * constructLayout skips rows where it is true, so those stay disabled.
	 */
	private boolean isManualEntryEnabled = false;
	/**
	 * Passed to the image viewer as IS_UPDATE_ENABLED; it is false when the image field has a
	 * configured user input and true otherwise.
	 */
	private boolean isUpdateEnabled = true;
	Dialog dialogForDateTime = null;
	private int tempHeight = 0;
	/**
	 * Layout style for the form: values 2 and 3 select the side-by-side right_left row layouts and
	 * 3 also right-aligns labels, while any other value uses the top_bottom layouts.
	 */
	int formLayout;

	/**
	 * Only stores references and creates an empty list; no views exist until constructLayout runs,
	 * and the activity must be an AppCompatActivity or the cast here throws ClassCastException.
	 */
	public ZCFieldLayout(FormFragment fragment, ZCField zcField, int formLayout) {
		super(fragment.getContext());
		context = fragment.getContext();
		this.fragment = fragment;
		this.zcFormMethodInterface = fragment;
		this.mActivity = (AppCompatActivity) fragment.getActivity();
		this.zcField = zcField;
		this.formLayout = formLayout;
		subFormRecordsObjectList = new ArrayList<ZCRecord>();
	}

	/**
	 * Removes the seek bar's scheduled callbacks first and then releases the player; each step is
	 * skipped when its object was never created, as on non-audio rows.
	 */
	public void cancelAudioPlaying(){

		if(seekBarForPlaying!=null) {
			seekBarForPlaying.removeCallBacks();
		}
		if(mPlayer!=null) {
			mPlayer.release();
		}

	}

	/**
	 * Builds the whole row in one pass: read the record value, set up orientation, focus and the
	 * dimming animation, pick a layout by field type, fill it and attach listeners, add it to this
	 * layout, then apply the field's hidden and disabled state and clear its rebuild flag.
	 */
	@SuppressLint("NewApi")
	public void constructLayout() {
		LayoutInflater inflater = fragment.getActivity().getLayoutInflater();
		/*
		 * Here we will get the scale value and height and width of the device and passing this information to adjust the view with respect to device size and device density
		 */
		scale = getContext().getResources().getDisplayMetrics().density;
		// Default display, kept for later width arithmetic in scanner, link and popup sizing.
		display = this.mActivity.getWindowManager().getDefaultDisplay();

		recValue = zcField.getRecordValue();
		// Choice fields keep their state in choice lists on the record value, so the plain string
		// value is read only for the other types.
		if (!FieldType.isChoiceField(zcField.getType())) {
			textString = recValue.getValue();
		}

		this.setOrientation(LinearLayout.VERTICAL);

		FieldType fieldType = zcField.getType();
		// This layout itself becomes focusable in touch mode; the multi-line Done action calls
		// requestFocus on it, which pulls focus off the edit text and fires the edit text's
		// focus-loss handling.
		setClickable(true);
		setFocusable(true);
		setFocusableInTouchMode(true);
		alpha = new AlphaAnimation(1.0f, alphaDisable);
		alpha.setDuration(0); // Make animation instant
		alpha.setFillAfter(true);
		// Field labels are left-aligned unless formLayout is 3, which right-aligns them for every
		// type that applies this gravity.
		int fieldDisplayNameGravity = Gravity.LEFT;
		if (formLayout == 3) {
			fieldDisplayNameGravity = Gravity.RIGHT;
		}

		// All these text-like types fall through to one shared block that inflates a single-line
		// row; per-type branches inside it then set input types, icons and pickers.
		switch (fieldType) {
			case EXTERNAL_LINK:
			case SINGLE_LINE:

			case EMAIL:
			case NUMBER:
			case DECIMAL:
			case PERCENTAGE:
			case DATE_TIME:
			case DATE:

			case MULTI_LINE:
			case RICH_TEXT:
			case FORMULA:
			case CURRENCY:
			case URL: {
				// Layouts 2 and 3 use the side-by-side row, any other value the stacked row; the
				// same test picks the layout in each case below.
				if (formLayout == 2 || formLayout == 3) {
					v = inflater.inflate(R.layout.classic_single_line_right_left, null);
				} else {
					v = inflater.inflate(R.layout.classic_single_line_top_bottom, null);
				}
				fieldLinearlayout = (LinearLayout) v.findViewById(R.id.linearlayoutForSingleLine);

				ProximaNovaTextView fieldDisplayName = (ProximaNovaTextView) v.findViewById(R.id.editTextFieldDispName);
				// The theme gives the colour without a leading "#", so one is prefixed here;
				// Color.parseColor throws IllegalArgumentException if the result is not a valid
				// colour string.
				fieldDisplayName.setTextColor(Color.parseColor("#" + ZCTheme.getFieldNameColor()));
				fieldDisplayName.setTextSize(TypedValue.COMPLEX_UNIT_SP, ZCTheme.getFieldNameSize());
				fieldDisplayName.setBackgroundDrawable(null);
				String dispName = zcField.getDisplayName();
				// Required fields get a coloured asterisk appended as HTML markup; the whole
				// display name goes through Html.fromHtml, so any markup in the name itself is
				// also rendered.
				if (zcField.isRequired()) {
					dispName = dispName + "<font color=#ea3030> *</font>";
				}
				fieldDisplayName.setText(Html.fromHtml(dispName));

				fieldDisplayName.setGravity(fieldDisplayNameGravity);

				RelativeLayout layoutForExtraIcon = (RelativeLayout) v.findViewById(R.id.layForExtraIcons);

				ProximaNovaEditText edittextValue = (ProximaNovaEditText) v.findViewById(R.id.fieldValueEditText);

				edittextValue.setTextColor(Color.parseColor("#" + ZCTheme.getFieldValueColor()));
				edittextValue.setTextSize(TypedValue.COMPLEX_UNIT_SP, ZCTheme.getFieldValueSize());
				edittextValue.setTag(zcField);
				edittextValue.setTextStyle(ProximaNovaTextStyle.NORMAL);

				// Date, date-time, currency and percentage fields show the extra icon area next to
				// the value.
				if (zcField.getType() == FieldType.DATE || zcField.getType() == FieldType.DATE_TIME || zcField.getType() == FieldType.CURRENCY || zcField.getType() == FieldType.PERCENTAGE) {
					layoutForExtraIcon.setVisibility(View.VISIBLE);
					ProximaNovaTextView extraImg = (ProximaNovaTextView) v.findViewById(R.id.extraIconLiveFrm);

					// Padding is saved before setBackgroundResource and restored after it, because
					// a background drawable can replace the view's padding with its own.
					int pL = edittextValue.getPaddingLeft();
					int pR = edittextValue.getPaddingRight();
					int pT = edittextValue.getPaddingTop();
					int pB = edittextValue.getPaddingBottom();
					edittextValue.setBackgroundResource(R.drawable.bg_single_line_edittext);
					edittextValue.setPadding(pL, pT, pR, pB);
					extraImg.setVisibility(View.VISIBLE);
					if (zcField.getType() == FieldType.DATE) {
						setFieldProperties(edittextValue);
						extraImg.setText(mActivity.getString(R.string.icon_date));
						extraImg.setTextColor(Color.parseColor("#88000000"));

						// The box cannot take focus or show a cursor, so a tap does not open the
						// keyboard; setOnClickListener below makes the view clickable again, so
						// taps reach the picker listener instead.
						edittextValue.setCursorVisible(false);
						edittextValue.setFocusable(false);
						edittextValue.setClickable(false);

						OnClickListener listener = new OnClickListener() {

							@Override
							public void onClick(View arg0) {
								fragment.setExitFormWithAlert(true);
								String dateString = edittextValue.getText().toString();
								// A non-empty box passes its text so the picker starts on the
								// current date; an empty box passes null.
								if (dateString.length() > 0) {
									MobileUtil.createDatePickerDialog(edittextValue, dateString,
											mActivity, fragment, zcField,
											zcFormMethodInterface, ZCFieldLayout.this);
								} else {
									//this will come whenever date is empty
									MobileUtil.createDatePickerDialog(edittextValue, null,
											mActivity, fragment, zcField,
											zcFormMethodInterface, ZCFieldLayout.this);
								}
							}
						};
						edittextValue.setOnClickListener(listener);
						layoutForExtraIcon.setOnClickListener(listener);

					} else if (zcField.getType() == FieldType.DATE_TIME) {
						setFieldProperties(edittextValue);
						extraImg.setText(mActivity.getString(R.string.icon_datetime));
						extraImg.setTextColor(Color.parseColor("#88000000"));
						edittextValue.setCursorVisible(false);
						edittextValue.setFocusable(false);
						edittextValue.setClickable(false);
						OnClickListener listener = new OnClickListener() {

							@Override
							public void onClick(View arg0) {
								fragment.setExitFormWithAlert(true);
								String dateString = edittextValue.getText().toString();
								if (dateString.length() > 0) {
									MobileUtil.createDateAndTimePickerDialog(edittextValue, dateString,
											context, fragment, zcField,
											zcFormMethodInterface, ZCFieldLayout.this);
								} else {
									//this is called whenever there is empty date time
									MobileUtil.createDateAndTimePickerDialog(edittextValue, null,
											context, fragment, zcField,
											zcFormMethodInterface, ZCFieldLayout.this);
								}
							}
						};
						edittextValue.setOnClickListener(listener);
						layoutForExtraIcon.setOnClickListener(listener);
					}
					// Currency and percentage take signed decimal input; the icon is hidden and a
					// suffix label shows the field's currency type, or a centred "%" for
					// percentage.
					if (zcField.getType() == FieldType.CURRENCY || zcField.getType() == FieldType.PERCENTAGE) {
						setFieldProperties(edittextValue);
						edittextValue.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL | InputType.TYPE_NUMBER_FLAG_SIGNED);
						extraImg.setVisibility(View.GONE);
						TextView txtCurrency = (TextView) v.findViewById(R.id.txtViewCurrency);
						txtCurrency.setVisibility(View.VISIBLE);
						if (zcField.getType() == FieldType.CURRENCY) {
							txtCurrency.setText(zcField.getCurrencyType());
						} else if (zcField.getType() == FieldType.PERCENTAGE) {
							txtCurrency.setGravity(Gravity.CENTER);
							txtCurrency.setText("%");
						}
					}

				}
				// Each remaining text type shares setFieldProperties and then gets its own input
				// type; SINGLE_LINE, EXTERNAL_LINK and URL keep the default text input.
				if (zcField.getType() == FieldType.SINGLE_LINE || zcField.getType() == FieldType.EXTERNAL_LINK || zcField.getType() == FieldType.URL) {

					setFieldProperties(edittextValue);

				} else if (zcField.getType() == FieldType.EMAIL) {
					setFieldProperties(edittextValue);
					edittextValue.setInputType(InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);

				} else if (zcField.getType() == FieldType.NUMBER) {
					setFieldProperties(edittextValue);
					// NUMBER allows a sign but no decimal point, while DECIMAL below adds the
					// decimal flag.
					edittextValue.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_SIGNED);

				} else if (zcField.getType() == FieldType.DECIMAL) {
					setFieldProperties(edittextValue);
					edittextValue.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL | InputType.TYPE_NUMBER_FLAG_SIGNED);

				} else if (zcField.getType() == FieldType.FORMULA) {
					// Formula values are computed, so the box is read-only; the enable pass at the
					// end also disables FORMULA rows outright.
					setFieldProperties(edittextValue);
					edittextValue.setEnabled(false);
				} else if (zcField.getType() == FieldType.MULTI_LINE || zcField.getType() == FieldType.RICH_TEXT) {
					// In layout 2 the label container gets top-left gravity so the label lines up
					// with the first line of the taller multi-line box.
					if (formLayout == 2) {
						LinearLayout fieldDisplayNameLayout = (LinearLayout) v.findViewById(R.id.fieldDisplayNameLayout);
						LayoutParams param = (LayoutParams) fieldDisplayNameLayout.getLayoutParams();
						param.gravity = Gravity.TOP | Gravity.LEFT;
						fieldDisplayNameLayout.setLayoutParams(param);
					} else if (formLayout == 3) {
						LinearLayout fieldDisplayNameLayout = (LinearLayout) v.findViewById(R.id.fieldDisplayNameLayout);
						LayoutParams param = (LayoutParams) fieldDisplayNameLayout.getLayoutParams();
						param.gravity = Gravity.TOP | Gravity.RIGHT;
					}

					// Multi-line and rich text become a wrapping box at least six lines tall, with
					// text anchored at the top and a vertical scrollbar.
					edittextValue.setSingleLine(false);
					edittextValue.setInputType(InputType.TYPE_TEXT_FLAG_MULTI_LINE | InputType.TYPE_TEXT_FLAG_CAP_SENTENCES |
							InputType.TYPE_CLASS_TEXT);
					edittextValue.setMinLines(6);
					edittextValue.setHorizontallyScrolling(false);
					edittextValue.setOverScrollMode(View.OVER_SCROLL_IF_CONTENT_SCROLLS);
					edittextValue.setLineSpacing(1.0f, 1.0f);

					edittextValue.clearFocus();

					// The left padding is applied to all four sides so the box has an even inset;
					// the right padding value read here is not applied.
					int pl = edittextValue.getPaddingLeft();
					int pr = edittextValue.getPaddingRight();
					edittextValue.setPadding(pl, pl, pl, pl);

					edittextValue.setGravity(Gravity.TOP);
					edittextValue.setVerticalScrollBarEnabled(true);

					// Let the multi-line text scroll inside the surrounding scroll view
					edittextValue.setOnTouchListener(new OnTouchListener() {
						// While the edit text has focus it asks its parent not to intercept
						// touches, so vertical drags scroll the text rather than the form; on
						// ACTION_UP that request is withdrawn. Returning false lets the edit text
						// handle the touch as usual.
						@Override
						public boolean onTouch(View v, MotionEvent event) {
							edittextValue.setCursorVisible(true);
							v.getParent().requestDisallowInterceptTouchEvent(v.isFocused());
							switch (event.getAction() & MotionEvent.ACTION_MASK) {
								case MotionEvent.ACTION_UP:
									v.getParent().requestDisallowInterceptTouchEvent(false);
									break;
							}
							edittextValue.setVerticalScrollBarEnabled(true);
							return false;
						}
					});

					// A touch anywhere else on this row clears the edit text's focus and lets the
					// parent intercept again, so the surrounding scroll view takes over.
					setOnTouchListener(new OnTouchListener() {

						@Override
						public boolean onTouch(View arg0, MotionEvent arg1) {
							edittextValue.clearFocus();
							edittextValue.getParent().requestDisallowInterceptTouchEvent(false);

							return false;
						}
					});

					// On focus loss (unless the fragment is removing layouts), subform fields save
					// their value and the user-input hook runs. On focus gain, it checks whether
					// the caret line would sit under the keyboard and schedules a scroll; when the
					// keyboard height is unknown it falls back to resize mode.
					edittextValue.setOnFocusChangeListener(new OnFocusChangeListener() {

						@Override
						public void onFocusChange(View v, boolean hasFocus) {
							fragment.setExitFormWithAlert(true);
							// Unless the back button triggered this change, the keyboard and extra
							// view are hidden when focus did not move to another
							// ProximaNovaEditText; the back-pressed flag is reset afterwards in
							// either case.
							if (!fragment.isBackButtonPressed()) {
								View key = fragment.getActivity().getCurrentFocus();
								if (!(key instanceof ProximaNovaEditText)) {
									if (fragment.getExtraView() != null) {
										fragment.getExtraView().setVisibility(View.GONE);
									}
									InputMethodManager imm = (InputMethodManager) fragment.getActivity().getApplication().getSystemService(Context.INPUT_METHOD_SERVICE);
									imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
								}
							}
							fragment.setBackButtonPressed(false);
							// When the fragment reports a button click, the user-input-running
							// flag is set here; the focus-gain branch clears it again at its end.
							if (fragment.isbuttonClickDone()) {
								fragment.setOnUserInputRunning(true);
							}

							if (!hasFocus && !fragment.isRemoveLayoutDone()) {
								if (zcField.isSubformField()) {
									fragment.saveRecordValueClassicLayout(ZCFieldLayout.this, zcField);
								}
								fragment.checkAndCallOnUserInput(zcField);

							} else {
								if (fragment.getExtraView() != null) {
									fragment.getExtraView().setVisibility(View.VISIBLE);
								}
								int[] location = new int[2];
								v.getLocationOnScreen(location);
								int deviceHeight = v.getRootView().getHeight();

								final float px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 45, mActivity.getResources().getDisplayMetrics());
								// Finds the caret's line, takes its top inside the text layout and
								// subtracts the current scroll, giving the caret line's y offset
								// within the visible box.
								int selectedLineNumber = edittextValue.getLayout().getLineForOffset(edittextValue.getSelectionStart());
								int lineVerticalPositionAtTop = edittextValue.getLayout().getLineTop(selectedLineNumber);
								final float positionInlayout = lineVerticalPositionAtTop - edittextValue.getScrollY();

								if (MobileUtil.getKeyboardHeight(mActivity) != 0) {
									// Space below the caret line is deviceHeight - fieldTop -
									// lineOffset; e.g. 1920 - 1400 - 100 = 420 px. With an 800 px
									// keyboard and 45 dp = 135 px at density 3, the form scrolls
									// by 800 - 420 + 135 = 515 px after 200 ms.
									if ((deviceHeight - location[1] - positionInlayout) < MobileUtil.getKeyboardHeight(mActivity)) {
										new Handler().postDelayed(new Runnable() {

											@Override
											public void run() {

												ScrollView scroll = (ScrollView) mActivity.findViewById(R.id.scrollview);
												scroll.scrollBy(0, (MobileUtil.getKeyboardHeight(mActivity) - (deviceHeight - location[1] - ((int) positionInlayout)) + ((int) px)));
											}
										}, 200);
									}
								} else {
									// With no known keyboard height, the window switches to
									// adjust-resize, and the fragment records the focused field
									// and its screen y for its own adjustment.
									mActivity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
									fragment.setFocusedField(zcField);
									fragment.setfocusedFieldLocation(location[1]);
								}
								fragment.setOnUserInputRunning(false);
							}
						}
					});
					edittextValue.setOnEditorActionListener(new TextView.OnEditorActionListener() {

						@Override
						public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
							// Done moves focus to this row, which runs the focus-loss branch above
							// (subform save and user-input hook); the bottom bar is shown again
							// when the host is a ComponentsInBottomBarActivity. Returning false
							// leaves the default IME handling in place.
							if (actionId == EditorInfo.IME_ACTION_DONE) {
								ZCFieldLayout.this.requestFocus();
								if (mActivity instanceof ComponentsInBottomBarActivity) {
									((ComponentsInBottomBarActivity) mActivity).makeBottomBarVisibile();
								}
							}
							return false;
						}
					});
					// Rich text is parsed as HTML before display; this is the only place a rich
					// text value is written, since the general text copy below excludes RICH_TEXT.
					if (zcField.getType() == FieldType.RICH_TEXT && recValue.getValue() != null) {
						Spanned sp = Html.fromHtml(recValue.getValue());
						edittextValue.setText(sp);
					}
				}
				// These types can take scanner input; when the field's user input is a barcode or
				// QR code, a scan button is shown and the text box is narrowed to make room.
				if (zcField.getType() == FieldType.SINGLE_LINE || zcField.getType() == FieldType.MULTI_LINE || zcField.getType() == FieldType.EMAIL || zcField.getType() == FieldType.DECIMAL || zcField.getType() == FieldType.NUMBER || zcField.getType() == FieldType.CURRENCY || zcField.getType() == FieldType.PERCENTAGE || zcField.getType() == FieldType.URL) {

					if (zcField.getZCUserInput() != null) {
						ZCUserInput zcUserInput = zcField.getZCUserInput();
						if (zcUserInput != null && (zcUserInput.isBarCode() || zcUserInput.isQRCode())) {
							RelativeLayout scanInputBtn = (RelativeLayout) v.findViewById(R.id.scanInput);
							RelativeLayout containerEditTextField = (RelativeLayout) v.findViewById(R.id.containerEditTextField);
							ProximaNovaTextView view = (ProximaNovaTextView) v.findViewById(R.id.scanIconImageView);
							int width = display.getWidth();

							scanInputBtn.setVisibility(View.VISIBLE);

							int pLt = containerEditTextField.getPaddingLeft();
							int pRt = containerEditTextField.getPaddingRight();
							int pTp = containerEditTextField.getPaddingTop();
							int pBm = containerEditTextField.getPaddingBottom();

							// Box widths are derived from the screen width: at 720 px and scale
							// 2.0 the container gets 720 - 182 = 538 px and the edit text 720 -
							// 290 = 430 px, using the dp offsets 91 and 145.
							RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(width - (int) (91 * scale + 0.5f), LayoutParams.WRAP_CONTENT);
							containerEditTextField.setLayoutParams(layoutParams);
							containerEditTextField.setPadding(pLt, pTp, pRt, pBm);

							edittextValue.setWidth(width - (int) (145 * scale + 0.5f));

							// With manual entry disabled the box is dimmed and disabled so only
							// the scanner can fill it; isManualEntryEnabled then stops the final
							// enable pass from turning the box back on.
							if (zcUserInput.isManualEntryDisabled()) {
								isManualEntryEnabled = true;
								containerEditTextField.startAnimation(alpha);
								containerEditTextField.setEnabled(false);
								edittextValue.setEnabled(false);
							} else {
								isManualEntryEnabled = false;
								containerEditTextField.clearAnimation();
								containerEditTextField.setEnabled(true);
								edittextValue.setEnabled(true);
							}
							scanInputBtn.setOnClickListener(new OnClickListener() {

								@Override
								public void onClick(View v) {
									// Opens the scanner; the scanned value is delivered back
									// through the fragment, not through this listener.
									MobileUtil.callQRCodeBarCodeScannerActivity(zcField, mActivity, fragment);
								}
							});

						}
					}

				}

				// Copies the stored value into the box for every type here except rich text; a
				// non-empty date-time value also gets its height adjusted to fit.
				if (zcField.getType() != FieldType.SUB_FORM && zcField.getType() != FieldType.RICH_TEXT) {

					if (textString != null) {
						edittextValue.setText(textString);
						if (textString.length() > 0) {
							if (zcField.getType() == FieldType.DATE_TIME) {

								MobileUtil.updateDateTimeFieldHeight(edittextValue);
							}
						}
					}
				}
				// A URL field shows its separate URL value when one is present and non-empty,
				// overwriting the copy made from textString.
				if (zcField.getType() == FieldType.URL && recValue.getUrlValue() != null && !recValue.getUrlValue().equals("")) {
					edittextValue.setText(recValue.getUrlValue());
				}

				px_MultiLine = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 45, mActivity.getResources().getDisplayMetrics());
				// Every edit marks the form as changed, and multi-line fields re-run the
				// keyboard-overlap scroll check. Outside rule runs the current text becomes the
				// previous value, and a condition field with rules then evaluates them with the
				// rules-running flag set, so text set by the resulting rebuild does not trigger
				// another evaluation.
				edittextValue.addTextChangedListener(new TextWatcher() {
					@Override
					public void onTextChanged(CharSequence s, int start, int before, int count) {
						fragment.setExitFormWithAlert(true);
						if (zcField.getType().equals(FieldType.MULTI_LINE)) {
							final int[] location_MultiLine = new int[2];
							edittextValue.getLocationOnScreen(location_MultiLine);
							final int deviceHeight_MultiLine = edittextValue.getRootView().getHeight();
							if (edittextValue.getLayout() != null) {

								// getLayout returns null before the first layout pass, so the
								// scroll check only runs once the text has been laid out; the
								// arithmetic matches the focus-gain branch, using px_MultiLine as
								// the extra margin.
								int selectedLineNumber = edittextValue.getLayout().getLineForOffset(edittextValue.getSelectionStart());
								final int lineVerticalPositionAtTop = edittextValue.getLayout().getLineTop(selectedLineNumber);
								final float positionInlayout = lineVerticalPositionAtTop - edittextValue.getScrollY();
								if (MobileUtil.getKeyboardHeight(mActivity) != 0 && ((deviceHeight_MultiLine - location_MultiLine[1] - positionInlayout) < MobileUtil.getKeyboardHeight(mActivity))) {
									new Handler().postDelayed(new Runnable() {

										@Override
										public void run() {

											ScrollView scroll = (ScrollView) mActivity.findViewById(R.id.scrollview);
											scroll.scrollBy(0, (MobileUtil.getKeyboardHeight(mActivity) - (deviceHeight_MultiLine - location_MultiLine[1] - ((int) positionInlayout)) + ((int) px_MultiLine)));
										}
									}, 200);
								}
							}
						}
						// Outside a rule run, the previous record value mirrors the current one;
						// for the text types in this block that is the edit text's string, while
						// photo and signature fields are left alone.
						if (!fragment.isRulesRunning()) {
							if (FieldType.isMultiChoiceField(zcField.getType())) {
								zcField.getPreviousRecordValue().setChoiceValues(zcField.getRecordValue().getChoiceValues());
							} else if (FieldType.isSingleChoiceField(zcField.getType())) {
								zcField.getPreviousRecordValue().setChoiceValue(zcField.getRecordValue().getChoiceValue());
							} else if (!FieldType.isPhotoField(zcField.getType()) && zcField.getType() != FieldType.SIGNATURE) {
								// previousRecordValue is explicitly set for all the other fields
								zcField.getPreviousRecordValue().setValue(edittextValue.getText().toString());
							}
						}
						// Only a field with a rule that is also marked as a condition field
						// triggers evaluation: field values are pushed to the model (unless
						// layouts are being removed), rules are evaluated, and the UI is rebuilt.
						if (zcField.getFieldRule() != null && zcField.isConditionField() && !fragment.isRulesRunning()) {

							fragment.setRulesRunning(true);
							if (!fragment.isRemoveLayoutDone()) {
								fragment.setFieldValues();
							}
							ZOHOCreator.evaluateRuleActions(zcField);
							fragment.reBuildUI();
							fragment.setRulesRunning(false);
						}
					}

					@Override
					public void beforeTextChanged(CharSequence s, int start, int count, int after) {
					}

					@Override
					public void afterTextChanged(Editable s) {

					}
				});

				// External link rows are marked hidden after being added, so the visibility check
				// at the end of constructLayout sets this layout to GONE for them.
				addView(fieldLinearlayout, idleLinearlayoutParams());
				if (zcField.getType().equals(FieldType.EXTERNAL_LINK)) {
					zcField.setHidden(true);
				}

				break;
			}

			// An image field of image type 1 is shown as a plain single-line text row holding its
			// value; any other image type gets the picker, preview and remove controls.
			case IMAGE: {
				int imageType = zcField.getImageType();
				ZCUserInput zcUserInput = zcField.getZCUserInput();
				if (imageType == 1) {
					if (formLayout == 2 || formLayout == 3) {
						v = inflater.inflate(R.layout.classic_single_line_right_left, null);
					} else {
						v = inflater.inflate(R.layout.classic_single_line_top_bottom, null);
					}
					fieldLinearlayout = (LinearLayout) v.findViewById(R.id.linearlayoutForSingleLine);

					ProximaNovaTextView fieldDisplayName = (ProximaNovaTextView) v.findViewById(R.id.editTextFieldDispName);
					fieldDisplayName.setBackgroundDrawable(null);
					fieldDisplayName.setTextColor(Color.parseColor("#" + ZCTheme.getFieldNameColor()));
					fieldDisplayName.setTextSize(TypedValue.COMPLEX_UNIT_SP, ZCTheme.getFieldNameSize());
					String dispName = zcField.getDisplayName();
					if (zcField.isRequired()) {
						dispName = dispName + "<font color=#ea3030> *</font>";
					}
					fieldDisplayName.setText(Html.fromHtml(dispName));
					fieldDisplayName.setGravity(fieldDisplayNameGravity);

					ProximaNovaEditText edittextValue = (ProximaNovaEditText) v.findViewById(R.id.fieldValueEditText);
					edittextValue.setTag(zcField);

					// The stored value is shown as text only when present; the box then takes
					// plain text input.
					if (recValue.getValue() != null) {
						edittextValue.setText(recValue.getValue().toString());
					}

					setFieldProperties(edittextValue);
					edittextValue.setInputType(InputType.TYPE_CLASS_TEXT);

					addView(fieldLinearlayout, idleLinearlayoutParams());

				} else {
					if (formLayout == 2 || formLayout == 3) {
						v = inflater.inflate(R.layout.classic_image_field_right_left, null);
					} else {
						v = inflater.inflate(R.layout.classic_image_field_top_bottom, null);
					}

					fieldLinearlayout = (LinearLayout) v.findViewById(R.id.linearlayoutForImageField);

					ProximaNovaTextView fieldDisplayName_ = (ProximaNovaTextView) v.findViewById(R.id.textViewFieldDispNameImageField);

					RelativeLayout layoutForRemoveLink = (RelativeLayout) v.findViewById(R.id.layoutForRemoveLink);
					RelativeLayout containerLinkEditTextField = (RelativeLayout) v.findViewById(R.id.containerLinkEditText);
					ProximaNovaEditText linkEditText = (ProximaNovaEditText) v.findViewById(R.id.linkEditText);
					fieldDisplayName_.setBackgroundDrawable(null);
					fieldDisplayName_.setTextColor(Color.parseColor("#" + ZCTheme.getFieldNameColor()));
					fieldDisplayName_.setTextSize(TypedValue.COMPLEX_UNIT_SP, ZCTheme.getFieldNameSize());
					String dispName = zcField.getDisplayName();
					if (zcField.isRequired()) {
						dispName = dispName + "<font color=#ea3030> *</font>";
					}
					fieldDisplayName_.setText(Html.fromHtml(dispName));
					fieldDisplayName_.setGravity(fieldDisplayNameGravity);

					View viewForExtraSpaceFP = (View) v.findViewById(R.id.viewForExtraSpaceFP);
					viewForExtraSpaceFP.setVisibility(View.GONE);

					LinearLayout conatinerFieldValuesFormImageUpload = (LinearLayout) v.findViewById(R.id.conatinerForImageField);

					RelativeLayout layoutForImageAndImageUpload = (RelativeLayout) v.findViewById(R.id.layoutForImageField);

					LinearLayout linLayoutGalleryCamera = (LinearLayout) v.findViewById(R.id.innerContainerImageField);

					RelativeLayout galleryLayout = (RelativeLayout) v.findViewById(R.id.relLayoutGallery);

					RelativeLayout removeImgLayout = (RelativeLayout) v.findViewById(R.id.relLayoutRemovePhoto);
					RelativeLayout imageLayout = (RelativeLayout) v.findViewById(R.id.relLayoutImageUploadedIndicator);
					LinearLayout containerAfterImageUpload = (LinearLayout) v.findViewById(R.id.innerContainerAfterImageUpload);
					LinearLayout containerForImageLinkLayouts = (LinearLayout) v.findViewById(R.id.containerForImageLinkLayouts);
					layoutForImageAndImageUpload.setBackgroundDrawable(null);

					ProximaNovaTextView txtViewGallery = (ProximaNovaTextView) v.findViewById(R.id.txtViewGallery);
					// When a user input exists and forbids the gallery, the button reads "take
					// photo"; otherwise, including when there is no user input, it reads "choose
					// photo".
					if (zcUserInput != null && !zcUserInput.isImageFromGalleryAllowed()) {
						txtViewGallery.setText(getResources().getString(R.string.form_label_takephoto));
					} else {
						txtViewGallery.setText(getResources().getString(R.string.form_label_choosephoto));
					}

					// Subform fields register this layout under a key built from the field name so
					// the image result can find the right row; an annotation type of 1 is switched
					// to 3 before the picker opens.
					galleryLayout.setOnClickListener(new OnClickListener() {
						@Override
						public void onClick(View v) {
							if (zcField.isSubformField()) {
								MobileUtil.setUserObject("IMAGE_FIELD_UI_OBJECT" + zcField.getFieldName(), ZCFieldLayout.this);
							}
							if (zcField.isAnnotate() && zcField.getAnnotationType() == 1) {
								zcField.setAnnotationType(3);
							}

							// With no user input configured the click does nothing; with gallery
							// allowed, a two-item dialog offers gallery or camera, otherwise the
							// in-app camera opens directly.
							if (zcUserInput != null) {
								if (zcUserInput.isImageFromGalleryAllowed()) {
									AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(mActivity);
									LayoutInflater li = (LayoutInflater) mActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
									View alertDialogView = li.inflate(R.layout.alert_dialog_listview, null);
									alertDialogBuilder.setView(alertDialogView);
									final ListView alertDialogListview = (ListView) alertDialogView.findViewById(R.id.alertDialogListview);
									List<String> values = new ArrayList<String>();
									values.add(getResources().getString(R.string.form_label_choosephoto));
									values.add(getResources().getString(R.string.form_label_takephoto));
									AlertDialogListviewAdapter adapter = new AlertDialogListviewAdapter(mActivity, values);
									alertDialogListview.setAdapter(adapter);
									alertDialogBuilder.setNegativeButton(getResources().getString(R.string.ui_label_cancel), null);
									alertDialogBuilder.create();
									final AlertDialog alertDialog = alertDialogBuilder.show();
									alertDialogListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

										@Override
										public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
											// Item 0 picks from the gallery with request code 6
											// after the permission check with codes 103 and 200;
											// the record value is stored under CAMERA_FIELD so the
											// result handler can update it.
											if (position == 0) {
												fragment.setExitFormWithAlert(true);
												if (MobileUtil.checkAppPermission(mActivity, fragment, 103, 200, true)) {

													MobileUtil.setUserObject("CAMERA_FIELD", recValue);
													Intent i = new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
													fragment.startActivityForResult(i, 6);
												}
											} else if (position == 1) {

												MobileUtil.setUserObject("CAMERA_FIELD", recValue);

												fragment.setExitFormWithAlert(true);
												MobileUtil.setUserObject(zcField.getFieldName(), recValue);

												// With a configured user input the in-app
												// CameraActivity opens with request code 24 and
												// camera options as extras; otherwise the system
												// camera writes to a timestamped file whose path is
												// stored under a key built from the field name, with
												// request code 5.
												if (MobileUtil.isImageFieldZCUserInputConfigured(zcUserInput)) {
													Intent intent = new Intent(mActivity, CameraActivity.class);
													intent.putExtra("FIELD_ID", zcField.getFieldName());
													if (zcUserInput != null) {
														intent.putExtra("DEFAULT_CAMERA", zcUserInput.getDefaultCamera());
														intent.putExtra("COMPONENT_DISP_NAME", zcField.getDisplayName());
														intent.putExtra("IS_CAMEAR_SWITCHING_ALLOWED", zcUserInput.isCameraSwitchAllowed());
														intent.putExtra("IS_IMG_FROM_GALLERY_ALLOWED", zcUserInput.isImageFromGalleryAllowed());
														intent.putExtra("IS_SELF_TIMER_ENABLED", zcUserInput.isTimerEnabled());
													}
													// The camera intent is given to the fragment before
													// the permission check, and startActivityForResult
													// runs only when checkAppPermission returns true.
													fragment.storeCameraDetails(intent, 24);
													if (MobileUtil.checkAppPermission(mActivity, fragment, 100, 44, true)) {
														fragment.startActivityForResult(intent, 24);
													}
												} else {
													Intent intent = new Intent(android.provider.MediaStore.ACTION_IMAGE_CAPTURE);
													// The timestamp pattern yields file names of the
													// form IMG_<yyyyMMdd>_<HHmmss>.jpg inside the image
													// storage folder, which is created first if it does
													// not exist.
													String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());

													File mediaStorageDir = new File(Environment.getExternalStorageDirectory() + MobileUtil.getOriginalImageStorageLocation(context));
													if (!mediaStorageDir.exists()) {
														mediaStorageDir.mkdirs();
													}
													String capturedImageFilePath = Environment.getExternalStorageDirectory() + MobileUtil.getOriginalImageStorageLocation(context) + File.separator + "IMG_" + timeStamp + ".jpg";
													MobileUtil.setUserObject("DEFAULT_CAMERA_PICTURE_FILE_LOCATION" + zcField.getFieldName(), capturedImageFilePath);
													intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(capturedImageFilePath)));
													fragment.storeCameraDetails(intent, 5);
													if (MobileUtil.checkAppPermission(mActivity, fragment, 100, 44, true)) {
														fragment.startActivityForResult(intent, 5);
													}
												}
											}
											// The dialog is dismissed after either choice; any
											// other position does nothing but dismiss it.
											alertDialog.dismiss();
										}
									});
								} else {
									// Gallery not allowed: the in-app camera opens straight away
									// with request code 24, using the same extras as the dialog's
									// camera option.
									MobileUtil.setUserObject("CAMERA_FIELD", recValue);

									fragment.setExitFormWithAlert(true);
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
									fragment.storeCameraDetails(intent, 24);
									if (MobileUtil.checkAppPermission(mActivity, fragment, 100, 44, true)) {
										fragment.startActivityForResult(intent, 24);
									}
								}
							}
						}
					});

					// With a configured user input, updates from the viewer are disabled and the
					// minimum heights are reset. The existing image is then shown with this
					// priority: an in-memory bitmap, then the display value, then a preset image
					// when the network is up.
					if (MobileUtil.isImageFieldZCUserInputConfigured(zcUserInput)) {
						isUpdateEnabled = false;

						conatinerFieldValuesFormImageUpload.setMinimumHeight(0);
						linLayoutGalleryCamera.setMinimumHeight(0);

						final String value = recValue.getDisplayValue();
						if (recValue.getFileValue() != null) {
							Bitmap bitMap = null;
							try {
								// The file value is cast to Bitmap; a ClassCastException is caught
								// and logged, leaving bitMap null so the preview is not shown.
								bitMap = (Bitmap) recValue.getFileValue();
							} catch (Exception e) {
								e.printStackTrace();
							}

							if (bitMap != null) {
								RelativeLayout layoutForImageUpload = (RelativeLayout) layoutForImageAndImageUpload.findViewById(R.id.layoutForImageField);
								layoutForImageUpload.setTag(bitMap);
								linLayoutGalleryCamera.setVisibility(View.GONE);
								containerAfterImageUpload.setVisibility(View.VISIBLE);
								ImageView imageViewAfterImageUpload = (ImageView) v.findViewById(R.id.imageViewAfterImageUpload);
								imageViewAfterImageUpload.setImageBitmap(bitMap);
							}
						} else if (value != null && value.length() != 0) {
							// Offline with an http value, the value is shown as link text in a
							// sized box and the picker is dimmed and disabled; otherwise the
							// preview panel replaces the picker and BitmapDownloaderTask loads the
							// image into it.
							if (!MobileUtil.isNetworkAvailable(mActivity) && value.startsWith("http")) {
								containerForImageLinkLayouts.setVisibility(View.VISIBLE);
								int width1 = display.getWidth();

								int pLt = containerLinkEditTextField.getPaddingLeft();
								int pRt = containerLinkEditTextField.getPaddingRight();
								int pTp = containerLinkEditTextField.getPaddingTop();
								int pBm = containerLinkEditTextField.getPaddingBottom();

								// Link box sizing mirrors the scanner layout but with 95 dp
								// instead of 91: at 720 px and scale 2.0 the container is 720 -
								// 190 = 530 px wide.
								RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(width1 - (int) (95 * scale + 0.5f), LayoutParams.WRAP_CONTENT);
								containerLinkEditTextField.setLayoutParams(layoutParams);
								containerLinkEditTextField.setPadding(pLt, pTp, pRt, pBm);

								linkEditText.setWidth(width1 - (int) (145 * scale + 0.5f));
								linkEditText.setText(value);

								galleryLayout.startAnimation(alpha);
								galleryLayout.setEnabled(false);
							} else {
								ProgressBar progressBarImageViewAfterImageUpload = (ProgressBar) v.findViewById(R.id.progressBarImageViewAfterImageUpload);
								ImageView imageViewAfterImageUpload = (ImageView) v.findViewById(R.id.imageViewAfterImageUpload);
								linLayoutGalleryCamera.setVisibility(View.GONE);
								containerAfterImageUpload.setVisibility(View.VISIBLE);
								BitmapDownloaderTask task = (BitmapDownloaderTask) new BitmapDownloaderTask(recValue, zcField, v, progressBarImageViewAfterImageUpload, imageViewAfterImageUpload, value).execute();
							}
						} else if (zcField.isPresetImage() && MobileUtil.isNetworkAvailable(mActivity)) {
							ProgressBar progressBarImageViewAfterImageUpload = (ProgressBar) v.findViewById(R.id.progressBarImageViewAfterImageUpload);
							ImageView imageViewAfterImageUpload = (ImageView) v.findViewById(R.id.imageViewAfterImageUpload);
							linLayoutGalleryCamera.setVisibility(View.GONE);
							containerAfterImageUpload.setVisibility(View.VISIBLE);
							BitmapDownloaderTask task = (BitmapDownloaderTask) new BitmapDownloaderTask(recValue, zcField, v, progressBarImageViewAfterImageUpload, imageViewAfterImageUpload, value).execute();
						}
						// Images captured on load are read from user objects keyed by field name;
						// when one exists it becomes the record's file value and the preview shows
						// its annotated copy if present, otherwise the capture itself.
						if (zcUserInput.isShowOnLoad()) {
							Bitmap bitmap = (Bitmap) MobileUtil.getUserObject("ON_LOAD_CAPTURED_IMAGE_" + zcField.getFieldName());
							Bitmap bitmap_Annotated = (Bitmap) MobileUtil.getUserObject("ON_LOAD_ANNOTATED_CAPTURED_IMAGE_" + zcField.getFieldName());
							if (bitmap != null) {
								recValue.setFileSelected(true);
								recValue.setFileValue(bitmap);
								layoutForImageAndImageUpload.setTag(bitmap);
								linLayoutGalleryCamera.setVisibility(View.GONE);
								containerAfterImageUpload.setVisibility(View.VISIBLE);
								if (bitmap_Annotated != null) {
									((ImageView) v.findViewById(R.id.imageViewAfterImageUpload)).setImageBitmap(bitmap_Annotated);
								} else {
									((ImageView) v.findViewById(R.id.imageViewAfterImageUpload)).setImageBitmap(bitmap);
								}
							}
						}
						// Tapping the preview opens the viewer with request code 12 through the
						// activity; an annotated image on a field whose annotation type is not 1
						// opens ImageAnnotateActivity instead, with both the original and the
						// annotated bitmap handed over.
						imageLayout.setOnClickListener(new OnClickListener() {

							@Override
							public void onClick(View v) {
								if (isImageObtained) {
									Intent i = new Intent(mActivity, ImageViewerForFileUploadActivity.class);
									Bitmap bmp = (Bitmap) layoutForImageAndImageUpload.getTag();
									MobileUtil.setUserObject("FORMACTIVITY", mActivity);
									MobileUtil.setUserObject("CAMERA_FIELD", recValue);
									if (recValue.getFileValue() != null && recValue.getField().isAnnotate() && recValue.getField().getAnnotationType() != 1) {

										MobileUtil.setUserObject("BITMAPIMAGE", (Bitmap) recValue.getFileValue());
										MobileUtil.setUserObject("ANNOTATED_IMAGE", bmp);
										i = new Intent(mActivity, ImageAnnotateActivity.class);
										i.putExtra("ISANNOTATE", true);
									} else {
										MobileUtil.setUserObject("BITMAPIMAGE", bmp);
									}
									i.putExtra("ZCFIELD_DISPLAY_NAME", zcField.getDisplayName());
									i.putExtra("IS_CANCEL_REQUIRED", false);
									i.putExtra("IS_UPDATE_ENABLED", isUpdateEnabled);
									mActivity.startActivityForResult(i, 12);
								}
							}
						});
					} else {

						// Without a configured user input, the gallery button is always visible
						// and viewer updates are allowed; the preview priority is the same as in
						// the branch above.
						isUpdateEnabled = true;
						galleryLayout.setVisibility(View.VISIBLE);

						String value = recValue.getDisplayValue();
						if (recValue.getFileValue() != null) {
							Bitmap bitMap = null;
							try {
								bitMap = (Bitmap) recValue.getFileValue();
							} catch (Exception e) {
								e.printStackTrace();
							}

							if (bitMap != null) {
								linLayoutGalleryCamera.setVisibility(View.GONE);
								containerAfterImageUpload.setVisibility(View.VISIBLE);
								RelativeLayout layoutForImageUpload = (RelativeLayout) layoutForImageAndImageUpload.findViewById(R.id.layoutForImageField);
								layoutForImageUpload.setTag(bitMap);
								ImageView imageViewAfterImageUpload = (ImageView) v.findViewById(R.id.imageViewAfterImageUpload);
								imageViewAfterImageUpload.setImageBitmap(bitMap);
							}
						} else if (value != null && value.length() != 0) {
							if (!MobileUtil.isNetworkAvailable(mActivity) && value.startsWith("http")) {
								containerForImageLinkLayouts.setVisibility(View.VISIBLE);
								int width1 = display.getWidth();

								int pLt = containerLinkEditTextField.getPaddingLeft();
								int pRt = containerLinkEditTextField.getPaddingRight();
								int pTp = containerLinkEditTextField.getPaddingTop();
								int pBm = containerLinkEditTextField.getPaddingBottom();

								RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(width1 - (int) (95 * scale + 0.5f), LayoutParams.WRAP_CONTENT);
								containerLinkEditTextField.setLayoutParams(layoutParams);
								containerLinkEditTextField.setPadding(pLt, pTp, pRt, pBm);

								linkEditText.setWidth(width1 - (int) (145 * scale + 0.5f));
								linkEditText.setText(value);

								galleryLayout.startAnimation(alpha);
								galleryLayout.setEnabled(false);
							} else {
								ProgressBar progressBarImageViewAfterImageUpload = (ProgressBar) v.findViewById(R.id.progressBarImageViewAfterImageUpload);
								ImageView imageViewAfterImageUpload = (ImageView) v.findViewById(R.id.imageViewAfterImageUpload);
								linLayoutGalleryCamera.setVisibility(View.GONE);
								containerAfterImageUpload.setVisibility(View.VISIBLE);
								BitmapDownloaderTask task = (BitmapDownloaderTask) new BitmapDownloaderTask(recValue, zcField, v, progressBarImageViewAfterImageUpload, imageViewAfterImageUpload, value).execute();
							}
						} else if (zcField.isPresetImage() && MobileUtil.isNetworkAvailable(mActivity)) {
							ProgressBar progressBarImageViewAfterImageUpload = (ProgressBar) v.findViewById(R.id.progressBarImageViewAfterImageUpload);
							ImageView imageViewAfterImageUpload = (ImageView) v.findViewById(R.id.imageViewAfterImageUpload);
							linLayoutGalleryCamera.setVisibility(View.GONE);
							containerAfterImageUpload.setVisibility(View.VISIBLE);
							BitmapDownloaderTask task = (BitmapDownloaderTask) new BitmapDownloaderTask(recValue, zcField, v, progressBarImageViewAfterImageUpload, imageViewAfterImageUpload, value).execute();
						}

						zcField.getDimension();
						imageLayout.setOnClickListener(new OnClickListener() {

							@Override
							public void onClick(View v) {

								if (isImageObtained) {
									Intent i = new Intent(mActivity, ImageViewerForFileUploadActivity.class);

									Bitmap bmp = (Bitmap) layoutForImageAndImageUpload.getTag();
									if (recValue.getFileValue() != null && recValue.getField().isAnnotate() && recValue.getField().getAnnotationType() != 1) {

										MobileUtil.setUserObject("BITMAPIMAGE", (Bitmap) recValue.getFileValue());
										MobileUtil.setUserObject("ANNOTATED_IMAGE", bmp);
										i = new Intent(mActivity, ImageAnnotateActivity.class);
										i.putExtra("ISANNOTATE", true);
									} else {
										MobileUtil.setUserObject("BITMAPIMAGE", bmp);
									}
									i.putExtra("ZCFIELD_DISPLAY_NAME", zcField.getDisplayName());
									i.putExtra("IS_CANCEL_REQUIRED", false);
									i.putExtra("IS_UPDATE_ENABLED", isUpdateEnabled);
									MobileUtil.setUserObject("FORMACTIVITY", mActivity);
									MobileUtil.setUserObject("CAMERA_FIELD", recValue);
									mActivity.startActivityForResult(i, 12);
								}
							}
						});
					}
					// Remove clears every file-related value and deletes the stored file; the path
					// is read for deletion before it is set to null, so that order must stay.
					// setFileSelected(true) marks the field as changed.
					removeImgLayout.setOnClickListener(new OnClickListener() {

						@Override
						public void onClick(View v) {
							fragment.setExitFormWithAlert(true);
							recValue.setFileSelected(true);
							containerAfterImageUpload.setVisibility(View.GONE);
							linLayoutGalleryCamera.setVisibility(View.VISIBLE);
							recValue.setFileName(null);
							recValue.setFileValue(null);
							recValue.setFileValueId("");
							recValue.setValue(null);
							recValue.setAnnotateJson("","");
							MobileUtil.deleteFileFromPath(recValue.getFilePath());
							recValue.setFilePath(null);

							if (zcField.isAnnotate() && zcField.getAnnotationType() == 1) {
								zcField.setAnnotationType(3);
							}
							linLayoutGalleryCamera.setMinimumHeight(0);

						}
					});

					addView(fieldLinearlayout, idleLinearlayoutParams());
				}
				break;
			}
			// File upload row: either a pre-loaded image thumbnail, or the file name with a type
			// icon, or the pick-file and camera buttons when nothing is attached yet.
			case FILE_UPLOAD: {
				if (formLayout == 2 || formLayout == 3) {
					v = inflater.inflate(R.layout.classic_file_upload_right_left, null);
				} else {
					v = inflater.inflate(R.layout.classic_file_upload_top_bottom, null);
				}

				fieldLinearlayout = (LinearLayout) v.findViewById(R.id.linearlayoutForFileUpload);

				ProximaNovaTextView fieldDisplayName_ = (ProximaNovaTextView) v.findViewById(R.id.textViewFieldDispNameFormBuildFileUpload);
				fieldDisplayName_.setBackgroundDrawable(null);
				fieldDisplayName_.setTextColor(Color.parseColor("#" + ZCTheme.getFieldNameColor()));
				fieldDisplayName_.setTextSize(TypedValue.COMPLEX_UNIT_SP, ZCTheme.getFieldNameSize());
				String dispName = zcField.getDisplayName();
				if (zcField.isRequired()) {
					dispName = dispName + "<font color=#ea3030> *</font>";
				}
				fieldDisplayName_.setText(Html.fromHtml(dispName));
				fieldDisplayName_.setGravity(fieldDisplayNameGravity);

				View viewForExtraSpaceFP = (View) v.findViewById(R.id.viewForExtraSpaceFP);
				viewForExtraSpaceFP.setVisibility(View.GONE);

				RelativeLayout layoutForImageAndFileUpload = (RelativeLayout) v.findViewById(R.id.layoutForImageAndFileUpload);

				LinearLayout FileUploadAndCamLayout = (LinearLayout) v.findViewById(R.id.innerContainerFileUpload);

				RelativeLayout fileUploadLayout = (RelativeLayout) v.findViewById(R.id.relLayoutGalleryOrFileUpload);

				RelativeLayout cameraLayout = (RelativeLayout) v.findViewById(R.id.relLayoutCamera);
				RelativeLayout removeImgLayout_ = (RelativeLayout) v.findViewById(R.id.relLayoutRemovePhoto);
				RelativeLayout layout = (RelativeLayout) v.findViewById(R.id.relLayoutFileUploadedIndicator);
				final LinearLayout afterFPContainerLay = (LinearLayout) v.findViewById(R.id.innerContainerAfterFileUploaded);
				final ProximaNovaTextView txtViewAfterFileUploaded = (ProximaNovaTextView) v.findViewById(R.id.txtViewAfterFileUploaded);
				final RelativeLayout containerTextAfterFileUploaded = (RelativeLayout) v.findViewById(R.id.containerTextAfterFileUploaded);
				final RelativeLayout imageViewAfterFileUploadContainer = (RelativeLayout) v.findViewById(R.id.containerImageViewAfterFileUploaded);
				layoutForImageAndFileUpload.setBackgroundDrawable(null);

				String fileName = recValue.getFileName();

				// The fragment's bitmap map is searched for this field's name; on a match the
				// value is treated as an image upload and its thumbnail is shown, and the loop
				// stops at the first match.
				HashMap<String, Bitmap> bitmapHashMap = fragment.getBitMapHashMap();
				ProgressBar bar = (ProgressBar) v.findViewById(R.id.progressBarImageViewAfterFileUpload);
				zcField.getRecordValue().getDisplayValue();
				if (bitmapHashMap != null) {
					for (String key : bitmapHashMap.keySet()) {
						if (zcField.getFieldName().equals(key)) {
							recValue.setFileUploadImageType(true);
							Bitmap bmp = bitmapHashMap.get(key);
							zcField.getRecordValue().setFileValue(bmp);
							FileUploadAndCamLayout.setVisibility(View.GONE);
							afterFPContainerLay.setVisibility(View.VISIBLE);
							imageViewAfterFileUploadContainer.setVisibility(View.VISIBLE);

							ImageView afterFileUploadImageView = (ImageView) v.findViewById(R.id.imageViewAfterFileUpload);
							afterFileUploadImageView.setImageBitmap(bmp);
							layoutForImageAndFileUpload.setTag(bmp);
							break;
						}
					}
				}
				// For a non-image file, the text up to and including the first "_" is dropped:
				// "123_report.pdf" shows "report.pdf", and a name with no "_" is unchanged because
				// indexOf returns -1. The icon comes from the text after the last ".", here "pdf".
				if (fileName != null) {

					if (!recValue.isFileUploadImageType()) {
						ProximaNovaTextView afterFileUploadIcon = (ProximaNovaTextView) v.findViewById(R.id.imgViewForFileIconAfterFileUploaded);
						fileName = fileName.substring(fileName.indexOf("_") + 1);
						recValue.setFileName(fileName);
						FileUploadAndCamLayout.setVisibility(View.GONE);
						afterFPContainerLay.setVisibility(View.VISIBLE);
						imageViewAfterFileUploadContainer.setVisibility(View.GONE);
						containerTextAfterFileUploaded.setVisibility(View.VISIBLE);
						txtViewAfterFileUploaded.setText(fileName);
						afterFileUploadIcon.setVisibility(View.VISIBLE);
						afterFileUploadIcon.setText(MobileUtil.getFileTypeIconString(fileName.substring(fileName.lastIndexOf(".") + 1), mActivity));
					}

				}
				// Picking a file opens a system chooser for any MIME type with request code 15,
				// after the permission check; subform fields first register this layout under a
				// key so the result can reach it.
				fileUploadLayout.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {

						fragment.setExitFormWithAlert(true);
						if (MobileUtil.checkAppPermission(mActivity, fragment, 103, 200, true)) {
							MobileUtil.setUserObject("UPLOADFILE", recValue);

							Intent i = new Intent(Intent.ACTION_GET_CONTENT);
							i.setType("*/*");
							if (zcField.isSubformField()) {
								MobileUtil.setUserObject("FILE_UPLOAD_UI_OBJECT" + zcField.getFieldName(), ZCFieldLayout.this);
							}
							fragment.startActivityForResult(Intent.createChooser(i, "Pick a file"), 15);
						}
					}
				});
				// The camera option marks the value as an image upload and writes the photo to
				// image.jpg in the external storage root, using request code 5.
				cameraLayout.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						recValue.setFileUploadImageType(true);
						MobileUtil.setUserObject("CAMERA_FIELD", recValue);
						Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
						intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(Environment.getExternalStorageDirectory() + File.separator + "image.jpg")));
						fragment.storeCameraDetails(intent, 5);
						if (MobileUtil.checkAppPermission(mActivity, fragment, 100, 44, true)) {
							fragment.startActivityForResult(intent, 5);
						}
					}
				});

				// Remove restores the pick buttons, clears the name, file, value and id, deletes
				// the stored file before clearing its path, and then runs the user-input hook so
				// rules see the empty value.
				removeImgLayout_.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						fragment.setExitFormWithAlert(true);
						recValue.setFileUploadImageType(false);
						afterFPContainerLay.setVisibility(View.GONE);
						FileUploadAndCamLayout.setVisibility(View.VISIBLE);
						fileUploadLayout.setVisibility(View.VISIBLE);
						txtViewAfterFileUploaded.setText("");
						containerTextAfterFileUploaded.setVisibility(View.GONE);
						recValue.setFileName(null);
						recValue.setFileSelected(true);
						recValue.setFileValue(null);
						recValue.setValue(null);
						recValue.setFileValueId(null);
						MobileUtil.deleteFileFromPath(recValue.getFilePath());
						recValue.setFilePath(null);
						fragment.checkAndCallOnUserInput(zcField);
					}
				});

				// Tapping the thumbnail opens the viewer with the bitmap kept in the container's
				// tag, using request code 12.
				imageViewAfterFileUploadContainer.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						fragment.setExitFormWithAlert(true);
						Intent i = new Intent(context, ImageViewerForFileUploadActivity.class);
						i.putExtra("ZCFIELD_DISPLAY_NAME", zcField.getDisplayName());
						i.putExtra("IS_CANCEL_REQUIRED", false);
						Bitmap bmp = (Bitmap) layoutForImageAndFileUpload.getTag();
						MobileUtil.setUserObject("FORMACTIVITY", mActivity);
						MobileUtil.setUserObject("CAMERA_FIELD", recValue);
						MobileUtil.setUserObject("BITMAPIMAGE", bmp);

						fragment.startActivityForResult(i, 12);

					}
				});
				addView(fieldLinearlayout, idleLinearlayoutParams());
				break;
			}
			// Single-choice types share this block: a picker row for lookups, external fields and
			// larger lists, a placeholder when there are no choices, and an inline list otherwise.
			case EXTERNAL_FIELD:
			case NEW_RADIO:
			case RADIO:

			case DROPDOWN:

			case NEW_PICKLIST:
			case USERS: {

				display.getWidth();


				List<ZCChoice> choices = recValue.getChoices();

				if (formLayout == 2 || formLayout == 3) {
					v = inflater.inflate(R.layout.classic_choice_field_right_left, null);
				} else {
					v = inflater.inflate(R.layout.classic_choice_field_top_bottom, null);
				}

				fieldLinearlayout = (LinearLayout) v.findViewById(R.id.linearlayoutForChoiceField);

				ProximaNovaTextView fieldDisplayName1 = (ProximaNovaTextView) v.findViewById(R.id.textViewFieldDispName);
				fieldDisplayName1.setBackgroundDrawable(null);
				fieldDisplayName1.setTextColor(Color.parseColor("#" + ZCTheme.getFieldNameColor()));
				fieldDisplayName1.setTextSize(TypedValue.COMPLEX_UNIT_SP, ZCTheme.getFieldNameSize());
				String dispName = zcField.getDisplayName();
				if (zcField.isRequired()) {
					dispName = dispName + "<font color=#ea3030> *</font>";
				}
				fieldDisplayName1.setText(Html.fromHtml(dispName));

				fieldDisplayName1.setGravity(fieldDisplayNameGravity);

				List<ZCChoice> zcchoices = recValue.getChoices();
				int choicesize = zcchoices.size();

				RelativeLayout containerForTextViewAndExtraIcons = (RelativeLayout) v.findViewById(R.id.containerForTextViewAndExtraIcon);
				RelativeLayout choiceListViewContainer = (RelativeLayout) v.findViewById(R.id.choiceListViewContainer);

				RelativeLayout layoutForExtraIcons = (RelativeLayout) v.findViewById(R.id.layForExtraIcons);
				RelativeLayout allowOtherChoiceLayout = (RelativeLayout) v.findViewById(R.id.allowOtherChoiceLayout);

				final ProximaNovaEditText otherChoice = (ProximaNovaEditText) v.findViewById(R.id.editTextOtherChoice);
				otherChoice.setTextColor(Color.parseColor("#" + ZCTheme.getFieldValueColor()));
				otherChoice.setTextSize(TypedValue.COMPLEX_UNIT_SP, ZCTheme.getFieldValueSize());

				final RelativeLayout fieldValueContainer = (RelativeLayout) v.findViewById(R.id.containerForTextViewFieldValue);
				final ProximaNovaTextView fieldValueTextView = (ProximaNovaTextView) v.findViewById(R.id.fieldValueEditText);
				fieldValueTextView.setTextColor(Color.parseColor("#" + ZCTheme.getFieldValueColor()));
				fieldValueTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, ZCTheme.getFieldValueSize());
				fieldValueTextView.setTag(zcField);
				fieldValueTextView.setTextStyle(ProximaNovaTextStyle.NORMAL);

				int pL = fieldValueTextView.getPaddingLeft();
				int pR = fieldValueTextView.getPaddingRight();
				int pT = fieldValueTextView.getPaddingTop();
				int pB = fieldValueTextView.getPaddingBottom();
				setFieldProperties(otherChoice);
				// Lookups, big choice lists and external fields open a picker; the rest are listed inline
				if (zcField.isLookup() || (MobileUtil.isZohoBoxApp(mActivity) && (zcField.getSelectchoices() == 3 || zcField.getSelectchoices() == 2)) || (!MobileUtil.isZohoBoxApp(mActivity) && choicesize > 5) || fieldType.equals(FieldType.EXTERNAL_FIELD)) {
					choiceListViewContainer.setVisibility(View.GONE);

					containerForTextViewAndExtraIcons.setVisibility(View.VISIBLE);
					RelativeLayout layout = (RelativeLayout) v.findViewById(R.id.containerForTextViewFieldValue);
					ProximaNovaTextView extraImg = (ProximaNovaTextView) v.findViewById(R.id.extraIconLiveForm);
					extraImg.setVisibility(View.VISIBLE);

					// The placeholder text depends on whether the activity was started with
					// IS_FEEDBACK_FORM set.
					if (mActivity.getIntent().getBooleanExtra("IS_FEEDBACK_FORM", false) == true) {
						fieldValueTextView.setText(getResources().getString(R.string.SelectAnApplication));
					} else {
						fieldValueTextView.setText(getResources().getString(R.string.ui_label_select));
					}

					fieldValueTextView.setCursorVisible(false);
					fieldValueTextView.setFocusable(false);
					fieldValueTextView.setClickable(false);

					// Hides the keyboard, stores the record value under choiceValue for the picker
					// to read, then dispatches on the external type, lookup, and selectchoices. A
					// plain field whose selectchoices is neither 3 nor 2 opens nothing here.
					OnClickListener listener = new OnClickListener() {
						@Override
						public void onClick(View arg0) {
							fragment.setExitFormWithAlert(true);
							if (mActivity.getCurrentFocus() != null) {
								InputMethodManager imm = (InputMethodManager) mActivity.getApplication().getSystemService(Context.INPUT_METHOD_SERVICE);
								imm.hideSoftInputFromWindow(mActivity.getCurrentFocus().getWindowToken(), 0);
							}
							MobileUtil.setUserObject("choiceValue", recValue);
							if (zcField.getExternalFieldType() == ExternalField.SALES_FORCE) {
								// ExternalField.SALES_FORCE opens LookUpSpinnerActivity with
								// request code 9 when MobileUtil.getSalesForceAuthtoken() returns
								// null, and otherwise starts the login activity with ACTIVITY set
								// to "single".
								if (MobileUtil.getSalesForceAuthtoken() == null) {
									Intent intent = new Intent(getContext(), LookUpSpinnerActivity.class);
									fragment.startActivityForResult(intent, 9);
								} else {
									Intent intent = new Intent(getContext(), SalesForceLogin.class);
									intent.putExtra("ACTIVITY", "single");
									mActivity.startActivity(intent);
								}
							} else if (zcField.getExternalFieldType() == ExternalField.ZOHO_CRM) {
								// ExternalField.ZOHO_CRM with module type "users" (any case) opens
								// the spinner with request code 17. Other modules open
								// DialogActivity (code 16, no transition) when a choice is already
								// set and choices exist, and otherwise open the spinner with code
								// 9.
								if (zcField.getModuleType().equalsIgnoreCase("users")) {
									Intent intent = new Intent(getContext(), LookUpSpinnerActivity.class);
									intent.putExtra("ISCRM", true);
									intent.putExtra("ISUSERS", true);
									fragment.startActivityForResult(intent, 17);
								} else {
									if (recValue.getChoiceValue() != null && recValue.getChoices().size() > 0) {
										Intent intent = new Intent(getContext(), DialogActivity.class);
										fragment.startActivityForResult(intent, 16);
										mActivity.overridePendingTransition(0, 0);
									} else {
										Intent intent = new Intent(getContext(), LookUpSpinnerActivity.class);
										intent.putExtra("ISCRM", true);
										fragment.startActivityForResult(intent, 9);
									}
								}
							} else if (zcField.isLookup()) {
								MobileUtil.setUserObject("choiceValue", recValue);
								Intent intent = new Intent(getContext(), LookUpSpinnerActivity.class);
								intent.putExtra("ISFEEDBACK", mActivity.getIntent().getBooleanExtra("IS_FEEDBACK_FORM", false));
								fragment.startActivityForResult(intent, 9);
							} else {
								if (zcField.getSelectchoices() == 3) {
									MobileUtil.setUserObject("choiceValue", recValue);
									Intent intent = new Intent(getContext(), LookUpSpinnerActivity.class);
									intent.putExtra("ISFEEDBACK", mActivity.getIntent().getBooleanExtra("IS_FEEDBACK_FORM", false));
									fragment.startActivityForResult(intent, 13);
								} else if (zcField.getSelectchoices() == 2) {
									// Selectchoices 2 shows an anchored popup list seeded with the
									// current choice; when that choice is the "other" key, the
									// free-text box is shown with the stored other value.
									final PopupWindow choicePopUpWindow = new PopupWindow(getContext());
									choicePopUpWindow.setFocusable(true);
									View contentView = ((Activity) getContext()).getLayoutInflater().inflate(R.layout.action_more_popup, null);
									final ListView choiceListView = (ListView) contentView.findViewById(R.id.action_more_popup_window);
									choiceListView.setDivider(new ColorDrawable(-921103));
									// Divider height is half a dp rounded: (int)(0.5 * 3 + 0.5) =
									// 2 px at density 3 and 1 px at density 1.
									choiceListView.setDividerHeight((int) (0.5 * scale + 0.5));
									ProximaNovaTextView titleView = (ProximaNovaTextView) contentView.findViewById(R.id.action_more_titleView);
									titleView.setVisibility(View.GONE);
									if (recValue.getChoiceValue() == null) {
										ChoiceListViewAdapterSingleSelect adapter = new ChoiceListViewAdapterSingleSelect(mActivity, zcchoices, null);
										choiceListView.setAdapter(adapter);
									} else {
										ChoiceListViewAdapterSingleSelect adapter = new ChoiceListViewAdapterSingleSelect(mActivity, zcchoices, recValue.getChoiceValue());
										choiceListView.setAdapter(adapter);
										if (recValue.getChoiceValue().getKey().equals(ZCRecordValue.allowOtherChoiceKey)) {
											otherChoice.setText(recValue.getOtherChoiceValue());
											allowOtherChoiceLayout.setVisibility(View.VISIBLE);
										} else {
											allowOtherChoiceLayout.setVisibility(View.GONE);
										}

									}
									choiceListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

										@Override
										public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
											ChoiceListViewAdapterSingleSelect adapter = (ChoiceListViewAdapterSingleSelect) choiceListView.getAdapter();
											// A null result from toogleSelect is treated as
											// nothing selected: the text, choice and other value
											// are all cleared. Choosing the "other" key shows the
											// empty free-text box and focuses it after 100 ms with
											// the keyboard.
											ZCChoice selectedChoice = adapter.toogleSelect(position);
											adapter.notifyDataSetChanged();
											if (selectedChoice != null) {
												if (selectedChoice.getKey().equals(ZCRecordValue.allowOtherChoiceKey)) {
													otherChoice.setText("");
													allowOtherChoiceLayout.setVisibility(View.VISIBLE);
													fieldValueTextView.setText(selectedChoice.getValue());
													allowOtherChoiceLayout.clearFocus();
													new Handler().postDelayed(new Runnable() {

														@Override
														public void run() {
															otherChoice.requestFocus();
															InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
															imm.showSoftInput(otherChoice, InputMethodManager.SHOW_IMPLICIT);

														}
													}, 100);
													recValue.setChoiceValue(selectedChoice);
												} else {
													allowOtherChoiceLayout.setVisibility(View.GONE);

													recValue.setChoiceValue(selectedChoice);

													recValue.setOtherChoiceValue(null);

													fieldValueTextView.setText(selectedChoice.getValue());
												}
											} else {
												allowOtherChoiceLayout.setVisibility(View.GONE);
												fieldValueTextView.setText("");
												recValue.setChoiceValue(null);
												recValue.setOtherChoiceValue(null);
											}
											// After any selection the popup closes, subform fields
											// save the value, and the user-input hook runs.
											choicePopUpWindow.dismiss();

											if (zcField.isSubformField()) {
												fragment.saveRecordValueClassicLayout(ZCFieldLayout.this, zcField);
											}
											fragment.checkAndCallOnUserInput(zcField);
										}
									});
									choicePopUpWindow.setOutsideTouchable(true);
									choicePopUpWindow.setFocusable(true);
									choicePopUpWindow.setContentView(contentView);
									choicePopUpWindow.setBackgroundDrawable(getResources().getDrawable(R.drawable.popup_window_shadow_drawable));
									if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
										choicePopUpWindow.setElevation(2.0f);
									}
									int width = display.getWidth();
									int rightLeftFieldMargin = 36;
									// Popup width is the screen width minus 36 dp: at 1080 px and
									// scale 3.0 that is 1080 - 108.5 = 971.5, truncated to 971 px.
									choicePopUpWindow.setWidth((int) (width - (rightLeftFieldMargin * scale + 0.5f)));
									choicePopUpWindow.setHeight(LayoutParams.WRAP_CONTENT);
									choicePopUpWindow.showAsDropDown(fieldValueContainer);
								}
							}
						}
					};

					// For non-lookup, non-external fields, a stored other value shows the label of
					// the "other" choice plus the free text; otherwise the value is shown only if
					// its key is in the choice list, and the key goes into the tag.
					if (recValue.getChoiceValue() != null && !zcField.isLookup() && !zcField.getType().equals(FieldType.EXTERNAL_FIELD)) {
						if (recValue.getOtherChoiceValue() != null) {
							for (int i = 0; i < choices.size(); i++) {
								if (choices.get(i).getKey().equals(ZCRecordValue.allowOtherChoiceKey)) {
									fieldValueTextView.setText(choices.get(i).getValue());
									break;
								}
							}
							allowOtherChoiceLayout.setVisibility(View.VISIBLE);
							otherChoice.setText(recValue.getOtherChoiceValue());
						} else {
							String key = recValue.getChoiceValue().getKey();
							String value = recValue.getChoiceValue().getValue();
							if (!zcField.isLookup()) {
								for (int i = 0; i < choices.size(); i++) {
									ZCChoice choice = choices.get(i);
									if (choice != null && choice.getKey().equals(key)) {
										fieldValueTextView.setText(value);
										fieldValueTextView.setTag(key);
										break;
									}
								}
							} else {
								fieldValueTextView.setText(value);
							}
						}

					} else if (recValue.getChoiceValue() != null) {
						fieldValueTextView.setText(recValue.getChoiceValue().getValue());
					}

					fieldValueTextView.setOnClickListener(listener);
					layoutForExtraIcons.setOnClickListener(listener);

					// When new entries are allowed, a plus button stores the field under
					// LOOKUP_FIELD and opens FormActivity with entry type 5 and request code 8.
					if (zcField.isNewEntriesAllowed()) {
						RelativeLayout plusButton = (RelativeLayout) v.findViewById(R.id.plusButton);
						plusButton.setVisibility(View.VISIBLE);
						plusButton.setOnClickListener(new OnClickListener() {

							@Override
							public void onClick(View arg0) {
								fragment.setExitFormWithAlert(true);
								MobileUtil.setUserObject("LOOKUP_FIELD", zcField);

								Intent intent = new Intent(getContext(), FormActivity.class);
								intent.putExtra("FORM_ENTRY_TYPE", 5);
								fragment.startActivityForResult(intent, 8);
							}
						});
					}

				} else if (choicesize == 0) {
					fieldValueTextView.setLayoutParams(new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
					fieldValueTextView.setGravity(Gravity.CENTER);
					fieldValueTextView.setBackgroundResource(R.drawable.bg_single_line_edittext);
					fieldValueTextView.setPadding(pL, pT, pR, pB);
					containerForTextViewAndExtraIcons.setVisibility(View.VISIBLE);
					choiceListViewContainer.setVisibility(View.GONE);
					v.findViewById(R.id.layForExtraIcons).setVisibility(View.GONE);
				} else {
					// Inline list for up to the threshold. A tap toggles the item, updates the
					// previous value and runs guarded rules, then writes the first checked item as
					// the choice; the "other" key opens the free-text box, and any other choice
					// clears it and runs rules and the user-input hook.
					containerForTextViewAndExtraIcons.setVisibility(View.GONE);

					choiceListViewContainer.setVisibility(View.VISIBLE);
					ExpandableHeightListViewConditions choiceListView = (ExpandableHeightListViewConditions) v.findViewById(R.id.listFormChoices);

					final AdapterForChoiceField adapterForChoiceField = new AdapterForChoiceField(getContext(), zcchoices, zcField);

					choiceListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
						@Override
						public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
							fragment.setExitFormWithAlert(true);
							if (mActivity.getCurrentFocus() != null) {
								InputMethodManager imm = (InputMethodManager) mActivity.getApplication().getSystemService(Context.INPUT_METHOD_SERVICE);
								imm.hideSoftInputFromWindow(mActivity.getCurrentFocus().getWindowToken(), 0);
								fragment.requestFocusToParent();
							}
							adapterForChoiceField.toggleChecked(position);
							if (!fragment.isRulesRunning()) {
								if (FieldType.isSingleChoiceField(zcField.getType())) {
									zcField.getPreviousRecordValue().setChoiceValue(zcField.getRecordValue().getChoiceValue());
								}
							}
							if (zcField.getFieldRule() != null && !fragment.isRulesRunning()) {

								fragment.setRulesRunning(true);
								fragment.setFieldValues();
								ZOHOCreator.evaluateRuleActions(zcField);
								fragment.reBuildUI();
								fragment.setRulesRunning(false);
							}

							// An empty checked list gives a null choice, which clears the stored
							// choice value.
							ZCChoice zcChoice = null;
							if (adapterForChoiceField.getCheckedItems().size() > 0) {
								zcChoice = (ZCChoice) adapterForChoiceField.getCheckedItems().get(0);

							}

							recValue.setChoiceValue(zcChoice);

							if (zcChoice != null && zcChoice.getKey().equals(ZCRecordValue.allowOtherChoiceKey)) {
								allowOtherChoiceLayout.setVisibility(View.VISIBLE);
								otherChoice.requestFocus();
								InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
								imm.showSoftInput(otherChoice, InputMethodManager.SHOW_IMPLICIT);
							} else {
								otherChoice.setText("");
								otherChoice.clearFocus();
								allowOtherChoiceLayout.setVisibility(View.GONE);
								ZOHOCreator.evaluateRuleActions(zcField);
								zcFormMethodInterface.reBuildUI();

								if (zcField.isSubformField()) {
									fragment.saveRecordValueClassicLayout(ZCFieldLayout.this, zcField);

								}
								zcFormMethodInterface.checkAndCallOnUserInput(zcField);
							}
						}
					});
					choiceListView.setAdapter(adapterForChoiceField);

					choiceListView.setExpanded(true);
					// Initial check state: a stored other value checks the "other" choice and
					// fills the free text; otherwise the stored choice itself is checked.
					if (recValue.getChoiceValue() != null) {
						if (recValue.getOtherChoiceValue() != null) {
							for (int i = 0; i < zcchoices.size(); i++) {
								if (zcchoices.get(i).getKey().equals(ZCRecordValue.allowOtherChoiceKey)) {
									adapterForChoiceField.setItemCheckedSingleSelect(zcchoices.get(i));
									break;
								}
							}
							allowOtherChoiceLayout.setVisibility(View.VISIBLE);
							otherChoice.setText(recValue.getOtherChoiceValue());
						} else {
							adapterForChoiceField.setItemCheckedSingleSelect(recValue.getChoiceValue());
						}
					}
				}
				addView(fieldLinearlayout, idleLinearlayoutParams());

				break;
			}
			// Signature row: an ImageView created in code shows the signature, with a tap-to-sign
			// panel shown in its place while there is none.
			case SIGNATURE: {
				if (formLayout == 2 || formLayout == 3) {
					v = inflater.inflate(R.layout.classic_signature_right_left, null);
				} else {
					v = inflater.inflate(R.layout.classic_signature_top_bottom, null);
				}

				fieldLinearlayout = (LinearLayout) v.findViewById(R.id.linearlayoutForSignature);
				fieldLinearlayout.setBackgroundDrawable(null);

				final RelativeLayout imageContainerRelLayout = (RelativeLayout) v.findViewById(R.id.imgContainerSignature);
				final LinearLayout textLayout = (LinearLayout) v.findViewById(R.id.tapToSignContainerSignature);
				final RelativeLayout imageinnerLayout = (RelativeLayout) v.findViewById(R.id.innerContainerImgSignature);
				final RelativeLayout textContainerLinLayout = (RelativeLayout) v.findViewById(R.id.layoutBeforeSignature);

				ProgressBar progressBarImageViewSignature = (ProgressBar) v.findViewById(R.id.progressBarImageViewSignature);

				final ImageView image = new ImageView(fragment.getContext());
				image.setAdjustViewBounds(true);
				RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
				layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, -1);
				image.setLayoutParams(layoutParams);

				DisplayMetrics displaymetrics = new DisplayMetrics();
				fragment.getActivity().getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
				int height = displaymetrics.heightPixels;
				int screenwidth = displaymetrics.widthPixels;
				// The signature view is the screen width minus a fixed horizontal allowance
				int dp = 36;
				float px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
				// The signature box is the screen width minus 36 dp with a 3:1 ratio: at 1080 px
				// and density 3, 1080 - 108 = 972 px wide and 972 / 3 = 324 px tall.
				int sigviewWidth = screenwidth - (int) px;
				int sigViewHeight = sigviewWidth / 3;
				RelativeLayout.LayoutParams relparams = new RelativeLayout.LayoutParams(sigviewWidth, sigViewHeight);
				relparams.setMargins((int) (2 * scale + 0.5f), 0, (int) (2 * scale + 0.5f), 0);
				imageinnerLayout.addView(image, 0, relparams);

				new LinearLayout.LayoutParams(sigviewWidth, (int) (45 * scale + 0.5f));
				ProximaNovaTextView fieldDisplayName_ = (ProximaNovaTextView) v.findViewById(R.id.fieldDispNameFrmBuild);
				fieldDisplayName_.setBackgroundDrawable(null);
				fieldDisplayName_.setTextColor(Color.parseColor("#" + ZCTheme.getFieldNameColor()));
				fieldDisplayName_.setTextSize(TypedValue.COMPLEX_UNIT_SP, ZCTheme.getFieldNameSize());
				fieldDisplayName_.setGravity(fieldDisplayNameGravity);
				String dispName1 = zcField.getDisplayName();
				if (zcField.isRequired()) {
					dispName1 = dispName1 + "<font color=#ea3030> *</font>";
				}
				fieldDisplayName_.setText(Html.fromHtml(dispName1));

				ProximaNovaTextView view = (ProximaNovaTextView) v.findViewById(R.id.txtViewSignature);

				// Tapping the empty panel offers signing, which opens SignatureFieldActivity
				// through the activity with request code 14, or picking a photo with request code
				// 18 after the permission check; subform fields register this layout under a key
				// first.
				textContainerLinLayout.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(mActivity);
						LayoutInflater li = (LayoutInflater) mActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
						View alertDialogView = li.inflate(R.layout.alert_dialog_listview, null);
						alertDialogBuilder.setView(alertDialogView);
						final ListView alertDialogListview = (ListView) alertDialogView.findViewById(R.id.alertDialogListview);
						List<String> values = new ArrayList<String>();
						values.add(getResources().getString(R.string.form_label_tapsign));
						values.add(getResources().getString(R.string.form_label_choosephoto));
						AlertDialogListviewAdapter adapter = new AlertDialogListviewAdapter(mActivity, values);
						alertDialogListview.setAdapter(adapter);
						alertDialogBuilder.setNegativeButton(getResources().getString(R.string.ui_label_cancel), null);
						alertDialogBuilder.create();
						final AlertDialog alertDialog = alertDialogBuilder.show();

						alertDialogListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
							// 1.Sign Directly
							// 2. Photo
							@Override
							public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
								if (zcField.isSubformField()) {
									MobileUtil.setUserObject("SIGNATURE_FIELD_UI_OBJECT" + zcField.getFieldName(), ZCFieldLayout.this);
								}

								if (position == 0) {
									fragment.setExitFormWithAlert(true);
									if (isImageObtained) {
										MobileUtil.setUserObject("SIGNATURERECVALUE", recValue);
										Intent intent = new Intent(mActivity, SignatureFieldActivity.class);
										intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
										mActivity.startActivityForResult(intent, 14);
									}
								} else if (position == 1) {
									fragment.setExitFormWithAlert(true);
									if (MobileUtil.checkAppPermission(mActivity, fragment, 103, 200, true)) {
										MobileUtil.setUserObject("SIGNATURERECVALUE", recValue);
										Intent i = new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
										fragment.startActivityForResult(i, 18);
									}
								}
								alertDialog.dismiss();
							}
						});
					}
				});

				RelativeLayout removeImageLayout = (RelativeLayout) v.findViewById(R.id.relLayoutRemovePhoto);
				// Remove clears the shown bitmap and every file value, deletes the stored file
				// before clearing its path, and brings the tap-to-sign panel back.
				removeImageLayout.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						fragment.setExitFormWithAlert(true);
						recValue.setFileSelected(true);
						image.setImageBitmap(null);
						recValue.setFileValue(null);
						recValue.setValue(null);
						recValue.setFileName(null);
						recValue.setFileValueId("");
						MobileUtil.deleteFileFromPath(recValue.getFilePath());
						recValue.setFilePath(null);
						textContainerLinLayout.setVisibility(View.VISIBLE);

						imageContainerRelLayout.setVisibility(View.GONE);
						textLayout.setVisibility(View.VISIBLE);

					}
				});
				fragment.getBitMapHashMap();
				String value = zcField.getRecordValue().getDisplayValue();
				// A bitmap already in memory is shown directly; otherwise a non-empty display
				// value is downloaded into the image by BitmapDownloaderTask while its progress
				// bar runs.
				if (recValue.getFileValue() != null) {

					image.setImageBitmap((Bitmap) recValue.getFileValue());

					textContainerLinLayout.setVisibility(View.GONE);
					imageContainerRelLayout.setVisibility(View.VISIBLE);

				} else if (value != null && value.length() != 0) {
					textContainerLinLayout.setVisibility(View.GONE);
					imageContainerRelLayout.setVisibility(View.VISIBLE);
					BitmapDownloaderTask task = (BitmapDownloaderTask) new BitmapDownloaderTask(recValue, zcField, v, progressBarImageViewSignature, image, value).execute();
				}
				addView(fieldLinearlayout, idleLinearlayoutParams());
				break;
			}

			// Multi-choice types share this block; the picker-row condition is the single-choice
			// one without the external-field case.
			case CHECKBOXES:
			case MULTISELECT: {
				if (formLayout == 2 || formLayout == 3) {
					v = inflater.inflate(R.layout.classic_choice_field_right_left, null);
				} else {
					v = inflater.inflate(R.layout.classic_choice_field_top_bottom, null);
				}

				fieldLinearlayout = (LinearLayout) v.findViewById(R.id.linearlayoutForChoiceField );

				ProximaNovaTextView fieldDisplayName2 = (ProximaNovaTextView) v.findViewById(R.id.textViewFieldDispName);
				fieldDisplayName2.setBackgroundDrawable(null);
				fieldDisplayName2.setTextColor(Color.parseColor("#" + ZCTheme.getFieldNameColor()));
				fieldDisplayName2.setTextSize(TypedValue.COMPLEX_UNIT_SP, ZCTheme.getFieldNameSize());
				fieldDisplayName2.setGravity(fieldDisplayNameGravity);
				String dispName = zcField.getDisplayName();
				if (zcField.isRequired()) {
					dispName = dispName + "<font color=#ea3030> *</font>";
				}
				fieldDisplayName2.setText(Html.fromHtml(dispName));

				display.getWidth();

				List<ZCChoice> zcchoices2 = recValue.getChoices();
				int choicesize2 = zcchoices2.size();

				final RelativeLayout containerForTextViewFieldValue = (RelativeLayout) v.findViewById(R.id.containerForTextViewFieldValue);
				RelativeLayout containerForTextViewAndExtraIcons2 = (RelativeLayout) v.findViewById(R.id.containerForTextViewAndExtraIcon);
				RelativeLayout choiceListViewContainer2 = (RelativeLayout) v.findViewById(R.id.choiceListViewContainer);

				final ProximaNovaTextView fieldvalueTextView = (ProximaNovaTextView) v.findViewById(R.id.fieldValueEditText);

				fieldvalueTextView.setTag(zcField);
				fieldvalueTextView.setTextStyle(ProximaNovaTextStyle.NORMAL);
				fieldvalueTextView.setTextColor(Color.parseColor("#" + ZCTheme.getFieldValueColor()));
				fieldvalueTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, ZCTheme.getFieldValueSize());

				int pLt = fieldvalueTextView.getPaddingLeft();
				int pRt = fieldvalueTextView.getPaddingRight();
				int pTp = fieldvalueTextView.getPaddingTop();
				int pBm = fieldvalueTextView.getPaddingBottom();
				if (zcField.isLookup() || (MobileUtil.isZohoBoxApp(mActivity) && (zcField.getSelectchoices() == 3 || zcField.getSelectchoices() == 2)) || (!MobileUtil.isZohoBoxApp(mActivity) && choicesize2 > 5)) {

					RelativeLayout layoutForExtraIcons2 = (RelativeLayout) v.findViewById(R.id.layForExtraIcons);
					containerForTextViewAndExtraIcons2.setVisibility(View.VISIBLE);
					choiceListViewContainer2.setVisibility(View.GONE);

					if (zcField.getType() == FieldType.CHECKBOXES || zcField.getType() == FieldType.MULTISELECT) {
						ProximaNovaTextView extraImg = (ProximaNovaTextView) v.findViewById(R.id.extraIconLiveForm);
						extraImg.setVisibility(View.VISIBLE);

						fieldvalueTextView.setCursorVisible(false);
						fieldvalueTextView.setFocusable(false);
						fieldvalueTextView.setClickable(false);
						fieldvalueTextView.setText(getResources().getString(R.string.ui_label_select));
					}

					// Summary text: one choice with an empty value reads "select", one real choice
					// reads "1 choice selected", and three choices read "3 " followed by the
					// "choices selected" string.
					List<ZCChoice> recZCChoices = recValue.getChoiceValues();
					if (recZCChoices.size() == 1) {
						if (recZCChoices.get(0).getValue().equals("")) {
							fieldvalueTextView.setText(getResources().getString(R.string.ui_label_select));
						} else {
							fieldvalueTextView.setText(getResources().getString(R.string._1_choice_selected));
						}
					} else if (recValue.getChoiceValues().size() > 1) {
						fieldvalueTextView.setText((recZCChoices.size()) + " " + getResources().getString(R.string.choices_selected));
					}

					// Copies the current choices to the fragment as temporary choices before any
					// picker opens. MultiSelectedActivity (code 2) opens when something is
					// selected, meaning the list is non-empty and not a single empty-valued
					// choice; otherwise MultiSelectActivity (code 1) opens.
					OnClickListener listener = new OnClickListener() {
						@Override
						public void onClick(View arg0) {
							fragment.setExitFormWithAlert(true);
							MobileUtil.setUserObject("choiceValue", recValue);
							zcFormMethodInterface.setTempChoices(recValue.getChoiceValues());
							if (zcField.getExternalFieldType() == ExternalField.SALES_FORCE) {
								if (MobileUtil.getSalesForceAuthtoken() == null) {
									if (recValue.getChoiceValues().size() != 0 && !(recValue.getChoiceValues().size() == 1 && recValue.getChoiceValues().get(0).getValue().equals(""))) {
										Intent intent = new Intent(getContext(), MultiSelectedActivity.class);
										intent.putExtra("TITLE", zcField.getDisplayName());
										intent.putExtra("ISSALESFORCE", true);
										fragment.startActivityForResult(intent, 2);
									} else {
										Intent intent = new Intent(getContext(), MultiSelectActivity.class);
										intent.putExtra("TITLE", zcField.getDisplayName());
										intent.putExtra("ISSALESFORCE", true);
										fragment.startActivityForResult(intent, 1);
									}
								} else {
									Intent intent = new Intent(getContext(), SalesForceLogin.class);
									intent.putExtra("ACTIVITY", "multi");
									mActivity.startActivity(intent);
								}
							} else {
								if (zcField.getSelectchoices() == 3 || zcField.isLookup()) {
									if (recValue.getChoiceValues().size() != 0 && !(recValue.getChoiceValues().size() == 1 && recValue.getChoiceValues().get(0).getValue().equals(""))) {
										Intent intent = new Intent(getContext(), MultiSelectedActivity.class);
										intent.putExtra("TITLE", zcField.getDisplayName());
										fragment.startActivityForResult(intent, 2);
									} else {
										Intent intent = new Intent(getContext(), MultiSelectActivity.class);
										intent.putExtra("TITLE", zcField.getDisplayName());
										fragment.startActivityForResult(intent, 1);
									}
								} else {
									if (zcField.getSelectchoices() == 2) {

										// Selectchoices 2 shows a multi-select popup seeded with
										// the stored choices, or with none when the list is empty.
										final PopupWindow choicePopUpWindow = new PopupWindow(getContext());
										choicePopUpWindow.setFocusable(true);
										View contentView = ((Activity) getContext()).getLayoutInflater().inflate(R.layout.action_more_popup, null);
										final ListView choiceListView = (ListView) contentView.findViewById(R.id.action_more_popup_window);
										choiceListView.setDivider(new ColorDrawable(-921103));
										choiceListView.setDividerHeight((int) (0.5 * scale + 0.5));
										ProximaNovaTextView titleView = (ProximaNovaTextView) contentView.findViewById(R.id.action_more_titleView);
										titleView.setVisibility(View.GONE);
										if (recValue.getChoiceValues().size() == 0) {
											ChoiceListViewAdapterMultiselect adapter = new ChoiceListViewAdapterMultiselect(mActivity, zcchoices2, null);
											choiceListView.setAdapter(adapter);
										} else {
											ChoiceListViewAdapterMultiselect adapter = new ChoiceListViewAdapterMultiselect(mActivity, zcchoices2, recValue.getChoiceValues());
											choiceListView.setAdapter(adapter);
										}
										choiceListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

											@Override
											public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

												ChoiceListViewAdapterMultiselect adapter = (ChoiceListViewAdapterMultiselect) choiceListView.getAdapter();
												adapter.toogleSelect(position);
												adapter.notifyDataSetChanged();

												// Selected values are joined with ", ", so A and B
												// give "A, B"; the selection is then stored on the
												// record and the user-input hook runs on every tap,
												// while the popup stays open.
												List<ZCChoice> selectedChoices = adapter.getselectedChoices();
												if (selectedChoices.size() != 0) {
													String valueToSet = "";
													for (int i = 0; i < selectedChoices.size(); i++) {
														if (i == 0) {
															valueToSet = selectedChoices.get(i).getValue();
														} else {
															valueToSet = valueToSet + ", " + selectedChoices.get(i).getValue();
														}
													}
													fieldvalueTextView.setText(valueToSet);
												} else {
													fieldvalueTextView.setText("");
												}
												recValue.setChoiceValues(selectedChoices);
												fragment.checkAndCallOnUserInput(zcField);
											}
										});
										choicePopUpWindow.setOutsideTouchable(true);
										choicePopUpWindow.setFocusable(true);
										choicePopUpWindow.setContentView(contentView);
										choicePopUpWindow.setBackgroundDrawable(getResources().getDrawable(R.drawable.popup_window_shadow_drawable));
										if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {

											choicePopUpWindow.setElevation(2.0f);
										}

										int width = display.getWidth();

										int rightLeftFieldMargin = 36;
										choicePopUpWindow.setWidth((int) (width - (rightLeftFieldMargin * scale + 0.5f)));
										choicePopUpWindow.setHeight(LayoutParams.WRAP_CONTENT);
										choicePopUpWindow.showAsDropDown(containerForTextViewFieldValue);
									}
								}
							}
						}
					};

					fieldvalueTextView.setOnClickListener(listener);
					layoutForExtraIcons2.setOnClickListener(listener);
					if (zcField.isNewEntriesAllowed()) {
						RelativeLayout plusButton = (RelativeLayout) v.findViewById(R.id.plusButton);
						plusButton.setVisibility(View.VISIBLE);

						plusButton.setOnClickListener(new OnClickListener() {

							@Override
							public void onClick(View arg0) {
								fragment.setExitFormWithAlert(true);
								Intent intent = new Intent(getContext(), FormActivity.class);
								intent.putExtra("FORM_ENTRY_TYPE", 5);
								MobileUtil.setUserObject("LOOKUP_FIELD", zcField);
								fragment.startActivityForResult(intent, 8);
							}
						});

					}
					// The picker-row value box gets the rounded background; padding is saved
					// beforehand and restored so the background does not change it.
					fieldvalueTextView.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_single_line_edittext_round_corner));
					fieldvalueTextView.setPadding(pLt, pTp, pRt, pBm);
				} else if (choicesize2 == 0) {
					fieldvalueTextView.setLayoutParams(new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
					fieldvalueTextView.setGravity(Gravity.CENTER);
					fieldvalueTextView.setBackgroundResource(R.drawable.bg_single_line_edittext);
					fieldvalueTextView.setPadding(pLt, pTp, pRt, pBm);
					containerForTextViewAndExtraIcons2.setVisibility(View.VISIBLE);
					choiceListViewContainer2.setVisibility(View.GONE);
					v.findViewById(R.id.layForExtraIcons).setVisibility(View.GONE);
				} else {
					containerForTextViewAndExtraIcons2.setVisibility(View.GONE);
					choiceListViewContainer2.setVisibility(View.VISIBLE);

					ExpandableHeightListViewConditions choicesListView = (ExpandableHeightListViewConditions) v.findViewById(R.id.listFormChoices);
					final AdapterForChoiceField choicesListAdapter = new AdapterForChoiceField(getContext(), zcchoices2, zcField);
					// Inline multi-select: every tap stores all checked items, pushes field
					// values, evaluates rules, rebuilds the UI and runs the user-input hook,
					// without checking the rules-running flag.
					choicesListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

						@Override
						public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
							fragment.setExitFormWithAlert(true);
							fragment.requestFocusToParent();
							choicesListAdapter.toggleChecked(position);
							recValue.setChoiceValues(choicesListAdapter.getCheckedItems());
							fragment.setFieldValues();
							ZOHOCreator.evaluateRuleActions(zcField);
							fragment.reBuildUI();
							fragment.checkAndCallOnUserInput(zcField);

						}
					});

					choicesListView.setAdapter(choicesListAdapter);
					choicesListView.setExpanded(true);
					List<ZCChoice> choiceList = recValue.getChoiceValues();
					// Previously stored choices are checked only when the list exists and is
					// non-empty.
					if (choiceList != null && choiceList.size() != 0) {
						choicesListAdapter.setItemsCheckedMultiSelect(choiceList);
					}
				}
				addView(fieldLinearlayout, idleLinearlayoutParams());
				break;
			}
			// Video row: a thumbnail with a play icon when a file is known locally or after it
			// downloads, and record or pick buttons otherwise.
			case VIDEO: {
				if (formLayout == 2 || formLayout == 3) {
					v = inflater.inflate(R.layout.classic_video_field_right_left, null);
				} else {
					v = inflater.inflate(R.layout.classic_video_field_top_bottom, null);
				}

				fieldLinearlayout = (LinearLayout) v.findViewById(R.id.linearlayoutForVideoField);

				ProximaNovaTextView fieldDisplayName_ = (ProximaNovaTextView) v.findViewById(R.id.textViewFieldDispNameVideoField);
				fieldDisplayName_.setBackgroundDrawable(null);
				fieldDisplayName_.setTextColor(Color.parseColor("#" + ZCTheme.getFieldNameColor()));
				fieldDisplayName_.setTextSize(TypedValue.COMPLEX_UNIT_SP, ZCTheme.getFieldNameSize());
				fieldDisplayName_.setGravity(fieldDisplayNameGravity);
				String dispName = zcField.getDisplayName();
				if (zcField.isRequired()) {
					dispName = dispName + "<font color=#ea3030> *</font>";
				}
				fieldDisplayName_.setText(Html.fromHtml(dispName));

				View viewForExtraSpaceFP = (View) v.findViewById(R.id.viewForExtraSpaceFP);
				viewForExtraSpaceFP.setVisibility(View.GONE);

				final LinearLayout conatinerFieldValuesFormFileUpload = (LinearLayout) v.findViewById(R.id.conatinerFieldValuesForVideoField);
				RelativeLayout layoutForVideoField = (RelativeLayout) v.findViewById(R.id.layoutForVideoField);
				final LinearLayout innerContainerVideoField = (LinearLayout) v.findViewById(R.id.innerContainerVideoField);
				final RelativeLayout galleryLayout = (RelativeLayout) v.findViewById(R.id.relLayoutGallery);
				final RelativeLayout removeImgLayout_ = (RelativeLayout) v.findViewById(R.id.relLayoutRemoveVideo);

				final LinearLayout innerContainerAfterVideoUpload = (LinearLayout) v.findViewById(R.id.innerContainerAfterVideoUpload);
				layoutForVideoField.setBackgroundDrawable(null);
				String recValueString = recValue.getValue();

				String videoFilePath = recValue.getFilePath();
				final String videoString;
				// The video source is the stored value if non-empty, else the file path, else
				// null; with null the pick buttons stay visible.
				if ((recValueString != null) && (recValueString.length() != 0)) {
					videoString = recValueString;
				} else if (videoFilePath != null && videoFilePath.length() != 0) {
					videoString = videoFilePath;
				} else {
					videoString = null;
				}

				if (videoString != null && videoString.length() != 0) {
					ProgressBar progressBarImageViewAfterImageUpload = (ProgressBar) v.findViewById(R.id.loaderForVideoCompression);
					final ImageView imageViewAfterImageUpload = (ImageView) v.findViewById(R.id.previewImageView);
					View disabledViewForImage = v.findViewById(R.id.disabledViewForVideo);
					innerContainerVideoField.setVisibility(View.GONE);
					innerContainerAfterVideoUpload.setVisibility(View.VISIBLE);
					final View parentView = v;
					// A source containing "/storage/" is a local path and its thumbnail is shown
					// only if the file exists. Anything else is a server file name, looked up in
					// the video download folder or downloaded there.
					if (videoString.contains("/storage/")) {
						final File file = new File(videoString);
						if (file.exists()) {
							Bitmap thumbnail = ThumbnailUtils.createVideoThumbnail(file.getPath(), MediaStore.Images.Thumbnails.FULL_SCREEN_KIND);
							if (thumbnail != null) {
								setBitmapVideoField(thumbnail, recValue, layoutForVideoField, innerContainerVideoField, innerContainerAfterVideoUpload, imageViewAfterImageUpload);
							}

							ProximaNovaTextView playIconImageView = (ProximaNovaTextView) parentView.findViewById(R.id.playIconImageView);
							playIconImageView.setVisibility(View.VISIBLE);

							imageViewAfterImageUpload.setOnClickListener(new OnClickListener() {

								@Override
								public void onClick(View v) {
									Intent intent_ = new Intent(android.content.Intent.ACTION_VIEW);
									intent_.setDataAndType(Uri.fromFile(file), "video/*");
									fragment.startActivity(intent_);
								}
							});
						}
					} else {
						final String value = recValue.getDisplayValue();

						// Builds the server URL for the file from the current view's owner, app
						// and component names and the field name.
						String fileUploadUrl = ZOHOCreator.getFileUploadURL(value, ZOHOCreator.getCurrentView().getAppOwner(), ZOHOCreator.getCurrentView().getAppLinkName(), ZOHOCreator.getCurrentView().getComponentLinkName(), true, recValue.getField().getFieldName(), null);
						final String url = fileUploadUrl;
						final File file = new File(Environment.getExternalStorageDirectory(), MobileUtil.getVideoFieldDownloadLocation(fragment.getActivity()) + value);
						isFileExist = file.exists();
						if (isFileExist == true) {
							Bitmap thumbnail = ThumbnailUtils.createVideoThumbnail(file.getPath(), MediaStore.Images.Thumbnails.FULL_SCREEN_KIND);
							if (thumbnail != null) {
								setBitmapVideoField(thumbnail, recValue, layoutForVideoField, innerContainerVideoField, innerContainerAfterVideoUpload, imageViewAfterImageUpload);
							}
							ProximaNovaTextView playIconImageView = (ProximaNovaTextView) parentView.findViewById(R.id.playIconImageView);
							playIconImageView.setVisibility(View.VISIBLE);
							imageViewAfterImageUpload.setOnClickListener(new OnClickListener() {

								@Override
								public void onClick(View v) {
									Intent intent_ = new Intent(android.content.Intent.ACTION_VIEW);
									intent_.setDataAndType(Uri.fromFile(file), "video/*");
									fragment.startActivity(intent_);
								}
							});

						} else {
							disabledViewForImage.setVisibility(View.VISIBLE);
							progressBarImageViewAfterImageUpload.setVisibility(View.VISIBLE);
							DownloadManager downloadManager;
							// The download is queued with the system DownloadManager into the
							// video download folder, and the preview is covered by a disabled view
							// and a spinner until it finishes.
							downloadManager = (DownloadManager) fragment.getActivity().getSystemService(Context.DOWNLOAD_SERVICE);
							Uri uri = Uri.parse(url);
							DownloadManager.Request request = new DownloadManager.Request(uri);
							request.setTitle(value);
							request.setDescription(getResources().getString(R.string.form_videofield_download));
							request.allowScanningByMediaScanner();
							request.setDestinationInExternalPublicDir(MobileUtil.getVideoFieldDownloadLocation(fragment.getActivity()), value);
							final long downloadReferenceId = downloadManager.enqueue(request);
							// A background thread polls the download once per second while the
							// fragment is attached; a missing row counts as failed because
							// dl_progress defaults to STATUS_FAILED. Failure hides the spinner,
							// and success builds the thumbnail and play handler on the UI thread;
							// both then end the loop.
							new Thread(new Runnable() {
								@Override
								public void run() {
									DownloadManager.Query q = new DownloadManager.Query();
									q.setFilterById(downloadReferenceId);
									while (fragment.getActivity() != null) {
										Cursor cursor = downloadManager.query(q);
										int dl_progress = DownloadManager.STATUS_FAILED;
										if (cursor != null && cursor.moveToFirst()) {
											cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_TOTAL_SIZE_BYTES));
											dl_progress = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS));
										}
										if (dl_progress == DownloadManager.STATUS_FAILED) {
											if (cursor != null) {
												cursor.close();
											}
											fragment.getActivity().runOnUiThread(new Runnable() {
												@Override
												public void run() {
													disabledViewForImage.setVisibility(View.GONE);
													progressBarImageViewAfterImageUpload.setVisibility(View.GONE);
												}
											});
											break;
										}
										if (dl_progress == DownloadManager.STATUS_SUCCESSFUL) {
											cursor.close();
											fragment.getActivity().runOnUiThread(new Runnable() {
												@Override
												public void run() {
													isFileExist = true;

													Bitmap thumbnail = ThumbnailUtils.createVideoThumbnail(file.getPath(), MediaStore.Images.Thumbnails.FULL_SCREEN_KIND);
													if (thumbnail != null) {
														setBitmapVideoField(thumbnail, recValue, layoutForVideoField, innerContainerVideoField, innerContainerAfterVideoUpload, imageViewAfterImageUpload);
													}
													disabledViewForImage.setVisibility(View.GONE);
													progressBarImageViewAfterImageUpload.setVisibility(View.GONE);
													ProximaNovaTextView playIconImageView = (ProximaNovaTextView) parentView.findViewById(R.id.playIconImageView);
													playIconImageView.setVisibility(View.VISIBLE);
													imageViewAfterImageUpload.setOnClickListener(new OnClickListener() {

														@Override
														public void onClick(View v) {
															Intent intent_ = new Intent(android.content.Intent.ACTION_VIEW);
															intent_.setDataAndType(Uri.fromFile(file), "video/*");
															fragment.startActivity(intent_);
														}
													});
												}
											});
											break;
										}
										try {
											Thread.sleep(1000L);
										} catch (InterruptedException e) {
											e.printStackTrace();
										}
										if (cursor != null) {
											cursor.close();
										}
									}
								}
							}).start();

						}
					}
				}

				ProximaNovaTextView txtViewGallery_ = (ProximaNovaTextView) v.findViewById(R.id.txtViewGallery);

				// The button label depends on whether the field allows picking from the gallery.
				if (zcField.isAllowFromGallery()) {
					txtViewGallery_.setText(getResources().getString(R.string.form_label_choosephoto));
				} else {
					txtViewGallery_.setText(getResources().getString(R.string.form_videofield_recordvideo));
				}

				// With the gallery allowed, a dialog offers picking a video (code 31 after the
				// permission check) or recording one; without it, recording starts directly.
				// Subform fields register this layout first.
				galleryLayout.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {

						if (zcField.isSubformField()) {
							MobileUtil.setUserObject("VIDEO_FIELD_UI_OBJECT" + zcField.getFieldName(), ZCFieldLayout.this);
						}

						if (zcField.isAllowFromGallery()) {
							AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(mActivity);
							LayoutInflater li = (LayoutInflater) mActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
							View alertDialogView = li.inflate(R.layout.alert_dialog_listview, null);
							alertDialogBuilder.setView(alertDialogView);
							final ListView alertDialogListview = (ListView) alertDialogView.findViewById(R.id.alertDialogListview);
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
									if (position == 0) {
										// Choose From Gallery
										fragment.setExitFormWithAlert(true);
										if (MobileUtil.checkAppPermission(mActivity, fragment, 103, 200, true)) {
											MobileUtil.setUserObject("VIDEO_FIELD_RECORD_VALUE_OBJ", recValue);
											Intent i = new Intent(Intent.ACTION_GET_CONTENT);
											i.setType("video/*");
											fragment.startActivityForResult(i, 31);
										}
									} else {
										// Record Video
										fragment.setExitFormWithAlert(true);
										Intent takeVideoIntent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);

										// The recording is limited to the field's duration and a
										// fixed byte size; if no app can handle the capture
										// intent, nothing is started and the record value is not
										// stored.
										takeVideoIntent.putExtra(MediaStore.EXTRA_DURATION_LIMIT, zcField.getDuration());

										takeVideoIntent.putExtra(MediaStore.EXTRA_SIZE_LIMIT, 1610612736L);
										if (takeVideoIntent.resolveActivity(mActivity.getPackageManager()) != null) {
											MobileUtil.setUserObject("VIDEO_FIELD_RECORD_VALUE_OBJ", recValue);
											fragment.storeCameraDetails(takeVideoIntent, 30);
											if (MobileUtil.checkAppPermission(mActivity, fragment, 100, 44, true)) {
												fragment.startActivityForResult(takeVideoIntent, 30);
											}
										}
									}
									alertDialog.dismiss();
								}
							});
						} else {
							// Record Video
							fragment.setExitFormWithAlert(true);
							Intent takeVideoIntent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
							takeVideoIntent.putExtra(MediaStore.EXTRA_DURATION_LIMIT, zcField.getDuration());
							takeVideoIntent.putExtra(MediaStore.EXTRA_SIZE_LIMIT, 1610612736L);
							if (takeVideoIntent.resolveActivity(mActivity.getPackageManager()) != null) {
								MobileUtil.setUserObject("VIDEO_FIELD_RECORD_VALUE_OBJ", recValue);
								fragment.storeCameraDetails(takeVideoIntent, 30);
								if (MobileUtil.checkAppPermission(mActivity, fragment, 100, 44, true)) {
									fragment.startActivityForResult(takeVideoIntent, 30);
								}
							}
						}
					}
				});

				// Remove deletes the stored file, clears the values, shows the pick buttons again,
				// and stops compression for every queued VideoCompressionManager whose field link
				// name matches this field.
				removeImgLayout_.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						fragment.setExitFormWithAlert(true);
						innerContainerAfterVideoUpload.setVisibility(View.GONE);
						innerContainerVideoField.setVisibility(View.VISIBLE);
						galleryLayout.setVisibility(View.VISIBLE);
						MobileUtil.deleteFileFromPath(recValue.getFilePath());
						recValue.setFileName(null);
						recValue.setFileSelected(true);
						recValue.setFilePath(null);
						recValue.setFileValue(null);
						recValue.setValue(null);
						conatinerFieldValuesFormFileUpload.setMinimumHeight(0);
						innerContainerVideoField.setMinimumHeight(0);
						for (int i = 0; i < FormFragment.getVideoQueue().size(); i++) {
							if (((VideoCompressionManager) FormFragment.getVideoQueue().get(i)).getFieldLinkName().equals(recValue.getField().getFieldName())) {
								((VideoCompressionManager) FormFragment.getVideoQueue().get(i)).stopCompression();
							}
						}
					}
				});
				addView(fieldLinearlayout, idleLinearlayoutParams());
				break;
			}

			// Audio row: a record prompt until a file exists, then a playback bar with play/pause,
			// a seek bar, timers and a remove button.
			case AUDIO: {
				if (formLayout == 2 || formLayout == 3) {
					v = inflater.inflate(R.layout.classic_audio_field_right_left, null);
				} else {
					v = inflater.inflate(R.layout.classic_audio_field_top_bottom, null);
				}

				fieldLinearlayout = (LinearLayout) v.findViewById(R.id.linearlayoutForAudioField);
				ProximaNovaTextView fieldDisplayName3 = (ProximaNovaTextView) v.findViewById(R.id.fieldDispalyName);
				fieldDisplayName3.setTextColor(Color.parseColor("#" + ZCTheme.getFieldNameColor()));
				fieldDisplayName3.setTextSize(TypedValue.COMPLEX_UNIT_SP, ZCTheme.getFieldNameSize());
				String dispName = zcField.getDisplayName();
				if (zcField.isRequired()) {
					dispName = dispName + "<font color=#ea3030> *</font>";
				}
				fieldDisplayName3.setText(Html.fromHtml(dispName));
				fieldDisplayName3.setGravity(fieldDisplayNameGravity);

				// The field duration is in seconds and is converted to milliseconds: 30 becomes
				// 30000 ms, which the initial countdown shows as "0:30".
				final int duration = zcField.getDuration() * 1000;

				final LinearLayout mandatoryAlertView = (LinearLayout) v.findViewById(R.id.mandatoryAlertView);

				final LinearLayout playBackLayout = (LinearLayout) v.findViewById(R.id.playBackLayout);

				final RelativeLayout fieldValueBeforeSelect = (RelativeLayout) v.findViewById(R.id.fieldValueBeforeSelect);

				// Only when no file path is stored yet does a tap hide the mandatory alert and
				// start AudioRecordActivity with a new timestamped .mp4 target path; the field and
				// this layout are stored under keys so the recorder can find them.
				OnClickListener listener = new OnClickListener() {

					@Override
					public void onClick(View v) {
						if (recValue.getFilePath() == null) {
							requestFocus();
							if (mandatoryAlertView.getVisibility() == VISIBLE) {
								mandatoryAlertView.setVisibility(View.GONE);
							}
							Intent intent = new Intent(getContext(), AudioRecordActivity.class);
							intent.putExtra("RECORD_DURATION", duration);
							intent.putExtra("AUDIO_TITLE", zcField.getFieldName());
							intent.putExtra("AUDIO_FIELD_ID", zcField.getFieldName());
							targetfile = Environment.getExternalStorageDirectory() + MobileUtil.getAudioFileDownloadLocation(mActivity) + System.currentTimeMillis() + ".mp4";
							intent.putExtra("AUDIO_TARGET_FILE", targetfile);
							MobileUtil.setUserObject("AUDIO_FIELD_OBJECT" + zcField.getFieldName(), zcField);
							MobileUtil.setUserObject("AUDIO_FIELD_LAYOUT" + zcField.getFieldName(), ZCFieldLayout.this);
							mActivity.startActivity(intent);
						}
					}
				};
				// Layouts 2 and 3 take the tap on the whole field row; others take it on the
				// before-select box.
				if (formLayout == 2 || formLayout == 3) {
					LinearLayout fieldLayout = (LinearLayout) v.findViewById(R.id.fieldLayout);
					fieldLayout.setOnClickListener(listener);
				} else {
					fieldValueBeforeSelect.setOnClickListener(listener);
				}

				SeekBar playBackSeekBar = (SeekBar) v.findViewById(R.id.playBackSeekBar);

				playBackSeekBar.setThumb(new FontIconDrawable(mActivity, mActivity.getString(R.string.icon_seekbar_thumb), 10, Color.BLACK));

				final ProximaNovaTextView increasingTimer = (ProximaNovaTextView) v.findViewById(R.id.increasingTimer);

				final ProximaNovaTextView decreasingTimer = (ProximaNovaTextView) v.findViewById(R.id.decreasingTimer);
				final ProximaNovaTextView playOrPauseImageView = (ProximaNovaTextView) v.findViewById(R.id.playOrPauseImageView);

				seekBarForPlaying = new SeekBarForPlaying(increasingTimer, decreasingTimer, playBackSeekBar, playOrPauseImageView);

				seekBarOnSeekChangeListener = new SeekBar.OnSeekBarChangeListener() {

					@Override
					public void onStopTrackingTouch(SeekBar seekBar) {

					}

					@Override
					public void onStartTrackingTouch(SeekBar seekBar) {

					}

					// Creates the player lazily from targetfile and keeps the seek bar's max equal
					// to the player's duration. Progress is truncated to whole seconds: at 75500
					// ms of a 120000 ms clip the timers read "1:15" and "0:45".
					@Override
					public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
						if (mPlayer == null) {
							mPlayer = MediaPlayer.create(fragment.getContext(), Uri.fromFile(new File(targetfile)));
						}
						if (mPlayer != null) {
							if (seekBar.getMax() != mPlayer.getDuration()) {
								playBackSeekBar.setMax(mPlayer.getDuration());
							}
							int sss = progress;
							if (progress != 0) {
								sss = progress / 1000;
							}
							increasingTimer.setText(String.format("%01d:%02d", TimeUnit.MILLISECONDS.toMinutes(sss * 1000), TimeUnit.MILLISECONDS.toSeconds(sss * 1000) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(sss * 1000))));

							decreasingTimer.setText(String.format("%01d:%02d", TimeUnit.MILLISECONDS.toMinutes(mPlayer.getDuration() - (sss * 1000)), TimeUnit.MILLISECONDS.toSeconds(mPlayer.getDuration() - (sss * 1000)) - (TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(mPlayer.getDuration() - (sss * 1000))))));

						}
					}
				};
				playBackSeekBar.setOnSeekBarChangeListener(seekBarOnSeekChangeListener);

				decreasingTimer.setText(String.format("%01d:%02d", TimeUnit.MILLISECONDS.toMinutes(duration), TimeUnit.MILLISECONDS.toSeconds(duration) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(duration))));

				LinearLayout playOrPauseButtonLayout = (LinearLayout) v.findViewById(R.id.playOrPauseButtonLayout);

				// Works only when the target file exists. The first play resets the counters,
				// creates the player and sets the seek bar's max; each play then uses a new
				// handler and restarts the seek bar updates, and a second tap pauses.
				playOrPauseButtonLayout.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						File file = new File(targetfile);
						if (file.exists()) {
							istouchedSeekbar = false;
							if (!play) {
								play = true;
								if (mPlayer == null) {
									increasecount = 0;
									decreasecount = 0;
									pro = 0;
									mPlayer = MediaPlayer.create(fragment.getContext(), Uri.fromFile(new File(targetfile)));
									playBackSeekBar.setMax(mPlayer.getDuration());
								}
								handler = new Handler();
								pausePlaying = false;
								mPlayer.start();
								if (seekBarForPlaying != null) {
									seekBarForPlaying.removeCallBacksAndStart();
								}
								playOrPauseImageView.setText(mActivity.getString(R.string.icon_pause));
							} else {
								if (mPlayer != null) {
									play = false;
									pausePlaying = true;
									mPlayer.pause();
									playOrPauseImageView.setText(mActivity.getString(R.string.icon_play));
								}
							}
						}
					}
				});

				LinearLayout removeButtonLayout = (LinearLayout) v.findViewById(R.id.removeButtonLayout);
				// Remove deletes the file, clears the path and value, resets the flags and the
				// seek bar, stops and releases the player, and shows the record prompt again.
				removeButtonLayout.setOnClickListener(new OnClickListener() {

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
						fieldValueBeforeSelect.setVisibility(View.VISIBLE);
						playBackLayout.setVisibility(View.GONE);
						playOrPauseImageView.setText(mActivity.getString(R.string.icon_play));
					}
				});

				// A stored value is a file name in the audio download folder, or an absolute path
				// when it contains "/storage/".
				if (recValue.getValue() != null && recValue.getValue().length() > 0) {
					File audioFile = new File(Environment.getExternalStorageDirectory(), MobileUtil.getAudioFileDownloadLocation(fragment.getActivity()) + recValue.getValue());

					String fileName = Environment.getExternalStorageDirectory() + MobileUtil.getAudioFileDownloadLocation(fragment.getActivity()) + recValue.getValue();
					if (recValue.getValue().contains("/storage/")) {
						fileName = recValue.getValue();
						audioFile = new File(recValue.getValue());
					}

					// An existing file shows the playback bar; a temporary player is created only
					// to read the duration for the countdown and is released right away, and
					// mPlayer stays null until play is tapped.
					if (audioFile.exists()) {
						targetfile = fileName;
						MediaPlayer mp = MediaPlayer.create(fragment.getActivity(), Uri.parse(fileName));

						recordcompleted = true;
						fieldValueBeforeSelect.setVisibility(View.GONE);
						playBackLayout.setVisibility(View.VISIBLE);
						stop = true;
						mPlayer = null;
						playBackSeekBar.setProgress(0);
						pro = 0;
						tmp = 0;
						if (mp != null) {
							decreasingTimer.setText(String.format("%01d:%02d", TimeUnit.MILLISECONDS.toMinutes(mp.getDuration()), TimeUnit.MILLISECONDS.toSeconds(mp.getDuration()) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(mp.getDuration()))));
							mp.release();
						}
					} else {

						// Missing file: the playback bar is shown dimmed with "0:00", its controls
						// are made unclickable, and the file is downloaded with a spinner.
						String fileUploadUrl = ZOHOCreator.getFileUploadURL(recValue.getValue(), ZOHOCreator.getCurrentView().getAppOwner(), ZOHOCreator.getCurrentView().getAppLinkName(), ZOHOCreator.getCurrentView().getComponentLinkName(), true, recValue.getField().getFieldName(), null);

						decreasingTimer.setText(String.format("%01d:%02d", TimeUnit.MILLISECONDS.toMinutes(0), 0));
						fieldValueBeforeSelect.setVisibility(View.GONE);
						playBackLayout.setVisibility(View.VISIBLE);

						final LinearLayout plabackLayoutContainer = (LinearLayout) v.findViewById(R.id.plabackLayoutContainer);

						// This local animation shadows the field of the same name; it dims only
						// the playback container.
						AlphaAnimation alpha = new AlphaAnimation(1.0f, alphaDisable);
						alpha.setDuration(0); // Make animation instant
						alpha.setFillAfter(true);
						plabackLayoutContainer.setAnimation(alpha);
						playOrPauseButtonLayout.setClickable(false);
						playBackSeekBar.setClickable(false);
						plabackLayoutContainer.setClickable(false);
						final ProgressBar loaderforAudio = (ProgressBar) v.findViewById(R.id.loaderForAudio);
						loaderforAudio.setVisibility(View.VISIBLE);
						// An empty click listener on the container makes it consume taps while the
						// download runs.
						plabackLayoutContainer.setOnClickListener(new OnClickListener() {

							@Override
							public void onClick(View v) {

							}
						});

						DownloadManager downloadManager;
						downloadManager = (DownloadManager) fragment.getActivity().getSystemService(Context.DOWNLOAD_SERVICE);
						Uri uri = Uri.parse(fileUploadUrl);
						DownloadManager.Request request = new DownloadManager.Request(uri);
						request.setTitle(recValue.getDisplayValue());
						request.setDescription("Audio file download");
						// Unlike the video download, this one shows no system notification.
						request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_HIDDEN);
						request.allowScanningByMediaScanner();

						request.setDestinationInExternalPublicDir(MobileUtil.getAudioFileDownloadLocation(fragment.getActivity()), recValue.getValue());
						long downloadReferenceId = downloadManager.enqueue(request);
						// Polls the download like the video branch; on success the controls are
						// re-enabled, targetfile points at the downloaded file, and the countdown
						// shows its real duration.
						new Thread(new Runnable() {
							public void run() {
								DownloadManager.Query q = new DownloadManager.Query();
								q.setFilterById(downloadReferenceId);
								while (fragment.getActivity() != null) {
									Cursor cursor = downloadManager.query(q);
									int dl_progress = DownloadManager.STATUS_FAILED;
									if (cursor != null && cursor.moveToFirst()) {
										cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_TOTAL_SIZE_BYTES));
										dl_progress = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS));
									}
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
												targetfile = Environment.getExternalStorageDirectory() + MobileUtil.getAudioFileDownloadLocation(fragment.getActivity()) + recValue.getValue();
												MediaPlayer mp = MediaPlayer.create(fragment.getContext(), Uri.fromFile(new File(targetfile)));

												recordcompleted = true;
												stop = true;
												mPlayer = null;
												playBackSeekBar.setProgress(0);
												pro = 0;
												tmp = 0;
												if (mp != null) {
													decreasingTimer.setText(String.format("%01d:%02d", TimeUnit.MILLISECONDS.toMinutes(mp.getDuration()), TimeUnit.MILLISECONDS.toSeconds(mp.getDuration()) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(mp.getDuration()))));
													mp.release();
												}
											}
										});
										break;
									}
									try {
										Thread.sleep(1000L);
									} catch (InterruptedException e) {
										e.printStackTrace();
									}
									if (cursor != null) {
										cursor.close();
									}
								}
							}
						}).start();
					}
				}
				addView(fieldLinearlayout, idleLinearlayoutParams());
				break;
			}

			// Subform row: a summary of existing entries and a tap target that opens either a new
			// entry form or the entry listing.
			case SUB_FORM: {
				if (formLayout == 2 || formLayout == 3) {
					v = inflater.inflate(R.layout.classic_subform_right_left, null);
				} else {
					v = inflater.inflate(R.layout.classic_subform_top_bottom, null);
				}

				fieldLinearlayout = (LinearLayout) v.findViewById(R.id.linearlayoutForSubForm);

				final ProximaNovaTextView fieldDisplayName_subform = (ProximaNovaTextView) v.findViewById(R.id.editTextFieldDispName);
				String dispName = zcField.getDisplayName();
				if (zcField.isRequired()) {
					dispName = dispName + "<font color=#ea3030> *</font>";
				}
				fieldDisplayName_subform.setTextColor(Color.parseColor("#" + ZCTheme.getFieldNameColor()));
				fieldDisplayName_subform.setTextSize(TypedValue.COMPLEX_UNIT_SP, ZCTheme.getFieldNameSize());
				fieldDisplayName_subform.setGravity(fieldDisplayNameGravity);
				fieldDisplayName_subform.setText(Html.fromHtml(dispName));

				ProximaNovaTextView fieldValue = (ProximaNovaTextView) v.findViewById(R.id.subformEntries);
				List<ZCRecord> subFormEntries = zcField.getSubFormEntries();
				String displayValue = "";

				// No entries shows a centred "tap to add" hint; otherwise the primary displays are
				// joined with ", ", so two entries A and B read "A, B".
				if (subFormEntries.size() == 0) {
					displayValue = getResources().getString(R.string.form_subform_label_taptoaddrecords);
					fieldValue.setGravity(Gravity.CENTER_HORIZONTAL);
					fieldValue.setTextColor(getResources().getColor(R.color.classic_media_field_field_value_color));
				} else if (subFormEntries.size() == 1) {
					displayValue = subFormEntries.get(0).getPrimaryDisplay(null);
					fieldValue.setGravity(Gravity.LEFT);
					fieldValue.setTextColor(Color.parseColor("#" + ZCTheme.getFieldValueColor()));
				} else {
					for (int i = 0; i < subFormEntries.size(); i++) {
						if (i == 0) {
							displayValue = subFormEntries.get(i).getPrimaryDisplay(null);
						} else {
							displayValue = displayValue + ", " + subFormEntries.get(i).getPrimaryDisplay(null);
						}
					}
					fieldValue.setGravity(Gravity.LEFT);
					fieldValue.setTextColor(Color.parseColor("#" + ZCTheme.getFieldValueColor()));
				}
				fieldValue.setText(displayValue);

				int recordEntrySize = zcField.getSubFormEntriesSize();
				final RelativeLayout containerForSubFormField = (RelativeLayout) v.findViewById(R.id.containerForsubFormField);

				// Field values are pushed first and the field is stored under BASESUBFORMFIELD. A
				// maximum of 0 rows shows an alert; with no entries a new one is added at position
				// size - 1 and opened in FormActivity with RECORDLINKID -1, otherwise the listing
				// opens, both with request code 3.
				containerForSubFormField.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View arg0) {
						fragment.setExitFormWithAlert(true);
						int size = zcField.getSubFormEntriesSize();
						fragment.setFieldValues();
						MobileUtil.setUserObject("BASESUBFORMFIELD", zcField);

						if (zcField.getMaximumRows() == 0) {
							MobileUtil.showAlertDialog(context, getResources().getString(R.string.form_subform_maximumentries), "");
						} else {
							if (size == 0) {
								ZCRecord newSubFormEntry = zcField.addAndGetNewSubFormEntry();
								int subFormEntryPosition = zcField.getSubFormEntriesSize() - 1;
								zcField.setSubFormEntryPosition(subFormEntryPosition);
								ZOHOCreator.setCurrentSubForm(zcField.getSubForm(newSubFormEntry));

								Intent intent = new Intent(getContext(), FormActivity.class);
								intent.putExtra("recordposition", subFormEntryPosition);
								intent.putExtra("RECORDLINKID", -1L);
								fragment.startActivityForResult(intent, 3);
							} else {
								Intent intent = new Intent(getContext(), SUBFormRecordListingActivity.class);
								fragment.startActivityForResult(intent, 3);
							}
						}
					}
				});
				addView(fieldLinearlayout, idleLinearlayoutParams());
				// The row is disabled when the field is disabled, or when adding entries is hidden
				// and there are no entries yet; hidden add with two entries on an enabled field
				// stays enabled. The final enable pass skips SUB_FORM, so this result stands.
				if (zcField.isSubformAddEntryHidden() || zcField.isDisabled()) {
					if ((recordEntrySize == 0 && zcField.isSubformAddEntryHidden())) {
						setFieldEnabled(false);
					} else if (zcField.isDisabled()) {
						setFieldEnabled(false);
					} else {
						setFieldEnabled(true);
					}
				} else {
					setFieldEnabled(true);
				}
				break;
			}

			// Notes render their value as HTML in a WebView with JavaScript enabled and the
			// Component bridge attached.
			case NOTES: {
				v = inflater.inflate(R.layout.notes_field_layout, null);
				fieldLinearlayout = (LinearLayout) v.findViewById(R.id.linearlayoutForNotes);

				 WebView webview =(WebView)v.findViewById(R.id.webViewForNoteField);
				 webview.getSettings().setJavaScriptEnabled(true);
				 JavaScriptInterface javaScriptInterface = new JavaScriptInterface(fragment.getActivity());
				 webview.addJavascriptInterface(javaScriptInterface, "Component"); 
				 webview.setWebViewClient(new WebViewClient());
				 final WebSettings webSettings = webview.getSettings();
				 webSettings.setLoadsImagesAutomatically(true);
			     webSettings.setSupportZoom(true);
				 String html = "<html><body style=\"font-family: normal; margin : 0; padding : 0\">" + recValue.getValue() + "</body></html>";
				 // Route every link through Component.loadUrl so it opens inside the app
				 final String startTag = "<a href=";
				 // Rewrites each anchor not yet pointing at Component.loadUrl: for
				 // href='page'>text, indexOf("'", 1) finds the closing quote, so url is 'page'
				 // with its quotes and is replaced by "#" onclick="Component.loadUrl('page')".
				 // Double-quoted hrefs take the other branch, and incrementing startInd moves the
				 // search past the current anchor.
				 int startInd = 0, endInd = 0;
				 while (true) {
				     startInd = html.indexOf(startTag, startInd);
				     endInd = html.indexOf("</a>", startInd);
				     if (startInd != -1 && endInd != -1) {
				         final String href = html.substring(startInd + 8, endInd);
				         if (!href.contains("onclick=\"Component.loadUrl")) {
				             int endIndForUrl = href.indexOf("'", 1);
				             final String url;
				             final String newHref;
				             if (endIndForUrl == -1) {
				             	endIndForUrl = href.indexOf("\"", 1);
				             	url = href.substring(1, endIndForUrl);
				             	newHref = href.replace(url, "\"#\" onclick=\"Component.loadUrl('" + url + "')\"");
				             }
				             else {
				             	url = href.substring(0, endIndForUrl + 1);
				             	newHref = href.replace(url, "\"#\" onclick=\"Component.loadUrl(" + url + ")\"");
				             }
				             // String.replace substitutes every occurrence of this href text, so
				             // identical anchors are rewritten in one step and later skipped by
				             // the contains check.
				             html = html.replace(href, newHref);
				         }
				         
				         ++startInd;
				     } else {
				         break;
				     }
				 }
				 // A null base URL loads the markup as UTF-8 HTML; the background is made
				 // transparent so the form shows through.
				 webview.loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
				 webview.setBackgroundColor(Color.TRANSPARENT);
				 webview.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
				 addView(fieldLinearlayout, idleLinearlayoutParams());

				break;
			}
			// Decision box: the tick view shows when the stored value is exactly "true", and a tap
			// flips its visibility.
			case DECISION_CHECK_BOX: {
				v = inflater.inflate(R.layout.layout_for_decisionbox, null);
				fieldLinearlayout = (LinearLayout) v.findViewById(R.id.linearlayoutForDecBox);

				RelativeLayout decLayout = (RelativeLayout) v.findViewById(R.id.layoutForDecBox);
				final ProximaNovaTextView fieldDisplayName_ = (ProximaNovaTextView) v.findViewById(R.id.editTextFieldDispNameFormBuildDecBox);
				final View chkBoxFilled = v.findViewById(R.id.chkbox_filled);

				fieldDisplayName_.setBackgroundDrawable(null);
				fieldDisplayName_.setTextColor(Color.parseColor("#" + ZCTheme.getFieldNameColor()));
				fieldDisplayName_.setTextSize(TypedValue.COMPLEX_UNIT_SP, ZCTheme.getFieldNameSize());
				String dispName = zcField.getDisplayName();
				if (zcField.isRequired()) {
					dispName = dispName + "<font color=#ea3030> *</font>";
				}
				fieldDisplayName_.setText(Html.fromHtml(dispName));

				decLayout.setBackgroundDrawable(null);

				if (recValue.getValue().equals("true")) {
					chkBoxFilled.setVisibility(View.VISIBLE);
				} else {
					chkBoxFilled.setVisibility(View.GONE);
				}
				OnClickListener listener1 = new OnClickListener() {

					@Override
					public void onClick(View arg0) {
						fragment.setExitFormWithAlert(true);
						if (chkBoxFilled.getVisibility() == View.VISIBLE) {
							chkBoxFilled.setVisibility(View.GONE);
						} else {
							chkBoxFilled.setVisibility(View.VISIBLE);
						}
						if (chkBoxFilled.getVisibility() == View.VISIBLE) {
						}

						// After a toggle, field values are pushed and rules are evaluated only
						// when no rule run is already in progress; subform fields then save and
						// the user-input hook runs.
						if (!fragment.isRulesRunning()) {
							fragment.setRulesRunning(true);
							fragment.setFieldValues();
							ZOHOCreator.evaluateRuleActions(zcField);
							fragment.reBuildUI();
							fragment.setRulesRunning(false);
						}
						if (zcField.isSubformField()) {
							fragment.saveRecordValueClassicLayout(ZCFieldLayout.this, zcField);
						}
						fragment.checkAndCallOnUserInput(zcField);
					}
				};
				decLayout.setOnClickListener(listener1);
				fieldDisplayName_.setOnClickListener(listener1);
				addView(fieldLinearlayout, idleLinearlayoutParams());
				break;
			}

			default:

		}

		// Visibility follows the field's hidden flag, which includes the flag set for external
		// link rows above.
		if (zcField.isHidden()) {
			this.setVisibility(GONE);
		} else {
			this.setVisibility(VISIBLE);
		}

		// Final enable pass: subform rows and scanner rows with manual entry disabled are left as
		// already set, formula rows are always disabled, and any other row follows the field's
		// disabled flag.
		if (zcField.getType() != FieldType.SUB_FORM && !isManualEntryEnabled) {
			if (zcField.getType() != FieldType.FORMULA) {
				if (zcField.isDisabled()) {
					setFieldEnabled(false);
				} else {
					setFieldEnabled(true);
				}
			} else {
				setFieldEnabled(false);
			}
		}
		// Clears the rebuild flag once the row is fully built; opening a notes link sets it again.
		zcField.setRebuildRequired(false);

	}

}
