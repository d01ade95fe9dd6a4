/*
 * Supplies tiles for an AdapterView grid, one per entry of a ChildMenu's data list, each showing
 * the entry's main menu name on a colour chosen by position. getView reuses a recycled view when
 * given one, recolours it, and attaches a click listener that opens GeneralTableActivity with
 * extras read from the tapped entry. Count, item and click lookups all index menu.getData()
 * directly.
 */
package com.sytenia.android.smh.live.adapter.buss;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telrodex.android.framework.model.pojo.GalaxyMenuItem;
import com.sytenia.android.smh.R;
import com.sytenia.android.smh.live.pojo.buss.ChildMenu;
import com.sytenia.android.smh.live.ui.GeneralTableActivity;
import com.telrodex.android.framework.system.GalaxyApplication;

public class ChildMenuGridAdapter extends BaseAdapter {
    ChildMenu menu;
    private Context context;
    public ChildMenuGridAdapter(ChildMenu menu,Context context) {
        this.menu = menu;
        this.context = context;
    }

    @Override
    public int getCount() {
        return menu.getData().size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the raw list element; getView casts the same elements to GalaxyMenuItem.
        return menu.getData().get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so ids shift whenever entries are added, removed or
        // reordered.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View view = null;
        // Only a null convertView costs an inflation; a recycled view is restyled in place, and
        // because the colour chain covers every remainder, no previous tint survives.
        if (convertView == null) {
            view = View.inflate(context, R.layout.gridview_item, null);
        }else{
            view = convertView;
        }
        // Views are looked up on every call because no holder is cached in the view's tag.
        RelativeLayout container = (RelativeLayout) view.findViewById(R.id.mTvMenuPosition);
        TextView tvMenu = (TextView) view.findViewById(R.id.mTvMenu);
        TextView nameText = (TextView) view.findViewById(R.id.mTvMenuName);
        TextView tvPosition = (TextView) view.findViewById(R.id.mTvPosition);
        nameText.setText(((GalaxyMenuItem) menu.getData().get(position)).getMainMenuName());
        ((GalaxyMenuItem) menu.getData().get(position)).getThirdMenuSubPosition();
        // Colours repeat every six positions, so every position gets one from this chain.
        if (position % 6 == 0) {
            container.setBackgroundColor(Color.parseColor("#FFEEEB"));
            nameText.setTextColor(Color.parseColor("#CE2412"));
        } else if (position % 6 == 1) {
            container.setBackgroundColor(Color.parseColor("#FFF4D5"));
            nameText.setTextColor(Color.parseColor("#846713"));
        } else if (position % 6 == 2) {
            container.setBackgroundColor(Color.parseColor("#DFFDFF"));
            nameText.setTextColor(Color.parseColor("#0599A3"));
        } else if (position % 6 == 3) {
            container.setBackgroundColor(Color.parseColor("#FFEBDB"));
            nameText.setTextColor(Color.parseColor("#BC590C"));
        } else if (position % 6 == 4) {
            container.setBackgroundColor(Color.parseColor("#EBF2FF"));
            nameText.setTextColor(Color.parseColor("#1F499A"));
        } else if (position % 6 == 5) {
            container.setBackgroundColor(Color.parseColor("#E1FDF2"));
            nameText.setTextColor(Color.parseColor("#149260"));
        }



        // A fresh listener replaces the previous one on each getView call and captures this call's
        // position.
        container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The intent is built with the application context but started through the
                // adapter's context.
                Intent intent = new Intent(GalaxyApplication.getInstance(),GeneralTableActivity.class);
                // mainMenuPosition is fixed at 13 here, and the third-menu sub-position is sent
                // under both thirdMenuSubPosition and queryType.
                intent.putExtra("mainMenuPosition",13);
                intent.putExtra("thirdMenuPosition",((GalaxyMenuItem) menu.getData().get(position)).getThirdMenuPosition());
                intent.putExtra("thirdMenuSubPosition",((GalaxyMenuItem) menu.getData().get(position)).getThirdMenuSubPosition());
                intent.putExtra("queryType",((GalaxyMenuItem) menu.getData().get(position)).getThirdMenuSubPosition());
                intent.putExtra("mTitle",((GalaxyMenuItem) menu.getData().get(position)).getMainMenuName());
                context.startActivity(intent);
            }
        });

        return view;
    }

}
