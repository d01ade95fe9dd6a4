/*
 * Shows a fund's code and short name as two label/value rows, with labels taken from tables entry
 * row+1. getView casts the evaluation to PrivateFund and binds the code at position 0 and the
 * short name at position 1. Rows exist only while the public evaluate field is non-null.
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
import com.sytenia.android.smh.live.pojo.buss.PrivateFund;
import com.sytenia.android.smh.live.pojo.buss.PrivateFundBaseEvaluate;

import java.util.List;

public class PrivateFundEvaluateAdapter extends TableRowAdapter {

	/**
	 * getCount reads this field, and getView casts it to PrivateFund, so it must be a PrivateFund
	 * or null.
	 */
	public PrivateFundBaseEvaluate evaluate;
	
	public PrivateFundEvaluateAdapter(Context context,
			AutoCreateViewByObject viewObj, List<Table> tables, PrivateFundBaseEvaluate evaluate) {
		super(context, viewObj, tables);
	}

	/**
	 * The first text view gets the label of tables entry row+1; every other one gets desc through
	 * StringUtil.format.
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
		
		// Two fixed rows: fund code and fund short name.
		return (evaluate != null) ? 2 : 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		// null is passed in place of convertView, so getRowView is never handed a recycled view
		// here.
		View v= getRowView(1, null, position);
		
		PrivateFund fund = (PrivateFund)evaluate;
		if (fund != null) {
			switch(position) {
			case 0:
				bindRow(position, holder, fund.getFundcode());
				break;
			case 1:
				bindRow(position, holder, fund.getFundsname());
				break;
			}
		}
		else {
			// A null evaluation fills the value cells with "--".
			bindRow(position, holder, "--");
		}
		
		return v;
	}

}
