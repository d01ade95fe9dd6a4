/*
 * Renders OrganizationStatistics records as table rows. getRowView supplies the row, and
 * bindStatisticsRow walks the row's text views in order. It fills them with the report date and
 * then five sums, one per column.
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
import com.sytenia.android.smh.live.pojo.buss.OrganizationStatistics;

import java.util.ArrayList;
import java.util.Iterator;

public class OrganizationStatisticsAdapter extends TableRowAdapter
{
	private ArrayList<OrganizationStatistics> statistics;
	
	public OrganizationStatisticsAdapter(Context context,
			AutoCreateViewByObject viewCreator, ArrayList<Table> columns, ArrayList<OrganizationStatistics> statistics)
	{
		super(context, viewCreator, columns);
		this.statistics = statistics;
	}

	@Override
	public int getCount()
	{
		// A null list shows as empty rather than failing.
		return statistics != null ? statistics.size() : 0;
	}

	@Override
	public long getItemId(int position)
	{
		return position;
	}

	@Override
	public Object getItem(final int position)
	{
		return statistics.get(position);
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent)
	{
		View row = getRowView(0, convertView, position);
		OrganizationStatistics item = (OrganizationStatistics) statistics.get(position);

		bindStatisticsRow(position, holder.textViews, item);

		return row;
	}

	private void bindStatisticsRow(int position, ArrayList<TextView> cells,OrganizationStatistics item)
	{
		TextView tv;
		int i = 0;
		for (Iterator<TextView> it = cells.iterator(); it.hasNext(); )
		{
			tv = (TextView) it.next();
			// Every cell is set to black on each bind, so a reused row carries no earlier color.
			tv.setTextColor(getContext().getResources().getColor(R.color.black));

			// The column index i picks the field, and any cells past index 5 are left untouched.
			switch (i)
			{
				case 0: // 上报日期
					// Concatenating with "" turns each value, whatever its type, into its string
					// form.
					tv.setText(item.getPubdate() + "");
					break;
				case 1:
					tv.setText(item.getSumjj() + "");
					break;
				case 2:
					tv.setText(item.getSumht() + "");
					break;
				case 3:
					tv.setText(item.getSumhh() + "");
					break;
				case 4:
					tv.setText(item.getSumgs() + "");
					break;
				case 5: // 其他
					tv.setText(item.getSumqt() + "");
					break;
			}
			i++;
		}
	}
}
