/*
 * Lists menu groups, each shown as a header above its own nested three-column grid of entries.
 * onCreateViewHolder inflates galaxy_search_group_item, and the ViewHolder finds the header text
 * and the inner RecyclerView. onBindViewHolder fills the header and gives that inner list a new
 * TrusteeBobyAdapter for the group at that position.
 */
package com.sytenia.android.smh.live.adapter.trustee;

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

public class TrusteeGroupAdapter extends RecyclerView.Adapter<TrusteeGroupAdapter.ViewHolder> {
    ArrayList<ChildMenu>menus;
    Context context;
    private ChildMenu currentMenu;
    private TrusteeBobyAdapter bodyAdapter;

    public TrusteeGroupAdapter(ArrayList<ChildMenu>menus,Context context){
        this.menus = menus;
        this.context = context;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int i) {
        holder.groupNameText.setText(menus.get(i).getMenuGroupName());
        // currentMenu and bodyAdapter are overwritten on every bind. They refer to the group bound
        // last, which during scrolling need not be any particular visible group.
        currentMenu = menus.get(i);
        bodyAdapter=new TrusteeBobyAdapter(currentMenu,context);
        // A new GridLayoutManager is created per bind because one layout manager can be attached
        // to only one RecyclerView at a time.
        GridLayoutManager layoutManager = new GridLayoutManager(context, 3);
        holder.bodyList.setLayoutManager(layoutManager);
        holder.bodyList.setAdapter(bodyAdapter);

    }
    @Override
    public int getItemCount() {
        return menus.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        //加载布局
        View itemView= LayoutInflater.from(context).inflate(R.layout.galaxy_search_group_item, parent, false);
        return new ViewHolder(itemView);
    }

    public class ViewHolder extends RecyclerView.ViewHolder{
        private final TextView groupNameText;
        private final RecyclerView bodyList;

        public ViewHolder(View v){
            super(v);
            groupNameText = (TextView) v.findViewById(R.id.mTvMenuGroupName);
            bodyList = (RecyclerView) v.findViewById(R.id.gridView_id);
        }
    }
}
