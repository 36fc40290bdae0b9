/*
 * findStartClasses reads src/main/AndroidManifest.xml with two regexes, one for the Application
 * class name and one for the activity whose intent-filter opens with the MAIN action. It checks
 * that both classes load and keeps the activity name in launcher. The test builds that activity,
 * idles the main looper, draws its decor view into a bitmap and writes it as a PNG. It then prints
 * every visible non-empty text, depth-first.
 */
package com.zoho.creator.app;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The app's start on its host, Robolectric (README: "Start the app"): builds the manifest's launcher activity
 * through the manifest's Application, lets the main looper run, saves the window as target/start.png and
 * prints the texts it shows. Not part of the test run; started by name.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    /**
     * Set by findStartClasses before the test reads it.
     */
    private static String launcher;

    @BeforeClass
    public static void findStartClasses() throws Exception {
        String manifest = new String(Files.readAllBytes(Paths.get("src/main/AndroidManifest.xml")), "UTF-8");
        // Takes the first android:name inside the application tag; [^>]* keeps the match within
        // that tag.
        Matcher app = Pattern.compile("<application[^>]*android:name=\"([^\"]+)\"").matcher(manifest);
        // Matches only when an intent-filter directly follows the activity's opening tag and its
        // first entry is the MAIN action.
        Matcher activity = Pattern.compile("<activity[^>]*android:name=\"([^\"]+)\"[^>]*>\\s*<intent-filter>\\s*"
                + "<action android:name=\"android.intent.action.MAIN\"").matcher(manifest);
        List<String> missing = new ArrayList<>();
        // A missing match yields null, and Class.forName(null) throws NullPointerException.
        // Catching it together with ClassNotFoundException lets both names be reported at once.
        for (String name : new String[] {app.find() ? app.group(1) : null, activity.find() ? activity.group(1) : null}) {
            try {
                Class.forName(name);
            } catch (ClassNotFoundException | NullPointerException e) {
                missing.add(name);
            }
        }
        if (!missing.isEmpty()) {
            throw new AssertionError("The start's classes are not built yet: " + missing);
        }
        // group(1) is safe here: reaching this line means find() succeeded.
        launcher = activity.group(1);
    }

    @Test
    public void start() throws Exception {
        @SuppressWarnings("unchecked")
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(launcher);
        Activity activity = Robolectric.buildActivity(type).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        View root = activity.getWindow().getDecorView();
        // Each side is clamped to at least 1, because createBitmap rejects zero sizes, which an
        // unmeasured view would give.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1),
                Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The path is relative to the working directory; without a target directory
        // FileOutputStream throws FileNotFoundException.
        File png = new File("target/start.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the quality argument has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen: " + activity.getClass().getName() + " -> " + png.getAbsolutePath());
        printTexts(root);
    }

    private static void printTexts(View view) {
        // A view that is not VISIBLE hides its whole subtree from the printout.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  text: " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
