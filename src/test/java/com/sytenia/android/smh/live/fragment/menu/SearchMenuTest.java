/*
 * Opens the search hub as menu position 11 and waits for its expandable menu to be filled, with
 * the first group already expanded. Each group's single child row holds a grid of tiles. The test
 * builds that row through the adapter, clicks the second tile and checks the started
 * GeneralTableActivity intent with its menu positions and title.
 */
package com.sytenia.android.smh.live.fragment.menu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.GridView;

import com.sytenia.android.smh.AppTest;
import com.sytenia.android.smh.R;
import com.sytenia.android.smh.live.ui.GeneralTableActivity;
import com.sytenia.android.smh.live.ui.PrivateFundMenuActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** The search hub (module 11) lists the searches of the level-2 menu and opens one. */
public class SearchMenuTest extends AppTest {

	private static PrivateFundMenuActivity module(int position) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), PrivateFundMenuActivity.class)
				.putExtra("mainMenuPosition", position).putExtra("title", "综合查询");
		return launch(PrivateFundMenuActivity.class, intent);
	}

	private static View clickable(View v) {
		// Depth-first search that checks the view itself first, then each child in order; it
		// returns null when no view in the tree has a click listener.
		if (v.hasOnClickListeners()) return v;
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				View c = clickable(((ViewGroup) v).getChildAt(i));
				if (c != null) return c;
			}
		}
		return null;
	}

	@Test
	public void theHubListsTheSearchesAndATileOpensTheManagerSearch() {
		PrivateFundMenuActivity hub = module(11);
		ExpandableListView menu = (ExpandableListView) hub.findViewById(R.id.mExpandableLvMenu);
		assertTrue(waitUntil(() -> menu.getExpandableListAdapter() != null && menu.getExpandableListAdapter().getGroupCount() > 0, 10000));
		assertTrue(menu.isGroupExpanded(0));

		// each group's one child row is a grid of the group's tiles
		View row = menu.getExpandableListAdapter().getChildView(0, 0, true, null, menu);
		GridView tiles = (GridView) row.findViewById(R.id.gridView_id);
		assertEquals(5, tiles.getAdapter().getCount());
		// The click goes to whichever view in the tile holds the click listener, found by
		// clickable, not through the grid's item click.
		clickable(tiles.getAdapter().getView(1, null, tiles)).performClick();

		Intent search = nextStarted();
		assertEquals(GeneralTableActivity.class.getName(), search.getComponent().getClassName());
		assertEquals(13, search.getIntExtra("mainMenuPosition", 0));
		assertEquals(2011002, search.getIntExtra("thirdMenuPosition", 0));
		assertEquals("管理人查询", search.getStringExtra("mTitle"));
	}
}
