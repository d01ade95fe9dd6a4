/*
 * Lists Information objects by title only, one row per entry of the list given to the constructor,
 * and recycles rows through a tagged holder.
 */
package com.telrodex.android.framework.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.res.LayoutIds;
import app.res.ViewIds;

import com.telrodex.android.framework.model.pojo.Information;

import java.util.List;

/**
 * 信息列表适配器
 */
public class InformationListAdapter extends BaseGalaxyAdapter {
    private List<Information> informations;

    public InformationListAdapter(Context context, List<Information> informations) {
        super(context);
        this.informations = informations;
    }

    @Override
    public int getCount() {
        // A null list counts as empty.
        if (informations != null) {
            return informations.size();
        }
        return 0;
    }

    @Override
    public Object getItem(int position) {
        return informations.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        InformationHolder holder = null;
        // A recycled view without a tag is treated like no view and re-inflated, so the cast below
        // never sees a null tag.
        if (convertView == null || convertView.getTag() == null) {
            // Inflation uses the application context from the base class rather than the Activity.
            convertView = LayoutInflater.from(getContext())
                    .inflate(LayoutIds.galaxy_general_list_item, null);
            holder = new InformationHolder();
            holder.titleView = (TextView) convertView.findViewById(ViewIds.mTvTitle);
            convertView.setTag(holder);
        } else {
            holder = (InformationHolder) convertView.getTag();
        }
        // The list is read on each bind, not copied.
        holder.titleView.setText(informations.get(position).getTitle());
        return convertView;
    }

    static class InformationHolder {
        TextView titleView;
    }
}
