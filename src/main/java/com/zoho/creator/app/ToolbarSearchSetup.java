/*
 * Builds a search bar inside a custom toolbar and returns the search helper registered on that
 * toolbar. A toolbar keeps one helper. If it already has one, the call only restarts that helper's
 * search with the new fragment and callback, so the colours, hint and listeners from the first
 * call stay as they were. Otherwise the method picks colours from the theme and night mode and
 * inflates a search layout for the toolbar's frame. It wires listeners that pass text changes and
 * closing to whichever callback the helper holds at that moment, and attaches the view last.
 */
package com.zoho.creator.app;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.IBinder;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.zoho.creator.ui.base.CustomSupportToolbar;
import com.zoho.creator.ui.base.SearchUIClientHelperImpl;
import com.zoho.creator.ui.base.ZCBaseUtilKt;
import com.zoho.creator.ui.base.ZCCustomEditText;
import com.zoho.creator.ui.base.ZCCustomTextView;
import com.zoho.creator.ui.base.interfaces.SearchUICallback;
import com.zoho.creator.ui.base.interfaces.SearchUIClientHelper;
import com.zoho.creator.ui.base.theme.ContextExtensionsKt;
import com.zoho.creator.ui.base.theme.ZCAndroidTheme;
import com.zoho.creator.ui.base.theme.ui.ZCTheme;

import java.util.Objects;

import unnamed.HostActivity;

public abstract class ToolbarSearchSetup {
    public static SearchUIClientHelper addSearchBar(
        HostActivity host,
        androidx.fragment.app.Fragment fragment,
        CustomSupportToolbar toolbar,
        SearchUICallback mCallback,
        String hint
    ) {

        // On this reuse path the hint argument is ignored and no views are rebuilt.
        if (toolbar.getSearchUIClientHelper() != null) {
            toolbar.getSearchUIClientHelper().startSearch(host, fragment, mCallback);
            return toolbar.getSearchUIClientHelper();
        }

        ZCAndroidTheme zCAndroidTheme = ContextExtensionsKt.findTheme(host);
        int title_barTextColor = zCAndroidTheme.getColorOnTheme();
        String textColorHex = ZCTheme.Companion.getTitleBarTextColorHex(host);
        // The back and close icons use the title bar hex colour only when it starts with '#'; for
        // example, "#FFFFFF" becomes white. A null or other value falls back to the theme text
        // colour. A malformed hex after '#' makes Color.parseColor throw IllegalArgumentException.
        int title_barDropDownHintTextColor = textColorHex != null && textColorHex.startsWith("#") ? Color.parseColor(textColorHex) :
            ZCBaseUtilKt.getThemeTextColor(host);
        int edittext_hint_color;
        // search_color is assigned only in the non-dark branch, where it serves as the text
        // colour.
        int search_color;
        int search_backgroundColor;
        int edittext_text_color;
        // A dark theme takes all three colours from fixed dashboard resources. Otherwise, night
        // mode uses a black background and white at 54% alpha for the hint (-1 is opaque white as
        // an ARGB int). Day mode uses the theme primary colour and the title text colour at 54%.
        // Both modes use the search colour for the text.
        if (ContextExtensionsKt.isDarkTheme(host)) {
            search_backgroundColor = host.getColor(R.color.dashboard_search_bg_color);
            edittext_hint_color = host.getColor(R.color.dashboard_search_hint_color);
            edittext_text_color = host.getColor(R.color.dashboard_search_text_color);
        } else {
            if (ZCBaseUtilKt.isNightMode(host)) {
                search_backgroundColor = host.getColor(R.color.dark_mode_black_color_code);
                edittext_hint_color = ZCBaseUtilKt.withAlpha(-1, 0.54f);
                search_color = host.getColor(R.color.search_color);
            } else {
                search_backgroundColor = zCAndroidTheme.getColorPrimary();
                edittext_hint_color = ZCBaseUtilKt.withAlpha(title_barTextColor, 0.54f);
                search_color = host.getColor(R.color.search_color);
            }
            edittext_text_color = search_color;
        }

        FrameLayout customToolbarFrameLayout = (FrameLayout)toolbar.findViewById(R.id.customToolbar_FrameLayout);

        // The view is inflated against the frame so it gets that frame's layout params, but it is
        // attached only at the end, after its listeners are set.
        View view = host.getLayoutInflater().inflate(R.layout.custom_search_layout_in_toolbar, customToolbarFrameLayout, false);
        SearchUIClientHelperImpl searchUIClientHelper = new SearchUIClientHelperImpl(
            host, fragment, toolbar, customToolbarFrameLayout, Objects.requireNonNull(view), mCallback
        );
        // The helper is registered before any wiring, so later calls for this toolbar take the
        // early-return path.
        toolbar.setSearchUIClientHelper(searchUIClientHelper);

        RelativeLayout customSearchLayoutParentRelativeLayout = (RelativeLayout) view.findViewById(R.id.custom_Search_Layout_Parent);

        ZCCustomEditText searchEditText = (ZCCustomEditText) view.findViewById(R.id.custom_Search_Layout_Search_EditText);

        ZCCustomTextView customSearchLayoutBackTextView = (ZCCustomTextView) view.findViewById(R.id.custom_Search_Layout_Back_ImageView);

        ZCCustomTextView customSearchLayoutCloseTextView = (ZCCustomTextView) view.findViewById(R.id.custom_Search_Layout_Close_ImageView);

        customSearchLayoutBackTextView.setTextColor(title_barDropDownHintTextColor);
        customSearchLayoutCloseTextView.setTextColor(title_barDropDownHintTextColor);

        searchEditText.setTextColor(edittext_text_color);
        searchEditText.setHintTextColor(edittext_hint_color);

        searchEditText.setHint(hint);
        // The cursor colour is set only outside a dark theme or in night mode: black title text
        // gives the theme_color_two cursor, and any other title colour gives a white one. A dark
        // theme outside night mode keeps the default cursor.
        if (!ContextExtensionsKt.isDarkTheme(host) || ZCBaseUtilKt.isNightMode(host)) {
            if (title_barTextColor == android.graphics.Color.BLACK) {
                searchEditText.setTextCursorColor(host.getColor(R.color.theme_color_two));
            } else {
                searchEditText.setTextCursorColor(android.graphics.Color.WHITE);
            }
        }

        // SRC_OVER with a single-colour tint list applies the dashboard search tint to the bar's
        // background.
        customSearchLayoutParentRelativeLayout.setBackgroundTintMode(PorterDuff.Mode.SRC_OVER);
        customSearchLayoutParentRelativeLayout.setBackgroundTintList(ColorStateList.valueOf(
            host.getColor(R.color.dashboard_search_bg_tint_color)
        ));

        int background_tint_color = host.getColor(R.color.twelve_percent_white);
        // The background is then replaced by a tinted colour drawable built from the background
        // colour chosen above and the twelve_percent_white colour.
        customSearchLayoutParentRelativeLayout.setBackground(
            ZCBaseUtilKt.createTintedColorDrawable(search_backgroundColor, background_tint_color)
        );

        // The keyboard shows a search action that the editor
        // action listener handles.
        searchEditText.setImeOptions(EditorInfo.IME_ACTION_SEARCH);

        // Back clears the query (the watcher then reports the empty text), hides the keyboard and
        // the whole frame, then tells the callback the search closed. The callback is read from
        // the helper at click time, so a later startSearch redirects these listeners.
        customSearchLayoutBackTextView.setOnClickListener(v -> {
            searchEditText.setText("");
            hideKeyboardAndClearFocus(host, searchEditText);
            customToolbarFrameLayout.setVisibility(View.GONE);
            SearchUICallback callback = searchUIClientHelper.getCallback();
            if (callback != null) {
                callback.onSearchClosed();
            }
        });

        // Close only clears the text. The watcher then hides the close button and reports the
        // empty query, while the bar stays open.
        customSearchLayoutCloseTextView.setOnClickListener(v -> searchEditText.setText(""));

        searchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String searchText = s.toString();
                // The close button shows only while there is text.
                customSearchLayoutCloseTextView.setVisibility(searchText.length() == 0 ? View.GONE : View.VISIBLE);
                // The callback is looked up on each change; with no callback, the only visible
                // effect is the close button's visibility.
                SearchUICallback callback = searchUIClientHelper.getCallback();
                if (callback != null) {
                    callback.onSearchQueryChanged(searchText);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // Only the search action is consumed (the keyboard goes away, the query stays); other IME
        // actions keep their default handling.
        searchEditText.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                hideKeyboardAndClearFocus(host, searchEditText);
                return true;
            }
            return false;
        });

        // Attaching the view last means it never appears before its colours and listeners are in
        // place.
        customToolbarFrameLayout.addView(view);

        return searchUIClientHelper;
    }

    /**
     * Hides the keyboard through the focused view's window (or the search field's when nothing is
     * focused) and clears the focus; with no window token both are left alone.
     */
    private static void hideKeyboardAndClearFocus(HostActivity activity, View searchField) {
        // The input method service comes from the application context, so it does not depend on
        // the activity's window state.
        InputMethodManager manager = (InputMethodManager) activity.getApplication().getSystemService(Context.INPUT_METHOD_SERVICE);
        View currentFocus = activity.getCurrentFocus();
        IBinder windowToken = currentFocus != null ? currentFocus.getWindowToken() : searchField.getWindowToken();
        if (windowToken != null) {
            manager.hideSoftInputFromWindow(windowToken, 0);
            // Focus is read again here and cleared only when some view holds it.
            if (activity.getCurrentFocus() != null) {
                activity.getCurrentFocus().clearFocus();
            }
        }
    }
}
