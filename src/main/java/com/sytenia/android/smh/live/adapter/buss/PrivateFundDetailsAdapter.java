/*
 * Shows one private fund's details as label/value rows: the label comes from tables entry row+1
 * and the value from one getter chosen by position in getView. With details set there are
 * tables.size()-1 rows; otherwise getCount is zero. bindRow passes each text view with its column
 * index to bindCell, which clears bold and, for value cells, sets black text. mode is set only
 * through the second constructor.
 */
package com.sytenia.android.smh.live.adapter.buss;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.util.StringUtil;

import com.telrodex.android.framework.adapter.TableRowAdapter;
import com.telrodex.android.framework.model.pojo.Table;
import com.telrodex.android.framework.view.AutoCreateViewByObject;
import com.sytenia.android.smh.live.pojo.buss.PrivateFundDetails;

import java.util.List;

public class PrivateFundDetailsAdapter extends TableRowAdapter {
	private PrivateFundDetails details;
	/**
	 * Stays -1 unless the five-argument constructor is used.
	 */
	private int mode = -1;

	public PrivateFundDetailsAdapter(Context context,
			AutoCreateViewByObject viewObj, List<Table> tables, PrivateFundDetails details) {
		super(context, viewObj, tables);

		this.details= details;
	}

	public PrivateFundDetailsAdapter(Context context,
									 AutoCreateViewByObject viewObj, List<Table> tables,
									 PrivateFundDetails details, int mode) {
		super(context, viewObj, tables);

		this.details= details;
		this.mode = mode;
	}

	/**
	 * Walks the row's text views and passes each one's column index to bindCell.
	 */
	public void bindRow(int row, RowViewHolder holder, String desc) {

		int index= 0;
		for(final TextView textView: holder.textViews) {
			if (mode== 5) {
				bindCell(row, desc, index, textView);
			}
			else {
				bindCell(row, desc, index, textView);
			}
			index++;
		}
	}

	/**
	 * Column 0 gets the label of tables entry row+1, for example tables.get(3) for row 2; every
	 * other column gets desc in black, non-bold text.
	 */
	private void bindCell(int row, String desc, int index, TextView textView) {
		if (index== 0) {
			textView.getPaint().setFakeBoldText(false);
			textView.setText(StringUtil.format(tables.get(row + 1).getDisplayName()));
		}
		else {
			textView.getPaint().setFakeBoldText(false);
			textView.setTextColor(Color.BLACK);

			textView.setText(StringUtil.format(desc));
		}
	}

	@Override
	public int getCount() {
		return (details != null) ? tables.size()- 1 : 0;
	}

	@Override
	public Object getItem(int position) {

		// The position itself is returned as the item.
		return position;
	}

	@Override
	public long getItemId(int position) {

		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		View v= getRowView(7, convertView, position);

		if (details != null) {
			// Positions 0 to 14 each map to one getter; any higher position falls to default and
			// shows an empty value.
			switch (position) {
				case 0:
					bindRow(position, holder, details.getFundSName());
					break;
				case 1:
					bindRow(position, holder, details.getFundCode());
					break;
				case 2:
					bindRow(position, holder, details.getEstabDate());
					break;
				case 3:
					bindRow(position, holder, details.getRegistDate());
					break;
				case 4:
					bindRow(position, holder, details.getFilingpage());
					break;
				case 5:
					//基金投资类型
					bindRow(position, holder, details.getSourceFundType());
					break;
				case 6:
					//基金币种
					bindRow(position, holder, details.getCurrency());
					break;
				case 7:
					//基金管理人名称
					bindRow(position, holder, details.getMngCName());
					break;
				case 8:
					bindRow(position, holder, details.getYhMngCode());
					break;
				case 9:
					//资产管理方式
					bindRow(position, holder, details.getSourceManageType());
					break;
				case 10:
					bindRow(position, holder, details.getIsTrustee());
					break;
				case 11:
					//托管人名称
					bindRow(position, holder, details.getTrusteeName());
					break;
				case 12:
					//管理人状态
					bindRow(position, holder, details.getOperationState());
					break;
				case 13:
					bindRow(position, holder, details.getUpdateDate());
					break;
				case 14:
					bindRow(position, holder, details.getAssociationHint());
					break;
				default:
					bindRow(position, holder, "");
					break;
			}
		}
		else {
			// Without details, each row shows its label and "--" in the value cells, set directly
			// rather than through bindCell.
			int index= 0;
			for(final TextView textView: holder.textViews) {
				if (index== 0)
					textView.setText(StringUtil.format(tables.get(position+ 1).getDisplayName()));
				else
					textView.setText("--");

				index++;
			}
		}

		return v;
	}
	
}
