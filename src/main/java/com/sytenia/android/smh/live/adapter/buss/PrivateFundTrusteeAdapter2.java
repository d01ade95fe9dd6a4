/*
 * Shows one PrivateFundTrustee as a vertical label-and-value table of three rows: name,
 * classification and authorisation date. The label for each position is taken from tables entry
 * position + 1, and the value comes from the switch in getView. With no trustee, each row shows
 * its label and "--".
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
import com.sytenia.android.smh.live.pojo.buss.PrivateFundTrustee;

import java.util.List;

/**
 * 
 * @Description: 私募基金托管人信息适配器，每行显示字段名及对应值
 *
 */
public class PrivateFundTrusteeAdapter2 extends TableRowAdapter {

	private PrivateFundTrustee trustee;
	public PrivateFundTrusteeAdapter2(Context context, AutoCreateViewByObject creator, List<Table> tables, PrivateFundTrustee trustee) {
		super(context, creator, tables);
		this.trustee = trustee;
	}
	
	/**
	 * Writes the label into the first text view and the same value into every other text view of
	 * the row.
	 */
	public void setRowValues(int position, TableRowAdapter.RowViewHolder holder, String value) {
		int index = 0;
		for(TextView textView : holder.textViews){
			if(index == 0) {
				// tables[0] is skipped, so position 0 is labelled by tables[1].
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
		// One row per tables entry after the first; a null trustee gives zero rows.
		return trustee != null ? tables.size() - 1 : 0;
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
		if(trustee != null) {
			switch (position) {
			case 0:
				setRowValues(position, holder, trustee.getTrusteecname()); 
				break;
			case 1:
				setRowValues(position, holder, trustee.getTrusteeclassify());
				break;
			case 2:
				setRowValues(position, holder, trustee.getAuthdate());
				break;
			// Positions past 2 get no values written here, so the tables list is expected to have
			// at most four entries.
			default:
				break;
			}
		} else {
			// Same labelling as setRowValues, with "--" in place of each value.
			int index = 0;
			for(TextView textView : holder.textViews){
				if(index == 0) {
					Table table = tables.get(position + 1);
					textView.setText(StringUtil.nullToEmpty(table.getDisplayName()));
				}
				else {
					textView.setText("--");
				}
				index++;
			}
		}
		return view;
	}

}
