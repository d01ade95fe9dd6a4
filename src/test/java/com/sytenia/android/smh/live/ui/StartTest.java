package com.sytenia.android.smh.live.ui;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.sytenia.android.smh.AppTest;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartTest extends AppTest {

	static void dump(View v, String ind) {
		int[] loc = new int[2];
		v.getLocationInWindow(loc);
		System.out.println(ind + v.getClass().getSimpleName() + " id=" + (v.getId() > 0 ? v.getResources().getResourceEntryName(v.getId()) : "-")
				+ " y=" + loc[1] + " h=" + v.getHeight() + " pad=" + v.getPaddingTop() + " fits=" + v.getFitsSystemWindows()
				+ " lp=" + (v.getLayoutParams() instanceof ViewGroup.MarginLayoutParams ? ((ViewGroup.MarginLayoutParams) v.getLayoutParams()).topMargin : -1));
		if (v instanceof ViewGroup && ind.length() < 14) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) dump(((ViewGroup) v).getChildAt(i), ind + "  ");
		}
	}

	@Test
	public void probe() {
		for (Class<? extends Activity> c : new Class[] { LoginActivity.class, UserAgreementActivity.class }) {
			Activity a = launch(c, new Intent());
			waitUntil(() -> false, 500);
			View d = a.getWindow().getDecorView();
			System.out.println("== " + c.getSimpleName() + " flags=" + Integer.toHexString(a.getWindow().getAttributes().flags) + " sysui=" + Integer.toHexString(d.getWindowSystemUiVisibility()) + " decor sysui=" + Integer.toHexString(d.getSystemUiVisibility()));
			dump(d, "");
		}
	}
}
