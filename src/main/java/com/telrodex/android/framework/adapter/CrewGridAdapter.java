/*
 * Shows a grid of people, each cell with a name and a photo loaded through xUtils from the server,
 * reusing inflated cells through a view holder kept in the tag. The person list is held by
 * reference, and a null list yields no cells.
 */
package com.telrodex.android.framework.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.net.NetUtil;
import app.res.DrawableIds;
import app.res.LayoutIds;
import app.res.ViewIds;

import com.telrodex.android.framework.model.pojo.PersonInformation;
import com.telrodex.android.framework.system.GalaxyApplication;

import java.util.ArrayList;

import org.xutils.x;

public class CrewGridAdapter extends BaseGalaxyAdapter {

	private ArrayList<PersonInformation> persons;
	
	public CrewGridAdapter(Context context, ArrayList<PersonInformation> persons) {
		super(context);
		this.persons = persons;
	}

	@Override
	public int getCount() {
		if(persons != null){
			return persons.size();
		}
		return 0;
	}

	@Override
	public Object getItem(int position) {
		return persons.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		CrewViewHolder holder = null;
		
		// Inflates a cell and caches its views in the tag only when no recycled view is given;
		// otherwise the cached holder is reused.
		if(convertView == null)
		{
			holder = new CrewViewHolder();
			convertView = View.inflate(this.getContext(), LayoutIds.galaxy_grid_crew_intro_item, null);
			holder.nameView = (TextView) convertView.findViewById(ViewIds.mTvName);
			holder.photoView = (ImageView) convertView.findViewById(ViewIds.mIvPersonImage);
			holder.photoView.setScaleType(ImageView.ScaleType.CENTER_CROP);
			convertView.setTag(holder);
		}
		else
		{
			holder = (CrewViewHolder) convertView.getTag();
		}
		
		PersonInformation person = persons.get(position);
		holder.nameView.setText(person.getNameCn());
		// The literal text "null" counts as no picture, just like a real null. Calling equals on
		// the constant first means a null name does not throw.
		if(!"null".equals(person.getPicName()) && person.getPicName() != null){
			// The URL is the base URL, a fixed photo path and the file name; loading options come
			// from the application singleton.
			x.image().bind(holder.photoView, NetUtil.getBaseUrl() + "/pic/yhwz/fund/deptpersonphoto/" + person.getPicName(), GalaxyApplication.getInstance().getImageOptions());
		}else{
			// Clears any image a recycled cell still shows from an earlier person before applying
			// the default background.
			holder.photoView.setImageDrawable(null);
			holder.photoView.setBackgroundResource(DrawableIds.person_defult);
		}
		return convertView;
	}
	
	static class CrewViewHolder
	{
		ImageView photoView;
		TextView nameView;
	}
}
