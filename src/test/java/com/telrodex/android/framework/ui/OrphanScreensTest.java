/*
 * Covers four framework screens by launching each directly with the extras it reads: the server
 * switch, the calendar date picker and two news detail pages. Two recursive helpers search the
 * decor view tree depth-first, one for a ViewFlipper and one for a TelroDexView. cellOf finds a
 * calendar cell by the Date stored as its tag. The detail tests wait for the stub server's
 * document 5000001 to reach the screen.
 */
package com.telrodex.android.framework.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.sytenia.android.smh.AppTest;
import com.sytenia.android.smh.R;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import com.telrodex.android.framework.view.TelroDexView;

import app.net.NetUtil;
import app.util.AppSettings;

/** The framework's declared screens nothing in the app opens. */
public class OrphanScreensTest extends AppTest {

	/** O1: the server switch stores the choice and shows the address now in use. */
	@Test
	public void theServerSwitchSelectsAndShowsTheHost() {
		UpdateIPActivity page = launch(UpdateIPActivity.class, new Intent());
		RadioButton test = (RadioButton) page.findViewById(R.id.mRbtnTest);
		// The test host is checked on launch, so the first click switches away from it.
		assertTrue(test.isChecked());
		TextView shown = (TextView) page.findViewById(R.id.mTvShowIp);

		page.findViewById(R.id.mRbtnProduction).performClick();
		// Production stores host index 0 and shows NetUtil's base URL, which must not be the
		// loopback address.
		assertEquals(0, AppSettings.getHostAddress());
		assertEquals(NetUtil.getBaseUrl(), shown.getText().toString());
		assertTrue(!shown.getText().toString().contains("127.0.0.1"));

		test.performClick();
		// Switching back stores index 3 and shows the test_host_url string resource instead.
		assertEquals(3, AppSettings.getHostAddress());
		assertEquals(page.getString(R.string.test_host_url), shown.getText().toString());
		page.findViewById(R.id.mBtnConfirmIp).performClick();
		assertTrue(page.isFinishing());
	}

	/**
	 * A cell is found only if its tag is a Date equal to the parsed one; null comes back when no
	 * cell of the grid carries that date.
	 */
	private static View cellOf(ViewGroup grid, Date date) {
		for (int i = 0; i < grid.getChildCount(); i++) {
			if (date.equals(grid.getChildAt(i).getTag())) {
				return grid.getChildAt(i);
			}
		}
		return null;
	}

	/**
	 * Depth-first, returns the first ViewFlipper met, or null if the tree has none.
	 */
	private static ViewFlipper flipper(View v) {
		if (v instanceof ViewFlipper) return (ViewFlipper) v;
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				ViewFlipper f = flipper(((ViewGroup) v).getChildAt(i));
				if (f != null) return f;
			}
		}
		return null;
	}

	/** The date picker: a tap on a past Saturday answers the Friday before it (report type 0). */
	@Test
	public void theCalendarAnswersTheWorkingDayOfTheTappedDate() throws Exception {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), CalendarViewActivity.class)
				.putExtra("reportType", 0).putExtra("date", "2024-06-19");
		CalendarViewActivity page = launch(CalendarViewActivity.class, intent);
		View decor = page.getWindow().getDecorView();
		// The decor view is measured and laid out at 1080 by 1920 so the grid cells get real
		// positions and sizes for the tap coordinates below.
		decor.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
		decor.layout(0, 0, 1080, 1920);
		// The flipper's current view is the month grid shown for the date extra.
		GridView grid = (GridView) flipper(decor).getCurrentView();
		View saturday = cellOf(grid, new SimpleDateFormat("yyyy-MM-dd").parse("2024-06-22"));
		// The tap lands at the centre of the cell; getLeft and getTop are relative to the grid,
		// which is the view receiving the events.
		float x = saturday.getLeft() + saturday.getWidth() / 2f;
		float y = saturday.getTop() + saturday.getHeight() / 2f;
		long t = SystemClock.uptimeMillis();
		// A down and an up 50 ms apart at the same point form a tap, which the grid turns into a
		// click on the cell beneath it.
		grid.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
		grid.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));

		assertTrue(page.isFinishing());
		assertEquals(200, shadowOf(page).getResultCode());
		assertEquals("2024-06-21", shadowOf(page).getResultIntent().getStringExtra("message"));
	}

	/** The native news detail page loads the document it is given. */
	@Test
	public void theDetailPageShowsTheDocument() {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), InformationDetailActivity.class).putExtra("docId", "5000001");
		InformationDetailActivity page = launch(InformationDetailActivity.class, intent);
		TextView title = (TextView) page.findViewById(R.id.mTvTitle);
		assertTrue(waitUntil(() -> "公告（第12期）".equals(title.getText().toString()), 10000));
		assertEquals("编辑部", ((TextView) page.findViewById(R.id.mTvSrc)).getText().toString());
		// The shown date is compared with the stub document's own uploadDateStr, so the screen
		// must show that text as stored.
		assertEquals(stubs.server.Data.find(stubs.server.Data.DOCUMENTS, "docId", "5000001").get("uploadDateStr"), ((TextView) page.findViewById(R.id.mTvDate)).getText().toString());
		assertTrue(((TextView) page.findViewById(R.id.mTvDetailContent)).getText().toString().startsWith("公告第12期正文。"));
	}

	/**
	 * The same depth-first search as flipper, finding the page's TelroDexView.
	 */
	private static TelroDexView webView(View v) {
		if (v instanceof TelroDexView) return (TelroDexView) v;
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				TelroDexView f = webView(((ViewGroup) v).getChildAt(i));
				if (f != null) return f;
			}
		}
		return null;
	}

	/** The HTML news detail page fills its page template with the document. */
	@Test
	public void theHtmlDetailPageShowsTheDocument() {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), InformationDetailToHtmlActivity.class).putExtra("docId", "5000001");
		InformationDetailToHtmlActivity page = launch(InformationDetailToHtmlActivity.class, intent);
		TelroDexView web = webView(page.getWindow().getDecorView());
		// The page counts as ready once the web view has received a loadDataWithBaseURL call; the
		// data of that call is the filled template checked below.
		assertTrue(waitUntil(() -> shadowOf(web).getLastLoadDataWithBaseURL() != null, 10000));
		String html = shadowOf(web).getLastLoadDataWithBaseURL().data;
		assertTrue(html.contains("公告（第12期）"));
		assertTrue(html.contains("公告第12期正文。"));
		assertTrue(html.contains("编辑部"));
	}
}
