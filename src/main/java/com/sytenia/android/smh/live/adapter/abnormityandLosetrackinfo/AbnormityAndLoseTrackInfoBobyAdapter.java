/*
 * Lays out one ChildMenu's entries as tinted tiles in a RecyclerView and opens
 * GeneralTableActivity when a tile is tapped, passing extras read from that entry. getItemCount,
 * onBindViewHolder and the click listener each read menu.getData() afresh, so all of them see the
 * ChildMenu's current list rather than a snapshot. onCreateViewHolder inflates the gridview_item
 * layout, and ViewHolder looks up the tile container and name label once; every later bind reuses
 * them.
 */
package com.sytenia.android.smh.live.adapter.abnormityandLosetrackinfo;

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

public class AbnormityAndLoseTrackInfoBobyAdapter extends RecyclerView.Adapter<AbnormityAndLoseTrackInfoBobyAdapter.ViewHolder> {
    /**
     * The group whose data list supplies the tiles; it is package-visible and set here only by the
     * constructor.
     */
    ChildMenu menu;
    private Context context;
    public AbnormityAndLoseTrackInfoBobyAdapter(ChildMenu menu,Context context) {
        this.menu = menu;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        // Counts directly on menu.getData(), so a null menu throws a NullPointerException on the
        // first count.
        return menu.getData().size();
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder,final int position) {
        // The data list is read as GalaxyMenuItem entries; any other element type fails this cast
        // with a ClassCastException.
        holder.nameText.setText(((GalaxyMenuItem) menu.getData().get(position)).getMainMenuName());
        // Bound positions are always below the item count, so the remainder equals position.
        // Colours repeat every six positions (0 and 6 share a pair); positions 0 to 14 get one
        // from this chain and later positions from its final branch.
        if (position % menu.getData().size() == 0) {
            holder.container.setBackgroundColor(Color.parseColor("#FFEEEB"));
            holder.nameText.setTextColor(Color.parseColor("#CE2412"));
        } else if (position % menu.getData().size() == 1) {
            holder.container.setBackgroundColor(Color.parseColor("#FFF4D5"));
            holder.nameText.setTextColor(Color.parseColor("#846713"));
        } else if (position % menu.getData().size() == 2) {
            holder.container.setBackgroundColor(Color.parseColor("#DFFDFF"));
            holder.nameText.setTextColor(Color.parseColor("#0599A3"));
        } else if (position % menu.getData().size() == 3) {
            holder.container.setBackgroundColor(Color.parseColor("#FFEBDB"));
            holder.nameText.setTextColor(Color.parseColor("#BC590C"));
        } else if (position % menu.getData().size() == 4) {
            holder.container.setBackgroundColor(Color.parseColor("#EBF2FF"));
            holder.nameText.setTextColor(Color.parseColor("#1F499A"));
        } else if (position % menu.getData().size() == 5) {
            holder.container.setBackgroundColor(Color.parseColor("#E1FDF2"));
            holder.nameText.setTextColor(Color.parseColor("#149260"));
        } else if (position % menu.getData().size() == 6) {
            holder.container.setBackgroundColor(Color.parseColor("#FFEEEB"));
            holder.nameText.setTextColor(Color.parseColor("#CE2412"));
        } else if (position % menu.getData().size() == 7) {
            holder.container.setBackgroundColor(Color.parseColor("#FFF4D5"));
            holder.nameText.setTextColor(Color.parseColor("#846713"));
        } else if (position % menu.getData().size() == 8) {
            holder.container.setBackgroundColor(Color.parseColor("#DFFDFF"));
            holder.nameText.setTextColor(Color.parseColor("#0599A3"));
        } else if (position % menu.getData().size() == 9) {
            holder.container.setBackgroundColor(Color.parseColor("#FFEBDB"));
            holder.nameText.setTextColor(Color.parseColor("#BC590C"));
        } else if (position % menu.getData().size() == 10) {
            holder.container.setBackgroundColor(Color.parseColor("#EBF2FF"));
            holder.nameText.setTextColor(Color.parseColor("#1F499A"));
        } else if (position % menu.getData().size() == 11) {
            holder.container.setBackgroundColor(Color.parseColor("#E1FDF2"));
            holder.nameText.setTextColor(Color.parseColor("#149260"));
        } else if (position % menu.getData().size() == 12) {
            holder.container.setBackgroundColor(Color.parseColor("#FFEEEB"));
            holder.nameText.setTextColor(Color.parseColor("#CE2412"));
        } else if (position % menu.getData().size() == 13) {
            holder.container.setBackgroundColor(Color.parseColor("#FFF4D5"));
            holder.nameText.setTextColor(Color.parseColor("#846713"));
        } else if (position % menu.getData().size() == 14) {
            holder.container.setBackgroundColor(Color.parseColor("#DFFDFF"));
            holder.nameText.setTextColor(Color.parseColor("#0599A3"));
        } else {
            // Both arrays follow the same order as the chain above, so index 0 gives the pair used
            // at positions 0, 6 and 12; for position 20, 20 % 6 = 2 selects the third pair.
            String[] backgrounds = {"#FFEEEB", "#FFF4D5", "#DFFDFF", "#FFEBDB", "#EBF2FF", "#E1FDF2"};
            String[] textColors = {"#CE2412", "#846713", "#0599A3", "#BC590C", "#1F499A", "#149260"};
            holder.container.setBackgroundColor(Color.parseColor(backgrounds[position % 6]));
            holder.nameText.setTextColor(Color.parseColor(textColors[position % 6]));
        }
        // A new listener is attached on every bind and replaces the one from the holder's previous
        // item; it captures the bound position, so a click looks up whatever entry sits at that
        // index when the click happens.
        holder.container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context,GeneralTableActivity.class);
                // mainMenuPosition is fixed at 14 for every tile, while the other extras come from
                // the tapped entry.
                intent.putExtra("mainMenuPosition",14);
                intent.putExtra("thirdMenuPosition",((GalaxyMenuItem) menu.getData().get(position)).getThirdMenuPosition());
                // queryType carries the entry's third-menu sub-position, and mTitle carries the
                // same name the tile displays.
                intent.putExtra("queryType",((GalaxyMenuItem) menu.getData().get(position)).getThirdMenuSubPosition());
                intent.putExtra("mTitle",((GalaxyMenuItem) menu.getData().get(position)).getMainMenuName());
                context.startActivity(intent);
            }
        });

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing the parent with attachToRoot false lets the layout's parameters apply while
        // leaving attachment to the RecyclerView.
        View view = LayoutInflater.from(context).inflate(R.layout.gridview_item, parent, false);
        return new ViewHolder(view);
    }



    /**
     * Inner (non-static) holder; its container is the tile background that receives both the
     * colour and the click listener.
     */
    public  class ViewHolder extends RecyclerView.ViewHolder {
        private final RelativeLayout container;
        private final TextView nameText;
        public ViewHolder(View itemView) {
            super(itemView);
            container = (RelativeLayout) itemView.findViewById(R.id.mTvMenuPosition);
            TextView tvMenu = (TextView) itemView.findViewById(R.id.mTvMenu);
            nameText = (TextView) itemView.findViewById(R.id.mTvMenuName);
            TextView tvPosition = (TextView) itemView.findViewById(R.id.mTvPosition);
        }
    }
}
