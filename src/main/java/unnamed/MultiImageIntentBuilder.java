/*
 * Static helpers that tie a form field's image and document UI to capture results and camera
 * settings. handleMultiImageResult and handleCaptureResult act only on result code 100. They mark
 * the fragment changed, update the record value, redraw the preview, notify the fragment and
 * refresh the form when the field's rule set asks for it.
 * setMapContentInMapFieldViewAfterChoosingOneLocation rebuilds the thumbnail row, calling
 * addThumbnail for each visible document and adding a "+N" tile for the rest. The build methods
 * copy field and rule-set settings into a new CameraOptions, and buildRecordDataWithCamera starts
 * from buildRecordData.
 */
package unnamed;

import android.graphics.Bitmap;
import android.view.Display;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.zoho.creator.ui.base.ZCCustomTextView;
import com.zoho.creator.ui.base.media.model.camera.CameraProperties;
import com.zoho.creator.ui.base.media.model.multiImage.MultiImageResult;
import com.zoho.creator.ui.form.FormFieldView;
import com.zoho.creator.ui.form.R;
import com.zoho.creator.ui.form.view.multiImage.ThumbnailImageView;

import java.util.List;
import java.util.Objects;

public final class MultiImageIntentBuilder {

    /**
     * Any other result code is ignored. The record value must be a non-null FieldModel or a
     * NullPointerException is thrown. Without a document list nothing happens after
     * setValueChanged: no redraw and no refresh.
     */
    public static final void handleMultiImageResult(MultiImageResult multiImageResult, FormFieldView formFieldView) {
        if (multiImageResult.resultCode == 100) {
            formFieldView.getFragment().setValueChanged(true);
            Object obj = formFieldView.getRecValue();
            if (obj == null) {
                throw new NullPointerException();
            }
            FieldModel fieldModel = (FieldModel) obj;
            if (fieldModel.documents != null) {
                setMapContentInMapFieldViewAfterChoosingOneLocation((FieldModel) formFieldView.getRecValue(), formFieldView);
                FormField formField = fieldModel.field;
                formFieldView.getFragment().onFieldValueChanged(formField, fieldModel, false);
                RuleSet ruleSet = formField.ruleSet;
                // A refresh runs only when the field has a rule set whose refresh flag is set.
                if (ruleSet != null && ruleSet.refresh) {
                    formFieldView.getFragment().refreshForm();
                }
            }
        }
    }

    /**
     * Builds one thumbnail and appends it to linearLayout with a right margin of thumbnailPadding.
     * When imagePath is non-empty, the bitmap is decoded at 300 by 300 from localImagePath if that
     * is non-empty, and from imagePath otherwise. For example, imagePath "a.jpg" with an empty
     * localImagePath decodes "a.jpg". With an empty imagePath, a network load happens only for
     * form type 3; other form types get a null bitmap.
     */
    public static void addThumbnail(DocumentItem documentItem, LinearLayout linearLayout,
                                    float thumbnailPadding, String fieldName, String parentRowSelectedValue, FormFieldView formFieldView) {
        ThumbnailImageView thumbnailImageView = new ThumbnailImageView(Objects.requireNonNull(formFieldView.getContext()), null, 6);
        if (documentItem.imagePath.length() > 0) {
            Bitmap bitmap;
            if (documentItem.localImagePath.length() == 0) {
                String imagePath = documentItem.imagePath;
                bitmap = BaseAuthHandler.decodeOrientedBitmap(300, 300, imagePath);
            } else {
                String localImagePath = documentItem.localImagePath;
                bitmap = BaseAuthHandler.decodeOrientedBitmap(300, 300, localImagePath);
            }
            thumbnailImageView.setBitmap(bitmap);
        } else {
            // For form type 3 with a missing view component or template, neither branch sets an
            // image.
            if (formFieldView.getFragment().getFormType() == 3) {
                ViewComponent viewComponent = formFieldView.getFragment().getViewComponent();
                if (viewComponent != null) {
                    FormTemplate formTemplate = formFieldView.getFragment().getFormTemplate();
                    if (formTemplate != null) {
                        String fileName = documentItem.fileName;
                        String appLink = viewComponent.getAppLink();
                        String appName = viewComponent.getAppName();
                        String form = formTemplate.header;
                        String recordId = formFieldView.getFragment().getRecordId();

                        thumbnailImageView.loadImage(CreatorApiClient.createRequest(viewComponent.appId, fileName, appLink, appName, form, fieldName, "220", null, recordId, parentRowSelectedValue, true), AnimationSpecFactory.forFragment(formFieldView.getFragment()), new DefaultCallback(27));
                    }
                }
            } else {
                thumbnailImageView.setBitmap(null);
            }
        }
        View parentLayout;
        FormTemplate formTemplate2 = formFieldView.getFragment().getFormTemplate();
        // Without a template the thumbnail keeps its own size. pageIndex 1 uses the top_bottom
        // dimensions and any other index uses the right_left ones.
        if (formTemplate2 != null) {
            int pageIndex = formTemplate2.pageIndex;
            if (pageIndex != 1) {
                int thumbnailWidth = thumbnailImageView.getResources().getDimensionPixelSize(R.dimen.multi_image_thumbnail_width_right_left);
                int thumbnailHeight = thumbnailImageView.getResources().getDimensionPixelSize(R.dimen.multi_image_thumbnail_height_right_left);
                parentLayout = thumbnailImageView.parentLayout;
                parentLayout.getLayoutParams().width = thumbnailWidth;
                parentLayout.getLayoutParams().height = thumbnailHeight;
                // setLayoutParams is called again with the mutated params so the new width and
                // height take effect.
                parentLayout.setLayoutParams(parentLayout.getLayoutParams());
            } else {
                int thumbnailWidth = thumbnailImageView.getResources().getDimensionPixelSize(R.dimen.multi_image_thumbnail_width_top_bottom);
                int thumbnailHeight = thumbnailImageView.getResources().getDimensionPixelSize(R.dimen.multi_image_thumbnail_height_top_bottom);
                parentLayout = thumbnailImageView.parentLayout;
                parentLayout.getLayoutParams().width = thumbnailWidth;
                parentLayout.getLayoutParams().height = thumbnailHeight;
                parentLayout.setLayoutParams(parentLayout.getLayoutParams());
            }
        }
        // -2 is WRAP_CONTENT for both dimensions. The padding is truncated to whole pixels, so
        // 8.7f becomes 8.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-2, -2);
        layoutParams.setMargins(0, 0, (int) thumbnailPadding, 0);
        thumbnailImageView.setLayoutParams(layoutParams);
        thumbnailImageView.setOnClickListener(new ClickActionListener2(15, formFieldView, documentItem));
        linearLayout.addView(thumbnailImageView);
    }

    /**
     * Copies the field's name, display name, pageNumber and headerVisible2 into a new
     * CameraOptions. Camera properties are built only when a rule set exists, and its flash value
     * is copied only when ignoreFlash is false. A null state throws NullPointerException.
     */
    public static CameraOptions buildUploadData(EditableMessageState editableMessageState, boolean ignoreFlash) {
        if (editableMessageState != null) {
            FormField formField = editableMessageState.field;
            CameraOptions cameraOptions = new CameraOptions();
            cameraOptions.title = formField.name;
            cameraOptions.description = formField.displayName;
            cameraOptions.quality = formField.pageNumber;
            cameraOptions.frontFacing = formField.headerVisible2;
            RuleSet ruleSet = formField.ruleSet;
            if (ruleSet != null) {
                if (!ignoreFlash) {
                    cameraOptions.flashEnabled = ruleSet.flash;
                }
                cameraOptions.mode = ruleSet.mode;
                CameraProperties cameraProperties = new CameraProperties();
                cameraProperties.lensFacing = ruleSet.lensFacing;
                cameraProperties.flashEnabled = ruleSet.flashEnabled;
                cameraProperties.allowEdit = ruleSet.allowEdit;
                cameraProperties.showPreview = ruleSet.showPreview;
                cameraOptions.cameraProperties = cameraProperties;
            }
            return cameraOptions;
        }
        throw new NullPointerException();
    }

    /**
     * Fills the same base fields as buildUploadData but never sets flashEnabled. For a child field
     * it enables recording and sets maxDuration to index minus 1 when index is positive, so index
     * 3 gives 2. width is separator minus the document count: separator 5 with 2 documents gives
     * 3, and with no list it is separator itself.
     */
    public static CameraOptions buildRecordData(FieldModel fieldModel) {
        String subFormName;
        if (fieldModel != null) {
            FormField formField = fieldModel.field;
            CameraOptions cameraOptions = new CameraOptions();
            cameraOptions.title = formField.name;
            cameraOptions.description = formField.displayName;
            cameraOptions.quality = formField.pageNumber;
            cameraOptions.frontFacing = formField.headerVisible2;
            if (formField.child) {
                cameraOptions.recording = true;
                int index = fieldModel.index;
                if (index > 0) {
                    cameraOptions.maxDuration = index - 1;
                }
                FormTemplate formTemplate = formField.parentGroup;
                FormField subForm;
                // The chain stops at the first null among parent group, current subform and
                // subform name, and then falls back to an empty output path.
                if (formTemplate == null || (subForm = formTemplate.currentSubForm) == null || (subFormName = subForm.name) == null) {
                    subFormName = "";
                }
                cameraOptions.outputPath = subFormName;
            }
            RuleSet ruleSet = formField.ruleSet;
            if (ruleSet != null) {
                cameraOptions.mode = ruleSet.mode;
                CameraProperties cameraProperties = new CameraProperties();
                cameraProperties.lensFacing = ruleSet.lensFacing;
                cameraProperties.flashEnabled = ruleSet.flashEnabled;
                cameraProperties.allowEdit = ruleSet.allowEdit;
                cameraProperties.showPreview = ruleSet.showPreview;
                cameraOptions.cameraProperties = cameraProperties;
            }
            DocumentList documentList = fieldModel.documents;
            cameraOptions.width = formField.separator - (documentList != null ? documentList.getItems().size() : 0);
            return cameraOptions;
        }
        throw new NullPointerException();
    }

    /**
     * Always sets flashEnabled from the rule set's flash value, or false without a rule set. In
     * edit mode, position goes into height. The camera properties exist only when a rule set
     * exists; they get mode 2 and the file name, and without them the file name is dropped.
     */
    public static CameraOptions buildRecordDataWithCamera(FieldModel fieldModel, boolean editMode, int position, String fileName) {
        if (fieldModel != null) {
            CameraOptions cameraOptions = buildRecordData(fieldModel);
            FormField formField = fieldModel.field;
            RuleSet ruleSet = formField.ruleSet;
            cameraOptions.flashEnabled = ruleSet != null ? ruleSet.flash : false;
            if (editMode) {
                cameraOptions.height = position;
                CameraProperties cameraProperties = cameraOptions.cameraProperties;
                if (cameraProperties != null) {
                    cameraProperties.mode = 2;
                    cameraProperties.fileName = fileName;
                }
            }
            return cameraOptions;
        }
        throw new NullPointerException();
    }

    /**
     * The fragment is marked changed even when no bitmap arrived. The record value, cast to
     * EditableMessageState, is updated only when both the bitmap and the record value are
     * non-null. Upload-result fields overwrite the capture's fields. A non-empty upload label
     * replaces the label and clears the renderer, while an empty one keeps both from the capture.
     */
    public static void handleCaptureResult(ImageResult2 imageResult, FormFieldView formFieldView) {
        if (imageResult.resultCode == 100) {
            formFieldView.getFragment().setValueChanged(true);
            Bitmap bitmap;
            if (imageResult.bitmap != null) {
                if (formFieldView.getRecValue() != null) {
                    Object obj = formFieldView.getRecValue();
                    EditableMessageState editableMessageState = (EditableMessageState) obj;
                    editableMessageState.loading = true;
                    editableMessageState.setPayload(imageResult.bitmap);
                    editableMessageState.setLabel(imageResult.label);
                    editableMessageState.setRenderer(imageResult.renderer);
                    editableMessageState.setFooter(imageResult.footer);
                    bitmap = imageResult.bitmap;
                    UploadResult uploadResult = imageResult.uploadResult;
                    if (uploadResult != null) {
                        editableMessageState.setExtraData(uploadResult.bitmap);
                        editableMessageState.setIdentifier(uploadResult.identifier);
                        editableMessageState.setCategory(uploadResult.category);
                        Bitmap bitmap2 = uploadResult.bitmap;
                        if (bitmap2 != null) {
                            bitmap = bitmap2;
                        }
                        if (uploadResult.label.length() > 0) {
                            editableMessageState.setLabel(uploadResult.label);
                            editableMessageState.setRenderer(null);
                        }
                    }
                    // The preview shows the upload bitmap when it is non-null, and the captured
                    // bitmap otherwise.
                    showPreview(formFieldView, bitmap);
                    formFieldView.getFragment().onFieldValueChanged(editableMessageState.field, editableMessageState, false);
                }
            }
            // The refresh check uses getZcField's rule set and runs whether or not a bitmap was
            // handled.
            RuleSet ruleSet = formFieldView.getZcField().ruleSet;
            if (ruleSet != null && ruleSet.refresh) {
                formFieldView.getFragment().refreshForm();
            }
        }
    }

    /**
     * Switches the field from its empty state to the preview. 8 is View.GONE for the before-select
     * view, disabled view, placeholder and progress bar, and 0 is View.VISIBLE for the preview
     * layout. A missing disabled view or placeholder throws NullPointerException. The bitmap is
     * also stored as the layout's tag.
     */
    public static void showPreview(FormFieldView formFieldView, Bitmap bitmap) {
        View beforeSelectView = formFieldView.findViewById(R.id.fieldValueBeforeSelect);
        View imagePreviewLayout = formFieldView.findViewById(R.id.previewLayoutAfterSelect);
        View imagePreviewImageview = formFieldView.findViewById(R.id.previewImageView);
        View progressBar = formFieldView.findViewById(R.id.progressBarImageViewAfterImageUpload);
        View disabledView = formFieldView.findViewById(R.id.imageDisabledView);
        if (disabledView == null) {
            throw new NullPointerException();
        }
        View placeHolderView = formFieldView.findViewById(R.id.image_place_holder);
        if (placeHolderView == null) {
            throw new NullPointerException();
        }
        beforeSelectView.setVisibility(8);
        disabledView.setVisibility(8);
        placeHolderView.setVisibility(8);
        progressBar.setVisibility(8);
        imagePreviewLayout.setVisibility(0);
        ((ImageView)imagePreviewImageview).setImageBitmap(bitmap);
        imagePreviewLayout.setTag(bitmap);
    }

    /**
     * A null model throws NullPointerException. A null or empty document list shows the
     * before-select view, hides the row and returns. Otherwise the method works out how many
     * thumbnails fit and qualifies the field name with the current subform when there is one. It
     * then adds either every document, or all but the last slot plus a "+N" tile.
     */
    public static void setMapContentInMapFieldViewAfterChoosingOneLocation(FieldModel fieldModel, FormFieldView formFieldView) {
        String parentRowSelectedValue = null;
        int pageIndex;
        if (fieldModel != null) {
            View layout = formFieldView.findViewById(R.id.previewLayoutAfterSelect);
            LinearLayout linearLayout2 = (LinearLayout) layout;

            View beforeSelectView = formFieldView.findViewById(R.id.fieldValueBeforeSelect);

            // The listener is attached before the empty checks, so it is set even when the row
            // ends up hidden.
            linearLayout2.setOnClickListener(new PreviewClickListener3(linearLayout2, 1));
            DocumentList documentList = fieldModel.documents;
            if (documentList == null) {
                beforeSelectView.setVisibility(View.VISIBLE);
                linearLayout2.setVisibility(View.GONE);
                return;
            }
            List<DocumentItem> documents = documentList.getItems();
            List<DocumentItem> documentItemList = documents;
            if (documentItemList.isEmpty()) {
                beforeSelectView.setVisibility(View.VISIBLE);
                linearLayout2.setVisibility(View.GONE);
                return;
            }
            beforeSelectView.setVisibility(View.GONE);
            linearLayout2.setVisibility(View.VISIBLE);
            float density = formFieldView.getContext().getResources().getDisplayMetrics().density;
            int width = beforeSelectView.getWidth();
            FormTemplate template = formFieldView.getFragment().getFormTemplate();
            if (template != null) {
                pageIndex = template.pageIndex;
            } else {
                pageIndex = 1;
            }
            // Not laid out yet: estimate the row width from the display width
            if (width == 0) {
                Display defaultDisplay = formFieldView.getDefaultDisplay();
                if (defaultDisplay == null) {
                    throw new NullPointerException();
                }
                int width2 = defaultDisplay.getWidth();
                // Subtracts 54 dp rounded to pixels. At density 3, a 1080 px display gives 1080 -
                // 162 = 918, and any pageIndex other than 1 scales that by 0.6 to 550.
                width = width2 - (int) ((54 * density) + 0.5f);
                if (pageIndex != 1) {
                    width = (int) (width * 0.6);
                }
            }

            float dimension = pageIndex == 1 ? formFieldView.getContext().getResources().getDimension(R.dimen.multi_image_thumbnail_width_top_bottom) : formFieldView.getContext().getResources().getDimension(R.dimen.multi_image_thumbnail_width_right_left);
            float dimension2 = formFieldView.getContext().getResources().getDimension(R.dimen.multi_image_thumbnail_padding);
            // Each slot is one thumbnail width plus padding, truncated: 600 px with 100 px
            // thumbnails and 20 px padding gives 5 slots.
            int visibleCount = (int) (width / (dimension + dimension2));
            ((LinearLayout)layout).removeAllViews();
            FormField formField = fieldModel.field;
            String fieldName = formField.name;
            FormTemplate formTemplate = formField.parentGroup;
            // The field must have a parent group even when no subform is involved.
            if (formTemplate == null) {
                throw new NullPointerException();
            }
            if (formTemplate.currentSubForm != null) {
                FormTemplate template2 = fieldModel.field.parentGroup;
                if (template2 == null) {
                    throw new NullPointerException();
                }
                FormField element = template2.currentSubForm;
                if (element == null) {
                    throw new NullPointerException();
                }
                // Inside a subform the name is built from the subform name, "." and the field
                // name, and is passed to each thumbnail's request.
                fieldName = ListUtil.concat(element.name, ".", fieldModel.field.name);
                int index = fieldModel.index;
                if (index > 0) {
                    FormTemplate template3 = fieldModel.field.parentGroup;
                    if (template3 == null) {
                        throw new NullPointerException();
                    }
                    FormField currentSubForm = template3.currentSubForm;
                    if (currentSubForm == null) {
                        throw new NullPointerException();
                    }
                    // Rows are read at index minus 1, so index 1 reads row 0. A missing row leaves
                    // the parent row value null.
                    KeyedValueList rowObject = currentSubForm.getRow(index - 1);
                    if (rowObject != null) {
                        parentRowSelectedValue = rowObject.selectedKey;
                    }
                }
            }

            // More items than fit: the last slot shows how many are left
            if (visibleCount < documentItemList.size()) {
                // The last slot is kept for the tile: 5 slots and 7 documents show 4 thumbnails.
                int shownCount = visibleCount - 1;
                for (int i2 = 0; i2 < shownCount; i2++) {
                    Object obj = documentItemList.get(i2);
                    addThumbnail((DocumentItem) obj, linearLayout2, dimension2, fieldName, parentRowSelectedValue, formFieldView);
                }
                MoreThumbnailView thumbnailImageView = new MoreThumbnailView(Objects.requireNonNull(formFieldView.getContext()));
                // Only the right/left layout resizes the tile; with pageIndex 1 it keeps its
                // default size.
                if (pageIndex != 1) {
                    int moreWidth = thumbnailImageView.getResources().getDimensionPixelSize(R.dimen.multi_image_thumbnail_width_right_left);
                    int moreHeight = thumbnailImageView.getResources().getDimensionPixelSize(R.dimen.multi_image_thumbnail_height_right_left);
                    View parentLayout = thumbnailImageView.parentLayout;
                    parentLayout.getLayoutParams().width = moreWidth;
                    parentLayout.getLayoutParams().height = moreHeight;
                    parentLayout.setLayoutParams(parentLayout.getLayoutParams());
                }

                ZCCustomTextView textView = (ZCCustomTextView) thumbnailImageView.findViewById(R.id.viewMoreTextView);
                StringBuilder sb = new StringBuilder();
                sb.append('+');
                // N counts every document not shown as a thumbnail: 7 - 4 = 3 in the example
                // above.
                sb.append(documentItemList.size() - shownCount);
                textView.setText(sb.toString());
                // The tile's listener gets the whole document list.
                thumbnailImageView.setOnClickListener(new ClickActionListener2(14, formFieldView, documents));
                linearLayout2.addView(thumbnailImageView);
            } else {
                for (Object obj2 : documentItemList) {
                    addThumbnail((DocumentItem) obj2, linearLayout2, dimension2, fieldName, parentRowSelectedValue, formFieldView);
                }
            }
            return;
        }
        throw new NullPointerException();
    }
}
