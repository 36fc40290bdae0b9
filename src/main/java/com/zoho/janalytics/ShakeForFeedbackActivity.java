/*
 * Shows an annotation screen for a stored screenshot and sends it, with any typed text, as a bug
 * report. onCreate fixes the orientation and reads the caller's screen name. It then either reuses
 * a binding supplied by the current context, when that context is a BugreportEditor, or inflates
 * its own layout. The tool-selection methods switch the TouchView's drawing mode. saveState stores
 * the drawn image in preferences under the "bitmap"/"sff" pair, and send reads that same image
 * back, builds a JSON payload and posts both from a worker thread.
 */
package com.zoho.janalytics;

import com.zoho.zanalytics.TouchView;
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

import org.json.JSONObject;

public class ShakeForFeedbackActivity extends Activity {
    ViewDataBinding binding;
    TouchView touchView;
    JpFab fab;
    EditText feedback;
    String prevActivityName;
    Bitmap screenToBlur, screenBlur;
    static final String FROM_ACTIVITY_NAME_KEY = "from_activity";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        try {
            // From API 18, SCREEN_ORIENTATION_LOCKED freezes whatever orientation is current.
            // Older versions lack that constant, so the else branch maps the current configuration
            // and display rotation to a fixed orientation instead.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LOCKED);
            } else {
                if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                    int rotation = getWindowManager().getDefaultDisplay().getRotation();
                    // Portrait with a display rotation of 90 or 180 is treated as upside down and
                    // gets reverse portrait; a rotation of 0 or 270 keeps normal portrait.
                    if (rotation == Surface.ROTATION_90 || rotation == Surface.ROTATION_180) {
                        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT);
                    } else {
                        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                    }

                } else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    int rotation = getWindowManager().getDefaultDisplay().getRotation();
                    // Landscape with a rotation of 0 or 90 maps to normal landscape; 180 or 270
                    // maps to reverse landscape.
                    if (rotation == Surface.ROTATION_0 || rotation == Surface.ROTATION_90) {
                        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                    } else {
                        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);
                    }
                }
            }
        } catch (Exception e) {
            // A failure to fix the orientation is only logged, and the screen still opens.
            Utils.printError(e.getMessage());
        }

        try {
            // This is null when the launching intent carried no from_activity extra; send then
            // reports an empty screen name.
            prevActivityName = getIntent().getStringExtra(FROM_ACTIVITY_NAME_KEY);
        }catch (Exception e){
        }

        getBitmaps();
        // When the context is a BugreportEditor with a non-null bundle, its binding and touch view
        // are used as they are. On that path feedback and fab stay null, so send posts an empty
        // report text.
        if (Utils.getContext() instanceof BugreportEditor) {
            BugReportBundle bundle = ((BugreportEditor) Utils.getContext()).getBugReportBinding();
            if (bundle != null) {
                binding = bundle.getViewDataBinding();
                touchView = bundle.getTouchView();
                setContentView(binding.getRoot());
            }
        }
        // This is the fallback when no editor binding was found, either because the context is not
        // a BugreportEditor or because its bundle was null.
        if (binding == null) {
            binding = DataBindingUtil.setContentView(this, R.layout.shake_for_feedback_activity);
            touchView = ((ShakeBinding)binding).civTouchview;
            feedback = ((ShakeBinding)binding).etFeedback;
            fab = ((ShakeBinding)binding).hellofab;
            ((ShakeBinding)binding).setDefaultImpl(new DefaultFeedbackModel());
        }

        // The camera distance is scaled by screen density. For example, a density of 2.0 gives
        // 80000 × 2.0 = 160000, which keeps the 3D perspective similar across screens.
        // setCameraDistance exists only from API 12.
        final float scale = getResources().getDisplayMetrics().density;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR1) {
            binding.getRoot().setCameraDistance(80000 * scale);
        }
    }

    private void getBitmaps(){
        try {
            screenToBlur = PrefWrapper.getBitmapFromPreference(this, "bitmap", "sff");
            screenBlur = PrefWrapper.getBitmapFromPreference(this, "bitmap", "sff");
        }
        catch (Exception e){
            Utils.printError(e.getMessage());
        }
    }
    public void onScribbleSelected() {
        if (touchView != null)
            touchView.setScribbleMode();
    }
    public void onArrowSelected() {
        if (touchView != null)
            touchView.setArrowMode();
    }
    public void onBlurSelected() {
        if (touchView != null)
            touchView.setBlurMode();
    }

    public void saveState(){
        // The drawing cache can be null, for example before the view has been drawn. In that case
        // nothing is stored and any image saved earlier under the same key stays in place.
        if(touchView != null && touchView.getDrawingCache() != null) {
            PrefWrapper.setBitmapToPreference(touchView.getDrawingCache(), this, "bitmap", "sff");
        }
    }

    /**
     * The text is read and the toast is shown on the calling thread. JSON building, image loading
     * and the POST all run on a new thread, which keeps the network call off the UI thread.
     */
    public void send() {

        String tempFeedback = null;
        if (feedback != null)
            tempFeedback = feedback.getText().toString().trim();

        Toast.makeText(Utils.getCurrentActivity(), "Sending Bug Report", Toast.LENGTH_SHORT).show();

        // The text is copied into a final local so the anonymous Runnable can capture it.
        final String s = tempFeedback;
        Thread t = new Thread(new Runnable() {
            @Override
            public void run() {
                try {

                    JSONObject feedInfo = new JSONObject();
                    JSONObject feedJson = new JSONObject();
                    feedJson.put("deviceinfo", BasicInfo.getDInfoJson());

                    feedInfo.put("screenname", prevActivityName != null ? prevActivityName : "");
                    feedInfo.put("happendat", Utils.getCurrentTimeInMilli());

                    // A missing feedback field, as on the editor path, gives an empty report
                    // string rather than leaving the key out.
                    if (s != null) {
                        feedInfo.put("report", s);
                    } else {
                        feedInfo.put("report", "");
                    }
                    feedJson.put("feedinfo", feedInfo);

                    // Without user info, the email is empty and zuid is the long 0. With user
                    // info, a null or blank unique id becomes the string "0".
                    if (BasicInfo.getUInfo() != null) {
                        feedJson.put("emailid", BasicInfo.getUInfo().getEmailId() == null ? "" : BasicInfo.getUInfo().getEmailId());
                        feedJson.put("zuid", (BasicInfo.getUInfo().getUniqueId() != null && !BasicInfo.getUInfo().getUniqueId().trim().equals("") ? BasicInfo.getUInfo().getUniqueId() : "0"));
                    } else {
                        feedJson.put("emailid", "");
                        feedJson.put("zuid", 0L);
                    }

                    // The whole JSON object is URL-encoded as UTF-8 and appended as the feedinfo
                    // query parameter. The image goes to the call separately through ImageRequest.
                    String url = ApiBuilder.getFeedbackApi() + "&feedinfo=" + URLEncoder.encode(feedJson.toString(), "utf-8");

                    // This reads back the image written by saveState, using the same key pair.
                    Bitmap b = PrefWrapper.getBitmapFromPreference(Utils.getContext(), "bitmap", "sff");
                    ImageRequest impl = new ImageRequest(b);
                    // The activity finishes before the upload starts, so the user returns to the
                    // previous screen while the POST runs. Any error in this thread is only
                    // printed.
                    finish();
                    NetworkCall.doAction(url, NetworkCall.POST, impl);

                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
        t.start();
    }

}
