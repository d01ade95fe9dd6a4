/*
 * Lists private fund management company search results with one mngcname per row, highlighting the
 * parts that match the current filter through highlightMatches.
 */
package com.sytenia.android.smh.live.adapter.buss;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.telrodex.android.framework.adapter.list.ListAdapterBase;
import com.sytenia.android.smh.R;
import com.sytenia.android.smh.live.pojo.buss.PrivateFundCompany;

import java.util.List;

/**
 * 列出私募基金管理公司查询结果
 */
public class PrivateFundCompanyAdapter2 extends ListAdapterBase<PrivateFundCompany> {
	private LayoutInflater inflater;

	public PrivateFundCompanyAdapter2(Context context, List<PrivateFundCompany> items) {
		super(context);
		this.items = items;
		inflater = LayoutInflater.from(context);
	}

	/* (non-Javadoc)
	 * @see android.widget.Adapter#getView(int, android.view.View, android.view.ViewGroup)
	 */
	@Override
	public View getView(int position, View rowView, ViewGroup parent) {
		// An empty list yields no view at all for this call.
		if (items.size() == 0) return null;
		CompanyViewHolder holder = null;
		// A row is inflated from search_list_item only when no view is offered for reuse;
		// afterwards, the holder in the tag spares the name lookup.
		if (rowView == null) {
			holder = new CompanyViewHolder();
			rowView = inflater.inflate(R.layout.search_list_item, null);
			holder.nameView = (TextView) rowView.findViewById(R.id.mTvName);
			rowView.setTag(holder);
		} else {
			holder = (CompanyViewHolder) rowView.getTag();
		}
		PrivateFundCompany model = getItemAt(position);
		// Concatenating with "" makes a null name display as "null" instead of failing.
		holder.nameView.setText(highlightMatches(filter, "" + model.getMngcname()));
		return rowView;
	}
 static class CompanyViewHolder {
		TextView nameView;
	}
}
