/*
 * Lists private-fund trustees from the local database and opens a detail table for the one tapped.
 * bindViews reads the launching intent, sets the search hint and attaches a TrusteeListAdapter
 * over the shared items list. loadLocal fills items from the PrivateFundTrusteeOfCrop table,
 * queryByKeyword filters that table for typed text, and onLoadDone hands items back to the
 * adapter. A tap goes through onListItemClick to openTrusteeDetail, which hides the keyboard and
 * starts GeneralTableActivity with the chosen record.
 */
package com.sytenia.android.smh.live.fragment.search;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;

import app.util.LogUtil;

import com.telrodex.android.framework.system.GalaxyApplication;
import com.sytenia.android.smh.R;
import com.sytenia.android.smh.live.adapter.buss.TrusteeListAdapter;
import com.sytenia.android.smh.live.pojo.buss.PrivateFundTrusteeOfCrop;
import com.sytenia.android.smh.live.ui.GeneralTableActivity;

import java.util.List;

import org.xutils.db.sqlite.WhereBuilder;
import org.xutils.ex.DbException;

public class AutoSearchPrivateFundTrusteeStardOfCorpFragment extends PrivateAutoSearchIBaseFragment {

    private int fundType;
    private String title7;
    private List<PrivateFundTrusteeOfCrop> trusteeList;


    @Override
    protected void onListItemClick(AdapterView<?> parent, View view, int position, long id) {
        openTrusteeDetail((PrivateFundTrusteeOfCrop) parent.getItemAtPosition(position), position);
    }

    @Override
    protected List queryByKeyword(String keyword) throws DbException {
        // Matches the keyword as a substring of either the trusteecname column or the spell
        // column, so typing "ab" finds any row whose name or spell contains "ab"; an empty keyword
        // gives the pattern "%%", which matches every non-null value.
        return GalaxyApplication.getSmhDb().selector(PrivateFundTrusteeOfCrop.class).where(WhereBuilder.b("trusteecname", "like", "%" + keyword + "%").or("spell", "like", "%" + keyword + "%")).findAll();
    }

    @Override
    protected void bindViews() {
        super.bindViews();
        Intent intent = getActivityIntent();
        // Falls back to -1 when the launching intent carries no "type" extra; fundType and title7
        // are only logged here.
        fundType = intent.getIntExtra("type", -1);
        title7 = intent.getStringExtra("mTitle");
        LogUtil.debug(TAG, "" + fundType + title7);
        searchInput.setHint("请输入私募基金托管人名称");

        hintView.setVisibility(View.GONE);

        listView.setVisibility(View.VISIBLE);
        adapter = new TrusteeListAdapter(getContext(), items);
        listView.setAdapter(adapter);
    }

    @Override
    protected void loadLocal() throws DbException {
        // Message 3 is posted only when the table is missing; when the table exists but holds no
        // rows, neither message is posted and items is left as it was.
        if (GalaxyApplication.getSmhDb().getTable(PrivateFundTrusteeOfCrop.class).tableIsExists()) {
            long count = GalaxyApplication.getSmhDb().selector(PrivateFundTrusteeOfCrop.class).count();
            if (count > 0) {
                // Passing true to xUtils orderBy sorts descending, so the latest authdate comes
                // first and the larger trusteeid wins ties.
                trusteeList = GalaxyApplication.getSmhDb().selector(PrivateFundTrusteeOfCrop.class)
                        .orderBy("authdate", true)
                        .orderBy("trusteeid", true)
                        .findAll();
                items.addAll(trusteeList);
                handler3.sendEmptyMessage(5);
            }
        } else {
            handler3.sendEmptyMessage(3);
        }
    }

    @Override
    protected void onLoadDone() {
        super.onLoadDone();
        // Re-binds the adapter to items once the base class has finished its load handling.
        adapter.setItems(items);
    }

    @Override
    protected void requestData() {
        super.requestData();
    }

    private void openTrusteeDetail(PrivateFundTrusteeOfCrop trustee, int position) {
        Intent intent = new Intent(getContext(), GeneralTableActivity.class);
        // The record itself travels in the intent, so its type must be Serializable or Parcelable
        // for this putExtra overload to accept it.
        intent.putExtra("privateFundTrustee", trustee);
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // Closes the soft keyboard opened by the search box before switching to the detail screen.
        imm.hideSoftInputFromWindow(searchInput.getWindowToken(), 0);
        intent.putExtra("mainMenuPosition", 3);
        intent.putExtra("mTitle", getString(R.string.str_the_list_of_trust_funds_by_custodian));
        intent.putExtra("thirdMenuPosition", 2003001);
        intent.putExtra("type", 1);
        startActivity(intent);
    }
}
