/*
 * Lists one table row per ParticipatingOrganizationStatistics record. Each row is built with
 * getRowView as row type 0 and filled cell by cell from the record's fields; a null list gives an
 * empty table.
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
import com.sytenia.android.smh.live.pojo.buss.ParticipatingOrganizationStatistics;

import java.util.ArrayList;

/**
 * 参与机构统计图Adapter
 *
 */
public class ParticipatingOrganizationStatisticsAdapter extends TableRowAdapter {
    private ArrayList<ParticipatingOrganizationStatistics> statistics;

    public ParticipatingOrganizationStatisticsAdapter(Context context, AutoCreateViewByObject viewService, ArrayList<Table> tables, ArrayList<ParticipatingOrganizationStatistics> statistics) {
        super(context, viewService, tables);
        this.statistics = statistics;
    }

    /**
     * Under the header's seven columns: pubdate, funds, managers (受托管理), advisers (顾问管理),
     * two columns with no value, custodians (法人口径). Concatenating with "" shows a null field as
     * "null".
     */
    private void fillRow(int position, ArrayList<TextView> cells, ParticipatingOrganizationStatistics model) {
        int cellPosition = 0;
        for (TextView cell : cells) {
            // Every cell is set to black on each bind, so a reused row cannot keep a different
            // text color.
            cell.setTextColor(getContext().getResources().getColor(R.color.black));
            // Each cell is blanked before the switch, so a column without a case stays empty on a
            // recycled row instead of showing the previous record's value.
            cell.setText("");
            switch (cellPosition) {
                case 0:
                    cell.setText("" + model.getPubdate());
                    break;
                case 1:
                    cell.setText("" + model.getSumjj());
                    break;
                case 2:
                    cell.setText("" + model.getSumglr());
                    break;
                case 3:
                    cell.setText("" + model.getSumgw());
                    break;
                case 6:
                    cell.setText("" + model.getSumtgrfr());
                    break;

            }
            cellPosition++;
        }
    }

    @Override
    public int getCount() {
        return (statistics != null) ? statistics.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        // Returns the record itself; the position serves as the ID.
        return statistics.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View view = null;
        // Every row uses layout type 0; holder, read next, is the inherited field, so this call
        // has to come first.
        view = getRowView(0, convertView, position);
        ParticipatingOrganizationStatistics item = statistics.get(position);
        // 填充表格数据
        this.fillRow(position, holder.textViews, item);
        return view;
    }

}
