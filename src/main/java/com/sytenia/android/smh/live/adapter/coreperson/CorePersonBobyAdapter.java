/*
 * Renders one menu group's entries as a grid of tappable cells. Each cell shows the entry's main
 * menu name, takes one of six background and text colour pairs from its position, and on tap opens
 * GeneralTableActivity with the entry's third-menu position, sub-position and name, plus a fixed
 * main-menu position of 4. CorePersonGroupAdapter creates one of these for each bound group row
 * and hands it that group's ChildMenu. The entry count and every value shown come from that menu's
 * getData() list.
 */
package com.sytenia.android.smh.live.adapter.coreperson;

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
import com.telrodex.android.framework.system.GalaxyApplication;

public class CorePersonBobyAdapter extends RecyclerView.Adapter<CorePersonBobyAdapter.ViewHolder>{


    /**
     * Read again on every count, bind and click, so the adapter shows whatever menu.getData()
     * holds at that moment; a null menu makes getItemCount throw.
     */
    ChildMenu menu;
    private Context context ;
    public CorePersonBobyAdapter( ChildMenu menu, Context context){
        this.menu = menu;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        // One cell per entry; an empty list gives an empty grid.
        return menu.getData().size();
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // position is final because the click listener below captures it. A tap uses the index
        // from the last bind, so the list must not change without the adapter being notified.
        holder.nameView.setText(menu.getData().get(position).getMainMenuName());

        // The remainder by six picks the colour pair; the six colour pairs repeat every six cells,
        // so positions 0, 6 and 12 share one pair. Every position gets a colour here.
        if(position%6 == 0){

            holder.container.setBackgroundColor(Color.parseColor("#FFEEEB"));
            holder.nameView.setTextColor(Color.parseColor("#CE2412"));
        }else if (position%6 == 1){

            holder.container.setBackgroundColor(Color.parseColor("#FFF4D5"));
            holder.nameView.setTextColor(Color.parseColor("#846713"));
        }else if (position%6 == 2){

            holder.container.setBackgroundColor(Color.parseColor("#DFFDFF"));
            holder.nameView.setTextColor(Color.parseColor("#0599A3"));
        }else if (position%6 == 3){

            holder.container.setBackgroundColor(Color.parseColor("#FFEBDB"));
            holder.nameView.setTextColor(Color.parseColor("#BC590C"));
        }else if (position%6 == 4){

            holder.container.setBackgroundColor(Color.parseColor("#EBF2FF"));
            holder.nameView.setTextColor(Color.parseColor("#1F499A"));
        }else if (position%6 == 5){

            holder.container.setBackgroundColor(Color.parseColor("#E1FDF2"));
            holder.nameView.setTextColor(Color.parseColor("#149260"));
        }


        // A new listener replaces the old one on each bind, so a recycled cell never opens the
        // entry it showed before.
        holder.container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The intent's target is built from GalaxyApplication's instance, but the start goes
                // through the adapter's context. No new-task flag is added, so that context has to
                // be an Activity.
                Intent intent = new Intent(GalaxyApplication.getInstance(), GeneralTableActivity.class);
                // The main-menu position is the same 4 for every cell of this adapter; only the
                // third-menu values and the title vary per entry.
                intent.putExtra("mainMenuPosition",4);
                intent.putExtra("thirdMenuPosition",menu.getData().get(position).getThirdMenuPosition());
                intent.putExtra("thirdMenuSubPosition",menu.getData().get(position).getThirdMenuSubPosition());
                intent.putExtra("mTitle",menu.getData().get(position).getMainMenuName());
                context.startActivity(intent);
            }
        });

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing the parent with attachToRoot false lets the cell take the RecyclerView's layout
        // parameters while leaving the attaching to the RecyclerView.
        View view = LayoutInflater.from(context).inflate(R.layout.gridview_item, parent, false);
        return new ViewHolder(view);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private final RelativeLayout container;
        private final TextView nameView;

        public ViewHolder(View view) {
            super(view);
            // The cast requires the mTvMenuPosition element in gridview_item to be a
            // RelativeLayout; anything else throws ClassCastException when the holder is created.
            container = (RelativeLayout)view.findViewById(R.id.mTvMenuPosition);
            TextView menuView = (TextView)view.findViewById(R.id.mTvMenu);
            nameView = (TextView)view.findViewById(R.id.mTvMenuName);
            TextView positionView = (TextView)view.findViewById(R.id.mTvPosition);


        }

    }


}
