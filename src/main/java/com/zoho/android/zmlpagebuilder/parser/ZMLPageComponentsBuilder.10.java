package com.zoho.android.zmlpagebuilder.parser;

import static android.view.ViewGroup.LayoutParams.MATCH_PARENT;
import static android.view.ViewGroup.LayoutParams.WRAP_CONTENT;
import static com.zoho.android.zmlpagebuilder.util.PageBuilderTags.CUSTOM_MODULE_TAG;
import static com.zoho.android.zmlpagebuilder.util.PageBuilderTags.FORM_TAG;
import static com.zoho.android.zmlpagebuilder.util.PageBuilderTags.REPORT_TAG;

import android.app.Dialog;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Build;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.webkit.CookieManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TableRow;
import android.widget.TextView;
import com.zoho.android.zmlpagebuilder.R;
import com.zoho.android.zmlpagebuilder.util.AdapterForViewPager;
import com.zoho.android.zmlpagebuilder.util.CustomLinearLayout;
import com.zoho.android.zmlpagebuilder.util.CustomWebView;
import com.zoho.android.zmlpagebuilder.util.PageBuilderTags;
import com.zoho.android.zmlpagebuilder.util.ZMLUtil;
import com.zoho.android.zmlpagebuilder.zmlobjects.ZCPageEmbed;
import com.zoho.android.zmlpagebuilder.zmlobjects.ZCPageExternalModule;
import com.zoho.android.zmlpagebuilder.zmlobjects.ZCPageLayout;
import com.zoho.android.zmlpagebuilder.zmlobjects.ZCPageListData;
import com.zoho.android.zmlpagebuilder.zmlobjects.ZCPageListDataValue;
import com.zoho.android.zmlpagebuilder.zmlobjects.ZCPageRow;
import com.zoho.android.zmlpagebuilder.zmlobjects.ZCPageTabView;
import com.zoho.android.zmlpagebuilder.zmlobjects.ZMLPageBuilderHelper;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;

public class ZMLPageComponentsBuilder {

    protected AppCompatActivity act;
    protected Fragment fragment = null;
    private Dialog currentDialog = null;
    private String displayType = "card";
    protected ZMLPageBuilderHelper pageBuilderHelper = null;
    private boolean isExternalHtmlView = true;
    private int viewId = 1000;

    public void refreshCurrentDialog() {
        // Does nothing unless a dialog is currently showing. The chart is taken to be the first
        // child of the dialog layout.
        if(currentDialog != null && currentDialog.isShowing()) {
            final LinearLayout dialogLayout = (LinearLayout) currentDialog.findViewById(R.id.graph_dialog_layout);
            final View chart = dialogLayout.getChildAt(0);
            // The listener removes itself on the first layout pass, so the chart's minimum height
            // is set once to the measured dialog height. API 16 renamed the removal method, hence
            // the version branch.
            dialogLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    if (Build.VERSION.SDK_INT < 16) {
                        dialogLayout.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                    } else {
                        dialogLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    }
                    int height = dialogLayout.getHeight();
                    chart.setMinimumHeight(height);
                }
            });
        }
    }

    private View getExternalModuleLayout(ZCPageExternalModule pageExternalModule, int linearLayoutParam, View rootContainer) {
        CustomLinearLayout externalModuleLayout = new CustomLinearLayout(act);
        externalModuleLayout.setTag(R.id.layout_tag, "externalModule");
        String type = pageExternalModule.getType();

        externalModuleLayout.setClipChildren(true);
        // Width 0 with weight 1 makes sibling components share the row width equally.
        LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(new ViewGroup.LayoutParams(0, WRAP_CONTENT));
        param.weight = 1;
        externalModuleLayout.setLayoutParams(param);

        CustomLinearLayout toReplaceFrag = new CustomLinearLayout(act);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(new ViewGroup.LayoutParams(MATCH_PARENT, MATCH_PARENT));
        toReplaceFrag.setLayoutParams(params);

        toReplaceFrag.setBackgroundColor(Color.WHITE);
        if (pageExternalModule.isTitleEnabled()) {

            externalModuleLayout.setOrientation(LinearLayout.VERTICAL);

            CustomLinearLayout titleLayout = (CustomLinearLayout) getTitleLayout(pageExternalModule.getTitle());

            externalModuleLayout.addView(titleLayout);

            externalModuleLayout.setClipToPadding(false);
            // When titled, the card look goes on the inner container so the title sits outside the
            // card. The 2dp padding keeps the shadow from being clipped.
            if("card".equals(displayType)) {
                toReplaceFrag.setCornerRadius(getDPValue("" + 2));
                ViewCompat.setElevation(toReplaceFrag, getDPValue("" + 2));
                int paddingVal = getDPValue("" + 2);
                externalModuleLayout.setPadding(paddingVal, paddingVal, paddingVal, paddingVal);
            }
        } else {
            if("card".equals(displayType)) {
                externalModuleLayout.setCornerRadius(getDPValue("" + 2));
                ViewCompat.setElevation(externalModuleLayout, getDPValue("" + 2));
            }
        }

        // A 300dp minimum keeps space for the hosted fragment before its content is measured.
        externalModuleLayout.setMinimumHeight(getDPValue("300"));
        externalModuleLayout.addView(toReplaceFrag);

        // View.generateViewId exists only from API 17. Older versions fall back to a
        // nanoTime-derived id.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            toReplaceFrag.setId(View.generateViewId());
        } else {
            toReplaceFrag.setId((int) System.nanoTime());
        }

        // Only form, report and custom-module types fill the container. Any other type leaves it
        // empty.
        if (type.equals(PageBuilderTags.getTagType(FORM_TAG)) ||
                type.equals(PageBuilderTags.getTagType(REPORT_TAG))) {
            // The fragment id is derived from the link name, so the same link name always maps to
            // the same id.
            int fragmentId = getIntegerValueForID(pageExternalModule.getLinkName());
            View replaceFragment = pageBuilderHelper.getExternalModuleFragment(type, pageExternalModule.getAppLinkName(), pageExternalModule.getLinkName(), fragmentId, fragment, act, pageExternalModule.getQueryParams());
            toReplaceFrag.addView(replaceFragment);
        } else if (type.equals(PageBuilderTags.getTagType(CUSTOM_MODULE_TAG))) {
            View replaceFragment = pageBuilderHelper.getCustomModuleFragment(pageExternalModule.getId(), act);
            toReplaceFrag.addView(replaceFragment);
        }
        return externalModuleLayout;
    }

    private View getTabViewToAdd(ZCPageTabView pageTab, int linearLayoutParam, View rootView) {
        CustomLinearLayout toReturn = new CustomLinearLayout(act);
        toReturn.setBackgroundColor(Color.WHITE);
        toReturn.setTag(R.id.layout_tag, "tablayout");
        toReturn.setOrientation(LinearLayout.VERTICAL);
        toReturn.setClipChildren(true);
        // The tab component has a fixed 400dp height and shares row width by weight.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(new ViewGroup.LayoutParams(0, getDPValue("400")));
        params.weight = 1;
        toReturn.setLayoutParams(params);

        final ArrayList<List<ZCPageRow>> tabLayouts = pageTab.getTabLayouts();
        ArrayList<String> tabNames = pageTab.getTabNames();
        final TabLayout tabViewLayout = new TabLayout(act);
        tabViewLayout.setLayoutParams(new ViewGroup.LayoutParams(MATCH_PARENT, WRAP_CONTENT));
        final ViewPager viewPager = new ViewPager(act);
        viewPager.setId(getIntegerValueForID("viewpager11"));

        // One tab is created per tab layout, so tabNames needs at least as many entries as
        // tabLayouts.
        for(int i = 0; i < tabLayouts.size(); i++) {
            TabLayout.Tab tab = tabViewLayout.newTab();
            tab.setText(tabNames.get(i));
            tabViewLayout.addTab(tab);
        }

        tabViewLayout.setTabGravity(TabLayout.GRAVITY_FILL);

        AdapterForViewPager adapter = new AdapterForViewPager(act.getSupportFragmentManager(),
                tabLayouts, this);

        viewPager.setAdapter(adapter);
        // Together with the tab-selected listener below, this keeps swiping and tab taps in sync
        // in both directions.
        viewPager.addOnPageChangeListener(
                new TabLayout.TabLayoutOnPageChangeListener(tabViewLayout));
        tabViewLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                viewPager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        toReturn.addView(tabViewLayout);
        toReturn.addView(viewPager);
        return toReturn;
    }

    private View getEmbedLayoutToAdd(ZCPageEmbed embed, int linearLayoutParam, View rootContainer) {
        CustomLinearLayout embedLayout = new CustomLinearLayout(act);
        embedLayout.setTag(R.id.layout_tag, "embed");
        embedLayout.setClipChildren(true);
        CustomLinearLayout toAddChildViews = embedLayout;
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(new ViewGroup.LayoutParams(0, WRAP_CONTENT));
        params.weight = 1;
        embedLayout.setLayoutParams(params);

        if(embed.isTitleEnabled()) {

            embedLayout.setOrientation(LinearLayout.VERTICAL);

            CustomLinearLayout titleLayout = (CustomLinearLayout) getTitleLayout(embed.getTitle());

            embedLayout.addView(titleLayout);

            CustomLinearLayout containerLayout = new CustomLinearLayout(act);
            LinearLayout.LayoutParams containerParams = new LinearLayout.LayoutParams(new ViewGroup.LayoutParams(MATCH_PARENT, MATCH_PARENT));
            containerLayout.setLayoutParams(containerParams);
            containerLayout.setGravity(Gravity.CENTER);
            embedLayout.addView(containerLayout);
            toAddChildViews = containerLayout;

            // Padding with clipToPadding off leaves room for the card's elevation shadow inside
            // the outer layout.
            int paddingVal = getDPValue("" + 2);
            embedLayout.setPadding(paddingVal, paddingVal, paddingVal, paddingVal);

            embedLayout.setClipToPadding(false);
        }
        // Card styling goes on whichever layout holds the content: the inner container when a
        // title is shown, otherwise the outer layout.
        if("card".equals(displayType)) {
            toAddChildViews.setCornerRadius(getDPValue("" + 2));
            ViewCompat.setElevation(toAddChildViews, getDPValue("" + 2));
        }

        View embedView;
        if (isExternalHtmlView && embed.isDSPEmbed()) {
            // The pre-increment gives each DSP embed a new id, starting at 1001 on a fresh
            // builder.
            embedView = pageBuilderHelper.getHtmlFragmentForZMLDsp(act, embed.getHtmlValue(), ++viewId);
        } else {
            CustomWebView webView = new CustomWebView(act);
            webView.setFocusable(true);
            webView.setFocusableInTouchMode(true);

            embedView = webView;
            webView.setNestedTouchEventHandlingEnabled(true);

            LinearLayout.LayoutParams webViewParams;
            int width = WRAP_CONTENT;
            int height = WRAP_CONTENT;

            // An empty height keeps WRAP_CONTENT. Otherwise the value is converted from dp.
            if(!embed.getHeight().isEmpty()) {
                height = getDPValue(embed.getHeight());
            }
            webViewParams = new LinearLayout.LayoutParams(new ViewGroup.LayoutParams(width, height));

            webView.setLayoutParams(webViewParams);

            String srcVal = embed.getHtmlValue();
            WebSettings webSettings = webView.getSettings();
            // Built-in zoom gives pinch zooming while the on-screen zoom buttons stay hidden.
            webSettings.setBuiltInZoomControls(true);
            webSettings.setJavaScriptEnabled(true);
            webSettings.setDisplayZoomControls(false);
            webSettings.setDomStorageEnabled(true);
            webSettings.setLoadWithOverviewMode(true);
            webView.setWebChromeClient(new WebChromeClient());
            webView.setWebViewClient(new WebViewClient());
            // The third-party cookie setting exists only from API 21. Older versions keep the
            // WebView's default.
            if(Build.VERSION.SDK_INT >= 21) {
                CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true);
            }

            if (!srcVal.isEmpty()) {

                // Only values starting with "http" or "/" are treated as URLs. Anything else is
                // loaded as inline HTML.
                if (srcVal.startsWith("http") || srcVal.startsWith("/")) {

                    try {
                        // On failure the undecoded value is kept and processing continues.
                        srcVal = URLDecoder.decode(srcVal, "UTF-8");
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }

                    boolean isCustomEmbedHandled = false;
                    if (srcVal.contains("youtube.com")) {

                        String videoId = "";
                        // For ".../watch?v=abc&list=xyz", skipping the 3 characters of "?v="
                        // leaves "abc&list=xyz", and cutting at "&list=" gives "abc".
                        if (srcVal.contains("?v=")) {
                            int videoIdStart = srcVal.indexOf("?v=");
                            videoId = srcVal.substring(videoIdStart + 3);
                            int videoIdEnd = videoId.indexOf("&list=");
                            if (videoIdEnd != -1) {
                                videoId = videoId.substring(0, videoIdEnd);
                            }
                            isCustomEmbedHandled = true;
                        } else if (srcVal.contains("/embed/")) {
                            int videoIdStart = srcVal.indexOf("/embed/");
                            // Skips the 7 characters of "/embed/". A trailing "?list=" part is cut
                            // off the same way.
                            videoId = srcVal.substring(videoIdStart + 7);
                            int videoIdEnd = videoId.indexOf("?list=");
                            if (videoIdEnd != -1) {
                                videoId = videoId.substring(0, videoIdEnd);
                            }
                            isCustomEmbedHandled = true;
                        }

                        if (isCustomEmbedHandled) {
                            // The video id is HTML-encoded because it is placed inside a quoted
                            // src attribute.
                            srcVal = "<html><body>" +
                                    "<iframe width=\"100%\" height=\"250\" src=\"https://www.youtube.com/embed/" + TextUtils.htmlEncode(videoId) + "\"" +
                                    "frameborder=\"0\" allowfullscreen></iframe>" +
                                    "</body></html>";
                            webView.loadData(srcVal, "text/html", "utf-8");
                        }
                    } else if (ZMLUtil.isCreatorEmbedUrl(srcVal)) {

                        if (pageBuilderHelper != null) {
                            String[] tokens;
                            if (srcVal.startsWith("http")) {
                                tokens = srcVal.substring(8).split("/");
                            } else {
                                tokens = srcVal.split("/");
                            }

                            String componentType = "";
                            // Needs more than 4 tokens so that tokens[4] exists. Links whose first
                            // segment contains "public" fall through to loading the URL in the
                            // WebView.
                            if (tokens.length > 4 && !tokens[0].toLowerCase().contains("public")) {
                                String appOwnerName = tokens[1];
                                String appLinkName = tokens[2];
                                if (tokens[3].toLowerCase().equals("form-embed")) {
                                    componentType = "form";
                                } else if (tokens[3].toLowerCase().equals("report-embed") ||
                                        tokens[3].toLowerCase().equals("view-embed")) {
                                    componentType = "report";
                                } else if (tokens[3].toLowerCase().equals("page-embed")) {
                                    componentType = "page";
                                }
                                String compLinkName = tokens[4];

                                if (!appOwnerName.isEmpty() && !appLinkName.isEmpty()
                                        && !componentType.isEmpty() && !compLinkName.isEmpty()) {

                                    isCustomEmbedHandled = true;
                                    String queryString = "";
                                    // The query string keeps its leading "?" and is handed on as
                                    // is. Only the part before it is used for the link name and
                                    // the fragment id.
                                    int index = compLinkName.indexOf("?");
                                    if (index != -1) {
                                        queryString = compLinkName.substring(index);
                                        compLinkName = compLinkName.substring(0, index);
                                    }
                                    int fragmentId = getIntegerValueForID(compLinkName);
                                    embedView = pageBuilderHelper.getExternalModuleFragment(componentType, appLinkName, compLinkName, fragmentId, fragment, act, queryString);
                                    // Clearing webView drops the WebView that was created; the
                                    // fragment view is added instead. isCustomEmbedHandled is
                                    // already true, so loadUrl below is never reached on a null
                                    // webView.
                                    webView = null;
                                }
                            }
                        }
                    }

                    // Reached for any URL not turned into a YouTube iframe or an embedded
                    // component, including YouTube links without "?v=" or "/embed/".
                    if (!isCustomEmbedHandled) {
                        webView.loadUrl(srcVal);
                    }
                } else {
                    webView.loadData(srcVal, "text/html", null);
                }
            }
        }
        toAddChildViews.addView(embedView);
        return embedLayout;
    }

    /**
     * Wraps the URL in a full-width iframe 250px high. The URL is HTML-encoded for the src
     * attribute.
     */
    private String getIframeHtmlForUrl(String url, String height) {
        return "<?xml version=\"1.0\" encoding=\"UTF-8\"?>" +
                "<html>" +
                "<body style=\"margin:0;\">" +
                "<iframe width=\"100%\" height=\"250\" src=\"" + TextUtils.htmlEncode(url) + "\"" +
                " frameborder=\"0\"></iframe>" +
                "</body>" +
                "</html>";
    }

    /**
     * Read the field name to be displayed in the TextView
     *
     * @return Formatted string to be set in the TextView
     */
    private SpannableStringBuilder getValueToSetFromDataValue(String fieldToken, ZCPageListData data) {
        String value;
        int indexOfCloseBraces;
        int indexOfOpenBraces;
        String tempContentString = fieldToken;
        SpannableStringBuilder newString = new SpannableStringBuilder("");
        if (fieldToken != null && !fieldToken.isEmpty() && data != null) {
            // Each pass resolves one "${field}" placeholder. The literal text before it is
            // appended only when a data value matches the field, so an unknown field drops both
            // the placeholder and its prefix. Text after the last placeholder is not appended. An
            // unclosed "${" returns what was built so far.
            while (true) {

                indexOfOpenBraces = tempContentString.indexOf("${");
                if (indexOfOpenBraces == -1) {
                    break;
                }
                String subString = tempContentString.substring(indexOfOpenBraces);
                indexOfCloseBraces = subString.indexOf('}');

                if (indexOfCloseBraces == -1) {
                    return newString;
                }
                String stringToBeReplaced = subString.substring(subString.indexOf("${"), subString.indexOf("}") + 1);

                String fieldName = stringToBeReplaced.substring(stringToBeReplaced.indexOf("${") + 2, stringToBeReplaced.indexOf("}"));

                List<ZCPageListDataValue> values = data.getDataValues();

                for (ZCPageListDataValue dataValue :
                        values) {
                    String fieldLinkName = dataValue.getField();
                    if (fieldName.equals(fieldLinkName)) {
                        if (tempContentString.substring(0, indexOfOpenBraces).length() > 0) {
                            value = tempContentString.substring(0, indexOfOpenBraces);
                            newString.append(value);
                        }
                        String appendValue = dataValue.getValue();
                        newString.append(appendValue);
                        break;
                    }
                }
                // indexOfCloseBraces is relative to subString, which starts at indexOfOpenBraces,
                // so their sum plus one skips past the closing brace. For "ab${x}cd" the opening
                // brace is at 2 and the closing one at 3 within subString, so scanning resumes at
                // 6 with "cd".
                tempContentString = tempContentString.substring(indexOfOpenBraces + indexOfCloseBraces + 1);
            }
        }
        return newString;
    }

    /**
     * provide the data view and set the data values.
     *
     * @param dataView data fetched and sets to the corresponding view.
     * @param data     Data value for the dataview.
     * @param pool     used to execute multiple threads.
     */
    public void setDataValuesForTheView(View dataView, ZCPageListData data, ExecutorService pool) {
        if (dataView instanceof ViewGroup) {
            //Figure out how many children this element has
            int childCount = ((ViewGroup) dataView).getChildCount();
            //Traverse all children of this view
            for (int i = 0; i < childCount; i++) {
                //Get the child view
                View childView = ((ViewGroup) dataView).getChildAt(i);

                String fieldNamesTag = (String) childView.getTag(R.id.field_names_tag);
                if (fieldNamesTag != null) {
                    SpannableStringBuilder valueToSet = getValueToSetFromDataValue(fieldNamesTag, data);
                    // A TextView gets the resolved text. Image and frame views only get an image
                    // load when the tag starts with a placeholder, and the resolved string is
                    // passed to the downloader on the pool.
                    if (childView instanceof TextView) {

                        if (valueToSet == null) {
                            valueToSet = new SpannableStringBuilder("");
                        }
                        ((TextView) childView).setText(valueToSet);
                    } else if ((childView instanceof ImageView || childView instanceof FrameLayout) && fieldNamesTag.startsWith("${")) {
                        ImageView imageView = null;
                        if (childView instanceof ImageView) {
                            imageView = (ImageView) childView;
                        } else if (childView instanceof FrameLayout) {
                            // A FrameLayout is expected to hold its ImageView as the first child.
                            imageView = (ImageView) ((FrameLayout) childView).getChildAt(0);
                        }
                        pool.execute(new MultiImageDownloader(valueToSet.toString(), imageView));
                    } else if (childView instanceof LinearLayout) {
                        pool.execute(new MultiImageDownloader(valueToSet.toString(), childView));
                    }
                }
                //Recursively call this function to visit this child
                setDataValuesForTheView(childView, data, pool);
            }
        }
    }

    private void setMaxWidthToTableColumn(View parent, int maxWidth) {
        if (parent instanceof ViewGroup) {
            //Figure out how many children this element has
            int childCount = ((ViewGroup) parent).getChildCount();
            //Traverse all children of this view
            for (int i = 0; i < childCount; i++) {
                //Get the child view
                View childView = ((ViewGroup) parent).getChildAt(i);
                if (childView instanceof TextView) {
                    ((TextView) childView).setMaxWidth(maxWidth);
                }
                //Recursively call this function to visit this child
                setMaxWidthToTableColumn(childView, maxWidth);
            }
        }
    }

    private TableRow getTableRowLayout(List<ZCPageLayout> tableRowObject, ZCPageListData data, ExecutorService pool, boolean isLastRow, int dividerColor, int dividerWidth) {
        TableRow tableRow = new TableRow(act);
        // The row background shows through the margins between white cells and acts as the divider
        // lines. The last column drops its right margin and the last row its bottom margin, so no
        // divider is drawn at the outer edge.
        tableRow.setBackgroundColor(dividerColor);
        int rightMargin = dividerWidth;
        int bottomMargin = dividerWidth;

        // Each column is capped at 30% of the screen width. On a 1080px-wide screen that is 324px.
        int maxWidth = ((Resources.getSystem().getDisplayMetrics().widthPixels) * 30) / 100;
        int innerPaddinVal = getDPValue("" + 2);
        if (isLastRow) {
            bottomMargin = 0;
        }
        for (int i = 0; i < tableRowObject.size(); i++) {
            if (i == tableRowObject.size() - 1) {
                rightMargin = 0;
            }
            ZCPageLayout tableColumnObject = tableRowObject.get(i);
            View tableColumn = getViewForLayoutObject(tableColumnObject, true);
            TableRow.LayoutParams tableRowParams = new TableRow.LayoutParams(WRAP_CONTENT, MATCH_PARENT);
            tableRowParams.setMargins(0, 0, rightMargin, bottomMargin);
            tableColumn.setBackgroundColor(Color.WHITE);
            tableColumn.setPadding(innerPaddinVal, innerPaddinVal, innerPaddinVal, innerPaddinVal);
            setDataValuesForTheView(tableColumn, data, pool);
            setMaxWidthToTableColumn(tableColumn, maxWidth);
            // Columns tagged with adjust_tag are not passed to the width observer.
            if (tableColumn.getTag(R.id.adjust_tag) == null) {
                attachViewTreeObserverToPageList((ViewGroup) tableColumn, "width");
            }
            tableRow.addView(tableColumn, tableRowParams);
        }
        return tableRow;
    }

}
