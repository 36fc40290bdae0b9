package com.baoyz.swipemenulistview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * Swipe-menu rows as the app's lists build them (the favourites / recently visited lists: a
 * SwipeMenuLayout card around the row with a "Remove" menu, the adapter forwarding menu clicks to
 * the list's right-menu listener): a drag to the left reveals the menu, a click on its item reaches
 * the list's listener with the row's position, and touching another row first only closes the
 * open menu.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = Application.class)
public class SwipeMenuListViewTest {

	private Activity activity;
	private SwipeMenuListView listView;
	private final List<int[]> clicks = new ArrayList<>();
	private final List<Integer> rowTaps = new ArrayList<>();

	/** Builds rows the way the app's favourites adapter does. */
	private class RemovableRowsAdapter extends BaseAdapter implements SwipeMenuView.OnSwipeItemClickListener {
		private final List<String> names;

		RemovableRowsAdapter(List<String> names) {
			this.names = names;
		}

		public int getCount() {
			return names.size();
		}

		public Object getItem(int position) {
			return names.get(position);
		}

		public long getItemId(int position) {
			return position;
		}

		public View getView(int position, View convertView, ViewGroup parent) {
			TextView content = new TextView(activity);
			content.setText(names.get(position));
			content.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 100));
			SwipeMenu leftMenu = new SwipeMenu(activity);
			SwipeMenuItem remove = new SwipeMenuItem(activity);
			remove.setTitle("Remove");
			remove.setWidth(300);
			remove.setBackground(new ColorDrawable(Color.RED));
			leftMenu.addMenuItem(remove);
			SwipeMenuView leftMenuView = new SwipeMenuView(leftMenu);
			leftMenuView.setPosition(position);
			leftMenuView.setOnSwipeItemClickListener(this);
			SwipeMenuView rightMenuView = new SwipeMenuView(new SwipeMenu(activity));
			rightMenuView.setPosition(position);
			SwipeMenuLayout layout = new SwipeMenuLayout(null, content, leftMenuView, rightMenuView, listView, position, activity, false, null, null);
			layout.setSwipeMenuLayoutWithoutZCView(true);
			layout.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 100));
			return layout;
		}

		public void onItemClick(SwipeMenuView view, SwipeMenu menu, int index) {
			SwipeMenuListView.OnRightMenuItemClickListener listener = listView.getOnRightMenuItemClickListener();
			if (view.getId() == 3 && listener != null) {
				listener.onRightMenuItemClick(view.getPosition(), menu, index, view);
			}
		}
	}

	@Before
	public void setUp() {
		activity = Robolectric.buildActivity(Activity.class).setup().get();
		listView = new SwipeMenuListView(activity);
		listView.setSwipeMenuListViewWithoutZCView(true);
		listView.setRecentlyVisitedListView(true);
		List<String> names = new ArrayList<>();
		names.add("Orders");
		names.add("Customers");
		names.add("Invoices");
		listView.setAdapter(new RemovableRowsAdapter(names));
		listView.setOnRightMenuItemClickListener((position, menu, index, view) -> {
			clicks.add(new int[] {position, index});
			return true;
		});
		listView.setOnItemClickListener((parent, view, position, id) -> rowTaps.add(position));
		activity.setContentView(listView, new ViewGroup.LayoutParams(1000, 1000));
		shadowOf(Looper.getMainLooper()).idle();
	}

	private SwipeMenuLayout row(int position) {
		return (SwipeMenuLayout) listView.getChildAt(position);
	}

	private void touch(int action, float x, float y) {
		long now = SystemClock.uptimeMillis();
		MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
		listView.dispatchTouchEvent(event);
		event.recycle();
	}

	/** A tap; the list reports it once the pressed state has been shown. */
	private void tap(float x, float y) {
		touch(MotionEvent.ACTION_DOWN, x, y);
		touch(MotionEvent.ACTION_UP, x, y);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
	}

	/** Returns where the row's content stood when the finger was lifted. */
	private int dragLeft(int position, float fromX, float toX) {
		float y = position * 100 + 50;
		touch(MotionEvent.ACTION_DOWN, fromX, y);
		for (float x = fromX - 40; x >= toX; x -= 40) {
			touch(MotionEvent.ACTION_MOVE, x, y);
		}
		int contentLeft = row(position).getContentView().getLeft();
		touch(MotionEvent.ACTION_UP, toX, y);
		shadowOf(Looper.getMainLooper()).idle();
		return contentLeft;
	}

	@Test
	public void dragRevealsMenuAndItsItemReachesTheListListener() {
		assertEquals(3, listView.getChildCount());
		assertFalse(row(1).isOpen());

		int contentLeft = dragLeft(1, 900, 420);

		SwipeMenuLayout opened = row(1);
		assertTrue(contentLeft < 0);
		assertTrue(opened.isOpen());
		assertFalse(row(0).isOpen());
		// In a left-to-right layout the menu uncovered on the right is the one the row was given
		// as its left menu.
		SwipeMenuView removeMenu = opened.getMenuViewRight();
		assertEquals(View.VISIBLE, removeMenu.getVisibility());
		assertTrue(rowTaps.isEmpty());

		removeMenu.getChildAt(0).performClick();

		assertEquals(1, clicks.size());
		assertEquals(1, clicks.get(0)[0]);
		assertEquals(0, clicks.get(0)[1]);
	}
}
