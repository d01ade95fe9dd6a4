/*
 * Shows one ChildMenu's entries as colored grid tiles and opens GeneralTableActivity for the
 * tapped entry. onCreateViewHolder inflates a tile and ViewHolder finds its views once;
 * onBindViewHolder sets the name, picks a color pair from the position and attaches a click
 * listener. That listener reads the same data entry again when tapped. The menu and context from
 * the constructor are shared by every bind and every click.
 */
package com.sytenia.android.smh.live.adapter.integrityinfoandtips;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sytenia.android.smh.R;
import com.sytenia.android.smh.live.pojo.buss.ChildMenu;
import com.sytenia.android.smh.live.ui.GeneralTableActivity;

public class IntegrityInfoAndTipsBobyAdapter extends RecyclerView.Adapter<IntegrityInfoAndTipsBobyAdapter.ViewHolder> {
    ChildMenu menu;
    private Context context;

    public IntegrityInfoAndTipsBobyAdapter(ChildMenu menu, Context context) {
        this.menu=menu;
        this.context=context;

    }
    @Override
    public int getItemCount() {
        // There is one tile per entry in the menu's data list, so an empty list shows no tiles.
        return menu.getData().size();
    }

    @Override
    public void onBindViewHolder(ViewHolder holder,final int position) {
        holder.nameView.setText(menu.getData().get(position).getMainMenuName());
        //将菜单位置绑定颜色设计
        if ((position%6)==0){
            // Six background and text color pairs repeat by position modulo 6. Position 7 gives 7
            // % 6 = 1 and takes the second pair, so tiles 1 and 7 match. Positions are never
            // negative, so a branch always runs and a recycled tile never keeps its old colors.
            holder.positionLayout.setBackgroundColor(Color.parseColor("#FFEEEB"));
            holder.nameView.setTextColor(Color.parseColor("#CE2412"));
        }else if ((position%6)==1){
            holder.positionLayout.setBackgroundColor(Color.parseColor("#FFF4D5"));
            holder.nameView.setTextColor(Color.parseColor("#846713"));

        }else if ((position%6)==2){
            holder.positionLayout.setBackgroundColor(Color.parseColor("#DFFDFF"));
            holder.nameView.setTextColor(Color.parseColor("#0599A3"));

        }else if ((position%6)==3){
            holder.positionLayout.setBackgroundColor(Color.parseColor("#FFEBDB"));
            holder.nameView.setTextColor(Color.parseColor("#BC590C"));

        }else if ((position%6)==4){
            holder.positionLayout.setBackgroundColor(Color.parseColor("#EBF2FF"));
            holder.nameView.setTextColor(Color.parseColor("#1F499A"));

        }else if ((position%6)==5){
            holder.positionLayout.setBackgroundColor(Color.parseColor("#E1FDF2"));
            holder.nameView.setTextColor(Color.parseColor("#149260"));

        }
        // The listener is replaced on every bind, so a recycled holder drops the handler of its
        // previous entry.
        holder.positionLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, GeneralTableActivity.class);
                // mainMenuPosition is fixed at 11 for every tile here, while the other extras come
                // from the tapped entry.
                intent.putExtra("mainMenuPosition",11);
                intent.putExtra("thirdMenuPosition", menu.getData().get(position).getThirdMenuPosition());
                intent.putExtra("queryType", menu.getData().get(position).getThirdMenuSubPosition());
                intent.putExtra("mTitle", menu.getData().get(position).getMainMenuName());
                // No FLAG_ACTIVITY_NEW_TASK is added, so this start relies on the constructor's
                // context being an Activity.
                context.startActivity(intent);
            }
        });
    }

    @Override
    public IntegrityInfoAndTipsBobyAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.gridview_item, parent, false);
        return new IntegrityInfoAndTipsBobyAdapter.ViewHolder(view);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private final TextView menuView;
        private final TextView nameView;
        private final TextView positionView;
        private final RelativeLayout positionLayout;

        public ViewHolder(View view) {
            super(view);
            positionLayout=(RelativeLayout)view.findViewById(R.id.mTvMenuPosition);
            menuView = (TextView) view.findViewById(R.id.mTvMenu);
            nameView = (TextView) view.findViewById(R.id.mTvMenuName);
            positionView = (TextView) view.findViewById(R.id.mTvPosition);
        }
    }
}
