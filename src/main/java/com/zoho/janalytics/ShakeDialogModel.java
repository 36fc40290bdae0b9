/*
 * Click handlers for the shake dialog, each taking the clicked View, which none of them reads.
 * feedback swaps the dialog for a free-text one whose Send button posts the text on a SendThread.
 * bugreport captures the current screen into preferences and opens ShakeForFeedbackActivity.
 * disable calls ShakeForFeedback.switchOff and notifies the configured listener, and dismiss just
 * closes the dialog. All of them use the static EngineImpl.alertDialog, so only one dialog is
 * tracked at a time.
 */
package com.zoho.janalytics;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Toast;

import java.net.URLEncoder;

import org.json.JSONObject;

@SuppressWarnings("WeakerAccess")
public class ShakeDialogModel
{
    /**
     * Replaces the shared builder and dialog with a new one over the current activity, holding a
     * text field and Send and Cancel buttons.
     */
    public void feedback(@SuppressWarnings("UnusedParameters") View v)
    {
        if (EngineImpl.alertDialog != null && EngineImpl.alertDialog.isShowing())
        {
            EngineImpl.alertDialog.dismiss();
        }

        LayoutInflater inflater = LayoutInflater.from(Utils.getContext());
        @SuppressLint("InflateParams")
        View view = inflater.inflate(R.layout.janalytics_feedback_dialog, null);
        EngineImpl.builder = new AlertDialog.Builder(Utils.getCurrentActivity());
        EngineImpl.builder.setView(view);

        final EditText feedback = (EditText) view.findViewById(R.id.et_janalytics_feedback);
        // Send is enabled only while the trimmed text is non-empty: typing "  " leaves it
        // disabled, typing "ok" enables it.
        feedback.addTextChangedListener(new TextWatcher()
        {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after)
            {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count)
            {
                if (EngineImpl.alertDialog != null)
                {
                    if (s != null && !s.toString().trim().equals(""))
                    {
                        EngineImpl.alertDialog.getButton(DialogInterface.BUTTON_POSITIVE).setEnabled(true);
                    } else
                    {
                        EngineImpl.alertDialog.getButton(DialogInterface.BUTTON_POSITIVE).setEnabled(false);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s)
            {
            }
        });
        // Passing null here and setting the button's own listener after show keeps the dialog open
        // when a check fails, since the builder's button handling dismisses the dialog on every
        // click.
        EngineImpl.builder.setPositiveButton("Send", null);
        EngineImpl.builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener()
        {
            @Override
            public void onClick(DialogInterface dialog, int which)
            {
                EngineImpl.alertDialog.dismiss();
            }
        });
        EngineImpl.alertDialog = EngineImpl.builder.create();
        //noinspection ConstantConditions
        EngineImpl.alertDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        EngineImpl.alertDialog.show();
        // getButton works only once the dialog is shown; Send starts disabled because the field is
        // empty.
        EngineImpl.alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setEnabled(false);
        EngineImpl.alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Checked at click time; with no network a toast appears and the dialog stays open
                // for another try.
                if (Utils.isNetAvailable())
                {
                    if (feedback.getText() != null && !feedback.getText().toString().trim().equals(""))
                    {
                        Toast.makeText(Utils.getCurrentActivity(), "Sending feedback", Toast.LENGTH_SHORT).show();
                        try
                        {
                            String feed = feedback.getText().toString();
                            if (null == feed || feed.trim().isEmpty())
                            {
                                InputMethodManager imm = (InputMethodManager) Utils.getContext().getSystemService(Activity.INPUT_METHOD_SERVICE);
                                imm.hideSoftInputFromWindow(EngineImpl.alertDialog.getWindow().getDecorView().getWindowToken(), 0);
                                EngineImpl.alertDialog.dismiss();
                            } else
                            {


                                // The send runs on its own thread, so the click returns at once;
                                // the keyboard is hidden through the dialog window's token before
                                // the dialog is dismissed.
                                SendThread thread = new SendThread(feed, Utils.getCurrentActivity());
                                thread.start();
                                InputMethodManager imm = (InputMethodManager) Utils.getContext().getSystemService(Activity.INPUT_METHOD_SERVICE);
                                imm.hideSoftInputFromWindow(EngineImpl.alertDialog.getWindow().getDecorView().getWindowToken(), 0);
                                EngineImpl.alertDialog.dismiss();
                            }
                        } catch (Exception multiplyException)
                        {
                            // A failure is logged through Utils.printError instead of escaping the
                            // click handler.
                            Utils.printError(multiplyException.getMessage());
                        }
                    } else
                    {
                        Toast.makeText(Utils.getContext(), "Enter few lines about your feedback", Toast.LENGTH_SHORT).show();
                    }
                } else
                {
                    Toast.makeText(Utils.getContext(), "Uh oh… Looks like your internet connection is lost.", Toast.LENGTH_SHORT).show();
                }


            }
        });
    }


    /**
     * Copies the current activity's window through the root view's drawing cache, which is enabled
     * only for the copy. It then stores the bitmap in preferences and opens
     * ShakeForFeedbackActivity, whose Intent carries only the source activity's class name.
     */
    public void bugreport(@SuppressWarnings("UnusedParameters") View v)
    {
        // Any exception during capture, storage or launch is swallowed, so the dialog may close
        // with nothing opened.
        try
        {
            if (EngineImpl.alertDialog != null && EngineImpl.alertDialog.isShowing())
            {
                EngineImpl.alertDialog.dismiss();
            }
            View rootView = Utils.getCurrentActivity().getWindow().getDecorView().getRootView();
            rootView.setDrawingCacheEnabled(true);
            Bitmap bitmap = Bitmap.createBitmap(rootView.getDrawingCache());
            rootView.setDrawingCacheEnabled(false);

            PrefWrapper.setBitmapToPreference(bitmap, Utils.getCurrentActivity(), "bitmap", "sff");

            Intent i = new Intent(Utils.getCurrentActivity(), ShakeForFeedbackActivity.class);
            i.putExtra("from_activity", Utils.getCurrentActivity().getClass().getCanonicalName());
            Utils.getCurrentActivity().startActivity(i);
        } catch (Exception e)
        {
        }
    }

    /**
     * Acts only while the dialog is showing: it switches shake-for-feedback off, calls the disable
     * listener if one is configured, and dismisses last.
     */
    public void disable(@SuppressWarnings("UnusedParameters") View v)
    {
        if (EngineImpl.alertDialog != null && EngineImpl.alertDialog.isShowing())
        {
            ShakeForFeedback.switchOff();
            ShakeForFeedbackOnDisableListener shakeForFeedbackOnDisableListener = ConfigLoaders.getShakeForFeedbackOnDisableListener();
            if (shakeForFeedbackOnDisableListener != null)
                shakeForFeedbackOnDisableListener.onDisable();
            EngineImpl.alertDialog.dismiss();
        }
    }

    public void dismiss(@SuppressWarnings("UnusedParameters") View v)
    {
        if (EngineImpl.alertDialog != null && EngineImpl.alertDialog.isShowing())
        {
            EngineImpl.alertDialog.dismiss();
        }
    }

    /**
     * Builds the feedback report JSON and posts it, keeping the network call off the thread that
     * handled the Send click.
     */
    private class SendThread extends Thread
    {
        String feedback;
        Activity activity;

        SendThread(String feedback, Activity activity)
        {
            this.feedback = feedback;
            this.activity = activity;
        }

        @Override
        public void run()
        {
            try
            {
                // The report holds deviceinfo, a feedinfo object with screenname, happendat and
                // report, plus emailid and zuid.
                JSONObject bugReportJson = new JSONObject();

                bugReportJson.put("deviceinfo", BasicInfo.getDInfoJson());
                JSONObject feedinfojson = new JSONObject();
                // A null activity gives an empty screen name.
                String screenname = activity != null ? activity.getClass().getCanonicalName() : "";
                feedinfojson.put("screenname", screenname);
                long happendat = Utils.getCurrentTimeInMilli();
                feedinfojson.put("happendat", happendat);
                if (feedback != null)
                {
                    // The text is sent trimmed, so "  hi " goes out as "hi".
                    String temp = feedback.trim();
                    if (!temp.isEmpty())
                    {
                        feedinfojson.put("report", temp);
                    } else
                    {
                        feedinfojson.put("report", "");
                    }

                }
                bugReportJson.put("feedinfo", feedinfojson);

                if (BasicInfo.getUInfo() != null)
                {
                    bugReportJson.put("emailid", BasicInfo.getUInfo().getEmailId() == null ? "" : BasicInfo.getUInfo().getEmailId());
                    // zuid is the user's unique id when non-blank, the string "0" when it is blank
                    // or null, and the number 0 when there is no user info.
                    bugReportJson.put("zuid", (BasicInfo.getUInfo().getUniqueId() != null && !BasicInfo.getUInfo().getUniqueId().trim().equals("")) ? BasicInfo.getUInfo().getUniqueId() : "0");
                } else
                {
                    bugReportJson.put("emailid", "");
                    bugReportJson.put("zuid", 0L);
                }

                // The whole report is URL-encoded as UTF-8 into the feedinfo parameter; the POST
                // body is a JSONRequest built from an empty string.
                String where_to_send = ApiBuilder.getFeedbackApi() + "&feedinfo=" + URLEncoder.encode(bugReportJson.toString(), "utf-8");
                JSONRequest jsonRequest = new JSONRequest("");


                NetworkCall.doAction(where_to_send, NetworkCall.POST, jsonRequest);
            } catch (Exception e)
            {
                // Failures are only printed; nothing retries, and the user has already seen the
                // "Sending feedback" toast.
                e.printStackTrace();
            }
        }
    }
}
