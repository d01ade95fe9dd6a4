/*
 * Runs under `AppTestRunner` without the `AppTest` base class. It checks that the application
 * object is `FundApplication`, and that the numbers in `StringIds` and `LayoutIds` resolve to the
 * same resources as `R`'s names.
 */
package com.sytenia.android.smh.live.system;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.sytenia.android.smh.AppTestRunner;
import com.sytenia.android.smh.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import app.res.LayoutIds;
import app.res.StringIds;

@RunWith(AppTestRunner.class)
public class FundApplicationTest {

	@Test
	public void applicationComesFromTheManifestAndFindsResourcesByTheirNumbers() {
		Application app = RuntimeEnvironment.getApplication();
		assertTrue(app instanceof FundApplication);
		// Equal strings show that both ids point at the same resource.
		assertEquals(app.getString(R.string.app_name), app.getString(StringIds.app_name));
		assertEquals("galaxy_general_list", app.getResources().getResourceEntryName(LayoutIds.galaxy_general_list));
	}
}
