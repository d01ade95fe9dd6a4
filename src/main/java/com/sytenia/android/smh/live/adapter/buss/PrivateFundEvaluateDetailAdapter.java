/*
 * Shows one PrivateFundTypeBaseEvaluate as a vertical label-and-value table. Each list position is
 * matched with tables entry position + 1 for its label, and the switch in getView picks the
 * matching field of the evaluation for its value. setRowValues writes the label into the first
 * text view and the value into all the others.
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
import com.sytenia.android.smh.live.pojo.buss.PrivateFundTypeBaseEvaluate;

import java.math.BigDecimal;
import java.util.List;

/**
 * 
 * @Description: 私募基金评价详情适配器，每行显示字段名及对应值
 *
 */
public class PrivateFundEvaluateDetailAdapter extends TableRowAdapter {

	/**
	 * The single evaluation this adapter displays; when it is null the list has no rows.
	 */
	public PrivateFundTypeBaseEvaluate evaluate;
	public PrivateFundEvaluateDetailAdapter(Context context, AutoCreateViewByObject creator, List<Table> tables, PrivateFundTypeBaseEvaluate evaluate) {
		super(context, creator, tables);
		this.evaluate = evaluate;
	}
	
	public void setRowValues(int position, RowViewHolder holder, String value) {
		int index = 0;
		for(TextView textView : holder.textViews){
			if(index == 0) {
				// The tables entry at index 0 is skipped: position 0 is labelled by tables[1],
				// position 1 by tables[2], and so on.
				Table table = tables.get(position + 1);
				textView.setText(StringUtil.nullToEmpty(table.getDisplayName()));
			}
			else {
				textView.setText(StringUtil.nullToEmpty(value));
			}
			index++;
		}
	}

	@Override
	public int getCount() {
		// One row per tables entry after the first, so seven entries give rows 0 to 5; it needs at
		// least one entry whenever evaluate is set.
		return evaluate != null ? tables.size() - 1 : 0;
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
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = getRowView(1, convertView, position);
		if(evaluate != null) {
			switch (position) {
			case 0:
				setRowValues(position, holder, evaluate.getParaname());
				break;
			case 1:
				// The score is turned into text first, so a non-numeric or null score is shown as
				// that text unchanged.
				String score = evaluate.getScore() + "";
				if(StringUtil.isDecimal(score)){
					// Decimal scores are rounded half-up to two places: "3.14159" becomes "3.14"
					// and "2.345" becomes "2.35".
					score = new BigDecimal(score).setScale(2, BigDecimal.ROUND_HALF_UP).toString();
				}
				setRowValues(position, holder, score);
				break;
			case 2:
				setRowValues(position, holder, evaluate.getBegindate());
				break;
			case 3:
				setRowValues(position, holder, evaluate.getEnddate());
				break;
			case 4:
				setRowValues(position, holder, evaluate.getDescribe());
				break;
			case 5:
				setRowValues(position, holder, evaluate.getSuggestion());
				break;
			case 6:
				setRowValues(position, holder, evaluate.getInstruction());
				break;
			// Positions above 6 get no values written here.
			default:
				break;
			}
		}else{
			setRowValues(position, holder, "--");
		}
		return view;
	}

}
