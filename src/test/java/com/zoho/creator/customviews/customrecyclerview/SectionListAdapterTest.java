/*
 * Tests AbstractSectionBaseAdapter through MenuAdapter, which serves two sections as 100 px
 * TextView rows: Sales with three components and Support with four. Setup shows a RecyclerView 300
 * px tall with a linear layout, so three rows fit at once. The first test checks flat positions,
 * section lookup, and the laid-out rows before and after scrolling. The second asks
 * StickyHeaderLayoutBuildForSectionAdapter for the header to pin at three scroll offsets, passing
 * the previous result back in for the last one.
 */
package com.zoho.creator.customviews.customrecyclerview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zoho.creator.customviews.customrecyclerview.impl.StickyHeaderLayoutBuildForSectionAdapter;
import com.zoho.creator.customviews.customrecyclerview.stickyheader.AdapterItemStickyHeader;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.List;

/**
 * A sectioned list as the app's menus show one (section headers, each followed by its
 * components, the top section's header pinned while its components scroll): rows come out in
 * order with headers and items built and bound by their own callbacks, and the sticky header
 * builder pins the header of the section that owns the first visible row.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = Application.class)
public class SectionListAdapterTest {

	/**
	 * Rebuilt in setUp for each test, together with the adapter and the list.
	 */
	private Activity activity;
	private RecyclerView recyclerView;
	private MenuAdapter adapter;

	private static class RowHolder extends CustomBaseViewHolderWithoutSwipe {
		RowHolder(View itemView) {
			super(itemView);
		}
	}

	/** Sections of components, like the app's section menu. */
	private static class MenuAdapter extends AbstractSectionBaseAdapter {
		private final Context context;
		private final List<String> sections;
		private final List<List<String>> components;

		/**
		 * components needs an entry for every index below sections.size, since
		 * getItemCountForSection reads it by section index.
		 */
		MenuAdapter(Context context, List<String> sections, List<List<String>> components) {
			this.context = context;
			this.sections = sections;
			this.components = components;
		}

		@Override
		public int getSectionCount() {
			return sections.size();
		}

		@Override
		public int getItemCountForSection(int section) {
			return components.get(section).size();
		}

		@Override
		public String getSection(int index) {
			return sections.get(index);
		}

		@Override
		public String getItem(int sectionIndex, int itemIndex) {
			return components.get(sectionIndex).get(itemIndex);
		}

		@Override
		public boolean getShouldPinHeader() {
			return true;
		}

		/**
		 * parent is not used. Rows are built on the adapter's context with a fixed 100 px height,
		 * so row positions follow directly from scroll offsets.
		 */
		private RowHolder row(ViewGroup parent) {
			TextView view = new TextView(context);
			view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 100));
			return new RowHolder(view);
		}

		@Override
		public CustomBaseViewHolder onCreateViewHolderForSection(ViewGroup parent, int viewType) {
			RowHolder holder = row(parent);
			// Headers and items are both TextViews, so the tags are what tell them apart in the
			// assertions.
			holder.itemView.setTag("header");
			return holder;
		}

		@Override
		public CustomBaseViewHolder onCreateViewHolderForItem(ViewGroup parent, int viewType) {
			RowHolder holder = row(parent);
			holder.itemView.setTag("item");
			return holder;
		}

		/**
		 * Called with a section index; the header row shows that section's name.
		 */
		@Override
		public void onBindViewHolderForSection(CustomBaseViewHolder holder, int section) {
			((TextView) holder.itemView).setText(getSection(section));
		}

		/**
		 * position here is the index within the section, not the flat adapter position.
		 */
		@Override
		public void onBindViewHolderForItem(CustomBaseViewHolder holder, int section, int position) {
			((TextView) holder.itemView).setText(getItem(section, position));
		}
	}

	@Before
	public void setUp() {
		activity = Robolectric.buildActivity(Activity.class).setup().get();
		adapter = new MenuAdapter(activity, Arrays.asList("Sales", "Support"),
				Arrays.asList(Arrays.asList("Orders", "Invoices", "Customers"), Arrays.asList("Tickets", "Agents", "Queues", "Reports")));
		recyclerView = new RecyclerView(activity);
		recyclerView.setLayoutManager(new LinearLayoutManager(activity));
		recyclerView.setAdapter(adapter);
		// At 1000 × 300, three 100 px rows are visible. Idling the looper runs the layout before
		// the tests read any children.
		activity.setContentView(recyclerView, new ViewGroup.LayoutParams(1000, 300));
		shadowOf(Looper.getMainLooper()).idle();
	}

	private String textAt(int childIndex) {
		// childIndex counts from the first laid-out child, which after scrolling is not adapter
		// position 0.
		return ((TextView) recyclerView.getChildAt(childIndex)).getText().toString();
	}

	@Test
	public void rowsAreSectionHeadersFollowedByTheirItems() {
		// Two headers plus 3 + 4 items give 9 positions: Sales' header at 0 with items at 1–3, and
		// Support's header at 4 with items at 5–8.
		assertEquals(9, adapter.getItemCount());
		assertTrue(adapter.isSectionHeader(0));
		assertFalse(adapter.isSectionHeader(3));
		assertTrue(adapter.isSectionHeader(4));
		// Position 6 is Support's second item, so it lies in section 1, whose header is at adapter
		// position 4.
		assertEquals(1, adapter.getSectionDetailForPosition(6).getSectionNumber());
		assertEquals(4, adapter.getSectionDetailForPosition(6).getAdapterPosition());

		assertEquals("Sales", textAt(0));
		assertEquals("header", recyclerView.getChildAt(0).getTag());
		assertEquals("Orders", textAt(1));
		assertEquals("item", recyclerView.getChildAt(1).getTag());

		// 350 / 100 = 3.5, so the top row is position 3 with its upper half scrolled off.
		recyclerView.scrollBy(0, 350);
		shadowOf(Looper.getMainLooper()).idle();
		// Rows are 100 px: the first section's last item, then the second header and its items.
		assertEquals("Customers", textAt(0));
		assertEquals("Support", textAt(1));
		assertEquals("header", recyclerView.getChildAt(1).getTag());
		assertEquals("Tickets", textAt(2));
	}

	@Test
	public void stickyHeaderIsTheHeaderOfTheFirstVisibleRowsSection() {
		StickyHeaderLayoutBuildForSectionAdapter builder = new StickyHeaderLayoutBuildForSectionAdapter(adapter);
		// The real header is on screen at the top: nothing is pinned.
		assertNull(builder.getStickerHeaderData(recyclerView, recyclerView.getLayoutManager(), (AdapterItemStickyHeader) null));

		// At 150 px the top row is Orders (position 1), half hidden, and Sales' header is out of
		// sight, so Sales is pinned.
		recyclerView.scrollBy(0, 150);
		shadowOf(Looper.getMainLooper()).idle();
		AdapterItemStickyHeader pinned = builder.getStickerHeaderData(recyclerView, recyclerView.getLayoutManager(), (AdapterItemStickyHeader) null);
		assertNotNull(pinned);
		assertEquals("Sales", ((TextView) pinned.getHeaderView()).getText().toString());

		// The second header has scrolled half out of sight: its section is now the one pinned.
		recyclerView.scrollBy(0, 300);
		shadowOf(Looper.getMainLooper()).idle();
		// The offset is now 450, so position 4, Support's header, is at the top with its upper
		// half hidden. The earlier result is passed in as the current header.
		AdapterItemStickyHeader next = builder.getStickerHeaderData(recyclerView, recyclerView.getLayoutManager(), pinned);
		assertEquals("Support", ((TextView) next.getHeaderView()).getText().toString());
		// Support's header sits at flat position 4.
		assertEquals(4, next.getMHeaderAdapterPosition());
	}
}
