/*
 * Shows a Zoho Creator HTML page by turning its markup into a page for a WebView. A background
 * task loads the page, its sections, or the data behind an opened URL, and onPostExecute then acts
 * on the result. In the LOAD state the HTML is rewritten: embedded component divs and iframes
 * become buttons, links and config buttons call back into Java, and the first openWindowTask call
 * in a script opens its URL at once. The rewrite numbers every embedded element; that number is
 * both the key in hashMapForTagElements and the argument the JavaScript "Component" bridge passes
 * to loadComp, which resolves the element's attributes to a component and starts the matching
 * activity. In Creator service mode an HTMLViewFragment does the display instead, and back
 * presses, cancels and activity results are passed to it.
 */
package com.zoho.creator.a;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.text.method.ScrollingMovementMethod;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import com.agimind.widget.SlideHolder;
import com.zoho.creator.jframework.ZCApplication;
import com.zoho.creator.jframework.ZCComponent;
import com.zoho.creator.jframework.ZCException;
import com.zoho.creator.jframework.ZCHtmlView;
import com.zoho.creator.jframework.ZCSection;
import com.zoho.creator.jframework.ZOHOCreator;
import com.zoho.creator.jframework.ZOHOUser;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Attribute;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.parser.Parser;
import org.jsoup.select.Elements;

@SuppressLint({ "NewApi", "SetJavaScriptEnabled" })
public class HTMLViewActivity extends ZCActionBarActivity implements ZCTaskInvoker
{
	// The three state codes pick which branch doInBackground and onPostExecute take; setState maps
	// string names onto them.
	private static final int LINK_NAME_ERROR = 1;
	private static final int LOAD = 2;
	private static final int OPEN_URL_CODE = 3;
	private int reloadPageId;
	private int progressBarId;
	private ZCAsyncTask htmlViewTask;

	private ZCHtmlView zcHtmlView;
	// Maps the number passed to Component.loadComp(n) to the div or iframe it was made from. Keys
	// run 0..j-1 with no gaps: divs come first, then iframes.
	HashMap<Integer, Element> hashMapForTagElements = new HashMap<Integer, Element>();
	private int groupPosition = 0;
	private int childPosition = 0;
	private ZOHOUser zohoUser = null;
	// Starts as LOAD, so the first task run fetches and renders the HTML view unless setState
	// changes it first.
	private int state = LOAD;
	private boolean isZCComponentObtained = false;
	private boolean isAccessedComponent = false;
	private boolean doSync = false;
	private SlideHolder mSlideHolder;
	private boolean isOpenUrlContainsPage = false;
	private String compLinkName = null;
	private String queryString = null;
	private String appLinkName = null;
	private String appOwnerName = null;
	private List<ZCSection> zcSections = null;

	private String htmlContent = "";
	private WebView htmlView = null;
	private boolean isOpenRecSummary = false;
	private boolean isRecordPdfOrPrint = false;

	@Override
	protected void onCreate(final Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// If the process was killed, the app restarts from the splash screen and nothing below
		// runs.
		if (MobileUtil.startAppFromSplashIfAppKilled(this))
		{
			return;
		}
		if ((ZOHOCreator.getUserProperty("FILES_DIR_PATH") == null)
				|| ((ZOHOCreator.getUserProperty("FILES_DIR_PATH") != null) && (ZOHOCreator.getUserProperty("FILES_DIR_PATH").length() == 0)))
		{
			// Fills in the files directory path only when it is missing or empty, so an existing
			// value is kept.
			ZOHOCreator.setUserProperty("FILES_DIR_PATH", getFilesDir().getPath().toString());
		}
		ZCApplication zcApp = ZOHOCreator.getCurrentApplication();
		if (zcApp != null)
		{
			MobileUtil.setTheme(zcApp.getThemeColor(), this);
		}
		if (savedInstanceState != null)
		{
			// The intent extra read a few lines below is also assigned to zohoUser, so it replaces
			// this restored value.
			zohoUser = (ZOHOUser) savedInstanceState.getParcelable("ZOHOUSER");
		}
		groupPosition = getIntent().getIntExtra("GROUPPOSITION", 0);
		childPosition = getIntent().getIntExtra("CHILDPOSITION", 0);
		zohoUser = (ZOHOUser) getIntent().getParcelableExtra("ZOHOUSER");
		isAccessedComponent = getIntent().getBooleanExtra("isAccessedComponent", false);
		// With no current component there is nothing to show, so the activity closes before any
		// layout is set.
		if (ZOHOCreator.getCurrentComponent() == null)
		{
			finish();
		}
		else if (ZOHOCreator.is_Creator_Service)
		{
			// Service mode hosts HTMLViewFragment in fragment_place and starts no task here, so
			// htmlViewTask stays null on this path.
			setContentView(R.layout.activity_htmlview_appbox);
			Toolbar activityToolbar = (Toolbar) this.findViewById(R.id.activityToolBar);
			MobileUtil.setTitleBarFromTheme(this, activityToolbar, 1, "");
			this.setSupportActionBar(activityToolbar);
			this.setListenerForToolBarButtons(activityToolbar);
			Fragment fr;
			fr = new HTMLViewFragment();
			FragmentManager fm = getSupportFragmentManager();
			FragmentTransaction fragmentTransaction = fm.beginTransaction();
			fragmentTransaction.replace(R.id.fragment_place, fr);
			fragmentTransaction.commit();
		}
		else
		{
			setContentView(R.layout.activity_htmlview);

			if (getIntent().getExtras().getBoolean("ISFROMSECTION", false))
			{

				// doSync is only ever set here and cleared in doInBackground.
				doSync = true;
			}
			mSlideHolder = MobileUtil.getHamburger(this, R.id.toolbar, R.id.drawer_layout_htmlview_activity, zohoUser, groupPosition, null);
			if (ZOHOCreator.is_Creator_Service)
			{
				Toolbar activityToolbar = (Toolbar) this.findViewById(R.id.toolbar);
				activityToolbar.setNavigationIcon(null);
				MobileUtil.setTitleBarFromTheme(this, activityToolbar, 1, "");
				this.setSupportActionBar(activityToolbar);
				this.setListenerForToolBarButtons(activityToolbar);

			}
			ProximaNovaTextView textView = (ProximaNovaTextView) findViewById(R.id.actionBarTitle);
			textView.setText(ZOHOCreator.getCurrentComponent().getComponentName());
			textView.setSelected(true);
			textView.setMovementMethod(ScrollingMovementMethod.getInstance());

			// These ids are read back through the ZCTaskInvoker getters, so they must be set
			// before the task is executed.
			this.setProgressBarId(R.id.relativelayout_progressbar);
			this.setReloadPageId(R.id.networkerrorlayout);

			htmlViewTask = new ZCAsyncTask(this);
			htmlViewTask.execute();
		}
	}

	@Override
	protected void onSaveInstanceState(final Bundle outState)
	{
		super.onSaveInstanceState(outState);
		outState.putParcelable("ZOHOUSER", zohoUser);
	}

	int getGroupPosition()
	{
		return groupPosition;
	}

	int getChildPosition()
	{
		return childPosition;
	}

	@Override
	public boolean onCreateOptionsMenu(final Menu menu)
	{
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(final MenuItem item)
	{
		// Home is handled only after the task has finished; while it runs, the item goes to the
		// superclass.
		if (htmlViewTask.getStatus() == AsyncTask.Status.FINISHED)
		{
			switch (item.getItemId()) 
			{
			case android.R.id.home: 
				onBackPressed(); 
				return true;
			default:
				break;
			}	
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	protected void onToggleOfflineAndOnlineMode(final boolean totheCurrentOnlineStatus, final boolean isDraftInOfflineMode)
	{
	}

	@Override
	public void onPostExecute()
	{
		// LINK_NAME_ERROR: doInBackground has tried to find the component again by display name.
		// On success it is loaded from scratch in the LOAD state; on failure the user is told and
		// the activity closes.
		if (state == LINK_NAME_ERROR)
		{
			if (isZCComponentObtained)
			{
				htmlViewTask = new ZCAsyncTask(this);
				isZCComponentObtained = false;
				state = LOAD;
				htmlViewTask.execute();
			}
			else
			{
				final AlertDialog dialog = MobileUtil.showAlertDialog(this, "Unable to find " + ZOHOCreator.getCurrentComponent().getComponentName(), "");
				View neutralButton = MobileUtil.getAlertDialogButton(dialog, AlertDialog.BUTTON_NEUTRAL);				
				neutralButton.setOnClickListener(new View.OnClickListener()
				{

					@Override
					public void onClick(final View v)
					{
						// Records the link-name failure as a user object before closing, so other
						// code can read it.
						MobileUtil.setUserObject("ISLINKNAMEERROR", true);
						dialog.dismiss();
						finish();
					}
				});
			}
		}
		else
		{
			if (state == LOAD)
			{
				// LOAD: the HTML view was fetched in the background. From here the markup is
				// rewritten in several passes, each of which assumes the result of the one before.
				zcHtmlView = ZOHOCreator.getCurrentHtmlView();
				List<String> strDispName = new ArrayList<String>();
				int j = 0;
				htmlContent = zcHtmlView.getHtmlContent();

				// Escapes every ampersand, then turns the doubled form back, so "a & b &amp; c"
				// becomes "a &amp; b &amp; c" and entities that were already escaped stay single.
				htmlContent = htmlContent.replace("&", "&amp;");
				htmlContent = htmlContent.replace("&amp;amp;", "&amp;");

				int k = 0;
				int start = 0;
				// Replaces each HTML comment, with its markers, by one space. The search always
				// starts at 0, which is enough because each removed comment can no longer be
				// found; it stops at the first "<!--" that has no "-->".
				while (true)
				{
					int indexOfCommentStart = htmlContent.indexOf("<!--", start);
					if (indexOfCommentStart == -1)
					{
						break;
					}
					int indexOfCommentEnd = htmlContent.indexOf("-->", indexOfCommentStart);
					if (indexOfCommentEnd == -1)
					{
						break;
					}
					String commentLineOld = htmlContent.substring(indexOfCommentStart, indexOfCommentEnd + 3);
					String commentLineNew = commentLineOld.replace(commentLineOld, " ");
					htmlContent = htmlContent.replace(commentLineOld, commentLineNew);
				}

				// Parses with Jsoup's XML parser. The parsed tree is only used to read tags and
				// attributes; every change is made to the htmlContent string.
				Document doc = Jsoup.parse(htmlContent, "", Parser.xmlParser());
				Elements divElement = doc.select("html").first().getElementsByTag("body");
				List<Attribute> listAttr;

				// First pass: each div with elname="zc-component" gets number j in
				// hashMapForTagElements, and its displayname goes at the same index of
				// strDispName.
				for (final Element e : divElement.select("div"))
				{
					listAttr = e.attributes().asList();

					if (listAttr.size() > 0)
					{
						for (int i = 0; i < listAttr.size(); i++)
						{
							if (listAttr.get(i).getKey().equals("elname"))
							{
								if (listAttr.get(i).getValue().equals("zc-component"))
								{
									hashMapForTagElements.put(j, e);

									for (int l = 0; l < listAttr.size(); l++)
									{
										if (listAttr.get(l).getKey().equals("displayname"))
										{
											strDispName.add(j, listAttr.get(l).getValue());
											break;
										}

									}
									// When the div had no displayname, the list is still j long,
									// so a blank is added to keep strDispName in line with the map
									// keys.
									if (strDispName.size() == j)
									{
										strDispName.add(j, "");
									}
									j++;
								}
							}
						}
					}
				}


				start = 0;
				// Second pass: a div whose config attribute is JSON with a "url" gets the next
				// "<button" after that URL text rewritten to call Component.loadUrl(url).
				for (final Element e : divElement.select("div"))
				{
					listAttr = e.attributes().asList();

					if (listAttr.size() > 0)
					{
						for (int i = 0; i < listAttr.size(); i++)
						{
							if (listAttr.get(i).getKey().equalsIgnoreCase("config"))
							{
								if ((listAttr.get(i).getValue() != null) && !listAttr.get(i).getValue().equals("null"))
								{
									try
									{
										JSONObject configObj = new JSONObject(listAttr.get(i).getValue());
										if (configObj.has("url"))
										{
											String urlString = configObj.getString("url");
											String stringtobeReplaced = "";
											String changedString = "";
											int buttonstartindex=0;
											int buttonendindex=0;
											// If the URL text is absent, indexOf returns -1 and
											// the button search begins at the start of the string.
											int index = htmlContent.indexOf(urlString,start);

											buttonstartindex = htmlContent.indexOf("<button", index);
											if (buttonstartindex != -1)
											{
												buttonendindex = htmlContent.indexOf(">", buttonstartindex);

												stringtobeReplaced = htmlContent.substring(buttonstartindex,buttonendindex);
												changedString = stringtobeReplaced.replace("<button", "<button onclick=\"Component.loadUrl('"+ urlString + "')\"");
												// replace changes every copy of this tag text.
												// Moving start past the button makes the next
												// config's URL search begin after it.
												htmlContent = htmlContent.replace(stringtobeReplaced, changedString);
												start = buttonendindex;
											}
										}
									}
									catch (JSONException e1)
									{
										// A config value that is not valid JSON is only logged,
										// and the rest of the divs are still processed.
										e1.printStackTrace();
									}
								}
							}

						}
					}
				}

				// Fills blank display names from the first formlinkname, viewlinkname or
				// reportlinkname attribute, in attribute order, so the button text is never empty
				// when a link name exists.
				for (int l = 0; l < hashMapForTagElements.size(); l++)
				{

					if (strDispName.get(l).isEmpty())
					{
						listAttr = hashMapForTagElements.get(l).attributes().asList();
						for (int n = 0; n < listAttr.size(); n++)
						{
							if (listAttr.get(n).getKey().equalsIgnoreCase("formlinkname"))
							{
								strDispName.set(l, listAttr.get(n).getValue());
								break;
							}
							else if (listAttr.get(n).getKey().equalsIgnoreCase("viewlinkname") || listAttr.get(n).getKey().equalsIgnoreCase("reportlinkname"))
							{
								strDispName.set(l, listAttr.get(n).getValue());
								break;
							}
						}
					}

				}

				// Third pass: each iframe with a non-empty src continues the numbering from j. The
				// name shown is taken from the src where it can be parsed.
				for (final Element e : divElement.select("iframe"))
				{
					listAttr = e.attributes().asList();
					boolean creatorIframe = false;
					if (listAttr.size() > 0)
					{
						for (int i = 0; i < listAttr.size(); i++)
						{
							if (listAttr.get(i).getKey().equals("src"))
							{
								String str = listAttr.get(i).getValue();
								if (str.length() > 0)
								{
									creatorIframe = true;
									// Adds a blank placeholder at j. When a name can be derived
									// below, it is inserted at j ahead of that placeholder.
									strDispName.add(j, "");
									if (str.contains("creator.zoho.com"))
									{
										str = str.substring(9);
										String[] tokens = str.split("/");
										if (str.contains("view-perma") || str.contains("form-perma") || str.contains("report-perma") || str.contains("view-embed")
												|| str.contains("form-embed") || str.contains("report-embed"))
										{
											if (tokens.length > 4)
											{
												if (tokens[4].contains("?"))
												{
													strDispName.add(j, tokens[4].split("\\?")[0]);
												}
												else
												{
													strDispName.add(j, tokens[4]);
												}
											}
										}
										else
										{
											// Hash-style src such as
											// ".../owner/app/#View:Rep?x=1": token 3 is
											// "#View:Rep?x=1", and the text after ':' and before
											// '?' gives "Rep".
											if (tokens.length > 3)
											{
												if (tokens[3].contains("#"))
												{
													int index = tokens[3].indexOf(":");

													if (tokens[3].contains("?"))
													{
														strDispName.add(j, tokens[3].substring(index + 1, tokens[3].indexOf("?")));
													}
													else
													{
														strDispName.add(j, tokens[3].substring(index + 1));
													}

												}
												else
												{
													strDispName.add(j, tokens[3]);
												}
											}
										}
									}
									else if (str.startsWith("#"))
									{
										int index = str.indexOf(":");

										if (str.contains("?"))
										{
											strDispName.add(j, str.substring(index + 1, str.indexOf("?")));
										}
										else
										{
											strDispName.add(j, str.substring(index + 1));
										}
									}

								}
							}
						}
					}

					if (creatorIframe)
					{
						hashMapForTagElements.put(j, e);
						j++;
					}
				}

				start = 0;

				
				// Fourth pass: the first script that calls openWindowTask has its URL opened at
				// once, and the loop then breaks, so later scripts are not checked.
				for (Element element : divElement.select("script"))
				{
					String script = element.toString();
					String openWindowTask = "openWindowTask(";

					int index = script.indexOf(openWindowTask, start);

					if (index == (-1))
					{
						continue;
					}
					else
					{

						int count = 0;
						// Counts up to the first ')' after the call, so subStr holds the raw
						// argument text without the parentheses.
						for (int i = index; script.charAt(i) != ')'; i++)
						{
							count++;
						}
						String subStr = script.substring(index + openWindowTask.length(), (index + count));
						int i1 = index + count;
						String[] token = subStr.split(",");
						// Rejoins every token except the last two onto token[0], so commas inside
						// the first argument survive. With no extra commas, "'u', 'same window',
						// 'opts'" leaves token[0] as 'u' and token[1] as " 'same window'".
						for (int i = 1; i < token.length; i++)
						{
							if (i != token.length - 1 && i != token.length - 2)
							{
								token[0] = token[0].concat(",");
								token[0] = token[0].concat(token[i]);
							}
						}

						// Cuts the first and last character of the first argument, which are its
						// quotes.
						String openUrl = token[0].substring(1, token[0].length() - 1);
						String windowType = token.length > 1 ? token[1] : "";
						MobileUtil.openUrl(openUrl, this, zohoUser, windowType, "", 27, null);

						break;
					}
				}

				start = 0;
				// Fifth pass: anchor hrefs become "#" with an onclick that calls
				// Component.loadUrl, so the WebView itself does not follow them. Quotes are made
				// single first so that one regex matches either quoting style.
				for (final Element e : divElement.select("a"))
				{
					String elementString = e.toString();
					elementString = elementString.replace("\"", "'");
					final Pattern pattern = Pattern.compile(" (?:href)=\\s?'([^']+)");
					final Matcher m = pattern.matcher(elementString);
					while (m.find())
					{
						String urlString = m.group(1);
						boolean isTargetIsIframe = false;
						// A target whose value does not start with '_' marks the link as aimed at
						// an iframe. That link is left as it is, except that its
						// app.zohocreator.com host becomes creator.zoho.com.
						if (elementString.contains("target"))
						{
							final Pattern pattern1 = Pattern.compile(" (?:target)=\\s?'_([^']+)");
							final Matcher m1 = pattern1.matcher(elementString);
							if(!m1.find())
							{
								elementString = elementString.replace("app.zohocreator.com", "creator.zoho.com");
								isTargetIsIframe = true;
							}
						}
						if (!urlString.startsWith("mailto:") && !isTargetIsIframe)
						{
							elementString = elementString.replace("'", "\"");
							// Turns href='x.com' into href="#"
							// onclick="Component.loadUrl('x.com')". mailto links are skipped so
							// they keep their default handling.
							elementString = elementString.replace(urlString, "#\" onclick=\"Component.loadUrl('" + urlString + "')");
						}
					}
					// Takes effect only where Jsoup's serialization of the anchor appears word for
					// word in htmlContent.
					htmlContent = htmlContent.replace(e.toString(), elementString);
				}

				// Sixth pass: the content of each zc-component div becomes a button calling
				// loadComp(k). k counts up in document order, matching the numbering from the
				// first pass.
				while (true)
				{
					int[] indexArray = new int[4];
					String changedString = "";
					String originalSubString = "";
					String secondSubString = "";
					int count = 0;
					indexArray[0] = this.htmlContent.indexOf("elName='zc-component'", start);
					indexArray[1] = this.htmlContent.indexOf("elName=\"zc-component\"", start);
					indexArray[2] = this.htmlContent.indexOf("elname='zc-component'", start);
					indexArray[3] = this.htmlContent.indexOf("elname=\"zc-component\"", start);
					// Checks all four spellings of the attribute and takes the earliest. The
					// returned index is the start of that tag's first attribute.
					int index = findSmallestOfIndexes(indexArray);

					if (index == (-1))
					{
						break;
					}
					else
					{
						if (k < strDispName.size())
						{

							// Scans to the first '/' after the attributes, which is usually the
							// one in the closing "</div>", so originalSubString covers the open
							// tag's attributes plus the inner text.
							for (int i = index; this.htmlContent.charAt(i) != '/'; i++)
							{
								count++;
							}

							originalSubString = this.htmlContent.substring(index, (index + count));
							int shiftIndex = index + count;
							// Walks back to the last '>' before that '/'. The inner text runs from
							// there up to, but not including, the '<' in front of the '/'.
							for (; shiftIndex > index; shiftIndex--)
							{
								if (htmlContent.charAt(shiftIndex) == '>')
								{
									secondSubString = this.htmlContent.substring(shiftIndex + 1, index + count - 1);
									break;
								}
							}

							String comName = "";

							if (originalSubString.contains("viewLinkName") || originalSubString.contains("viewlinkname") || originalSubString.contains("reportlinkname")
									|| originalSubString.contains("reportLinkName") || originalSubString.contains("formLinkName")
									|| originalSubString.contains("formlinkname"))
							{
								comName = (String) strDispName.get(k);
								changedString = originalSubString.replace(secondSubString, "<br> &nbsp; &nbsp;" + "<input value=\"" + comName
										+ "\" type=\"button\" "
										+ "style=\"background-color:#f5f5f5; border: #d6d4d4; border-style:solid; "
										+ "border-width:1px; outline: none; width:auto;padding:10px;\""
										+ " size=\"30\" id=\"btn\" onclick=\"Component.loadComp(" + k + ")\" /><br> ");
								k++;

							}
							// When no link name attribute is present, changedString stays empty
							// and the span is removed from htmlContent, and k does not advance.
							this.htmlContent = this.htmlContent.replace(originalSubString, changedString);

							start = index + count;
						}
						else
						{

							break;
						}
					}
				}

				start = 0;
				// Seventh pass: the remaining display names go to the iframes in order, each whole
				// iframe element becoming a button. k continues from the div count, so these keys
				// match the iframe keys stored earlier.
				while (k < strDispName.size())
				{
					String changedString;
					String originalString;
					int count = 0;
					int index = this.htmlContent.indexOf("<iframe", start);

					if (index == (-1))
					{
						break;
					}
					else
					{
						// Stops at a '>' directly after 'e', the end of "</iframe>", so the span
						// covers the whole element including its closing tag.
						for (int i = index; (this.htmlContent.charAt(i) != '>') || (this.htmlContent.charAt(i - 1) != 'e'); i++)
						{
							count++;
						}

						originalString = this.htmlContent.substring(index, (index + count + 1));
						changedString = originalString.replace(originalString, "<br> &nbsp; &nbsp;" + "<input value=\"" + strDispName.get(k) + "\" type=\"button\" "
								+ "style=\"background-color:#f5f5f5; border: #d6d4d4; border-style:solid; "
								+ "border-width:1px; outline: none; width:auto;padding:10px;\"" + " size=\"30\" name=\"Report\" " + "id=\"btn\" onclick=\"Component.loadComp(" + k
								+ ")\" /><br> ");
						k++;
						this.htmlContent = this.htmlContent.replace(originalString, changedString);

						// The replaced text no longer holds "<iframe" at this index, so searching
						// again from here finds the next iframe.
						start = index;
					}
				}
				htmlView = ((WebView) this.findViewById(R.id.htmlView));
				htmlView.getSettings().setJavaScriptEnabled(true);

				JavaScriptInterface javaScriptInterface = new JavaScriptInterface(this);
				// Registers this bridge as window.Component, the name every injected onclick
				// handler calls.
				htmlView.addJavascriptInterface(javaScriptInterface, "Component");
				CookieManager.getInstance().setAcceptThirdPartyCookies(htmlView, true);
				// Loads the rewritten markup as a string with an empty base URL.
				htmlView.loadDataWithBaseURL("", htmlContent, "text/html", "UTF-8", "");
			}
			else
			{
				// OPEN_URL_CODE: hands the sections fetched in the background, together with the
				// owner, app, component, query and flags stored through the setters, on to
				// MobileUtil.
				MobileUtil.setCurrentComponentForOpenUrlOtherApps( zcSections, appOwnerName, appLinkName, compLinkName, queryString, isOpenUrlContainsPage,this, null, -1,
						isOpenRecSummary, isRecordPdfOrPrint, false, null);
			}
		}
	}

	@Override
	public Context getContext()
	{
		return this;
	}

	@Override
	public void doInBackground() throws ZCException
	{
		// When the component was reached directly, the app's section list is refreshed first, but
		// only if the current app has a non-empty link name and owner.
		if (isAccessedComponent)
		{
			ZCApplication zcApplication = ZOHOCreator.getCurrentApplication();
			if ((zcApplication != null) && (zcApplication.getAppLinkName() != null) && (zcApplication.getAppOwner() != null) && zcApplication.getAppLinkName().length() > 0
					&& zcApplication.getAppOwner().length() > 0)
			{
				ZOHOCreator.setCurrentSectionList(ZOHOCreator.getSectionList(zcApplication, false, MobileUtil.isZohoBoxApp(getContext())));
			}
		}
		if (doSync)
		{
			doSync = false;
		}
		if (state == LINK_NAME_ERROR)
		{
			// Deletes the cached section list file for this owner and app, so the reload below
			// fetches it again.
			File f = new File(getFilesDir().getPath().toString() + "/sections_" + ZOHOCreator.getCurrentApplication().getAppOwner() + "_"
					+ ZOHOCreator.getCurrentApplication().getAppLinkName() + "List.xml");
			if (f.exists())
			{
				f.delete();
			}
			// Searches the reloaded sections for an html component whose display name equals the
			// current component's. The first match becomes current and sets isZCComponentObtained,
			// which onPostExecute checks.
			List<ZCSection> sections = ZOHOCreator.loadSelectedApplication(ZOHOCreator.getCurrentApplication(), false, MobileUtil.isZohoBoxApp(getContext()));
			for (int i = 0; i < sections.size(); i++)
			{
				ZCSection section = sections.get(i);
				List<ZCComponent> components = section.getComponents();
				String compDispName = ZOHOCreator.getCurrentComponent().getComponentName();
				for (int j = 0; j < components.size(); j++)
				{
					ZCComponent zccomp = components.get(j);
					if (zccomp.getType().equals("html"))
					{
						if (zccomp.getComponentName().equals(compDispName))
						{
							ZOHOCreator.setCurrentComponent(zccomp);
							isZCComponentObtained = true;
							break;
						}
					}
				}
				if (isZCComponentObtained)
				{
					break;
				}
			}
		}
		else if (state == LOAD)
		{
			// The result is read back in onPostExecute through ZOHOCreator.getCurrentHtmlView.
			ZOHOCreator.loadSelectedHtmlView(null);
		}
		else if (state == OPEN_URL_CODE)
		{
			// Sections are fetched only when both the app link name and the owner are non-empty;
			// otherwise zcSections keeps its earlier value.
			if ((appLinkName != null) && (appOwnerName != null) && appLinkName.length() > 0 && appOwnerName.length() > 0)
			{
				zcSections = ZOHOCreator.getSectionList(appLinkName, appOwnerName, false, MobileUtil.isZohoBoxApp(this));
			}
		}
	}

	// Returns the position just after the first space following the '<' that opens the tag holding
	// the earliest match, or -1 when all four indexes are -1. For "<div elname=..." that is the
	// position of 'e'.
	private int findSmallestOfIndexes(int[] indexArray)
	{
		int i = -1;
		List<Integer> newIndexArray = new ArrayList<Integer>();
		int openTagIndex;
		for (int i1 = 0; i1 < indexArray.length; i1++)
		{
			if (indexArray[i1] != (-1))
			{
				newIndexArray.add(indexArray[i1]);
			}
		}
		if (newIndexArray.size() > 0)
		{
			Integer minIndex = Collections.min(newIndexArray);
			openTagIndex = this.htmlContent.substring(0, minIndex).lastIndexOf("<");
			i = this.htmlContent.indexOf(" ", openTagIndex) + 1;
		}

		return i;
	}

	@Override
	public void setProgressBarId(final int progressBarId)
	{
		this.progressBarId = progressBarId;
	}

	@Override
	public int getProgressBarId()
	{
		return progressBarId;
	}

	@Override
	public void setReloadPageId(final int reloadPageId)
	{
		this.reloadPageId = reloadPageId;
	}

	@Override
	public int getReloadPageId()
	{
		return reloadPageId;
	}

	@Override
	public void setShowCrouton(boolean bool)
	{

	}

	public void setIsOpenRecordSummary(boolean bool)
	{
		this.isOpenRecSummary = bool;
	}

	public void setIsRecordPdfOrPrint(boolean bool)
	{
		this.isRecordPdfOrPrint = bool;
	}

	@Override
	public boolean getShowCrouton()
	{
		return false;
	}

	ZOHOUser getZOHOUser()
	{
		return this.zohoUser;
	}

	// Unknown names leave the state as it was. The state must be set before the next task run,
	// since both doInBackground and onPostExecute branch on it.
	public void setState(final String state)
	{
		if (state.equals("LINK_NAME_ERROR"))
		{
			this.state = LINK_NAME_ERROR;
		}
		if (state.equals("OPENURL"))
		{
			this.state = OPEN_URL_CODE;
		}
		if (state.equals("LOAD"))
		{
			this.state = LOAD;
		}
	}

	@Override
	public void onBackPressed()
	{
		boolean isNeedCloseAcitivity = false;
		// Service mode closes the activity only when the fragment's own back handling returns
		// true.
		if (ZOHOCreator.is_Creator_Service)
		{
			Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.fragment_place);
			if (fragment instanceof HTMLViewFragment)
			{
				isNeedCloseAcitivity = ((HTMLViewFragment) fragment).onBackPressed();
			}
			if (isNeedCloseAcitivity)
			{
				super.onBackPressed();
			}
		}
		else
		{
			// An open side menu is closed first. Otherwise the running task is cancelled before
			// the activity closes, so it does not report back to a closed screen.
			if (mSlideHolder.isOpened())
			{
				mSlideHolder.toggle();
			}
			else
			{
				if (htmlViewTask != null)
				{
					htmlViewTask.cancel(true);
				}
				super.onBackPressed();
			}
		}
	}

	// These setters store the inputs that the OPEN_URL_CODE branch of onPostExecute passes to
	// MobileUtil; call them before running the task in that state.
	void setOpenUrlContainsPage(boolean isOpenUrlContainsPage)
	{
		this.isOpenUrlContainsPage = isOpenUrlContainsPage;

	}

	void setQueryString(String queryString)
	{
		this.queryString = queryString;

	}

	void setComponentLinkName(String compLinkName)
	{
		this.compLinkName = compLinkName;

	}

	void setAppLinkName(String appLinkName)
	{
		this.appLinkName = appLinkName;

	}

	void setAppOwner(String appOwnerName)
	{
		this.appOwnerName = appOwnerName;

	}

	// The object exposed to the page as "Component". Its methods are called from the onclick
	// handlers written into the markup.
	public class JavaScriptInterface
	{
		Context mContext;

		/** Instantiate the interface and set the context */
		JavaScriptInterface(Context c)
		{
			mContext = c;
		}

		/** Opens the component behind the tag element stored under the given key */
		@JavascriptInterface
		public void loadComp(int key) throws ZCException
		{
			ZCComponent zcComp = null;

			// Looks up the element numbered during the rewrite. A div, an iframe, or another
			// element each take a different parsing branch.
			Element e = hashMapForTagElements.get(key);
			int i = 0;
			List<Attribute> listAttr = e.attributes().asList();
			String appOwnerName = "";
			String appLinkName = "";
			String compLinkName = "";
			String queryString = "";
			String componentName = "";
			String componentType = "form";
			Intent browserIntent;
			boolean hasBrowserIntent = false;

			if (e.nodeName().equals("div"))
			{
				for (i = 0; i < listAttr.size(); i++)
				{
					if (listAttr.get(i).getKey().equalsIgnoreCase("sharedby"))
						appOwnerName = listAttr.get(i).getValue();

					if (listAttr.get(i).getKey().equalsIgnoreCase("applinkname"))
						appLinkName = listAttr.get(i).getValue();

					// Owner and app default to the current component's, checked on each attribute.
					// A sharedby or applinkname attribute later in the list still replaces them.
					if (appOwnerName.isEmpty())
						appOwnerName = ZOHOCreator.getCurrentComponent().getAppOwner();

					if (appLinkName.isEmpty())
						appLinkName = ZOHOCreator.getCurrentComponent().getAppLinkName();

					if (componentName.isEmpty())
						componentName = compLinkName;

					if (listAttr.get(i).getKey().equalsIgnoreCase("viewlinkname") || listAttr.get(i).getKey().equalsIgnoreCase("reportlinkname"))
					{
						compLinkName = listAttr.get(i).getValue();
						// For a view, the type is looked up in the sections. A reportlinkname also
						// matches the check just below, so it always ends up as "pivotchart".
						componentType = setComponent(appOwnerName, appLinkName, compLinkName);
					}

					if (listAttr.get(i).getKey().equalsIgnoreCase("formlinkname"))
					{
						componentType = "form";
						compLinkName = listAttr.get(i).getValue();
					}
					if (listAttr.get(i).getKey().equalsIgnoreCase("reportlinkname"))
					{
						componentType = "pivotchart";
						compLinkName = listAttr.get(i).getValue();
					}
					if (listAttr.get(i).getKey().equalsIgnoreCase("displayname"))
						componentName = listAttr.get(i).getValue();

					if (listAttr.get(i).getKey().equalsIgnoreCase("params"))
					{
						queryString = listAttr.get(i).getValue();
					}

				}

				// An empty params attribute is passed as null rather than as an empty query
				// string.
				if (queryString.equals(""))
				{
					zcComp = ZOHOCreator.getComponent(appOwnerName, appLinkName, componentType, compLinkName, componentName, null);
				}

				else
				{
					zcComp = ZOHOCreator.getComponent(appOwnerName, appLinkName, componentType, compLinkName, componentName, queryString);
				}
			}
			else if (e.nodeName().equals("iframe"))
			{
				for (i = 0; i < listAttr.size(); i++)
				{
					if (listAttr.get(i).getKey().equals("src"))
					{
						String str = listAttr.get(i).getValue();

						if (str.startsWith("#"))
						{
							appOwnerName = ZOHOCreator.getCurrentComponent().getAppOwner();
							appLinkName = ZOHOCreator.getCurrentComponent().getAppLinkName();

							if (str.contains("?"))
							{
								int index = str.indexOf("?");
								queryString = str.substring(index + 1);

								// "#Form:" and "#View:" are six characters and "#Report:" is
								// eight, so "#View:Orders?status=open" gives the link name
								// "Orders" and the query "status=open".
								if (str.contains("#Form:") || str.contains("#form:"))
								{
									componentType = "form";
									compLinkName = str.substring(6, index);
								}
								else if (str.contains("#View") || str.contains("#view"))
								{
									compLinkName = str.substring(6, index);
									componentType = setComponent(appOwnerName, appLinkName, compLinkName);
								}
								else
								{
									if (str.contains("#Report") || str.contains("#report"))
									{
										componentType = "pivotchart";
										compLinkName = str.substring(8, index);
									}
								}
							}
							else if (str.contains("#Form:") || str.contains("#form:"))
							{
								componentType = "form";
								int index = str.indexOf(":");
								compLinkName = str.substring(index + 1);
							}
							else if (str.contains("#View") || str.contains("#view"))
							{
								int index = str.indexOf(":");
								compLinkName = str.substring(index + 1);
								componentType = setComponent(appOwnerName, appLinkName, compLinkName);
							}
							else
							{
								if (str.contains("#Report") || str.contains("#report"))
								{
									componentType = "pivotchart";
									int index = str.indexOf(":");
									compLinkName = str.substring(index + 1);
								}
							}

							if (componentName.isEmpty())
								componentName = compLinkName;

						}
						else if (str.contains("creator.zoho.com"))
						{
							// Uses the same nine-character trim and "/" split as the rewrite pass,
							// so token 1 is the owner and token 2 is the app.
							str = str.substring(9);
							String[] tokens = str.split("/");
							appOwnerName = tokens[1];
							appLinkName = tokens[2];
							if (str.contains("view-perma") || str.contains("report-perma") || str.contains("form-perma") || str.contains("view-embed")
									|| str.contains("form-embed") || str.contains("report-embed"))
							{
								if (tokens.length > 4)
								{
									if (tokens[4].contains("?"))
									{
										int index = tokens[4].indexOf("?");
										compLinkName = tokens[4].substring(0, index);
										queryString = tokens[4].substring(index + 1);
									}
									else
									{
										compLinkName = tokens[4];
									}

									if (tokens[3].equals("form-perma") || tokens[3].equals("form-embed"))
									{
										componentType = "form";
									}
									else
									{
										componentType = setComponent(appOwnerName, appLinkName, compLinkName);
									}
								}
							}
							else
							{
								if (tokens.length > 3)
								{
									if (tokens[3].contains("?"))
									{
										int index = tokens[3].indexOf("?");
										queryString = tokens[3].substring(index + 1);

										if (tokens[3].contains("#Form:") || tokens[3].contains("#form:"))
										{
											componentType = "form";
											compLinkName = tokens[3].substring(6, index);
										}
										else if (tokens[3].contains("#View:") || tokens[3].contains("#view:"))
										{
											compLinkName = tokens[3].substring(6, index);
											componentType = setComponent(appOwnerName, appLinkName, compLinkName);
										}
									}
									else
									{
										if (tokens[3].contains("#Form:") || tokens[3].contains("#form:"))
										{
											componentType = "form";
											compLinkName = tokens[3].substring(6);
										}
										else if (tokens[3].contains("#View:") || tokens[3].contains("#view:"))
										{
											compLinkName = tokens[3].substring(6);
											componentType = setComponent(appOwnerName, appLinkName, compLinkName);
										}
										else
										{
											if (tokens[3].contains("#Report:") || tokens[3].contains("#report:"))
											{
												componentType = "pivotchart";
												compLinkName = tokens[3].substring(8);
											}
										}
									}
								}
								else
								{
									// With only three tokens the route is attached to the app
									// part. For ".../owner/app#Form:Name", token 2 is
									// "app#Form:Name", which gives app "app" and component "Name".
									if (appLinkName.contains("#"))
									{
										int index1 = appLinkName.indexOf("#");
										int index = appLinkName.indexOf(":");
										compLinkName = appLinkName.substring(index + 1);
										appLinkName = appLinkName.substring(0, index1);

										if (str.contains("#Form:") || str.contains("#form:") || str.contains("Form-perma") || str.contains("form-perma"))
										{
											componentType = "form";
										}
										else if (str.contains("#View:") || str.contains("#view:") || str.contains("View-perma") || str.contains("view-perma")
												|| str.contains("Report-perma") || str.contains("report-perma"))
										{
											componentType = setComponent(appOwnerName, appLinkName, compLinkName);
										}
										else
										{
											if (str.contains("#Report:") || str.contains("#report:"))
											{
												componentType = "pivotchart";
											}
										}
									}
								}
							}
						}
						else if (str.startsWith("/"))
						{
							// A root-relative path such as "/owner/app/form-perma/Name" splits
							// into ["", owner, app, form-perma, Name].
							String[] tokens = str.split("/");
							appLinkName = tokens[2];
							compLinkName = tokens[4];
							appOwnerName = tokens[1];

							if (str.contains("#Form:") || str.contains("#form:") || tokens[3].contains("Form-perma") || tokens[3].contains("form-perma"))
							{
								componentType = "form";
							}
							else if (str.contains("#View:") || str.contains("#view:") || tokens[3].contains("View-perma") || tokens[3].contains("view-perma")
									|| tokens[3].contains("Report-perma") || tokens[3].contains("report-perma"))
							{
								componentType = setComponent(appOwnerName, appLinkName, compLinkName);
							}
							else
							{
								if (str.contains("#Report:") || str.contains("#report:"))
								{
									componentType = "pivotchart";
								}
							}
						}
						else
						{
							// Any other src is offered to an external app through a chooser, and
							// hasBrowserIntent skips the component lookup and navigation.
							hasBrowserIntent = true;
							browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(str));
							startActivity(Intent.createChooser(browserIntent, getResources().getString(R.string.generalinfo_choosermessage_choosetocompleteaction)));
						}
					}
					else if (listAttr.get(i).getKey().equals("displayname"))
					{
						componentName = listAttr.get(i).getValue();
					}
				}

				if (!hasBrowserIntent)
				{
					if (componentName.isEmpty())
						componentName = compLinkName;

					if (queryString.equals(""))
					{
						zcComp = ZOHOCreator.getComponent(appOwnerName, appLinkName, componentType, compLinkName, componentName, null);
					}

					else
					{
						zcComp = ZOHOCreator.getComponent(appOwnerName, appLinkName, componentType, compLinkName, componentName, queryString);
					}
				}

			}
			else
			{
				// Other elements are read the same way as a creator.zoho.com iframe src, with the
				// same nine-character trim.
				for (i = 0; i < listAttr.size(); i++)
				{
					if (listAttr.get(i).getKey().equals("src"))
					{
						String str = listAttr.get(i).getValue();
						str = str.substring(9);
						String[] tokens = str.split("/");
						appOwnerName = tokens[1];
						appLinkName = tokens[2];
						if (str.contains("view-perma") || str.contains("report-perma") || str.contains("form-perma") || str.contains("view-embed")
								|| str.contains("form-embed") || str.contains("report-embed"))
						{
							if (tokens.length > 4)
							{
								if (tokens[4].contains("?"))
								{
									int index = tokens[4].indexOf("?");
									compLinkName = tokens[4].substring(0, index);
									queryString = tokens[4].substring(index + 1);
								}
								else
								{
									compLinkName = tokens[4];
								}

								if (tokens[3].equals("form-perma") || tokens[3].equals("form-embed"))
								{
									componentType = "form";
								}
								else
								{
									componentType = setComponent(appOwnerName, appLinkName, compLinkName);
								}
							}
						}
						else
						{
							if (tokens.length > 3)
							{
								compLinkName = tokens[3].substring(6);
								if (tokens[3].contains("#Form:") || tokens[3].contains("#form:"))
								{
									componentType = "form";
								}
								else if (tokens[3].contains("#View:") || tokens[3].contains("#view:"))
								{
									componentType = setComponent(appOwnerName, appLinkName, compLinkName);
								}
								else
								{
									if (tokens[3].contains("#Report:") || tokens[3].contains("#report:"))
									{
										componentType = "pivotchart";
										compLinkName = tokens[3].substring(8);
									}
								}
							}
						}
					}
					else if (listAttr.get(i).getKey().equals("displayname"))
					{
						componentName = listAttr.get(i).getValue();
					}
				}

				if (componentName.isEmpty())
					componentName = compLinkName;

				if (queryString.equals(""))
				{
					zcComp = ZOHOCreator.getComponent(appOwnerName, appLinkName, componentType, compLinkName, componentName, null);
				}

				else
				{
					zcComp = ZOHOCreator.getComponent(appOwnerName, appLinkName, componentType, compLinkName, componentName, queryString);
				}
			}

			if (!hasBrowserIntent)
			{
				Class nextActivityClass = null;
				// Report components are checked before the type strings. The chosen component is
				// set as current before the activity starts, because the target reads it from
				// there.
				if (zcComp.isReportComponent())
				{
					nextActivityClass = MCRecordListActivity.class;
				}
				else if (zcComp.getType().equals("form"))
				{
					nextActivityClass = FormActivity.class;
				}
				else if (zcComp.getType().equals("calendar"))
				{
					nextActivityClass = CalenderActivity.class;
				}
				else if (zcComp.getType().equals("pivotchart") || zcComp.getType().equals("pivottable"))
				{
					nextActivityClass = PivotViewActivity.class;
				}
				else if (zcComp.getType().equals("html"))
				{
					nextActivityClass = HTMLViewActivity.class;
				}
				else if (zcComp.getType().equals("map"))
				{
					nextActivityClass = MCMapViewActivity.class;
				}
				Intent intent = new Intent(HTMLViewActivity.this, nextActivityClass);
				Bundle mBundle = new Bundle();
				mBundle.putParcelable("ZOHOUSER", zohoUser);
				intent.putExtras(mBundle);
				ZOHOCreator.setCurrentComponent(zcComp);
				startActivity(intent);

			}
		}

		@JavascriptInterface
		public void loadUrl(final String urlString) throws ZCException
		{

			final String urlString1 = urlString;
			// The bridge method is not run on the UI thread (standard WebView behaviour), so
			// opening the URL is posted to the UI thread.
			MobileUtil.getActivity().runOnUiThread(new Runnable()
			{
				@Override
				public void run()
				{
					MobileUtil.openUrl(urlString1, MobileUtil.getActivity(), zohoUser, "", "", 27, null);
				}
			});
		}
	}

	// Returns the type of the first component whose link name matches, or "view" when none
	// matches. The cached section list is used when the app is the HTML view's own app; other apps
	// are fetched, and a failed fetch is logged and leaves the default.
	private String setComponent(String appOwnerName, String appLinkName, String compLinkName)
	{
		String componentType = "view";
		List<ZCSection> sections = null;
		if (zcHtmlView.getAppLinkName().equals(appLinkName))
		{
			sections = ZOHOCreator.getCurrentSectionList();
		}
		else
		{
			try
			{
				sections = ZOHOCreator.getSectionList(appLinkName, appOwnerName, false, MobileUtil.isZohoBoxApp(this));
			}
			catch (ZCException e)
			{
				e.printStackTrace();
			}
		}

		for (int j = 0; sections != null && j < sections.size(); j++)
		{
			List<ZCComponent> comps = sections.get(j).getComponents();
			for (int k = 0; k < comps.size(); k++)
			{
				ZCComponent comp = comps.get(k);
				if (comp.getComponentLinkName().equals(compLinkName))
				{
					componentType = comp.getType();
					return componentType;
				}
			}
		}
		return componentType;
	}

	@Override
	public void cancelCurrentTask()
	{
		// Only service mode does anything here: it gives the fragment its back handling and then
		// closes the activity.
		if (ZOHOCreator.is_Creator_Service)
		{
			Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.fragment_place);
			if (fragment instanceof HTMLViewFragment)
			{
				((HTMLViewFragment) fragment).onBackPressed();
			}
			super.onBackPressed();
		}
	}

	public void setListenerForToolBarButtons(Toolbar toolbar)
	{
		if (toolbar != null)
		{
			RelativeLayout cancelLayout = (RelativeLayout) toolbar.findViewById(R.id.backCancelActionLayout);

			cancelLayout.setOnClickListener(new View.OnClickListener()
			{

				@Override
				public void onClick(View v)
				{
					onBackPressed();
				}
			});

		}
	}

	@SuppressLint("NewApi")
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		// Results are forwarded to HTMLViewFragment so it receives results of activities it
		// started through this activity.
		if (getSupportFragmentManager().findFragmentById(R.id.fragment_place) instanceof HTMLViewFragment)
		{
			((HTMLViewFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_place)).onActivityResult(requestCode, resultCode, data);
		}

	}
}
