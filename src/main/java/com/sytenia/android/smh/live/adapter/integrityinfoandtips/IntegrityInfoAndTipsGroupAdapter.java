/*
 * Lists menu groups, each row showing a group name above a three-column grid of that group's
 * entries. Every bind builds a fresh IntegrityInfoAndTipsBobyAdapter and GridLayoutManager for the
 * row's inner RecyclerView. The list and context given here are passed on to each inner adapter.
 */
package com.sytenia.android.smh.live.adapter.integrityinfoandtips;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sytenia.android.smh.R;
import com.sytenia.android.smh.live.pojo.buss.ChildMenu;

import java.util.ArrayList;

public class IntegrityInfoAndTipsGroupAdapter extends RecyclerView.Adapter<IntegrityInfoAndTipsGroupAdapter.ViewHolder> {
    ArrayList<ChildMenu> menus;
    Context context;
    private IntegrityInfoAndTipsBobyAdapter bodyAdapter;
    private ChildMenu currentMenu;

    public IntegrityInfoAndTipsGroupAdapter(ArrayList<ChildMenu> menus ,Context context) {
        this.menus=menus;
        this.context=context;
    }


    @Override
    public void onBindViewHolder(IntegrityInfoAndTipsGroupAdapter.ViewHolder holder, int position) {
        holder.groupNameView.setText(menus.get(position).getMenuGroupName());
        // currentMenu and bodyAdapter are overwritten on each bind, so they hold the most recently
        // bound group, not a particular row.
        currentMenu = menus.get(position);
        bodyAdapter = new IntegrityInfoAndTipsBobyAdapter(currentMenu,context);

        //样式
        final GridLayoutManager manager = new GridLayoutManager(context, 3);
        // A new manager is made per bind because a layout manager cannot be shared between
        // RecyclerViews. With 3 spans, a group of 7 entries lays out as rows of 3, 3 and 1.
        holder.gridView.setLayoutManager(manager);
        holder.gridView.setAdapter(bodyAdapter);
    }

    @Override
    public int getItemCount() {
        // One row per ChildMenu in the constructor's list.
        return menus.size();
    }

    @Override
    public IntegrityInfoAndTipsGroupAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.galaxy_search_group_item, parent, false);
        return new IntegrityInfoAndTipsGroupAdapter.ViewHolder(view);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private final TextView groupNameView;
        private final RecyclerView gridView;

        public ViewHolder(View view) {
            super(view);
            groupNameView = (TextView) view.findViewById(R.id.mTvMenuGroupName);
            gridView = (RecyclerView) view.findViewById(R.id.gridView_id);
        }
    }


}
