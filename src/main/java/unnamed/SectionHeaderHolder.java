/*
 * Holds the views of one section header inside container and recolors them for the selected and
 * unselected states. The constructor finds the primary text, secondary text and icon image by id,
 * reads theme details from the container's context, enables haptic feedback and applies the
 * theme's header text style. applyTextColors then sets the text colors and icon tint, and for
 * style 2 a solid or outline icon from itemStyle. When CreatorApiClient's icon-only flow is
 * enabled, it shows the primary text only while selected.
 */
package unnamed;

import android.content.Context;
import android.graphics.PorterDuff;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zoho.creator.app.R;
import com.zoho.creator.ui.base.ZCCustomTextView;
import com.zoho.creator.ui.base.theme.ContextExtensionsKt;

public final class SectionHeaderHolder {

    public final ToolbarOptions themeHolder;

    public final LinearLayout container;
    public final int style;
    public final Context context;

    public final ThemeHolder themeColors;

    public final ZCCustomTextView primaryText;

    public final ZCCustomTextView secondaryText;

    public final ImageView secondaryIcon;
    /**
     * Must be assigned before applyTextColors is called on a style 2 holder; a null value fails at
     * getClass there.
     */
    public AccountInfo2 itemStyle;

    public SectionHeaderHolder(
        ToolbarOptions themeHolder, LinearLayout container, int style) {
        // Rejects a null themeHolder immediately with a NullPointerException.
        themeHolder.getClass();
        this.themeHolder = themeHolder;
        this.container = container;
        this.style = style;
        Context context = container.getContext();
        context.getClass();
        this.context = context;
        ThemeHolder themeDetails =
            ContextExtensionsKt.getThemeDetails(this.context);
        this.themeColors = themeDetails;
        // Both text views are required: a missing id fails here with a NullPointerException.
        View view = this.container.findViewById(R.id.textViewSec1);
        view.getClass();
        this.primaryText = (ZCCustomTextView) view;
        View view2 = this.container.findViewById(R.id.textViewSecIcon);
        view2.getClass();
        this.secondaryText = (ZCCustomTextView) view2;
        this.secondaryIcon =
            (ImageView) this.container.findViewById(R.id.textViewSecIconImageView);
        this.container.setHapticFeedbackEnabled(true);
        this.primaryText.setTextStyleForNewTheme(
            ((TextStyleSet) themeDetails.typography.styles).headerStyle());
    }

    /**
     * When selected, the caller's colors are used: primaryColor for the primary text, and color
     * for the secondary text and icon tint. When unselected, both are ignored and the colors come
     * from the theme palettes.
     */
    public final void applyTextColors(
        int color, int primaryColor, boolean selected) {
        TextView secondaryText = this.secondaryText;
        if (selected) {
            this.primaryText.setTextColor(primaryColor);
            secondaryText.setTextColor(color);
            // SRC_ATOP tints the icon's drawn pixels with the color and keeps their transparency.
            this.secondaryIcon.setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
            if (this.style == 2) {
                AccountInfo2 notebookItemStyle = this.itemStyle;
                notebookItemStyle.getClass();
                // Style 2 swaps the secondary text's icon to the solid variant when selected and
                // to the outline variant otherwise.
                IconHelper.applyIcon(this.context, this.themeHolder, notebookItemStyle, secondaryText, "zc-li-solid");
            }
            CreatorApiClient creatorApiClient = CreatorApiClient.instance;
            if (CreatorApiClient.isComponentIconOnlyFlowEnabled()) {
                // 0 is View.VISIBLE. With the icon-only flow, the label shows only for the
                // selected item.
                this.primaryText.setVisibility(0);
            }
        } else {
            int primaryTextColor;
            int secondaryTextColor;
            // With FontConfig.fontEnabled, both texts and the icon use the accent palette's
            // mainColor. Otherwise the primary text uses the text palette's subtle color, and the
            // secondary text and icon use the icon palette's subtle color.
            if (FontConfig.fontEnabled) {
                primaryTextColor =
                    ((ColorPalette) this.themeColors.palettes.accentPalette).mainColor;
                secondaryTextColor = primaryTextColor;
            } else {
                secondaryTextColor = ((ColorPalette) this.themeColors.palettes.iconPalette).subtleColor;
                primaryTextColor = ((ColorPalette) this.themeColors.palettes.textPalette).subtleColor;
            }
            this.primaryText.setTextColor(primaryTextColor);
            secondaryText.setTextColor(secondaryTextColor);
            this.secondaryIcon.setColorFilter(secondaryTextColor, PorterDuff.Mode.SRC_ATOP);
            if (this.style == 2) {
                AccountInfo2 notebookItemStyle2 = this.itemStyle;
                notebookItemStyle2.getClass();
                IconHelper.applyIcon(this.context, this.themeHolder, notebookItemStyle2, secondaryText, "zc-li-outline");
            }
            CreatorApiClient creatorApiClient2 = CreatorApiClient.instance;
            if (CreatorApiClient.isComponentIconOnlyFlowEnabled()) {
                // 8 is View.GONE, so the label also stops taking layout space.
                this.primaryText.setVisibility(8);
            }
        }
    }
}
