/*
 * Exercises the region picker against the device databases linked before each test. Until
 * DeviceDatabases.syncWithService has run, the picker only asks for an initial sync. After it, the
 * full region list loads, and typing a character narrows the list to the regions containing it.
 * Tapping a row then returns that region with result code 200. The second test checks that once
 * the picker is destroyed, new search text no longer changes the adapter's filter.
 */
package com.sytenia.android.smh.live.ui.buss;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import com.sytenia.android.smh.AppTest;
import com.sytenia.android.smh.DeviceDatabases;
import com.sytenia.android.smh.R;
import com.sytenia.android.smh.live.pojo.buss.Territory;
import com.telrodex.android.framework.adapter.list.ListAdapterBase;

import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import stubs.server.Data;

/** A region-filtered report picks its region by part of the name from the base database. */
public class AutoSearchTerritoryTest extends AppTest {

	@Before
	public void devicePaths() throws Exception {
		DeviceDatabases.link();
	}

	@Test
	public void aRegionFoundByPartOfItsNameIsReturnedToTheReport() {
		// The same intent, with its title extra, serves both launches, before and after the sync.
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), AutoSearchTerritoryActivity.class).putExtra("title", "注册地");
		// before the base data is synced it asks for the sync instead of downloading again and again
		launch(AutoSearchTerritoryActivity.class, intent);
		assertTrue(waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null, 5000));
		assertEquals("数据未初始化，请初始化同步后查询!是否进行初始化同步？", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());

		// the start-up download replaces the base database the picker has open
		DeviceDatabases.syncWithService();
		AutoSearchTerritoryActivity activity = launch(AutoSearchTerritoryActivity.class, intent);
		ListView list = (ListView) activity.findViewById(R.id.mLvSearchContent);
		assertTrue(waitUntil(() -> list.getAdapter().getCount() == Data.REGIONS.size(), 10000));

		// The expected count comes from Data.REGIONS itself (every region whose name contains 江),
		// so the check follows whatever the seed data holds.
		int n = 0;
		for (Map<String, String> r : Data.REGIONS) if (r.get("region").contains("江")) n++;
		final int matching = n;
		((EditText) activity.findViewById(R.id.mEtSearch)).setText("江");
		assertTrue(waitUntil(() -> {
			// Each poll moves the clock 350 ms so the picker's delayed search can run; the count
			// changes only as the clock advances.
			advance(350);
			return list.getAdapter().getCount() == matching;
		}, 10000));

		// The first row is captured before the click so its region and code can be compared with
		// the result extras.
		Territory picked = (Territory) list.getAdapter().getItem(0);
		list.performItemClick(null, 0, 0);
		assertTrue(activity.isFinishing());
		assertEquals(200, shadowOf(activity).getResultCode());
		assertEquals(picked.getRegion(), shadowOf(activity).getResultIntent().getStringExtra("region"));
		assertEquals(picked.getRegioncode(), shadowOf(activity).getResultIntent().getStringExtra("regioncode"));
	}

	/** Rule: the picker's search timer ends with the screen, so text typed after it closed is never searched. */
	@Test
	public void aClosedPickerSearchesNoMore() {
		DeviceDatabases.syncWithService();
		ActivityController<AutoSearchTerritoryActivity> c = Robolectric.buildActivity(AutoSearchTerritoryActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), AutoSearchTerritoryActivity.class).putExtra("title", "注册地")).setup();
		ListView list = (ListView) c.get().findViewById(R.id.mLvSearchContent);
		assertTrue(waitUntil(() -> list.getAdapter().getCount() == Data.REGIONS.size(), 10000));
		ListAdapterBase<?> adapter = (ListAdapterBase<?>) list.getAdapter();
		// Snapshot of the adapter's filter while the screen is alive; after destroy and a further
		// second of clock it must be unchanged.
		String filter = adapter.filter;
		c.pause().stop().destroy();
		((EditText) c.get().findViewById(R.id.mEtSearch)).setText("江");
		advance(1000);
		assertEquals(filter, adapter.filter);
	}
}
