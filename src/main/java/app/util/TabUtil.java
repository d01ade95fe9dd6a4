/*
 * Replaces each ActionBar tab's view with a centred 12sp TextView whose label comes from the names
 * array.
 */
package app.util;

import android.app.Activity;
import android.support.v7.app.ActionBar;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

public class TabUtil {
	/**
	 *
	 * @param activity	Activity对象
	 * @param actionBar ActionBar对象
	 * @param names		新标签名称数组
	 * @description 	为actionBar的每个标签设置自定义视图
	 */
	public static void setupTabs(Activity activity, ActionBar actionBar, String[] names){
		// 为每个标签创建相同样式的视图
		for(int i = 0; i < actionBar.getTabCount(); i++){
			// Weight 1.0 with MATCH_PARENT makes each label fill its tab.
			LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT,
					LinearLayout.LayoutParams.MATCH_PARENT,
					1.0f);
			TextView textView = new TextView(activity);
			textView.setLayoutParams(lp);
			textView.setGravity(Gravity.CENTER);
			textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
			// Labels wrap around with modulo: 4 tabs and 2 names give names 0, 1, 0, 1. An empty
			// array divides by zero and throws once any tab exists.
			textView.setText(names[i % names.length]);
			actionBar.getTabAt(i).setCustomView(textView);
		}
	}
}
