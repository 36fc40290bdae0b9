/*
 * Loads the stored screenshot into the marking view together with a blurred copy and the blur
 * areas, and wires the three tool buttons to switch the view's mode. On send it renders the view
 * as it now looks into a new bitmap. That bitmap and the message go to SupportModel.send as type
 * 0, with logs and diagnostics always included.
 */
package com.zoho.zanalytics;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.zoho.zanalytics.databinding.ReportBugLayoutBinding;

/**
 * The bug report of the support screen: the screenshot taken when it was opened, which can be
 * marked (scribble, arrow, blur over the app's blur areas), and a description; the toolbar's send
 * item sends both.
 */
public class ReportBug extends Fragment {

    /**
     * Same id as Feedback's send item; this is the only item added here.
     */
    private static final int MENU_SEND = 2;

    private ReportBugLayoutBinding binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.report_bug_layout, container, false);
        // The screenshot stored in preferences; when none is found the view gets no bitmap.
        Bitmap screenshot = PrefWrapper.getBitmapFromPreference(requireContext(), "bitmap", "sff");
        if (screenshot != null) {
            // Blurs by shrinking to a sixteenth and scaling back up with filtering; e.g. 1080x1920
            // becomes 67x120 and then 1080x1920 again. Math.max keeps each side at least 1 pixel
            // for images under 16 pixels.
            Bitmap blurred = Bitmap.createScaledBitmap(Bitmap.createScaledBitmap(screenshot,
                    Math.max(1, screenshot.getWidth() / 16), Math.max(1, screenshot.getHeight() / 16), true),
                    screenshot.getWidth(), screenshot.getHeight(), true);
            binding.reportScreenshot.setBitmap(blurred, screenshot, SupportUtils.getBlurAreas());
        }
        binding.reportScribble.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                binding.reportScreenshot.setScribbleMode();
            }
        });
        binding.reportArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                binding.reportScreenshot.setArrowMode();
            }
        });
        binding.reportBlur.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                binding.reportScreenshot.setBlurMode();
            }
        });
        return binding.getRoot();
    }

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        menu.add(Menu.NONE, MENU_SEND, Menu.NONE, R.string.zanalytics_send)
                .setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        if (item.getItemId() != MENU_SEND) {
            return super.onOptionsItemSelected(item);
        }
        String message = binding.reportMessage.getText().toString();
        // Same check as the feedback form: blank or rejected text only shows the hint.
        if (message.trim().isEmpty() || !Validator.INSTANCE.validate("report", message)) {
            Toast.makeText(getContext(), R.string.zanalytics_report_hint, Toast.LENGTH_SHORT).show();
            return true;
        }
        Bitmap marked = null;
        View screen = binding.reportScreenshot;
        // A view not yet laid out has zero size and createBitmap would throw, so the report then
        // goes without a screenshot.
        if (screen.getWidth() > 0 && screen.getHeight() > 0) {
            marked = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
            // Draws the view, including its marks, into the bitmap at the view's size.
            screen.draw(new Canvas(marked));
        }
        // Type 0 is a bug report; logs and diagnostic info are always included here.
        SupportModel.getInstance().send(0, message, true, true, marked);
        return true;
    }
}
