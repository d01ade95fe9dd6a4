/*
 * Supplies the home-screen grid of menu entries, each cell showing a GalaxyMenuItem's name over a
 * background icon picked from a fixed table by the cell's position. Cells are inflated once and
 * reused through a MenuHolder kept in the view tag. Count and items come straight from the list
 * given to the constructor; a null list gives an empty grid.
 */
package com.sytenia.android.smh.live.adapter.buss;

import android.content.Context;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telrodex.android.framework.adapter.BaseGalaxyAdapter;
import com.telrodex.android.framework.model.pojo.GalaxyMenuItem;
import com.sytenia.android.smh.R;

import java.util.ArrayList;

/**
 * Title: MainHomeMenuAdapter<br>
 * Description: Gridview主页
 */
public class MainHomeMenuAdapter extends BaseGalaxyAdapter {
    
    private ArrayList<GalaxyMenuItem> menuItems;
    
    public MainHomeMenuAdapter(Context context, ArrayList<GalaxyMenuItem> menuItems) {
        super(context);
        this.menuItems = menuItems;
    }
    
    @Override
    public int getCount() {
        return menuItems != null ? menuItems.size() : 0;
    }
    
    @Override
    public Object getItem(int position) {
        return menuItems.get(position);
    }
    
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MenuHolder holder;
        // A recycled view without a tag is treated like a fresh one and re-inflated, because the
        // holder cast below needs the tag set here.
        if (convertView == null || convertView.getTag() == null) {
            holder = new MenuHolder();
            convertView = View.inflate(getActivity(), R.layout.galaxy_gridview_main_home_item, null);
            holder.nameView = (TextView) convertView.findViewById(R.id.mTvMenuName);
            
            holder.logoView = (RelativeLayout) convertView.findViewById(R.id.mIvLogo);
            convertView.setTag(holder);
        } else {
            holder = (MenuHolder) convertView.getTag();
        }
        GalaxyMenuItem item = menuItems.get(position);
        holder.nameView.setText(item.getMenuName());
        
        // 设置菜单图标
        
        if (position % menuItems.size() == 0) {
            holder.logoView.setBackgroundResource(R.drawable.private_equity);
        } else if (position % menuItems.size() == 1) {
            holder.logoView.setBackgroundResource(R.drawable.private_managers);
        } else if (position % menuItems.size() == 2) {
            holder.logoView.setBackgroundResource(R.drawable.private_persons);
        } else if (position % menuItems.size() == 3) {
            holder.logoView.setBackgroundResource(R.drawable.jobholder);
        } else if (position % menuItems.size() == 4) {
            holder.logoView.setBackgroundResource(R.drawable.service);
        } else if (position % menuItems.size() == 5) {
            holder.logoView.setBackgroundResource(R.drawable.integrity);
        } else if (position % menuItems.size() == 6) {
            holder.logoView.setBackgroundResource(R.drawable.supervise);
        } else if (position % menuItems.size() == 7) {
            holder.logoView.setBackgroundResource(R.drawable.rule);
        } else if (position % menuItems.size() == 8) {
            holder.logoView.setBackgroundResource(R.drawable.data);
        } else if (position % menuItems.size() == 9) {
            holder.logoView.setBackgroundResource(R.drawable.sixiang);
        } else if (position % menuItems.size() == 10) {
            holder.logoView.setBackgroundResource(R.drawable.unusual);
        } else if (position % menuItems.size() == 11) {
            holder.logoView.setBackgroundResource(R.drawable.demand);
        }
        
        return convertView;
    }
    
    @Override
    public long getItemId(int position) {
        
        // The id is the position, so ids shift when items are inserted or removed.
        return position;
    }
    
    /** 封装view类 */
    static class MenuHolder {
        TextView nameView;
        
        RelativeLayout logoView;
    }
    
}
