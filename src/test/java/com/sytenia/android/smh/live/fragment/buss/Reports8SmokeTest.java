package com.sytenia.android.smh.live.fragment.buss;

import static com.sytenia.android.smh.live.ui.ModulesTest.content;
import static com.sytenia.android.smh.live.ui.ModulesTest.logIn;
import static com.sytenia.android.smh.live.ui.ModulesTest.text;

import android.content.Intent;
import android.support.v4.app.Fragment;

import com.sytenia.android.smh.AppTest;
import com.sytenia.android.smh.live.ui.GeneralTableActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class Reports8SmokeTest extends AppTest {
	static void open(int m, int t, int sub) {
		try {
			Intent intent = new Intent(RuntimeEnvironment.getApplication(), GeneralTableActivity.class);
			intent.putExtra("mainMenuPosition", m);
			intent.putExtra("thirdMenuPosition", t);
			intent.putExtra("thirdMenuSubPosition", sub);
			intent.putExtra("queryType", sub);
			intent.putExtra("type", sub);
			intent.putExtra("mTitle", "T" + t);
			GeneralTableActivity a = launch(GeneralTableActivity.class, intent);
			waitUntil(() -> false, 2500);
			Fragment f = content(a);
			String s = text(a.getWindow().getDecorView());
			System.out.println("SMOKE " + m + "/" + t + " " + (f == null ? null : f.getClass().getSimpleName()) + " :: " + (s.length() > 600 ? s.substring(0, 600) : s));
		} catch (Throwable e) {
			System.out.println("SMOKE " + m + "/" + t + " EXC " + e);
			e.printStackTrace(System.out);
		}
	}

	@Test
	public void all() {
		logIn();
		int[][] c = {{3, 2003009, 0}, {3, 2003003, 0}, {3, 2003004, 0}, {3, 2003010, 0}, {3, 2003500, 0}, {3, 2003001, 0}, {3, 2003002, 0},
				{8, 1, 0}, {8, 2, 0}, {11, 2007001, 1}, {11, 2007009, 0}, {14, 2007001, 1}, {12, 3, 0}, {12, 4, 0}, {5, 5, 0}};
		for (int[] x : c) open(x[0], x[1], x[2]);
	}
}
