package com.zoho.creator.customviews.customrecyclerview.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Application;
import android.widget.LinearLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/**
 * A row's swipe menu as the record list builds it (items added in code, each labelled and
 * carrying its action): tapping an item tells both the row's layout and the screen's listener,
 * with the menu and the tapped item, whose data says which action to run.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = Application.class)
public class SwipeMenuViewImplTest {

    @Test
    public void tapOnMenuItemReachesRowAndScreenWithItsData() {
        Application context = RuntimeEnvironment.getApplication();
        SwipeMenuViewImpl menu = new SwipeMenuViewImpl(context);
        List<Object> rowTaps = new ArrayList<>();
        List<Object> screenTaps = new ArrayList<>();
        menu.setSwipeMenuClickListener((m, item) -> rowTaps.add(item.getDataObj()));
        menu.setMenuItemClickListener((m, item) -> {
            assertSame(menu, m);
            screenTaps.add(item.getDataObj());
        });

        SwipeMenuItemImpl edit = addItem(menu, context, "Edit", 1);
        SwipeMenuItemImpl delete = addItem(menu, context, "Delete", 2);
        delete.performClick();
        edit.performClick();

        assertEquals(List.of(2, 1), rowTaps);
        assertEquals(List.of(2, 1), screenTaps);
        assertEquals("Delete", delete.getTextView().getText().toString());
    }

    private static SwipeMenuItemImpl addItem(SwipeMenuViewImpl menu, Application context, String label, int action) {
        SwipeMenuItemImpl item = new SwipeMenuItemImpl(context);
        item.getTextView().setText(label);
        item.setDataObj(action);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0, -1);
        lp.weight = 1f;
        menu.addView(item, lp);
        return item;
    }
}
