/*
 * Form view for a section field in the new theme. The constructor inflates the section layout,
 * styles the title from the current theme, and shows or hides the title row depending on whether
 * the field has a display name. It then sets the background and the visibility. updateBackground
 * picks the shape by whether this field is the form's first shown field, and the default
 * visibility listener is a reference to updateBackground. The value callbacks inherited from
 * FormFieldView do nothing here.
 */
package unnamed;

import com.zoho.creator.ui.base.interfaces.ViewVisibilityChangeListener;

import java.util.Objects;
import com.zoho.creator.framework.model.components.form.ZCForm;
import android.text.TextUtils;
import com.zoho.creator.framework.model.components.form.ZCField;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.GradientDrawable;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.zoho.creator.ui.base.ZCCustomTextView;
import com.zoho.creator.ui.base.compose.common.NewThemeUIUtil;
import com.zoho.creator.ui.base.theme.ContextExtensionsKt;
import com.zoho.creator.ui.form.R;

public final class NewThemeSectionFieldView extends FormFieldView {
    public final FieldPresenter fieldState;
    public final View rootView;
    public ViewVisibilityChangeListener visibilityListener;

    public NewThemeSectionFieldView(Context context, ZCField formField, SourceCursor sourceCursor) {
        super(context, formField, sourceCursor);
        formField.getClass();
        View inflate = LayoutInflater.from(context).inflate(R.layout.section_field_new_theme, this);
        inflate.getClass();
        this.rootView = inflate;
        Resources resources = context.getResources();
        float density = resources.getDisplayMetrics().density;
        // Must be set before updateBackground and onDisplay below, because both read fieldState.
        this.fieldState = sourceCursor.presenter;
        View fieldDispalyName = findViewById(R.id.fieldDispalyName);
        fieldDispalyName.getClass();
        ZCCustomTextView zCCustomTextView = (ZCCustomTextView) fieldDispalyName;
        Context context2 = getContext();
        context2.getClass();
        ThemeHolder findThemeDetails = ContextExtensionsKt.findThemeDetails(context2);
        findThemeDetails.getClass();
        zCCustomTextView.setTextColor(findThemeDetails.getColors().textColors.getPrimaryText());
        Context context3 = getContext();
        context3.getClass();
        ThemeHolder findThemeDetails2 = ContextExtensionsKt.findThemeDetails(context3);
        findThemeDetails2.getClass();
        zCCustomTextView.setTextStyleForNewTheme(findThemeDetails2.getTypography().styles.titleStyle());
        Context context4 = getContext();
        context4.getClass();
        zCCustomTextView.setBackground(NewThemeUIUtil.getTopBgDrawable(context4));
        View linearlayoutForSection = findViewById(R.id.linearlayoutForSection);
        linearlayoutForSection.getClass();
        LinearLayout linearLayout = (LinearLayout) linearlayoutForSection;
        // Display names are rendered as HTML; an empty or null name hides the whole title row.
        if (!TextUtils.isEmpty(getZcField().getDisplayName())) {
            zCCustomTextView.setText(Html.fromHtml(getZcField().getDisplayName()));
            linearLayout.setVisibility(View.VISIBLE);
        } else {
            linearLayout.setVisibility(View.GONE);
        }
        // Both run after the theme styling and fieldState are ready; the listener is assigned
        // last, so it is still null while they run.
        updateBackground();
        onDisplay();
        this.visibilityListener = this::updateBackground;
    }

    @Override
    public final void onInitialize() {
    }

    public final ViewVisibilityChangeListener getVisibilityListener() {
        return this.visibilityListener;
    }

    @Override
    public final void onUpdateState() {
    }

    @Override
    public final void onValueChanged() {
    }

    @Override
    public final void setDisplayValue(String displayValue) {
        // Only null-checked through getClass; the value itself is neither stored nor shown.
        displayValue.getClass();
    }

    @Override
    public final void onClear() {
    }

    @Override
    public final void onRefresh() {
    }

    @Override
    public final void onDisplay() {
        // Calculated sections are hidden; all others are shown.
        if (getZcField().isHidden()) {
            setVisibility(View.GONE);
        } else {
            setVisibility(View.VISIBLE);
        }
        // Calls refreshLayout on the presenter after each visibility change, whichever branch ran.
        this.fieldState.refreshLayout();
    }

    public final void updateBackground() {
        ZCForm formTemplate = this.fieldState.formFragment.getFormModel();
        // If the form model is null, null is compared with this field, so any non-null field gets
        // the all-corners shape below.
        if (Objects.equals(formTemplate != null ? firstShownField(formTemplate) : null, getZcField())) {
            Context context = getContext();
            context.getClass();
            ThemeHolder findThemeDetails = ContextExtensionsKt.findThemeDetails(context);
            findThemeDetails.getClass();
            Resources system = Resources.getSystem();
            system.getClass();
            // The radius is 24 scaled by the system display density, not by this view's context;
            // e.g. density 2.0 gives 48 pixels.
            float cornerRadius = 24.0f * system.getDisplayMetrics().density;
            GradientDrawable createShapeDrawable = new GradientDrawable();
            // Radii go top-left, top-right, bottom-right, bottom-left as x,y pairs, so only the
            // two bottom corners are rounded.
            createShapeDrawable.setCornerRadii(new float[]{0.0f, 0.0f, 0.0f, 0.0f, cornerRadius, cornerRadius, cornerRadius, cornerRadius});
            Context context2 = getContext();
            context2.getClass();
            ThemeHolder findThemeDetails2 = ContextExtensionsKt.findThemeDetails(context2);
            findThemeDetails2.getClass();
            createShapeDrawable.setColor(findThemeDetails2.getColors().backgroundColors.getBase());
            setBackground(createShapeDrawable);
            return;
        }
        Context context3 = getContext();
        context3.getClass();
        ThemeHolder findThemeDetails3 = ContextExtensionsKt.findThemeDetails(context3);
        findThemeDetails3.getClass();
        int colorPalette = findThemeDetails3.getColors().backgroundColors.getBase();
        Context context4 = getContext();
        context4.getClass();
        ThemeHolder findThemeDetails4 = ContextExtensionsKt.findThemeDetails(context4);
        findThemeDetails4.getClass();
        Resources system2 = Resources.getSystem();
        system2.getClass();
        // Here the radius is truncated to an int before use; e.g. density 2.625 gives 63.0, kept
        // as 63, and all four corners are rounded.
        int cornerRadius = (int) (24.0f * system2.getDisplayMetrics().density);
        GradientDrawable createShapeDrawable2 = new GradientDrawable();
        createShapeDrawable2.setCornerRadius(cornerRadius);
        createShapeDrawable2.setColor(colorPalette);
        createShapeDrawable2.mutate();
        setBackground(createShapeDrawable2);
    }

    public final void setVisibilityListener(ViewVisibilityChangeListener visibilityListener) {
        visibilityListener.getClass();
        // A null listener throws NullPointerException from getClass before the field changes.
        this.visibilityListener = visibilityListener;
    }
}
