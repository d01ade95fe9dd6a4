/*
 * Shows the score breakdown of one company evaluation as a fixed six-row table with the columns
 * item, item score, weight and weighted score. Labels come from tables5 entry row+1, not from the
 * tables list given to the base class. Rows 0 to 3 take item score, weight and weighted score for
 * registered capital, senior staff, employees and products; row 4 shows only the web score; row 5
 * shows the caller's bottomValue with a weight of 100%. Rows exist only when an evaluation is set
 * and tables5 is non-empty.
 */
package com.sytenia.android.smh.live.adapter.buss;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.util.StringUtil;

import com.telrodex.android.framework.adapter.TableRowAdapter;
import com.telrodex.android.framework.model.pojo.Table;
import com.telrodex.android.framework.view.AutoCreateViewByObject;
import com.sytenia.android.smh.live.pojo.buss.CompanyBaseEvaluate;

import java.math.BigDecimal;
import java.util.List;

/** 私募基金管理人评价模型得分明细
 *
 */
public class CompanyScoreDetailAdapter extends TableRowAdapter {
	public CompanyBaseEvaluate evaluate;
	
	/**
	 * Row labels; since row 5 reads index 6, it needs at least seven entries.
	 */
	private List<Table> tables5;

    // 最后一行的分值
	private String bottomValue;

	public CompanyScoreDetailAdapter(Context context,
			AutoCreateViewByObject viewObj, List<Table> tables, List<Table> tables5, CompanyBaseEvaluate evaluate, String bottomValue) {
		super(context, viewObj, tables);
		
		this.evaluate = evaluate;
		this.tables5= tables5;
		this.bottomValue= bottomValue;
	}
	
	
	/**
	 * Each cell is first reset to centred text with no padding; only the label column then gets 8
	 * pixels of side padding.
	 */
	public void bindRow(int row, RowViewHolder holder, String xmScore,String qz, String score) {
		
		int index= 0;
		for(final TextView textView: holder.textViews) {
			textView.setGravity(Gravity.CENTER);
			textView.setPadding(0, 0, 0, 0);
			if (index== 0) {
                //项目——第一列的值
				textView.setGravity(Gravity.CENTER);
				textView.setPadding(8, 0, 8, 0);
				textView.setText(StringUtil.format(tables5.get(row + 1).getDisplayName()));
			}
			else if(index==1){
                //项目得分——第二列的值
				textView.setText(StringUtil.format(xmScore));
			}
			else if (index== 2) {
                //权重——第三列的值
				textView.setText(StringUtil.format(qz));
			}
			else if (index== 3) {
				//分值——第四列的值
				textView.getPaint().setFakeBoldText(false);
                //最后一行加粗
                if(row == 5){
                    // Bold is cleared first and set again only for row 5, so a view never keeps
                    // bold from another row.
                    textView.getPaint().setFakeBoldText(true);
                }
				// Numeric scores are rounded half up to two decimals, for example "12.345" becomes
				// "12.35"; other text passes through unchanged.
				if (StringUtil.isNumeric(score)) {
					score= new BigDecimal(score).setScale(2, BigDecimal.ROUND_HALF_UP).toString()+ "";
				}
				
				textView.setText(StringUtil.format(score));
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
		// A fixed six rows: four weighted items, the web score and the total.
		int count = ((evaluate != null)&&(tables5!=null)&&(tables5.size()>0)) ? 6 : 0;
		return count;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		// null is passed instead of convertView, so getRowView is never handed a recycled view
		// here.
		View v= getRowView(0, null, position);
		
		if (evaluate!= null) {
			switch (position) {
			case 0:

				// The weight gets a "%" suffix, so a weight of 30 shows as "30%".
				bindRow(position, holder, evaluate.getRegistcapital_xmscore(), evaluate.getRegistcapital_qz() + "%", evaluate.getRegistcapital_score());

				break;
			case 1:

				bindRow(position, holder, evaluate.getSenior_xmscore(), evaluate.getSenior_qz() + "%", evaluate.getSenior_score());

				break;
			case 2:

				bindRow(position, holder, evaluate.getEmployee_xmscore(), evaluate.getEmployee_qz() + "%", evaluate.getEmployee_score());

				break;
			case 3:

				bindRow(position, holder, evaluate.getProduct_xmscore(), evaluate.getProduct_qz() + "%", evaluate.getProduct_score());

				break;
			case 4:

				// Row 4 leaves the item score and weight columns empty.
				bindRow(position, holder, "", "", evaluate.getWebscore());

				break;
            case 5:
                // The last row pairs the 100% total weight with the caller-supplied bottomValue.
                bindRow(position, holder, "", "100%", bottomValue);
                break;

			}

		}
		
		return v;
	}
	
}
