/*
 * Searches people tied to private fund managers by name and lists the matches in a table. The
 * thirdMenuSubPosition extra chooses a mode (legal representatives, executives or both), which
 * sets the endpoint, the input hint and the remark. A search starts either on load from an
 * mRepresentative extra or when the query button is pressed. In both cases queryManagers sends one
 * request whose results reach the base class's requestCallback, and the table is shown through an
 * ObjectListAdapter over dataList. A TextWatcher keeps the name field filtered and within 100
 * characters. Tapping a row opens the selected manager's announcements in GeneralTableActivity.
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

import parser.ResponseParser;
import app.util.StringUtil;
import app.util.ToastUtil;

import com.telrodex.android.framework.adapter.ObjectListAdapter;
import com.telrodex.android.framework.adapter.TableRowAdapter;
import com.telrodex.android.framework.model.pojo.RequestVo;
import com.telrodex.android.framework.model.pojo.Table;
import com.sytenia.android.smh.R;
import com.sytenia.android.smh.live.fragment.SmhReportViewIBaseFragment;
import com.sytenia.android.smh.live.pojo.buss.LegalRepresentative;
import com.sytenia.android.smh.live.pojo.buss.PrivateFundCompanyManager;
import com.sytenia.android.smh.live.ui.GeneralTableActivity;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * This fragment will show the information of private fund company manager's information.
 */
public class PrivateFundCompanyManagerFragment extends SmhReportViewIBaseFragment implements TableRowAdapter.OnRowSelectListener {

    /**
     * Set only by the switch in bindViews; a sub-position outside 0 to 2 leaves it null because
     * the switch has no default.
     */
    private String queryUrl;
    /**
     * Also used as the toast text when the entered name is too short.
     */
    private String hintText;

    @Override
    protected void loadContent() {
        Intent intent = getActivityIntent();
        String representitive = intent.getStringExtra("mRepresentative");
        // Only a non-empty representative extra triggers an automatic search; it is also shown in
        // the input so a later button press repeats it.
        if(representitive != null && !"".equals(representitive)) {
            managerNameInput.setText(representitive);
            queryManagers(queryUrl,representitive);
        }
    }

    @Override
    protected View createContentView(LayoutInflater inflater, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_smt_report_layout, null);
    }

    @Override
    protected void handleClick(View view) {
        if(view.getId() == R.id.mBtnQuery) {
            String name = managerNameInput.getText().toString().trim();
            // In effect only trimmed names of two or more characters are queried; for example, " a
            // " trims to "a" and shows the hint as a toast instead.
            if (name.length() > 1 && name != null && !"".equals(name)) {
                // Old rows are cleared and the table refreshed before the request, so it is empty
                // while the new search runs.
                dataList.clear();
                listAdapter.notifyDataSetChanged();
                queryManagers(queryUrl, name);
            } else {
                ToastUtil.showToast(hintText);
            }
        }
    }

    @Override
    protected void bindViews() {
        super.bindViews();
        initManagerNameInput();
        initQueryButton();

        // A missing extra reads as 0, which selects the legal representative search.
        int thirdSubMenuPosition = getActivityIntent().getIntExtra("thirdMenuSubPosition", 0);
        switch(thirdSubMenuPosition){
            case 0:
                hintText = getString(R.string.str_please_enter_name_of_legal_representitatives);
                managerNameInput.setHint(hintText);
                queryUrl = "/smt/report/smtJjglr.do?methodCall=getRepresentative";
                showRemark(getString(R.string.str_private_fund_company_manager_remark));
                break;
            case 1:
                hintText = getString(R.string.str_please_enter_name_of_executives);
                managerNameInput.setHint(hintText);
                queryUrl = "/smt/report/smtJjglr.do?methodCall=getSeniorPerson";
                showRemark(getString(R.string.str_private_fund_company_manager_remark));
                break;
            case 2:
                hintText = getString(R.string.str_please_enter_name_of_legal_representitatives_or_executives);
                managerNameInput.setHint(hintText);
                queryUrl = "/smt/report/smtJjglr.do?methodCall=getRepresenAndSenior";
                // The combined search uses a different remark text from the two single searches.
                showRemark(getString(R.string.str_private_fund_company_manager_remark1));
                break;
        }

        ArrayList<Table> tableList = new ArrayList<Table>();
        tableList.add(new Table("", 2));
        tableList.add(new Table(R.string.numerical_order, 45));
        tableList.add(new Table(R.string.name, 70,"name"));
        tableList.add(new Table(R.string.position, 70,"position"));
        tableList.add(new Table(R.string.private_fund_manager, 130,"mngcname"));
        tableList.add(new Table(R.string.the_number_of_register, 70,"mngid"));
        tableList.add(new Table(R.string.the_detail_of_search, 60,
                1, "query", R.string.the_detail_of_search));

        View headView = autoCreateView.createReportView(tableList);
        tableLayout.addView(headView);

        listView = autoCreateView.getmCssListView();
        // The adapter works on dataList, the same list that handleClick clears before each new
        // search.
        listAdapter = new ObjectListAdapter<>(getContext(), autoCreateView, tableList, dataList,this);
        listView.setAdapter(listAdapter);
    }

    @Override
    protected void setListeners() {
        managerNameInput.addTextChangedListener(new TextWatcher() {

            // temp is the text captured in onTextChanged; TextWatcher calls onTextChanged before
            // afterTextChanged, so temp is set before it is read.
            private CharSequence temp;
            private int editStart;
            private int editEnd;

            @Override
            public void afterTextChanged(Editable s) {
                editStart = managerNameInput.getSelectionStart();
                editEnd = managerNameInput.getSelectionEnd();
                int length = this.temp.length();
                // Removes the excess characters that end at the cursor; for example, 105
                // characters with the cursor at 105 deletes positions 100 to 105 and leaves 100.
                if (length > 100) {
                    s.delete(editStart - (length - 100), editEnd);
                    int selection = editStart;
                    // Setting the text fires the watcher again, but the length is now 100 or less,
                    // so this branch does not run again.
                    managerNameInput.setText(s);
                    // The old cursor may lie past the shortened text (105 against a length of
                    // 100), so it is clamped to the length.
                    managerNameInput.setSelection(Math.min(selection, managerNameInput.length()));
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                this.temp = s;
                // The input is trimmed before the comparison, so when the filter changes the text,
                // the replacement also drops any leading or trailing whitespace. Whitespace alone
                // does not trigger a replacement.
                String input = managerNameInput.getText().toString().trim();
                String text = StringUtil.filter(input);
                if (!input.equals(text)) {
                    managerNameInput.setText(text);
                    // After replacing the text, the cursor goes to the end of the trimmed text.
                    managerNameInput.setSelection(managerNameInput.getText()
                            .toString().trim().length());
                }
            }
        });
    }

    /**
     * When the list item is clicked, open the announcement table of the selected
     * manager's company.
     * @param position Selected position.
     */
    @Override
    public void onRowSelected(int position) {
        // The item comes from the adapter's list, which is filled with PrivateFundCompanyManager
        // objects by the parser set in queryManagers.
        PrivateFundCompanyManager manager = (PrivateFundCompanyManager) listAdapter.getItem(position);
        Intent intent = new Intent(getContext(), GeneralTableActivity.class);
        // Only the manager id, company name and person name are copied into the object passed to
        // the next screen.
        LegalRepresentative mLegalRepresentative = new LegalRepresentative();
        mLegalRepresentative.setMngid(manager.getMngid());
        mLegalRepresentative.setMngcname(manager.getMngcname());
        mLegalRepresentative.setName(manager.getName());

        intent.putExtra("mLegalRepresentative",mLegalRepresentative);
        intent.putExtra("mainMenuPosition", 1);
        intent.putExtra("mTitle", getString(R.string.str_the_announcement_of_private_funds_managers));
        intent.putExtra("thirdMenuPosition", 2001500);
        // Hides the keyboard opened by the name field before switching screens.
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(managerNameInput.getWindowToken(), 0);
        startActivity(intent);
    }

    /**
     * Query the managers.
     * @param queryUrl Query url.
     * @param name Query manager name.
     */
    protected void queryManagers(String queryUrl, String name) {
        RequestVo ropObj = new RequestVo(getContext(), new ResponseParser(PrivateFundCompanyManager.class), queryUrl);
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("name", name);
        // Asks for page 1 with a count of Integer.MAX_VALUE, sent as "2147483647", so all matches
        // come back in one request.
        map.put("page", "1");
        map.put("count", Integer.MAX_VALUE+"");
        ropObj.requestDataMap = map;
        // Parsed results are delivered to the base class's requestCallback.
        loadDataWithProgress(ropObj, requestCallback);
    }
}
