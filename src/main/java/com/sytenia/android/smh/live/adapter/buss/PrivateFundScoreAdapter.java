/*
 * Lists private fund evaluations as ranked rows, each with a visible query button that reports its
 * position to the OnRowSelectListener. getView gets the row view, wires the button and then calls
 * bindEvaluate, which fills rank, fund name, score, fund code and registration date in column
 * order. The name and code columns are highlighted against the inherited filter.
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
import com.sytenia.android.smh.live.pojo.buss.PrivateFundBaseEvaluate;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class PrivateFundScoreAdapter extends ListAdapterBase<PrivateFundBaseEvaluate> {
	private TableRowAdapter.OnRowSelectListener listener;
	public PrivateFundScoreAdapter(Context context,
			AutoCreateViewByObject viewObj, ArrayList<Table> tables, List<PrivateFundBaseEvaluate> items, TableRowAdapter.OnRowSelectListener listener) {
		super(context, viewObj, tables);
		
		this.items= items;
		// Receives the position of the row whose query button was tapped.
		this.listener = listener;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		
		View v= getRowView(0, convertView, position);
		
		// The listener is replaced on every bind because a recycled view may arrive for another
		// position.
		holder.queryButton.setVisibility(View.VISIBLE);	
		holder.queryButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				listener.onRowSelected(position);
			}
			
		});
		
		final PrivateFundBaseEvaluate evaluate= getItemAt(position);
		
		bindEvaluate(position, holder.textViews, evaluate);
		
		return v;
	}
	
	private void bindEvaluate(int position, ArrayList<TextView> textViews, PrivateFundBaseEvaluate evaluate) {
		
		TextView textView;
		String valueStr;
		
		int column= 0;
		
		for(Iterator<TextView> iterator= textViews.iterator(); iterator.hasNext(); ) {
			textView= iterator.next();
			
			if (column== 0) {
				// Integer addition runs first, so position 0 shows "1".
				valueStr= position+ 1+ "";
				
				textView.setText(StringUtil.format(valueStr));
			}
			else if (column== 1) {
				valueStr= evaluate.getFundsname()+ "";
				
				textView.setText(highlightMatches(filter, StringUtil.format(valueStr)));
			}
			else if (column== 2) {
				valueStr= evaluate.getScore()+ "";

				// Scores that StringUtil.isNumeric accepts are rounded half up to two decimals,
				// for example 3.005 becomes 3.01; other text is shown as is.
				if (StringUtil.isNumeric(valueStr))
					valueStr= new BigDecimal(valueStr).setScale(2, BigDecimal.ROUND_HALF_UP).toString()+ "";

				// Only the score column is made bold, and it is set to bold on every bind.
				textView.getPaint().setFakeBoldText(true);
				
				textView.setText(StringUtil.format(valueStr));
			}
			else if(column==3){
				valueStr= evaluate.getFundcode();
				textView.setText(highlightMatches(filter, StringUtil.format(valueStr)));
			}
			else if (column== 4) {
				valueStr= evaluate.getRegistdate()+ "";
				textView.setText(StringUtil.format(valueStr));
			}

			column++;
		}
	}
	
}
