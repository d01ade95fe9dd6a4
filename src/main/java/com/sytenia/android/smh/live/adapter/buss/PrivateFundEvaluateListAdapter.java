/*
 * Lists private fund evaluations as numbered rows, each showing a parameter name and a score
 * rounded to two decimals. Each row's query button sends its position to the OnItemClickListener
 * given in the constructor.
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
import com.sytenia.android.smh.live.pojo.buss.PrivateFundTypeBaseEvaluate;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * 
 * @Description: 私募基金评价列表适配器
 *
 */
public class PrivateFundEvaluateListAdapter extends TableRowAdapter {
	private List<PrivateFundTypeBaseEvaluate> evaluates;
	/**
	 * Called with the 0-based position whenever a row's query button is pressed.
	 */
	private OnItemClickListener itemClickListener;
	
	public PrivateFundEvaluateListAdapter(Context context, AutoCreateViewByObject creator, ArrayList<Table> tables,List<PrivateFundTypeBaseEvaluate> evaluates,PrivateFundEvaluateListAdapter.OnItemClickListener itemClickListener) {
		super(context, creator, tables);
		this.evaluates=evaluates;
		this.itemClickListener=itemClickListener;
	}

	@Override
	public int getCount() {
		if(evaluates != null) {
			return evaluates.size();
		}
		return 0;
	}

	@Override
	public Object getItem(int position) {
		return evaluates.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
	
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		View view = getRowView(0, convertView, position);
		// The listener is set again on every bind so that a recycled row reports its current
		// position.
		holder.queryButton.setVisibility(View.VISIBLE);
		holder.queryButton.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				itemClickListener.onItemClick(position);
			}
		});
			PrivateFundTypeBaseEvaluate evaluate=evaluates.get(position);
			bindEvaluateRow(position, holder.textViews, evaluate);
		return view;
	}
	
	private void bindEvaluateRow(int position, ArrayList<TextView> texts, PrivateFundTypeBaseEvaluate evaluate) {
		int index = 0;
		// content is declared outside the loop and the switch has no default, so any column after
		// the third is written with the score text again.
		String content="";
		for(TextView textView : texts){
			textView.setTextColor(getContext().getResources().getColor(R.color.black));
			switch (index) {
			case 0:
				content = (1+position) + "";
				break;
			case 1:
				content = evaluate.getParaname() + "";
				break;
			case 2:
				// Concatenating with "" turns a null score into the text null, which fails
				// isDecimal and is shown as it is.
				content = evaluate.getScore() + "";
				if(StringUtil.isDecimal(content)){
					// Rounds half-up to two decimal places, so 85.456 shows as 85.46.
					content = new BigDecimal(evaluate.getScore()).setScale(2, BigDecimal.ROUND_HALF_UP).toString();
				}
				break;
			}
			// Every column, including the serial in column 0, is written through this single call.
			textView.setText(StringUtil.nullToEmpty(content));
			index++;
		}
	}
	
	/**
	 * Receives the 0-based position of the row whose query button was pressed.
	 */
	public interface OnItemClickListener{
		void onItemClick(int position);
	}
}
