/*
 * Lists ChildMenu group names in a RecyclerView using the galaxy_menu_group_item layout, one row
 * per group, with no click handling of its own.
 */
package com.sytenia.android.smh.live.adapter.buss;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sytenia.android.smh.R;
import com.sytenia.android.smh.live.pojo.buss.ChildMenu;

import java.util.ArrayList;

/**
 * 单个选择的menu适配器
 */
public class SingChoseMenuReclerViewAdapter extends RecyclerView.Adapter<SingChoseMenuReclerViewAdapter.ViewHolder> {
    private ArrayList<ChildMenu> menus;
    Context context;

    public SingChoseMenuReclerViewAdapter(Context context, ArrayList<ChildMenu> menus) {
        this.context = context;
        this.menus = menus;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // A group without a name shows fixed placeholder text instead, so a recycled row never
        // keeps the previous group's label.
        if(menus.get(position).getMenuGroupName()!=null) {
            holder.nameView.setText(menus.get(position).getMenuGroupName());
        }else{
            holder.nameView.setText("无数据");
        }

    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so onBindViewHolder is never reached for it.
        return menus!=null?menus.size():0;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.galaxy_menu_group_item, parent, false);
        return new ViewHolder(view);
    }

    public  class ViewHolder extends RecyclerView.ViewHolder {
        private TextView nameView;

        public ViewHolder(View itemView) {
            super(itemView);
            // Only the group-name label is held, and it is the one view every bind writes.
            nameView = (TextView) itemView.findViewById(R.id.mTvMenuGroupName);

        }
    }
}
