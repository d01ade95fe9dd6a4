/*
 * Lists Information items by title and reuses row views through a holder stored in the view's tag.
 * A tag mark is shown on each row whose stored copy in the common database has hasRead set to 1.
 * The database is queried by document id on every bind.
 */
package com.sytenia.android.smh.live.adapter.buss;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.telrodex.android.framework.adapter.BaseGalaxyAdapter;
import com.telrodex.android.framework.model.pojo.Information;
import com.telrodex.android.framework.system.GalaxyApplication;
import com.sytenia.android.smh.R;

import java.util.List;

import org.xutils.ex.DbException;

public class InformationAdapter extends BaseGalaxyAdapter
{
	private List<Information> informations;

	public InformationAdapter(Context context, List<Information> informations)
	{
		super(context);
		this.informations = informations;
	}

	@Override
	public int getCount()
	{
		return informations != null ? informations.size() : 0;
	}

	@Override
	public Object getItem(int position)
	{
		return informations.get(position);
	}

	@Override
	public long getItemId(int position)
	{
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		InformationViewHolder holder = null;
		// A view with no tag is inflated again, since it has no holder to reuse.
		if (null == convertView || convertView.getTag() == null)
		{
			convertView = LayoutInflater.from(getContext()).inflate(R.layout.bulletin_board_list_item, null);
			holder = new InformationViewHolder();
			holder.titleView = (TextView) convertView.findViewById(R.id.mTvTitle);
			holder.tagView = (TextView) convertView.findViewById(R.id.mTvItemTag);

			convertView.setTag(holder);
		}
		else
		{
			holder = (InformationViewHolder) convertView.getTag();
		}

		Information item = informations.get(position);
		holder.titleView.setText(item.getTitle());

		// Reset first so a recycled row never keeps the previous item's mark; a missing record or
		// a DbException leaves the mark hidden.
		holder.tagView.setVisibility(View.INVISIBLE);
		try
		{
			Information result = GalaxyApplication.getCommonDb().findById(Information.class, item.getDocId());

			if (result != null)
			{
				// Only a read flag of exactly 1 shows the mark.
				holder.tagView.setVisibility((result.getHasRead() == 1) ? View.VISIBLE : View.INVISIBLE);
			}
		}
		catch (DbException ex)
		{
			ex.printStackTrace();
		}

		return convertView;
	}

	static class InformationViewHolder
	{
		TextView	titleView;
		TextView	tagView;
	}
}
