/*
 * Hosts the in-app support screen. onCreate chooses a bug-report or feedback fragment from the
 * "type" intent extra and places it in the sentiment_frame container. Shared state lives in the
 * SupportModel singleton, which this activity initializes, feeds picker, account and theme events
 * to, and asks during back navigation. The activity does not survive recreation: restored state,
 * an orientation change, or a denied permission during a bug report each lead to finish(), which
 * first asks SupportModel to dismiss any open dialog.
 */
package com.zoho.zanalytics;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.zoho.zanalytics.databinding.SupportLayoutBinding;

public class SupportActivity extends AppCompatActivity {

    int orientation;
    ReportBug reportBug;
    Feedback feedback;
    OtherDetails otherDetails;

    SupportLayoutBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // The theme must be set before super.onCreate so that it applies to the inflated layout; a
        // value of -1 keeps the default theme.
        if (SupportModel.getInstance().feedbackTheme != -1)
            setTheme(SupportModel.getInstance().feedbackTheme);

        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(this, R.layout.support_layout);

        // Fragments are added only on a fresh start; on recreation nothing is added here, and
        // onRestoreInstanceState then closes the activity.
        if (savedInstanceState == null) {

            // 0 = bug report, 1 = feedback
            switch (getIntent().getIntExtra("type", 1)) {

                case 0:
                    reportBug = new ReportBug();
                    FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                    transaction.replace(R.id.sentiment_frame, reportBug);
                    transaction.commitAllowingStateLoss();
                    break;

                case 1:
                    feedback = new Feedback();
                    FragmentTransaction transactionMain = getSupportFragmentManager().beginTransaction();
                    transactionMain.replace(R.id.sentiment_frame, feedback);
                    transactionMain.commitAllowingStateLoss();
                    break;
            }
        }

        // Shared support state is refreshed unless the caller marks the flow as already present;
        // initSupport runs on every creation either way.
        if (!getIntent().getBooleanExtra("isAlreadyPresent", false)) {
            SupportModel.getInstance().refreshSupportVariables();
        }

        SupportModel.getInstance().initSupport(this);
        // Recorded so onConfigurationChanged can tell a rotation apart from other configuration
        // changes.
        orientation = getResources().getConfiguration().orientation;
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Request 101 chains into an image chooser whose result comes back under request code 1,
        // handled just below; multi-select is requested only on API 18 and above.
        if (requestCode == 101) {
            Intent photoPickerIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.INTERNAL_CONTENT_URI);
            photoPickerIntent.setType("image/*");
            photoPickerIntent.setAction(Intent.ACTION_GET_CONTENT);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                photoPickerIntent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
            }
            Intent chooser = Intent.createChooser(photoPickerIntent, "Select Picture");
            startActivityForResult(chooser, 1);
        }

        if (requestCode == 1 && data != null) {
            SupportModel.getInstance().handleAttachment(data);
        }

        if (requestCode == 23) {
            SupportModel.getInstance().handleAccount(resultCode, data);
        }

    }

    @Override
    public void onBackPressed() {
        // From OtherDetails, or from ReportBug when isDintExit is true, back returns to the
        // feedback screen instead of leaving; setDontExit(true) is applied afterwards on both
        // paths.
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.sentiment_frame);

        if (fragment instanceof OtherDetails || (fragment instanceof ReportBug && SupportModel.getInstance().isDintExit()))
            SupportModel.getInstance().switchToFeedback();
        else
            super.onBackPressed();

        SupportModel.getInstance().setDontExit(true);
    }

    @Override
    public boolean onSupportNavigateUp() {

        // Up navigation reuses the back logic before the default handling runs.
        onBackPressed();
        return super.onSupportNavigateUp();

    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        if (SupportModel.getInstance().supportStatus != null) {

            // Only the night-mode bits of uiMode are compared, and each value is passed unchanged
            // to supportStatus.
            switch (newConfig.uiMode & Configuration.UI_MODE_NIGHT_MASK) {

                case Configuration.UI_MODE_NIGHT_YES:
                    SupportModel.getInstance().supportStatus.onThemeChanged(Configuration.UI_MODE_NIGHT_YES);
                    break;

                case Configuration.UI_MODE_NIGHT_NO:
                    SupportModel.getInstance().supportStatus.onThemeChanged(Configuration.UI_MODE_NIGHT_NO);
                    break;

                case Configuration.UI_MODE_NIGHT_UNDEFINED:
                    SupportModel.getInstance().supportStatus.onThemeChanged(Configuration.UI_MODE_NIGHT_UNDEFINED);
                    break;
            }
        }

        // Rotating closes the screen rather than rebuilding it.
        if (orientation != newConfig.orientation) {
            finish();
        }

    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

        if (requestCode == 101) {
            // i walks grantResults in step with permissions; any denied entry finishes the
            // activity, but only when this activity created a bug-report fragment.
            int i = 0;
            for (String permission : permissions) {
                if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                    if (reportBug != null)
                        finish();
                }
                i++;
            }
        }

    }

    @Override
    public void finish() {
        // Every finish path, including those above, dismisses the SupportModel dialog first.
        SupportModel.getInstance().checkAndDismissDialog();
        super.finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
