/*
 * Binds a list of Count records into chart legend rows, each showing the type, its count, its
 * ratio with a percent sign, and a coloured tag. getView inflates the item layout only when no
 * view is recycled and keeps its four text views in a ChartItemHolder stored as the view's tag.
 * The row background layout is looked up again on every call and kept in a field. Backgrounds
 * alternate between two shades and tag colours cycle through five, both chosen from the position.
 */
package com.sytenia.android.smh.live.adapter.buss;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telrodex.android.framework.adapter.BaseGalaxyAdapter;
import com.sytenia.android.smh.R;
import com.sytenia.android.smh.live.pojo.buss.Count;

import java.util.ArrayList;

public class GeneralChartAdapter extends BaseGalaxyAdapter {

    /**
     * Overwritten on every getView call with the layout of the row being bound, so it points at
     * the current row only during that call. It is not part of the holder.
     */
    private LinearLayout rowBackground;
    private ArrayList<Count> counts;

    public GeneralChartAdapter(Context activity,ArrayList<Count> counts) {
        super(activity);
        this.counts=counts;
    }

    public int getCount(){
        // A null list gives zero rows, so getItem and getView are not asked for any position.
        return counts!=null?counts.size():0;
    }

    public Object getItem(int position){
        return counts.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Caches the text views found once at inflation, so later binds of a recycled view skip
     * findViewById for them.
     */
    static class ChartItemHolder{
        TextView nameView;
        TextView valueView;
        TextView ratioView;
        TextView tagView;
    }

    public View getView(int position, View convertView, ViewGroup parent){
        ChartItemHolder holder=null;
        // A null convertView means there is nothing to recycle. The view is inflated, its children
        // are looked up and the holder is attached as its tag; otherwise that tag is read back.
        if(convertView==null){
            convertView=View.inflate(getActivity(), R.layout.galaxy_listview_general_chart_view_item,null);
            holder=new ChartItemHolder();
            holder.nameView=(TextView)convertView.findViewById(R.id.mTvItemName);
            holder.valueView=(TextView)convertView.findViewById(R.id.mTvItemValue);
            holder.ratioView=(TextView)convertView.findViewById(R.id.mTvItemValueRatio);
            holder.tagView=(TextView)convertView.findViewById(R.id.mTvItemTag);
            rowBackground = (LinearLayout) convertView.findViewById(R.id.galaxy_listview_general_relativelayout);
            convertView.setTag(holder);
        }else{
            holder=(ChartItemHolder)convertView.getTag();
            // The background layout is not kept in the holder, so it is looked up again on each
            // recycled bind.
            rowBackground = (LinearLayout) convertView.findViewById(R.id.galaxy_listview_general_relativelayout);
        }
        // counts is indexed directly, so it must hold at least position+1 entries when the list
        // asks for this row.
        Count entity=counts.get(position);
        holder.nameView.setText(entity.getType());
        holder.valueView.setText(entity.getCount());
        // getBl is joined with a literal percent sign; a value of 12.5 shows as 12.5%.
        holder.ratioView.setText(entity.getBl()+"%");
        // position is always below counts.size(), so the remainder is just position. Even
        // positions get white and odd positions get #FAFAFA. Positions past 12 take the last
        // branch, which keeps the same striping.
        if(position%counts.size()==0){
            rowBackground.setBackgroundColor(Color.parseColor("#FFFFFF"));
        }
        else if(position%counts.size()==1){
            rowBackground.setBackgroundColor(Color.parseColor("#FAFAFA"));
        }
        else if(position%counts.size()==2){
            rowBackground.setBackgroundColor(Color.parseColor("#FFFFFF"));
        }
        else if(position%counts.size()==3){
            rowBackground.setBackgroundColor(Color.parseColor("#FAFAFA"));
        }
        else if(position%counts.size()==4){
            rowBackground.setBackgroundColor(Color.parseColor("#FFFFFF"));
        }
        else if(position%counts.size()==5){
            rowBackground.setBackgroundColor(Color.parseColor("#FAFAFA"));
        }
        else if(position%counts.size()==6){
            rowBackground.setBackgroundColor(Color.parseColor("#FFFFFF"));
        }
        else if(position%counts.size()==7){
            rowBackground.setBackgroundColor(Color.parseColor("#FAFAFA"));
        }
        else if(position%counts.size()==8){
            rowBackground.setBackgroundColor(Color.parseColor("#FFFFFF"));
        }
        else if(position%counts.size()==9){
            rowBackground.setBackgroundColor(Color.parseColor("#FAFAFA"));
        }
        else if(position%counts.size()==10){
            rowBackground.setBackgroundColor(Color.parseColor("#FFFFFF"));
        }
        else if(position%counts.size()==11){
            rowBackground.setBackgroundColor(Color.parseColor("#FAFAFA"));
        }
        else if(position%counts.size()==12){
            rowBackground.setBackgroundColor(Color.parseColor("#FFFFFF"));
        }
        else{
            // Example: position 15 in a list of 20 skips every numbered branch and lands here; 15
            // is odd, so the row gets #FAFAFA.
            rowBackground.setBackgroundColor(Color.parseColor(position%2==0?"#FFFFFF":"#FAFAFA"));
        }
        // Tag colours repeat every five rows: positions 0, 5 and 10 share the first colour, and 1,
        // 6 and 11 share the second. Rows past 12 keep the same five-row cycle.
        if(position%counts.size()==0){
            holder.tagView.setBackgroundColor(Color.parseColor("#6092F6"));
        }
        else if(position%counts.size()==1){
            holder.tagView.setBackgroundColor(Color.parseColor("#FF9D4E"));
        }
        else if(position%counts.size()==2){
            holder.tagView.setBackgroundColor(Color.parseColor("#E96C5B"));
        }
        else if(position%counts.size()==3){
            holder.tagView.setBackgroundColor(Color.parseColor("#62DAAB"));
        }
        else if(position%counts.size()==4){
            holder.tagView.setBackgroundColor(Color.parseColor("#F6E9D3"));
        }
        else if(position%counts.size()==5){
            holder.tagView.setBackgroundColor(Color.parseColor("#6092F6"));
        }
        else if(position%counts.size()==6){
            holder.tagView.setBackgroundColor(Color.parseColor("#FF9D4E"));
        }
        else if(position%counts.size()==7){
            holder.tagView.setBackgroundColor(Color.parseColor("#E96C5B"));
        }
        else if(position%counts.size()==8){
            holder.tagView.setBackgroundColor(Color.parseColor("#62DAAB"));
        }
        else if(position%counts.size()==9){
            holder.tagView.setBackgroundColor(Color.parseColor("#F6E9D3"));
        }
        else if(position%counts.size()==10){
            holder.tagView.setBackgroundColor(Color.parseColor("#6092F6"));
        }
        else if(position%counts.size()==11){
            holder.tagView.setBackgroundColor(Color.parseColor("#FF9D4E"));
        }
        else if(position%counts.size()==12){
            holder.tagView.setBackgroundColor(Color.parseColor("#E96C5B"));
        }
        else{
            // Example: position 13 falls through to here, 13 % 5 is 3, and the tag takes the
            // fourth entry, #62DAAB, the same colour as positions 3 and 8.
            holder.tagView.setBackgroundColor(Color.parseColor(new String[]{"#6092F6","#FF9D4E","#E96C5B","#62DAAB","#F6E9D3"}[position%5]));
        }
        // The same view is returned whether it was inflated or recycled, with all three texts and
        // both colours rewritten.
        return convertView;
    }
}
