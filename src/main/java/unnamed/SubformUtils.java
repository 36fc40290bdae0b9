package unnamed;

import android.content.DialogInterface;
import com.zoho.creator.framework.model.components.form.recordValueModels.ZCRecordForm;
import com.zoho.creator.framework.model.components.form.ZCForm;
import com.zoho.creator.framework.model.components.form.ZCFieldType;
import com.zoho.creator.framework.model.components.form.ZCField;
import com.zoho.creator.framework.model.components.form.ZCChoice;
import com.zoho.creator.framework.model.components.form.recordValue.FileRecordValue;
import com.zoho.creator.framework.model.components.form.recordValue.MultiFileRecordValue;
import com.zoho.creator.framework.model.components.form.recordValue.ZCRecordValueNew;
import com.zoho.creator.framework.model.components.form.recordValue.choice.MultiChoiceRecordValue;
import com.zoho.creator.framework.model.components.form.recordValue.choice.SingleChoiceRecordValue;
import com.zoho.creator.framework.model.components.form.recordValueModels.MultiFileFieldValue;
import com.zoho.creator.framework.model.components.form.recordValueModels.MultiFileValueModel;
import com.zoho.creator.framework.utils.ImageUtil;
import com.zoho.creator.framework.utils.NumberFormattingUtil;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.text.Html;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AlertDialog;

import com.zoho.creator.ui.base.TwoButtonAlertDialogInfo;
import com.zoho.creator.ui.base.ZCBaseActivity;
import com.zoho.creator.ui.base.ZCBaseUtil;
import com.zoho.creator.ui.base.alertdialog.AlertDialogUtil;
import com.zoho.creator.ui.base.alertdialog.DefaultAlertDialogType;
import com.zoho.creator.ui.base.ZCCustomTextView;
import com.zoho.creator.ui.form.FormFragment;
import com.zoho.creator.ui.form.FormViewModelTasksKt;
import com.zoho.creator.ui.form.model.FormViewModel;
import com.zoho.creator.ui.form.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Helpers that build, bind, expand and collapse the per-record entry views of a subform inside the
 * form's containerSubformEntries list.
 */
public abstract class SubformUtils {

    /**
     * Inflates one record entry and wires its delete, rearrange and tap handlers; a value of 1 for
     * i adds bottom padding to the fields layout.
     */
    public static LinearLayout createSubformEntryView(final int i, ZCField formField, final FormFragment formFragment) {
        formField.getClass();
        Activity activity = formFragment.getActivity();
        activity.getClass();
        // Inflated with a null parent, so the caller must add the returned view to a container
        // itself.
        View inflate = activity.getLayoutInflater().inflate(R.layout.subform_entry_layout, (ViewGroup) null);
        inflate.getClass();
        LinearLayout linearLayout = (LinearLayout) inflate;
        final LinearLayout addedRecordsContainer = (LinearLayout) formFragment.getAnchorView().findViewById(R.id.containerSubformEntries);
        final LinearLayout linearLayout2 = (LinearLayout) linearLayout.findViewById(R.id.subformEntryContainer);
        linearLayout2.getClass();
        linearLayout2.setElevation(5.0f);
        if (i == 1) {
            Context context = formFragment.getContext();
            context.getClass();
            float f = context.getResources().getDisplayMetrics().density;
            ((LinearLayout) linearLayout.findViewById(R.id.subFormFieldsLinearLayout)).setPadding(0, 0, 0, (int) ((15 * f) + 0.5f));
        }
        // Entries of a field with custom sorting lose the record container's padding and show the
        // rearrange handle.
        if (formField.isCustomSortingEnabled()) {
            linearLayout.findViewById(R.id.recordLayoutContainer).setPadding(0, 0, 0, 0);
        }
        View findViewById2 = linearLayout.findViewById(R.id.rearrangeIconContainer);
        findViewById2.getClass();
        LinearLayout linearLayout3 = (LinearLayout) findViewById2;
        if (formField.isCustomSortingEnabled()) {
            linearLayout3.setVisibility(View.VISIBLE);
        } else {
            linearLayout3.setVisibility(View.GONE);
        }
        addedRecordsContainer.getClass();
        View anchorView = formFragment.getAnchorView();
        LinearLayout linearLayout4 = (LinearLayout) linearLayout.findViewById(R.id.deleteIconContainer);
        ZCField field = formField;
        // The delete listener gets the container and this entry so it can remove the entry and
        // update the field.
        linearLayout4.setOnClickListener(v -> confirmDeleteSubformEntry(anchorView, formFragment, addedRecordsContainer, linearLayout, field));
        View findViewById3 = linearLayout.findViewById(R.id.recordsValueLayout);
        findViewById3.getClass();
        final LinearLayout linearLayout5 = (LinearLayout) findViewById3;
        View findViewById4 = linearLayout.findViewById(R.id.subFormHeader);
        View findViewById5 = linearLayout.findViewById(R.id.recordsValueLayout);
        findViewById5.getClass();
        LinearLayout linearLayout6 = (LinearLayout) findViewById5;
        View findViewById6 = linearLayout.findViewById(R.id.subFormFieldsLinearLayout);
        findViewById6.getClass();
        LinearLayout linearLayout7 = (LinearLayout) findViewById6;
        View findViewById7 = linearLayout.findViewById(R.id.recordValuesTextView);
        findViewById7.getClass();
        final ZCCustomTextView zCCustomTextView = (ZCCustomTextView) findViewById7;
        // Defaults to layout type 1 and is replaced by the field layout type of the form the
        // field belongs to.
        CounterHolder sectionIndexHolder = new CounterHolder(0);
        sectionIndexHolder.value = 1;
        ZCField formField2 = field;
        ZCForm formTemplate = formField2.getBaseForm();
        if (formTemplate != null) {
            sectionIndexHolder.value = formTemplate.getFieldLayoutType();
        }
        final CounterHolder statusBarHolder = new CounterHolder(0);

        CounterHolder translationHolder = new CounterHolder(0);

        Context context2 = formFragment.getContext();
        context2.getClass();
        float screenDensity = context2.getResources().getDisplayMetrics().density;
        Activity activity2 = formFragment.getActivity();
        activity2.getClass();
        Display display = activity2.getWindowManager().getDefaultDisplay();
        Context context3 = formFragment.getContext();
        context3.getClass();
        // Looks up the platform status bar height resource; when it is missing the id is 0 and the
        // holder keeps 0.
        int status_bar_height = context3.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (status_bar_height > 0) {
            Context context4 = formFragment.getContext();
            context4.getClass();
            statusBarHolder.value = context4.getResources().getDimensionPixelSize(status_bar_height);
        }
        // The same listener handles taps on the record values and on the header
        // Expands the tapped entry (or collapses it when open) at its current position in the
        // container.
        View.OnClickListener subformEntryClickListener = v -> new SubFormExpandTask(linearLayout, formField2, addedRecordsContainer.indexOfChild(linearLayout), screenDensity, sectionIndexHolder, formFragment, addedRecordsContainer, display, translationHolder, statusBarHolder).run();
        linearLayout5.setOnClickListener(subformEntryClickListener);
        findViewById4.setOnClickListener(subformEntryClickListener);
        return linearLayout;
    }

    /**
     * Asks before deleting a subform entry; the positive button removes the entry's view and its
     * row (or, for a subform with an on-delete-row workflow, hands the row to the delete task).
     */
    static void confirmDeleteSubformEntry(View subformView, FormFragment formFragment, LinearLayout subformEntries, LinearLayout subformEntry, ZCField formField) {
        // If focus is inside a subform row about to be deleted, focus is moved back to the
        // form first so it does not stay on a view that may be removed.
        View subformEntries1 = subformView.findViewById(R.id.containerSubformEntries);
        subformEntries1.getClass();
        if (((LinearLayout) subformEntries1).getFocusedChild() != null) {
            formFragment.requestInitialFocus();
        }

        Context context = formFragment.requireContext();
        context.getClass();
        // Each getClass call after a lookup is a null check, so a missing resource or view
        // fails at that line.
        String string = formFragment.requireContext().getResources().getString(R.string.form_subform_deleteconformation);
        string.getClass();
        String string2 = formFragment.requireContext().getResources().getString(R.string.ui_label_delete);
        string2.getClass();
        Context context2 = formFragment.requireContext();
        context2.getClass();

        // Empty title; the message asks for confirmation and the positive button is
        // labelled Delete, styled as a warning.
        AlertDialog alertDialogHolder = AlertDialogUtil.createTwoButtonDialogWithCancel(
                context,
                "",
                string,
                string2,
                TwoButtonAlertDialogInfo.Companion.createIfAvailable(context2, DefaultAlertDialogType.WARNING)
        );
        // The delete prompt can only be closed through its buttons, not by touching
        // outside it.
        alertDialogHolder.setCanceledOnTouchOutside(false);
        // Deletion runs only when it is pressed.
        AlertDialogUtil.findButton(alertDialogHolder, DialogInterface.BUTTON_POSITIVE).setOnClickListener(v -> {
            // A row no longer in the parent (index -1) only closes the dialog, so a repeated
            // tap never removes a second row.
            int n = subformEntries.indexOfChild(subformEntry);
            if (n < 0) {
                alertDialogHolder.dismiss();
                return;
            }
            subformEntries.removeViewAt(n);
            // When the last row goes, the empty-state layout appears and the add button
            // shows only if the subform allows adding.
            if (subformEntries.getChildCount() == 0) {
                subformView.findViewById(R.id.noRecordsAddNewLayout).setVisibility(View.VISIBLE);
                View doneActionView = subformView.findViewById(R.id.addNewSubformRecord);
                if (formField == null || formField.isDisabled() || formField.isSubformAddEntryHidden()) {
                    doneActionView.setVisibility(View.GONE);
                } else {
                    doneActionView.setVisibility(View.VISIBLE);
                }
                formFragment.toggleDeleteMode();
            }
            // Subforms with a delete workflow defer removal to the view model's delete task;
            // others remove the row at once.
            if (formField.isOnDeleteRowExists()) {
                // The deleted index is stored before the task runs so the workflow knows
                // which row was removed.
                formField.setSubFormEntryPosition(n);
                // Sets a shared loading label, e.g. "Loading" + "..." gives "Loading...".
                ZCBaseUtil.sessionId = formFragment.requireContext().getResources().getString(R.string.ui_label_loading) + "...";
                ZCBaseUtil.defaultDisplayMode = 999;
                FormViewModel formVM = formFragment.getFormVM();
                formVM.setTaskType(106);
                FormViewModelTasksKt.executeTask(formVM, formFragment);
            } else {
                // Without a workflow the row is removed from the model, the title count is
                // refreshed, and the form is told the field changed.
                formField.removeSubFormEntry(n);
                updateRecordsAddedTitle(formField, (ZCBaseActivity) formFragment.requireActivity());
                formFragment.onFieldUpdated(formField, false);
            }
            alertDialogHolder.dismiss();
        });
    }

    /**
     * Hides the collapsed record summary and shows the editable fields; when z is true the entry's
     * height grows from its measured height to i over 500 ms.
     */
    public static void expandSubformLayout(View subFormIndex, int i, Display display, boolean z) {
        View findViewById = subFormIndex.findViewById(R.id.recordLayoutContainer);
        findViewById.getClass();
        ((RelativeLayout) findViewById).setVisibility(View.GONE);
        View findViewById2 = subFormIndex.findViewById(R.id.subFormLayoutContainer);

        findViewById2.setVisibility(View.VISIBLE);
        if (z) {
            // Measured once before it is made visible, then measured again with real width limits
            // below.
            subFormIndex.measure(-1, -2);
            subFormIndex.setVisibility(View.VISIBLE);
            ViewGroup.LayoutParams layoutParams = subFormIndex.getLayoutParams();
            layoutParams.getClass();
            LinearLayout.LayoutParams layoutParams2 = (LinearLayout.LayoutParams) layoutParams;
            display.getClass();
            // The AT_MOST mode caps the width at the display width
            // minus the horizontal margins; the height spec is UNSPECIFIED.
            subFormIndex.measure(View.MeasureSpec.makeMeasureSpec((display.getWidth() - layoutParams2.leftMargin) - layoutParams2.rightMargin, View.MeasureSpec.AT_MOST), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            int measuredHeight = subFormIndex.getMeasuredHeight();
            // The target height is set before the animation starts, so the layout keeps height i
            // after it ends.
            subFormIndex.getLayoutParams().height = i;
            // Grows the entry toward its measured height (changing it only once it passes i) and
            // ends on WRAP_CONTENT, so the entry keeps its natural height afterwards.
            Animation sizeAnimation = new Animation() {
                @Override
                protected void applyTransformation(float interpolatedTime, Transformation transformation) {
                    if (interpolatedTime == 1.0F) {
                        subFormIndex.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
                    } else {
                        int height = (int) (measuredHeight * interpolatedTime);
                        if (height > i) {
                            subFormIndex.getLayoutParams().height = height;
                        }
                    }
                    subFormIndex.requestLayout();
                }

                @Override
                public boolean willChangeBounds() {
                    return true;
                }
            };
            sizeAnimation.setDuration(500L);
            subFormIndex.startAnimation(sizeAnimation);
            return;
        }
        View findViewById3 = subFormIndex.findViewById(R.id.recordLayoutContainer);
        findViewById3.getClass();
        ((RelativeLayout) findViewById3).setVisibility(View.GONE);
        subFormIndex.findViewById(R.id.subFormLayoutContainer).setVisibility(View.VISIBLE);
        subFormIndex.setVisibility(View.VISIBLE);
    }

    /**
     * Fills a record row with its summary text, an optional thumbnail or placeholder icon, and the
     * first field error; returns the summary text.
     */
    public static final String bindSubformRecord(ZCRecordForm keyedValueList, LinearLayout linearLayout) {
        String text;
        keyedValueList.getClass();
        linearLayout.getClass();
        ImageView imageView = linearLayout.findViewById(R.id.subformImage);
        ZCCustomTextView imageIcon = linearLayout.findViewById(R.id.subformImageIcon);
        // Thumbnails are built only when the layout has an image view, so rows without one skip
        // bitmap work.
        boolean z = true;
        if (imageView != null) {
            imageView.setClipToOutline(true);
            imageView.setVisibility(View.GONE);
            imageIcon.getClass();
            imageIcon.setVisibility(View.GONE);
        }

        if (imageView == null) {
            z = false;
        }
        SubformSummary summary = buildSubformSummary(keyedValueList, z);
        if (summary.hasImage) {
            if (imageView != null) {
                imageView.setVisibility(View.VISIBLE);
            }
            if (imageView != null) {
                Bitmap bitmap = summary.bitmap;
                if (bitmap == null) {
                    String imagePath = summary.imagePath;
                    if (imagePath != null) {
                        // With no in-memory preview, the image is decoded from its file path,
                        // scaled to 300 by 300.
                        bitmap = ImageUtil.decodeBitmapFromFile(imagePath, 300, 300);
                    } else {
                        bitmap = null;
                    }
                }
                imageView.setImageBitmap(bitmap);
            }
        }
        if (summary.showIcon && imageIcon != null) {
            imageIcon.setVisibility(View.VISIBLE);
        }
        text = summary.text;

        ((ZCCustomTextView) linearLayout.findViewById(R.id.recordValuesTextView)).setText(text);
        ZCCustomTextView zCCustomTextView2 = (ZCCustomTextView) linearLayout.findViewById(R.id.recordErrorTextView);
        if (zCCustomTextView2 != null) {
            boolean z2 = keyedValueList.isRecordError();
            String errorMessage = "";
            // Errors are shown only for a selected row; otherwise the error view is cleared and
            // hidden.
            if (z2) {
                // Show the first error of a non-calculated field
                Iterator<ZCRecordValueNew> it = keyedValueList.getValues().iterator();
                while (true) {
                    if (!it.hasNext()) {
                        break;
                    }
                    ZCRecordValueNew next = it.next();
                    if (!ZCFieldType.isAlwaysDisabledFields(next.getField().getType(), next.getField().getZiaType()) && next.isErrorOccured()) {
                        String errorText = next.getErrorMessage();
                        if (errorText != null) {
                            errorMessage = errorText;
                            break;
                        }
                    }
                }
            }
            zCCustomTextView2.setText(errorMessage);
            // The error view is shown only when a message was found.
            int i = View.GONE;
            if (errorMessage.length() > 0) {
                i = View.VISIBLE;
            }
            zCCustomTextView2.setVisibility(i);
        }
        return text;
    }

    /**
     * Shows "1 record added" or "N records added" in the action bar; a count of zero hides the
     * title.
     */
    public static void updateRecordsAddedTitle(ZCField formField, ZCBaseActivity zCBaseActivity) {
        formField.getClass();
        ZCCustomTextView zCCustomTextView = (ZCCustomTextView) zCBaseActivity.findViewById(R.id.actionBarSecondaryTitleView);
        if (formField.getSubFormEntriesSize() == 0) {
            zCCustomTextView.setVisibility(View.GONE);
            return;
        }
        String string = formField.getSubFormEntriesSize() == 1 ? zCBaseActivity.getResources().getString(R.string.subform_record_added, "1") : zCBaseActivity.getResources().getString(R.string.subform_records_added, String.valueOf(formField.getSubFormEntriesSize()));
        string.getClass();
        zCCustomTextView.setVisibility(View.VISIBLE);
        zCCustomTextView.setText(string);
    }

    /**
     * Collapses every child entry whose fields layout is VISIBLE, rebinding its summary first;
     * returns true if any entry was collapsed.
     */
    public static boolean showVisibleSubforms(LinearLayout linearLayout, ZCField formField, float f, int i, boolean z) {
        formField.getClass();
        linearLayout.getClass();
        boolean z2 = false;
        int childCount = linearLayout.getChildCount();
        if (childCount > 0) {
            for (int i2 = 0; i2 < childCount; i2++) {
                View childAt = linearLayout.getChildAt(i2);
                childAt.getClass();
                LinearLayout linearLayout2 = (LinearLayout) childAt;
                LinearLayout linearLayout3 = (LinearLayout) linearLayout2.findViewById(R.id.subFormLayoutContainer);
                View findViewById = linearLayout2.findViewById(R.id.recordsValueLayout);
                findViewById.getClass();
                LinearLayout linearLayout4 = (LinearLayout) findViewById;
                if (linearLayout3.getVisibility() == View.VISIBLE) {
                    // Child position i2 is used as the row index, so the container's child order
                    // must match the field's rows.
                    ZCRecordForm row = formField.getSubFormEntry(i2);
                    if (row != null) {
                        bindSubformRecord(row, linearLayout4);
                    }
                    View findViewById2 = linearLayout2.findViewById(R.id.recordLayoutContainer);
                    findViewById2.getClass();
                    animateSubformRecord(linearLayout2, (RelativeLayout) findViewById2, f, linearLayout3, i, z);
                    z2 = true;
                }
            }
        }
        return z2;
    }

    /**
     * Joins the non-empty display text of each non-calculated field with ", " and picks the first
     * image field as the thumbnail.
     */
    public static SubformSummary buildSubformSummary(ZCRecordForm keyedValueList, boolean z) {

        String str;
        keyedValueList.getClass();
        List<ZCRecordValueNew> values = keyedValueList.getValues();
        int size = values.size();
        int i = 0;
        String summaryText = "";
        boolean hasImage = false;
        boolean showIcon = false;
        Bitmap previewBitmap = null;
        String imagePath = null;
        while (i < size) {
            int i2 = i + 1;
            ZCRecordValueNew fieldValue = values.get(i);
            ZCField formField = fieldValue.getField();
            if (formField.isHidden()) {
                str = "";
            } else {
                ZCFieldType fieldType = formField.getType();
                // Only the first image field that yields a thumbnail is used; image fields add no
                // text to the summary.
                if ((ZCFieldType.IMAGE == fieldType || ZCFieldType.IMAGE_MULTI_FILE == fieldType) && !hasImage) {
                    if (ZCFieldType.IMAGE == fieldType) {
                        FileRecordValue imageValue = (FileRecordValue) fieldValue;
                        if (z) {
                            if (imageValue.getFileValue() != null) {
                                Bitmap bitmapValue = (Bitmap) imageValue.getFileValue();
                                if (bitmapValue != null) {
                                    previewBitmap = bitmapValue;
                                    hasImage = true;
                                } else {
                                    showIcon = true;
                                }
                            } else if (imageValue.getFileName().length() != 0 || imageValue.getFileValueString().length() > 0) {
                                showIcon = true;
                            }
                        }
                    } else {
                        MultiFileFieldValue documentList = ((MultiFileRecordValue) fieldValue).getValue();
                        List<MultiFileValueModel> documentItems = documentList != null ? documentList.getFileValues() : null;
                        if (documentItems != null && !documentItems.isEmpty()) {
                            MultiFileValueModel documentItem = documentItems.get(0);
                            // A first document with an empty path shows the icon; a path is used
                            // only when z allows thumbnails.
                            if (documentItem.getFilePath().length() <= 0) {
                                showIcon = true;
                            } else if (z) {
                                imagePath = documentItem.getFilePath();
                                hasImage = true;
                            }
                        }
                    }
                    str = "";
                } else {
                    if (ZCFieldType.isChoiceField(fieldType)) {
                        if (ZCFieldType.isSingleChoiceType(fieldType)) {
                            SingleChoiceRecordValue compo = (SingleChoiceRecordValue) fieldValue;
                            if (compo.getChoice() != null) {
                                ZCChoice nameValueEntry = compo.getChoice();
                                nameValueEntry.getClass();
                                str = nameValueEntry.getValue();
                            } else {
                                str = "";
                            }
                        } else {
                            List<ZCChoice> choices = ((MultiChoiceRecordValue) fieldValue).getChoiceValues();
                            int choiceSize = choices.size();
                            int choiceIndex = 0;
                            str = "";
                            while (choiceIndex < choiceSize) {
                                int i10 = choiceIndex + 1;
                                ZCChoice choice = choices.get(choiceIndex);
                                // Choices are joined with ", ", for example "Red, Blue".
                                if (choiceIndex == 0) {
                                    str = str + choice.getValue();
                                } else {
                                    str = str + ", " + choice.getValue();
                                }
                                choiceIndex = i10;
                            }
                        }
                    } else if (ZCFieldType.NAME == fieldType) {
                        // Trims leading and trailing whitespace and control characters
                        String nameText = fieldValue.getFieldValue();
                        int startIndex = 0;
                        int endIndex = nameText.length() - 1;
                        boolean trim = false;
                        // Characters at or below the space character are trimmed from both ends; "
                        // Ann \n" becomes "Ann".
                        while (startIndex <= endIndex) {
                            char charAt = nameText.charAt(!trim ? startIndex : endIndex);
                            boolean locationMatch = charAt <= ' ';
                            if (!trim) {
                                if (!locationMatch) {
                                    trim = true;
                                } else {
                                    startIndex++;
                                }
                            } else if (!locationMatch) {
                                break;
                            } else {
                                endIndex--;
                            }
                        }
                        str = nameText.subSequence(startIndex, endIndex + 1).toString();
                    } else if (ZCFieldType.ADDRESS == fieldType) {
                        str = fieldValue.getFieldValue();
                    } else if (ZCFieldType.RICH_TEXT == fieldType) {
                        str = Html.fromHtml(fieldValue.getFieldValue()).toString();
                    } else if (ZCFieldType.isNumberField(fieldType)) {
                        str = fieldValue.getFieldValue();
                        // Number text is reformatted using the field's sortOrder before it is
                        // added.
                        int numberFormat = 0;
                        try {
                            numberFormat = Integer.parseInt(formField.getNumberFormat().trim());
                        } catch (RuntimeException e) {
                            numberFormat = 0;
                        }
                        str = NumberFormattingUtil.INSTANCE.rawDataToGivenFormat(str, numberFormat);
                    } else if (ZCFieldType.URL == fieldType) {
                        str = fieldValue.getFieldValue();
                    } else {
                        if (!ZCFieldType.isMediaFieldSingleFile(fieldType) && !ZCFieldType.VIDEO.equals(fieldType) && !ZCFieldType.AUDIO.equals(fieldType) && !ZCFieldType.SIGNATURE.equals(fieldType)) {
                            if (ZCFieldType.isMediaFieldMultiFile(fieldType)) {
                                MultiFileRecordValue fieldValueSummary = (MultiFileRecordValue) fieldValue;
                                ArrayList<String> arrayList = new ArrayList<>();
                                MultiFileFieldValue documentList2 = fieldValueSummary.getValue();
                                List<MultiFileValueModel> documentItemsSummary = documentList2 != null ? documentList2.getFileValues() : null;

                                if (documentItemsSummary != null && !documentItemsSummary.isEmpty()) {
                                    Iterator<MultiFileValueModel> it = documentItemsSummary.iterator();
                                    while (it.hasNext()) {
                                        MultiFileValueModel item = it.next();
                                        if (item.getFileName().length() > 0) {
                                            arrayList.add(item.getFileName());
                                        } else if (item.getFileValueString().length() > 0) {
                                            arrayList.add(item.getFileValueString());
                                        } else if (item.getFilePath().length() > 0) {
                                            if (item.getFilePath().contains("/")) {
                                                // Only the part after the last "/" is kept, so
                                                // "a/b/c.pdf" becomes "c.pdf".
                                                arrayList.add(item.getFilePath().substring(item.getFilePath().lastIndexOf("/") + 1));
                                            } else {
                                                arrayList.add(item.getFilePath());
                                            }
                                        }
                                    }
                                }

                                str = String.join(", ", arrayList);
                            } else if (ZCFieldType.EXTERNAL_LINK.equals(fieldType) || ZCFieldType.AUTO_NUMBER.equals(fieldType) || ZCFieldType.NOTES.equals(fieldType)) {
                                str = "";
                            } else {
                                str = fieldValue.getFieldValue();
                            }
                        } else {
                            FileRecordValue mediaValue = (FileRecordValue) fieldValue;

                            if (mediaValue.getFileName().length() > 0) {
                                str = mediaValue.getFileName();
                            } else if (mediaValue.getFileValueString().length() > 0) {
                                str = mediaValue.getFileValueString();
                            } else if (mediaValue.getUriString().length() > 0) {
                                str = mediaValue.getUriString();
                            } else if (mediaValue.getFilePath().length() > 0) {
                                if (mediaValue.getFilePath().contains("/")) {
                                    str = mediaValue.getFilePath().substring(mediaValue.getFilePath().lastIndexOf("/") + 1);
                                } else {
                                    str = mediaValue.getFilePath();
                                }
                            } else if (mediaValue.getFileValue() != null && ZCFieldType.SIGNATURE.equals(fieldType)) {
                                // A signature that has only an in-memory preview is shown as
                                // "Signature.png".
                                str = "Signature.png";
                            } else {
                                str = "";
                            }
                        }
                    }
                }
            }
            // Empty values are skipped so the summary has no doubled separators.
            if (str != null && str.length() != 0) {
                String str2 = summaryText;
                if (str2.length() != 0) {
                    summaryText = str2 + ", " + str;
                } else {
                    summaryText = str2.concat(str);
                }
            }
            i = i2;
        }
        return new SubformSummary(summaryText, hasImage, previewBitmap, imagePath, showIcon);
    }

    /**
     * A record's summary: its joined text, and the thumbnail (an in-memory bitmap or an image
     * path) or the placeholder icon to show beside it.
     */
    public static final class SubformSummary {
        public final String text;
        public final boolean hasImage;
        public final Bitmap bitmap;
        public final String imagePath;
        public final boolean showIcon;

        public SubformSummary(String text, boolean hasImage, Bitmap bitmap, String imagePath, boolean showIcon) {
            this.text = text;
            this.hasImage = hasImage;
            this.bitmap = bitmap;
            this.imagePath = imagePath;
            this.showIcon = showIcon;
        }
    }


    /**
     * Collapses an expanded entry; when isAlreadyBinded is true it animates over 300 ms from the
     * current height with a 67dp offset, otherwise it switches at once and clears the field views.
     */
    public static void animateSubformRecord(final LinearLayout linearLayout, final View view, float screenDensity, final LinearLayout subFormLayout, final int fieldIndex, boolean isAlreadyBinded) {
        final CounterHolder translationYHolder = new CounterHolder(0);
        // 67dp rounded to pixels; at density 3.0 this gives 201px.
        translationYHolder.value = (int) ((67.0f * screenDensity) + 0.5f);
        if(isAlreadyBinded){
            final int containerHeight = linearLayout.getHeight();
            final Animation translateAnimation = new SubFormExpandAnimation(view, subFormLayout, linearLayout, fieldIndex, containerHeight, translationYHolder);
            translateAnimation.setDuration(300L);
            linearLayout.startAnimation(translateAnimation);
        }else{
            view.setVisibility(View.VISIBLE);
            subFormLayout.setVisibility(View.GONE);
            ((LinearLayout) subFormLayout.findViewById(R.id.subFormFieldsLinearLayout)).removeAllViews();
        }
    }
}
