/*
 * Shows a list of ChildMenu groups, each row made of the group name and a nested grid. On every
 * bind, the row's inner RecyclerView gets a new 3-column GridLayoutManager and a new
 * CompanyBobyAdapter for that group. The group and bodyAdapter fields are overwritten on each
 * bind, so they describe only the most recently bound row.
 */
package com.sytenia.android.smh.live.adapter.company;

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

public class CompanyGroupAdapter extends RecyclerView.Adapter<CompanyGroupAdapter.ViewHolder> {
    ArrayList<ChildMenu> groups;
    private ChildMenu group;
    Context context;
    private CompanyBobyAdapter bodyAdapter;

    public CompanyGroupAdapter(ArrayList<ChildMenu> groups,Context context) {
        this.groups = groups;
        this.context=context;
    }


    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

     holder.title.setText(groups.get(position).getMenuGroupName());
        // Each row's inner list keeps its own adapter, so changing these fields later does not
        // affect rows already bound.
        group=groups.get(position);
        bodyAdapter=new CompanyBobyAdapter(group,context);
        // Three columns means a group of 7 items fills three grid rows of 3, 3 and 1 cells.
        GridLayoutManager manager=new GridLayoutManager(context,3);
        // A recycled holder gets a new layout manager and adapter here, replacing those of the
        // group it showed before.
        holder.list.setLayoutManager(manager);
        holder.list.setAdapter(bodyAdapter);
    }

    @Override
    public int getItemCount() {
        // groups must be non-null, since its size is read without a check.
        return groups.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view= LayoutInflater.from(context).inflate(R.layout.galaxy_search_group_item,parent,false);
        return  new ViewHolder(view);
    }


    public class ViewHolder extends RecyclerView.ViewHolder{
        private final TextView title;
        private final RecyclerView list;

        public ViewHolder(View view) {
            super(view);
            title= (TextView) view.findViewById(R.id.mTvMenuGroupName);
            list= (RecyclerView) view.findViewById(R.id.gridView_id);
        }
    }
}
