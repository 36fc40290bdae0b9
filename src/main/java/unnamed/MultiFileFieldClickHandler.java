/*
 * Routes callbacks for a multi-image form field to the field view, with caseIndex choosing how the
 * single argument is read. Cases 1, 2 and any index above 4 hand a picked MultiImageResult to
 * onImagesPicked, case 0 passes a Boolean to openGalleryIfNeeded, and case 4 passes an Integer to
 * removeFile. Case 3 handles a click on a View: for an editable field it requests focus and
 * updates the state, then either opens the file picker directly or shows a themed popup offering
 * camera or gallery.
 */
package unnamed;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.PopupWindow;

import androidx.compose.ui.platform.ComposeView;

import com.zoho.creator.ui.base.ZCCustomTextView;
import com.zoho.creator.ui.base.media.model.multiImage.MultiImageResult;
import com.zoho.creator.ui.base.theme.ContextExtensionsKt;
import com.zoho.creator.ui.form.R;

public final class MultiFileFieldClickHandler implements UnaryFunction {
    public final int caseIndex;
    /**
     * Receives every case; each callback's result goes back through this view's methods.
     */
    public final MultiImageFieldView field;

    public MultiFileFieldClickHandler(MultiImageFieldView multiImageFieldView, int i) {
        this.caseIndex = i;
        this.field = multiImageFieldView;
    }

    @Override
    public final Object invoke(Object obj) {
        int i = this.caseIndex;
        UnitValue unitValue = UnitValue.INSTANCE;
        MultiImageFieldView multiImageFieldView = this.field;
        switch (i) {
            case 0:
                MultiImageFieldView.openGalleryIfNeeded(multiImageFieldView, (Boolean) obj);
                break;
            case 1:
                MultiImageResult it = (MultiImageResult) obj;
                // getClass() throws NullPointerException on a null result before it reaches
                // onImagesPicked.
                it.getClass();
                multiImageFieldView.onImagesPicked(it);
                break;
            case 2:
                MultiImageResult it2 = (MultiImageResult) obj;
                it2.getClass();
                multiImageFieldView.onImagesPicked(it2);
                break;
            case 3:
                View view = (View) obj;
                view.getClass();
                // A read-only field ignores the click entirely, and the handler still returns
                // UnitValue.
                if (!multiImageFieldView.getZcField().isReadOnly()) {
                    multiImageFieldView.requestFocus();
                    multiImageFieldView.onUpdateState();
                    FieldOptions fieldOptions = multiImageFieldView.getZcField().imageOptions;
                    // Missing image options count as camera disabled, so null options and
                    // cameraEnabled false both lead straight to pickFiles.
                    if (fieldOptions == null ? true : !fieldOptions.cameraEnabled) {
                        multiImageFieldView.pickFiles();
                    } else if (!multiImageFieldView.formHelper.formState.suppressImagePopup) {
                        // The lookup is cast to ComposeView, so the layout must hold that type
                        // under multiFileValueLayout, or the cast throws.
                        View viewFindViewById = multiImageFieldView.findViewById(R.id.multiFileValueLayout);
                        viewFindViewById.getClass();
                        ComposeView composeView = (ComposeView) viewFindViewById;
                        // Indices 0 and 1 create the take-photo and gallery actions that are later
                        // bound to the popup rows.
                        FieldPopupAction takePhotoAction = new FieldPopupAction(multiImageFieldView, 0);
                        FieldPopupAction galleryAction = new FieldPopupAction(multiImageFieldView, 1);
                        // The popup view is inflated with a null parent; its two labels, their
                        // icons and the divider are styled from the theme holder before the rows
                        // get listeners.
                        View viewInflate = multiImageFieldView.inflater.inflate(R.layout.image_field_pop_view, null);
                        ZCCustomTextView zCCustomTextView = (ZCCustomTextView) viewInflate.findViewById(R.id.takePhotoTextView);
                        ZCCustomTextView zCCustomTextView2 = (ZCCustomTextView) viewInflate.findViewById(R.id.galleryTextview);
                        View viewFindViewById2 = viewInflate.findViewById(R.id.dividerTakePhoto);
                        Context context = multiImageFieldView.getContext();
                        context.getClass();
                        // Both labels take the primary text colour and the body primary style, and
                        // the divider takes the secondary divider colour.
                        zCCustomTextView.setTextColor(((ColorSet) ContextExtensionsKt.getThemeHolder(context).colors.primary).textColor);
                        Context context2 = multiImageFieldView.getContext();
                        context2.getClass();
                        zCCustomTextView.setTextStyleForNewTheme(((TextStyleSet) ContextExtensionsKt.getThemeHolder(context2).typography.body).primaryStyle());
                        Context context3 = multiImageFieldView.getContext();
                        context3.getClass();
                        zCCustomTextView2.setTextColor(((ColorSet) ContextExtensionsKt.getThemeHolder(context3).colors.primary).textColor);
                        Context context4 = multiImageFieldView.getContext();
                        context4.getClass();
                        zCCustomTextView2.setTextStyleForNewTheme(((TextStyleSet) ContextExtensionsKt.getThemeHolder(context4).typography.body).primaryStyle());
                        Context context5 = multiImageFieldView.getContext();
                        context5.getClass();
                        viewFindViewById2.setBackgroundColor(((ColorSet) ContextExtensionsKt.getThemeHolder(context5).colors.secondary).dividerColor);
                        Context context6 = multiImageFieldView.getContext();
                        context6.getClass();
                        // The popup is anchored at the clicked view, and the returned window is
                        // handed to both row listeners.
                        PopupWindow popupWindowA = PopupHelper.showPopup(context6, view, viewInflate);
                        // Index 0 of getCompoundDrawables is the left drawable and may be null, so
                        // the SRC_IN tint in the secondary icon colour is applied only when one is
                        // set.
                        Drawable drawable = ((ZCCustomTextView) viewInflate.findViewById(R.id.takePhotoTextIcon)).getCompoundDrawables()[0];
                        if (drawable != null) {
                            Context context7 = multiImageFieldView.getContext();
                            context7.getClass();
                            int i2 = ((ColorSet) ContextExtensionsKt.getThemeHolder(context7).colors.secondary).iconColor;
                            drawable.setColorFilter(new PorterDuffColorFilter(i2, PorterDuff.Mode.SRC_IN));
                        }
                        Drawable drawable2 = ((ZCCustomTextView) viewInflate.findViewById(R.id.galleryIcon)).getCompoundDrawables()[0];
                        if (drawable2 != null) {
                            Context context8 = multiImageFieldView.getContext();
                            context8.getClass();
                            int i3 = ((ColorSet) ContextExtensionsKt.getThemeHolder(context8).colors.secondary).iconColor;
                            drawable2.setColorFilter(new PorterDuffColorFilter(i3, PorterDuff.Mode.SRC_IN));
                        }
                        // Each row listener receives a code (25 for take-photo, 26 for gallery),
                        // its action and the popup window.
                        viewInflate.findViewById(R.id.takePhotoLayout).setOnClickListener(new ClickActionListener2(25, takePhotoAction, popupWindowA));
                        viewInflate.findViewById(R.id.galleryLayout).setOnClickListener(new ClickActionListener2(26, galleryAction, popupWindowA));
                    }
                }
                return unitValue;
            case 4:
                MultiImageFieldView.removeFile(multiImageFieldView, (Integer) obj);
                break;
            default:
                MultiImageResult it3 = (MultiImageResult) obj;
                it3.getClass();
                multiImageFieldView.onImagesPicked(it3);
                break;
        }
        return unitValue;
    }
}
