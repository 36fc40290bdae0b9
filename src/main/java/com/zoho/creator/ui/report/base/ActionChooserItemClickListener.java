/*
 * Runs the action a user picks from a popup list of labels against one piece of text: open a mail
 * draft to it, copy it to the clipboard, share it, add it to a contact as an email, or hand it to
 * an external search app. Each click dismisses the popup, reads the chosen label from the item
 * list and matches it against string resources to pick the branch. A label that matches none of
 * them does nothing. Launches go through ZCBaseUtilKt helpers, which receive a callback that
 * starts the activity.
 */
package com.zoho.creator.ui.report.base;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.zoho.creator.app.LayoutConfig;
import com.zoho.creator.ui.base.ZCBaseDelegate;
import com.zoho.creator.ui.base.ZCBaseUtil;
import com.zoho.creator.ui.base.ZCBaseUtilKt;
import com.zoho.creator.ui.base.ZCToast;
import com.zoho.creator.ui.base.alertdialog.AlertDialogUtil;
import com.zoho.creator.ui.base.interfaces.UIProjectHelper;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import androidx.appcompat.app.AlertDialog;

import com.zoho.creator.framework.user.ZOHOUser;

public final class ActionChooserItemClickListener implements AdapterView.OnItemClickListener {
    /**
     * Popup that shows the choices; it is dismissed on every click before any action runs.
     */
    public final ListPopUpWindow dialog;
    /**
     * Labels shown in the popup, indexed like the adapter positions; each entry must be a String,
     * because onItemClick casts it.
     */
    public final ArrayList items;
    public final Resources resources;
    public final Context context;
    /**
     * Value every action works on: the mail recipient, the clipboard and share text, the contact
     * email and the search query.
     */
    public final String text;

    public ActionChooserItemClickListener(ListPopUpWindow dialog, ArrayList items, Resources resources, Context context, String text) {
        this.dialog = dialog;
        this.items = items;
        this.resources = resources;
        this.context = context;
        this.text = text;
    }

    @Override
    public final void onItemClick(AdapterView parent, View view, int position, long id) {
        this.dialog.dismiss();
        // The label text decides the action, so the items must use the same string resources
        // compared below.
        String item = (String) this.items.get(position);
        Intent intent;
        if (item.equals(this.resources.getString(R.string.recordlisting_action_chooserdialog_label_sendmail))) {
            intent = new Intent(Intent.ACTION_VIEW);
            // The text is appended as the to= parameter, and the subject and body are left empty.
            intent.setData(Uri.parse("mailto:?subject=&body=&to=" + this.text));
            ZCBaseUtilKt.startExternalIntent(this.context, intent, () -> this.context.startActivity(intent));
        } else {
            ClipboardManager clpMan;
            ClipData clpData;
            if (item.equals(this.resources.getString(R.string.ui_label_copy))) {
                String toastMessage = this.resources.getString(R.string.common_clipboardcopy_toastmsg);
                clpMan = (ClipboardManager) this.context.getSystemService(Context.CLIPBOARD_SERVICE);
                clpData = ClipData.newPlainText("content", this.text);

                try {
                    clpMan.setPrimaryClip(clpData);
                    // The toast is inside the try, so it appears only when setPrimaryClip did not
                    // throw and the message resource is non-empty.
                    if (!TextUtils.isEmpty((CharSequence) toastMessage)) {
                        ZCToast.makeTextWithSequence(this.context, (CharSequence) toastMessage, Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    // clipboard failures are ignored
                }
            } else if (item.equals(this.resources.getString(R.string.mapview_label_share))) {
                intent = new Intent(Intent.ACTION_SEND);
                intent.setType("text/plain");
                intent.removeExtra(Intent.EXTRA_TEXT);
                intent.putExtra(Intent.EXTRA_TEXT, (CharSequence) this.text);
                Intent chooserIntent = Intent.createChooser(intent, (CharSequence) null);
                // The helper is given the plain send intent, while its callback starts the
                // untitled chooser that wraps it.
                ZCBaseUtilKt.startExternalIntent(this.context, intent, () -> this.context.startActivity(chooserIntent));
            } else {
                if (item.equals(this.resources.getString(R.string.ui_label_addtocontacts))) {
                    intent = new Intent(Intent.ACTION_INSERT_OR_EDIT);
                    intent.setType("vnd.android.cursor.item/contact");
                    // The text goes in the email extra and the phone extra is empty, so only the
                    // email carries a value.
                    intent.putExtra("email", this.text);
                    intent.putExtra("phone", "");
                    ZCBaseUtilKt.startExternalIntent(this.context, intent, () -> this.context.startActivity(intent));
                } else if (item.equals(this.resources.getString(R.string.ziasearch_searchacrossapps))) {
                    LayoutConfig navigationHelper = ((UIProjectHelper) ZCBaseDelegate.getImplementation(UIProjectHelper.class)).getNavigationHelper();

                    boolean isPackageInstalled;
                    try {
                        // A non-null package info means the search app is installed;
                        // NameNotFoundException means it is not.
                        isPackageInstalled = this.context.getPackageManager().getPackageInfo("com.zoho.ask.zia.search", 0) != null;
                    } catch (PackageManager.NameNotFoundException e) {
                        isPackageInstalled = false;
                    }

                    // When the app is missing, a dialog offers the store and nothing else runs,
                    // because the launch branch below needs the app installed.
                    if (!isPackageInstalled) {
                        // suggest installing the search app
                        AlertDialog alertDialog = ZCBaseUtil.showAlertDialogWithPositiveAndNegativeButtons(this.context, "",
                                this.context.getResources().getString(com.zoho.creator.app.R.string.ziasearch_installapp_suggestionmsg),
                                this.context.getResources().getString(com.zoho.creator.app.R.string.common_gotoplaystore_label),
                                this.context.getResources().getString(com.zoho.creator.app.R.string.ui_label_cancel));
                        // Only the positive button gets a custom listener; the cancel button
                        // keeps the dialog's default behaviour.
                        AlertDialogUtil.findButton(alertDialog, DialogInterface.BUTTON_POSITIVE).setOnClickListener(v -> {
                            // Opens the store through LayoutConfig, then closes the dialog.
                            LayoutConfig.launch(this.context);
                            alertDialog.dismiss();
                        });
                    }

                    // Launching also needs search enabled on the navigation helper; if it is off,
                    // the click does nothing.
                    if (isPackageInstalled && ((UIProjectHelper) ZCBaseDelegate.getImplementation(UIProjectHelper.class)).getNavigationHelper().searchEnabled) {
                        boolean isStillInstalled;
                        try {
                            // The installation is checked again just before the launch is built;
                            // if the app is gone, an install prompt is shown instead.
                            isStillInstalled = this.context.getPackageManager().getPackageInfo("com.zoho.ask.zia.search", 0) != null;
                        } catch (PackageManager.NameNotFoundException e) {
                            isStillInstalled = false;
                        }

                        if (isStillInstalled) {
                            PackageManager pm = this.context.getPackageManager();
                            String encodedQuery;
                            long zuid;
                            String appName;
                            try {
                                // URLEncoder turns spaces into plus signs and escapes reserved
                                // characters, so the text a b&c becomes a+b%26c.
                                encodedQuery = URLEncoder.encode(this.text, "UTF-8");
                                zuid = 0L;

                                try {
                                    // zuid stays 0 when the user object or its id cannot be read
                                    // or parsed, because every exception here is swallowed.
                                    zuid = Long.parseLong(ZOHOUser.getUserObject(false).getZuId());
                                } catch (Exception e) {
                                }

                                appName = this.context.getResources().getString(com.zoho.creator.app.R.string.ui_label_appname);
                            } catch (UnsupportedEncodingException e) {
                                // Java guarantees UTF-8 support, but the checked exception still
                                // has to be handled; this path shows an error toast and stops.
                                Toast.makeText(this.context,this.context.getResources().getString(com.zoho.creator.app.R.string.commonerror_erroroccured),Toast.LENGTH_SHORT).show();
                                return;
                            }

                            // Example: query a+b, zuid 0 and app name X give a URI ending in
                            // query=a+b&zuid=0&serviceName=X; the app name is not encoded.
                            String query = "ziasearch://search?query=" + encodedQuery + "&zuid=" + zuid + "&serviceName=" + appName;
                            Intent searchIntent = new Intent(Intent.ACTION_SEARCH, Uri.parse(query));
                            // FLAG_ACTIVITY_NEW_TASK is needed when the
                            // context is not an activity.
                            searchIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            // Limiting the intent to the search package keeps
                            // queryIntentActivities to that app's activities.
                            searchIntent.setPackage("com.zoho.ask.zia.search");
                            List<ResolveInfo> list = pm.queryIntentActivities(searchIntent, 0x00010000);
                            Iterator<ResolveInfo> iterator = list.iterator();

                            while (iterator.hasNext()) {
                                ResolveInfo resolveInfo = iterator.next();
                                // only an activity signed with the same certificate as this app is launched
                                if (list.size() > 0 && pm.checkSignatures(this.context.getPackageName(), resolveInfo.activityInfo.applicationInfo.packageName) == 0) {
                                    // The first matching activity is targeted by an explicit
                                    // component and launched; the break means at most one launch,
                                    // and if no activity matches, nothing happens.
                                    searchIntent.setComponent(new ComponentName(resolveInfo.activityInfo.applicationInfo.packageName, resolveInfo.activityInfo.name));
                                    ZCBaseUtilKt.launchExternalIntent(this.context, searchIntent, () -> this.context.startActivity(searchIntent), null, true);
                                    break;
                                }
                            }
                        } else {
                            LayoutConfig.showInstallPrompt(this.context);
                        }
                    }
                }
            }
        }

    }
}
