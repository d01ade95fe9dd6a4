/*
 * Binds CmsItem names to tab cells from grid_single_choose_menu_item. The row at selectedPosition
 * gets a brown text colour and the others get grey. Rows are built with the context field and
 * filled from the items list, and both are read here without being assigned.
 */
package com.sytenia.android.smh.live.adapter.buss.tab;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.telrodex.android.framework.model.pojo.CmsItem;
import com.sytenia.android.smh.R;

import java.util.ArrayList;

public class RecyclerViewTabAdapter extends RecyclerView.Adapter<RecyclerViewTabAdapter.ViewHolder> {

    Context context;

    private ArrayList<CmsItem> items;
    /**
     * As an int field this starts at 0, so position 0 gets the highlight colour.
     */
    private int selectedPosition;

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        CmsItem item=items.get(position);
        // Appending "" turns a null name into the text "null" rather than throwing.
        holder.title.setText(item.getCmsName()+"");
        Log.d("名字",item.getCmsName()+"");

        if (selectedPosition == position) {
            holder.title.setTextColor(Color.parseColor("#845A2E"));
        } else {
            holder.title.setTextColor(Color.parseColor("#A1A1A1"));
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return items!=null?items.size():0;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing the parent with false applies its layout params without attaching the view,
        // because RecyclerView attaches it itself.
        View view= LayoutInflater.from(context).inflate(R.layout.grid_single_choose_menu_item,parent,false);

        return new ViewHolder(view);
    }
    public class ViewHolder extends RecyclerView.ViewHolder{
        TextView title;

        public ViewHolder(View view) {
            super(view);

            title= (TextView) view.findViewById(R.id.mTvMenuName);

        }
    }
    /**
     * Each item's ID is its position.
     */
    public long getItemId(int position) {
        return position;
    }
}
