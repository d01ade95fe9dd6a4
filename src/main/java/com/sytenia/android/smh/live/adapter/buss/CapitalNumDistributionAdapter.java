/*
 * Shows a fixed list of labelled rows, one per entry in labels, each paired with the count from
 * the CapitalNumDistribution whose registcapital equals the row's one-based number. getView picks
 * a layout and wires the query button to open GeneralTableActivity for that row. It then calls
 * bindDistributionRow, which looks up the count and has fillRowCells write the label, the count
 * and a blank third cell. Rows appear only once distributions holds data.
 */
package com.sytenia.android.smh.live.adapter.buss;

import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.util.StringUtil;

import com.telrodex.android.framework.adapter.TableRowAdapter;
import com.telrodex.android.framework.model.pojo.Table;
import com.telrodex.android.framework.view.AutoCreateViewByObject;
import com.sytenia.android.smh.R;
import com.sytenia.android.smh.live.pojo.buss.CapitalNumDistribution;
import com.sytenia.android.smh.live.ui.GeneralTableActivity;

import java.util.ArrayList;
import java.util.List;

public class CapitalNumDistributionAdapter extends TableRowAdapter {

    private ArrayList<String> labels;
    private ArrayList<Table>  headerTables;
    private List<CapitalNumDistribution>  distributions;
    private  int listType;
    private String pubDate;
    public CapitalNumDistributionAdapter(Context context,
                                         AutoCreateViewByObject autoCreateViewByObject, List<Table> tables,ArrayList<Table>  headerTables,
                                         ArrayList<String> labels,List<CapitalNumDistribution>  distributions,int listType,String pubDate) {
        super(context, autoCreateViewByObject, tables);
        this.distributions=distributions;
        this.labels=labels;
        this.headerTables=headerTables;
        this.listType=listType;
        this.pubDate=pubDate;
    }



    /**
     * The row count comes from labels, not from distributions; distributions only decides whether
     * anything shows, so an empty or null list yields zero rows.
     */
    @Override
    public int getCount() {
        if (distributions!=null  &&distributions.size()>0 ){
          return labels.size();
        }
        return 0;
    }


    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        View rowView;
        if(position==16){   // 第17行按 headerTables 的列布局
           rowView = bindListItem(convertView, headerTables);
        }else{
            // Every row other than position 16 uses table layout 0 from the inherited row builder.
            rowView = getRowView(0, convertView, position);
        }

        // holder is the inherited row holder that the layout call above fills; the button is wired
        // only when that layout provides one.
        if(holder.queryButton!=null){
            holder.queryButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    Intent intent = new Intent(getActivity(), GeneralTableActivity.class);
                    intent.putExtra("mainMenuPosition", 1);
                    intent.putExtra("mTitle", getActivity().getString(R.string.str_list_of_private_fund_managers));
                    intent.putExtra("thirdMenuPosition", 2001502);
                    intent.putExtra("mType", listType);
                    intent.putExtra("mPubdate", pubDate);
                    // mContent carries the one-based row number as text, the same key
                    // bindDistributionRow matches against registcapital, so row 0 asks for "1".
                    intent.putExtra("mContent",""+(position+1));
                    getActivity().startActivity(intent);

                }
            });

        }
        bindDistributionRow(position, holder);

        // rowColors alternates by parity: even positions take entry 0, odd positions entry 1.
        rowView.setBackgroundColor(rowColors[position % 2]);

        return rowView;
    }



    private void bindDistributionRow(int position, RowViewHolder holder) {
        // Rows are keyed by their one-based number as text, so position 4 looks for registcapital
        // "5"; without a match the count stays "0".
        String registcapital=""+(position+1);
        String countall="0";
        for(CapitalNumDistribution item:distributions){
            if(registcapital.equals(item.getRegistcapital())){
                countall=item.getCountall();
            }

            // fillRowCells runs once per distribution item, so the cells end with the count of the
            // last matching item, or "0" if none matched.
            fillRowCells(position, holder, countall);
        }
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Only the first three cells get text; any cell past index 2 is centered with no padding and
     * keeps the text it already had.
     */
    public void fillRowCells(int position, RowViewHolder holder, String countall) {
        int index = 0;
        for (TextView textView : holder.textViews) {
            textView.setGravity(Gravity.CENTER);
            textView.setPadding(0,0,0,0);
            if (index == 0) {
                textView.setGravity(Gravity.LEFT| Gravity.CENTER_VERTICAL);
                textView.setPadding(8,0,8,0);
                textView.setText(StringUtil.toDisplayText(labels.get(position)));
            }else if(index==1 ){
                textView.setText(countall);
            }else if(index==2){

                textView.setText("");
            }
            index++;

        }


    }
}
