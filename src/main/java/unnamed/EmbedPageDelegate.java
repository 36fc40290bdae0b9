/*
 * Styles the title bar of an embedded page view and fits the view to the screen. bindView first
 * colours the title layout and text from resources. It then shows the title only when the
 * component's action handler exists and is enabled, replacing underscores with spaces and applying
 * theme and handler colours; otherwise it hides the title layout. onViewChanged hands height
 * adjustment to EmbedPageHelper using the activity given at construction. The toolbar is reported
 * as enabled and visible, and no menu items are added.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.zoho.creator.ui.base.ZCBaseActivity;
import com.zoho.creator.ui.base.ZCCustomTextView;
import com.zoho.creator.ui.base.theme.ContextExtensionsKt;
import com.zoho.creator.ui.page.EmbedPageHelper;
import com.zoho.creator.ui.page.R;

import java.util.List;
import java.util.regex.Pattern;

public final class EmbedPageDelegate implements ToolbarMenuProvider{
    public final ZCBaseActivity zcBaseActivity;

    public EmbedPageDelegate(ZCBaseActivity zcbaseactivity){
        this.zcBaseActivity = zcbaseactivity;
    }

    @Override
    public void bindView(View view, ViewComponent viewcomponent) {

        view.getClass();
        List prefixes = EmbedPageHelper.componentPrefixes;
        Context context = view.getContext();
        View titleLayout = view.findViewById(R.id.individual_view_title_layout);
        titleLayout.getClass();
        ((RelativeLayout)titleLayout).setBackgroundColor(context.getColor(R.color.embed_page_titlebar_bgcolor));
        ZCCustomTextView customTextView = ((RelativeLayout)titleLayout).findViewById(R.id.individual_view_title_textview);
        customTextView.setTextColor(context.getColor(R.color.embed_page_titlebar_textcolor));
        ActionHandler6 actionHandler6 = viewcomponent.actionHandler;
        // The values 0 and 8 used below are View.VISIBLE and View.GONE.
        if(actionHandler6 != null && actionHandler6.enabled) {
            ((RelativeLayout)titleLayout).setVisibility(0);
            customTextView.setVisibility(0);
            // For example, "order_details" becomes "order details"; an empty or null title shows
            // as empty text.
            CharSequence title = TextUtils.isEmpty(viewcomponent.title) ? "" : Pattern.compile("_").matcher(viewcomponent.title).replaceAll(" ");
            customTextView.setText(((CharSequence)title));
            ThemeHolder themeHolder = ContextExtensionsKt.findThemeDetails(context);
            // When a theme is found, its text colour replaces the resource colour and its resolved
            // text style is applied.
            if(themeHolder != null) {
                Object palette = themeHolder.colorsHolder.palette;
                customTextView.setTextColor(((ColorPalette2) palette).textColor);
                TextStyle ts = ((TextStyles) themeHolder.typographyHolder.textStyles).resolve();
                customTextView.setTextStyleForNewTheme(ts);
            }

            // A value of -1 means no handler colour; any other value wins over the theme colour
            // because it is applied last.
            if(actionHandler6.textColor != -1) {
                customTextView.setTextColor(actionHandler6.textColor);
            }
        }
        else {
            ((RelativeLayout)titleLayout).setVisibility(8);
        }
    }

    @Override
    public void inflateMenu(Menu menu, MenuInflater menuinflater, ViewComponent viewcomponent, ComponentContext componentContext, View view) {
        // Only rejects a null view; the menu is left unchanged.
        view.getClass();
    }

    @Override
    public CustomBooleanProperties getToolbarProperties() {
        // Both flags are false, so the toolbar is neither disabled nor hidden.
        CustomBooleanProperties blp = new CustomBooleanProperties();
        blp.isDisabled = false;
        blp.isHidden = false;
        return blp;
    }

    @Override
    public void onViewChanged(View view, ViewGroup viewgroup) {
        view.getClass();
        List v = EmbedPageHelper.componentPrefixes;
        EmbedPageHelper.adjustHeightToScreen(this.zcBaseActivity, view, viewgroup);
    }

}
