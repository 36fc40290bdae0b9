/*
 * Acts as the page builder's callback object for one ZML page. loadZMLPage fetches and parses the
 * page's ZML through a ZMLPageComponentsBuilder, and getZMLPageView and printZMLPage then use that
 * builder, so loadZMLPage must run first. Between those steps the builder calls back here for
 * embedded forms, reports and pages, icon typefaces, image URLs, authenticated image loading and
 * page actions. Navigation actions resolve the target application's sections from an "owner/app"
 * cache or the current section list, or else hand the request to the PageFragment for an
 * asynchronous fetch that resumes in performPageActionsAfterSectionsFetch. Printing waits until
 * every registered inline fragment has finished its initial loading, and runs at most once unless
 * it fails.
 */
package com.zoho.creator.a;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.View;
import android.webkit.URLUtil;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.UrlConnectionDownloader;
import com.zoho.android.library.print.PrintCallback;
import com.zoho.android.zmlpagebuilder.parser.ZMLPageComponentsBuilder;
import com.zoho.android.zmlpagebuilder.util.MarkUpException;
import com.zoho.android.zmlpagebuilder.util.PageActionType;
import com.zoho.android.zmlpagebuilder.util.PageBuilderAttributes;
import com.zoho.android.zmlpagebuilder.zmlobjects.ZCPage;
import com.zoho.android.zmlpagebuilder.zmlobjects.ZCPageAction;
import com.zoho.android.zmlpagebuilder.zmlobjects.ZMLPageBuilderHelper;
import com.zoho.creator.jframework.JSONParser;
import com.zoho.creator.jframework.ZCComponent;
import com.zoho.creator.jframework.ZCException;
import com.zoho.creator.jframework.ZCHtmlTag;
import com.zoho.creator.jframework.ZCSection;
import com.zoho.creator.jframework.ZOHOCreator;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Serves as both the builder's helper and the inline print helper, so one instance receives
 * page-building callbacks and inline loading events.
 */
public class ZMLPageBuilderHelperUtil implements ZMLPageBuilderHelper,
		InlineFragment.InlineComponentPrintHelper {

	/**
	 * Supplies the app owner, link names and display name used for lookups, image URLs and the
	 * print title; its app link name is also the default application for embedded components and
	 * navigation.
	 */
	private final ZCComponent zmlPageComponent;
	private ZMLPageComponentsBuilder pageComponentsBuilder;
	private ZCPage zcPage;
	private Context context;
	private Picasso picasso;
	/**
	 * Passed as the request code to MobileUtil.openUrl for every opened link.
	 */
	public static final int OPEN_URL_REQUEST_CODE = 9000;
	/**
	 * Created lazily by getSectionList and keyed as "owner/app", for example "owner1/app1".
	 * performPageActionsAfterSectionsFetch writes into it without creating it, and relies on
	 * getSectionList having created it before any fetch starts.
	 */
	private HashMap<String, List<ZCSection>> sectionsMap = null;
	private final ViewFragment.InlineReportHelper inlineReportHelper;
	/**
	 * Filled by onInlineViewAdded and null until the first inline view arrives; printing waits
	 * until every entry reports that its initial loading has finished.
	 */
	private List<InlineFragment> inlineFragments;
	/**
	 * Set just before printing and cleared only when the builder throws MarkUpException, so a
	 * second print request and the delayed retry both return early.
	 */
	private boolean isPrintStarted = false;
	/**
	 * Set from outside this class; onIntialLoadingFinished schedules a print only while it is
	 * true.
	 */
	private boolean isFromPagePrint = false;
	/**
	 * This field, printCallback, root and progressDialog are captured by the public printZMLPage
	 * so the delayed print started from onIntialLoadingFinished can reuse them.
	 */
	private ZCActionBarActivity activity;
	private PrintCallback printCallback;
	private View root;
	private ProgressDialog progressDialog;

	/**
	 * Only stores its arguments; the builder and the parsed page are created later by loadZMLPage.
	 */
	public ZMLPageBuilderHelperUtil(Context context,
			ZCComponent zmlPageComponent,
			ViewFragment.InlineReportHelper inlineReportHelper) {
		this.context = context;
		this.inlineReportHelper = inlineReportHelper;
		this.zmlPageComponent = zmlPageComponent;
	}

	public ViewFragment.InlineReportHelper getInlineReportHelper() {
		return inlineReportHelper;
	}

	/**
	 * Every id gets the same centered placeholder layout with the text "Custom Module".
	 */
	@Override
	public View getCustomModuleFragment(final String id,
			final AppCompatActivity activity) {
		LinearLayout linearLayout = new LinearLayout(activity);
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		layoutParams.gravity = Gravity.CENTER;
		linearLayout.setGravity(Gravity.CENTER);
		linearLayout.setLayoutParams(layoutParams);
		TextView textView = new TextView(activity);
		textView.setText("Custom Module");
		linearLayout.addView(textView);
		return linearLayout;
	}

	/**
	 * Builds an inline view for an embedded form, report or page; any other type returns null. An
	 * empty owner falls back to this page's app link name. For forms, componentId must be non-null
	 * because it is unboxed with intValue().
	 */
	@Override
	public View getExternalModuleFragment(String type, String componentOwner,
			String linkName, Integer componentId, Fragment currentFragment,
			AppCompatActivity activity, String queryParams) {
		if (componentOwner.isEmpty()) {
			componentOwner = zmlPageComponent.getAppLinkName();
		}
		// Turns the raw query string into a ZCHtmlTag, which the embedded component receives as
		// its query parameters.
		ZCHtmlTag queries = ZCPageUtil.getHtmlTagParamsForInlineTags(queryParams);
		ZCComponent embedZCComponent;
		String compType;
		View inlineComponentView = null;
		if (type.equals("form")) {
			 embedZCComponent = ZOHOCreator.getComponent(
					zmlPageComponent.getAppOwner(), componentOwner, "form",
					linkName, linkName, "");

			inlineComponentView =FormFragment.getViewForEmbedZCForm(activity, embedZCComponent,
					null, queries, componentId.intValue(), null);
		} else if (type.equals("report") || type.equals("page")) {

			// Reports and pages look up their stored component type in the current section list,
			// while forms always use "form".
			compType = ZCPageUtil.getComponentType(ZOHOCreator.getCurrentSectionList(),
					zmlPageComponent.getAppOwner(), componentOwner, linkName);

			embedZCComponent = ZOHOCreator.getComponent(zmlPageComponent.getAppOwner(),
					componentOwner, compType, linkName, linkName, "");

			// Both calls pass this instance as the InlineComponentPrintHelper; only the report
			// call also passes the inline report helper.
			if (type.equals("report")) {
				inlineComponentView = ZCPageUtil.getViewForEmbedZCView(
						activity, embedZCComponent, queries, 0,componentId,
						getInlineReportHelper(), null, true, this);
			} else if(type.equals("page")) {
				inlineComponentView = ZCPageUtil.getViewForEmbedPage(activity,
						embedZCComponent,queries, 0, componentId, null, true,this);
			}
		}
		return inlineComponentView;
	}

	/**
	 * This method, enablePullToRefreshInPage and setViewTreeObserverStatus act only on a
	 * PageFragment and do nothing for any other fragment.
	 */
	@Override
	public void setVisibilityForBackToTopLayout(Fragment currentFragment,
			boolean isVisible) {
		if(currentFragment instanceof PageFragment) {
			((PageFragment)currentFragment).setVisibilityForBackToTopLayout(isVisible);
		}
	}
	
	@Override
	public void enablePullToRefreshInPage(Fragment currentFragment,
			boolean isPullToRefreshEnable) {
		if (currentFragment instanceof PageFragment) {
			((PageFragment) currentFragment)
					.enablePullToRefresh(isPullToRefreshEnable);
		}
	}

	/**
	 * Dispatches on the action type; any type without its own case falls to the default and does
	 * nothing.
	 */
	@Override
	public void executePageAction(ZCPageAction action,
			AppCompatActivity activity, Fragment currentFragment) {

		PageActionType actionType = action.getActionType();
		HashMap<String, String> paramsMap = action.getParamsMap();
		switch (actionType) {
		case OPEN_LINK:
			// Percent-decodes the link as UTF-8, so "%3A" becomes ":". If decoding throws, the raw
			// value is kept and validated as it is.
			String url = paramsMap.get("link");
			if (url != null && (url.length() != 0)) {
				try {
					url = URLDecoder.decode(url, "UTF-8");
				} catch (UnsupportedEncodingException | IllegalArgumentException e) {
					e.printStackTrace();
				}
			}
			// A missing or empty link also fails this check, so the user sees an "Invalid URL."
			// alert and no navigation happens.
			if (!URLUtil.isValidUrl(url)) {
				MobileUtil.showAlertDialog(activity,
						"Invalid URL.", "");
				return;
			}

			// Maps the action's target into the window label that MobileUtil.openUrl receives.
			String windowType = getWindowType(paramsMap.get("target"));

			MobileUtil.openUrl(url, activity, null, windowType, "",
					OPEN_URL_REQUEST_CODE, false, null, true, currentFragment,
					null, false);
			break;

		case OPEN_FORM:
		case OPEN_REPORT:
		case OPEN_PAGE:

			// navigateToType must be present, because equalsIgnoreCase is called on it without a
			// null check.
			String navigateToType = paramsMap.get("compType");
			String target = paramsMap.get("target");
			Bundle mBundle = new Bundle();

			List<ZCSection> sectionList = null;

			if (navigateToType.equalsIgnoreCase("form")
					|| navigateToType.equalsIgnoreCase("report")
					|| navigateToType.equalsIgnoreCase("page")) {

				// appOwnerName starts as this page's app link name and is replaced only by a
				// non-empty "appLinkName" parameter.
				String appOwnerName = zmlPageComponent.getAppLinkName();
				String query = paramsMap.get(PageBuilderAttributes.getTagType(PageBuilderAttributes.ACTION_PARAM_ATTRIBUTE));
				String componentType = "form";
				String compLinkName = paramsMap.get("linkName");

				if ((paramsMap.containsKey("appLinkName"))
						&& (paramsMap.get("appLinkName") != null)
						&& (!paramsMap.get("appLinkName").isEmpty())) {
					appOwnerName = paramsMap.get("appLinkName");
				}
				// The match ignores case, so "Report" maps to the component type "view".
				// openComponent may replace this type with the stored type of a matching
				// component.
				if (navigateToType.equalsIgnoreCase("form")) {
					componentType = "form";
				} else if (navigateToType.equalsIgnoreCase("report")) {
					componentType = "view";
				} else if (navigateToType.equalsIgnoreCase("page")) {
					componentType = "page";
				}

				// currentFragment is cast without a check, so it must be a PageFragment or null.
				// With null, getSectionList returns null and nothing opens.
				sectionList = getSectionList((PageFragment) currentFragment,
						zmlPageComponent.getAppOwner(), appOwnerName,
						compLinkName, componentType, query, target);

				// A null list means no fragment was given or an asynchronous fetch has started; in
				// the second case navigation continues in performPageActionsAfterSectionsFetch.
				if (sectionList != null) {

					openComponent(sectionList, activity,
							zmlPageComponent.getAppOwner(), appOwnerName,
							compLinkName, query, componentType, target);
				}
			}
			break;
		case CUSTOM_FUNCTION:
			if (currentFragment instanceof PageFragment) {
				((PageFragment) currentFragment).executeCustomFunction(action);
			}
			break;

		default:
			break;
		}
	}

	/**
	 * Looks up the link name among each section's visible components and then, if still unfound,
	 * its hidden ones; a match supplies the display name and replaces the component type. Only the
	 * inner loops stop at a match, so later sections are still scanned.
	 */
	private static void openComponent(List<ZCSection> sectionList, AppCompatActivity activity,
			String componentOwnerName,
			String componentOwner, String compLinkName, String query, String componentType, String target) {
		boolean isComponentExist = false;
		String compDispName = "";
		if (sectionList != null) {
			for (int i = 0; i < sectionList.size(); i++) {
				ZCSection section = sectionList.get(i);
				List<ZCComponent> components = section.getComponents();
				for (int j = 0; j < components.size(); j++) {
					ZCComponent compo = components.get(j);
					if (compo.getComponentLinkName().equals(compLinkName)) {
						isComponentExist = true;
						compDispName = compo.getComponentName();
						componentType = compo.getType();
						break;
					}
				}
				if (!isComponentExist) {
					List<ZCComponent> hiddenComponents = section
							.getHiddenComponents();
					for (int k = 0; k < hiddenComponents.size(); k++) {
						ZCComponent compo = hiddenComponents.get(k);
						if (compo.getComponentLinkName().equals(compLinkName)) {
							isComponentExist = true;
							compDispName = compo.getComponentName();
							componentType = compo.getType();
							break;
						}
					}
				}
			}
		}

		// The search runs first, but a null or empty link name then ends the method without
		// opening anything.
		if ((compLinkName == null) || (compLinkName.isEmpty())) {
			return;
		}
		// With no match, the link name doubles as the display name; for example, "orders" gets the
		// title "orders".
		if (compDispName.equals("")) {
			compDispName = compLinkName;
		}
		ZCComponent zcComp = ZOHOCreator.getComponent(componentOwnerName,
				componentOwner, componentType, compLinkName, compDispName,
				query);
		// Records the component globally as the current one before the activity chosen for its
		// type is started.
		ZOHOCreator.setCurrentComponent(zcComp);
		Bundle mBundle = new Bundle();
		mBundle.putParcelable("ZCCOMPONENT", zcComp);
		Class classActivity = MobileUtil
				.chooseActivity(componentType);
		Intent newIntent = new Intent(activity, classActivity);
		activity.startActivity(newIntent);
		// Only the exact string "same-window" finishes the launching activity, so the new screen
		// replaces the page rather than stacking on top of it.
		if (("same-window").equals(target)) {
			activity.finish();
		}
	}

	/**
	 * A null target and unknown values fall back to "New window".
	 */
	private String getWindowType(String windowType) {
		if (windowType == null) {
			return "New window";
		}
		// Matching is case-sensitive, so "Popup" falls through and yields "New window".
		switch (windowType) {
		case "new-window":
			return "New window";
		case "same-window":
			return "Same window";
		case "popup":
			return "Popup window";
		default:
			break;
		}
		return "New window";
	}

	@Override
	public void setViewTreeObserverStatus(Fragment fragment, boolean isRunning) {
		if (fragment instanceof PageFragment) {
			((PageFragment) fragment).setViewTreeObserverRunning(isRunning);
		}
	}

	@Override
	public Typeface getTypefaceForPageComponent(boolean isSolid,
			Context context) {
		// Each call creates a new Typeface from the bundled solid or outline font asset.
		return isSolid ? Typeface.createFromAsset(context.getAssets(),
				"zclive-solid.ttf") : Typeface.createFromAsset(
				context.getAssets(), "zclive-outline.ttf");
	}

	@Override
	public String getImageDownloadURLForPage(String imageUrlString,
			Fragment currentFragment) {
		// The URL combines the page's app owner, the current application's link name and the
		// page's link name.
		String appOwnerName = zmlPageComponent.getAppOwner();
		String appLinkName = ZOHOCreator.getCurrentApplication()
				.getAppLinkName();
		String pageLinkName = zmlPageComponent.getComponentLinkName();

		String downloadUrl = ZOHOCreator.getImageDownloadURLForPage(
				appOwnerName, appLinkName, pageLinkName, imageUrlString);
		return downloadUrl;

	}

	@Override
	public View getHtmlFragmentForZMLDsp(AppCompatActivity act, String dspHtml,
			int imageResourceId) {
		return HTMLViewFragment.getHtmlFragmentForZMLDsp(act, dspHtml,
				imageResourceId);
	}

	@Override
	public boolean loadServiceRelatedImages(final ImageView imageView,
			String imageUrl, int width, int height) {
		// Returns true only when JSONParser produces a non-empty URL and a Picasso load into
		// imageView has started; false means this method loaded nothing.
		boolean isUrlFormattingRequired = false;
		if (imageUrl != null && !imageUrl.isEmpty()) {
			String newImageUrl = JSONParser.getUrlForCreatorImage(imageUrl);
			if (newImageUrl != null && !newImageUrl.isEmpty()) {
				getPicassoInstance().load(newImageUrl).fit().into(imageView);
				isUrlFormattingRequired = true;
			}
		}

		return isUrlFormattingRequired;
	}

	/**
	 * Built on first use and then reused for this helper; its downloader adds an Authorization
	 * header to each image request.
	 */
	private Picasso getPicassoInstance() {
		if (picasso != null) {
			return picasso;
		}
		Picasso picassoFromBuilder = new Picasso.Builder(context)
				.downloader(new UrlConnectionDownloader(context) {
					@Override
					protected HttpURLConnection openConnection(Uri path)
							throws IOException {
						HttpURLConnection connection = super
								.openConnection(path);
						// OAuth takes precedence. Otherwise the user's auth token is sent only
						// when the portal ID is non-zero and a user is available; on ZCException
						// the error is logged and the connection is returned as it is.
						try {
							if (ZOHOCreator.oAuthImplementationEnabled) {
								connection.setRequestProperty(
										"Authorization",
										"Zoho-oauthtoken "
												+ ZOHOCreator
														.getZCOAuthHelper()
														.getAccessToken());
							} else if ((ZOHOCreator.getPortalID() != 0)
									&& (ZOHOCreator.getZohoUser(true) != null)) {
								connection
										.setRequestProperty(
												"Authorization",
												ZOHOCreator.getZohoUser(true)
														.getAuthToken());
							}
						} catch (ZCException e) {
							e.printStackTrace();
						}

						return connection;
					}
				}).build();

		this.picasso = picassoFromBuilder;
		return this.picasso;
	}

	/**
	 * Returns cached or current sections for the "owner/app" key, caching the current list when it
	 * belongs to that application. It returns null when pageFragment is null or when the fetch is
	 * handed to the fragment.
	 */
	private List<ZCSection> getSectionList(PageFragment pageFragment,
			String componentOwnerName, String componentOwner,
			String compLinkName, String componentType, String query,
			String target) {
		List<ZCSection> sectionList = null;
		if (pageFragment != null) {

			if (sectionsMap == null) {
				sectionsMap = new HashMap<String, List<ZCSection>>();

			}
			if (sectionsMap
					.containsKey(componentOwnerName + "/" + componentOwner)) {
				sectionList = sectionsMap.get(componentOwnerName + "/"
						+ componentOwner);
			} else {
				List<ZCSection> currentSections = ZOHOCreator.getCurrentSectionList();
				if (ZCPageUtil.isCurrentSection(currentSections,
						componentOwnerName, componentOwner)) {
					sectionsMap.put(componentOwnerName + "/" + componentOwner,
							currentSections);
					sectionList = currentSections;
				} else {
					// Sections of another application are fetched first; the action resumes in performPageActionsAfterSectionsFetch
					OpenUrlValueHolder openUrlvalueHolder = new OpenUrlValueHolder();
					openUrlvalueHolder.setAppOwnerName(componentOwnerName);
					openUrlvalueHolder.setAppLinkName(componentOwner);
					openUrlvalueHolder.setCompLinkName(compLinkName);
					openUrlvalueHolder.setComponentType(componentType);
					openUrlvalueHolder.setQueryString(query);
					openUrlvalueHolder.setOpenUrlOtherAppWindowType(target);
					pageFragment.setValuesForOpenUrl(openUrlvalueHolder, false);
					pageFragment.setStateAndStartTask(994);
				}
			}
		}
		return sectionList;
	}

	/**
	 * Caches the fetched sections under the same "owner/app" key used by getSectionList, then
	 * opens the saved component; a null list or holder makes this a no-op.
	 */
	public void performPageActionsAfterSectionsFetch(
			AppCompatActivity activity, List<ZCSection> sections,
			OpenUrlValueHolder openUrlValueHolder) {
		if (sections != null && openUrlValueHolder != null) {
			sectionsMap
					.put(openUrlValueHolder.getAppOwnerName() + "/"
							+ openUrlValueHolder.getAppLinkName(), sections);
			openComponent(sections, activity,
					openUrlValueHolder.getAppOwnerName(),
					openUrlValueHolder.getAppLinkName(),
					openUrlValueHolder.getCompLinkName(),
					openUrlValueHolder.getQueryString(),
					openUrlValueHolder.getComponentType(),
					openUrlValueHolder.getOpenUrlOtherAppWindowType());
		}
	}

	/**
	 * Fetches the page's ZML, creates a new builder bound to the activity and its theme color, and
	 * parses the ZML into zcPage.
	 */
	public void loadZMLPage(ZCActionBarActivity activity)
			throws ZCException, CloneNotSupportedException {
		String zmlString = ZOHOCreator.getZMLStringForPage(zmlPageComponent);
		pageComponentsBuilder = new ZMLPageComponentsBuilder();
		pageComponentsBuilder.setActivity(activity);
		pageComponentsBuilder.setPageBuilderHelper(this, MobileUtil.getThemeColor(activity));
		try {
			zcPage = pageComponentsBuilder.getPageObjectFromZML(zmlString);

		} catch (MarkUpException exception) {
			// Only state 1001 is rethrown, as a ZCException with code 2 whose message includes the
			// parser's message; any other state is only logged.
			if (exception.getState() == 1001) {
				ZCException exp = new ZCException(
						ZOHOCreator.resourceString
								.getString("an_error_has_occured"),
						2,
						"\nUnable to parse ZML response \n"
								+ exception.getExceptionMessage());

				throw exp;
			}
			exception.printStackTrace();
		}

		// zcPage stays null if parsing failed with a state other than 1001, so it is checked
		// first.
		if (zcPage != null && zcPage.getExternalDataComponentIds() != null
				&& zcPage.getExternalDataComponentIds().size() > 0) {
			// When the page declares external data components, their data is fetched and handed to
			// the builder before the UI is built.
			CreatorJAnalyticsUtil.addEvent("Page", "zml page - external data use");
			pageComponentsBuilder.parseAndSetExternalPageData(zcPage.getExternalDataComponentList(), ZOHOCreator.getExternalPageData(zmlPageComponent,zcPage.getExternalDataComponentIds()));
		}
	}

	/**
	 * Builds from the zcPage argument rather than the field; a null page yields an empty View and
	 * skips the builder.
	 */
	public View getZMLPageView(ZCActionBarActivity activity, ZCPage zcPage) {
		if(zcPage == null){
			return new View(activity);
		}else {
		return pageComponentsBuilder.buildCreatorPageUI(zcPage);
		}
	}

	public ZCPage getZcPage() {
		return this.zcPage;
	}

	/**
	 * Saves its arguments for the delayed retry, then tries to print with isAllInlineTaskFinished
	 * false. If any inline fragment is registered, that attempt returns at once and
	 * onIntialLoadingFinished starts the print later.
	 */
	public void printZMLPage(ZCActionBarActivity activity, View view,
			PrintCallback printCallback, ProgressDialog progressDialog) {
		this.activity = activity;
		this.root = view;
		this.printCallback = printCallback;
		this.progressDialog = progressDialog;
		printZMLPage(activity, view, printCallback, progressDialog, false);
	}

	private void printZMLPage(ZCActionBarActivity activity, View view,
			PrintCallback printCallback, ProgressDialog progressDialog,
			boolean isAllInlineTaskFinished) {
		// Guarantees at most one print per helper; the flag is reset only when printing fails.
		if (isPrintStarted) {
			return;
		}

		// Printing waits until every inline component has finished its initial loading
		if (inlineFragments != null && !inlineFragments.isEmpty()
				&& !isAllInlineTaskFinished) {
			return;
		}

		// Set before the builder is called, so an onIntialLoadingFinished callback arriving
		// meanwhile cannot schedule a second print.
		isPrintStarted = true;

		try {
			CreatorJAnalyticsUtil.addEvent("Page", "zml page print openurl");
			// Prints only the subtree tagged "ZML-Layout" under the given view, titled with the
			// page component's name, and dismisses the progress dialog on success or failure.
			pageComponentsBuilder.printZMLPage(activity.getPrimaryBaseContext(),
					view.findViewWithTag("ZML-Layout"),
					zmlPageComponent.getComponentName(), printCallback);
			if(progressDialog != null) {
				progressDialog.dismiss();
			}

		} catch (MarkUpException exception) {
			exception.printStackTrace();
			isPrintStarted = false;
			if(progressDialog != null) {
				progressDialog.dismiss();
			}
		}

	}

	public boolean isFromPagePrint() {
		return isFromPagePrint;
	}

	public void setFromPagePrint(boolean isFromPagePrint) {
		this.isFromPagePrint = isFromPagePrint;
	}

	@Override
	public void onInlineViewAdded(InlineFragment inlineFragment) {
		if(inlineFragments == null) {
			inlineFragments = new ArrayList<>();
		}
		inlineFragments.add(inlineFragment);
	}

	/**
	 * Counts the leading fragments that have finished loading and prints only when the count
	 * reaches the list size. For example, with three fragments and the second still loading, the
	 * count stops at 1 and nothing happens. root must already have been set by the public
	 * printZMLPage.
	 */
	@Override
	public void onIntialLoadingFinished() {
		if(!isPrintStarted && isFromPagePrint && inlineFragments != null) {
			int count = 0;
			while(count < inlineFragments.size() && inlineFragments.get(count).isInitialLoadingFinished()) {
				count ++;
			}

			if(count == inlineFragments.size()) {
				// Waits 1000 ms on root's handler before printing with isAllInlineTaskFinished
				// true, which skips the inline wait.
				root.postDelayed(new Runnable() {
					@Override
					public void run() {
						printZMLPage(activity, root, printCallback, progressDialog, true);
					}
				}, 1000);
			}

		}
	}
}
