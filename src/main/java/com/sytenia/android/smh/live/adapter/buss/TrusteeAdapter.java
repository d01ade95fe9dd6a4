/*
 * Adapts fund trustees to a searchable list in which each row shows the trustee name, highlighted
 * against the inherited filter. search_list_item is inflated only when no convertView is given,
 * and a ViewHolder stored in the tag lets recycled rows skip the view lookup.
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

import java.util.List;

public class TrusteeAdapter extends ListAdapterBase<PrivateFundTrustee> {
	 private LayoutInflater inflater;

    public TrusteeAdapter(Context context, List<PrivateFundTrustee> items) {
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

        // Inflate and tag a holder on first use; a recycled view brings its holder back through
        // getTag.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.search_list_item, null);
            holder.nameView = (TextView) convertView.findViewById(R.id.mTvName);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        final PrivateFundTrustee item = getItemAt(position);
        // With + "", a null trustee name shows as "null".
        holder.nameView.setText(highlightMatches(filter, item.getTrusteecname() + ""));

        return convertView;
    }
	 
	 /**
	  * Holds the single name view of a row.
	  */
	 static class ViewHolder {
	        TextView nameView;
	    }

}
