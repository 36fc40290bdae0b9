/*
 * Switches a form field widget between editable and read-only states by enabling or disabling the
 * child views that make up the field and giving them a matching look. The single method reads the
 * field type from zcField, picks the branch for that type, and finds that type's views either
 * under this layout or under the view held in v. Within each branch the look depends on
 * formLayoutType and isJetAirWaysApp(): layouts 2 and 3 fade individual inner views, while other
 * layouts either pass views to the background helpers or fade the whole fieldLayout. zcField and v
 * must be assigned before the method runs, since both are dereferenced without null checks.
 */
package com.zoho.creator.a;
import android.annotation.SuppressLint;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import com.zoho.creator.jframework.ExternalField;
import com.zoho.creator.jframework.FieldType;
import com.zoho.creator.jframework.ZCChoice;
import com.zoho.creator.jframework.ZCField;
import com.zoho.creator.jframework.ZCRecordValue;
import com.zoho.creator.jframework.ZCUserInput;
import java.util.List;

/**
 * A LinearLayout that hosts one form field; the enable logic casts its first child to LinearLayout
 * and expects the field's views to carry the resource ids looked up below, so a layout missing any
 * of them fails at the cast or at the later setEnabled call.
 */
public class ZCFieldlLayoutAndroid extends LinearLayout {
	/**
	 * Field definition whose type selects the branch in setFieldEnabled and whose record value,
	 * user-input settings, external type and lookup flags decide which extra buttons, icons and
	 * texts are changed.
	 */
	private ZCField zcField = null;
    /**
     * Read here only to fetch the localized select label from the activity's resources.
     */
    private AppCompatActivity mActivity = null;
    /**
     * Root of the field's inflated content; most per-type views are found through it rather than
     * through this layout, so it must be set before the field is enabled or disabled.
     */
    View v = null;
    /**
     * Chooses the styling path in setFieldEnabled: 2 and 3 fade individual inner views, and any
     * other value goes on to the isJetAirWaysApp() check.
     */
    int formLayoutType;

	/**
	 * Applies the editable (true) or read-only (false) state to the field. The type is matched
	 * against a chain of groups, and a type that matches none is left untouched. Each branch first
	 * sets the look, then calls setEnabled on each view the user can interact with, one at a time,
	 * because disabling a ViewGroup in Android does not disable its children.
	 */
	@SuppressLint("NewApi")
	public void setFieldEnabled(boolean setFieldEnable) {

		// zcField must be non-null here; its type is compared with equals against each group in
		// turn, so the first matching group wins.
		FieldType fieldType = zcField.getType();

		// Goes from full opacity to 20%; starting it on a view makes the view look faded, and
		// clearAnimation() on that view brings it back to full opacity. One instance is shared by
		// every view faded in a call.
		AlphaAnimation alpha = new AlphaAnimation(1F, 0.2F);
		alpha.setDuration(0); // Make animation instant

		alpha.setFillAfter(true); // Tell it to persist after the animation
									// ends

		ZCRecordValue recValue = zcField.getRecordValue();

		// Text-like types share one view set: fieldValueEditText, plus extraInfoLayout in layouts
		// 2 and 3. DATE and DATE_TIME also swap a left icon, and the others may show or hide a
		// scan button.
		if (fieldType.equals(FieldType.SINGLE_LINE)
				|| fieldType.equals(FieldType.DECIMAL)
				|| fieldType.equals(FieldType.NUMBER)
				|| fieldType.equals(FieldType.EMAIL)
				|| fieldType.equals(FieldType.FORMULA)
				|| fieldType.equals(FieldType.CURRENCY)
				|| fieldType.equals(FieldType.PERCENTAGE)
				|| fieldType.equals(FieldType.MULTI_LINE)
				|| fieldType.equals(FieldType.RICH_TEXT)
				|| fieldType.equals(FieldType.EXTERNAL_LINK)
				|| fieldType.equals(FieldType.DATE)
				|| fieldType.equals(FieldType.DATE_TIME)
				|| fieldType.equals(FieldType.SUB_FORM)) {
			// First child of this layout, enabled together with the edit text at the end of the
			// branch for every layout type.
			LinearLayout fieldsLinearlayout = (LinearLayout) getChildAt(0);
			ProximaNovaEditText fieldValueEditText = (ProximaNovaEditText) v
					.findViewById(R.id.fieldValueEditText);
			// In layouts 2 and 3 only the value box and the extra info row fade; the outer layout
			// keeps full opacity.
			if (formLayoutType == 3 || formLayoutType == 2) {
				LinearLayout extraInfoLayout = (LinearLayout) findViewById(R.id.extraInfoLayout);
				if (!setFieldEnable) {
					fieldValueEditText.startAnimation(alpha);
					extraInfoLayout.startAnimation(alpha);
				} else {
					fieldValueEditText.clearAnimation();
					extraInfoLayout.clearAnimation();
				}
			} else {
				LinearLayout fieldLayout = (LinearLayout) findViewById(R.id.fieldLayout);
				// In this path the edit text and container are passed to the background helpers
				// with the flag instead of being faded, and icons and buttons are shown or removed
				// rather than dimmed.
				if (isJetAirWaysApp()) {

					setDisabledBackgroundEditText(fieldValueEditText,
							setFieldEnable);
					TouchInterceptLinearLayout fieldLayoutContainer = (TouchInterceptLinearLayout) findViewById(R.id.fieldLayoutContainer);
					setRippleBackgroundTouchInterceptLinearLayout(
							fieldLayoutContainer, setFieldEnable);
					if (setFieldEnable) {
						// On enable the icon from getDateTimeFieldLeftDrawable() goes in the left
						// compound drawable slot; disabling clears all four slots, so the icon is
						// fetched again every time the field is re-enabled.
						if (fieldType.equals(FieldType.DATE)) {
							FontIconDrawable dateTimeFieldDrawable = getDateTimeFieldLeftDrawable();
							fieldValueEditText
									.setCompoundDrawablesWithIntrinsicBounds(
											dateTimeFieldDrawable, null, null,
											null);
							dateTimeFieldDrawable = null;
						} else if (fieldType.equals(FieldType.DATE_TIME)) {
							FontIconDrawable dateTimeFieldDrawable = getDateTimeFieldLeftDrawable();
							fieldValueEditText
									.setCompoundDrawablesWithIntrinsicBounds(
											dateTimeFieldDrawable, null, null,
											null);
							dateTimeFieldDrawable = null;
						} else {
							// The scan button is shown only when the input settings ask for bar
							// code or QR code capture; with no user input settings its visibility
							// is left as it was.
							ZCUserInput zcUserInput = zcField.getZCUserInput();
							if (zcUserInput != null && (zcUserInput.isBarCode() || zcUserInput.isQRCode())) {
								LinearLayout scanInputBtn = (LinearLayout) v.findViewById(R.id.scanInputButton);
								scanInputBtn.setVisibility(View.VISIBLE);
							}
						}
					} else {
						// Mirror of the enabling branch: the date icon is removed and the scan
						// button is set to GONE, which also frees its space in the layout.
						if (fieldType.equals(FieldType.DATE)) {
							fieldValueEditText
									.setCompoundDrawablesWithIntrinsicBounds(
											null, null, null, null);
						} else if (fieldType.equals(FieldType.DATE_TIME)) {
							fieldValueEditText
									.setCompoundDrawablesWithIntrinsicBounds(
											null, null, null, null);
						} else {
							ZCUserInput zcUserInput = zcField.getZCUserInput();
							if (zcUserInput != null && (zcUserInput.isBarCode() || zcUserInput.isQRCode())) {
								LinearLayout scanInputBtn = (LinearLayout) v.findViewById(R.id.scanInputButton);
								scanInputBtn.setVisibility(View.GONE);
							}
						}
					}
				} else {
					// Outside the isJetAirWaysApp() path the whole fieldLayout fades, covering
					// label and value together.
					if (!setFieldEnable) {
						fieldLayout.startAnimation(alpha);
					} else {
						fieldLayout.clearAnimation();
					}
				}
			}
			// These setEnabled calls run for every layout type, after the look has been set above.
			fieldsLinearlayout.setEnabled(setFieldEnable);
			fieldValueEditText.setEnabled(setFieldEnable);
			// SUB_FORM skips the scan button; every other type in this group looks it up in v and
			// enables it, so that view must exist in their layouts.
			if (!fieldType.equals(FieldType.SUB_FORM)) {
				LinearLayout scanInputBtn = (LinearLayout) v
						.findViewById(R.id.scanInputButton);
				scanInputBtn.setEnabled(setFieldEnable);
			}
		} else if (fieldType.equals(FieldType.URL)) {
			LinearLayout fieldsLinearlayout = (LinearLayout) getChildAt(0);
			LinearLayout layout = (LinearLayout) v.findViewById(R.id.linlayouturl);
			ProximaNovaEditText fieldValueEditText = (ProximaNovaEditText) v.findViewById(R.id.fieldValueEditText);
			ProximaNovaEditText linkNameEdittext = (ProximaNovaEditText) v.findViewById(R.id.linkNameEdittext);
			ProximaNovaEditText titleEditText = (ProximaNovaEditText) v.findViewById(R.id.titleEditText);
			LinearLayout extraInfoLayout = (LinearLayout) findViewById(R.id.extraInfoLayout);
			// Layouts 2 and 3 fade all three boxes and the extra info row, leaving the surrounding
			// layout at full opacity.
			if(formLayoutType == 2 || formLayoutType == 3) {
				if (!setFieldEnable) {
					fieldValueEditText.startAnimation(alpha);
					linkNameEdittext.startAnimation(alpha);
					titleEditText.startAnimation(alpha);
					extraInfoLayout.startAnimation(alpha);
				} else {
					fieldValueEditText.clearAnimation();
					linkNameEdittext.clearAnimation();
					titleEditText.clearAnimation();
					extraInfoLayout.clearAnimation();
				}
			} else {
				LinearLayout fieldLayout = (LinearLayout) findViewById(R.id.fieldLayout);
				// Each of the three boxes gets its own background call; the scan button is toggled
				// only when bar code or QR code input is configured.
				if (isJetAirWaysApp()) {
					setDisabledBackgroundEditText(fieldValueEditText, setFieldEnable);
					setDisabledBackgroundEditText(linkNameEdittext, setFieldEnable);
					setDisabledBackgroundEditText(titleEditText, setFieldEnable);
					TouchInterceptLinearLayout fieldLayoutContainer = (TouchInterceptLinearLayout) findViewById(R.id.fieldLayoutContainer);
					setRippleBackgroundTouchInterceptLinearLayout(fieldLayoutContainer, setFieldEnable);
					if (setFieldEnable) {
						ZCUserInput zcUserInput = zcField.getZCUserInput();
						if (zcUserInput != null && (zcUserInput.isBarCode() || zcUserInput.isQRCode())) {
							LinearLayout scanInputBtn = (LinearLayout) v.findViewById(R.id.scanInputButton);
							scanInputBtn.setVisibility(View.VISIBLE);
						}
					} else {
						ZCUserInput zcUserInput = zcField.getZCUserInput();
						if (zcUserInput != null && (zcUserInput.isBarCode() || zcUserInput.isQRCode())) {
							LinearLayout scanInputBtn = (LinearLayout) v.findViewById(R.id.scanInputButton);
							scanInputBtn.setVisibility(View.GONE);
						}
					}
				} else {
					if (!setFieldEnable) {
						fieldLayout.startAnimation(alpha);
					} else {
						fieldLayout.clearAnimation();
					}
				}
			}
			// Unlike the text group, the scan button and extraInfoLayout are enabled here for
			// every layout type, so both must exist in a URL field's layout.
			LinearLayout scanInputBtn = (LinearLayout) v.findViewById(R.id.scanInputButton);
			scanInputBtn.setEnabled(setFieldEnable);
			fieldsLinearlayout.setEnabled(setFieldEnable);
			fieldValueEditText.setEnabled(setFieldEnable);
			linkNameEdittext.setEnabled(setFieldEnable);
			titleEditText.setEnabled(setFieldEnable);
			extraInfoLayout.setEnabled(setFieldEnable);

		} else if (FieldType.isChoiceField(fieldType)) {
			
			// Choice fields toggle the value box, an allow-other text box, the lookup add-entry
			// button and the value container; the drop-down icon and the emptying of the text are
			// handled only in the isJetAirWaysApp() path.
			LinearLayout fieldsLinearlayout = (LinearLayout) getChildAt(0);
			
			ProximaNovaEditText fieldValueEditText = (ProximaNovaEditText) v
					.findViewById(R.id.fieldValueEditText);
			
			
			if(formLayoutType == 2 || formLayoutType == 3) {
				// In layouts 2 and 3 the whole container of the allow-other box fades along with
				// the value box, not just the box itself.
				LinearLayout allowOtherChoiceEdittextContainer = (LinearLayout) v.findViewById(R.id.allowOtherChoiceEdittextContainer);
				if (!setFieldEnable) {
					fieldValueEditText.startAnimation(alpha);
	                allowOtherChoiceEdittextContainer.startAnimation(alpha);
			    } else {
			    
			    	fieldValueEditText.clearAnimation();
			    	allowOtherChoiceEdittextContainer.clearAnimation();
			    }
			} else {
				LinearLayout fieldLayout = (LinearLayout) findViewById(R.id.fieldLayout);
				ProximaNovaEditText allowOtherChoiceEdittext = (ProximaNovaEditText) v.findViewById(R.id.allowOtherChoiceEdittext);
				if (isJetAirWaysApp()) {
					setDisabledBackgroundEditText(fieldValueEditText, setFieldEnable);
					setDisabledBackgroundEditText(allowOtherChoiceEdittext, setFieldEnable);
					TouchInterceptLinearLayout fieldLayoutContainer = (TouchInterceptLinearLayout) v.findViewById(R.id.fieldLayoutContainer);
					setRippleBackgroundTouchInterceptLinearLayout(fieldLayoutContainer, setFieldEnable);
					if (setFieldEnable) {
						// When getExternalFieldType() matches the constant checked here,
						// scanInputButton is shown while editable and hidden while read-only.
						if(zcField.getExternalFieldType() == ExternalField.ZOHO_CRM){
							LinearLayout scanInputButton = (LinearLayout)v.findViewById(R.id.scanInputButton);
							scanInputButton.setVisibility(View.VISIBLE);
						}
						// Fetched before the choice check, but placed in the right-hand drawable
						// slot only when the record value holds at least one choice.
						FontIconDrawable drawable = getDropDownDrawable();
						// The add-new-entry button appears only for lookups that allow new
						// entries; other fields leave its visibility unchanged.
						if(zcField.isLookup() && zcField.isNewEntriesAllowed()){
							LinearLayout lookUpAddNewEntryButton = (LinearLayout)v.findViewById(R.id.lookUpAddNewEntryButton);
							lookUpAddNewEntryButton.setVisibility(View.VISIBLE);
						}
						List<ZCChoice> choices = recValue.getChoices();
						// With an empty choice list no drop-down icon is set and the displayed
						// text is left as it is.
						if (choices.size() > 0) {
							fieldValueEditText.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
							drawable = null;
							if(FieldType.isSingleChoiceField(fieldType)){
								// A single-choice field with no current selection has its value
								// box emptied; for example getChoiceValue() returning null leads
								// to setText("") in this path.
								if(recValue.getChoiceValue() == null){
									if(formLayoutType != 2 && formLayoutType != 3){
										fieldValueEditText.setText("");
									}else{
										fieldValueEditText.setHint("-"+mActivity.getResources().getString(R.string.ui_label_select)+"-");
									} 
								}
							} else {
								// Multi-select counts as unselected when getChoiceValues() is null
								// or an empty list; both cases are handled the same way, so a list
								// of size 0 clears the text just as null does.
								if(recValue.getChoiceValues() == null || (recValue.getChoiceValues() != null && recValue.getChoiceValues().size() == 0)){
									if(formLayoutType != 2 && formLayoutType != 3){
										fieldValueEditText.setText("");
										}else{
											fieldValueEditText.setHint("-"+mActivity.getResources().getString(R.string.ui_label_select)+"-");
										} 
								}
							}
							
						}
					} else {
						// Read-only mirror: the external-type button and add-entry button are set
						// to GONE under the same conditions that showed them.
						if(zcField.getExternalFieldType() == ExternalField.ZOHO_CRM){
							LinearLayout scanInputButton = (LinearLayout)v.findViewById(R.id.scanInputButton);
							scanInputButton.setVisibility(View.GONE);
						}
						if(zcField.isLookup() && zcField.isNewEntriesAllowed()){
							LinearLayout lookUpAddNewEntryButton = (LinearLayout)v.findViewById(R.id.lookUpAddNewEntryButton);
							lookUpAddNewEntryButton.setVisibility(View.GONE);
						}
						List<ZCChoice> choices = recValue.getChoices();
						// Here a lookup field also loses its drawables even when no choices are
						// loaded, whereas the enabling path sets the icon only when choices exist.
						if (choices.size() > 0 || zcField.isLookup()) {
							fieldValueEditText.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
							if(FieldType.isSingleChoiceField(fieldType)){
								if(recValue.getChoiceValue() == null){
									if(formLayoutType != 2 && formLayoutType != 3){
										fieldValueEditText.setText("");
									}else{
										fieldValueEditText.setHint("");
									} 
								}
							}else{
								if(recValue.getChoiceValues() == null || (recValue.getChoiceValues() != null && recValue.getChoiceValues().size() == 0)){
									if(formLayoutType != 2 && formLayoutType != 3){
										fieldValueEditText.setText("");
									}else{
										fieldValueEditText.setHint("");
									} 
								}
							}
							               
						}
					}
				} else {
					if (!setFieldEnable) {
						fieldLayout.startAnimation(alpha);
					} else {
						fieldLayout.clearAnimation();
					}
				}
			}
			// These views are enabled for every layout type, so lookUpAddNewEntryButton,
			// fieldValueContainerLayout and allowOtherChoiceEdittext must exist in v for every
			// choice field.
			LinearLayout lookUpAddNewEntryButton = (LinearLayout)v.findViewById(R.id.lookUpAddNewEntryButton);
			LinearLayout fieldValueContainerLayout = (LinearLayout)v.findViewById(R.id.fieldValueContainerLayout);
			lookUpAddNewEntryButton.setEnabled(setFieldEnable);
			fieldsLinearlayout.setEnabled(setFieldEnable);
			fieldValueContainerLayout.setEnabled(setFieldEnable);
			fieldValueEditText.setEnabled(setFieldEnable);
			
			
			ProximaNovaEditText allowOtherChoiceEdittext = (ProximaNovaEditText) v.findViewById(R.id.allowOtherChoiceEdittext);
			allowOtherChoiceEdittext.setEnabled(setFieldEnable);
		} else if (fieldType.equals(FieldType.DECISION_CHECK_BOX)) {
			
			// Decision check boxes are never faded in any layout; only the container's background
			// helper runs, and only in the isJetAirWaysApp() path.
			LinearLayout childAt = (LinearLayout) getChildAt(0);
			LinearLayout fieldValueContainerLayout = (LinearLayout)findViewById(R.id.fieldValueContainerLayout);
			LinearLayout mandatoryAlertView = (LinearLayout)findViewById(R.id.mandatoryAlertView);
			LinearLayout fieldLayout = (LinearLayout)findViewById(R.id.fieldLayout);
			SwitchCompat switchAppCompat = (SwitchCompat)findViewById(R.id.switchButton);
			
			// The first child of the value container is cast to CompoundButton; it and
			// switchButton are both enabled or disabled, together with fieldLayout.
			CompoundButton findViewById = (CompoundButton) fieldValueContainerLayout.getChildAt(0);
			
			if (isJetAirWaysApp()) {
				TouchInterceptLinearLayout fieldLayoutContainer = (TouchInterceptLinearLayout) findViewById(R.id.fieldLayoutContainer);
				setRippleBackgroundTouchInterceptLinearLayout(fieldLayoutContainer, setFieldEnable);
			} 
			
			fieldLayout.setEnabled(setFieldEnable);
			findViewById.setEnabled(setFieldEnable);
			switchAppCompat.setEnabled(setFieldEnable);
		} else if (fieldType.equals(FieldType.IMAGE)
				|| fieldType.equals(FieldType.FILE_UPLOAD)
				|| fieldType.equals(FieldType.VIDEO)) {
			
			// An IMAGE with getImageType() equal to 1 goes to the else branch and is handled like
			// a text field; other images, file uploads and videos use the media view set.
			if(!(fieldType.equals(FieldType.IMAGE) && zcField.getImageType() == 1)){
				LinearLayout fieldsLinearlayout = (LinearLayout) getChildAt(0);
				LinearLayout fieldLayout = (LinearLayout) findViewById(R.id.fieldLayout);
				RelativeLayout fieldValueBeforeSelect = (RelativeLayout) v.findViewById(R.id.fieldValueBeforeSelect);
				ProximaNovaEditText linkValueEditText = (ProximaNovaEditText) v.findViewById(R.id.linkValueEditText);
				LinearLayout removeLink = (LinearLayout) v.findViewById(R.id.removeLink);
				ProximaNovaEditText fieldValueEditText = (ProximaNovaEditText) v.findViewById(R.id.mediaFieldValueEditText);
				RelativeLayout previewImageLayout = (RelativeLayout) v.findViewById(R.id.previewImageLayout);
				LinearLayout filePreviewLayout = (LinearLayout) v.findViewById(R.id.filePreviewLayout);
				// In layouts 2 and 3 the value box, link box, remove-link control and both preview
				// areas fade, while fieldValueBeforeSelect keeps full opacity.
				if(formLayoutType == 2 || formLayoutType == 3) {
					if (!setFieldEnable) {
						fieldValueEditText.startAnimation(alpha);
						linkValueEditText.startAnimation(alpha);
						removeLink.startAnimation(alpha);
						previewImageLayout.startAnimation(alpha);
						filePreviewLayout.startAnimation(alpha);
						// Video fields also fade their thumbnail, which is found under fieldLayout
						// rather than under v.
						if (fieldType.equals(FieldType.VIDEO)) {
							ImageView thumbnailImageView = (ImageView) fieldLayout.findViewById(R.id.previewImageView);
							thumbnailImageView.startAnimation(alpha);
						}
					} else {
						fieldValueEditText.clearAnimation();
						linkValueEditText.clearAnimation();
						removeLink.clearAnimation();
						previewImageLayout.clearAnimation();
						filePreviewLayout.clearAnimation();
						if (fieldType.equals(FieldType.VIDEO)) {
							ImageView thumbnailImageView = (ImageView) fieldLayout.findViewById(R.id.previewImageView);
							thumbnailImageView.clearAnimation();
						}
					}
				} else {
					if (isJetAirWaysApp()) {
						setDisabledBackgroundEditText(fieldValueEditText,
								setFieldEnable);
						TouchInterceptLinearLayout fieldLayoutContainer = (TouchInterceptLinearLayout) findViewById(R.id.fieldLayoutContainer);
						setRippleBackgroundTouchInterceptLinearLayout(
								fieldLayoutContainer, setFieldEnable);
						// On enable the value box gets a type-specific prompt from string
						// resources (add photo, add file or record video); on disable the text is
						// set to empty.
						if (setFieldEnable) {
							if (fieldType.equals(FieldType.IMAGE)) {
								fieldValueEditText
										.setText(R.string.form_mediafield_label_taptoaddphoto);
							} else if (fieldType
									.equals(FieldType.FILE_UPLOAD)) {
								fieldValueEditText
										.setText(R.string.form_fileupload_add);
							} else if (fieldType.equals(FieldType.VIDEO)) {
								fieldValueEditText
										.setText(R.string.form_videofield_recordvideo);
							}
						} else {
							fieldValueEditText.setText("");
						}
					} else {
						if (!setFieldEnable) {
							fieldLayout.startAnimation(alpha);
						} else {
							fieldLayout.clearAnimation();
						}
					}
				}
				// The enable calls cover every media view for every layout type, including
				// fieldValueBeforeSelect, which is never faded.
				linkValueEditText.setEnabled(setFieldEnable);
				removeLink.setEnabled(setFieldEnable);
				filePreviewLayout.setEnabled(setFieldEnable);
				fieldValueEditText.setEnabled(setFieldEnable);
				fieldsLinearlayout.setEnabled(setFieldEnable);
				previewImageLayout.setEnabled(setFieldEnable);
				fieldValueBeforeSelect.setEnabled(setFieldEnable);
				fieldLayout.setEnabled(setFieldEnable);
				if (fieldType.equals(FieldType.VIDEO)) {
					ImageView thumbnailImageView = (ImageView) fieldLayout.findViewById(R.id.previewImageView);
					thumbnailImageView.setEnabled(setFieldEnable);
				}
			} else {
				// Image type 1 uses the plain value box and extraInfoLayout like the text group,
				// but with no scan button or icon handling.
				LinearLayout fieldsLinearlayout = (LinearLayout) getChildAt(0);
				ProximaNovaEditText fieldValueEditText = (ProximaNovaEditText) v.findViewById(R.id.fieldValueEditText);
				if (formLayoutType == 2 || formLayoutType == 3) {
					LinearLayout extraInfoLayout = (LinearLayout) findViewById(R.id.extraInfoLayout);
					if (!setFieldEnable) {
						fieldValueEditText.startAnimation(alpha);
						extraInfoLayout.startAnimation(alpha);
					} else {
						fieldValueEditText.clearAnimation();
						extraInfoLayout.clearAnimation();
					}
				} else {
					LinearLayout fieldLayout = (LinearLayout) findViewById(R.id.fieldLayout);
					if (isJetAirWaysApp()) {
						setDisabledBackgroundEditText(fieldValueEditText,
								setFieldEnable);
						TouchInterceptLinearLayout fieldLayoutContainer = (TouchInterceptLinearLayout) findViewById(R.id.fieldLayoutContainer);
						setRippleBackgroundTouchInterceptLinearLayout(
								fieldLayoutContainer, setFieldEnable);
					} else {
						if (!setFieldEnable) {
							fieldLayout.startAnimation(alpha);
						} else {
							fieldLayout.clearAnimation();
						}
					}
				}
				fieldsLinearlayout.setEnabled(setFieldEnable);
				fieldValueEditText.setEnabled(setFieldEnable);
			}
		} else if (fieldType.equals(FieldType.SIGNATURE)) {
			// The signature value box is found through this layout, while the container and image
			// come from v; all four views are enabled at the end for every layout type.
			LinearLayout fieldsLinearlayout = (LinearLayout) getChildAt(0);
			ProximaNovaEditText fieldValueEditText = (ProximaNovaEditText) findViewById(R.id.fieldValueEditText);
			LinearLayout signatureContainerLayout = (LinearLayout) v.findViewById(R.id.signatureContainerLayout);
			ImageView signatureImageView = (ImageView) v.findViewById(R.id.signatureImageView);
			if (formLayoutType == 3 || formLayoutType == 2) {
				// Layouts 2 and 3 fade the value box and the layout shown after a signature is
				// chosen.
				LinearLayout signatureAfterSelectLayout = (LinearLayout) v.findViewById(R.id.signatureAfterSelectLayout);
				if (!setFieldEnable) {
					fieldValueEditText.startAnimation(alpha);
					signatureAfterSelectLayout.startAnimation(alpha);
				} else {
					fieldValueEditText.clearAnimation();
					signatureAfterSelectLayout.clearAnimation();
				}
			} else {
				LinearLayout fieldLayout = (LinearLayout) findViewById(R.id.fieldLayout);
				if (isJetAirWaysApp()) {
					setDisabledBackgroundEditText(fieldValueEditText, setFieldEnable);
					TouchInterceptLinearLayout fieldLayoutContainer = (TouchInterceptLinearLayout) findViewById(R.id.fieldLayoutContainer);
					setRippleBackgroundTouchInterceptLinearLayout(fieldLayoutContainer, setFieldEnable);
					// Editable fields show the tap-to-sign prompt from string resources; read-only
					// fields have the text emptied.
					if (setFieldEnable) {
						fieldValueEditText.setText(R.string.form_label_tapsign);
					} else {
						fieldValueEditText.setText("");
					}
				} else {
					if (!setFieldEnable) {
						fieldLayout.startAnimation(alpha);
					} else {
						fieldLayout.clearAnimation();
					}
				}
			}
			fieldsLinearlayout.setEnabled(setFieldEnable);
			fieldValueEditText.setEnabled(setFieldEnable);
			signatureImageView.setEnabled(setFieldEnable);
			signatureContainerLayout.setEnabled(setFieldEnable);
		} else if (fieldType.equals(FieldType.AUDIO)) {
			// Audio fields pair the media value box with playback controls; fieldLayout is looked
			// up once and used both for fading and for enabling.
			LinearLayout fieldsLinearlayout = (LinearLayout) getChildAt(0);
			LinearLayout fieldLayout = (LinearLayout) findViewById(R.id.fieldLayout);
			RelativeLayout fieldValueBeforeSelect = (RelativeLayout) v.findViewById(R.id.fieldValueBeforeSelect);
			ProximaNovaEditText mediaFieldValueEditText = (ProximaNovaEditText) v.findViewById(R.id.mediaFieldValueEditText);
			LinearLayout playBackLayout = (LinearLayout) v.findViewById(R.id.playBackLayout);
			// In layouts 2 and 3 the playback controls fade together with the value box.
			if (formLayoutType == 3 || formLayoutType == 2) {
				if (!setFieldEnable) {
					mediaFieldValueEditText.startAnimation(alpha);
					playBackLayout.startAnimation(alpha);
				} else {
					mediaFieldValueEditText.clearAnimation();
					playBackLayout.clearAnimation();
				}
			} else {
				if (isJetAirWaysApp()) {
					setDisabledBackgroundEditText(mediaFieldValueEditText,
							setFieldEnable);
					TouchInterceptLinearLayout fieldLayoutContainer = (TouchInterceptLinearLayout) findViewById(R.id.fieldLayoutContainer);
					setRippleBackgroundTouchInterceptLinearLayout(
							fieldLayoutContainer, setFieldEnable);
				} else {
					if (!setFieldEnable) {
						fieldLayout.startAnimation(alpha);
					} else {
						fieldLayout.clearAnimation();
					}
				}
			}
			// fieldLayout and fieldValueBeforeSelect are enabled for every layout type even though
			// neither is faded in layouts 2 and 3.
			fieldLayout.setEnabled(setFieldEnable);
			fieldsLinearlayout.setEnabled(setFieldEnable);
			mediaFieldValueEditText.setEnabled(setFieldEnable);
			playBackLayout.setEnabled(setFieldEnable);
			fieldValueBeforeSelect.setEnabled(setFieldEnable);
		} else if (fieldType.equals(FieldType.NAME)) {
			// The four name parts are looked up under the first child rather than under v or this
			// layout.
			LinearLayout fieldsLinearlayout = (LinearLayout) getChildAt(0);
			LinearLayout fieldLayout = (LinearLayout) fieldsLinearlayout.findViewById(R.id.fieldLayout);
			LinearLayout layout = (LinearLayout) fieldsLinearlayout.findViewById(R.id.linLayoutNameField);
			ProximaNovaEditText fieldValueEditTextPrefix = (ProximaNovaEditText) fieldsLinearlayout.findViewById(R.id.fieldValueEditTextPrefix);
			ProximaNovaEditText fieldValueEditTextFirstName = (ProximaNovaEditText) fieldsLinearlayout.findViewById(R.id.fieldValueEditTextFirstName);
			ProximaNovaEditText fieldValueEditTextLastName = (ProximaNovaEditText) fieldsLinearlayout.findViewById(R.id.fieldValueEditTextLastName);
			ProximaNovaEditText fieldValueEditTextSuffix = (ProximaNovaEditText) fieldsLinearlayout.findViewById(R.id.fieldValueEditTextSuffix);
			// All four parts fade together in layouts 2 and 3; the container is left at full
			// opacity.
			if (formLayoutType == 3 || formLayoutType == 2) {
				if (!setFieldEnable) {
					fieldValueEditTextPrefix.startAnimation(alpha);
					fieldValueEditTextFirstName.startAnimation(alpha);
					fieldValueEditTextLastName.startAnimation(alpha);
					fieldValueEditTextSuffix.startAnimation(alpha);
				} else {
					fieldValueEditTextPrefix.clearAnimation();
					fieldValueEditTextFirstName.clearAnimation();
					fieldValueEditTextLastName.clearAnimation();
					fieldValueEditTextSuffix.clearAnimation();
				}
			} else {
				// Each of the four parts gets its own background call, followed by one call for
				// the shared container.
				if (isJetAirWaysApp()) {
					TouchInterceptLinearLayout fieldLayoutContainer = (TouchInterceptLinearLayout) findViewById(R.id.fieldLayoutContainer);
					setDisabledBackgroundEditText(fieldValueEditTextPrefix, setFieldEnable);
					setDisabledBackgroundEditText(fieldValueEditTextFirstName, setFieldEnable);
					setDisabledBackgroundEditText(fieldValueEditTextLastName, setFieldEnable);
					setDisabledBackgroundEditText(fieldValueEditTextSuffix, setFieldEnable);
					setRippleBackgroundTouchInterceptLinearLayout(fieldLayoutContainer, setFieldEnable);
				} else {
					if (!setFieldEnable) {
						fieldLayout.startAnimation(alpha);
					} else {
						fieldLayout.clearAnimation();
					}
				}
			}
			fieldsLinearlayout.setEnabled(setFieldEnable);
			fieldValueEditTextFirstName.setEnabled(setFieldEnable);
			fieldValueEditTextLastName.setEnabled(setFieldEnable);
			fieldValueEditTextSuffix.setEnabled(setFieldEnable);
			fieldValueEditTextPrefix.setEnabled(setFieldEnable);
		} else if (fieldType.equals(FieldType.ADDRESS)) {
			// Address parts are looked up under the first child, while the location icon comes
			// from v.
			LinearLayout fieldsLinearlayout = (LinearLayout) getChildAt(0);
			LinearLayout fieldLayout = (LinearLayout) fieldsLinearlayout.findViewById(R.id.fieldLayout);
			LinearLayout layout = (LinearLayout) fieldsLinearlayout.findViewById(R.id.linLayoutAddressField);
			ProximaNovaEditText fieldValueEditTextAddressLine1 = (ProximaNovaEditText) fieldsLinearlayout.findViewById(R.id.fieldValueEditTextAddressLine1);
			DelayAutoCompleteTextView fieldValueAutoCompleteTextView = (DelayAutoCompleteTextView) fieldsLinearlayout.findViewById(R.id.fieldValueAutoCompleteTextView);
			ProximaNovaEditText fieldValueEditTextAddressLine2 = (ProximaNovaEditText) fieldsLinearlayout.findViewById(R.id.fieldValueEditTextAddressLine2);
			ProximaNovaEditText fieldValueEditTextCity = (ProximaNovaEditText) fieldsLinearlayout.findViewById(R.id.fieldValueEditTextCity);
			ProximaNovaEditText fieldValueEditTextState = (ProximaNovaEditText) fieldsLinearlayout.findViewById(R.id.fieldValueEditTextState);
			ProximaNovaEditText fieldValueEditTextPostalCode = (ProximaNovaEditText) fieldsLinearlayout.findViewById(R.id.fieldValueEditTextPostalCode);
			ProximaNovaEditText fieldValueEditTextCountry = (ProximaNovaEditText) fieldsLinearlayout.findViewById(R.id.fieldValueEditTextCountry);
			LinearLayout locationIconLayout = (LinearLayout) v.findViewById(R.id.location_icon_layout);
			// Layouts 2 and 3 fade all address parts, the autocomplete view and the location icon.
			if (formLayoutType == 3 || formLayoutType == 2) {
				if (!setFieldEnable) {
					fieldValueEditTextAddressLine1.startAnimation(alpha);
					fieldValueAutoCompleteTextView.startAnimation(alpha);
					fieldValueEditTextAddressLine2.startAnimation(alpha);
					fieldValueEditTextCity.startAnimation(alpha);
					fieldValueEditTextCountry.startAnimation(alpha);
					fieldValueEditTextPostalCode.startAnimation(alpha);
					fieldValueEditTextState.startAnimation(alpha);
					locationIconLayout.startAnimation(alpha);
				} else {
					fieldValueEditTextAddressLine1.clearAnimation();
					fieldValueAutoCompleteTextView.clearAnimation();
					fieldValueEditTextAddressLine2.clearAnimation();
					fieldValueEditTextCity.clearAnimation();
					fieldValueEditTextCountry.clearAnimation();
					fieldValueEditTextPostalCode.clearAnimation();
					fieldValueEditTextState.clearAnimation();
					locationIconLayout.clearAnimation();
				}
			} else {
				// The autocomplete view is not passed to setDisabledBackgroundEditText here,
				// although it is faded and enabled like the other parts.
				if (isJetAirWaysApp()) {
					TouchInterceptLinearLayout fieldLayoutContainer = (TouchInterceptLinearLayout) findViewById(R.id.fieldLayoutContainer);
					setDisabledBackgroundEditText(fieldValueEditTextAddressLine1, setFieldEnable);
					setDisabledBackgroundEditText(fieldValueEditTextAddressLine2, setFieldEnable);
					setDisabledBackgroundEditText(fieldValueEditTextCity, setFieldEnable);
					setDisabledBackgroundEditText(fieldValueEditTextState, setFieldEnable);
					setDisabledBackgroundEditText(fieldValueEditTextPostalCode, setFieldEnable);
					setDisabledBackgroundEditText(fieldValueEditTextCountry, setFieldEnable);
					setRippleBackgroundTouchInterceptLinearLayout(fieldLayoutContainer, setFieldEnable);
				} else {
					if (!setFieldEnable) {
						fieldLayout.startAnimation(alpha);
					} else {
						fieldLayout.clearAnimation();
					}
				}
			}
			// Every address part, including the autocomplete view and location icon, is enabled or
			// disabled regardless of layout type.
			fieldsLinearlayout.setEnabled(setFieldEnable);
			fieldValueEditTextAddressLine1.setEnabled(setFieldEnable);
			fieldValueAutoCompleteTextView.setEnabled(setFieldEnable);
			fieldValueEditTextAddressLine2.setEnabled(setFieldEnable);
			fieldValueEditTextCity.setEnabled(setFieldEnable);
			fieldValueEditTextState.setEnabled(setFieldEnable);
			fieldValueEditTextPostalCode.setEnabled(setFieldEnable);
			fieldValueEditTextCountry.setEnabled(setFieldEnable);
			locationIconLayout.setEnabled(setFieldEnable);
		} else if (fieldType.equals(FieldType.PHONE_NUMBER)) {
			// Phone fields have a dial code box and a number box plus a contacts icon found in v.
			LinearLayout fieldsLinearlayout = (LinearLayout) getChildAt(0);
			LinearLayout fieldLayout = (LinearLayout) fieldsLinearlayout.findViewById(R.id.fieldLayout);
			LinearLayout layout = (LinearLayout) fieldsLinearlayout.findViewById(R.id.linLayoutPhoneNumber);
			ProximaNovaEditText fieldValueEditTextDialCode = (ProximaNovaEditText) fieldsLinearlayout.findViewById(R.id.fieldValueEditTextDialCode);
			ProximaNovaEditText fieldValueEditTextPhoneNumber = (ProximaNovaEditText) fieldsLinearlayout.findViewById(R.id.fieldValueEditTextPhoneNumber);
			LinearLayout contacts_icon_layout = (LinearLayout) v.findViewById(R.id.contacts_icon_layout);
			if (formLayoutType == 3 || formLayoutType == 2) {
				if (!setFieldEnable) {
					fieldValueEditTextDialCode.startAnimation(alpha);
					fieldValueEditTextPhoneNumber.startAnimation(alpha);
					contacts_icon_layout.startAnimation(alpha);
				} else {
					fieldValueEditTextDialCode.clearAnimation();
					fieldValueEditTextPhoneNumber.clearAnimation();
					contacts_icon_layout.clearAnimation();
				}
			} else {
				// The container is looked up before the isJetAirWaysApp() check but is only used
				// inside it.
				TouchInterceptLinearLayout fieldLayoutContainer = (TouchInterceptLinearLayout) findViewById(R.id.fieldLayoutContainer);
				if (isJetAirWaysApp()) {
					setDisabledBackgroundEditText(fieldValueEditTextDialCode, setFieldEnable);
					setDisabledBackgroundEditText(fieldValueEditTextPhoneNumber, setFieldEnable);
					setRippleBackgroundTouchInterceptLinearLayout(fieldLayoutContainer, setFieldEnable);
				} else {
					if (!setFieldEnable) {
						fieldLayout.startAnimation(alpha);
					} else {
						fieldLayout.clearAnimation();
					}
				}
			}
			// The contacts icon is enabled alongside the two boxes for every layout type, so it
			// must exist in a phone field's layout.
			fieldsLinearlayout.setEnabled(setFieldEnable);
			fieldValueEditTextDialCode.setEnabled(setFieldEnable);
			fieldValueEditTextPhoneNumber.setEnabled(setFieldEnable);
			contacts_icon_layout.setEnabled(setFieldEnable);
		}
	}
	
}
