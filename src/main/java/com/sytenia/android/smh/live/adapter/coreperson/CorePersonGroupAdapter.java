/*
 * Lists menu groups as rows, each with the group's name as a title and a nested three-column grid
 * whose cells come from a CorePersonBobyAdapter built for that group's ChildMenu.
 */
package com.sytenia.android.smh.live.adapter.coreperson;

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

public class CorePersonGroupAdapter extends RecyclerView.Adapter<CorePersonGroupAdapter.ViewHolder>{

    /**
     * Both fields are overwritten by every bind, so they hold only the adapter and menu of the
     * most recently bound row.
     */
    private CorePersonBobyAdapter bodyAdapter;
    private ChildMenu currentMenu;
    ArrayList<ChildMenu> menus;
    Context context;
    public CorePersonGroupAdapter( ArrayList<ChildMenu> menus,Context context){
        this.menus = menus;
        this.context = context;
    }



    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.titleView.setText(menus.get(position).getMenuGroupName());
        currentMenu = menus.get(position);
        // A fresh body adapter and layout manager are set on each bind, replacing those a recycled
        // row held for its earlier group.
        bodyAdapter = new CorePersonBobyAdapter(currentMenu,context);

        // Three spans per row, so a group with seven entries fills rows of three, three and one.
        GridLayoutManager manager = new GridLayoutManager(context,3);
        holder.gridView.setLayoutManager(manager);
        holder.gridView.setAdapter(bodyAdapter);
    }

    @Override
    public int getItemCount() {
        return menus.size();
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.galaxy_search_group_item, parent, false);
        return new ViewHolder(view);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {


        private final TextView titleView;
        private final RecyclerView gridView;

        public ViewHolder(View view) {
            super(view);
            titleView = (TextView)view.findViewById(R.id.mTvMenuGroupName);
            gridView = (RecyclerView)view.findViewById(R.id.gridView_id);
        }

    }
}
