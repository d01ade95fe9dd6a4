/*
 * Shows a list of Representative rows through ObjectListAdapter, with the date column made from
 * the begin and end dates. fillRowNumbers puts "begin-end" in the first text view and fills every
 * other text view from the next tables entry that has a field name and view type 0, reading that
 * property from the row object by name.
 */
package com.sytenia.android.smh.live.adapter.buss;

import android.content.Context;
import android.widget.TextView;

import app.util.DateUtil2;
import app.util.PropertyReader;
import app.util.StringUtil;
import com.telrodex.android.framework.adapter.ObjectListAdapter;
import com.telrodex.android.framework.model.pojo.Table;
import com.telrodex.android.framework.view.AutoCreateViewByObject;
import com.sytenia.android.smh.live.pojo.buss.Representative;

import java.util.ArrayList;

/**
 * 
 * @Description: 代表人列表适配器，首列显示起止日期
 *
 */
public class RepresentativeDateAdapter extends ObjectListAdapter {

	public RepresentativeDateAdapter(Context context, AutoCreateViewByObject creator, ArrayList<Table> tables, ArrayList<Representative> objects) {
		super(context, creator, tables, objects);
	}

	@Override
	public void fillRowNumbers(int position, ArrayList<TextView> texts, Object object) {
		int index = 0;
		for(int loop = 0; loop < texts.size(); loop++) {
			TextView textView = texts.get(loop);
			if(loop != 0) {
				index++;
				// index carries over between columns, so each text column uses a later tables
				// entry than the one before it.
				Table table = tables.get(index);
				// 跳过没有字段名或非文本类型的列
				while(StringUtil.isEmpty(table.getFieldName()) || table.getViewType() != 0) {
					index++;
					table = tables.get(index);
				}
				textView.setText(StringUtil.nullToEmpty(PropertyReader.getProperty(table.getFieldName(), object)));
			}
			else {
				//首列显示起止日期，纯数字的时间戳先格式化
				Representative representativeSHRQ = (Representative)getItemAt(position);
				StringBuilder sb = new StringBuilder();
				// Only an all-digit value is parsed as a long and passed to DateUtil2.formatMonth;
				// any other value is appended as it is.
				if(StringUtil.isNotEmpty(representativeSHRQ.getBeginDate())&&StringUtil.isDigits(representativeSHRQ.getBeginDate())){
					sb.append(DateUtil2.formatMonth(Long.parseLong(representativeSHRQ.getBeginDate()))+"-");
				}else{
					sb.append(representativeSHRQ.getBeginDate());
					sb.append("-");
				}
				if(StringUtil.isNotEmpty(representativeSHRQ.getEndDate())&&StringUtil.isDigits(representativeSHRQ.getEndDate())){
					sb.append(DateUtil2.formatMonth(Long.parseLong(representativeSHRQ.getEndDate())));
				}else{
					sb.append(representativeSHRQ.getEndDate());
				}
				textView.setText(sb.toString());
			}
		}
	}

}
