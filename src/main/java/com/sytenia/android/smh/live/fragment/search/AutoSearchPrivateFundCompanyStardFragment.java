/*
 * Searches stored private fund managers in the local database, filtered by a type read from the
 * activity's intent. companyType indexes enterpriseTypes: 1 to 4 match mngtype exactly, 5 to 7
 * match enterprisenature by substring, and any other value uses every row. loadLocal fills items
 * with the filtered list, and queryByKeyword applies the same filter plus a keyword match on
 * mngcname, spell or mngid. Picking a row hides the keyboard and opens GeneralTableActivity with
 * the whole PrivateFundCompany. requestData is empty, so this class itself fetches nothing from
 * the network.
 */
package com.sytenia.android.smh.live.fragment.search;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;

import app.util.LogUtil;
import callback.BaseResultCallback;

import com.telrodex.android.framework.system.GalaxyApplication;
import com.sytenia.android.smh.live.adapter.buss.PrivateFundCompanyAdapter2;
import com.sytenia.android.smh.live.pojo.buss.PrivateFundCompany;
import com.sytenia.android.smh.live.ui.GeneralTableActivity;

import java.util.ArrayList;
import java.util.List;

import org.xutils.db.sqlite.WhereBuilder;
import org.xutils.ex.DbException;

@Deprecated
public class AutoSearchPrivateFundCompanyStardFragment extends AutoSearchIBaseFragment{
    /**
     * Read from the intent's "type" extra in bindViews and 0 until then. Values 0 and anything
     * outside 1 to 7 take the unfiltered default branches.
     */
    private int companyType;
    private List<PrivateFundCompany> companies;

    /**
     * Indexed directly by companyType. Entries 1 to 4 are compared to mngtype with "=", and
     * entries 5 to 7 are wrapped in % for a LIKE on enterprisenature. Index 0 is never read
     * because type 0 goes to default.
     */
    private String[] enterpriseTypes={"","1","2","3", "9","内资企业","中外合资企业","外商独资企业"};

    private String title5;

    public AutoSearchPrivateFundCompanyStardFragment() {
        new BaseResultCallback<ArrayList<PrivateFundCompany> >(){

            @Override
            public void onResult(final ArrayList<PrivateFundCompany>  list, final boolean isCache) {
                if(list != null && list.size() > 0){
                    new Thread(){
                        @Override
                        public void run() {
                            try {
                                GalaxyApplication.getSmhDb().save(list);
                            } catch (DbException e) {
                                e.printStackTrace();
                            }
                            handler.sendEmptyMessage(2);
                        }
                    }.start();

                }else{
                    handler.sendEmptyMessage(7);
                }

            }

        };
    }

    @Override
    protected void requestData() {
    }

    @Override
    protected List queryByKeyword(String key) throws DbException {
        List<PrivateFundCompany> list=new ArrayList<>();
        // The switch only reads enterpriseTypes for 1 to 7, so any other type, including
        // negatives, cannot index past the array.
        switch (companyType){
            case 1:
            case 2:
            case 3:
            case 4:
                // The keyword may appear anywhere in any of the three columns, and the type filter
                // must also hold. For example, key "ab" with type 2 matches "%ab%" in any column
                // where mngtype equals enterpriseTypes[2].
                list = GalaxyApplication.getSmhDb().selector(PrivateFundCompany.class).where(WhereBuilder.b("mngcname", "like", "%" + key + "%")
                                    .or("spell", "like", "%" + key + "%")
                                    .or("mngid", "like", "%" + key + "%"))
                            .and("mngtype", "=", "" + enterpriseTypes[companyType])
                            .findAll();
                break;
            case 5:
            case 6:
            case 7:
                list = GalaxyApplication.getSmhDb().selector(PrivateFundCompany.class).where(WhereBuilder.b("mngcname", "like", "%" + key + "%")
                        .or("spell", "like", "%" + key + "%")
                        .or("mngid", "like", "%" + key + "%"))
                        .and("enterprisenature", "like", "%" + enterpriseTypes[companyType] + "%")
                        .findAll();
                break;
            default:
                // 转义单引号，避免拼接到 SQL 中出错
                String escapedKey = String.valueOf(key).replace("'", "''");
                // The ORDER BY expression is 1 for rows with a non-empty spell and 0 otherwise, so
                // DESC lists rows that have a spelling first.
                list = GalaxyApplication.getSmhDb().selector(PrivateFundCompany.class).expr("SELECT * FROM privatefundcompanys WHERE (mngcname  like  '%" + escapedKey + "%' OR spell  like  '%" + escapedKey + "%'OR mngid  like  '%" + escapedKey + "%' ) ORDER BY spell is not null and spell!=''" + " DESC").findAll();
                break;
        }
        return list;
    }

    @Override
    protected void onListItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        openDetail((PrivateFundCompany) adapterView.getItemAtPosition(i),i);

    }


    @Override
    protected void bindViews() {
        super.bindViews();
        // Must run before loadLocal or queryByKeyword for the type filter to apply; until then the
        // default branches are used.
        companyType= getActivityIntent().getIntExtra("type",0);
        title5=getActivityIntent().getStringExtra("mTitle");
        LogUtil.log(TAG,companyType+title5);
        searchInput.setHint("请输入私募基金管理人名称/登记编号");
        hintView.setVisibility(View.GONE);
        listView.setVisibility(View.VISIBLE);
        adapter=new PrivateFundCompanyAdapter2(getContext(),items);
        listView.setAdapter(adapter);
    }

    @Override
    protected void loadLocal() throws DbException {
        if(GalaxyApplication.getSmhDb().getTable(PrivateFundCompany.class).tableIsExists()){
            long count=GalaxyApplication.getSmhDb().selector(PrivateFundCompany.class).count();
            LogUtil.log(TAG,"私募基金管理人数量"+count);
            if(count>0){
                // Same type filter as queryByKeyword without the keyword. A filter that matches
                // nothing still adds an empty list and posts message 5.
                switch (companyType){
                    case 1:
                    case 2:
                    case 3:
                    case 4:
                        companies=GalaxyApplication.getSmhDb().selector(PrivateFundCompany.class)
                                .where(WhereBuilder.b("mngtype", "=", "" + enterpriseTypes[companyType])).findAll();
                        break;
                    case 5:
                    case 6:
                    case 7:
                        companies=GalaxyApplication.getSmhDb().selector(PrivateFundCompany.class).where(WhereBuilder.b("enterprisenature", "like", "%" + enterpriseTypes[companyType]+"%")
                        ).findAll();
                        break;
                    default:
                        // Rows with a non-null spell come first in ascending spell order, followed
                        // by rows whose spell is null. An empty-string spell counts as non-null
                        // and sorts at the front of the first group.
                        companies=GalaxyApplication.getSmhDb().selector(PrivateFundCompany.class)
                              .expr("select * from(SELECT * FROM  privatefundcompanys where spell is not null ORDER BY spell ASC) union all  SELECT * FROM  privatefundcompanys where spell is null")
                                .findAll();
                        break;

                }

                items.addAll(companies);
                handler.sendEmptyMessage(5);
            }else{
                // An empty table is handled like a missing one: rows are deleted and message 3 is
                // posted.
                GalaxyApplication.getSmhDb().delete(PrivateFundCompany.class);
                handler.sendEmptyMessage(3);
            }
        }else{
            GalaxyApplication.getSmhDb().delete(PrivateFundCompany.class);
            handler.sendEmptyMessage(3);
        }

    }
    @Override
    protected void refreshAdapter() {
        // Redraws the current adapter in place rather than building a new one as onLoadDone does.
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void clearItems() {
        try{
            GalaxyApplication.getSmhDb().delete(PrivateFundCompany.class);
        }catch (DbException e){
            e.printStackTrace();
        }
        super.clearItems();
    }

    @Override
    protected void onLoadDone() {
        super.onLoadDone();
        adapter=new PrivateFundCompanyAdapter2(getContext(),items);
        listView.setAdapter(adapter);
    }


    private void openDetail(PrivateFundCompany privateFundCompany, int position) {
        Intent intent = new Intent(getContext(), GeneralTableActivity.class);
        // The whole object is passed as an extra, so PrivateFundCompany must be one of the types
        // Intent.putExtra accepts, such as Serializable or Parcelable.
        intent.putExtra("privateFundCompany",privateFundCompany);
        //隐藏键盘
        InputMethodManager inputMethodManager = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // The keyboard is closed using the search field's window token before the new activity
        // starts.
        inputMethodManager.hideSoftInputFromWindow(searchInput.getWindowToken(), 0);

        // Fixed menu values and title select the manager's fund list view in GeneralTableActivity.
        // The same number is passed as both thirdMenuPosition and secondMenuTag.
        intent.putExtra("mainMenuPosition", 1);
        intent.putExtra("mTitle", "私募基金管理人管理基金一览表");
        intent.putExtra("thirdMenuPosition", 2001501);// 第三级菜单位置

        intent.putExtra("secondMenuTag", 2001501);
        startActivity(intent);
    }
}
