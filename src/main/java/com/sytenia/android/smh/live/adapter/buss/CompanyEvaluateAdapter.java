/*
 * Shows one company evaluation as a two-column label/value table. Row n takes its label from
 * tables entry n+1 and its value from one getter on the evaluation, chosen by position in getView.
 * getView first obtains the row view from getRowView, then hands the chosen value and the
 * inherited holder to bindRow, which writes every text view of the row. When no evaluation is set,
 * getCount reports no rows.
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
import com.sytenia.android.smh.live.pojo.buss.CompanyBaseEvaluate;

import java.util.ArrayList;
import java.util.List;

public class CompanyEvaluateAdapter extends TableRowAdapter {
	
	/**
	 * Source of every value cell; while it is null, getCount returns zero.
	 */
	public CompanyBaseEvaluate evaluate;

	public CompanyEvaluateAdapter(Context context,
			AutoCreateViewByObject viewObj, List<Table> tables, CompanyBaseEvaluate evaluate) {
		super(context, viewObj, (ArrayList<Table>)tables);
		
		this.evaluate = evaluate;
	}


	/**
	 * The first text view gets the label of tables entry row+1 and all later ones get desc, both
	 * passed through StringUtil.format; for example row 0 is labelled with tables.get(1).
	 */
	public void bindRow(int row, RowViewHolder holder, String desc) {

		int index= 0;
		for(final TextView textView: holder.textViews) {
			if (index== 0) {
				textView.setText(StringUtil.format(tables.get(row + 1).getDisplayName()));
			}
			else {
				textView.setText(StringUtil.format(desc));
			}
			index++;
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
	
	@Override
	public int getCount() {
		
		// One row per table entry after the first, so five table entries give four rows.
		return (evaluate!= null) ? tables.size() - 1: 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		// The holder filled below is the inherited field, read only after the row view has been
		// obtained here.
		View v= getRowView(1, convertView, position);
		
		if (evaluate!= null) {
			// Positions 0 to 7 map to manager id, name, registration date, total score and then
			// the four sub-scores; any higher position binds nothing and keeps whatever text the
			// view already held.
			switch (position) {
				case 0:
					bindRow(position, holder, evaluate.getMngid());
					break;
				case 1:
					bindRow(position, holder, evaluate.getMngcname());
					break;
				case 2:
					bindRow(position, holder, evaluate.getRegistdate());
					break;
				case 3:
					bindRow(position, holder, evaluate.getScore().toString());
					break;
				case 4:
					bindRow(position, holder, evaluate.getRegistcapital_score());
					break;
				case 5:
					bindRow(position, holder, evaluate.getSenior_score());
					break;
				case 6:
					bindRow(position, holder, evaluate.getEmployee_score());
					break;
				case 7:
					bindRow(position, holder, evaluate.getProduct_score());
					break;

			}
		}
		else {
			bindRow(position, holder, "--");
		}

		return v;
	}
	
}
