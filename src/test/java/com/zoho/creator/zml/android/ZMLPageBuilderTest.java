/*
 * Builds pages from ZML strings with one ZMLPageBuilder and checks the resulting view tree.
 * getZMLPage parses the markup into a page model, and getPageView turns that model into views.
 * Three recursive helpers then walk the tree depth-first, in child order: one collects every text,
 * one finds a TextView by its text, and one finds the first RecyclerView.
 */
package com.zoho.creator.zml.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zoho.creator.zml.android.model.ZMLPage;
import com.zoho.creator.zml.android.util.ZMLException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/**
 * The page screen's layout job: a page's ZML parsed and built into the view tree the page shows.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = Application.class)
public class ZMLPageBuilderTest {

    /**
     * JUnit 4 makes a new test-class instance for each test method, so every test gets its own
     * builder.
     */
    private final ZMLPageBuilder builder =
            new ZMLPageBuilder(RuntimeEnvironment.getApplication(), new ZMLBuilderProperties());

    @Test
    public void pageTextsAreShownInThePageLayout() throws ZMLException {
        ZMLPage page = builder.getZMLPage("<zml><layout><row><column><text value=\"Hello\"/></column>"
                + "<column><text value=\"World\"/></column></row></layout></zml>");

        View pageView = builder.getPageView(page);

        // The root of the built tree is the view tagged "ZML-Layout".
        assertEquals("ZML-Layout", pageView.getTag());
        List<String> texts = new ArrayList<>();
        collectTexts(pageView, texts);
        // The collected list is the failure message, so a failing run shows which texts were
        // actually built.
        assertTrue(texts.toString(), texts.contains("Hello") && texts.contains("World"));
    }

    @Test
    public void boardShowsOneItemPerRecord() throws ZMLException {
        // The board's layout is a template whose {{name}} placeholder is filled per record, and
        // its records come from the "data" array in the CDATA JSON: two records, so two adapter
        // items.
        ZMLPage page = builder.getZMLPage("<zml><layout><row><column><board>"
                + "<boardLayout><pr><pc><text value=\"{{name}}\"/></pc></pr></boardLayout>"
                + "<![CDATA[{\"data\":[{\"name\":\"Ann\"},{\"name\":\"Bo\"}]}]]>"
                + "</board></column></row></layout></zml>");

        RecyclerView list = findList(builder.getPageView(page));

        assertNotNull(list);
        // Only the item count is checked; items are not bound here.
        assertEquals(2, list.getAdapter().getItemCount());
    }

    @Test
    public void lineLimitedPageTextTakesNewTextBeforeTheNextMeasure() throws ZMLException {
        // numOfLines="2" limits the text to two lines.
        ZMLPage page = builder.getZMLPage("<zml><layout><row><column><text value=\"Hello\" numOfLines=\"2\"/>"
                + "</column></row></layout></zml>");
        View pageView = builder.getPageView(page);
        // Measure at an exact 400 by 800, then lay out and draw once, so the text view has had a
        // full layout pass before its text changes.
        pageView.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        pageView.layout(0, 0, 400, 800);
        TextView text = findText(pageView, "Hello");
        Canvas canvas = new Canvas(Bitmap.createBitmap(400, 800, Bitmap.Config.ARGB_8888));
        pageView.draw(canvas);

        // The text changes and is drawn again with no new measure or layout in between; the view
        // must draw without failing and keep the new text.
        text.setText("World");
        text.draw(canvas);

        assertEquals("World", text.getText().toString());
    }

    /**
     * The view itself is checked before its children, and the first match in child order is
     * returned; null means no TextView in the subtree shows that exact text.
     */
    private static TextView findText(View view, String value) {
        if (view instanceof TextView && value.equals(((TextView) view).getText().toString())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView text = findText(group.getChildAt(i), value);
                if (text != null) {
                    return text;
                }
            }
        }
        return null;
    }

    /**
     * Text from every TextView in the subtree, in depth-first order; other leaf views add nothing.
     */
    private static void collectTexts(View view, List<String> texts) {
        if (view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collectTexts(group.getChildAt(i), texts);
            }
        }
    }

    /**
     * Returns the first RecyclerView in depth-first order and never searches inside it; null if
     * there is none.
     */
    private static RecyclerView findList(View view) {
        if (view instanceof RecyclerView) {
            return (RecyclerView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                RecyclerView list = findList(group.getChildAt(i));
                if (list != null) {
                    return list;
                }
            }
        }
        return null;
    }
}
