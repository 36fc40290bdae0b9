package com.zoho.creator.ui.form

import android.content.Context
import android.view.View
import android.view.animation.AlphaAnimation
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.appcompat.widget.SwitchCompat
import com.zoho.creator.framework.model.components.form.ZCField
import com.zoho.creator.framework.model.components.form.ZCFieldType
import com.zoho.creator.framework.model.components.form.recordValue.choice.ChoiceRecordValue
import com.zoho.creator.ui.base.ExpandableHeightListViewConditions
import com.zoho.creator.ui.base.ZCCustomEditText
import com.zoho.creator.ui.base.ZCCustomTextView

class ZCFieldlLayoutAndroid : LinearLayout {

    /**
     * Must be assigned before enableFieldUI runs, since every branch reads colors through it and
     * an uninitialized lateinit property throws.
     */
    lateinit var fragmentContext: Context
    /**
     * When true, enableFieldUI never changes the enabled state of the main value edit text in the
     * text-like and URL branches, so it keeps whatever state it was given elsewhere.
     */
    private var isManualEntryDisabled: Boolean = false
    private val zcField: ZCField
    /**
     * Looked up with v!! in nearly every branch of enableFieldUI, so it must be non-null before
     * that method is called or the call throws.
     */
    private var v: View? = null
    private val formLayoutType: Int
    /**
     * Upper bound on the choice count for which checkbox and radio fields use the inline tooltip
     * layout instead of the default one.
     */
    private val inlineChoiceMaxCount: Int

    /**
     * Enables or disables the views of this field by its type and dims them while disabled.
     * Layout types 2 and 3 are the side-label (left/right) layouts.
     */
    fun enableFieldUI(flag: Boolean) {
        // The branches below are tested in order, so the more specific test must stay ahead of the
        // general one: IMAGE with imageType 1 is handled before the shared IMAGE/FILE_UPLOAD/VIDEO
        // branch, and isChoiceField is tested before the later fixed types.
        val fieldType = zcField.baseFieldType
        val alphaAnimationStartValue = 1.0f
        val alphaAnimationEndValue = .3f
        // Dims from full opacity to 30%. This changes only how the view is drawn, not its alpha
        // property, so clearAnimation() is enough to undo it. Views dimmed with setAlpha elsewhere
        // in this method must instead be reset by setting the start value back.
        val alphaAnimation = AlphaAnimation(alphaAnimationStartValue, alphaAnimationEndValue)
        // A zero duration with fillAfter applies the 0.3 alpha at once and keeps it until
        // clearAnimation() is called, so each disable needs a matching clear on enable.
        alphaAnimation.duration = (0).toLong()
        // Without fillAfter the view would return to full opacity when the zero-length animation
        // ends, and the dimming would never be seen.
        alphaAnimation.fillAfter = true //Ensure the animation state is preserved after it completes
        // Only the choice branch reads this value. There it is cast with !!, so a non-lookup
        // checkbox or radio field needs a non-null ChoiceRecordValue.
        val fieldValue = zcField.recordValueNew
        when {
            fieldType == ZCFieldType.SINGLE_LINE || fieldType == ZCFieldType.DECIMAL ||
                    fieldType == ZCFieldType.NUMBER || fieldType == ZCFieldType.EMAIL ||
                    fieldType == ZCFieldType.FORMULA || fieldType == ZCFieldType.CURRENCY ||
                    fieldType == ZCFieldType.PERCENTAGE || fieldType == ZCFieldType.MULTI_LINE ||
                    fieldType == ZCFieldType.RICH_TEXT || fieldType == ZCFieldType.EXTERNAL_LINK ||
                    fieldType == ZCFieldType.DATE || fieldType == ZCFieldType.TIME ||
                    fieldType == ZCFieldType.DATE_TIME || fieldType == ZCFieldType.SUB_FORM -> {

                // a subform that already has entries is not disabled here
                if (fieldType != ZCFieldType.SUB_FORM || flag || zcField.subFormEntriesSize <= 0) {
                    // Child 0 is the root of this field's inflated layout, and its enabled state
                    // is toggled together with the inner views.
                    val linearLayoutForSingleLineField = getChildAt(0) as View
                    val fieldValueEditText = v!!.findViewById<View>(R.id.fieldValueEditText) as ZCCustomEditText
                    val fieldDispalyName = v!!.findViewById<View>(R.id.fieldDispalyName) as ZCCustomTextView
                    val toolTipView = v!!.findViewById<View>(R.id.ToolTipView) as LinearLayout
                    // In the side-label layouts (2 and 3) each inner view is dimmed separately. In
                    // the other layouts the whole fieldLayout is dimmed at once.
                    if (formLayoutType == 3 || formLayoutType == 2) {
                        toolTipView.isEnabled = flag;
                        val extraInfoLayout = findViewById<View>(R.id.extraInfoLayout) as LinearLayout
                        if (!flag) {
                            fieldDispalyName.setTextColor(fragmentContext.resources.getColor(R.color.field_name_disabled_color))
                            fieldValueEditText.startAnimation(alphaAnimation)
                            extraInfoLayout.startAnimation(alphaAnimation)
                            toolTipView.startAnimation(alphaAnimation)

                        } else {
                            fieldDispalyName.setTextColor(fragmentContext.resources.getColor(R.color.right_left_form_label_font))
                            fieldValueEditText.clearAnimation()
                            extraInfoLayout.clearAnimation()
                            toolTipView.clearAnimation()
                        }
                    } else {
                        val fieldLayout = findViewById<View>(R.id.fieldLayout) as View
                        if (!flag) {
                            fieldDispalyName.setTextColor(fragmentContext.resources.getColor(R.color.field_name_disabled_color))
                            fieldLayout.startAnimation(alphaAnimation)
                        } else {
                            fieldDispalyName.setTextColor(fragmentContext.resources.getColor(R.color.android_form_field_display_name_color))
                            fieldLayout.clearAnimation()
                        }
                    }
                    // Enabled states are set after the visual dimming. Both depend only on flag,
                    // so their order does not change the result.
                    linearLayoutForSingleLineField.isEnabled = flag;
                    // When manual entry is disabled, enabling the field must not make the edit
                    // text editable again, so the edit text is left untouched.
                    if (!isManualEntryDisabled) {
                        fieldValueEditText.isEnabled = flag;
                    }
                    // The sub form layout has no scan button, so it is looked up only for the
                    // other types in this group. An unconditional lookup would return null and
                    // fail the cast.
                    if (fieldType != ZCFieldType.SUB_FORM) {
                        val scanInputButton = v!!.findViewById<View>(R.id.scanInputButton_ImageView) as View
                        scanInputButton.isEnabled = flag;
                    }
                }
            }

            fieldType == ZCFieldType.URL -> {
                val circularButtonLayout = getChildAt(0) as View
                val fieldValueEditText = v!!.findViewById<View>(R.id.fieldValueEditText) as ZCCustomEditText
                val fieldDispalyName = v!!.findViewById<View>(R.id.fieldDispalyName) as ZCCustomTextView
                val linkNameEdittext = v!!.findViewById<View>(R.id.linkNameEdittext) as ZCCustomEditText
                val titleEditText = v!!.findViewById<View>(R.id.titleEditText) as ZCCustomEditText
                val extraInfoLayout = findViewById<View>(R.id.extraInfoLayout) as LinearLayout
                val toolTipView = v!!.findViewById<View>(R.id.ToolTipView) as LinearLayout
                // A URL field has three editable parts, the value, the link name and the title,
                // and in the side-label layouts each part is dimmed on its own.
                if (formLayoutType == 3 || formLayoutType == 2) {
                    toolTipView.isEnabled = flag;
                    if (!flag) {
                        fieldDispalyName.setTextColor(fragmentContext.resources.getColor(R.color.field_name_disabled_color))
                        fieldValueEditText.startAnimation(alphaAnimation)
                        linkNameEdittext.startAnimation(alphaAnimation)
                        titleEditText.startAnimation(alphaAnimation)
                        extraInfoLayout.startAnimation(alphaAnimation)
                        toolTipView.startAnimation(alphaAnimation)
                    } else {
                        fieldDispalyName.setTextColor(fragmentContext.resources.getColor(R.color.right_left_form_label_font))
                        fieldValueEditText.clearAnimation()
                        linkNameEdittext.clearAnimation()
                        titleEditText.clearAnimation()
                        extraInfoLayout.clearAnimation()
                        toolTipView.clearAnimation()
                    }
                } else {
                    val fieldLayout = findViewById<View>(R.id.fieldLayout) as LinearLayout
                    if (!flag) {
                        fieldDispalyName.setTextColor(fragmentContext.resources.getColor(R.color.field_name_disabled_color))
                        fieldLayout.startAnimation(alphaAnimation)
                    } else {
                        fieldDispalyName.setTextColor(fragmentContext.resources.getColor(R.color.android_form_field_display_name_color))
                        fieldLayout.clearAnimation()
                    }
                }
                // In this layout the scan button uses a different id and view type than the scan
                // button in the text-field branch.
                val scanInputButton = v!!.findViewById<View>(R.id.scanInputButton) as LinearLayout
                scanInputButton.isEnabled = flag;
                circularButtonLayout.isEnabled = flag;
                // The same manual-entry rule as the text fields applies here: only the value edit
                // text is guarded, and the link name and title always follow flag.
                if (!isManualEntryDisabled) {
                    fieldValueEditText.isEnabled = flag;
                }
                linkNameEdittext.isEnabled = flag;
                titleEditText.isEnabled = flag;
                extraInfoLayout.isEnabled = flag;
            }

            fieldType == ZCFieldType.AR_FIELD -> {
                val fieldValueEditText = v!!.findViewById<View>(R.id.fieldValueEditText) as ZCCustomEditText
                val fieldDispalyName = v!!.findViewById<View>(R.id.fieldDispalyName) as ZCCustomTextView
                val linearlayoutForARField = v!!.findViewById<LinearLayout>(R.id.linearlayoutForARField)
                val toolTipView = v!!.findViewById<View>(R.id.toolTipViewLayout) as LinearLayout
                // Here the tooltip layout is dimmed through setAlpha, not an animation. That alpha
                // persists, so enabling must set it back to the start value.
                if (formLayoutType == 3 || formLayoutType == 2) {
                    if (!flag) {
                        fieldDispalyName.setTextColor(fragmentContext.resources.getColor(R.color.field_name_disabled_color))
                        fieldValueEditText.startAnimation(alphaAnimation)
                        toolTipView.setAlpha(alphaAnimationEndValue)
                    } else {
                        fieldDispalyName.setTextColor(fragmentContext.resources.getColor(R.color.right_left_form_label_font))
                        fieldValueEditText.clearAnimation()
                        toolTipView.setAlpha(alphaAnimationStartValue)
                    }
                } else {
                    // The non-side-label AR layout dims the container with setAlpha instead of an
                    // animation, so it is undone by setting alpha back to 1.0, not by
                    // clearAnimation.
                    if (!flag) {
                        fieldDispalyName.setTextColor(fragmentContext.resources.getColor(R.color.field_name_disabled_color))
                        linearlayoutForARField.setAlpha(alphaAnimationEndValue)
                        toolTipView.setAlpha(alphaAnimationEndValue)
                    } else {
                        fieldDispalyName.setTextColor(fragmentContext.resources.getColor(R.color.android_form_field_display_name_color))
                        linearlayoutForARField.setAlpha(alphaAnimationStartValue)
                        toolTipView.setAlpha(alphaAnimationStartValue)
                    }
                }
                // The AR value edit text is not guarded by isManualEntryDisabled. It always
                // follows flag.
                linearlayoutForARField.setEnabled(flag);
                fieldValueEditText.setEnabled(flag);
            }

            ZCFieldType.isChoiceField(fieldType) -> {
                val choiceFieldLayout = getChildAt(0) as View
                val fieldValueEditText = v!!.findViewById<View>(R.id.fieldValueEditText) as ZCCustomEditText
                val displayNameTextView = v!!.findViewById<View>(R.id.fieldDisplayName) as ZCCustomTextView
                val fieldLayout = findViewById<View>(R.id.fieldLayout) as View
                val allowOtherChoiceEdittext = v!!.findViewById<View>(R.id.allowOtherChoiceEdittext) as ZCCustomEditText
                val noChoiceAvailableTest = v!!.findViewById<View>(R.id.no_choice_available_text) as ZCCustomTextView
                // This is declared var because small inline checkbox or radio fields use a
                // different tooltip layout, which replaces this one below.
                var toolTipViewLayout = v!!.findViewById<View>(R.id.toolTipViewLayout) as LinearLayout
                // Lookup fields and other choice types keep the default tooltip layout.
                if (!zcField.isLookup && (fieldType == ZCFieldType.CHECKBOXES
                                || fieldType == ZCFieldType.RADIO)) {

                    // Example: with inlineChoiceMaxCount = 5, a radio field with 5 choices uses
                    // the inline tooltip layout, and one with 6 choices keeps the default one.
                    if ((fieldValue!! as ChoiceRecordValue).choiceCount <= inlineChoiceMaxCount) {
                        toolTipViewLayout = v!!.findViewById<View>(R.id.inlineChoiceToolTipViewLayout) as LinearLayout
                    }
                }
                val inlineChoiceListView = v!!.findViewById<View>(R.id.inlineChoiceListView) as ExpandableHeightListViewConditions
                val dropDownTextView: ZCCustomTextView
                val fildValueLayout: ZCCustomEditText
                if (formLayoutType == 3 || formLayoutType == 2) {
                    dropDownTextView = v!!.findViewById<View>(R.id.dropdownIconTextView) as ZCCustomTextView
                    // In the side-label layouts this is the same view as allowOtherChoiceEdittext.
                    // It is dimmed with setAlpha, so the alpha must be restored on enable.
                    fildValueLayout = v!!.findViewById<View>(R.id.allowOtherChoiceEdittext) as ZCCustomEditText
                    toolTipViewLayout.setEnabled(flag);

                    if (!flag) {
                        displayNameTextView.setTextColor(fragmentContext.resources.getColor(R.color.field_name_disabled_color))
                        fieldValueEditText.startAnimation(alphaAnimation)
                        dropDownTextView.startAnimation(alphaAnimation)
                        // The list, the "other" edit text, the empty-choice text and the tooltip
                        // use setAlpha. The value edit text and dropdown icon use the filled
                        // animation. The enable path must reset each view in the same way it was
                        // dimmed.
                        inlineChoiceListView.setAlpha(alphaAnimationEndValue)
                        fildValueLayout.setAlpha(alphaAnimationEndValue)
                        noChoiceAvailableTest.setAlpha(alphaAnimationEndValue)
                        toolTipViewLayout.setAlpha(alphaAnimationEndValue)

                    } else {
                        displayNameTextView.setTextColor(fragmentContext.resources.getColor(R.color.right_left_form_label_font))
                        fieldValueEditText.clearAnimation()
                        dropDownTextView.clearAnimation()
                        inlineChoiceListView.setAlpha(alphaAnimationStartValue)
                        fildValueLayout.setAlpha(alphaAnimationStartValue)
                        noChoiceAvailableTest.setAlpha(alphaAnimationStartValue)
                        toolTipViewLayout.setAlpha(alphaAnimationStartValue)
                    }
                } else {
                    if (!flag) {
                        displayNameTextView.setTextColor(fragmentContext.resources.getColor(R.color.field_name_disabled_color))
                        fieldLayout.startAnimation(alphaAnimation)
                        // In the other layouts the "other" edit text gets its own setAlpha on top
                        // of the fieldLayout animation. Both have to be undone on enable.
                        allowOtherChoiceEdittext.setAlpha(alphaAnimationEndValue)
                        toolTipViewLayout.setAlpha(alphaAnimationEndValue)
                    } else {
                        displayNameTextView.setTextColor(fragmentContext.resources.getColor(R.color.android_form_field_display_name_color))
                        fieldLayout.clearAnimation()
                        allowOtherChoiceEdittext.setAlpha(alphaAnimationStartValue)
                        toolTipViewLayout.setAlpha(alphaAnimationStartValue)
                    }
                }
                // The enabled states of the choice views always follow flag, whatever the
                // manual-entry setting is.
                choiceFieldLayout.isEnabled = flag;
                fieldValueEditText.isEnabled = flag;
                allowOtherChoiceEdittext.isEnabled = flag;
                inlineChoiceListView.isEnabled = flag;
            }

            // A decision checkbox is dimmed only through its tooltip and, in layout 1, its
            // mandatory alert. The switch and the layout are only enabled or disabled.
            fieldType == ZCFieldType.DECISION_CHECK_BOX -> {
                val mandatoryAlertview = findViewById<View>(R.id.mandatoryAlertView) as LinearLayout
                val decisionCheckBoxLayout = findViewById<View>(R.id.fieldLayout) as View;
                val swichButton = findViewById<View>(R.id.switchButton) as SwitchCompat
                val toolTipView = findViewById<View>(R.id.ToolTipView) as LinearLayout
                val fieldDispalyName = findViewById<View>(R.id.fieldDisplayName) as ZCCustomTextView
                if (!flag) {
                    toolTipView.startAnimation(alphaAnimation)
                    fieldDispalyName.setTextColor(fragmentContext.resources.getColor(R.color.field_name_disabled_color));
                    // The mandatory alert view is animated only in layout type 1. It is still
                    // looked up and cast for every layout, so it has to exist in each one.
                    if (formLayoutType == 1) {
                        mandatoryAlertview.startAnimation(alphaAnimation)
                    }
                } else {
                    // On enable, the label goes back to the side-label color for layouts 2 and 3
                    // and to the default display-name color otherwise.
                    if (formLayoutType == 3 || formLayoutType == 2)
                        fieldDispalyName.setTextColor(fragmentContext.resources.getColor(R.color.right_left_form_label_font))
                    else
                        fieldDispalyName.setTextColor(fragmentContext.resources.getColor(R.color.android_form_field_display_name_color))
                    toolTipView.clearAnimation()
                    if (formLayoutType == 1) {
                        mandatoryAlertview.clearAnimation()
                    }
                }
                decisionCheckBoxLayout.isEnabled = flag;
                swichButton.isEnabled = flag;
            }

            // imageType 1 is laid out like a text field with a value edit text. Other image types
            // fall through to the media upload branch below.
            fieldType == ZCFieldType.IMAGE && zcField.imageType == 1 -> {
                val imageFieldLayout = getChildAt(0) as View
                val fieldValueEditText = v!!.findViewById<View>(R.id.fieldValueEditText) as ZCCustomEditText
                val fieldDispalyName = v!!.findViewById<View>(R.id.fieldDispalyName) as ZCCustomTextView
                val toolTipView = findViewById<View>(R.id.ToolTipView) as LinearLayout
                if (formLayoutType == 3 || formLayoutType == 2) {
                    val extraInfoLayout = findViewById<View>(R.id.extraInfoLayout) as LinearLayout
                    if (!flag) {
                        fieldDispalyName.setTextColor(fragmentContext.resources.getColor(R.color.field_name_disabled_color))
                        fieldValueEditText.startAnimation(alphaAnimation)
                        extraInfoLayout.startAnimation(alphaAnimation)
                        toolTipView.startAnimation(alphaAnimation)
                    } else {
                        fieldDispalyName.setTextColor(fragmentContext.resources.getColor(R.color.right_left_form_label_font))
                        fieldValueEditText.clearAnimation()
                        extraInfoLayout.clearAnimation()
                        toolTipView.clearAnimation()
                    }
                } else {
                    val fieldLayout = findViewById<View>(R.id.fieldLayout) as View
                    if (!flag) {
                        fieldDispalyName.setTextColor(fragmentContext.resources.getColor(R.color.field_name_disabled_color))
                        fieldLayout.startAnimation(alphaAnimation)
                    } else {
                        fieldDispalyName.setTextColor(fragmentContext.resources.getColor(R.color.android_form_field_display_name_color))
                        fieldLayout.clearAnimation()
                    }
                }
                imageFieldLayout.isEnabled = flag;
                fieldValueEditText.isEnabled = flag;
            }

            // Shared by single-file media fields. VIDEO has an extra preview image view, which is
            // dimmed and toggled only for that type.
            fieldType == ZCFieldType.IMAGE ||
                    fieldType == ZCFieldType.FILE_UPLOAD ||
                    fieldType == ZCFieldType.VIDEO -> {
                val fileUploadFieldLayout = getChildAt(0) as View
                val fildValueLayout = findViewById<View>(R.id.fieldLayout) as LinearLayout
                val fieldValueBeforeSelect = v!!.findViewById<View>(R.id.fieldValueBeforeSelect) as RelativeLayout
                val linkValueEditText = v!!.findViewById<View>(R.id.linkValueEditText) as ZCCustomEditText
                val removeLink = v!!.findViewById<View>(R.id.removeLink) as LinearLayout
                val mediaFieldValueEditText = v!!.findViewById<View>(R.id.mediaFieldValueEditText) as ZCCustomEditText
                val fieldDispalyName = v!!.findViewById<View>(R.id.fieldDispalyName) as ZCCustomTextView
                val toolTipView = findViewById<View>(R.id.ToolTipView) as LinearLayout
                val previewImageLayout = v!!.findViewById<View>(R.id.previewImageLayout) as RelativeLayout
                val filePreview = v!!.findViewById<View>(R.id.filePreviewLayout) as LinearLayout
                if (formLayoutType == 3 || formLayoutType == 2) {
                    if (!flag) {
                        fieldDispalyName.setTextColor(fragmentContext.resources.getColor(R.color.field_name_disabled_color))
                        mediaFieldValueEditText.startAnimation(alphaAnimation)
                        linkValueEditText.startAnimation(alphaAnimation)
                        removeLink.startAnimation(alphaAnimation)
                        previewImageLayout.startAnimation(alphaAnimation)
                        filePreview.startAnimation(alphaAnimation)
                        toolTipView.startAnimation(alphaAnimation)
                        // The preview image view is looked up only for VIDEO, through
                        // fildValueLayout, so other media layouts do not need to contain it.
                        if (fieldType == ZCFieldType.VIDEO) {
                            val previewImgeView = fildValueLayout.findViewById<View>(R.id.previewImageView) as ImageView
                            previewImgeView.startAnimation(alphaAnimation)
                        }
                    } else {
                        fieldDispalyName.setTextColor(fragmentContext.resources.getColor(R.color.right_left_form_label_font))
                        mediaFieldValueEditText.clearAnimation()
                        linkValueEditText.clearAnimation()
                        removeLink.clearAnimation()
                        previewImageLayout.clearAnimation()
                        filePreview.clearAnimation()
                        toolTipView.clearAnimation()
                        if (fieldType == ZCFieldType.VIDEO) {
                            val previewImgeView = fildValueLayout.findViewById<View>(R.id.previewImageView) as ImageView
                            previewImgeView.clearAnimation()
                        }
                    }

                } else {
                    if (!flag) {
                        fieldDispalyName.setTextColor(fragmentContext.resources.getColor(R.color.field_name_disabled_color))
                        fildValueLayout.startAnimation(alphaAnimation)
                    } else {
                        fieldDispalyName.setTextColor(fragmentContext.resources.getColor(R.color.android_form_field_display_name_color))
                        fildValueLayout.clearAnimation()
                    }
                }
                // The enabled state is set on every inner view here because disabling a parent
                // layout does not disable its children.
                linkValueEditText.isEnabled = flag;
                removeLink.isEnabled = flag;
                filePreview.setEnabled(flag);
                mediaFieldValueEditText.isEnabled = flag;
                fileUploadFieldLayout.isEnabled = flag;
                previewImageLayout.isEnabled = flag;
                fieldValueBeforeSelect.isEnabled = flag;
                fildValueLayout.isEnabled = flag;
                if (fieldType == ZCFieldType.VIDEO) {
                    val previewImgeView = fildValueLayout.findViewById<View>(R.id.previewImageView) as ImageView
                    previewImgeView.isEnabled = flag;
                }
            }

            fieldType == ZCFieldType.SIGNATURE -> {
                val signatureFieldLayout = getChildAt(0) as View
                // Unlike the other lookups in this branch, the value edit text is searched from
                // this view instead of v.
                val fieldValueEditText = findViewById<View>(R.id.fieldValueEditText) as ZCCustomEditText
                val signatureContainerLayout = v!!.findViewById<View>(R.id.signatureContainerLayout) as LinearLayout
                val signatureImageView = v!!.findViewById<View>(R.id.signatureImageView) as ImageView
                val fieldDispalyName = v!!.findViewById<View>(R.id.fieldDispalyName) as ZCCustomTextView
                val toolTipView = findViewById<View>(R.id.ToolTipView) as LinearLayout
                if (formLayoutType == 3 || formLayoutType == 2) {
                    // signatureAfterSelectLayout is only looked up for the side-label layouts, so
                    // the other layouts need not contain it.
                    val signatureAfterSelectLayout = v!!.findViewById<View>(R.id.signatureAfterSelectLayout) as LinearLayout
                    if (!flag) {
                        fieldDispalyName.setTextColor(fragmentContext.resources.getColor(R.color.field_name_disabled_color))
                        fieldValueEditText.startAnimation(alphaAnimation)
                        signatureAfterSelectLayout.startAnimation(alphaAnimation)
                        toolTipView.startAnimation(alphaAnimation)
                    } else {
                        fieldDispalyName.setTextColor(fragmentContext.resources.getColor(R.color.right_left_form_label_font))
                        fieldValueEditText.clearAnimation()
                        signatureAfterSelectLayout.clearAnimation()
                        toolTipView.clearAnimation()
                    }
                } else {
                    val fieldLayout = findViewById<View>(R.id.fieldLayout) as LinearLayout
                    if (!flag) {
                        fieldDispalyName.setTextColor(fragmentContext.resources.getColor(R.color.field_name_disabled_color))
                        fieldLayout.startAnimation(alphaAnimation)
                    } else {
                        fieldDispalyName.setTextColor(fragmentContext.resources.getColor(R.color.android_form_field_display_name_color))
                        fieldLayout.clearAnimation()
                    }
                }
                signatureFieldLayout.isEnabled = flag;
                fieldValueEditText.isEnabled = flag;
                signatureImageView.isEnabled = flag;
                signatureContainerLayout.isEnabled = flag;
            }

            // The audio layout has playback views that are dimmed and disabled along with the
            // upload views.
            fieldType == ZCFieldType.AUDIO -> {
                val fieldDispalyName = v!!.findViewById<View>(R.id.fieldDispalyName) as ZCCustomTextView
                val toolTipView = findViewById<View>(R.id.ToolTipView) as LinearLayout
                val fileUploadFieldLayout = getChildAt(0) as View
                val fildValueLayout = findViewById<View>(R.id.fieldLayout) as LinearLayout
                val fieldValueBeforeSelect = v!!.findViewById<View>(R.id.fieldValueBeforeSelect) as RelativeLayout
                val mediaFieldValueEditText = v!!.findViewById<View>(R.id.mediaFieldValueEditText) as ZCCustomEditText
                val playBackLayout = v!!.findViewById<View>(R.id.playBackLayout) as LinearLayout
                val playBackContainerLayout = v!!.findViewById<View>(R.id.playBackLayoutContainer) as LinearLayout
                if (formLayoutType == 3 || formLayoutType == 2) {
                    if (!flag) {
                        fieldDispalyName.setTextColor(fragmentContext.resources.getColor(R.color.field_name_disabled_color))
                        mediaFieldValueEditText.startAnimation(alphaAnimation)
                        playBackLayout.startAnimation(alphaAnimation)
                        playBackContainerLayout.startAnimation(alphaAnimation)
                        toolTipView.startAnimation(alphaAnimation)
                    } else {
                        fieldDispalyName.setTextColor(fragmentContext.resources.getColor(R.color.right_left_form_label_font))
                        mediaFieldValueEditText.clearAnimation()
                        playBackLayout.clearAnimation()
                        playBackContainerLayout.clearAnimation()
                        toolTipView.clearAnimation()
                    }
                } else {
                    if (!flag) {
                        fieldDispalyName.setTextColor(fragmentContext.resources.getColor(R.color.field_name_disabled_color))
                        fildValueLayout.startAnimation(alphaAnimation)
                    } else {
                        fieldDispalyName.setTextColor(fragmentContext.resources.getColor(R.color.android_form_field_display_name_color))
                        fildValueLayout.clearAnimation()
                    }
                }
                fildValueLayout.isEnabled = flag;
                fileUploadFieldLayout.isEnabled = flag;
                mediaFieldValueEditText.isEnabled = flag;
                playBackLayout.isEnabled = flag;
                playBackContainerLayout.isEnabled = flag;
                fieldValueBeforeSelect.isEnabled = flag;
            }
            // Each name part is enabled or disabled first, and then per-sub-field disabled flags
            // override that when the field is enabled.
            fieldType == ZCFieldType.NAME -> {
                val nameFieldLayout = getChildAt(0) as View
                val fildValueLayout = nameFieldLayout.findViewById<View>(R.id.fieldLayout) as View
                val fieldValueEditTextPrefix = nameFieldLayout.findViewById<View>(R.id.fieldValueEditTextPrefix) as ZCCustomEditText
                val fieldValueEditTextFirstName = nameFieldLayout.findViewById<View>(R.id.fieldValueEditTextFirstName) as ZCCustomEditText
                val fieldValueEditTextLastName = nameFieldLayout.findViewById<View>(R.id.fieldValueEditTextLastName) as ZCCustomEditText
                val fieldValueEditTextSuffix = nameFieldLayout.findViewById<View>(R.id.fieldValueEditTextSuffix) as ZCCustomEditText
                val fieldDispalyName = v!!.findViewById<View>(R.id.fieldDisplayName) as ZCCustomTextView
                val tooltipLayout = findViewById<View>(R.id.toolTipLayout) as LinearLayout
                // Every part follows flag here. The loop below may disable some of them again.
                nameFieldLayout.isEnabled = flag;
                fieldValueEditTextFirstName.isEnabled = flag;
                fieldValueEditTextLastName.isEnabled = flag;
                fieldValueEditTextSuffix.isEnabled = flag;
                fieldValueEditTextPrefix.isEnabled = flag;
                tooltipLayout.isEnabled = flag;
                // Disabling returns early, so the sub-field loop below runs only when the field is
                // enabled. A disabled field stays fully disabled whatever its sub-field flags say.
                if (!flag) {

                    fieldDispalyName.setTextColor(fragmentContext.resources.getColor(R.color.field_name_disabled_color))
                    if (formLayoutType == 3 || formLayoutType == 2) {
                        fieldValueEditTextPrefix.startAnimation(alphaAnimation)
                        fieldValueEditTextFirstName.startAnimation(alphaAnimation)
                        fieldValueEditTextLastName.startAnimation(alphaAnimation)
                        fieldValueEditTextSuffix.startAnimation(alphaAnimation)
                        tooltipLayout.startAnimation(alphaAnimation)
                    } else {
                        fildValueLayout.startAnimation(alphaAnimation)
                    }
                    return

                } else {
                    if (formLayoutType == 3 || formLayoutType == 2)
                        fieldDispalyName.setTextColor(fragmentContext.resources.getColor(R.color.right_left_form_label_font))
                    else
                        fieldDispalyName.setTextColor(fragmentContext.resources.getColor(R.color.android_form_field_display_name_color))
                    // Both the whole layout and each part are cleared because the dimming could
                    // have been applied in either layout mode.
                    fildValueLayout.clearAnimation()
                    fieldValueEditTextPrefix.clearAnimation()
                    fieldValueEditTextFirstName.clearAnimation()
                    fieldValueEditTextLastName.clearAnimation()
                    fieldValueEditTextSuffix.clearAnimation()
                    tooltipLayout.clearAnimation()

                }
                // A sub-field is matched to its edit text by comparing its link name with the
                // field's label names. Null entries and unmatched names are skipped, which leaves
                // the state set above. If two entries match the same part, the later one wins.
                for (i in 0 until zcField.zcSubFieldsList.size) {
                    if (zcField.zcSubFieldsList[i] != null) {
                        if (zcField.zcSubFieldsList[i].subFieldLinkName == zcField.prefixLabelName) {
                            if (zcField.zcSubFieldsList[i].isSubFieldDisabled) {
                                fieldValueEditTextPrefix.startAnimation(alphaAnimation)
                            } else {
                                fieldValueEditTextPrefix.clearAnimation()
                            }
                            // A disabled sub-field stays dimmed and non-editable even while its
                            // parent field is enabled.
                            fieldValueEditTextPrefix.isEnabled = !zcField.zcSubFieldsList[i].isSubFieldDisabled
                        } else if (zcField.zcSubFieldsList[i].subFieldLinkName == zcField.firstNameLabelName) {
                            if (zcField.zcSubFieldsList[i].isSubFieldDisabled) {
                                fieldValueEditTextFirstName.startAnimation(alphaAnimation)
                            } else {
                                fieldValueEditTextFirstName.clearAnimation()
                            }
                            fieldValueEditTextFirstName.isEnabled = !zcField.zcSubFieldsList[i].isSubFieldDisabled
                        } else if (zcField.zcSubFieldsList[i].subFieldLinkName == zcField.lastNameLabelName) {
                            if (zcField.zcSubFieldsList[i].isSubFieldDisabled) {
                                fieldValueEditTextLastName.startAnimation(alphaAnimation)
                            } else {
                                fieldValueEditTextLastName.clearAnimation()
                            }
                            fieldValueEditTextLastName.isEnabled = !zcField.zcSubFieldsList[i].isSubFieldDisabled
                        } else if (zcField.zcSubFieldsList[i].subFieldLinkName == zcField.suffixLabelName) {
                            if (zcField.zcSubFieldsList[i].isSubFieldDisabled) {
                                fieldValueEditTextSuffix.startAnimation(alphaAnimation)
                            } else {
                                fieldValueEditTextSuffix.clearAnimation()
                            }
                            fieldValueEditTextSuffix.isEnabled = !zcField.zcSubFieldsList[i].isSubFieldDisabled
                        }
                    }
                }
            }
            // The address field works the same way as the name field: it enables all parts,
            // returns early on disable, and on enable applies per-sub-field disabled flags.
            fieldType == ZCFieldType.ADDRESS -> {
                val addressFieldLayout = getChildAt(0) as View
                val fieldLayout = addressFieldLayout.findViewById<View>(R.id.fieldLayout) as View
                val fieldValueEditTextAddressLineOne = addressFieldLayout.findViewById<View>(R.id.fieldValueEditTextAddressLine1) as ZCCustomEditText
                val fieldValueEditTextAddressLineTwo = addressFieldLayout.findViewById<View>(R.id.fieldValueEditTextAddressLine2) as ZCCustomEditText
                val fieldValueEditTextCity = addressFieldLayout.findViewById<View>(R.id.fieldValueEditTextCity) as ZCCustomEditText
                val fieldValueEditTextState = addressFieldLayout.findViewById<View>(R.id.fieldValueEditTextState) as ZCCustomEditText
                val fieldValueEditTextPostalCode = addressFieldLayout.findViewById<View>(R.id.fieldValueEditTextPostalCode) as ZCCustomEditText
                val fieldValueEditTextCountry = addressFieldLayout.findViewById<View>(R.id.fieldValueEditTextCountry) as ZCCustomEditText
                val fieldDispalyName = v!!.findViewById<View>(R.id.fieldDisplayName) as ZCCustomTextView
                val tooltipLayout = findViewById<View>(R.id.toolTipLayout) as LinearLayout

                val latlongBackgroundLayout = v!!.findViewById<View>(R.id.backgroundForLatLong) as View
                val fieldValueLatLng = v!!.findViewById<View>(R.id.fieldValueLatLng) as ZCCustomTextView
                val locationIcon = v!!.findViewById<View>(R.id.location_icon) as ZCCustomTextView
                val clearText = v!!.findViewById<View>(R.id.latLngValueInfo) as ZCCustomTextView

                // Every part follows flag first. The sub-field loop may disable individual lines
                // again after an enable.
                addressFieldLayout.isEnabled = flag;
                fieldValueEditTextAddressLineOne.isEnabled = flag;
                fieldValueEditTextAddressLineTwo.isEnabled = flag;
                fieldValueEditTextCity.isEnabled = flag;
                fieldValueEditTextState.isEnabled = flag;
                fieldValueEditTextPostalCode.isEnabled = flag;
                fieldValueEditTextCountry.isEnabled = flag;

                latlongBackgroundLayout.isEnabled = flag;
                clearText.isEnabled = flag;
                tooltipLayout.isEnabled = flag;
                fieldValueLatLng.isEnabled = flag;
                locationIcon.isEnabled = flag;
                // The early return below on disable means the per-sub-field loop only runs when
                // flag is true.
                if (!flag) {
                    fieldDispalyName.setTextColor(fragmentContext.resources.getColor(R.color.field_name_disabled_color))
                    if (formLayoutType == 3 || formLayoutType == 2) {
                        fieldValueEditTextAddressLineOne.startAnimation(alphaAnimation)
                        fieldValueEditTextAddressLineTwo.startAnimation(alphaAnimation)
                        fieldValueEditTextCity.startAnimation(alphaAnimation)
                        fieldValueEditTextCountry.startAnimation(alphaAnimation)
                        fieldValueEditTextPostalCode.startAnimation(alphaAnimation)
                        fieldValueEditTextState.startAnimation(alphaAnimation)

                        latlongBackgroundLayout.startAnimation(alphaAnimation)
                        clearText.startAnimation(alphaAnimation)
                        tooltipLayout.startAnimation(alphaAnimation)
                        fieldValueLatLng.startAnimation(alphaAnimation)
                        locationIcon.startAnimation(alphaAnimation)
                    } else {
                        fieldLayout.startAnimation(alphaAnimation)
                    }
                    return
                } else {
                    if (formLayoutType == 3 || formLayoutType == 2)
                        fieldDispalyName.setTextColor(fragmentContext.resources.getColor(R.color.right_left_form_label_font))
                    else
                        fieldDispalyName.setTextColor(fragmentContext.resources.getColor(R.color.android_form_field_display_name_color))
                    fieldLayout.clearAnimation()
                    fieldValueEditTextAddressLineOne.clearAnimation()
                    fieldValueEditTextAddressLineTwo.clearAnimation()
                    fieldValueEditTextCity.clearAnimation()
                    fieldValueEditTextCountry.clearAnimation()
                    fieldValueEditTextPostalCode.clearAnimation()
                    fieldValueEditTextState.clearAnimation()

                    latlongBackgroundLayout.clearAnimation()
                    clearText.clearAnimation()
                    tooltipLayout.clearAnimation()
                    fieldValueLatLng.clearAnimation()
                    locationIcon.clearAnimation()
                }

                // Each sub-field is matched to its address line by link name. Null entries and
                // names that match no label are skipped, so those parts keep the state set from
                // flag.
                for (i in 0 until zcField.zcSubFieldsList.size) {
                    if (zcField.zcSubFieldsList[i] != null) {
                        if (zcField.zcSubFieldsList[i].subFieldLinkName == zcField.addressLine1LabelName) {
                            if (zcField.zcSubFieldsList[i].isSubFieldDisabled) {
                                fieldValueEditTextAddressLineOne.startAnimation(alphaAnimation)
                            } else {
                                fieldValueEditTextAddressLineOne.clearAnimation()
                            }
                            // A sub-field marked disabled stays dimmed and non-editable even
                            // though the address field as a whole is enabled.
                            fieldValueEditTextAddressLineOne.isEnabled = !zcField.zcSubFieldsList[i].isSubFieldDisabled
                        } else if (zcField.zcSubFieldsList[i].subFieldLinkName == zcField.addressLine2LabelName) {
                            if (zcField.zcSubFieldsList[i].isSubFieldDisabled) {
                                fieldValueEditTextAddressLineTwo.startAnimation(alphaAnimation)
                            } else {
                                fieldValueEditTextAddressLineTwo.clearAnimation()
                            }
                            fieldValueEditTextAddressLineTwo.isEnabled = !zcField.zcSubFieldsList[i].isSubFieldDisabled
                        } else if (zcField.zcSubFieldsList[i].subFieldLinkName == zcField.districtCityLabelName) {
                            if (zcField.zcSubFieldsList[i].isSubFieldDisabled) {
                                fieldValueEditTextCity.startAnimation(alphaAnimation)
                            } else {
                                fieldValueEditTextCity.clearAnimation()
                            }
                            fieldValueEditTextCity.isEnabled = !zcField.zcSubFieldsList[i].isSubFieldDisabled
                        } else if (zcField.zcSubFieldsList[i].subFieldLinkName == zcField.stateProvinceLabelName) {
                            if (zcField.zcSubFieldsList[i].isSubFieldDisabled) {
                                fieldValueEditTextState.startAnimation(alphaAnimation)
                            } else {
                                fieldValueEditTextState.clearAnimation()
                            }
                            fieldValueEditTextState.isEnabled = !zcField.zcSubFieldsList[i].isSubFieldDisabled
                        } else if (zcField.zcSubFieldsList[i].subFieldLinkName == zcField.postalCodeLabelName) {
                            if (zcField.zcSubFieldsList[i].isSubFieldDisabled) {
                                fieldValueEditTextPostalCode.startAnimation(alphaAnimation)
                            } else {
                                fieldValueEditTextPostalCode.clearAnimation()
                            }
                            fieldValueEditTextPostalCode.isEnabled = !zcField.zcSubFieldsList[i].isSubFieldDisabled
                        } else if (zcField.zcSubFieldsList[i].subFieldLinkName == zcField.countryLabelName) {
                            if (zcField.zcSubFieldsList[i].isSubFieldDisabled) {
                                fieldValueEditTextCountry.startAnimation(alphaAnimation)
                            } else {
                                fieldValueEditTextCountry.clearAnimation()
                            }
                            fieldValueEditTextCountry.isEnabled = !zcField.zcSubFieldsList[i].isSubFieldDisabled
                        }
                    }
                }

            }
            // The dial code, the number and the contacts icon are all toggled together. The
            // tooltip's enabled state changes only in the side-label layouts.
            fieldType == ZCFieldType.PHONE_NUMBER -> {
                val phoneFieldLayout = getChildAt(0) as View
                val fieldLayout = phoneFieldLayout.findViewById<View>(R.id.fieldLayout) as View
                val fieldValueEditTextDialCode = phoneFieldLayout.findViewById<View>(R.id.fieldValueEditTextDialCode) as ZCCustomEditText
                val fieldValueEditTextMobileNumber = phoneFieldLayout.findViewById<View>(R.id.fieldValueEditTextPhoneNumber) as ZCCustomEditText
                val contactIcon = v!!.findViewById<View>(R.id.contacts_icon) as ZCCustomTextView
                val fieldDispalyName = v!!.findViewById<View>(R.id.fieldDisplayName) as ZCCustomTextView
                val toolTipView = findViewById<View>(R.id.ToolTipView) as LinearLayout
                if (formLayoutType == 3 || formLayoutType == 2) {
                    toolTipView.setEnabled(flag);
                    if (!flag) {
                        fieldDispalyName.setTextColor(fragmentContext.resources.getColor(R.color.field_name_disabled_color))
                        fieldValueEditTextDialCode.startAnimation(alphaAnimation)
                        fieldValueEditTextMobileNumber.startAnimation(alphaAnimation)
                        contactIcon.startAnimation(alphaAnimation)
                        toolTipView.startAnimation(alphaAnimation)
                    } else {
                        fieldDispalyName.setTextColor(fragmentContext.resources.getColor(R.color.right_left_form_label_font))
                        fieldValueEditTextDialCode.clearAnimation()
                        fieldValueEditTextMobileNumber.clearAnimation()
                        contactIcon.clearAnimation()
                        toolTipView.clearAnimation()
                    }
                } else {
                    if (!flag) {
                        fieldDispalyName.setTextColor(fragmentContext.resources.getColor(R.color.field_name_disabled_color))
                        fieldLayout.startAnimation(alphaAnimation)
                    } else {
                        fieldDispalyName.setTextColor(fragmentContext.resources.getColor(R.color.android_form_field_display_name_color))
                        fieldLayout.clearAnimation()
                    }
                }
                phoneFieldLayout.isEnabled = flag;
                fieldValueEditTextDialCode.isEnabled = flag;
                fieldValueEditTextMobileNumber.isEnabled = flag;
                contactIcon.isEnabled = flag;
            }
            // Multi-file media fields are reached only if no earlier branch matched their type,
            // because of the order of the when tests.
            ZCFieldType.isMediaFieldMultiFile(fieldType) -> {
                val multiFileUploadFieldLayout = getChildAt(0) as View
                // The view with id fieldLayout is held in the variable named
                // fieldValueBeforeSelect, and the reverse for fieldLayout. The dimming and
                // enabling below use these names as assigned.
                val fieldValueBeforeSelect = findViewById<View>(R.id.fieldLayout) as LinearLayout
                val fieldLayout = v!!.findViewById<View>(R.id.fieldValueBeforeSelect) as RelativeLayout

                val linkMultiFileUploadValueEditText = v!!.findViewById<View>(R.id.mediaFieldValueEditText) as ZCCustomEditText
                val fieldDispalyName = v!!.findViewById<View>(R.id.fieldDispalyName) as ZCCustomTextView
                val toolTipView = findViewById<View>(R.id.ToolTipView) as LinearLayout
                val previewImageLayout = v!!.findViewById<View>(R.id.previewLayoutAfterSelect) as LinearLayout
                if (formLayoutType == 3 || formLayoutType == 2) {
                    if (!flag) {
                        fieldDispalyName.setTextColor(fragmentContext.resources.getColor(R.color.field_name_disabled_color))
                        linkMultiFileUploadValueEditText.startAnimation(alphaAnimation)
                        previewImageLayout.startAnimation(alphaAnimation)
                        toolTipView.startAnimation(alphaAnimation)
                        // The preview image view is looked up inside the fieldLayout-id view and
                        // only when the type is VIDEO.
                        if (fieldType == ZCFieldType.VIDEO) {
                            val previewImgeView = fieldValueBeforeSelect.findViewById<View>(R.id.previewImageView) as ImageView
                            previewImgeView.startAnimation(alphaAnimation)
                        }
                    } else {
                        fieldDispalyName.setTextColor(fragmentContext.resources.getColor(R.color.right_left_form_label_font))
                        linkMultiFileUploadValueEditText.clearAnimation()
                        previewImageLayout.clearAnimation()
                        toolTipView.clearAnimation()
                    }
                } else {
                    if (!flag) {
                        fieldDispalyName.setTextColor(fragmentContext.resources.getColor(R.color.field_name_disabled_color))
                        fieldValueBeforeSelect.startAnimation(alphaAnimation)
                    } else {
                        fieldDispalyName.setTextColor(fragmentContext.resources.getColor(R.color.android_form_field_display_name_color))
                        fieldValueBeforeSelect.clearAnimation()
                    }
                }
                previewImageLayout.setEnabled(flag);
                linkMultiFileUploadValueEditText.setEnabled(flag);
                multiFileUploadFieldLayout.setEnabled(flag);
                fieldLayout.setEnabled(flag);
                fieldValueBeforeSelect.setEnabled(flag);
            }
        }
    }
}
