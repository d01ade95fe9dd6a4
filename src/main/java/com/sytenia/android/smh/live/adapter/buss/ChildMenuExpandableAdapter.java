/*
 * Feeds an expandable list in which each group row shows a ChildMenu's group name and its one
 * child row holds a grid of that group's menu items. Group and child views are inflated once and
 * reused through holder objects kept in the view tag. getGroupCount and getGroup read straight
 * from the shared menus list, and getChildView hands the whole ChildMenu to a new
 * ChildMenuGridAdapter, so the grid lays out the items while this adapter only supplies the group
 * structure.
 */
package com.sytenia.android.smh.live.adapter.buss;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.GridView;
import android.widget.TextView;

import com.telrodex.android.framework.model.pojo.GalaxyMenuItem;
import com.sytenia.android.smh.R;
import com.sytenia.android.smh.live.pojo.buss.ChildMenu;
import com.telrodex.android.framework.view.CssGridView;

import java.util.ArrayList;

public class ChildMenuExpandableAdapter extends BaseExpandableListAdapter {
    private LayoutInflater inflater;
    
    /**
     * Group data; when it is null getGroupCount reports no groups. The reference is stored as
     * given, so later changes to the caller's list appear on the next bind.
     */
    private ArrayList<ChildMenu> menus;
    
    /**
     * This field is overwritten each time a child view is bound, so it refers only to the most
     * recently created grid adapter.
     */
    private ChildMenuGridAdapter childAdapter;
    
    private Context context;
    
    public ChildMenuExpandableAdapter(Context context, ArrayList<ChildMenu> menus) {
        new Intent();
        
        this.context = context;
        
        this.menus = menus;
        
        inflater = LayoutInflater.from(context);
    }
    
    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // Because getChildrenCount returns 1, the list only asks for childPosition 0, so this
        // returns the first item of the group's data rather than the whole grid.
        return menus.get(groupPosition).getData().get(childPosition);
    }
    
    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }
    
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild,
            View convertView, ViewGroup parent) {
        ChildHolder holder;
        if (convertView == null) {
            // The grid view is looked up only here, when the child view is inflated.
            convertView = inflater.inflate(R.layout.galaxy_expandable_listview_child_item, null);
            holder = new ChildHolder();
            holder.gridView = (CssGridView) convertView.findViewById(R.id.gridView_id);
            convertView.setTag(holder);
            
        } else {
            holder = (ChildHolder) convertView.getTag();
        }
        ChildMenu menuGroup = menus.get(groupPosition);
        // 菜单列表
        childAdapter = new ChildMenuGridAdapter(menuGroup, context);
        holder.gridView.setAdapter(childAdapter);
        GalaxyMenuItem menuItem = (GalaxyMenuItem) menus.get(groupPosition).getData()
                .get(childPosition);
        
        return convertView;
    }
    
    @Override
    public int getChildrenCount(int groupPosition) {
        // Each group has exactly one child row, the grid holding all of that group's items, so
        // expanding a group adds one row however many items it has.
        return 1;
    }
    
    /** 封装view类 */
    class GroupHolder {
        TextView nameView;
    }
    
    /** 封装view类 */
    static class ChildHolder {
        GridView gridView;
    }
    
    @Override
    public Object getGroup(int groupPosition) {
        return menus.get(groupPosition);
    }
    
    @Override
    public int getGroupCount() {
        return menus != null ? menus.size() : 0;
    }
    
    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }
    
    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView,
            ViewGroup parent) {
        GroupHolder holder;
        if (convertView == null) {
            holder = new GroupHolder();
            convertView = inflater.inflate(R.layout.galaxy_menu_group_item, null);
            holder.nameView = (TextView) convertView.findViewById(R.id.mTvMenuGroupName);
            convertView.setTag(holder);
        } else {
            holder = (GroupHolder) convertView.getTag();
        }
        ChildMenu menuGroup = (ChildMenu) getGroup(groupPosition);
        // The name is set on every call, fresh or recycled, so a reused header never keeps another
        // group's name.
        holder.nameView.setText(menuGroup.getMenuGroupName());
        
        return convertView;
    }
    
    @Override
    public boolean hasStableIds() {
        return false;
    }
    
    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // The single grid row is not offered to the expandable list as a selectable child.
        return false;
    }
    
}
