/*
 * Shows each ChildMenu as a group title above a nested three-column grid of its entries. On each
 * bind it builds a fresh AbnormityAndLoseTrackInfoBobyAdapter for that group and hands it, with a
 * new GridLayoutManager, to the holder's inner RecyclerView. Tile rendering and clicks are left to
 * the inner adapter.
 */
package com.sytenia.android.smh.live.adapter.abnormityandLosetrackinfo;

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

public class AbnormityAndLoseTrackInfoGroupAdapter extends RecyclerView.Adapter<AbnormityAndLoseTrackInfoGroupAdapter.ViewHolder> {
    ArrayList<ChildMenu> menus;
    /**
     * Both fields are overwritten on every bind and end up holding whichever group was bound last,
     * not any particular visible row.
     */
    private AbnormityAndLoseTrackInfoBobyAdapter bodyAdapter;
    private ChildMenu currentMenu;
    Context context;
    public AbnormityAndLoseTrackInfoGroupAdapter(ArrayList<ChildMenu> menus,Context context) {
        this.menus = menus;
        this.context = context;
    }

    /**
     * 分组名称，里面用三列宫格显示子菜单
     */
    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.groupNameView.setText(menus.get(position).getMenuGroupName());
        currentMenu =  menus.get(position);
        bodyAdapter = new AbnormityAndLoseTrackInfoBobyAdapter(currentMenu,context);
        GridLayoutManager layoutManager = new GridLayoutManager(context,3);
        // Setting a new manager and adapter on each bind replaces what a recycled holder showed
        // for its previous group.
        holder.gridView.setLayoutManager(layoutManager);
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



    public  class ViewHolder extends RecyclerView.ViewHolder {
        private final TextView groupNameView;
        private final RecyclerView gridView;

        public ViewHolder(View itemView) {
            super(itemView);
            groupNameView = (TextView) itemView.findViewById(R.id.mTvMenuGroupName);
            gridView = (RecyclerView) itemView.findViewById(R.id.gridView_id);
        }
    }
}
