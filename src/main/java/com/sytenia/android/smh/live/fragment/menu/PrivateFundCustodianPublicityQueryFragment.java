/*
 * Holds the filter form for a custodian disclosure query: a keyword field, four date text views,
 * and grids for founding time, registration time, reminders and fund type. Tapping a date view
 * opens CalendarViewActivity with the current text, and onActivityResult writes the picked date
 * back into the view matching the request code. Picking a time preset fills a begin and end date
 * directly, with the end always yesterday. The clear button resets every grid selection and
 * empties all text. The grids keep their selection state only in their adapters.
 */
package com.sytenia.android.smh.live.fragment.menu;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.TextView;

import app.util.DateUtil;
import app.util.DateUtil2;

import com.telrodex.android.framework.adapter.MenuGridAdapter2;
import com.telrodex.android.framework.adapter.MultipleChoiceMenuAdapter;
import com.telrodex.android.framework.fragment.IBaseFragment;
import com.telrodex.android.framework.ui.CalendarViewActivity;
import com.sytenia.android.smh.R;

import java.util.Calendar;

import org.xutils.view.annotation.ViewInject;

/**
 * 基金托管人-信息披露查询
 */
public class PrivateFundCustodianPublicityQueryFragment extends IBaseFragment {

    @ViewInject(R.id.mEtKeyword)
    private TextView keywordView;
    @ViewInject(R.id.mGvEstablishedTimeMenu)
    private GridView establishedTimeGrid;
    private MenuGridAdapter2 establishedTimeAdapter;
    @ViewInject(R.id.mGvRegistrationTimeMenu)
    private GridView registrationTimeGrid;
    private MenuGridAdapter2 registrationTimeAdapter;
    @ViewInject(R.id.mGvRemindersMenu)
    private GridView remindersGrid;
    /**
     * Only the reminders grid uses a multiple-choice adapter; the other three keep a single
     * selected position.
     */
    private MultipleChoiceMenuAdapter remindersAdapter;
    @ViewInject(R.id.mGvFundTypeMenu)
    private GridView fundTypeGrid;
    private MenuGridAdapter2 fundTypeAdapter;
    @ViewInject(R.id.mBtnQuery)
    private Button queryButton;
    @ViewInject(R.id.mBtnClear)
    private Button clearButton;
    @ViewInject(R.id.mTvEstablishedTimeForBegin)
    private TextView establishedTimeBeginView;
    @ViewInject(R.id.mTvEstablishedTimeForEnd)
    private TextView establishedTimeEndView;
    @ViewInject(R.id.mTvRegistrationTimeForBegin)
    private TextView registrationTimeBeginView;
    @ViewInject(R.id.mTvRegistrationTimeForEnd)
    private TextView registrationTimeEndView;
    /**
     * Text of the date view last tapped, sent as the starting date for the calendar; empty when
     * that view is blank.
     */
    private String selectedDate;


    @Override
    protected View createContentView(LayoutInflater inflater, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_private_fund_custodian_publicity_query, null);
        return root;
    }

    @Override
    protected void handleClick(View v) {
        // Built on every click, but only the four date cases start it; other ids leave it unused.
        Intent intent = new Intent(getContext(), CalendarViewActivity.class);
        switch (v.getId()) {
            // Request codes 0 to 3 identify the four date views and must stay in step with the
            // cases in onActivityResult.
            case R.id.mTvEstablishedTimeForBegin:       // 基金成立日期起
                selectedDate = establishedTimeBeginView.getText().toString().trim();
                intent.putExtra("reportType", 2);
                intent.putExtra("date", selectedDate);
                startActivityForResult(intent, 0);
                break;
            case R.id.mTvEstablishedTimeForEnd:         // 基金成立日期止
                selectedDate = establishedTimeEndView.getText().toString().trim();
                intent.putExtra("reportType", 2);
                intent.putExtra("date", selectedDate);
                startActivityForResult(intent, 1);
                break;
            case R.id.mTvRegistrationTimeForBegin:      // 登记日期起
                selectedDate = registrationTimeBeginView.getText().toString().trim();
                intent.putExtra("reportType", 2);
                intent.putExtra("date", selectedDate);
                startActivityForResult(intent, 2);
                break;
            case R.id.mTvRegistrationTimeForEnd:        // 登记日期止
                selectedDate = registrationTimeEndView.getText().toString().trim();
                intent.putExtra("reportType", 2);
                intent.putExtra("date", selectedDate);
                startActivityForResult(intent, 3);
                break;
            case R.id.mBtnClear:
                // -1 clears each single-choice highlight; the reminders adapter is given -1
                // through toggleSelection, the same call its tap handler uses.
                establishedTimeAdapter.setSelectedPosition(-1);
                registrationTimeAdapter.setSelectedPosition(-1);
                remindersAdapter.toggleSelection(-1);
                fundTypeAdapter.setSelectedPosition(-1);
                keywordView.setText("");
                establishedTimeBeginView.setText("");
                establishedTimeEndView.setText("");
                registrationTimeBeginView.setText("");
                registrationTimeEndView.setText("");
                break;
            default:
                break;
        }
    }

    /**
     * Adapters are kept in fields because the tap listeners and the clear case reach them later,
     * so bindViews must run before either.
     */
    @Override
    protected void bindViews() {
        // 绑定基金成立时间菜单数据
        establishedTimeAdapter = new MenuGridAdapter2(getContext(), getResources()
                .getStringArray(R.array.established_time_menu_items));
        // 绑定基金登记日期菜单数据
        registrationTimeAdapter = new MenuGridAdapter2(getContext(), getResources()
                .getStringArray(R.array.registration_time_menu_items));
        // 绑定提醒菜单数据
        remindersAdapter = new MultipleChoiceMenuAdapter(getContext(), getResources()
                .getStringArray(R.array.custodian_reminders_menu_items));
        // 绑定基金类型菜单数据
        fundTypeAdapter = new MenuGridAdapter2(getContext(), getResources()
                .getStringArray(R.array.fund_type_menu_items));
        establishedTimeGrid.setAdapter(establishedTimeAdapter);
        registrationTimeGrid.setAdapter(registrationTimeAdapter);
        remindersGrid.setAdapter(remindersAdapter);
        fundTypeGrid.setAdapter(fundTypeAdapter);
    }

    @Override
    protected void loadContent() {

    }

    @Override
    protected void setListeners() {

        establishedTimeGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                establishedTimeAdapter.setSelectedPosition(position);
                String beginDate = null;
                // The end date is yesterday for every preset, including positions the switch does
                // not cover.
                String endDate = DateUtil2.getYesterday();
                Calendar c = new DateUtil2().getCalendar();
                // Stepping back one day first makes both ends share yesterday as a base; case 0
                // then goes back three more months, giving a three-month range ending yesterday.
                c.add(Calendar.DATE, -1);
                switch (position) {
                    case 0:     // 最近3个月
                        c.add(Calendar.MONTH, -3);
                        beginDate = DateUtil.getSimpleStringDay(c);
                        break;
                    case 1:     // 最近1年
                        c.add(Calendar.YEAR, -1);
                        beginDate = DateUtil.getSimpleStringDay(c);
                        break;
                    // Other positions leave beginDate null, which empties the begin view while the
                    // end still shows yesterday.
                    default:
                        break;
                }
                establishedTimeBeginView.setText(beginDate);
                establishedTimeEndView.setText(endDate);
            }
        });
        registrationTimeGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                registrationTimeAdapter.setSelectedPosition(position);
                String beginDate = null;
                String endDate = DateUtil2.getYesterday();
                Calendar c = new DateUtil2().getCalendar();
                // Same scheme as the founding-time grid, except that the second preset spans one
                // month rather than one year. Calendar.add clamps the day, so stepping back a
                // month from the 31st lands on the last day of a shorter month.
                c.add(Calendar.DATE, -1);
                switch (position) {
                    case 0:     // 最近3个月
                        c.add(Calendar.MONTH, -3);
                        beginDate = DateUtil.getSimpleStringDay(c);
                        break;
                    case 1:     // 最近1个月
                        c.add(Calendar.MONTH, -1);
                        beginDate = DateUtil.getSimpleStringDay(c);
                        break;
                    default:
                        break;
                }
                registrationTimeBeginView.setText(beginDate);
                registrationTimeEndView.setText(endDate);
            }
        });
        remindersGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Taps toggle the item rather than replacing the choice as the other grids do.
                remindersAdapter.toggleSelection(position);
            }
        });
        fundTypeGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                fundTypeAdapter.setSelectedPosition(position);
            }
        });
        // The fragment itself is the listener for both buttons and all four date views.
        queryButton.setOnClickListener(this);
        clearButton.setOnClickListener(this);
        establishedTimeBeginView.setOnClickListener(this);
        establishedTimeEndView.setOnClickListener(this);
        registrationTimeBeginView.setOnClickListener(this);
        registrationTimeEndView.setOnClickListener(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // resultCode is not checked. Any returned Intent writes its message extra, and a missing
        // extra sets null, which empties the view. A null Intent leaves the text as it was.
        if (data != null) {
            switch (requestCode) {
                case 0:
                    establishedTimeBeginView.setText(data.getStringExtra("message"));
                    break;
                case 1:
                    establishedTimeEndView.setText(data.getStringExtra("message"));
                    break;
                case 2:
                    registrationTimeBeginView.setText(data.getStringExtra("message"));
                    break;
                case 3:
                    registrationTimeEndView.setText(data.getStringExtra("message"));
                    break;
                default:
                    break;
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
