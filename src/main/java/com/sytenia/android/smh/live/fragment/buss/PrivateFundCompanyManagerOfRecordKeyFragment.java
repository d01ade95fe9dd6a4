/*
 * Lets the user collect up to ten keyword tags from a text box, then searches a paged list of
 * private fund manager staff whose past work units match those keywords. Save (handleClick) adds a
 * trimmed, non-duplicate tag. Query joins the tags with "-" into keyWords, resets the inherited
 * paging fields and calls loadPage. responseListener appends each page to dataList and decides
 * whether onLoad may fetch another page with the same keyWords. Tapping a row opens a detail
 * screen for that manager; setListeners relies on tagListView, which bindViews assigns.
 */
package com.sytenia.android.smh.live.fragment.buss;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import callback.BaseResultCallback;
import parser.ResponseParser;

import app.util.LogUtil;
import app.util.StringUtil;
import app.util.ToastUtil;

import com.telrodex.android.framework.adapter.ObjectListAdapter;
import com.telrodex.android.framework.adapter.TableRowAdapter;
import com.telrodex.android.framework.model.pojo.RequestVo;
import com.telrodex.android.framework.model.pojo.ResponseMsg;
import com.telrodex.android.framework.model.pojo.Table;
import com.telrodex.android.framework.view.CssListView;
import com.sytenia.android.smh.R;
import com.sytenia.android.smh.live.fragment.SmhReportViewIBaseFragment;
import com.sytenia.android.smh.live.pojo.buss.PrivateFundCompany;
import com.sytenia.android.smh.live.pojo.buss.PrivateFundCompanyManager;
import com.sytenia.android.smh.live.ui.GeneralTableActivity;
import com.sytenia.android.smh.live.view.tagview.Tag;
import com.sytenia.android.smh.live.view.tagview.TagListView;
import com.sytenia.android.smh.live.view.tagview.TagView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PrivateFundCompanyManagerOfRecordKeyFragment extends SmhReportViewIBaseFragment implements TableRowAdapter.OnRowSelectListener, CssListView.OnLoadListener {
    //页面布局控件对象
    private TagListView tagListView;
    /**
     * Tag id counter, pre-incremented so the first tag gets id 1; it is never reset, so ids keep
     * rising after tags are removed.
     */
    private int tagIndex = 0;
    private List<Tag> tags;
    /**
     * Joined keywords from the last Query; onLoad reuses it, so later pages follow that query even
     * if the tags have changed since.
     */
    private String keyWords;
    //根据查询返回的结果 更新列表
    protected BaseResultCallback responseListener = new BaseResultCallback<ResponseMsg<PrivateFundCompanyManager>>() {
        @Override
        public void onResult(ResponseMsg<PrivateFundCompanyManager> result, boolean sucess) {
            if (result != null) {
                if (result.getResponseCode() == 200) {
                    // Only a 200 response commits the page: nextPage catches up to currentPage and
                    // the rows are appended, not replaced.
                    nextPage = currentPage;
                    dataList.addAll(result.getResponseResults());
                    //通知数据行更新
                    listAdapter.notifyDataSetChanged();
                    listView.setFooterViewVisibility(View.VISIBLE);
                    //加载的结果如果小于每页需要加载的数量 就把分页关闭掉
                    if (result.getResponseResults() != null && result.getResponseResults().size() < pageSize) {
                        hasMoreData = false;
                        listView.setFooterViewVisibility(View.GONE);
                    }
                } else {
                    listView.setFooterViewVisibility(View.GONE);
                    ToastUtil.showToast(result.getResponseMessage());
                }
            } else {
                ToastUtil.showToastRes(R.string.str_no_data);
            }

            // Message 21 goes to the shared handler on every path, including failure and null
            // results.
            handler.sendEmptyMessage(21);
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        //显示选项菜单
        setHasOptionsMenu(true);
        super.onCreate(savedInstanceState);
    }


    @Override
    public void onLoad() {
        // currentPage is advanced before the request, so page 1 leads to a request for page 2.
        if (hasMoreData) {
            currentPage = currentPage + 1;
            loadPage(keyWords,currentPage);
        } else {
            ToastUtil.showToastRes(R.string.str_no_more_data);
        }
    }

    @Override
    protected void handleClick(View v) {
        switch (v.getId()) {
            case R.id.mBtnSave:
                // Trimming makes whitespace-only input count as empty.
                String workUnit = recordKeyInput.getText().toString().trim();
                if (StringUtil.isEmpty(workUnit)) {
                    ToastUtil.showToastRes(R.string.str_please_enter_the_key_words);
                } else {
                    tags = tagListView.getTags();
                    for (Tag mTag : tags
                            ) {
                        // The duplicate check is an exact, case-sensitive match against existing
                        // tag titles.
                        if (mTag.getTitle().equals(workUnit)) {
                            ToastUtil.showToastRes(R.string.str_repeated_key_words);
                            return;
                        }
                    }
                    tagListView.setDeleteMode(true);
                    tagListView.addTag(new Tag(++tagIndex, workUnit));
                    recordKeyInput.setText("");
                    // Right after an add the list holds at least one tag, so Query is always
                    // enabled here.
                    if (tagListView.getTags().size() >= 1) {
                        queryButton.setEnabled(true);
                    }
                }
                break;
            case R.id.mBtnQuery:
                tags = tagListView.getTags();
                if (tags.size() == 0) {
                    ToastUtil.showToastRes(R.string.str_please_enter_the_key_words_of_resumes_and_save);
                } else if (tags.size() > 10) {
                    ToastUtil.showToastRes(R.string.str_max_10);
                } else {
                    // Tags "A" and "B" build "A-B-", and the substring below drops the trailing
                    // dash to give "A-B"; at least one tag exists here, so the string is never
                    // empty.
                    StringBuffer sb = new StringBuffer();
                    sb.delete(0, sb.length());
                    for (Tag mTag : tags
                            ) {
                        sb.append(mTag.getTitle() + "-");
                    }
                    keyWords = sb.toString();
                    String temp = keyWords;
                    keyWords = temp.substring(0, temp.length() - 1);
                    LogUtil.debug(TAG, keyWords);
                    // Paging is reset and the list cleared before page 1, so results from an
                    // earlier query are not mixed in.
                    currentPage = 1;
                    nextPage = 1;
                    hasMoreData = true;
                    dataList.clear();
                    listAdapter.notifyDataSetChanged();
                    listView.setFooterViewVisibility(View.GONE);
                    loadPage(keyWords,currentPage);
                }
                break;
        }
    }

    @Override
    protected View createContentView(LayoutInflater inflater, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_smt_report_layout, null);
    }

    @Override
    protected void bindViews() {
        super.bindViews();
        initQueryButton();
        initRecordKeyView();
        //显示备注信息
        showRemark(getString(R.string.str_private_fund_company_manager_of_record_key_remark));

        recordKeyInput.setHint(R.string.str_please_enter_the_key_words_of_past_working_companies_of_resumes);
        // Query stays disabled until the first tag is saved.
        queryButton.setEnabled(false);
        // Column widths and keys; mngcname and mngid are the same fields onRowSelected copies into
        // the detail object.
        List<Table> tablesWith4Title = new ArrayList<Table>();
        tablesWith4Title.add(new Table("", 2));
        tablesWith4Title.add(new Table(R.string.numerical_order, 45));
        tablesWith4Title.add(new Table(R.string.name, 60, "name"));
        tablesWith4Title.add(new Table(R.string.position, 60, "position"));
        tablesWith4Title.add(new Table(R.string.private_fund_manager, 130, "mngcname"));
        tablesWith4Title.add(new Table(R.string.the_number_of_register, 60, "mngid"));
        tablesWith4Title.add(new Table(R.string.the_detail_of_search, 60, 1, "query", R.string.the_detail_of_search));
        tableLayout.addView(autoCreateView.createReportView(tablesWith4Title));
        // The list view exists only after createReportView; its footer starts hidden until a page
        // arrives.
        listView = autoCreateView.getmCssListView();
        listView.addFooterView();
        //设置分页加载事件监听
        listView.setOnLoadListener(this);
        listView.setFooterViewVisibility(View.GONE);
        // Passing this as the row listener routes taps to onRowSelected.
        listAdapter = new ObjectListAdapter<>(getContext(), autoCreateView, tablesWith4Title, dataList, this);
        listView.setAdapter(listAdapter);


        // setListeners uses tagListView, which is only assigned here.
        tagListView = (TagListView) getRootView().findViewById(R.id.tagview);
    }

    @Override
    protected void setListeners() {
        tagListView.setOnTagClickListener(new TagListView.OnTagClickListener() {
            @Override
            public void onTagClick(TagView tag, Tag object) {
                // Tapping a tag removes it, and Query is disabled again once no tags remain.
                tagListView.removeTag(object);
                if (tagListView.getTags().size() == 0) {
                    queryButton.setEnabled(false);
                }
            }
        });
        recordKeyInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Characters removed by StringUtil.filter are stripped at once; the setText call
                // fires this watcher again, but the second pass finds nothing to change and stops,
                // and the cursor is moved to the end.
                String str = recordKeyInput.getText().toString().trim();
                String filterStr = StringUtil.filter(str);
                if (!str.equals(filterStr)) {
                    recordKeyInput.setText(filterStr);
                    recordKeyInput.setSelection(recordKeyInput.getText().toString().trim().length());
                }

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Save is enabled only while the box holds text.
                saveButton.setEnabled(true);
                if (s.length() <= 0) {
                    saveButton.setEnabled(false);
                }
            }
        });
    }

    @Override
    protected void loadContent() {

    }

    /**
     * Sends the joined keywords as workunit with page and count; the reply goes to
     * responseListener, which appends it.
     */
    protected void loadPage(String workUnit, int pageIndex) {
        // 调用网络请求请求数据
        RequestVo requestVo = new RequestVo(getContext(), new ResponseParser(PrivateFundCompanyManager.class), "/smt/report/smtJjglr.do?methodCall=legalPerson");
        HashMap<String, String> paramMap = new HashMap<String, String>();
        paramMap.put("workunit", workUnit);
        paramMap.put("page", pageIndex+"");
        paramMap.put("count", "" + pageSize);

        requestVo.requestDataMap = paramMap;
        loadDataWithProgress(requestVo, responseListener);
    }

    @Override
    public void onRowSelected(int position) {
        // The detail screen gets a new PrivateFundCompany carrying only mngid and mngcname, and
        // the keyboard is hidden before it starts.
        PrivateFundCompanyManager mRemovedSecumEvent = (PrivateFundCompanyManager) listAdapter.getItem(position);
        //调到详情页面
        Intent mIntent = new Intent(getContext(), GeneralTableActivity.class);
        PrivateFundCompany secu = new PrivateFundCompany();
        secu.setMngid(mRemovedSecumEvent.getMngid());
        secu.setMngcname(mRemovedSecumEvent.getMngcname());
        mIntent.putExtra("privateFundCompany", secu);
        mIntent.putExtra("mainMenuPosition", 1);
        mIntent.putExtra("mTitle", getString(R.string.str_the_announcement_of_private_funds_managers));//回到详情的标题
        mIntent.putExtra("thirdMenuPosition", 2001500);
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(recordKeyInput.getWindowToken(), 0);
        startActivity(mIntent);
    }
}
