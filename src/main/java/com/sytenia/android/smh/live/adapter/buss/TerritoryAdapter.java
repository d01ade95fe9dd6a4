/*
 * Adapts territories to a searchable list in which each row shows one region name, highlighted
 * against the inherited filter. The first time a row is needed, search_list_item is inflated and a
 * ViewHolder with its name view is stored in the view's tag. A recycled view supplies its holder
 * through getTag, so the lookup is done only once.
 */
package com.sytenia.android.smh.live.adapter.buss;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.telrodex.android.framework.adapter.list.ListAdapterBase;
import com.sytenia.android.smh.R;
import com.sytenia.android.smh.live.pojo.buss.Territory;

import java.util.List;

public class TerritoryAdapter extends  ListAdapterBase<Territory>{
	   private LayoutInflater inflater;

	    public TerritoryAdapter(Context context, List<Territory> items) {
	        super(context);

	        this.items = items;
	        inflater = LayoutInflater.from(context);
	    }

	    @Override
		public View getView(int position, View convertView, ViewGroup parent) {
	        if (items.size() ==0) {
	            return null;
	        }

	        ViewHolder holder;

	        // A new view gets its holder attached as a tag; a recycled one already carries a
	        // holder.
	        if (convertView == null) {
	            holder = new ViewHolder();
	            convertView = inflater.inflate(R.layout.search_list_item, null);
	            holder.nameView = (TextView) convertView.findViewById(R.id.mTvName);
	            convertView.setTag(holder);
	        } else {
	            holder = (ViewHolder) convertView.getTag();
	        }

	        final Territory item = (Territory) getItemAt(position);
	        // With + "", a null region shows as "null" instead of failing.
	        holder.nameView.setText(highlightMatches(filter, item.getRegion() + ""));

	        return convertView;
	    }

	    /**
	     * Caches the name TextView so a recycled row skips findViewById.
	     */
	    static class ViewHolder {
	        TextView nameView;
	    }

}
