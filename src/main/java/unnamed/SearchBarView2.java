/*
 * Builds a search bar whose layout, colors, fonts and padding come from a SearchItemSettings,
 * picking one of four inflated layouts by its strokeWidth. Each layout styles its text through
 * styleSearchViews and its backgrounds through applyCardStyle and ripple drawables. A button tap
 * and a search or done key on the keyboard both lead to submitSearch. submitSearch writes the
 * typed text into the settings' action parameters and hands that action to the page host reached
 * through the registered listener. The listener is set after construction, and until it is set a
 * submit only clears focus.
 */
package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.RippleDrawable;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.zoho.creator.zml.android.R;

import java.util.HashMap;

/**
 * Acts as its own click and editor-action listener, so the button of every layout and the edit
 * text share one submit path.
 */
public final class SearchBarView2 extends BackgroundView
        implements View.OnClickListener, TextView.OnEditorActionListener {

    /**
     * Read on every layout build, while submitSearch reaches the settings through the listener's
     * state rather than through this field.
     */
    public final SearchItemSettings config;
    public final ElementRenderer fontProvider;
    /**
     * Used by getSearchBarFallbackColor only when the settings yield no non-zero color; a null
     * here makes that method return 0.
     */
    public final Integer fallbackColor;
    public final Context context;

    /**
     * Null until set; when set, submitSearch casts it to StateHolder5, so any other implementation
     * throws ClassCastException on submit.
     */
    public SearchQueryListener searchQueryListener;

    public SearchBarView2(Context context, SearchItemSettings config, ElementRenderer fontProvider, Integer fallbackColor) {
        super(context);
        this.config         = config;
        this.fontProvider   = fontProvider;
        this.fallbackColor  = fallbackColor;
        this.context        = context;
        // Keeps children from being clipped at the padding edge, which setElementPadding sets on
        // this view for most layouts.
        setClipToPadding(false);

        // strokeWidth picks the layout: TWO, THREE and FOUR each have their own builder and any
        // other value gets layout 1; a null strokeWidth makes the enum switch throw
        // NullPointerException.
        switch (config.strokeWidth) {
            case TWO   -> setContent(getSearchLayout2());
            case THREE -> setContent(getSearchLayout3());
            case FOUR  -> setContent(getSearchLayout4());
            default   -> setContent(getSearchLayoutDefault());
        }
    }

    public final void setSearchQueryListener(SearchQueryListener searchQueryListener) {
        this.searchQueryListener = searchQueryListener;
    }

    public final SearchQueryListener getSearchQueryListener() {
        return this.searchQueryListener;
    }

 
    /**
     * Layout 1: an icon button with no fill of its own, only a pressed ripple bounded by a rounded
     * mask, on one card covering the whole bar.
     */
    private LayoutItem getSearchLayoutDefault() {

        // this is passed only for layout parameters; attachToRoot false leaves the view
        // unattached, and the constructor hands the result to setContent.
        View elements= LayoutInflater.from(context).inflate(R.layout.search_layout_1, this, false);
        EditText search_edit_text = elements.findViewById(R.id.searchEditText);
        ImageView search_button =  elements.findViewById(R.id.search_button);

        // The icon button has no text, so null is passed and only the field is styled.
        styleSearchViews(search_edit_text, null);

        search_button.setOnClickListener(this);
        // Ripple over the button with a white rounded mask
        search_button.setBackground(
                new RippleDrawable(
                        ColorStateList.valueOf(context.getColor(R.color.black_ripple_color)),
                        null,
                        ZmlViewUtils.instance.createRoundedDrawable(Color.WHITE, 1, 0f)
                )
        );
        // The card uses the same radius a button would, so a ROUNDED shape rounds the whole bar.
        float cardRadius = getSearchButtonRadius();

        // The card fill is backgroundColor's fill; when that is transparent the fallback color
        // fills it, and when both are transparent the card gets no background and no elevation.
        applyCardStyle(elements, config.backgroundColor.fillColor, getSearchBarFallbackColor(), context.getResources().getDimension(R.dimen.search_layout_card_elevation), cardRadius);
        // Padding goes on this view, outside the card, for layouts 1, 2 and 4.
        setElementPadding(this);
        // The inflated root must be a LayoutItem or this cast throws ClassCastException.
        return (LayoutItem) elements;
    }

   
    /**
     * Layout 2: a text button flush against one end of the card, rounded only on its outer
     * corners.
     */
    private LayoutItem getSearchLayout2() {

        float buttonCornerRadius = getSearchButtonRadius();
        float[] cornerRadii;
        // During construction the view is not yet attached, so the resource configuration's
        // direction is checked as well, and either one being RTL counts as RTL.
        boolean isRtl = getLayoutDirection() == View.LAYOUT_DIRECTION_RTL || context.getResources().getConfiguration().getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
        if (isRtl) {
            // Eight values in x/y pairs: RTL rounds pairs 0 and 3, LTR rounds pairs 1 and 2,
            // mirroring the rounded side; with radius r, LTR gives {0,0,r,r,r,r,0,0}.
            cornerRadii = new float[] { buttonCornerRadius, buttonCornerRadius, 0, 0, 0, 0, buttonCornerRadius, buttonCornerRadius };
        } else {
            cornerRadii = new float[] { 0, 0, buttonCornerRadius, buttonCornerRadius, buttonCornerRadius, buttonCornerRadius, 0, 0 };
        }

        View elements = LayoutInflater.from(context).inflate(R.layout.search_layout_2, this, false);
        EditText search_edit_text = elements.findViewById(R.id.searchEditText);
        Button search_button =  elements.findViewById(R.id.search_button);


        styleSearchViews(search_edit_text, search_button);

        search_button.setOnClickListener(this);
        // Button Background
        Drawable buttonBackground = ZmlViewUtils.instance.createRoundedDrawable(config.borderColor.fillColor, 0, cornerRadii);
        // The ripple reuses the same radii, so the pressed highlight matches the button's
        // one-sided shape.
        search_button.setBackground(
                ZmlViewUtils.instance.createRippleDrawable(
                        context.getColor(R.color.white_ripple_color),
                        buttonBackground,
                        cornerRadii
                )
        );

         // The card is rounded with the full radius on every corner, while the button rounds only
         // its outer side.
         float cardRadius = buttonCornerRadius;

        applyCardStyle(elements, config.backgroundColor.fillColor, getSearchBarFallbackColor(), context.getResources().getDimension(R.dimen.search_layout_card_elevation), cardRadius);
        setElementPadding(this);
        return (LayoutItem) elements;
    }

    /**
     * Layout 3: the edit field and the button sit in two separate cards, each styled and rounded
     * on its own.
     */
    private LayoutItem getSearchLayout3() {

        View elements =  LayoutInflater.from(context).inflate(R.layout.search_layout_3, this, false);
        float buttonRadius = getSearchButtonRadius();
        EditText search_edit_text = elements.findViewById(R.id.searchEditText);
        TextView search_button_text =     elements.findViewById(R.id.search_button_text);

        styleSearchViews(search_edit_text, search_button_text);

        // Main Container Background (Search Bar)
        View search_edit_text_container = elements.findViewById(R.id.search_edit_text_container);
        // Only the field's container gets this card; the layout root gets no card background.
        applyCardStyle(search_edit_text_container, config.backgroundColor.fillColor, getSearchBarFallbackColor(),context.getResources().getDimension(R.dimen.search_layout_card_elevation), buttonRadius);

        View search_button_container = elements.findViewById(R.id.search_button_container);
        // The whole container takes clicks, not the inner text view.
        search_button_container.setOnClickListener(this);
        // Search Button Container - Background
        applyCardStyle(search_button_container, config.borderColor.fillColor, config.borderColor.fillColor, context.getResources().getDimension(R.dimen.search_layout_card_elevation), buttonRadius);
        // Ripple effect
        Drawable rippleDrawable = ZmlViewUtils.instance.createRippleDrawable(
                context.getColor(R.color.white_ripple_color),
                search_button_container.getBackground(),
                buttonRadius
        );
        // applyCardStyle must run before this, because the ripple wraps the container's current
        // background as its content; if borderColor's fill is transparent, that background is null
        // and the ripple has no fill under it.
        search_button_container.setBackground(rippleDrawable);

        // Unlike the other layouts, padding goes on the inflated root rather than on this view.
        setElementPadding(elements);
        return (LayoutItem) elements;
    }

   
    /**
     * Layout 4: a text button rounded on all corners inside a card with the same radius.
     */
    private LayoutItem getSearchLayout4() {

        View elements =  LayoutInflater.from(context).inflate(R.layout.search_layout_4, this, false);
        float buttonRadius =getSearchButtonRadius();
        EditText search_edit_text = elements.findViewById(R.id.searchEditText);
        Button search_button =  elements.findViewById(R.id.search_button);

        styleSearchViews(search_edit_text, search_button);

        search_button.setOnClickListener(this);
        // The button fill is borderColor's fill color, and the ripple over it uses the same single
        // radius.
        Drawable buttonBackground = ZmlViewUtils.instance.createRoundedDrawable(config.borderColor.fillColor,0,buttonRadius);
        search_button.setBackground(ZmlViewUtils.instance.createRippleDrawable(
                context.getColor(R.color.white_ripple_color),
                buttonBackground,
                buttonRadius
        ));

        applyCardStyle(elements, config.backgroundColor.fillColor, getSearchBarFallbackColor(), context.getResources().getDimension(R.dimen.search_layout_card_elevation),buttonRadius);
        setElementPadding(this);
        return (LayoutItem) elements;
    }


    /**
     * Button text is the settings' placeholder, or the localized search label when
     * StringUtils.isBlank finds the placeholder blank.
     */
    private String getButtonName(){
        String text = config.placeholder;
        if (StringUtils.isBlank(text))
            text=context.getResources().getString(R.string.ui_label_search);
        return text;
    }

    private float getSearchButtonRadius(){
        // ROUNDED returns Integer.MAX_VALUE as a float, a radius larger than any bar, so corners
        // round as far as the drawable allows; every other shape uses the flat-card dimension.
        return config.shape == CornerStyle.ROUNDED ? 2_147_483_647f :context.getResources().getDimension(R.dimen.search_layout_flat_card_radius);
    }

    /**
     * Returns a non-zero color from a ColorSource background when one applies, else the
     * constructor's fallbackColor, else 0.
     */
    private int getSearchBarFallbackColor(){
        Integer fallbackColor;
        Integer borderColor = null;
        // Text styles or a non-zero mode rule out the background source and force 0, so the
        // constructor value decides.
        if (config.textStyles != null || config.mode != 0) {
            borderColor = 0;
        } else {
            Background border = config.backgroundSource;
            ColorSource colorSource = border instanceof ColorSource ? (ColorSource) border : null;
            borderColor = colorSource != null ? colorSource.color : 0;
        }
        // 0 counts as no color: with textStyles null, mode 0 and a ColorSource of 0, the result
        // still comes from this.fallbackColor, while a ColorSource of 0xFF2196F3 is returned as
        // is.
        if (borderColor.intValue() != 0) {
            fallbackColor = borderColor;
        } else {
            fallbackColor = null;
        }
        if(fallbackColor != null){
            return fallbackColor;
        }else{
            if (this.fallbackColor != null){
                return this.fallbackColor;
            }else {
                return 0;
            }
        }
    }

    /**
     * Converts each dp padding value in the settings to pixels and applies them in left, top,
     * right, bottom order.
     */
    private void setElementPadding(View view) {
        view.setPadding(
                ZmlViewUtils.instance.dpToPx(config.padding.left),
                ZmlViewUtils.instance.dpToPx(config.padding.top),
                ZmlViewUtils.instance.dpToPx(config.padding.right),
                ZmlViewUtils.instance.dpToPx(config.padding.bottom)
        );
    }

    /**
     * Gives a view a rounded fill and elevation, or clears both when neither color would show.
     */
    public static void applyCardStyle(View view, int bgColor, int borderColor, float elevation, float cornerRadius) {
        // Only when both colors are transparent is the background removed and elevation reset to
        // 0, so no shadow is drawn around an empty shape.
        boolean isTransparent = ZmlViewUtils.instance.isTransparent(bgColor) && ZmlViewUtils.instance.isTransparent(borderColor);
        if (isTransparent) {
            view.setBackground(null);
            view.setElevation(0f);
        } else {
            // bgColor wins unless it is transparent: a transparent bgColor with opaque red
            // borderColor gives a red card, and two opaque colors give bgColor.
            int finalColor = ZmlViewUtils.instance.isTransparent(bgColor) ? borderColor: bgColor;
            Drawable background = ZmlViewUtils.instance.createRoundedDrawable(finalColor, 0, cornerRadius);
            view.setBackground(background);
            view.setElevation(elevation);
        }
    }


    /**
     * Applies the settings' hint, text and fonts to the field and, when given, to the button;
     * button may be null, editText may not.
     */
    public final void styleSearchViews(EditText editText, TextView button) {
        // The hint comes from config.query and the starting text from config.hint.
        editText.setHint(config.query);
        editText.setHintTextColor(Color.GRAY);
        editText.setText(config.hint);
        // Routes keyboard actions to onEditorAction and from there to submitSearch.
        editText.setOnEditorActionListener(this);

        // The field's color, size in sp and font all come from this one TextStyleSpec, with the
        // font resolved by the ElementRenderer given to the constructor.
        TextStyleSpec textStyles = config.backgroundColor;
        editText.setTextColor(textStyles.color);
        editText.setTextSize(TypedValue.COMPLEX_UNIT_SP, (float) textStyles.fontSize);
        editText.setTypeface(this.fontProvider.getFont(this.context, textStyles.createFont()));

        if (button != null) {
            button.setText(getButtonName());
            // The button's text style comes from borderColor, the same spec whose fill colors the
            // button in layouts 2 to 4.
            TextStyleSpec borderColor = config.borderColor;
            button.setTextColor(borderColor.color);
            button.setTextSize(TypedValue.COMPLEX_UNIT_SP, (float) borderColor.fontSize);
            button.setTypeface(this.fontProvider.getFont(this.context, borderColor.createFont()));
        }
    }

    /**
     * Finds the field by id anywhere under this view, so one path serves every layout; a missing
     * field or blank text ends it without effect.
     */
    public final void submitSearch() {
        EditText editText = findViewById(R.id.searchEditText);
        if (editText != null) {
            String text = editText.getText().toString();
            if (!StringUtils.isBlank(text)) {
                // Focus is dropped before dispatch, so the field is no longer focused when the
                // action runs.
                editText.clearFocus();
                SearchQueryListener listener = this.searchQueryListener;
                if (listener != null) {
                    // The listener must be a StateHolder5 whose state is a SearchItemSettings and
                    // whose data is an ElementRenderer; other types throw ClassCastException.
                    StateHolder5 stateHolder = (StateHolder5) listener;
                    SearchItemSettings searchItemSettings = (SearchItemSettings) stateHolder.state;
                    ActionCallback3 actionCallback3 = searchItemSettings.actionCallback;
                    // The query goes into the callback's params under ZCPageSearchText before
                    // dispatch, so the page host sees the current text; params must be a HashMap.
                    if (actionCallback3 != null) {
                        ((HashMap) actionCallback3.params).put("ZCPageSearchText", text);
                    }

                    // With no page host, the text is still written into the params but no action
                    // runs.
                    PageHostApi pageHost = ((ElementRenderer) stateHolder.data).callbacks;
                    if (pageHost != null) {
                        actionCallback3 = searchItemSettings.actionCallback;
                        // Throws NullPointerException when a page host exists but the settings
                        // carry no callback, instead of passing null to handleAction.
                        actionCallback3.getClass();
                        pageHost.handleAction(actionCallback3);
                    }
                }
            }
        }
    }

    @Override
    public final void onClick(View v) {
        // getClass() only forces a NullPointerException on a null view.
        v.getClass();
        submitSearch();
    }

    @Override
    public final boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        v.getClass();
        // Only the search and done IME actions submit; returning false for the others leaves them
        // to default handling.
        if (actionId != EditorInfo.IME_ACTION_SEARCH && actionId != EditorInfo.IME_ACTION_DONE) {
            return false;
        }
        submitSearch();
        // Returning true marks the action as consumed.
        return true;
    }

    @Override
    public final void onRtlPropertiesChanged(int layoutDirection) {
        // Keeps the field's text direction in step with the resolved layout direction, 0 being LTR
        // and 1 RTL; other values leave it unchanged.
        EditText editText = findViewById(R.id.searchEditText);
        if (editText != null ) {
            // Direction is set only when it differs, so repeated callbacks do not reapply it.
            if (layoutDirection ==  0 && editText.getTextDirection() != View.TEXT_DIRECTION_LTR) {
                editText.setTextDirection(View.TEXT_DIRECTION_LTR);
            } else if (layoutDirection == 1 && editText.getTextDirection() != View.TEXT_DIRECTION_RTL) {
                editText.setTextDirection(View.TEXT_DIRECTION_RTL);
            }
        }
        super.onRtlPropertiesChanged(layoutDirection);
    }
}
