/*
 * Hosts the bug-report editor that opens after a screenshot is saved. It locks the orientation,
 * reads the capturing screen's name from the intent, and uses either a binding supplied by the
 * application context or its own ShakeBinding layout. The editing-mode methods forward to the
 * TouchView, and saveState writes the edited view back over the saved screenshot. send and
 * sendWithUser post the report with the stored image on a background thread and finish the
 * activity. The screenshot moves between screens only through the preference slot named
 * "bitmap"/"sff".
 */
package com.zoho.zanalytics;

import com.zoho.janalytics.DInfoProcessor;
import com.zoho.janalytics.DInfo;
import com.zoho.janalytics.ImageRequest;
import com.zoho.janalytics.JpFab;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.view.Surface;
import android.widget.EditText;
import android.widget.Toast;

import java.net.URLEncoder;
import java.util.HashMap;

import org.json.JSONObject;

public class ShakeForFeedbackActivity extends Activity {

    /**
     * Intent extra key under which ShakeDialogModel.bugreport passes the capturing activity's
     * canonical class name.
     */
    static final String FROM_ACTIVITY_NAME_KEY = "from_activity";

    TouchView touchView ;
    ViewDataBinding binding;
    Bitmap screenToBlur, screenBlur;
    EditText feedback;
    JpFab fab;
    String prevActivityName;


    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // keep the current orientation while the report is being edited
        try
        {

            // On API 18 and later, SCREEN_ORIENTATION_LOCKED keeps whatever orientation is
            // current. Earlier releases lack that value, so the current orientation is mapped by
            // hand from the display rotation. Example: portrait with ROTATION_180 requests
            // REVERSE_PORTRAIT, and landscape with ROTATION_270 requests REVERSE_LANDSCAPE.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2)
            {
                // api 18 jelly bean
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LOCKED);
            }
            else if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT)
            {
                final int rotation = this.getWindowManager().getDefaultDisplay().getRotation();
                if (rotation == Surface.ROTATION_90 || rotation == Surface.ROTATION_180)
                {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT);
                }
                else
                {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                }
            }
            else if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE)
            {
                final int rotation = this.getWindowManager().getDefaultDisplay().getRotation();
                if (rotation == Surface.ROTATION_0 || rotation == Surface.ROTATION_90)
                {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                }
                else
                {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);
                }
            }
        }
        catch (Exception e)
        {
            // A failure here is only logged, and the screen goes on without a requested
            // orientation.
            Utils.printError(e.getMessage());
        }

        try {
            // This is null when the intent has no such extra, and the send methods then report an
            // empty screen name.
            prevActivityName = getIntent().getStringExtra(FROM_ACTIVITY_NAME_KEY);
        }
        catch (Exception e){
        }

        getBitmaps();

        // An application context that implements BugreportEditor and returns a bundle supplies the
        // binding and the TouchView. In that case feedback stays null, so the send methods report
        // "" as the text.
        if(Utils.getContext() instanceof BugreportEditor )
        {
            BugReportBundle bundle = ((BugreportEditor)Utils.getContext()).getBugReportBinding();
            if(bundle != null)
            {
                binding = bundle.getViewDataBinding();
                touchView = bundle.getTouchView();
                setContentView(binding.getRoot());
            }
        }

        if(binding == null)
        {
            // The layout is shared with JAnalytics, whose mapper answers for it through
            // DataBindingUtil, so this SDK's binding is made directly.
            binding = ShakeBinding.inflate(getLayoutInflater());
            setContentView(binding.getRoot());
            touchView = ((ShakeBinding)binding).civTouchview;

            feedback = ((ShakeBinding)binding).etFeedback;
            fab = ((ShakeBinding)binding).hellofab;

            ((ShakeBinding) binding).setDefaultImpl(new DefaultFeedbackModel());
        }

        // Scaling the camera distance by screen density keeps 3D rotations of the root view
        // looking alike across screens. setCameraDistance exists from API 12 on.
        float scale = getResources().getDisplayMetrics().density;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR1)
            binding.getRoot().setCameraDistance(80000 * scale);

    }

    /**
     * Loads the saved screenshot into both fields. A read failure is logged and leaves them null.
     */
    private void getBitmaps() {
        try {
            screenToBlur = PrefWrapper.getBitmapFromPreference(this,
                    "bitmap", "sff");
            screenBlur = PrefWrapper.getBitmapFromPreference(this,
                    "bitmap", "sff");

        }
        catch (Exception e)
        {
            Utils.printError(e.getMessage());
        }
    }

    /**
     * Each mode method does nothing when no TouchView was set.
     */
    public void onScribbleSelected(){

        if(touchView != null)
            touchView.setScribbleMode();
    }

    public void onArrowSelected(){
        if(touchView != null)
            touchView.setArrowMode();
    }
    public void onBlurSelected()
    {
        if(touchView != null)
            touchView.setBlurMode();
    }

    /**
     * Overwrites the saved screenshot with the TouchView's current drawing, so a later send
     * uploads the edited image instead of the raw capture.
     */
    public void saveState(){
        touchView.setDrawingCacheEnabled(true);
        if(touchView != null && touchView.getDrawingCache() != null)
            PrefWrapper.setBitmapToPreference(touchView.getDrawingCache(),this,"bitmap", "sff");
        touchView.setDrawingCacheEnabled(false);
    }

    /**
     * The text is read and trimmed on the calling thread before the background thread starts. That
     * thread builds a type-0 report and picks the endpoint from userId and userData in the same
     * way as the dialog's text sender.
     */
    void sendWithUser( String userId, String userData )
    {

        final String temp;

        if(feedback != null)
            temp = feedback.getText().toString().trim();
        else
            temp = null;

        Toast.makeText(Utils.getCurrentActivityForFeedback(), "Sending Bug Report", Toast.LENGTH_SHORT).show();
        Thread sendThread = new Thread( new Runnable() {
            @Override
            public void run() {
                try
                {
                    JSONObject bugReportJson = new JSONObject();
                    bugReportJson.put("deviceinfo", BasicInfo.getDInfoJson());

                    JSONObject feedInfo = new JSONObject();

                    // Screen name
                    feedInfo.put("screenname", prevActivityName != null ? prevActivityName : "");

                    // Report Time
                    feedInfo.put("happendat", Utils.getCurrentTimeInMilli());

                    // Session Start Time
                    feedInfo.put("sessionstarttime", BasicInfo.getSessionStartTime());

                    feedInfo.put("source", 0);

                    feedInfo.put("type", 0 );

                    if(temp != null)
                    {
                        feedInfo.put("report", temp );
                    }
                    else
                    {
                        feedInfo.put("report", "" );
                    }

                    bugReportJson.put("feedinfo", feedInfo);

                    String api = null;
                    HashMap<String,String> headers = new HashMap<>();
                    headers.put("zak", Singleton.engine.getApiToken());
                    DInfo dInfo = DInfoProcessor.dInfoObj;

                    // With getJpId() and userId, both go in the path. With getJpId() alone,
                    // userData goes in "mam". With neither, the headers get "uuid" plus "mam" when
                    // userData is set.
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

                    String url = api + "&feedinfo=" + URLEncoder.encode(bugReportJson.toString(), "utf-8");
                    // The upload body is the image re-read from the preference slot at send time,
                    // so edits stored by saveState are included.
                    ImageRequest imageRequest = new ImageRequest(PrefWrapper.getBitmapFromPreference(Utils.getContextForFeedback(), "bitmap", "sff"));

                    // The activity finishes before the request runs, and the upload goes on after
                    // the screen closes.
                    finish();
                    Singleton.engine.networkStack.performRequestWithHeader(url, "POST", imageRequest, headers, Singleton.engine.overridedUserAgent);

                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }

            }

        });

        sendThread.start();

    }

    /**
     * Sends without user identity. Only getJpId() or the device UDID selects the endpoint, and no
     * "mam" header is added.
     */
    public void send(){

        final String temp;

        if(feedback != null)
            temp = feedback.getText().toString().trim();
        else
            temp = null;

        Toast.makeText(Utils.getCurrentActivityForFeedback(), "Sending Bug Report", Toast.LENGTH_SHORT).show();
        Thread sendThread = new Thread( new Runnable() {
            @Override
            public void run() {
                try
                {
                    JSONObject bugReportJson = new JSONObject();
                    bugReportJson.put("deviceinfo", BasicInfo.getDInfoJson());

                    JSONObject feedInfo = new JSONObject();

                    // Screen name
                    feedInfo.put("screenname", prevActivityName != null ? prevActivityName : "");

                    // Report Time
                    feedInfo.put("happendat", Utils.getCurrentTimeInMilli());

                    // Session Start Time
                    feedInfo.put("sessionstarttime", BasicInfo.getSessionStartTime());

                    feedInfo.put("source", 0);

                    feedInfo.put("type", 0 );

                    if(temp != null)
                    {
                        feedInfo.put("report", temp );
                    }
                    else
                    {
                        feedInfo.put("report", "" );
                    }

                    bugReportJson.put("feedinfo", feedInfo);

                    String api = null;
                    HashMap<String,String> headers = new HashMap<>();
                    headers.put("zak", Singleton.engine.getApiToken());

                    DInfo dInfo = DInfoProcessor.dInfoObj;

                    // With getJpId() present it goes in the API path. Otherwise the default
                    // endpoint is used and the device is named by the "uuid" header.
                    if(dInfo.getJpId() != null)
                    {
                        api = ApiBuilder.getFeedbackApi(dInfo.getJpId(),null);
                    }
                    else
                    {
                        api = ApiBuilder.getFeedbackApi();
                        headers.put("uuid", Utils.getDeviceUDID());
                    }

                    String url = api + "&feedinfo=" + URLEncoder.encode(bugReportJson.toString(), "utf-8");
                    ImageRequest imageRequest = new ImageRequest(PrefWrapper.getBitmapFromPreference(Utils.getContextForFeedback(), "bitmap", "sff"));

                    finish();
                    Singleton.engine.networkStack.performRequestWithHeader(url, "POST", imageRequest, headers, Singleton.engine.overridedUserAgent);


                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }

            }
        });

        sendThread.start();

    }

}
