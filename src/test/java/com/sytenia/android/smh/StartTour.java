package com.sytenia.android.smh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TabWidget;
import android.widget.TextView;

import com.sytenia.android.smh.live.ui.GuideViewActivity;
import com.sytenia.android.smh.live.ui.LoginActivity;
import com.sytenia.android.smh.live.ui.PrivateFundHomeActivity;
import com.sytenia.android.smh.live.ui.SplashActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import app.util.AppSettings;

/**
 * The start command (README): the app's start as a user runs it on a fresh install, against the stub
 * server, from the launcher to the home screen and its tabs. Each screen reached is saved as a PNG
 * under target/screens/ and its texts are printed.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartTour extends AppTest {

	private static final File SCREENS = new File("target/screens");
	private int shots;

	@Test
	public void startsFromTheLauncherToTheHomeScreen() throws Exception {
		AppSettings.setFirst(true);

		// the launcher starts the splash: first launch asks for consent
		SplashActivity splash = launch(SplashActivity.class, new Intent(RuntimeEnvironment.getApplication(), SplashActivity.class));
		Dialog consent = ShadowDialog.getLatestDialog();
		assertNotNull("consent dialog", consent);
		save("splash-consent", splash, consent);
		consent.getWindow().findViewById(R.id.tv_agree).performClick();

		// version check, then the progress bar
		final TextView status = (TextView) splash.findViewById(R.id.mTvContent);
		runUntil(() -> status.getText().toString().equals("加载数据50%"), 10000);
		save("splash-loading", splash, null);
		Intent next = started(10000);
		assertEquals(GuideViewActivity.class.getName(), next.getComponent().getClassName());

		// the first run's guide
		GuideViewActivity guide = launch(GuideViewActivity.class, next);
		save("guide", guide, null);
		guide.findViewById(R.id.tvInNew).performClick();
		next = started(5000);
		assertEquals(PrivateFundHomeActivity.class.getName(), next.getComponent().getClassName());

		// the home screen, with the start-up advert over it
		final PrivateFundHomeActivity home = launch(PrivateFundHomeActivity.class, next);
		drainStarted();
		showTabBar(home);
		waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog() != consent, 10000);
		Dialog ad = ShadowDialog.getLatestDialog();
		final GridView grid = (GridView) home.findViewById(R.id.mGvHome);
		final ViewPager carousel = (ViewPager) home.findViewById(R.id.mViewPager);
		waitUntil(() -> grid.getAdapter() != null && grid.getAdapter().getCount() > 0 && carousel.getAdapter().getCount() > 0, 10000);
		runUntil(() -> false, 2000); // the pictures come in and fade in
		if (ad != consent && ad.isShowing()) {
			save("home-advert", home, ad);
			closeAdvert(ad);
		}
		save("home", home, null);

		// the other tabs (the account tab sends a guest to the login screen)
		selectTab(home, 1);
		waitUntil(() -> {
			Fragment f = home.getSupportFragmentManager().findFragmentByTag("bulletinBoard");
			ListView list = f == null || f.getView() == null ? null : findFirst(f.getView(), ListView.class);
			return list != null && list.getAdapter() != null && list.getAdapter().getCount() > 1;
		}, 10000);
		save("bulletin-board", home, null);
		selectTab(home, 2);
		waitUntil(() -> home.getSupportFragmentManager().findFragmentByTag("more") != null, 5000);
		save("more", home, null);
		selectTab(home, 3);
		Intent login = shadowOf(home).getNextStartedActivityForResult().intent;
		drainStarted();
		assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
		save("account-login", launch(LoginActivity.class, login), null);

		// Back on the home screen asks before leaving the app
		home.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		save("exit", home, ShadowDialog.getLatestDialog());
		System.out.println("\n" + shots + " screens saved under " + SCREENS.getAbsolutePath());
		assertTrue(shots >= 8);
	}

	// ---- running ----

	private static boolean runUntil(Callable<Boolean> condition, long timeoutMs) {
		return waitUntil(() -> {
			advance(20);
			return condition.call();
		}, timeoutMs);
	}

	private static Intent started(long timeoutMs) {
		final Intent[] next = new Intent[1];
		runUntil(() -> (next[0] = nextStarted()) != null, timeoutMs);
		return next[0];
	}

	private static void drainStarted() {
		while (nextStarted() != null) {
			// what the screen started for itself (permission requests)
		}
	}

	private static void closeAdvert(Dialog ad) {
		for (View v : all(ad.getWindow().getDecorView())) {
			if (v instanceof Button && "关闭".contentEquals(((Button) v).getText())) {
				v.performClick();
			}
		}
		advance(0);
	}

	/** A tap on tab i: the host switches, and the bar marks the host's current tab as on a device. */
	private static void selectTab(PrivateFundHomeActivity home, int i) {
		home.tabHost.setCurrentTab(i);
		((TabWidget) home.findViewById(android.R.id.tabs)).setCurrentTab(home.tabHost.getCurrentTab());
	}

	/**
	 * Robolectric's TabHost keeps the tab indicators to itself; put them in the TabWidget, as
	 * TabHost.addTab does on a device, so that the bar is drawn.
	 */
	private static void showTabBar(PrivateFundHomeActivity home) {
		TabWidget bar = (TabWidget) home.findViewById(android.R.id.tabs);
		if (bar.getChildCount() > 0) {
			return;
		}
		for (String tag : new String[] { "home", "bulletinBoard", "more", "account" }) {
			View indicator = shadowOf(shadowOf(home.tabHost).getSpecByTag(tag)).getIndicatorAsView();
			if (indicator.getParent() != null) {
				((ViewGroup) indicator.getParent()).removeView(indicator);
			}
			// a quarter of the bar each (Robolectric's TabWidget leaves weighted tabs at width 0)
			indicator.setLayoutParams(new LinearLayout.LayoutParams(home.getResources().getDisplayMetrics().widthPixels / 4,
					ViewGroup.LayoutParams.MATCH_PARENT));
			bar.addView(indicator);
		}
		bar.setCurrentTab(home.tabHost.getCurrentTab());
	}

	// ---- pictures and texts ----

	private void save(String name, Activity screen, Dialog dialog) throws Exception {
		advance(0);
		View decor = screen.getWindow().getDecorView();
		relayout(decor);
		Bitmap b = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(b);
		decor.draw(canvas);
		if (dialog != null) {
			View d = dialog.getWindow().getDecorView();
			relayout(d);
			canvas.drawColor(Color.argb(0x99, 0, 0, 0));
			canvas.save();
			canvas.translate((b.getWidth() - d.getWidth()) / 2f, (b.getHeight() - d.getHeight()) / 2f);
			d.draw(canvas);
			canvas.restore();
		}
		SCREENS.mkdirs();
		shots++;
		File png = new File(SCREENS, String.format("%02d-%s.png", shots, name));
		try (FileOutputStream out = new FileOutputStream(png)) {
			b.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("\n== " + png.getName() + " (" + screen.getClass().getSimpleName() + ")");
		printTexts(decor);
		if (dialog != null) {
			System.out.println("  -- dialog:");
			printTexts(dialog.getWindow().getDecorView());
		}
	}

	/** Lays the window out at its size now, as the next frame would. */
	private static void relayout(View decor) {
		decor.measure(View.MeasureSpec.makeMeasureSpec(decor.getWidth(), View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(decor.getHeight(), View.MeasureSpec.EXACTLY));
		decor.layout(decor.getLeft(), decor.getTop(), decor.getRight(), decor.getBottom());
	}

	private static void printTexts(View root) {
		for (View v : all(root)) {
			if (v instanceof TextView && shown(v) && ((TextView) v).getText().length() > 0) {
				System.out.println("  " + ((TextView) v).getText().toString().replace('\n', ' '));
			}
		}
	}

	private static boolean shown(View v) {
		for (View p = v; p != null; p = p.getParent() instanceof View ? (View) p.getParent() : null) {
			if (p.getVisibility() != View.VISIBLE) {
				return false;
			}
		}
		return true;
	}

	private static List<View> all(View root) {
		List<View> out = new ArrayList<>();
		collect(root, out);
		return out;
	}

	private static void collect(View v, List<View> out) {
		out.add(v);
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				collect(((ViewGroup) v).getChildAt(i), out);
			}
		}
	}

	private static <T> T findFirst(View root, Class<T> type) {
		for (View v : all(root)) {
			if (type.isInstance(v)) {
				return type.cast(v);
			}
		}
		return null;
	}
}
