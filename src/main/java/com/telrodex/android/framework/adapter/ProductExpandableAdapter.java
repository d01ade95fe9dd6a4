/*
 * Drives a two-level expandable list of DataProduct entries. groups holds the parent rows, and
 * children holds, at the same index, each group's list of child rows. Both levels show product id
 * and name. Group rows also get an arrow that reflects expansion and a background color cycled
 * from a 12-entry table. Views are recycled through holder objects stored as each row's tag.
 */
package com.telrodex.android.framework.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import app.res.ColorRes;
import app.res.DrawableIds;
import app.res.LayoutIds;
import app.res.ViewIds;

import com.telrodex.android.framework.model.pojo.DataProduct;

import java.util.ArrayList;

/**
 * 可扩展列表适配器
 */
public class ProductExpandableAdapter extends BaseExpandableListAdapter {
    /**
     * Twelve colors, used in order and repeated: getGroupView picks groupColors[groupPosition %
     * 12], so group 13 gets index 1, ColorRes.blue.
     */
    private int[] groupColors = {ColorRes.yellow, ColorRes.blue, ColorRes.indigo, ColorRes.purple, ColorRes.red,
            ColorRes.darkturquoise, ColorRes.chocolate, ColorRes.darkgreen, ColorRes.lightblue, ColorRes.brown,
            ColorRes.darkpurple, ColorRes.grey
    };
    /**
     * children.get(i) must be the child list of groups.get(i); both lists are kept as the
     * references passed in.
     */
    private ArrayList<ArrayList<DataProduct>> children;
    private ArrayList<DataProduct> groups;
    private LayoutInflater inflater;
    /**
     * Kept for resolving group background colors.
     */
    private Context context;

    public ProductExpandableAdapter(Context context, ArrayList<ArrayList<DataProduct>> children,
            ArrayList<DataProduct> groups) {
        this.context = context;
        this.children = children;
        this.groups = groups;
        this.inflater = LayoutInflater.from(context);
    }

    /** 获得某个父项的某个子项 */
    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return children.get(groupPosition).get(childPosition);
    }

    /** 获得子项ID */
    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Ids are positions within the group, so the same id repeats across groups.
        return (long) childPosition;
    }

    /** 获得子项视图 */
    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView,
            ViewGroup parent) {

        ChildHolder holder = null;
        if (null == convertView) {
            holder = new ChildHolder();
            convertView = inflater.inflate(LayoutIds.galaxy_child_item, null);
            holder.textView = (TextView) convertView.findViewById(ViewIds.mTvItem);
            convertView.setTag(holder);
        } else {
            holder = (ChildHolder) convertView.getTag();
        }
        holder.textView.setTextSize(13);
        DataProduct dataProduct = (DataProduct) getChild(groupPosition, childPosition);
        // A child row reads "<id> <name>", the product id and name joined by one space.
        holder.textView.setText(dataProduct.getProductId() + " " + dataProduct.getProductName());
        return convertView;
    }

    /** 获得某个父项的子项数目 */
    @Override
    public int getChildrenCount(int groupPosition) {
        // Returns 0 when children is null or empty; otherwise children must have an entry at
        // groupPosition.
        if (null != children && children.size() > 0) {
            return children.get(groupPosition).size();
        }
        return 0;
    }

    /** 获得某个父项 */
    @Override
    public Object getGroup(int groupPosition) {
        return groups.get(groupPosition);
    }

    /** 获得父项的数目 */
    @Override
    public int getGroupCount() {
        // A null or empty groups list yields zero groups.
        if (null != groups && groups.size() > 0) {
            return groups.size();
        }
        return 0;
    }

    /** 获得父项ID */
    @Override
    public long getGroupId(int groupPosition) {
        return (long) groupPosition;
    }

    /** 获得父项视图 */
    @SuppressWarnings("deprecation")
    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        GroupHolder holder = null;
        View view = convertView;
        if (null == convertView) {
            holder = new GroupHolder();
            view = inflater.inflate(LayoutIds.galaxy_group_item, null);
            holder.titleView = (TextView) view.findViewById(ViewIds.mTvGroup);
            holder.arrowView = (ImageView) view.findViewById(ViewIds.mIvArrow);
            // Text size is set only when the row is inflated; recycled rows keep it from then on.
            holder.titleView.setTextSize(15);
            view.setTag(holder);
        } else {
            holder = (GroupHolder) view.getTag();
        }

        DataProduct dp = (DataProduct) getGroup(groupPosition);
        holder.titleView.setText(dp.getProductId() + " " + dp.getProductName());

        // 显示是否展开
        if (isExpanded) {
            // The arrow icon is chosen on every bind because a recycled group row may come from a
            // group in the other state.
            holder.arrowView.setImageResource(DrawableIds.expanded);
        } else {
            holder.arrowView.setImageResource(DrawableIds.collapse);
        }

        // The modulo keeps the index inside the 12-entry table for any number of groups.
        view.setBackgroundColor(context.getResources().getColor(groupColors[groupPosition % 12]));
        return view;
    }

    /** 下边从BaseExpandableListAdapter继承后必须重写的方法，默认返回true */
    @Override
    public boolean hasStableIds() {
        return true;
    }

    /** 下边从BaseExpandableListAdapter继承后必须重写的方法，默认返回true */
    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    /**
     * No extra work happens when a group collapses or expands.
     */
    @Override
    public void onGroupCollapsed(int groupPosition) {
    }

    @Override
    public void onGroupExpanded(int groupPosition) {
    }

    class GroupHolder {
        TextView titleView;
        ImageView arrowView;
    }

    class ChildHolder {
        TextView textView;
    }
}
