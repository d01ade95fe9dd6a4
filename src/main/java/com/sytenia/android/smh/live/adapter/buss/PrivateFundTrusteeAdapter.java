/*
 * Lists private fund trustee institutions in a table whose rows viewCreator builds from the shared
 * column layout. Each row shows a serial number, the highlighted trusteecname, sumAll,
 * trusteeclassify and the formatted authdate. Each row also carries a collect button and a details
 * button, which hand the row position to the TrusteeActionListener supplied by the caller. Views
 * are reused through a TrusteeViewHolder stored in the row's tag.
 */
package com.sytenia.android.smh.live.adapter.buss;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import app.util.StringUtil;
import com.telrodex.android.framework.adapter.list.ListAdapterBase;
import com.telrodex.android.framework.model.pojo.Table;
import com.telrodex.android.framework.view.AutoCreateViewByObject;
import com.sytenia.android.smh.R;
import com.sytenia.android.smh.live.pojo.buss.PrivateFundTrustee;

import java.util.ArrayList;
import java.util.List;

/**
 * 私募基金托管机构列表Adapter
 */
public class PrivateFundTrusteeAdapter extends ListAdapterBase<PrivateFundTrustee> {
    /**
     * Holds the holder of the most recently bound row; each getView call overwrites it.
     */
    private TrusteeViewHolder holder2;
    /**
     * Implemented by the caller to act on a row; both methods receive the row's adapter position.
     */
    public interface TrusteeActionListener {
        /* 查询托管机构基本信息 */
        void onDetails(int position);
        /* 收藏托管机构 */
        void onCollect(int position);
    }

    private TrusteeActionListener listener;

    public PrivateFundTrusteeAdapter(Context context, List<PrivateFundTrustee> items, AutoCreateViewByObject viewService, List<Table> tables, TrusteeActionListener listener) {
        // tables must really be an ArrayList, or this cast throws ClassCastException.
        super(context, viewService, (ArrayList<Table>) tables);
        this.items = items;
        this.listener = listener;
    }

    /* (non-Javadoc)
     * @see android.widget.Adapter#getView(int, android.view.View, android.view.ViewGroup)
     */
    @Override
    public View getView(final int position, View rowView, ViewGroup parent) {
        if (rowView == null) {
            holder2 = new TrusteeViewHolder();
            holder2.cells = new ArrayList<TextView>();
            rowView = viewCreator.initListViewItem(fieldCount, tableWidth, tables);
            // Cells are looked up by their integer tags, 0 to fieldCount-1; a tag that finds
            // nothing is left out of the list.
            for (int i = 0; i < fieldCount; i++) {
                TextView cell = (TextView) rowView.findViewWithTag(i);
                if (cell != null) holder2.cells.add(cell);
            }
            holder2.collectButton = (Button) rowView.findViewWithTag("queryCollect");
            rowView.setTag(holder2);
            holder2.detailsButton = (Button) rowView.findViewWithTag("queryDetails");
            rowView.setTag(holder2);
        } else {
            holder2 = (TrusteeViewHolder) rowView.getTag();
        }
        // Listeners are rebound on every call, because a recycled row may now stand for a
        // different position.
        holder2.collectButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                listener.onCollect(position);
            }
        });
        holder2.detailsButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                listener.onDetails(position);
            }
        });
        PrivateFundTrustee model = getItemAt(position);
        fillRow(position, holder2.cells, model);
        return rowView;
    }

    private void fillRow(int position, ArrayList<TextView> cells, PrivateFundTrustee model) {
        int cellPosition = 0;
        // cellPosition counts the cells in the list, which holds only the tagged cells found when
        // the row was built.
        for (TextView cell : cells) {
            cell.setTextColor(getContext().getResources().getColor(R.color.black));
            switch (cellPosition) {
                case 0:
                    // Column 0 shows a 1-based serial; for example, position 0 shows 1.
                    cell.setText("" + (position + 1));
                    break;
                case 1:
                    cell.setText(highlightMatches(filter, "" + model.getTrusteecname()));
                    break;
                case 2:
                    cell.setText("" + model.getSumAll());
                    break;
                case 3:
                    cell.setText("" + model.getTrusteeclassify());
                    break;
                case 4:
                    cell.setText("" + StringUtil.formatText(model.getAuthdate()));
                    break;
            }
            cellPosition++;
        }
    }

    public static class TrusteeViewHolder {
        public ArrayList<TextView> cells;
        public Button collectButton;
        public Button detailsButton;
    }
}
