/*
 * Builds one table row for each CompanyManagerFundStatistics entry in a list view, using
 * TableRowAdapter to create the rows. getView gets a row view from the base class and then works
 * on the inherited holder. It makes the holder's query button visible and wires it to the
 * OnRowClickListener, and bindRow then writes the entry's fields into the row's text cells by
 * column position. The row count comes straight from the statistics list, so the list and listener
 * given to the constructor must match what the view shows.
 */
package com.sytenia.android.smh.live.adapter.buss;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.telrodex.android.framework.adapter.TableRowAdapter;
import com.telrodex.android.framework.model.pojo.Table;
import com.telrodex.android.framework.view.AutoCreateViewByObject;
import com.sytenia.android.smh.live.pojo.buss.CompanyManagerFundStatistics;

import java.util.ArrayList;

public class CompanyManagerStatisticsAdapter2 extends TableRowAdapter {
    /**
     * Backing data. It may be null, in which case getCount reports zero rows.
     */
    private ArrayList<CompanyManagerFundStatistics> statisticsList;
    /**
     * Receives the clicked row position. It is called without a null check, so a listener is
     * needed whenever rows are shown.
     */
    private OnRowClickListener rowClickListener;

    public CompanyManagerStatisticsAdapter2(Context context, AutoCreateViewByObject viewHolder,
                                            ArrayList<Table> tables,
                                            ArrayList<CompanyManagerFundStatistics> statisticsList,
                                            OnRowClickListener rowClickListener) {
        super(context, viewHolder, tables);
        this.statisticsList = statisticsList;
        this.rowClickListener = rowClickListener;
    }

    @Override
    public int getCount() {
        return statisticsList != null ? statisticsList.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        // Rows are read from statisticsList directly, so no item object is exposed here.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View v = null;
        // The inherited holder is read right after this call, so this call must come first for the
        // row.
        v = getRowView(0, convertView, position);
        holder.queryButton.setVisibility(View.VISIBLE);
        holder.queryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the captured final position, so the button reports the row the view was
                // last bound to.
                rowClickListener.onRowClick(position);
            }
        });
        CompanyManagerFundStatistics companyManagerFundStatistics = statisticsList.get(position);
        bindRow(position, holder.textViews, companyManagerFundStatistics);

        return v;
    }

    private void bindRow(final int position, ArrayList<TextView> textViews, CompanyManagerFundStatistics companyManagerFundStatistics) {
        // Cells are matched to fields by order: the first TextView is column 0, and any cells past
        // column 7 are left untouched.
        int index = 0;
        for (TextView tv : textViews) {
            switch (index) {
                case 0://序号
                    // Shows a 1-based serial number; for example, position 0 shows "1".
                    tv.setText(String.valueOf(position + 1));
                    break;
                case 1://管理人
                    // String.valueOf turns a null name into the text "null" rather than failing.
                    tv.setText(String.valueOf(companyManagerFundStatistics.getMngcname()));
                    break;
                case 2://总数
                    tv.setText(String.valueOf(companyManagerFundStatistics.getSumAll()));
                    break;
                case 3:
                    tv.setText(String.valueOf(companyManagerFundStatistics.getSumAllSt()));
                    break;
                case 4:
                    tv.setText(String.valueOf(companyManagerFundStatistics.getSumAllGw()));
                    break;
                case 5:
                    tv.setText(String.valueOf(companyManagerFundStatistics.getSumAllZw()));
                    break;
                case 6:
                    tv.setText(String.valueOf(companyManagerFundStatistics.getRegistdate()));
                    break;
                case 7://管理人id
                    tv.setText(String.valueOf(companyManagerFundStatistics.getMngid()));
                    break;
            }
            ++index;
        }
    }


    public interface OnRowClickListener {
        void onRowClick(int item);
    }
}
