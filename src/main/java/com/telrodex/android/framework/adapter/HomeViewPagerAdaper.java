/*
 * Pages through a fixed list of prebuilt ImageViews, using each view itself as its page key. When
 * Information entries are supplied, tapping page i opens TelroDexNewsActivity with the docId of
 * entry i, so the two lists must line up by index.
 */
package com.telrodex.android.framework.adapter;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import app.res.AnimRes;

import com.telrodex.android.framework.model.pojo.Information;
import com.telrodex.android.framework.ui.TelroDexNewsActivity;

import java.util.ArrayList;

public class HomeViewPagerAdaper extends PagerAdapter{
	
	private ArrayList<ImageView> imageViews;
	
	private Activity activity;
	
	private ArrayList<Information> informations ;
	
	public HomeViewPagerAdaper(Activity activity,ArrayList<ImageView> imageViews){
		this.imageViews = imageViews;
		this.activity = activity;
	}
	
	public HomeViewPagerAdaper(Activity activity,ArrayList<ImageView> imageViews,ArrayList<Information> informations){
		this.imageViews = imageViews;
		this.activity = activity;
		this.informations = informations;
	}

	//用于判断是否是同对象
	@Override
	public boolean isViewFromObject(View arg0, Object arg1) {
		// Identity is enough because instantiateItem returns the view itself as the page key.
		return arg0 == arg1;
	}

	//得到图片张数
	@Override
	public int getCount() {
		if(imageViews != null)
			return imageViews.size();
		return 0;
	}
	@Override
	public void destroyItem(ViewGroup container, int position, Object object) 
	{
		// Removes the same ImageView instance that instantiateItem added; the list keeps it so it
		// can be re-added when the page returns.
		container.removeView(imageViews.get(position));
		
	}
	@Override
	public Object instantiateItem(ViewGroup container, final int position) 
	{
		// The view must have no parent here, or addView throws, which is why destroyItem removes
		// it first.
		container.addView(imageViews.get(position));
		
		imageViews.get(position).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// With the two-argument constructor or an empty Information list, taps do nothing.
				if(informations != null){
					if(informations.size() > 0){
						Information information = informations.get(position);
						Intent intent = new Intent(activity, TelroDexNewsActivity.class);
						intent.putExtra("docId", information.getDocId());
						activity.startActivity(intent);
						// Plays the push-left slide transition for the opened activity.
						activity.overridePendingTransition(AnimRes.push_left_in,AnimRes.push_left_out);
					}
				}
			}
		});
		
		return imageViews.get(position);
	}
}
