/*
 * Lists legal representatives as numbered table rows with a query button on each row. The rows
 * come from the inherited items list, and the button reports its row position to the
 * OnRowSelectListener passed in the constructor.
 */
package com.sytenia.android.smh.live.adapter.buss;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.util.StringUtil;
import com.telrodex.android.framework.adapter.list.ListAdapterBase;
import com.telrodex.android.framework.adapter.TableRowAdapter;
import com.telrodex.android.framework.model.pojo.Table;
import com.telrodex.android.framework.view.AutoCreateViewByObject;
import com.sytenia.android.smh.live.pojo.buss.LegalRepresentative;

import java.util.ArrayList;
import java.util.List;

public class LegalRepresentativeAdapter extends ListAdapterBase<LegalRepresentative> {
	
	/**
	 * Receives the 0-based position of the row whose query button was pressed.
	 */
	private TableRowAdapter.OnRowSelectListener clickListener;
	
	public LegalRepresentativeAdapter(Context context, AutoCreateViewByObject creator, ArrayList<Table> tables, List<LegalRepresentative> objects, TableRowAdapter.OnRowSelectListener clickListener){
		super(context, creator, tables);
		// Sets the base class's items list directly, so getItemAt reads from the list that was
		// passed in rather than from a copy.
		this.items = objects;
		this.clickListener = clickListener;
	}
	
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		View view = getRowView(0, convertView, position);
		holder.queryButton.setVisibility(View.VISIBLE);
		// A new listener is set on every bind; since rows are recycled, this keeps the button
		// reporting the row it currently shows and not the one it showed before.
		holder.queryButton.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				clickListener.onRowSelected(position);
			}
		});
		LegalRepresentative representative = getItemAt(position);
		bindRepresentativeRow(position, holder.textViews, representative); 
		return view;
	}

	private void bindRepresentativeRow(int position, ArrayList<TextView> texts, LegalRepresentative representative) {
		int index = 0;
		for(TextView textView : texts){
			switch (index) {
			case 0:
				// Column 0 shows a 1-based row number, so position 0 shows 1.
				textView.setText((1 + position) + "");
				break;
			case 1:
				textView.setText(representative.getName() + "");
				break;
			case 2:
				// The position value goes through StringUtil.formatPosition before it is shown.
				textView.setText(StringUtil.formatPosition(representative.getPosition()) + "");
				break;
			case 3:
				textView.setText(representative.getMngcname() + "");
				break;
			default:
				break;
			}
			index++;
		}
	}
}
