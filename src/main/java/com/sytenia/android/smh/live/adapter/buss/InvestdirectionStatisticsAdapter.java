/*
 * Shows investment-direction statistics as table rows. The inherited getRowView supplies the row
 * view, and bindStatisticsRow then fills that row's text views column by column from one
 * InvestdirectionStatistics entry: column 0 gets the getPubdate value and columns 1 to 5 get the
 * five sums.
 */
package com.sytenia.android.smh.live.adapter.buss;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.telrodex.android.framework.adapter.TableRowAdapter;
import com.telrodex.android.framework.model.pojo.Table;
import com.telrodex.android.framework.view.AutoCreateViewByObject;
import com.sytenia.android.smh.R;
import com.sytenia.android.smh.live.pojo.buss.InvestdirectionStatistics;

import java.util.ArrayList;

/**
 * 
 * @Description: 投资方向统计适配器
 *
 */
public class InvestdirectionStatisticsAdapter extends TableRowAdapter {
	private ArrayList<InvestdirectionStatistics> statisticsList;

	public InvestdirectionStatisticsAdapter(Context context, AutoCreateViewByObject creator, ArrayList<Table> tables, ArrayList<InvestdirectionStatistics> statisticsList){
		super(context, creator, tables);
		this.statisticsList = statisticsList;
	}
	
	@Override
	public int getCount() {
		// A null list gives zero rows, so getView is never asked for a position.
		return statisticsList != null ? statisticsList.size() : 0;
	}
	
	private void bindStatisticsRow(int position, ArrayList<TextView> texts, InvestdirectionStatistics statistics) {
		int index = 0;
		for(TextView textView : texts){
			// Every column is reset to black on each bind, so a recycled row cannot keep a colour
			// from its last use.
			textView.setTextColor(getContext().getResources().getColor(R.color.black));
			switch (index) {
			case 0:
				// Concatenating with "" turns the value into text, so a null object shows as the
				// word null.
				textView.setText(statistics.getPubdate() + "");
				break;
			case 1:
				textView.setText(statistics.getSumjj() + "");
				break;
			case 2:
				textView.setText(statistics.getSumzq() + "");
				break;
			case 3:
				textView.setText(statistics.getSumgq() + "");
				break;
			case 4:
				textView.setText(statistics.getSumcy() + "");
				break;
			case 5:
				textView.setText(statistics.getSumqt() + "");
				break;
			// Any column past the sixth keeps its colour change but gets no text from this method.
			default:
				break;
			}
			index++;
		}
	}
	
	@Override
	public Object getItem(int position) {
		return statisticsList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// holder is an inherited field that is read here only after getRowView returns, so binding
		// must stay after that call.
		View view = getRowView(0, convertView, position);
		InvestdirectionStatistics statistics = statisticsList.get(position);
		bindStatisticsRow(position, holder.textViews, statistics); 
		return view;
	}

}
