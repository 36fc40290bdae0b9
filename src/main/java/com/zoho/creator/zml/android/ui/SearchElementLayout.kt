/*
 * Builds a search bar from a PageSearch model by inflating one of four layouts chosen by its
 * styleType, then styling the text field and button and reporting submitted queries. The init
 * block runs prepareAndAddView, which picks a builder. Each builder inflates its layout, styles
 * the texts through applyStyleToElementTexts, sets backgrounds and elevation through
 * setColorAndElevation, and applies the model's padding. A tap on the button and the keyboard's
 * search or done action both end in onSearchButtonClicked, which reads the EditText by id and
 * passes a non-blank query to searchQueryListener. If that listener is still null, nothing
 * receives the query.
 */
package com.zoho.creator.zml.android.ui

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.util.TypedValue
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.View.OnClickListener
import android.view.inputmethod.EditorInfo
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat

import com.zoho.creator.zml.android.R
import com.zoho.creator.zml.android.interfaces.TypefaceProvider
import com.zoho.creator.zml.android.model.PageSearch
import com.zoho.creator.zml.android.model.TextStyle
import com.zoho.creator.zml.android.util.IView
import com.zoho.creator.zml.android.util.ZMLUtil

/**
 * One instance serves as the click listener for whichever button the chosen layout has and as the
 * editor-action listener for its text field.
 */
@SuppressLint("ViewConstructor")
internal class SearchElementLayout(
    context: Context,
    private val searchElement: PageSearch,
    private val typefaceProvider: TypefaceProvider,
    private val defaultFallbackColor: Int?
) : ZMLElementLayout(context), OnClickListener, TextView.OnEditorActionListener {
    private val mContext: Context = context


    /**
     * Only a shape value of exactly 100 selects rounded ends; every other value, 0 included, gives
     * the flat card radius.
     */
    private val isRoundedCorners: Boolean
        get() = searchElement.shape == 100

    private val buttonName: String
        get() {
            var buttonName = searchElement.buttonName
            // An empty or whitespace-only name from the model falls back to the localized search
            // label.
            if (buttonName.isBlank()) {
                buttonName = mContext.resources.getString(R.string.ui_label_search)
            }
            return buttonName
        }

    private val searchButtonRadius: Float
        get() = if (isRoundedCorners) {
            Integer.MAX_VALUE.toFloat() // Large radius keeps the ends fully rounded.
        } else {
            mContext.resources.getDimension(R.dimen.search_layout_flat_card_radius)
        }

    /**
     * Either this view's own direction or the app configuration's direction being RTL counts as
     * RTL; before the view is attached, its own direction may not be resolved yet.
     */
    private val isRTL: Boolean
        get() = layoutDirection == LAYOUT_DIRECTION_RTL
                || mContext.resources.configuration.layoutDirection == LAYOUT_DIRECTION_RTL

    /**
     * Receives the raw, untrimmed text, and only when the text is not blank.
     */
    var searchQueryListener: SearchQueryListener? = null

    init {
        // Lets the inflated card's elevation shadow draw into this layout's padding instead of
        // being clipped.
        clipToPadding = false
        prepareAndAddView()
    }

    private fun prepareAndAddView() {
        // The local name shadows the property and holds only the integer style type; 2, 3 and 4
        // have their own layouts, and any other value uses the default one.
        val searchElement = searchElement.styleType

        val layout: IView = when (searchElement) {
            2 -> {
                getSearchLayout2()
            }
            3 -> {
                getSearchLayout3()
            }
            4 -> {
                getSearchLayout4()
            }
            else -> {
                getSearchLayoutDefault()
            }
        }
        // Each builder casts its inflated root to IView, so every search layout resource must have
        // a root that implements IView, or the cast throws.
        addView(layout)
    }

    private val searchBarFallbackColor: Int
        get() {
            // The model's 0 is treated as "unset": model 0 with defaultFallbackColor null gives
            // TRANSPARENT, and model 0 with a default colour gives that default.
            val searchBarFallbackColor = searchElement.getSearchBarFallbackColor()
                .takeUnless { it == 0 }
            return searchBarFallbackColor ?: defaultFallbackColor ?: Color.TRANSPARENT
        }

    private fun getSearchLayout2(): IView {
        val buttonCornerRadius = searchButtonRadius
        // Eight values, two per corner: the LTR array rounds the middle two corners and the RTL
        // array rounds the first and last, so the rounded end of the button follows the reading
        // direction.
        val radii = if (isRTL) {
            floatArrayOf(
                buttonCornerRadius, buttonCornerRadius,
                0F, 0F,
                0F, 0F,
                buttonCornerRadius, buttonCornerRadius
            )
        } else {
            floatArrayOf(
                0F, 0F,
                buttonCornerRadius, buttonCornerRadius,
                buttonCornerRadius, buttonCornerRadius,
                0F, 0F
            )
        }
        val designImpl =
            LayoutInflater.from(mContext).inflate(R.layout.search_layout_2, this, false)
        val searchEditText: EditText = designImpl.findViewById(R.id.searchEditText)
        val searchButton = designImpl.findViewById<Button>(R.id.search_button)
        applyStyleToElementTexts(searchEditText, searchButton)
        searchButton.setOnClickListener(this)
        // The button's own background colour with a transparent stroke and per-corner radii; the
        // selector below reuses the same radii so the ripple keeps the button's shape.
        val defaultDrawable = ZMLUtil.getGradientDrawable(
            searchElement.searchButtonStyle.backgroundColor,
            Color.TRANSPARENT,
            *radii
        )
        searchButton.background = ZMLUtil.getRoundedSelector(
            rippleColor = ContextCompat.getColor(mContext, R.color.white_ripple_color),
            contentDrawable = defaultDrawable,
            cornerRadius = *radii
        )

        // In this style the whole inflated card takes the search bar background, with one uniform
        // radius on all corners.
        setColorAndElevation(
            view = designImpl,
            backgroundColor = searchElement.searchBarStyle.backgroundColor,
            fallbackColor = searchBarFallbackColor,
            elevation = mContext.resources.getDimension(R.dimen.search_layout_card_elevation),
            cornerRadius = buttonCornerRadius
        )
        // Styles 2 and 4 and the default style pad this outer layout, whose setPadding goes to its
        // virtual layout; style 3 pads the inflated view instead.
        setElementPadding(this)
        return designImpl as IView
    }

    private fun getSearchLayout3(): IView {
        val designImpl =
            LayoutInflater.from(mContext).inflate(R.layout.search_layout_3, this, false)
        val cornerRadius = searchButtonRadius
        val searchEditText = designImpl.findViewById<EditText>(R.id.searchEditText)
        val searchButtonText = designImpl.findViewById<TextView>(R.id.search_button_text)
        applyStyleToElementTexts(searchEditText, searchButtonText)

        // Style 3 gives the text area and the button area separate cards rather than one
        // background for the whole bar.
        val editTextContainer = designImpl.findViewById<View>(R.id.search_edit_text_container)
        setColorAndElevation(
            view = editTextContainer,
            backgroundColor = searchElement.searchBarStyle.backgroundColor,
            fallbackColor = searchBarFallbackColor,
            elevation = mContext.resources.getDimension(R.dimen.search_layout_card_elevation),
            cornerRadius = cornerRadius
        )

        val buttonContainer = designImpl.findViewById<View>(R.id.search_button_container)
        buttonContainer.setOnClickListener(this)
        // Passing the button colour as its own fallback means a transparent button colour leaves
        // the container with no background and zero elevation.
        setColorAndElevation(
            view = buttonContainer,
            backgroundColor = searchElement.searchButtonStyle.backgroundColor,
            fallbackColor = searchElement.searchButtonStyle.backgroundColor,
            elevation = mContext.resources.getDimension(R.dimen.search_layout_card_elevation),
            cornerRadius = cornerRadius
        )
        // Wraps whatever background setColorAndElevation just left, which can be null, so this
        // must run after that call.
        buttonContainer.background = ZMLUtil.getRoundedSelector(
            rippleColor = ContextCompat.getColor(mContext, R.color.white_ripple_color),
            contentDrawable = buttonContainer.background,
            cornerRadius = cornerRadius
        )
        setElementPadding(designImpl)
        return designImpl as IView
    }

    /**
     * Same structure as style 2, except that a single radius rounds all four corners of the
     * button.
     */
    private fun getSearchLayout4(): IView {
        val designImpl =
            LayoutInflater.from(mContext).inflate(R.layout.search_layout_4, this, false)
        val buttonCornerRadius = searchButtonRadius
        val editText = designImpl.findViewById<EditText>(R.id.searchEditText)
        val searchButton = designImpl.findViewById<Button>(R.id.search_button)
        applyStyleToElementTexts(editText, searchButton)
        searchButton.setOnClickListener(this)
        val defaultDrawable = ZMLUtil.getGradientDrawable(
            searchElement.searchButtonStyle.backgroundColor,
            Color.TRANSPARENT,
            buttonCornerRadius
        )
        searchButton.background = ZMLUtil.getRoundedSelector(
            rippleColor = ContextCompat.getColor(mContext, R.color.white_ripple_color),
            contentDrawable = defaultDrawable,
            cornerRadius = buttonCornerRadius
        )

        setColorAndElevation(
            view = designImpl,
            backgroundColor = searchElement.searchBarStyle.backgroundColor,
            fallbackColor = searchBarFallbackColor,
            elevation = mContext.resources.getDimension(R.dimen.search_layout_card_elevation),
            cornerRadius = buttonCornerRadius
        )
        setElementPadding(this)
        return designImpl as IView
    }

    private fun getSearchLayoutDefault(): IView {
        val designImpl =
            LayoutInflater.from(mContext).inflate(R.layout.search_layout_1, this, false)
        val searchEditText: EditText = designImpl.findViewById(R.id.searchEditText)
        val searchButton: ImageView = designImpl.findViewById(R.id.search_button)
        // The default style's button is an icon, so only the text field is styled and no button
        // label is set.
        applyStyleToElementTexts(searchEditText, null)
        searchButton.setOnClickListener(this)
        // A bounded circular ripple with no content drawable, using the dark ripple colour instead
        // of the white one the other styles use.
        searchButton.background = ZMLUtil.getCircleSelector(
            rippleColor = ContextCompat.getColor(mContext, R.color.black_ripple_color),
            isBounded = true, drawable = null
        )
        setColorAndElevation(
            view = designImpl,
            backgroundColor = searchElement.searchBarStyle.backgroundColor,
            fallbackColor = searchBarFallbackColor,
            elevation = mContext.resources.getDimension(R.dimen.search_layout_card_elevation),
            cornerRadius = searchButtonRadius
        )
        setElementPadding(this)
        return designImpl as IView
    }

    private fun applyStyleToElementTexts(editText: EditText, searchButton: TextView?) {
        // Applying style to elements
        editText.hint = searchElement.placeholderValue
        // The hint colour is fixed gray whatever the bar's text style says.
        editText.setHintTextColor(Color.GRAY)
        editText.setText(searchElement.defaultValue)
        editText.setOnEditorActionListener(this)
        setTextStyleToTextView(searchElement.searchBarStyle, editText)
        if (searchButton != null) {
            searchButton.text = buttonName
            setTextStyleToTextView(searchElement.searchButtonStyle, searchButton)
        }
    }

    // Applying paddings to the search element
    private fun setElementPadding(view: View) {
        // Model padding is in dp and is converted to pixels here.
        view.setPadding(
            ZMLUtil.dpToPx(searchElement.paddingLeft),
            ZMLUtil.dpToPx(searchElement.paddingTop),
            ZMLUtil.dpToPx(searchElement.paddingRight),
            ZMLUtil.dpToPx(searchElement.paddingBottom)
        )
    }

    private fun setColorAndElevation(
        view: View,
        backgroundColor: Int,
        fallbackColor: Int,
        elevation: Float,
        cornerRadius: Float
    ) {
        // When the background is not transparent it is used as is; when only the background is
        // transparent, the fallback is used. Example: background transparent and fallback opaque
        // white gives a white rounded drawable with elevation. When both are reported transparent
        // by ZMLUtil.isTransparentColor, the view gets no background.
        val isTransparent: Boolean
        val isFallbackColorTransparent: Boolean
        if (ZMLUtil.isTransparentColor(backgroundColor)) {
            isFallbackColorTransparent = ZMLUtil.isTransparentColor(fallbackColor)
            isTransparent = isFallbackColorTransparent
        } else {
            isTransparent = false
            // This flag only makes finalBgColor choose backgroundColor; it does not inspect the
            // fallback.
            isFallbackColorTransparent = true
        }
        val finalBgColor = if (isFallbackColorTransparent) {
            backgroundColor
        } else {
            fallbackColor
        }
        // With nothing to paint, the background is cleared and elevation set to 0, so no shadow is
        // cast either.
        if (isTransparent) {
            view.background = null
            ViewCompat.setElevation(view, 0f)
        } else {
            view.background = ZMLUtil.getGradientDrawable(
                color = finalBgColor,
                storkeColor = Color.TRANSPARENT,
                radius = cornerRadius
            )
            ViewCompat.setElevation(view, elevation)
        }
    }

    private fun setTextStyleToTextView(style: TextStyle, view: TextView) {
        view.setTextColor(style.textColor)
        // Sizes are applied in dp, not sp, so the user's font-scale setting does not change them.
        view.setTextSize(TypedValue.COMPLEX_UNIT_DIP, style.textSize.toFloat())
        view.typeface = typefaceProvider.getTextTypeface(
            context = mContext, fontInfo = style.fontInfo
        )
    }


    private fun onSearchButtonClicked(): Boolean {
        // Searches this view's tree by id; every layout defines searchEditText, and if none is
        // found the call returns false.
        val et = findViewById<EditText>(R.id.searchEditText)
        val query = et?.text?.toString()
        // A blank query does nothing and keeps focus on the field.
        if (et != null && !query.isNullOrBlank()) {
            // Focus is cleared before the listener runs, so the listener sees the field already
            // unfocused.
            et.clearFocus()
            searchQueryListener?.onSearchQueryEntered(query = query)
            return true
        }
        return false
    }

    override fun onClick(v: View) {
        // The Boolean result does not matter for a click and is ignored.
        onSearchButtonClicked()
    }

    override fun onEditorAction(v: TextView, actionId: Int, event: KeyEvent?): Boolean {
        // Search and done are consumed even when the query is blank, so the keyboard's default
        // handling for those actions does not run.
        if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_ACTION_DONE) {
            onSearchButtonClicked()
            return true
        }
        return false
    }

    /**
     * Sets the edit text RTl properties based on parent View.
     */
    override fun onRtlPropertiesChanged(layoutDirection: Int) {
        // Makes the field's text direction follow the resolved layout direction, assigning only
        // when it differs so an unchanged direction is not set again.
        findViewById<EditText>(R.id.searchEditText)?.apply {
            if (layoutDirection == View.LAYOUT_DIRECTION_LTR
                && textDirection != View.TEXT_DIRECTION_LTR
            ) {
                textDirection = View.TEXT_DIRECTION_LTR
            } else if (layoutDirection == View.LAYOUT_DIRECTION_RTL
                && textDirection != View.TEXT_DIRECTION_RTL
            ) {
                textDirection = View.TEXT_DIRECTION_RTL
            }
        }
        super.onRtlPropertiesChanged(layoutDirection)
    }

    /**
     * Implemented by the host to act on a submitted query.
     */
    interface SearchQueryListener {
        fun onSearchQueryEntered(query: String)
    }
}
