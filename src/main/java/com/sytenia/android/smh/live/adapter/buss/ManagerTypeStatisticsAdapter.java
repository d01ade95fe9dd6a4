/*
 * Shows manager-type statistics as a table with one ManagertypeStatistics per row. getView binds
 * the row layout through getRowView, then writes six fields into the row's text views in column
 * order.
 */
package com.sytenia.android.smh.live.adapter.buss;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.telrodex.android.framework.adapter.TableRowAdapter;
import com.telrodex.android.framework.model.pojo.Table;
import com.telrodex.android.framework.view.AutoCreateViewByObject;
import com.sytenia.android.smh.live.pojo.buss.ManagertypeStatistics;

import java.util.ArrayList;

/**
 * 创建描述：管理人类型统计
 */
public class ManagerTypeStatisticsAdapter extends TableRowAdapter {

    private ArrayList<ManagertypeStatistics> items;

    public ManagerTypeStatisticsAdapter(Context context, AutoCreateViewByObject autoCreateViewByObject,
                                        ArrayList<Table> het, ArrayList<ManagertypeStatistics> items) {
        super(context, autoCreateViewByObject, het);
        this.items = items;
    }

    private void fillRow(int rowNum, ArrayList<TextView> views, ManagertypeStatistics entity) {

        int colNum = 0;

        // Columns 0 to 5 take pubdate, sumjj, sumst, sumgw, sumzw and sumqt in that order; any
        // extra text view is left untouched.
        for ( TextView tv : views) {
            switch (colNum) {
                case 0:
                    // Prefixing an empty string turns any field type into text, so setText never
                    // gets a bare int that Android would read as a resource id. A null field shows
                    // as the word null.
                    tv.setText("" + entity.getPubdate());
                    break;
                case 1:
                    tv.setText("" + entity.getSumjj());
                    break;
                case 2:
                    tv.setText("" + entity.getSumst());
                    break;
                case 3:
                    tv.setText("" + entity.getSumgw());
                    break;
                case 4:
                    tv.setText("" + entity.getSumzw());
                    break;
                case 5:
                    tv.setText("" + entity.getSumqt());
                    break;
                default:
                    break;
            }
            colNum++;
        }
    }

    @Override
    public int getCount() {
        // A null list gives zero rows; getItem and getView index items directly and assume it is
        // non-null.
        return items!=null?items.size():0;
    }

    @Override
    public Object getItem(int arg0) {
        return items.get(arg0);
    }

    @Override
    public long getItemId(int arg0) {
        return arg0;
    }

    @Override
    public View getView(int rowNum, View mView, ViewGroup group) {
        mView = getRowView(0, mView,rowNum);
        final ManagertypeStatistics entity = items.get(rowNum);
        fillRow(rowNum, holder.textViews, entity);
        return mView;
    }
}
