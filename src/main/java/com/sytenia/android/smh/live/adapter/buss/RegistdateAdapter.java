/*
 * Shows counts grouped by registration-date period as table rows. getRowView from the base class
 * supplies each row, and bindRegistdateRow fills column 0 with the period and columns 1 to 3 with
 * three formatted counts from one GroupByRegistdate entry.
 */
package com.sytenia.android.smh.live.adapter.buss;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.util.StringUtil;
import com.telrodex.android.framework.adapter.TableRowAdapter;
import com.telrodex.android.framework.model.pojo.Table;
import com.telrodex.android.framework.view.AutoCreateViewByObject;
import com.sytenia.android.smh.R;
import com.sytenia.android.smh.live.pojo.buss.GroupByRegistdate;

import java.util.ArrayList;

/**
 * 
 * @Description: 注册日期期间分类统计适配器
 *
 */
public class RegistdateAdapter extends TableRowAdapter {
	/**
	 * One entry per row; a null list gives zero rows.
	 */
	private ArrayList<GroupByRegistdate> registdates;

	public RegistdateAdapter(Context context, AutoCreateViewByObject creator, ArrayList<Table> tables, ArrayList<GroupByRegistdate> registdates){
		super(context, creator, tables);
		this.registdates = registdates;
	}
	
	@Override
	public int getCount() {
		return registdates != null ? registdates.size() : 0;
	}
	
	private void bindRegistdateRow(int position, ArrayList<TextView> texts, GroupByRegistdate registdate) {
		int index = 0;
		for(TextView textView : texts){
			// Resetting the colour on each bind keeps a recycled row from showing its previous
			// colour.
			textView.setTextColor(getContext().getResources().getColor(R.color.black));
			switch (index) {
			case 0:
				textView.setText(registdate.getRegistdate() + "");
				break;
			case 1:
				// Each count goes through StringUtil.formatCount before it is shown.
				textView.setText(StringUtil.formatCount(registdate.getCountdj())+"");
				break;
			case 2:
				textView.setText(StringUtil.formatCount(registdate.getCountzx())+"");
				break;
			case 3:
				textView.setText(StringUtil.formatCount(registdate.getCountby())+"");
				break;
			default:
				break;
			}
			index++;
		}
	}
	
	@Override
	public Object getItem(int position) {
		// Returns the boxed position, not the GroupByRegistdate entry, so callers of getItem get
		// an Integer.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// The inherited holder is used only after getRowView has run for this position.
		View view = getRowView(0, convertView, position);
		GroupByRegistdate registdate = registdates.get(position);
		bindRegistdateRow(position, holder.textViews, registdate); 
		return view;
	}
	
}
