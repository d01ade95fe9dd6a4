/*
 * Shows one ScoreStatistics object as a table with one row per label. getCount returns the label
 * count only while statistics is set. getView first builds the row view, then attaches a click
 * listener to the holder's query button when there is one, then fills the cells for rows 0 to 3.
 * Rows 1 to 3 hold scores rounded to two decimals, and bindRow puts the label and value into the
 * first two cells. The button opens GeneralTableActivity with this adapter's type, pubdate and
 * content as extras.
 */
package com.sytenia.android.smh.live.adapter.buss;

import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.telrodex.android.framework.adapter.TableRowAdapter;
import com.telrodex.android.framework.model.pojo.Table;
import com.telrodex.android.framework.view.AutoCreateViewByObject;
import com.sytenia.android.smh.R;
import com.sytenia.android.smh.live.pojo.buss.ScoreStatistics;
import com.sytenia.android.smh.live.ui.GeneralTableActivity;

import app.util.StringUtil;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * 评分统计结构化数据
 *
 */
public class ScoreStatisticsAdapter extends TableRowAdapter {
	
	private ScoreStatistics statistics;
	private ArrayList<String> labels;
	
	private int type;
	private String pubdate;
	private String content = "";

	public ScoreStatisticsAdapter(
			Context activity, 
			AutoCreateViewByObject mExtendedCreator, 
			List<Table> tables,
			ArrayList<Table> columnsList,
			ArrayList<String> labels,
			ScoreStatistics statistics,
			int type,
			String pubdate
		) {
		super(activity, mExtendedCreator, tables);
		this.statistics = statistics;
		this.labels = labels;
		this.type = type;
		this.pubdate = pubdate;
	}

	@Override
	public int getCount() {
		// The count comes from labels, not from statistics, so labels must be non-null and have an
		// entry for every row shown.
		if(statistics != null) {
			return labels.size();
		}
		return 0;
	}

	@Override
	public Object getItem(int arg0) {
		// No item object is exposed, because getView reads each row's value straight from
		// statistics by position.
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		convertView = getRowView(1, convertView, position);
		// holder is the inherited field that getRowView has just filled for this row, so it must
		// be read after that call.
		Button queryButton = holder.queryButton;
		if(queryButton != null){
			// Each bind sets a new listener, which replaces any listener left on a recycled row.
			queryButton.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View view) {
					Intent intent=new Intent(getActivity(), GeneralTableActivity.class);
					intent.putExtra("mainMenuPosition", 1);
					intent.putExtra("mTitle", getActivity().getString(R.string.str_list_of_private_fund_managers));           
					intent.putExtra("thirdMenuPosition", 2001502);	// 显示私募基金经理表格数据
					intent.putExtra("mType", type);

					intent.putExtra("mPubdate", pubdate);           
					intent.putExtra("mContent", content);           
					getActivity().startActivity(intent);			
				}
			});
		}
		
		String score = "";
		if(statistics != null) {
			switch(position) {
				case 0: bindRow(position, holder, statistics.getCountAll()); 				break;
				case 1: 
					score = statistics.getAvgScore();
					// Only numeric strings go through BigDecimal: "3.14159" becomes "3.14" and
					// "2.345" becomes "2.35" under HALF_UP. Non-numeric text is shown unchanged,
					// so the BigDecimal constructor never sees it.
					if(StringUtil.isNumeric(score))
						score = "" + new BigDecimal(score).setScale(2, BigDecimal.ROUND_HALF_UP).toString();
					bindRow(position, holder, score); 				
					break;
				case 2: 
					score = statistics.getMaxScore();
					if(StringUtil.isNumeric(score))
						score = "" + new BigDecimal(score).setScale(2, BigDecimal.ROUND_HALF_UP).toString();
					bindRow(position, holder, score); 				
					break;
				case 3:
					score = statistics.getMinScore();
					if(StringUtil.isNumeric(score))
						score = "" + new BigDecimal(score).setScale(2, BigDecimal.ROUND_HALF_UP).toString();
					bindRow(position, holder, score); 				
					break;
			}
		} else {
			bindRow(position, holder, "");
		}
		
		// Row colours alternate with position parity: even rows use rowColors[0] and odd rows use
		// rowColors[1].
		convertView.setBackgroundColor(rowColors[position % 2]);
		return convertView;
	}
		
	public void bindRow(int position, RowViewHolder holder, String value) {
		  
		// index counts the cells from the left. Cell 0 gets the label, cell 1 the value and cell 2
		// is blanked, while any later cells are only centred and unpadded.
		int index = 0;
		for (TextView textView : holder.textViews) {
			
			// Gravity and padding are reset for every cell because rows are recycled. Cell 0 then
			// overrides both for its left-aligned label.
			textView.setGravity(Gravity.CENTER);
			textView.setPadding(0, 0, 0, 0);
			switch(index) {
				case 0:
					textView.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
					textView.setPadding(8, 0, 8, 0);
					// labels.get(position) requires labels to have an entry at this position,
					// which holds for positions below getCount.
					textView.setText(StringUtil.toDisplayText(labels.get(position)));
					break;
				case 1:
					textView.setText(value);
					break;
				case 2:
					textView.setText("");
					break;
			}
			++index;
		}
	}
}
