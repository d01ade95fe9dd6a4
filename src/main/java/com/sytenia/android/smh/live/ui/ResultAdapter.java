/*
 * Binds a list of strings to a RecyclerView, inflating one lay_item_result row per string and
 * showing the text in tv_name. There is a single view type, so every holder created is a
 * ResultViewHolder.
 */
package com.sytenia.android.smh.live.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sytenia.android.smh.R;

import java.util.ArrayList;
import java.util.List;

public class ResultAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private List<String> items = new ArrayList<>();

    public ResultAdapter(Context context, List<String> tests) {
        this.context = context;
        // Keeps the caller's list itself rather than a copy, replacing the empty initial list. A
        // null list counts as zero items.
        this.items =tests;
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // 类似ListView中getView的功能
        String item = items.get(position);
        // The cast holds because onCreateViewHolder only returns ResultViewHolder.
        ResultViewHolder viewHolder = (ResultViewHolder) holder;
        viewHolder.nameView.setText(item);
        // Tags the row view with its adapter position at bind time.
        viewHolder.itemView.setTag(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself. The parent is still
        // passed so the row's layout params apply.
        View view = LayoutInflater.from(context).inflate(R.layout.lay_item_result,viewGroup,false);
        return new ResultViewHolder(view);
    }

    class ResultViewHolder extends RecyclerView.ViewHolder {

        TextView nameView;

        @SuppressLint("CutPasteId")
        ResultViewHolder(View view) {
            super(view);
            this.nameView = (TextView) view.findViewById(R.id.tv_name);
        }
    }
}
