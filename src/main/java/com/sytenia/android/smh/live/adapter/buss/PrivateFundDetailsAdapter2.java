/*
 * Shows one fund's basic details as label and value rows. Labels come from the inherited tables
 * list, offset by one, and values come from a PrivateFundDetails object. getCount limits the table
 * to one row unless the source manage type equals 顾问管理; in that case it shows one row per tables
 * entry after the first. getView picks the value for each position and hands it to fillRow.
 * fillRow draws plain cells, except that in mode 4 the fourth row is drawn bold with a red value.
 */
package com.sytenia.android.smh.live.adapter.buss;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.telrodex.android.framework.adapter.TableRowAdapter;
import com.telrodex.android.framework.adapter.TableRowAdapter.RowViewHolder;
import com.telrodex.android.framework.model.pojo.Table;
import com.telrodex.android.framework.view.AutoCreateViewByObject;
import com.sytenia.android.smh.live.pojo.buss.PrivateFundDetails;

import java.util.List;

import app.util.StringUtil;

/**
 * 私募基金基本信息
 *
 */
public class PrivateFundDetailsAdapter2 extends TableRowAdapter {
	/**
	 * 基本信息详细
	 */
	private PrivateFundDetails details;
	/**
	 * 用于私募基金基本信息筛选显示
	 */
	private int mode = -1;
	
	public PrivateFundDetailsAdapter2(Context context, AutoCreateViewByObject tableView, List<Table> sections, PrivateFundDetails details) {
		super(context, tableView, sections);
		this.details = details;
	}
	
	public PrivateFundDetailsAdapter2(Context context, AutoCreateViewByObject tableView, List<Table> sections, PrivateFundDetails details, int mode) {
		super(context, tableView, sections);
		this.details = details;
		this.mode = mode;
	}

	@Override
	public int getCount() {
		// With 5 tables entries and type 顾问管理, 4 rows appear. Any other type, including null,
		// gives 1 row, and null details gives 0 rows.
		return details != null && !"顾问管理".equals(details.getSourceManageType()) ? 1 : (details != null ? tables.size()-1 : 0);
	}

	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Row type 1 is requested. The holder used below refers to this row only after the call.
		convertView = getRowView(1, convertView, position);
		
		if (details != null) {
			// Positions 0 to 3 map to organize form, source manage type, manager name and advisory
			// name. Any later position gets an empty value.
			switch (position) {
			case 0:
				fillRow(position, holder, details.getOrganizeform());
				break;
			case 1:
				fillRow(position, holder, details.getSourceManageType());
				break;
			case 2:
				fillRow(position, holder, details.getMngCName());
				break;
			case 3:
				fillRow(position, holder, details.getAdvisoryName());
				break;
			default:
				fillRow(position, holder, "");
				break;
			}
		} else {
			int columnIndex = 0;
			for (TextView textView : holder.textViews) {
				if (columnIndex == 0) {
					// Labels start at tables index 1, so position 0 uses the second entry. Every
					// value cell shows "--".
					textView.setText(StringUtil.nullToEmpty(tables.get(position+1).getDisplayName()));
				} else {
					textView.setText("--");
				}
				columnIndex++;
			}
		}
		
		return convertView;
	}
	
	/**
	 * 显示数据
	 * @param s 内容
	 */
	public void fillRow(int position, RowViewHolder holder, String s) {
		int columnIndex = 0;
		// Only mode 4 changes the styling, and only for position 3. The default of -1 and every
		// other mode draw plain cells.
		if (mode != 4) {
			for (TextView textView : holder.textViews) {
				fillCell(position, s, columnIndex, textView);
				columnIndex++;
			}
		} else {
			for (TextView textView : holder.textViews) {
				if (position != 3) {
					fillCell(position, s, columnIndex, textView);
				} else {
					fillBoldCell(position, s, columnIndex, textView);
				}
				columnIndex++;
			}
		}
	}

	/**
	 * Like fillCell, but the label is bold and the value is bold and red.
	 */
	private void fillBoldCell(int position, String s, int columnIndex, TextView textView) {
		if (columnIndex == 0) {
			textView.getPaint().setFakeBoldText(true);
			textView.setText(StringUtil.nullToEmpty(tables.get(position+1).getDisplayName()));
		} else {
			textView.getPaint().setFakeBoldText(true);
			textView.setTextColor(Color.RED);
			textView.setText(StringUtil.nullToEmpty(s));
		}
	}

	/**
	 * Bold and colour are set explicitly on each bind, so a view reused after the bold red row
	 * returns to plain black.
	 */
	private void fillCell(int position, String s, int columnIndex, TextView textView) {
		if (columnIndex == 0) {
			textView.getPaint().setFakeBoldText(false);
			textView.setText(StringUtil.nullToEmpty(tables.get(position+1).getDisplayName()));
		} else {
			textView.getPaint().setFakeBoldText(false);
			textView.setTextColor(Color.BLACK);
			textView.setText(StringUtil.nullToEmpty(s));
		}
	}
}
