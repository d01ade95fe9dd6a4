/*
 * Shows one menu group's entries as colored tiles and opens GeneralTableActivity for the tapped
 * entry. Item count and every label come from childMenu.getData(), and each element is cast to
 * GalaxyMenuItem. onCreateViewHolder inflates gridview_item, and the ViewHolder finds the tile and
 * its name text. onBindViewHolder then sets the name, picks a background and text color pair, and
 * attaches a click listener. TrusteeGroupAdapter creates one instance for each group it binds.
 */
package com.sytenia.android.smh.live.adapter.trustee;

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

public class TrusteeBobyAdapter extends RecyclerView.Adapter<TrusteeBobyAdapter.ViewHolder> {
    
    /**
     * The group backing every count, label and click. Its list is fetched through getData() on
     * each use rather than kept in a field here.
     */
    ChildMenu childMenu;
    /**
     * Used both to inflate item layouts and to start the activity on a tap.
     */
    private Context context;
    public TrusteeBobyAdapter(ChildMenu childMenu, Context context){
        this.childMenu = childMenu;
        this.context = context;
    }
    @Override
    public int getItemCount() {
        // With an empty list this returns 0, so onBindViewHolder never runs and the modulo by size
        // below is never reached.
        return childMenu.getData().size();
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // Every element must be a GalaxyMenuItem or this cast throws ClassCastException.
        holder.nameText.setText(((GalaxyMenuItem) childMenu.getData().get(position)).getMainMenuName());
        // Bound positions are always below getItemCount(), so position % size equals position
        // itself and these branches match the position directly. Pairs repeat every six, e.g.
        // positions 0, 6 and 12 all get the "#FFEEEB" background with "#CE2412" text.
        if(position%childMenu.getData().size()==0){
            holder.positionLayout.setBackgroundColor(Color.parseColor("#FFEEEB"));
            holder.nameText.setTextColor(Color.parseColor("#CE2412"));
        }else if(position%childMenu.getData().size()==1){
            holder.positionLayout.setBackgroundColor(Color.parseColor("#FFF4D5"));
            holder.nameText.setTextColor(Color.parseColor("#846713"));
        }else if(position%childMenu.getData().size()==2){
            holder.positionLayout.setBackgroundColor(Color.parseColor("#DFFDFF"));
            holder.nameText.setTextColor(Color.parseColor("#0599A3"));
        }else if(position%childMenu.getData().size()==3){
            holder.positionLayout.setBackgroundColor(Color.parseColor("#FFEBDB"));
            holder.nameText.setTextColor(Color.parseColor("#BC590C"));
        }else if(position%childMenu.getData().size()==4){
            holder.positionLayout.setBackgroundColor(Color.parseColor("#EBF2FF"));
            holder.nameText.setTextColor(Color.parseColor("#1F499A"));
        }else if(position%childMenu.getData().size()==5){
            holder.positionLayout.setBackgroundColor(Color.parseColor("#E1FDF2"));
            holder.nameText.setTextColor(Color.parseColor("#149260"));
        }else if(position%childMenu.getData().size()==6){
            holder.positionLayout.setBackgroundColor(Color.parseColor("#FFEEEB"));
            holder.nameText.setTextColor(Color.parseColor("#CE2412"));
        }else if(position%childMenu.getData().size()==7){
            holder.positionLayout.setBackgroundColor(Color.parseColor("#FFF4D5"));
            holder.nameText.setTextColor(Color.parseColor("#846713"));
        }else if(position%childMenu.getData().size()==8){
            holder.positionLayout.setBackgroundColor(Color.parseColor("#DFFDFF"));
            holder.nameText.setTextColor(Color.parseColor("#0599A3"));
        }else if(position%childMenu.getData().size()==9){
            holder.positionLayout.setBackgroundColor(Color.parseColor("#FFEBDB"));
            holder.nameText.setTextColor(Color.parseColor("#BC590C"));
        }else if(position%childMenu.getData().size()==10){
            holder.positionLayout.setBackgroundColor(Color.parseColor("#EBF2FF"));
            holder.nameText.setTextColor(Color.parseColor("#1F499A"));
        }else if(position%childMenu.getData().size()==11){
            holder.positionLayout.setBackgroundColor(Color.parseColor("#E1FDF2"));
            holder.nameText.setTextColor(Color.parseColor("#149260"));
        }else if(position%childMenu.getData().size()==12){
            holder.positionLayout.setBackgroundColor(Color.parseColor("#FFEEEB"));
            holder.nameText.setTextColor(Color.parseColor("#CE2412"));
        }else if(position%childMenu.getData().size()==13){
            holder.positionLayout.setBackgroundColor(Color.parseColor("#FFF4D5"));
            holder.nameText.setTextColor(Color.parseColor("#846713"));
        }else if(position%childMenu.getData().size()==14){
            holder.positionLayout.setBackgroundColor(Color.parseColor("#DFFDFF"));
            holder.nameText.setTextColor(Color.parseColor("#0599A3"));
        }else{
            // Reached only for positions 15 and up. With 20 items, position 17 gives 17 % 6 = 5,
            // the "#E1FDF2" and "#149260" pair that the position-5 branch also gives, so every
            // tile ends up with pair position % 6.
            String[] backgrounds = {"#FFEEEB", "#FFF4D5", "#DFFDFF", "#FFEBDB", "#EBF2FF", "#E1FDF2"};
            String[] textColors = {"#CE2412", "#846713", "#0599A3", "#BC590C", "#1F499A", "#149260"};
            holder.positionLayout.setBackgroundColor(Color.parseColor(backgrounds[position % 6]));
            holder.nameText.setTextColor(Color.parseColor(textColors[position % 6]));
        }
        // Binding sets a fresh listener, replacing any left on a recycled holder. The listener
        // captures the position passed to this bind.
        holder.positionLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, GeneralTableActivity.class);
                // Every entry sends the same main menu position, 3; only the third-menu values and
                // title differ per item.
                intent.putExtra("mainMenuPosition", 3);
                intent.putExtra("thirdMenuPosition", ((GalaxyMenuItem) childMenu.getData().get(position)).getThirdMenuPosition());
                intent.putExtra("thirdMenuSubPosition", ((GalaxyMenuItem) childMenu.getData().get(position)).getThirdMenuSubPosition());
                intent.putExtra("mTitle",((GalaxyMenuItem) childMenu.getData().get(position)).getMainMenuName() );
                // "type" carries the same value as "thirdMenuSubPosition".
                intent.putExtra("type",((GalaxyMenuItem) childMenu.getData().get(position)).getThirdMenuSubPosition() );
                context.startActivity(intent);
            }
        });

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        //加载布局
        View itemView= LayoutInflater.from(context).inflate(R.layout.gridview_item, parent, false);
        // The inflate call passes false for attachToRoot because RecyclerView adds the item view
        // to the parent itself.
        return new ViewHolder(itemView);
    }

    public class ViewHolder extends RecyclerView.ViewHolder{


        private final RelativeLayout positionLayout;
        private final TextView nameText;

        public ViewHolder(View v){
            super(v);
            // This layout is the tile whose background is recolored on bind and which receives the
            // tap.
            positionLayout = (RelativeLayout) v.findViewById(R.id.mTvMenuPosition);
            TextView menuText = (TextView) v.findViewById(R.id.mTvMenu);
            nameText = (TextView) v.findViewById(R.id.mTvMenuName);
            TextView positionText = (TextView) v.findViewById(R.id.mTvPosition);
        }
    }

}
