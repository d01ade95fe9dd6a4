/*
 * Shows one table row per PrivateFundCompanyEnterpriseProperty from the list given at
 * construction, and getCount treats a null list as empty. getView gets a row view, and fillRow
 * writes the property's column value, count and four sum fields, in that order, into the row's
 * text views. Each cell is set to black first.
 */
package com.sytenia.android.smh.live.adapter.buss;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.telrodex.android.framework.adapter.TableRowAdapter;
import com.telrodex.android.framework.model.pojo.Table;
import com.telrodex.android.framework.view.AutoCreateViewByObject;
import com.sytenia.android.smh.R;
import com.sytenia.android.smh.live.pojo.buss.PrivateFundCompanyEnterpriseProperty;

import java.util.ArrayList;
import java.util.List;

/**
 * 私募基金管理人企业性质
 *
 */
public class PrivateFundPropertyAdapter extends TableRowAdapter {
	private List<PrivateFundCompanyEnterpriseProperty> properties;
	
	public PrivateFundPropertyAdapter(Context context, AutoCreateViewByObject tableView, List<Table> sections, List<PrivateFundCompanyEnterpriseProperty> properties) {
		super(context, tableView, sections);
		this.properties = properties;
	}

	@Override
	public int getCount() {
		return properties != null ? properties.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return properties.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// The inherited holder used next belongs to the row from this call, so the call must come
		// first.
		convertView = getRowView(0, convertView, position);
		
		fillRow(position, holder.textViews, properties.get(position));
		
		return convertView;
	}

	private void fillRow(int rowPosition, ArrayList<TextView> textViews, PrivateFundCompanyEnterpriseProperty property) {
		int columnIndex = 0;
		
		for (TextView tv : textViews) {
			// Colour is set for every cell, so a reused row view is always black.
			tv.setTextColor(getContext().getResources().getColor(R.color.black));
			switch (columnIndex) {
			// Columns follow the order of the text views. Views after the sixth get the colour but
			// no text.
			case 0:
				tv.setText("" + property.getColValue());
				break;
			case 1:
				// Values are turned into strings by concatenation, with no number formatting, so a
				// null value shows as "null".
				tv.setText("" + property.getCountnum());
				break;
			case 2:
				tv.setText("" + property.getSumzj());
				break;
			case 3:
				tv.setText("" + property.getSumgq());
				break;
			case 4:
				tv.setText("" + property.getSumcy());
				break;
			case 5:
				tv.setText("" + property.getSumqt());
				break;
			}
			columnIndex++;
		}
	}
}
