/*
 * Shows a fund's fundamental score breakdown in five fixed rows. Four rows hold scored items from
 * a PrivateFundBaseEvaluate. A closing row has a weight of 100 and shows the note in its score
 * column. Row labels come from headers starting at index 4. fillRow centres each cell, adds a
 * percent sign to weights and rounds numeric scores to two decimals.
 */
package com.sytenia.android.smh.live.adapter.buss;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.telrodex.android.framework.adapter.TableRowAdapter;
import com.telrodex.android.framework.adapter.TableRowAdapter.RowViewHolder;
import com.telrodex.android.framework.model.pojo.Table;
import com.telrodex.android.framework.view.AutoCreateViewByObject;
import com.sytenia.android.smh.live.pojo.buss.PrivateFundBaseEvaluate;

import java.math.BigDecimal;
import java.util.List;

import app.util.StringUtil;

/**
 * 私募基金基本面评分信息
 *
 */
public class PrivateFundEvaluateAdapter2 extends TableRowAdapter {
	/**
	 * 基本面评分信息
	 */
	public PrivateFundBaseEvaluate evaluate;
	private List<Table> headers;
	private String note;
	
	public PrivateFundEvaluateAdapter2(Context context, AutoCreateViewByObject tableView, List<Table> sections, List<Table> headers, PrivateFundBaseEvaluate evaluate, String note) {
		super(context, tableView, sections);
		this.evaluate = evaluate;
		this.headers = headers;
		this.note = note;
	}

	@Override
	public int getCount() {
		// There are always five rows when evaluate is set, and none otherwise.
		return evaluate != null ? 5 : 0;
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
		convertView = getRowView(0, null, position);
		
		if (evaluate != null) {
			switch (position) {
			case 0:
				// Each of rows 0 to 3 passes the item score, weight and score from one getter
				// group of the evaluation.
				fillRow(position, holder, evaluate.getJjlx_xmscore(), evaluate.getJjlx_qz(), evaluate.getJjlx_score());
				break;
			case 1:
				fillRow(position, holder, evaluate.getTgpj_xmscore(), evaluate.getTgpj_qz(), evaluate.getTgpj_score());
				break;
			case 2:
				fillRow(position, holder, evaluate.getGllx_xmscore(), evaluate.getGllx_qz(), evaluate.getGllx_score());
				break;
			case 3:
				fillRow(position, holder, evaluate.getGlr_xmscore(), evaluate.getGlr_qz(), evaluate.getGlr_score());
				break;
			case 4:
				// The closing row has an empty item score and a fixed weight of 100. The note sits
				// in the score column, which fillRow makes bold for this position.
				fillRow(position, holder, "", "100", note);
				break;
			}
		}
		
		return convertView;
	}
	
	/**
	 * 显示数据
	 * @param xmscore 项目得分
	 * @param qz 权重
	 * @param score 评分
	 */
	public void fillRow(int position, RowViewHolder holder, String xmscore, String qz, String score) {
		int columnIndex = 0;
		for (TextView textView : holder.textViews) {
			// Gravity and padding are reset for every cell before column 0 applies its own padding
			// of 8 on each side.
			textView.setGravity(Gravity.CENTER);
			textView.setPadding(0, 0, 0, 0);
			switch (columnIndex) {
			case 0:
				textView.setGravity(Gravity.CENTER);
				textView.setPadding(8, 0, 8, 0);
				// Labels begin at headers index 4, so row 0 uses headers[4] and row 4 uses
				// headers[8]. This needs at least nine header entries.
				textView.setText(StringUtil.nullToEmpty(headers.get(position + 4).getDisplayName()));
				break;
			case 1:
				textView.setText(StringUtil.nullToEmpty(xmscore));
				break;
			case 2:
				// A weight of 30 shows as 30%, and a null weight shows empty.
				textView.setText(qz != null ? qz + "%" : "");
				break;
			case 3:
				// Bold is cleared first, so a reused view stays bold only on the last row.
				textView.getPaint().setFakeBoldText(false);
				if (position == 4) {
					textView.getPaint().setFakeBoldText(true);
				}
				// When StringUtil.isNumeric accepts the score, it is rounded half-up to two
				// decimals, so 85 becomes 85.00. Other text, such as a non-numeric note, is shown
				// unchanged.
				if (StringUtil.isNumeric(score)) {
					BigDecimal scoreDecimal = new BigDecimal(score);
					score = "" + scoreDecimal.setScale(2, BigDecimal.ROUND_HALF_UP).toString();
				}
				textView.setText(StringUtil.nullToEmpty(score));
				break;
			}
			columnIndex++;
		}
	}
}
