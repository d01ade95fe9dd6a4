/*
 * Builds the search screen's grouped menu: each row shows a group name and, beneath it, a
 * three-column grid driven by a new SearchbobyAdapter. The group list and context kept here are
 * handed to that inner adapter on every bind, so each row's grid reflects only its own ChildMenu.
 */
package com.sytenia.android.smh.live.adapter.recyclerview;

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

public class SeachGroupAdapter extends RecyclerView.Adapter<SeachGroupAdapter.ViewHolder> {
    ArrayList<ChildMenu> menus;
    Context context;
    private SearchbobyAdapter bodyAdapter;
    private ChildMenu currentMenu;

    public SeachGroupAdapter(ArrayList<ChildMenu> menus ,Context context) {
        this.menus=menus;
        this.context=context;
    }


    @Override
    public void onBindViewHolder(SeachGroupAdapter.ViewHolder holder, int position) {
        holder.groupNameView.setText(menus.get(position).getMenuGroupName());
        // These fields are reassigned on every bind and end up referring to whichever row was
        // bound last.
        currentMenu = menus.get(position);
        bodyAdapter = new SearchbobyAdapter(currentMenu,context);

        //样式
        final GridLayoutManager manager = new GridLayoutManager(context, 3);
        // The layout manager is recreated per bind since one cannot be attached to two
        // RecyclerViews. Three spans put 5 entries into rows of 3 and 2.
        holder.gridView.setLayoutManager(manager);
        holder.gridView.setAdapter(bodyAdapter);
    }

    @Override
    public int getItemCount() {
        // The row count follows the constructor's list directly.
        return menus.size();
    }

    @Override
    public SeachGroupAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.galaxy_search_group_item, parent, false);
        return new SeachGroupAdapter.ViewHolder(view);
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
