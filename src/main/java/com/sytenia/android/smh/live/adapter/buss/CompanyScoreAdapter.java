/*
 * Lists company evaluations as ranked rows, each with a visible query button that reports its row
 * position to the OnRowSelectListener given at construction. getView gets the row view from
 * getRowView, wires the button, then bindEvaluate fills five columns in order: rank, name, score,
 * id and a summed figure. The name and id columns go through highlightMatches with the inherited
 * filter, so matching search text is marked.
 */
package com.sytenia.android.smh.live.adapter.buss;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.util.StringUtil;

import com.telrodex.android.framework.adapter.TableRowAdapter;
import com.telrodex.android.framework.adapter.list.ListAdapterBase;
import com.telrodex.android.framework.model.pojo.Table;
import com.telrodex.android.framework.view.AutoCreateViewByObject;
import com.sytenia.android.smh.R;
import com.sytenia.android.smh.live.pojo.buss.CompanyBaseEvaluate;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class CompanyScoreAdapter extends ListAdapterBase<CompanyBaseEvaluate> {
	/**
	 * Receives the position of the row whose query button was tapped.
	 */
	private TableRowAdapter.OnRowSelectListener listener;
	public CompanyScoreAdapter(Context context,
			AutoCreateViewByObject viewObj, ArrayList<Table> tables, List<CompanyBaseEvaluate> items, TableRowAdapter.OnRowSelectListener listener) {
		super(context, viewObj, tables);
		
		// The supplied list becomes the adapter's data, which getItemAt reads by position.
		this.items= items;
		this.listener= listener;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		
		View v= getRowView(0, convertView, position);
		
		// The click listener is set again on every bind because the row view may come back for a
		// different position; the final position is captured per call.
		holder.queryButton.setVisibility(View.VISIBLE);	
		holder.queryButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {

					listener.onRowSelected(position);
				
			}
			
		});
		
		final CompanyBaseEvaluate evaluate= getItemAt(position);
		
		bindEvaluate(position, holder.textViews, evaluate);
		
		return v;
	}
	
	private void bindEvaluate(int position, ArrayList<TextView> textViews, CompanyBaseEvaluate evaluate) {
		
		TextView textView;
		String valueStr;
		
		int column= 0;
		
		for(Iterator<TextView> iterator= textViews.iterator(); iterator.hasNext(); ) {
			textView= iterator.next();
			// Every column is reset to black on each bind.
			textView.setTextColor(getContext().getResources().getColor(R.color.black));

			if (column== 0) {

				// Numeric addition runs before the string concatenation, so position 4 shows "5",
				// not "41".
				valueStr= position+ 1+ "";
				
				textView.setText(StringUtil.format(valueStr));
			}
			else if (column == 1) {
				
				valueStr= evaluate.getMngcname()+ "";
				
				textView.setText(highlightMatches(filter, StringUtil.format(valueStr)));
			}
			else if (column== 2) {
				
				valueStr= evaluate.getScore()+ "";

				// Scores that StringUtil.isNumeric accepts are rounded half up to two decimals,
				// for example 87.456 becomes 87.46; other text is shown unchanged.
				if (StringUtil.isNumeric(valueStr))
					valueStr= new BigDecimal(valueStr).setScale(2, BigDecimal.ROUND_HALF_UP).toString()+ "";

				textView.getPaint().setFakeBoldText(true);
				
				textView.setText(StringUtil.format(valueStr));
			}
			else if(column==3){

				valueStr= evaluate.getMngid()+ "";

				textView.setText(highlightMatches(filter, StringUtil.format(valueStr)));

			}
			else if (column== 4) {

				// This column uses StringUtil.formatNumber rather than StringUtil.format.
				valueStr= evaluate.getSumall()+ "";

				textView.setText(StringUtil.formatNumber(valueStr));
			}

			column++;
		}
	}
	
}
