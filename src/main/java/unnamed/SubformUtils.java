/*
 * Builds and updates the on-screen entries of a subform field inside a FormFragment. Each entry is
 * inflated with delete, rearrange and tap handlers; collapsed, it shows a one-line summary of its
 * row, and expanded, it shows editable fields, with animated or immediate switching either way.
 * Entries are children of the containerSubformEntries layout, and a child's position doubles as
 * its row index in the field, so view order and row order must stay aligned. buildSubformSummary
 * turns a record's values into joined text plus an optional thumbnail or icon, which
 * bindSubformRecord applies to a row view. Deleting removes the entry's view first, then removes
 * the row directly or passes its position to a view-model task.
 */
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

public abstract class SubformUtils {

    /**
     * Inflates one record entry and wires its delete, rearrange and tap handlers; a
     * fieldLayoutType of 1 adds bottom padding to the fields layout.
     */
    public static LinearLayout createSubformEntryView(final int fieldLayoutType, ZCField formField, final FormFragment formFragment) {
        // Dereferencing formField makes a null argument fail here with NullPointerException; each
        // later getClass() call does the same for its value.
        formField.getClass();
        Activity activity = formFragment.getActivity();
        activity.getClass();
        // The entry is inflated with no parent, so the XML root's layout parameters are not
        // applied until a caller adds it to a container.
        View inflate = activity.getLayoutInflater().inflate(R.layout.subform_entry_layout, (ViewGroup) null);
        inflate.getClass();
        LinearLayout entryLayout = (LinearLayout) inflate;
        // Entries live as children of this container; the delete and tap handlers below look the
        // entry up in it by index when they run.
        final LinearLayout addedRecordsContainer = (LinearLayout) formFragment.getAnchorView().findViewById(R.id.containerSubformEntries);
        final LinearLayout entryContainer = (LinearLayout) entryLayout.findViewById(R.id.subformEntryContainer);
        entryContainer.getClass();
        entryContainer.setElevation(5.0f);
        if (fieldLayoutType == 1) {
            Context context = formFragment.getContext();
            context.getClass();
            // Converts 15dp to pixels with rounding: at density 2.0, 15 * 2 + 0.5 = 30.5, stored
            // as 30.
            float density = context.getResources().getDisplayMetrics().density;
            ((LinearLayout) entryLayout.findViewById(R.id.subFormFieldsLinearLayout)).setPadding(0, 0, 0, (int) ((15 * density) + 0.5f));
        }
        // Entries of a field with custom sorting lose the record container's padding and show the
        // rearrange handle.
        if (formField.isCustomSortingEnabled()) {
            entryLayout.findViewById(R.id.recordLayoutContainer).setPadding(0, 0, 0, 0);
        }
        View rearrangeView = entryLayout.findViewById(R.id.rearrangeIconContainer);
        rearrangeView.getClass();
        LinearLayout rearrangeIconContainer = (LinearLayout) rearrangeView;
        // The rearrange handle is shown only with custom sorting; otherwise it is GONE and takes
        // no space.
        if (formField.isCustomSortingEnabled()) {
            rearrangeIconContainer.setVisibility(View.VISIBLE);
        } else {
            rearrangeIconContainer.setVisibility(View.GONE);
        }
        addedRecordsContainer.getClass();
        View anchorView = formFragment.getAnchorView();
        LinearLayout deleteIconContainer = (LinearLayout) entryLayout.findViewById(R.id.deleteIconContainer);
        // The anchor view is passed as the view in which the delete flow finds the entries
        // container and the empty-state and add-new views.
        deleteIconContainer.setOnClickListener(v -> confirmDeleteSubformEntry(anchorView, formFragment, addedRecordsContainer, entryLayout, formField));
        View recordsValueView = entryLayout.findViewById(R.id.recordsValueLayout);
        recordsValueView.getClass();
        final LinearLayout recordsValueLayout = (LinearLayout) recordsValueView;
        View subFormHeader = entryLayout.findViewById(R.id.subFormHeader);
        View recordsValueLayoutView = entryLayout.findViewById(R.id.recordsValueLayout);
        recordsValueLayoutView.getClass();
        LinearLayout linearLayout6 = (LinearLayout) recordsValueLayoutView;
        View subFormFieldsLinearLayout = entryLayout.findViewById(R.id.subFormFieldsLinearLayout);
        subFormFieldsLinearLayout.getClass();
        LinearLayout linearLayout7 = (LinearLayout) subFormFieldsLinearLayout;
        View recordValuesTextView = entryLayout.findViewById(R.id.recordValuesTextView);
        recordValuesTextView.getClass();
        final ZCCustomTextView zCCustomTextView = (ZCCustomTextView) recordValuesTextView;
        // Defaults to layout type 1 and is replaced by the field layout type of the form the
        // field belongs to.
        CounterHolder layoutTypeHolder = new CounterHolder(0);
        layoutTypeHolder.value = 1;
        ZCForm formTemplate = formField.getBaseForm();
        if (formTemplate != null) {
            layoutTypeHolder.value = formTemplate.getFieldLayoutType();
        }
        // Holds the status bar height in pixels and stays 0 when the platform defines no
        // status_bar_height dimension.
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
        int statusBarHeightId = context3.getResources().getIdentifier("status_bar_height", "dimen", "android");
        // getIdentifier returns 0 for a missing resource, so the height is read only for a real
        // id.
        if (statusBarHeightId > 0) {
            Context context4 = formFragment.getContext();
            context4.getClass();
            statusBarHolder.value = context4.getResources().getDimensionPixelSize(statusBarHeightId);
        }
        // The same listener handles taps on the record values and on the header
        // Expands the tapped entry (or collapses it when open) at its current position in the
        // container.
        View.OnClickListener subformEntryClickListener = v -> new SubFormExpandTask(entryLayout, formField, addedRecordsContainer.indexOfChild(entryLayout), screenDensity, layoutTypeHolder, formFragment, addedRecordsContainer, display, translationHolder, statusBarHolder).run();
        recordsValueLayout.setOnClickListener(subformEntryClickListener);
        subFormHeader.setOnClickListener(subformEntryClickListener);
        // The returned entry is not attached to anything; the caller adds it.
        return entryLayout;
    }

    /**
     * Asks before deleting a subform entry; the positive button removes the entry's view and its
     * row (or, for a subform with an on-delete-row workflow, hands the row to the delete task).
     */
    static void confirmDeleteSubformEntry(View subformView, FormFragment formFragment, LinearLayout subformEntries, LinearLayout subformEntry, ZCField formField) {
        View entriesContainer = subformView.findViewById(R.id.containerSubformEntries);
        entriesContainer.getClass();
        // If any entry holds focus, focus is handed to requestInitialFocus before an entry can be
        // removed.
        if (((LinearLayout) entriesContainer).getFocusedChild() != null) {
            formFragment.requestInitialFocus();
        }

        Context context = formFragment.requireContext();
        context.getClass();
        String message = formFragment.requireContext().getResources().getString(R.string.form_subform_deleteconformation);
        message.getClass();
        String deleteLabel = formFragment.requireContext().getResources().getString(R.string.ui_label_delete);
        deleteLabel.getClass();
        Context context2 = formFragment.requireContext();
        context2.getClass();

        // The dialog has an empty title, the localized confirmation message, and the localized
        // delete label on its positive button.
        AlertDialog alertDialogHolder = AlertDialogUtil.createTwoButtonDialogWithCancel(
                context,
                "",
                message,
                deleteLabel,
                TwoButtonAlertDialogInfo.Companion.createIfAvailable(context2, DefaultAlertDialogType.WARNING)
        );
        // Only the buttons close the dialog; a touch outside it does not.
        alertDialogHolder.setCanceledOnTouchOutside(false);
        // Deletion runs only when it is pressed.
        AlertDialogUtil.findButton(alertDialogHolder, DialogInterface.BUTTON_POSITIVE).setOnClickListener(v -> {
            // The position is looked up when the button is pressed. A value of -1 means the entry
            // is already gone, so the dialog just closes.
            int n = subformEntries.indexOfChild(subformEntry);
            if (n < 0) {
                alertDialogHolder.dismiss();
                return;
            }
            // The view is removed first, at the same index n that is then used for the row, since
            // child order mirrors row order.
            subformEntries.removeViewAt(n);
            // Removing the last entry shows the empty-state layout, shows the add button unless
            // the field is disabled or hides adding, and toggles delete mode.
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
                // ZCBaseUtil.sessionId is set to the localized loading label plus "...", and
                // defaultDisplayMode is set to 999; both static values are set before the task
                // runs.
                ZCBaseUtil.sessionId = formFragment.requireContext().getResources().getString(R.string.ui_label_loading) + "...";
                ZCBaseUtil.defaultDisplayMode = 999;
                FormViewModel formVM = formFragment.getFormVM();
                // Task type 106 is selected on the view model and then executed with this
                // fragment.
                formVM.setTaskType(106);
                FormViewModelTasksKt.executeTask(formVM, formFragment);
            } else {
                // Removes row n, refreshes the count in the action bar title, and tells the
                // fragment the field changed, with false as the second argument.
                formField.removeSubFormEntry(n);
                updateRecordsAddedTitle(formField, (ZCBaseActivity) formFragment.requireActivity());
                formFragment.onFieldUpdated(formField, false);
            }
            // Both branches close the dialog after acting.
            alertDialogHolder.dismiss();
        });
    }

    /**
     * Hides the collapsed record summary and shows the editable fields; when animate is true the
     * entry's height grows from initialHeight toward its measured height over 500 ms.
     */
    public static void expandSubformLayout(View entryView, int initialHeight, Display display, boolean animate) {
        View recordContainer = entryView.findViewById(R.id.recordLayoutContainer);
        recordContainer.getClass();
        ((RelativeLayout) recordContainer).setVisibility(View.GONE);
        View fieldsContainer = entryView.findViewById(R.id.subFormLayoutContainer);

        // The summary is hidden and the fields are shown before measuring, so the measured height
        // includes the fields.
        fieldsContainer.setVisibility(View.VISIBLE);
        if (animate) {
            entryView.measure(-1, -2);
            // The entry is made visible here and is then held at initialHeight until the animation
            // starts growing it.
            entryView.setVisibility(View.VISIBLE);
            ViewGroup.LayoutParams layoutParams = entryView.getLayoutParams();
            layoutParams.getClass();
            LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) layoutParams;
            display.getClass();
            // The AT_MOST mode caps the width at the display width
            // minus the horizontal margins; the height spec is UNSPECIFIED.
            entryView.measure(View.MeasureSpec.makeMeasureSpec((display.getWidth() - linearParams.leftMargin) - linearParams.rightMargin, View.MeasureSpec.AT_MOST), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            // Worked example: a display width of 1080 with margins of 16 on each side caps the
            // width at 1048, while the height is whatever the content needs.
            int measuredHeight = entryView.getMeasuredHeight();
            // The entry starts at initialHeight before the animation runs.
            entryView.getLayoutParams().height = initialHeight;
            // Grows the entry toward its measured height (changing it only once it passes
            // initialHeight) and ends on WRAP_CONTENT, so the entry keeps its natural height
            // afterwards.
            Animation sizeAnimation = new Animation() {
                @Override
                protected void applyTransformation(float interpolatedTime, Transformation transformation) {
                    if (interpolatedTime == 1.0F) {
                        entryView.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
                    } else {
                        // Worked example: with measuredHeight 600 and initialHeight 200, t = 0.25
                        // gives 150 and leaves the height at 200, while t = 0.5 sets 300.
                        int height = (int) (measuredHeight * interpolatedTime);
                        if (height > initialHeight) {
                            entryView.getLayoutParams().height = height;
                        }
                    }
                    // A layout pass is requested on every frame so each new height takes effect.
                    entryView.requestLayout();
                }

                @Override
                public boolean willChangeBounds() {
                    // Reports that the animation changes the view's bounds.
                    return true;
                }
            };
            sizeAnimation.setDuration(500L);
            entryView.startAnimation(sizeAnimation);
            // The animated path ends here; the lines below switch views at once without animation.
            return;
        }
        View collapsedRecordContainer = entryView.findViewById(R.id.recordLayoutContainer);
        collapsedRecordContainer.getClass();
        ((RelativeLayout) collapsedRecordContainer).setVisibility(View.GONE);
        entryView.findViewById(R.id.subFormLayoutContainer).setVisibility(View.VISIBLE);
        // Without animation, the entry appears at once at its layout height.
        entryView.setVisibility(View.VISIBLE);
    }

    /**
     * Fills a collapsed row from buildSubformSummary: the thumbnail or placeholder icon, the
     * joined text, and the first field error. Returns the text it set.
     */
    public static final String bindSubformRecord(ZCRecordForm record, LinearLayout rowLayout) {
        String text;
        record.getClass();
        rowLayout.getClass();
        ImageView imageView = rowLayout.findViewById(R.id.subformImage);
        ZCCustomTextView imageIcon = rowLayout.findViewById(R.id.subformImageIcon);
        // A row without a subformImage view asks for no thumbnail, so the summary loads no bitmap
        // or path for it.
        boolean withThumbnail = true;
        if (imageView != null) {
            // The image and icon are hidden first, so a reused row shows neither unless this
            // record supplies one. A row with the image view is expected to have the icon view as
            // well.
            imageView.setClipToOutline(true);
            imageView.setVisibility(View.GONE);
            imageIcon.getClass();
            imageIcon.setVisibility(View.GONE);
        }

        if (imageView == null) {
            withThumbnail = false;
        }
        SubformSummary summary = buildSubformSummary(record, withThumbnail);
        if (summary.hasImage) {
            if (imageView != null) {
                imageView.setVisibility(View.VISIBLE);
            }
            if (imageView != null) {
                // An in-memory bitmap wins; otherwise the image path is decoded at 300 by 300, and
                // with neither, the image is cleared to null.
                Bitmap bitmap = summary.bitmap;
                if (bitmap == null) {
                    String imagePath = summary.imagePath;
                    if (imagePath != null) {
                        bitmap = ImageUtil.decodeBitmapFromFile(imagePath, 300, 300);
                    } else {
                        bitmap = null;
                    }
                }
                imageView.setImageBitmap(bitmap);
            }
        }
        // The icon is shown independently of hasImage, so both may be visible when the summary
        // sets both.
        if (summary.showIcon && imageIcon != null) {
            imageIcon.setVisibility(View.VISIBLE);
        }
        text = summary.text;

        ((ZCCustomTextView) rowLayout.findViewById(R.id.recordValuesTextView)).setText(text);
        ZCCustomTextView errorTextView = (ZCCustomTextView) rowLayout.findViewById(R.id.recordErrorTextView);
        if (errorTextView != null) {
            // Fields are searched only when the record-level error flag is set; otherwise the
            // message stays empty.
            boolean hasRecordError = record.isRecordError();
            String errorMessage = "";
            if (hasRecordError) {
                // Show the first error of a non-calculated field
                Iterator<ZCRecordValueNew> it = record.getValues().iterator();
                while (true) {
                    if (!it.hasNext()) {
                        break;
                    }
                    ZCRecordValueNew next = it.next();
                    // Always-disabled field types are skipped, and a value with an error but a
                    // null message does not stop the search.
                    if (!ZCFieldType.isAlwaysDisabledFields(next.getField().getType(), next.getField().getZiaType()) && next.isErrorOccured()) {
                        String errorText = next.getErrorMessage();
                        if (errorText != null) {
                            errorMessage = errorText;
                            break;
                        }
                    }
                }
            }
            errorTextView.setText(errorMessage);
            // The error view is shown only when a message was found.
            int errorVisibility = View.GONE;
            // An empty message hides the view, which covers every record without the error flag.
            if (errorMessage.length() > 0) {
                errorVisibility = View.VISIBLE;
            }
            errorTextView.setVisibility(errorVisibility);
        }
        return text;
    }

    /**
     * Shows the entry count in the activity's secondary action-bar title, or hides the title when
     * the count is zero.
     */
    public static void updateRecordsAddedTitle(ZCField formField, ZCBaseActivity activity) {
        formField.getClass();
        ZCCustomTextView titleView = (ZCCustomTextView) activity.findViewById(R.id.actionBarSecondaryTitleView);
        if (formField.getSubFormEntriesSize() == 0) {
            titleView.setVisibility(View.GONE);
            return;
        }
        // One entry uses the singular string with "1"; for example, 3 entries use the plural
        // string with "3".
        String title = formField.getSubFormEntriesSize() == 1 ? activity.getResources().getString(R.string.subform_record_added, "1") : activity.getResources().getString(R.string.subform_records_added, String.valueOf(formField.getSubFormEntriesSize()));
        title.getClass();
        titleView.setVisibility(View.VISIBLE);
        titleView.setText(title);
    }

    /**
     * Collapses every child entry whose fields layout is VISIBLE, rebinding its summary first;
     * returns true if any entry was collapsed.
     */
    public static boolean showVisibleSubforms(LinearLayout container, ZCField formField, float density, int fieldLayoutType, boolean animate) {
        formField.getClass();
        container.getClass();
        boolean collapsedAny = false;
        int childCount = container.getChildCount();
        if (childCount > 0) {
            for (int i = 0; i < childCount; i++) {
                View childAt = container.getChildAt(i);
                childAt.getClass();
                LinearLayout entryLayout = (LinearLayout) childAt;
                LinearLayout fieldsContainer = (LinearLayout) entryLayout.findViewById(R.id.subFormLayoutContainer);
                View recordsValueView = entryLayout.findViewById(R.id.recordsValueLayout);
                recordsValueView.getClass();
                LinearLayout recordsValueLayout = (LinearLayout) recordsValueView;
                // Only expanded entries are collapsed, and each one's summary is first rebound
                // from its row's current values.
                if (fieldsContainer.getVisibility() == View.VISIBLE) {
                    // Child position i is used as the row index, so the container's child order
                    // must match the field's rows.
                    ZCRecordForm row = formField.getSubFormEntry(i);
                    if (row != null) {
                        // A missing row skips the rebinding, but the entry is still collapsed.
                        bindSubformRecord(row, recordsValueLayout);
                    }
                    View recordContainer = entryLayout.findViewById(R.id.recordLayoutContainer);
                    recordContainer.getClass();
                    animateSubformRecord(entryLayout, (RelativeLayout) recordContainer, density, fieldsContainer, fieldLayoutType, animate);
                    collapsedAny = true;
                }
            }
        }
        return collapsedAny;
    }

    /**
     * Joins the display text of the record's values in order with ", " and picks a thumbnail or
     * icon from image fields. Returns the result as a SubformSummary.
     */
    public static SubformSummary buildSubformSummary(ZCRecordForm record, boolean withThumbnail) {

        String fieldText;
        record.getClass();
        List<ZCRecordValueNew> values = record.getValues();
        int size = values.size();
        int i = 0;
        String summaryText = "";
        boolean hasImage = false;
        boolean showIcon = false;
        Bitmap previewBitmap = null;
        String imagePath = null;
        while (i < size) {
            int nextIndex = i + 1;
            ZCRecordValueNew fieldValue = values.get(i);
            ZCField formField = fieldValue.getField();
            // A hidden field adds no text and is not examined for an image.
            if (formField.isHidden()) {
                fieldText = "";
            } else {
                ZCFieldType fieldType = formField.getType();
                // Image fields are examined only until one yields a thumbnail; later image fields
                // fall through to the text branches below.
                if ((ZCFieldType.IMAGE == fieldType || ZCFieldType.IMAGE_MULTI_FILE == fieldType) && !hasImage) {
                    if (ZCFieldType.IMAGE == fieldType) {
                        FileRecordValue imageValue = (FileRecordValue) fieldValue;
                        // Without withThumbnail, a single image field sets neither a thumbnail nor
                        // the icon.
                        if (withThumbnail) {
                            if (imageValue.getFileValue() != null) {
                                // The stored file value, when present, is used as a Bitmap.
                                Bitmap bitmapValue = (Bitmap) imageValue.getFileValue();
                                if (bitmapValue != null) {
                                    previewBitmap = bitmapValue;
                                    hasImage = true;
                                } else {
                                    showIcon = true;
                                }
                            } else if (imageValue.getFileName().length() != 0 || imageValue.getFileValueString().length() > 0) {
                                // With no in-memory value, a file name or value string still marks
                                // an image that only the icon can stand for.
                                showIcon = true;
                            }
                        }
                    } else {
                        MultiFileFieldValue documentList = ((MultiFileRecordValue) fieldValue).getValue();
                        // A null list or an empty list leaves the image state unchanged.
                        List<MultiFileValueModel> documentItems = documentList != null ? documentList.getFileValues() : null;
                        if (documentItems != null && !documentItems.isEmpty()) {
                            MultiFileValueModel documentItem = documentItems.get(0);
                            // A first document with an empty path shows the icon; a path is used
                            // only when withThumbnail is set.
                            if (documentItem.getFilePath().length() <= 0) {
                                showIcon = true;
                            } else if (withThumbnail) {
                                imagePath = documentItem.getFilePath();
                                hasImage = true;
                            }
                        }
                    }
                    // An image field that is examined adds no text.
                    fieldText = "";
                } else {
                    if (ZCFieldType.isChoiceField(fieldType)) {
                        if (ZCFieldType.isSingleChoiceType(fieldType)) {
                            SingleChoiceRecordValue compo = (SingleChoiceRecordValue) fieldValue;
                            if (compo.getChoice() != null) {
                                ZCChoice nameValueEntry = compo.getChoice();
                                nameValueEntry.getClass();
                                // A single choice shows its value; with no choice selected, the
                                // text is "".
                                fieldText = nameValueEntry.getValue();
                            } else {
                                fieldText = "";
                            }
                        } else {
                            List<ZCChoice> choices = ((MultiChoiceRecordValue) fieldValue).getChoiceValues();
                            int choiceSize = choices.size();
                            int choiceIndex = 0;
                            fieldText = "";
                            while (choiceIndex < choiceSize) {
                                int nextChoiceIndex = choiceIndex + 1;
                                ZCChoice choice = choices.get(choiceIndex);
                                // Example: the choices Red and Blue give "Red, Blue", and no
                                // choices give "".
                                if (choiceIndex == 0) {
                                    fieldText = fieldText + choice.getValue();
                                } else {
                                    fieldText = fieldText + ", " + choice.getValue();
                                }
                                choiceIndex = nextChoiceIndex;
                            }
                        }
                    } else if (ZCFieldType.NAME == fieldType) {
                        // Trims leading and trailing whitespace and control characters
                        String nameText = fieldValue.getFieldValue();
                        // Follows the same rule as String.trim, dropping characters at or below '
                        // '. For example, "  ab c\t" becomes "ab c", while "" or an all-blank
                        // value yields "" because the loop ends with startIndex past endIndex.
                        int startIndex = 0;
                        int endIndex = nameText.length() - 1;
                        boolean trimmingEnd = false;
                        while (startIndex <= endIndex) {
                            char c = nameText.charAt(!trimmingEnd ? startIndex : endIndex);
                            boolean isBlank = c <= ' ';
                            if (!trimmingEnd) {
                                if (!isBlank) {
                                    trimmingEnd = true;
                                } else {
                                    startIndex++;
                                }
                            } else if (!isBlank) {
                                break;
                            } else {
                                endIndex--;
                            }
                        }
                        fieldText = nameText.subSequence(startIndex, endIndex + 1).toString();
                    } else if (ZCFieldType.ADDRESS == fieldType) {
                        fieldText = fieldValue.getFieldValue();
                    } else if (ZCFieldType.RICH_TEXT == fieldType) {
                        // Rich text is rendered from HTML down to its plain text.
                        fieldText = Html.fromHtml(fieldValue.getFieldValue()).toString();
                    } else if (ZCFieldType.isNumberField(fieldType)) {
                        fieldText = fieldValue.getFieldValue();
                        int numberFormat = 0;
                        try {
                            // A null or non-numeric format is caught (NumberFormatException, or
                            // NullPointerException from trim) and falls back to format 0.
                            numberFormat = Integer.parseInt(formField.getNumberFormat().trim());
                        } catch (RuntimeException e) {
                            numberFormat = 0;
                        }
                        // The raw value is reformatted by NumberFormattingUtil with that format
                        // code.
                        fieldText = NumberFormattingUtil.INSTANCE.rawDataToGivenFormat(fieldText, numberFormat);
                    } else if (ZCFieldType.URL == fieldType) {
                        fieldText = fieldValue.getFieldValue();
                    } else {
                        // Single-file media, video, audio and signature fields take the
                        // file-naming branch further down.
                        if (!ZCFieldType.isMediaFieldSingleFile(fieldType) && !ZCFieldType.VIDEO.equals(fieldType) && !ZCFieldType.AUDIO.equals(fieldType) && !ZCFieldType.SIGNATURE.equals(fieldType)) {
                            if (ZCFieldType.isMediaFieldMultiFile(fieldType)) {
                                MultiFileRecordValue multiFileValue = (MultiFileRecordValue) fieldValue;
                                ArrayList<String> fileNames = new ArrayList<>();
                                MultiFileFieldValue documentList2 = multiFileValue.getValue();
                                List<MultiFileValueModel> documentItemsSummary = documentList2 != null ? documentList2.getFileValues() : null;

                                if (documentItemsSummary != null && !documentItemsSummary.isEmpty()) {
                                    Iterator<MultiFileValueModel> it = documentItemsSummary.iterator();
                                    while (it.hasNext()) {
                                        MultiFileValueModel item = it.next();
                                        // Each document shows its file name, else its value
                                        // string, else the last segment of its path
                                        // ("/a/b/doc.pdf" gives "doc.pdf"). A document with none
                                        // of these is left out.
                                        if (item.getFileName().length() > 0) {
                                            fileNames.add(item.getFileName());
                                        } else if (item.getFileValueString().length() > 0) {
                                            fileNames.add(item.getFileValueString());
                                        } else if (item.getFilePath().length() > 0) {
                                            if (item.getFilePath().contains("/")) {
                                                fileNames.add(item.getFilePath().substring(item.getFilePath().lastIndexOf("/") + 1));
                                            } else {
                                                fileNames.add(item.getFilePath());
                                            }
                                        }
                                    }
                                }

                                // The names are joined with ", ", and no documents give "".
                                fieldText = String.join(", ", fileNames);
                            } else if (ZCFieldType.EXTERNAL_LINK.equals(fieldType) || ZCFieldType.AUTO_NUMBER.equals(fieldType) || ZCFieldType.NOTES.equals(fieldType)) {
                                // These types never add text to the summary.
                                fieldText = "";
                            } else {
                                // Any other type shows its raw field value.
                                fieldText = fieldValue.getFieldValue();
                            }
                        } else {
                            FileRecordValue mediaValue = (FileRecordValue) fieldValue;

                            // Order of preference: file name, value string, URI string, last path
                            // segment, then "Signature.png" for a signature held only in memory,
                            // else "".
                            if (mediaValue.getFileName().length() > 0) {
                                fieldText = mediaValue.getFileName();
                            } else if (mediaValue.getFileValueString().length() > 0) {
                                fieldText = mediaValue.getFileValueString();
                            } else if (mediaValue.getUriString().length() > 0) {
                                fieldText = mediaValue.getUriString();
                            } else if (mediaValue.getFilePath().length() > 0) {
                                if (mediaValue.getFilePath().contains("/")) {
                                    fieldText = mediaValue.getFilePath().substring(mediaValue.getFilePath().lastIndexOf("/") + 1);
                                } else {
                                    fieldText = mediaValue.getFilePath();
                                }
                            } else if (mediaValue.getFileValue() != null && ZCFieldType.SIGNATURE.equals(fieldType)) {
                                fieldText = "Signature.png";
                            } else {
                                fieldText = "";
                            }
                        }
                    }
                }
            }
            // Null or empty texts are skipped, so no stray separators appear; for example, the
            // texts "A", "" and "B" give "A, B".
            if (fieldText != null && fieldText.length() != 0) {
                if (summaryText.length() != 0) {
                    summaryText = summaryText + ", " + fieldText;
                } else {
                    summaryText = summaryText.concat(fieldText);
                }
            }
            i = nextIndex;
        }
        // At most one of bitmap and imagePath is non-null, because setting either also sets
        // hasImage, which stops further image handling.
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
     * Collapses an expanded entry; when animate is true it animates over 300 ms from the
     * current height with a 67dp offset, otherwise it switches at once and clears the field views.
     */
    public static void animateSubformRecord(final LinearLayout entryLayout, final View recordContainer, float screenDensity, final LinearLayout fieldsContainer, final int fieldLayoutType, boolean animate) {
        final CounterHolder minHeightHolder = new CounterHolder(0);
        // Converts 67dp to pixels with rounding: density 3.0 gives 67 * 3 + 0.5 = 201.5, stored as
        // 201.
        minHeightHolder.value = (int) ((67.0f * screenDensity) + 0.5f);
        if(animate){
            // The height is read before the animation starts, so the collapse begins from the
            // entry's current expanded height.
            final int containerHeight = entryLayout.getHeight();
            final Animation collapseAnimation = new SubFormExpandAnimation(recordContainer, fieldsContainer, entryLayout, fieldLayoutType, containerHeight, minHeightHolder);
            collapseAnimation.setDuration(300L);
            entryLayout.startAnimation(collapseAnimation);
        }else{
            // Without animation, the summary returns at once and the fields layout is emptied of
            // its views.
            recordContainer.setVisibility(View.VISIBLE);
            fieldsContainer.setVisibility(View.GONE);
            ((LinearLayout) fieldsContainer.findViewById(R.id.subFormFieldsLinearLayout)).removeAllViews();
        }
    }
}
