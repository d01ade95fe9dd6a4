/* Stand-in for the uuch android-adDialog library (com.uuch.adlibrary), which is not served: a plain ad pop-up with the members the app calls. */
package com.uuch.adlibrary.transformer;

import android.support.v4.view.ViewPager;
import android.view.View;

public class DepthPageTransformer implements ViewPager.PageTransformer {
	private static final float MIN_SCALE = 0.75f;

	@Override
	public void transformPage(View view, float position) {
		if (position < -1 || position > 1) {
			view.setAlpha(0);
		} else if (position <= 0) {
			view.setAlpha(1);
			view.setTranslationX(0);
			view.setScaleX(1);
			view.setScaleY(1);
		} else {
			view.setAlpha(1 - position);
			view.setTranslationX(view.getWidth() * -position);
			float scale = MIN_SCALE + (1 - MIN_SCALE) * (1 - Math.abs(position));
			view.setScaleX(scale);
			view.setScaleY(scale);
		}
	}
}
