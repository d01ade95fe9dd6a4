/*
 * Fills a grid with the menu items of one ChildMenu group. Each cell shows the item's main menu
 * name on one of six background and text colour pairs chosen by position. A tap opens
 * GeneralTableActivity with the item's menu positions and its name as the title. Every element of
 * the group's data is cast to GalaxyMenuItem, so the list must hold only that type.
 * CompanyGroupAdapter creates one instance of this adapter for each group row.
 */
package com.sytenia.android.smh.live.adapter.company;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telrodex.android.framework.model.pojo.GalaxyMenuItem;
import com.sytenia.android.smh.R;
import com.sytenia.android.smh.live.pojo.buss.ChildMenu;
import com.sytenia.android.smh.live.ui.GeneralTableActivity;
import com.telrodex.android.framework.system.GalaxyApplication;

public class CompanyBobyAdapter extends RecyclerView.Adapter<CompanyBobyAdapter.ViewHolder> {
    ChildMenu menu;


    private Context context;

    public CompanyBobyAdapter(ChildMenu menu, Context context) {
        this.menu = menu;

        this.context = context;
    }

    @Override
    public int getItemCount() {
        // The group's data list must be non-null, since its size is read directly.
        return menu.getData().size();
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {

       // The cast fails at runtime if this element is not a GalaxyMenuItem.
       holder.nameView.setText(((GalaxyMenuItem) menu.getData().get(position)).getMainMenuName());



        // Positions always lie below the data size, so position % size equals position. With size
        // 0 no bind happens, so no division by zero occurs. The six colour pairs repeat every six
        // positions: 0, 6, 12 and 18 share the first pair. The branches test position % 6, so every
        // position gets a colour.
        if (position%6==0){
            holder.container.setBackgroundColor(Color.parseColor("#FFEEEB"));
            holder.nameView.setTextColor(Color.parseColor("#CE2412"));
        }else if  (position%6==1){
            holder.container.setBackgroundColor(Color.parseColor("#FFF4D5"));
            holder.nameView.setTextColor(Color.parseColor("#846713"));
        }else if (position%6==2){
            holder.container.setBackgroundColor(Color.parseColor("#DFFDFF"));
            holder.nameView.setTextColor(Color.parseColor("#0599A3"));
        }else if (position%6==3){
            holder.container.setBackgroundColor(Color.parseColor("#FFEBDB"));
            holder.nameView.setTextColor(Color.parseColor("#BC590C"));
        }else if (position%6==4) {
            holder.container.setBackgroundColor(Color.parseColor("#EBF2FF"));
            holder.nameView.setTextColor(Color.parseColor("#1F499A"));
        }else if (position%6==5){
            holder.container.setBackgroundColor(Color.parseColor("#E1FDF2"));
            holder.nameView.setTextColor(Color.parseColor("#149260"));
        }




        // The listener keeps the position from bind time and reads the item at that index again
        // when tapped.
        holder.container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The intent's component is built from GalaxyApplication's instance, but it
                // is launched through the adapter's own context.
                Intent intent =new Intent(GalaxyApplication.getInstance(),GeneralTableActivity.class);
                // mainMenuPosition is always 1 for these cells.
                intent.putExtra("mainMenuPosition",1);
                intent.putExtra("thirdMenuPosition", ((GalaxyMenuItem) menu.getData().get(position)).getThirdMenuPosition());
                // queryType and thirdMenuSubPosition both carry the item's third-menu sub-position
                // value.
                intent.putExtra("queryType", ((GalaxyMenuItem) menu.getData().get(position)).getThirdMenuSubPosition());
                intent.putExtra("thirdMenuSubPosition", ((GalaxyMenuItem) menu.getData().get(position)).getThirdMenuSubPosition());
                // The activity's title is the same name shown in the cell.
                intent.putExtra("mTitle", ((GalaxyMenuItem) menu.getData().get(position)).getMainMenuName());
                context.startActivity(intent);
            }
        });

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view= LayoutInflater.from(context).inflate(R.layout.gridview_item,parent,false);
        return new ViewHolder(view);
    }
    public class ViewHolder extends RecyclerView.ViewHolder{
        private final TextView nameView;
        private final TextView mTvMenu,mTvPosition;
        private final RelativeLayout container;
        public ViewHolder(View itemView) {
            super(itemView);
            // The clickable, coloured container is the RelativeLayout with ID mTvMenuPosition, and
            // nameView inside it shows the text.
            container= (RelativeLayout) itemView.findViewById(R.id.mTvMenuPosition);
             mTvMenu= (TextView) itemView.findViewById(R.id.mTvMenu);
             nameView= (TextView) itemView.findViewById(R.id.mTvMenuName);
             mTvPosition= (TextView) itemView.findViewById(R.id.mTvPosition);
        }
    }
}
