/*
 * Backs the shake-for-feedback chooser dialog. The colour getters supply its theme values, and
 * each click handler takes a View and does one of four things: opens a text feedback dialog,
 * captures the screen and opens the bug-report editor, turns shaking off, or just closes the
 * dialog. All handlers work through one shared dialog slot on Singleton.shakeForFeedbackEngine and
 * dismiss whatever it holds before replacing or closing it. Text feedback is posted by a
 * SendThread, which builds a JSON report and a header map and hands them to the engine's network
 * stack off the UI thread.
 */
package com.zoho.zanalytics;

import com.zoho.janalytics.DInfoProcessor;
import com.zoho.janalytics.UInfo;
import com.zoho.janalytics.DInfo;
import com.zoho.janalytics.JSONRequest;
import com.zoho.janalytics.ShakeForFeedbackOnDisableListener;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import java.net.URLEncoder;
import java.util.HashMap;

import org.json.JSONObject;

public class ShakeDialogModel {

    /**
     * Each getter resolves its resource through Utils.getContextForFeedback() on every call, so
     * the value follows that context's resources at the time of the call.
     */
    public Drawable getBackgroundRes()
    {
        return Utils.getContextForFeedback().getResources().getDrawable(R.color.janalytics_wite);
    }

    public int getTextColor()
    {
        return Utils.getContextForFeedback().getResources().getColor(R.color.janalytics_black);
    }

    public int getButtonColor()
    {
        return Utils.getContextForFeedback().getResources().getColor(R.color.janalytics_green);
    }

    public int getSeparatorColor()
    {
        return Utils.getContextForFeedback().getResources().getColor(R.color.janalytics_grey);
    }

    /**
     * Replaces the chooser with a feedback dialog whose Send button is enabled only while the text
     * box holds non-blank text. Send checks connectivity, starts a SendThread and closes the
     * dialog. The new builder and dialog are stored back into the shared engine fields, so later
     * handlers in this class act on this dialog.
     */
    public void feedback(View view) {

        // Closes the dialog currently in the shared slot, if it is showing, before that slot is
        // overwritten further down.
        if(Singleton.shakeForFeedbackEngine.alertDialog != null && Singleton.shakeForFeedbackEngine.alertDialog.isShowing())
            Singleton.shakeForFeedbackEngine.alertDialog.dismiss();

        LayoutInflater layoutInflater = LayoutInflater.from(Utils.getContextForFeedback());
        View dialogView = layoutInflater.inflate(R.layout.janalytics_feedback_dialog, null);

        // A value of -1 means no custom theme is set. Otherwise the theme id goes to the builder.
        // The builder is tied to the current activity, while inflation above uses the feedback
        // context.
        if(ShakeForFeedbackEngine.feedbackTheme != -1)
            Singleton.shakeForFeedbackEngine.builder = new AlertDialog.Builder(Utils.getCurrentActivityForFeedback(),ShakeForFeedbackEngine.feedbackTheme);
        else
            Singleton.shakeForFeedbackEngine.builder = new AlertDialog.Builder(Utils.getCurrentActivityForFeedback());

        final EditText feedback = (EditText) dialogView.findViewById(R.id.et_janalytics_feedback);
        // The same -1 sentinel leaves the layout's own text colour in place.
        if(ShakeForFeedbackEngine.feedbackTextColor != -1)
            feedback.setTextColor(ShakeForFeedbackEngine.feedbackTextColor);

        //contact
        final View mailView = dialogView.findViewById(R.id.mail_detail);
        final TextView mailTxt = (TextView) dialogView.findViewById(R.id.email);
        final Switch anoynSwitch = (Switch) dialogView.findViewById(R.id.anoyn_switch);
        final UInfo uInfo = BasicInfo.getUInfo();

        // The contact row keeps its layout visibility unless a non-empty e-mail is known. With an
        // e-mail, the row is shown and the switch starts checked, so by default the report carries
        // the user's identity. An empty string "" counts as no e-mail.
        if (uInfo != null && uInfo.getEmailId() != null && !uInfo.getEmailId().equals("")) {
            mailView.setVisibility(View.VISIBLE);
            mailTxt.setText(uInfo.getEmailId());
            anoynSwitch.setChecked(true);
        }

        Singleton.shakeForFeedbackEngine.builder.setView(dialogView);

        //enable the Send button only while some feedback text is entered
        feedback.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start,int count, int after) {
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before,int count) {
                // The watcher can fire before the dialog is created, so the null check guards the
                // button lookup. Whitespace-only text such as "   " trims to empty and keeps Send
                // disabled.
                if(Singleton.shakeForFeedbackEngine.alertDialog!=null) {
                    if (s != null && !s.toString().trim().equals(""))
                        Singleton.shakeForFeedbackEngine.alertDialog.getButton(DialogInterface.BUTTON_POSITIVE).setEnabled(true);
                    else
                        Singleton.shakeForFeedbackEngine.alertDialog.getButton(DialogInterface.BUTTON_POSITIVE).setEnabled(false);
                }
            }
            @Override
            public void afterTextChanged(Editable s)
            {
            }

        });

        //Adding the buttons
        Singleton.shakeForFeedbackEngine.builder.setPositiveButton("Send", null);

        Singleton.shakeForFeedbackEngine.builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Cancel closes the dialog without sending; the typed text is discarded with it.
                Singleton.shakeForFeedbackEngine.alertDialog.dismiss();
            }
        });

        Singleton.shakeForFeedbackEngine.alertDialog = Singleton.shakeForFeedbackEngine.builder.create();
        // Asks for the soft keyboard to appear together with the dialog, so the user can type at
        // once.
        Singleton.shakeForFeedbackEngine.alertDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        Singleton.shakeForFeedbackEngine.alertDialog.show();

        // These calls follow show() because the AlertDialog's buttons are set up only when it is
        // shown. Send starts disabled because the text box starts empty.
        Singleton.shakeForFeedbackEngine.alertDialog.getButton(DialogInterface.BUTTON_POSITIVE).setEnabled(false);
        Singleton.shakeForFeedbackEngine.alertDialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // When offline, only a toast is shown and the dialog stays open.
                if(Utils.isNetAvailable())
                {
                    if(feedback.getText()!=null && (!feedback.getText().toString().trim().equals(""))) {
                        Toast.makeText(Utils.getCurrentActivityForFeedback(), "Sending feedback", Toast.LENGTH_SHORT).show();
                        try
                        {
                            String feed = feedback.getText().toString();
                            if(feed != null && !feed.trim().isEmpty() )
                            {
                                SendThread thread = new SendThread(feed,Utils.getCurrentActivityForFeedback());
                                // Identity is attached only when the switch is checked. Each value
                                // is set only if it is non-empty, so a user known only by e-mail
                                // sends userData without a userId.
                                if(anoynSwitch.isChecked())
                                {
                                    if(uInfo != null && uInfo.getJpId() != null  && !uInfo.getJpId().equals("")  )
                                        thread.setUserId(uInfo.getJpId());
                                    if(uInfo != null && uInfo.getEmailId() != null && !uInfo.getEmailId().equals(""))
                                        thread.setUserData(uInfo.getEmailId());
                                }

                                thread.start();
                                // The keyboard is hidden through the dialog's window token before
                                // dismissing, since the window was set to keep the keyboard
                                // visible.
                                InputMethodManager imm = (InputMethodManager) Utils.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                                imm.hideSoftInputFromWindow(Singleton.shakeForFeedbackEngine.alertDialog.getWindow().getDecorView().getWindowToken(), 0);
                                Singleton.shakeForFeedbackEngine.alertDialog.dismiss();

                            }
                            else
                            {
                                InputMethodManager imm = (InputMethodManager) Utils.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                                imm.hideSoftInputFromWindow(Singleton.shakeForFeedbackEngine.alertDialog.getWindow().getDecorView().getWindowToken(), 0);
                                Singleton.shakeForFeedbackEngine.alertDialog.dismiss();
                            }
                        }
                        catch (Exception e)
                        {
                            // Any failure here is only logged, and the dialog is left as it was.
                            Utils.printError(e.getMessage());
                        }

                    }
                    else{
                        Toast.makeText(Utils.getContextForFeedback(), "Enter few lines about your feedback", Toast.LENGTH_SHORT).show();
                    }
                }
                else {
                    Toast.makeText(Utils.getContextForFeedback(),"Uh oh\u2026 Looks like your internet connection is lost.", Toast.LENGTH_SHORT).show();
                }

            }
        });
    }


    /**
     * Closes the chooser, then copies the current activity's whole window from its drawing cache
     * into a bitmap and saves it in preferences under "bitmap"/"sff". It then starts
     * ShakeForFeedbackActivity, passing the capturing activity's class name so the report can name
     * that screen.
     */
    public void bugreport(View view)
    {

        try
        {
            if(Singleton.shakeForFeedbackEngine.alertDialog != null && Singleton.shakeForFeedbackEngine.alertDialog.isShowing())
                Singleton.shakeForFeedbackEngine.alertDialog.dismiss();
            View v3 = Utils.getCurrentActivityForFeedback().getWindow().getDecorView().getRootView();
            v3.setDrawingCacheEnabled(true);
            // Bitmap.createBitmap copies the cache, so the bitmap stays usable after the cache is
            // switched off on the next line.
            Bitmap bmp = Bitmap.createBitmap(v3.getDrawingCache());
            v3.setDrawingCacheEnabled(false);
            // ShakeForFeedbackActivity reads the image back from this same name pair, so the two
            // must stay in step.
            PrefWrapper.setBitmapToPreference(bmp,Utils.getCurrentActivityForFeedback(),"bitmap", "sff");
            Intent i=new Intent(Utils.getCurrentActivityForFeedback(),ShakeForFeedbackActivity.class);
            i.putExtra(ShakeForFeedbackActivity.FROM_ACTIVITY_NAME_KEY, Utils.getCurrentActivityForFeedback().getClass().getCanonicalName());
            Utils.getCurrentActivityForFeedback().startActivity(i);
        }
        catch (Exception e)
        {
            // On any failure the stack trace is printed and no editor is started.
            e.printStackTrace();
        }

    }


    /**
     * Acts only while the shared dialog is showing. It turns shake detection off, notifies the
     * optional listener from ConfigLoaders, then closes the dialog. With no dialog showing,
     * nothing happens, not even the switch-off.
     */
    public void disable(View view)
    {

        if(Singleton.shakeForFeedbackEngine.alertDialog != null && Singleton.shakeForFeedbackEngine.alertDialog.isShowing())
        {
            ShakeForFeedback.switchOff();
            ShakeForFeedbackOnDisableListener shakeForFeedbackOnDisableListener = ConfigLoaders.getShakeForFeedbackOnDisableListener();
            if(shakeForFeedbackOnDisableListener != null)
                shakeForFeedbackOnDisableListener.onDisable();
            Singleton.shakeForFeedbackEngine.alertDialog.dismiss();
        }
    }

    public void dismiss(View view)
    {
        if(Singleton.shakeForFeedbackEngine.alertDialog != null && Singleton.shakeForFeedbackEngine.alertDialog.isShowing())
            Singleton.shakeForFeedbackEngine.alertDialog.dismiss();

    }

    /**
     * Holds the feedback text, the activity whose class names the screen, and optional identity
     * values. The fields are read only in run(), so the setters must be called before start().
     */
    private class SendThread extends Thread
    {
        String feedback;
        Activity activity;
        String userId;
        String userData;

        SendThread(String feedback, Activity activity)
        {
            this.feedback = feedback;
            this.activity = activity;
        }

        public void setUserData(String userData)
        {
            this.userData = userData;
        }
        public void setUserId(String userId)
        {
            this.userId = userId;
        }

        @Override
        public void run() {
            try
            {
                JSONObject bugReportJson = new JSONObject();
                // The request carries a JSON object with "deviceinfo" and "feedinfo" members. Here
                // feedinfo's "type" is 1, while the bug-report screen sends 0; "source" is 0 in
                // both.
                bugReportJson.put("deviceinfo", BasicInfo.getDInfoJson());

                JSONObject feedInfo = new JSONObject();

                // Screen name
                feedInfo.put("screenname", activity != null ? activity.getClass().getCanonicalName(): "");

                // Report Time
                feedInfo.put("happendat", Utils.getCurrentTimeInMilli());

                // Session Start Time
                feedInfo.put("sessionstarttime", BasicInfo.getSessionStartTime());

                feedInfo.put("source", 0);

                feedInfo.put("type", 1 );

                // A null feedback leaves "report" out entirely, and text that is blank after
                // trimming is sent as "".
                if(feedback != null)
                {
                    String temp = feedback.trim();
                    if(!temp.isEmpty())
                        feedInfo.put("report", temp);
                    else
                        feedInfo.put("report", "");
                }

                bugReportJson.put("feedinfo", feedInfo);

                String api = null;
                HashMap<String,String> headers = new HashMap<>();
                // Every request carries the engine's API token in the "zak" header, whatever
                // endpoint is chosen below.
                headers.put("zak", Singleton.engine.getApiToken());

                DInfo dInfo = DInfoProcessor.dInfoObj;

                // The endpoint depends on two values. With both a getJpId() value and a userId,
                // both go into the API path and no "mam" header is added. With only getJpId(),
                // userData, if set, goes in a "mam" header. With neither, the device UDID goes in
                // a "uuid" header, plus "mam" if set. Example: a null getJpId() with userData set
                // gives the headers zak, uuid and mam.
                if(dInfo.getJpId() != null && userId != null)
                {
                    api = ApiBuilder.getFeedbackApi(dInfo.getJpId(),userId);
                }
                else if(dInfo.getJpId() != null)
                {
                    api = ApiBuilder.getFeedbackApi(dInfo.getJpId(),null);
                    if(userData != null)
                        headers.put("mam",userData);
                }
                else
                {
                    api = ApiBuilder.getFeedbackApi();
                    headers.put("uuid", Utils.getDeviceUDID());
                    if(userData != null)
                        headers.put("mam",userData);
                }

                // The whole JSON is URL-encoded as UTF-8 into a feedinfo parameter joined with
                // "&", which assumes the API URL already has a query string. The POST body is an
                // empty JSONRequest.
                String url = api + "&feedinfo=" + URLEncoder.encode(bugReportJson.toString(), "utf-8");
                JSONRequest jsonRequest = new JSONRequest("");

                Singleton.engine.networkStack.performRequestWithHeader(url, "POST", jsonRequest,headers, Singleton.engine.overridedUserAgent);
            }
            catch (Exception e)
            {
                // JSON or network failures are only printed; there is no retry and no message to
                // the user.
                e.printStackTrace();
            }
        }
    }
}
