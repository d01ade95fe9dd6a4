/*
 * Shows the data product catalogue as an expandable list. The "more3" query result is split into
 * thirty buckets by the numeric prefix of each product's id. Bucket 0, which holds the ids with no
 * recognised prefix, becomes the group list. Buckets 1–29 become the child lists. A new
 * ProductExpandableAdapter is built from both and set on the list, and the action bar title shows
 * how many groups there are.
 */
package com.telrodex.android.framework.fragment.about;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import callback.BaseResultCallback;
import parser.DataProductParser;
import app.base.InformationQuery;
import app.util.LogUtil;
import app.util.ToastUtil;
import app.res.LayoutIds;
import app.res.StringIds;
import app.res.ViewIds;

import com.telrodex.android.framework.adapter.ProductExpandableAdapter;
import com.telrodex.android.framework.fragment.IBaseFragment;
import com.telrodex.android.framework.model.pojo.DataProduct;
import com.telrodex.android.framework.view.CssExpandableListView;

import java.util.ArrayList;

/**
 * 数据产品一览表
 */
public class DataProductFragment extends IBaseFragment {
    /**
     * Set in bindViews and given a new adapter on each successful result.
     */
    private CssExpandableListView expandList;

    @Override
    protected void bindViews() {
        expandList = (CssExpandableListView) getRootView().findViewById(ViewIds.mExpandLVContent);
        expandList.setGroupIndicator(null);//不显示分组指示器
    }

    @Override
    protected void loadContent() {
        loadDataWithProgress(
                InformationQuery.query(new DataProductParser(),"more3"),
                productCallback);
    }

    @Override
    protected View createContentView(LayoutInflater inflater, Bundle savedInstanceState) {
        return inflater.inflate(LayoutIds.galaxy_fragment_data_product, null);
    }

    @Override
    protected void handleClick(View v) {

    }

    @Override
    protected void setListeners() {

    }

    /**
     * Builds the buckets and the adapter for the "more3" result. An empty or null result shows the
     * no-data toast instead.
     */
    private BaseResultCallback<ArrayList<DataProduct>> productCallback = new BaseResultCallback<ArrayList<DataProduct>>() {
        @Override
        public void onResult(ArrayList<DataProduct> list, boolean isEncounteredError) {
            LogUtil.debug("DataProductFragment", (list == null ? 0 : list.size()) + "");
            // Index 0 collects ids with no "1."–"29." prefix. Indexes 1–29 each hold one prefix,
            // for example index 7 for "7.x".
            ArrayList<ArrayList<DataProduct>> lists = new ArrayList<ArrayList<DataProduct>>();
            for (int i = 0; i < 30; i++) {
                lists.add(new ArrayList<DataProduct>());
            }
            if (list != null && list.size() > 0) {
                groupByCategory(list, lists);
                // Once bucket 0 is taken as the groups and removed, the other buckets shift down
                // by one. Prefix "1." is then at index 0, and an id like "3.2" ends up at child
                // index 2.
                ArrayList<DataProduct> groups = lists.get(0);
                lists.remove(0);
                // The count in the title is the number of group entries. Twelve ids without a
                // prefix would show "(12)".
                getContext().getSupportActionBar().setTitle("数据产品一览表" + "(" + groups.size() + ")");
                ProductExpandableAdapter adapter = new ProductExpandableAdapter(getContext(), lists, groups);
                expandList.setAdapter(adapter);
            } else {
                ToastUtil.showToastRes(StringIds.str_no_data);
            }
        }

        // Puts each product in the bucket that matches the leading number of its id. The lists
        // passed in must already hold thirty buckets.
        private void groupByCategory(ArrayList<DataProduct> list, ArrayList<ArrayList<DataProduct>> lists) {
            for (DataProduct d : list) {
                // The id must not be null, because calling startsWith on null throws a
                // NullPointerException.
                String id = d.getNewId();
                // Every prefix includes the dot, so "10.4" does not match "1." and the order of
                // the checks does not matter. An id with no dot, such as "3", or with a number
                // above 29, such as "30.1", falls through to bucket 0.
                if (id.startsWith("1.")) {
                    lists.get(1).add(d);
                } else if (id.startsWith("2.")) {
                    lists.get(2).add(d);
                } else if (id.startsWith("3.")) {
                    lists.get(3).add(d);
                } else if (id.startsWith("4.")) {
                    lists.get(4).add(d);
                } else if (id.startsWith("5.")) {
                    lists.get(5).add(d);
                } else if (id.startsWith("6.")) {
                    lists.get(6).add(d);
                } else if (id.startsWith("7.")) {
                    lists.get(7).add(d);
                } else if (id.startsWith("8.")) {
                    lists.get(8).add(d);
                } else if (id.startsWith("9.")) {
                    lists.get(9).add(d);
                } else if (id.startsWith("10.")) {
                    lists.get(10).add(d);
                } else if (id.startsWith("11.")) {
                    lists.get(11).add(d);
                } else if (id.startsWith("12.")) {
                    lists.get(12).add(d);
                } else if (id.startsWith("13.")) {
                    lists.get(13).add(d);
                } else if (id.startsWith("14.")) {
                    lists.get(14).add(d);
                } else if (id.startsWith("15.")) {
                    lists.get(15).add(d);
                } else if (id.startsWith("16.")) {
                    lists.get(16).add(d);
                } else if (id.startsWith("17.")) {
                    lists.get(17).add(d);
                } else if (id.startsWith("18.")) {
                    lists.get(18).add(d);
                } else if (id.startsWith("19.")) {
                    lists.get(19).add(d);
                } else if (id.startsWith("20.")) {
                    lists.get(20).add(d);
                } else if (id.startsWith("21.")) {
                    lists.get(21).add(d);
                } else if (id.startsWith("22.")) {
                    lists.get(22).add(d);
                } else if (id.startsWith("23.")) {
                    lists.get(23).add(d);
                } else if (id.startsWith("24.")) {
                    lists.get(24).add(d);
                } else if (id.startsWith("25.")) {
                    lists.get(25).add(d);
                } else if (id.startsWith("26.")) {
                    lists.get(26).add(d);
                } else if (id.startsWith("27.")) {
                    lists.get(27).add(d);
                } else if (id.startsWith("28.")) {
                    lists.get(28).add(d);
                } else if (id.startsWith("29.")) {
                    lists.get(29).add(d);
                }else {
                    lists.get(0).add(d);
                }
            }
        }
    };

}
