/*
 * Adapts PrivateFundTrusteeOfCrop items to a searchable list that shows each trustee name,
 * highlighted against the inherited filter. Each item is read through the PrivateFundTrustee type,
 * so the crop type must be a subtype of it for the assignment to compile. Rows reuse views through
 * a ViewHolder kept in the view tag.
 */
package com.sytenia.android.smh.live.adapter.buss;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.telrodex.android.framework.adapter.list.ListAdapterBase;
import com.sytenia.android.smh.R;
import com.sytenia.android.smh.live.pojo.buss.PrivateFundTrustee;
import com.sytenia.android.smh.live.pojo.buss.PrivateFundTrusteeOfCrop;

import java.util.List;

public class TrusteeListAdapter extends ListAdapterBase<PrivateFundTrusteeOfCrop> {
	 private LayoutInflater inflater;

    public TrusteeListAdapter(Context context, List<PrivateFundTrusteeOfCrop> items) {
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

        // A new row is inflated from search_list_item only when there is no view to reuse.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.search_list_item, null);
            holder.nameView = (TextView) convertView.findViewById(R.id.mTvName);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // The item is held as its supertype, and only getTrusteecname is read from it.
        final PrivateFundTrustee item = (PrivateFundTrusteeOfCrop) getItemAt(position);
        holder.nameView.setText(highlightMatches(filter, item.getTrusteecname() + ""));

        return convertView;
    }
	 
	 /**
	  * Caches the name view so a recycled row skips findViewById.
	  */
	 static class ViewHolder {
	        TextView nameView;
	    }

}
