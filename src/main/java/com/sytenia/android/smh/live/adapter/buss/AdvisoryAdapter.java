/*
 * Binds a list of Advisory records into table rows and numbers the rows downward. Each row gets a
 * query button that reports its position to the row-select listener. getCount stores the list size
 * in totalCount and getView's numbering reads it, so the count must be taken before rows are
 * bound. The order of the cells in the row view decides which value each cell receives.
 */
package com.sytenia.android.smh.live.adapter.buss;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.telrodex.android.framework.adapter.TableRowAdapter.OnRowSelectListener;
import com.telrodex.android.framework.adapter.list.ListAdapterBase;
import com.telrodex.android.framework.model.pojo.Table;
import com.telrodex.android.framework.view.AutoCreateViewByObject;
import com.sytenia.android.smh.R;
import com.sytenia.android.smh.live.pojo.buss.Advisory;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

@SuppressWarnings("unchecked")
public class AdvisoryAdapter extends ListAdapterBase<Advisory>
{
	//--------------------------------------------------
	// 字体最小值
	private int textSize;
	//--------------------------------------------------
	// 列表的总行数
	private int totalCount;

	private OnRowSelectListener	listener;
	//--------------------------------------------------
	
	public AdvisoryAdapter(Context context,
			List<Advisory> items,
			AutoCreateViewByObject viewCreator,
			List<Table> columns,
			OnRowSelectListener listener)
	{
		// The columns list is cast to ArrayList, so callers must pass an ArrayList or construction
		// fails with ClassCastException.
		super(context, viewCreator, (ArrayList<Table>) columns);
		this.items = items;
		this.listener = listener;
		
		// Read once from the integer resource; setTextSize later treats the number as scaled
		// pixels.
		textSize = getContext().getResources().getInteger(R.integer.report_textview_min_size);
	}
	//--------------------------------------------------

	@Override
	public int getCount()
	{
		if (items != null && items.size() > 0)
		{
			// Cached for the row numbers; a null or empty list leaves the previous value in place.
			totalCount = items.size();
			return items.size();
		}

		return 0;
	}

	@Override
	public long getItemId(int position)
	{
		return position;
	}

	@Override
	public Object getItem(final int position)
	{
		return items.get(position);
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent)
	{
		if (items.size() == 0)
			return null;

		View row = getRowView(0, convertView, position);
		Advisory record = (Advisory) getItemAt(position);
		
		holder.queryButton = (Button) row.findViewWithTag("query");
		holder.queryButton.setVisibility(View.VISIBLE);
		// A new listener is made on each bind and captures the current position, so a recycled row
		// reports the row it now shows; listener must be non-null by the time of a click.
		holder.queryButton.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				listener.onRowSelected(position);
			}
		});

		bindAdvisoryRow(position, holder.textViews, record);
		
		return row;
	}

	private void bindAdvisoryRow(int position,ArrayList<TextView> labels, Advisory record)
	{
		String mngCName = record.getMngcname();
		String mngID = record.getMngid();
		String countFund = record.getCountfund();
		
		TextView tv;
		int i = 0;
		for (Iterator<TextView> it = labels.iterator(); it.hasNext();)
		{
			tv = (TextView) it.next();

			switch (i)
			{
				case 0:			// ID
					// Rows count down from the total: with 5 items, position 0 shows 5 and
					// position 4 shows 1.
					tv.setText("" + (totalCount  - position));
					break;
				case 1: 		// 管理人名称(管理人编号)
					String info = mngCName + "(" + mngID + ")";
					tv.setText(highlightMatches(filter, info));
					break;
				case 2:		// 顾问基金家数
					tv.setTextSize(textSize);
					tv.setText("" + countFund);
					break;
			}
			i++;
		}
	}
}
