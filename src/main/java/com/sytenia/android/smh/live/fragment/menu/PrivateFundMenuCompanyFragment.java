/*
 * Shows a grid menu of twelve statistics categories about private fund managers, and under it one
 * child chart fragment per category inside R.id.mFrameLayoutOfCharView. The category counts come
 * from a report request and are cached in the static FundApplication.custodianCount, so later
 * visits reuse them instead of loading again. A tap stores its index in menuPosition, then either
 * switches charts at once or, if the counts are absent, requests them and lets the callback switch
 * once they arrive. After each count load, onDataLoaded fills the side RecyclerView from the
 * cached second-level menu for the current locale, and requests that menu first when it is
 * missing. Chart fragments are tagged by their menu item and only hidden in this class, so going
 * back to a category reuses its fragment.
 */
package com.sytenia.android.smh.live.fragment.menu;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.RelativeLayout;

import callback.BaseResultCallback;
import app.util.NewsNavigator;
import app.util.ToastUtil;
import app.smh.request.ReportRequests;

import com.telrodex.android.framework.fragment.IBaseFragment;
import com.telrodex.android.framework.model.pojo.ResponseMsg;
import com.telrodex.android.framework.system.GalaxyApplication;
import com.sytenia.android.smh.R;
import com.sytenia.android.smh.live.adapter.buss.CssMenuItemAdapter;
import com.sytenia.android.smh.live.adapter.company.CompanyGroupAdapter;
import com.sytenia.android.smh.live.fragment.chartview.CustodianOfficeAddChartFragment;
import com.sytenia.android.smh.live.fragment.chartview.CustodianRegeditAddChartFragment;
import com.sytenia.android.smh.live.fragment.chartview.ManagerTypeCharOfPrivateFundCustodianChartFragment;
import com.sytenia.android.smh.live.fragment.chartview.PrivateFundCustodianChartFragment;
import com.sytenia.android.smh.live.pojo.buss.ChildMenu;
import com.sytenia.android.smh.live.pojo.buss.Count;
import com.sytenia.android.smh.live.pojo.buss.CssMenuItem;
import com.sytenia.android.smh.live.pojo.buss.CustodianCount;
import com.sytenia.android.smh.live.pojo.buss.GalaxySecondLevelMenu;
import com.sytenia.android.smh.live.system.FundApplication;
import com.sytenia.android.smh.live.ui.FundNewsActivity;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ViewInject;

public class PrivateFundMenuCompanyFragment extends MenuIBaseTwoFrament {
    /**
     * Chart fragment for the current selection. selectMenuItem resets it to whatever the child
     * FragmentManager holds under the chosen tag, so null means that category's chart has not been
     * added yet.
     */
    private IBaseFragment currentFragment;

    @ViewInject(R.id.mViewLink)
    private View linkView;

    @ViewInject(R.id.mBtnHelpInfo)
    private View helpInfoView;

    public RecyclerView menuRecyclerView;

    public CompanyGroupAdapter groupAdapter;

    @ViewInject(R.id.mGvTypeOfCharMenu)
    private GridView typeGridView;
    private FragmentManager fragmentManager;
    private CssMenuItemAdapter gridAdapter;

    /**
     * Index of the chosen category, starting at 0. It keeps its value while a count request is
     * pending, so the callback can open the chart the user tapped.
     */
    private int menuPosition;

    /**
     * A response code other than 200 shows the server's message, and a null response shows the
     * no-data toast. Only a successful response caches the counts and opens the chart at
     * menuPosition.
     */
    protected BaseResultCallback custodianCountCallback = new BaseResultCallback<ResponseMsg<Object>>() {
        @Override
        public void onResult(ResponseMsg<Object> response, boolean isCache) {
            if (response != null) {
                if (response.getResponseCode() != 200) {
                    ToastUtil.showToast(response.getResponseMessage());
                } else {
                    // The CustodianCount is the first element of the result list, so this needs a
                    // list with at least one element whose runtime type is CustodianCount.
                    FundApplication.custodianCount = (CustodianCount) response.getResponseResults().get(0);
                    selectMenuItem(menuPosition);
                }
            } else {
                ToastUtil.showToastRes(R.string.str_no_data);
            }
            // This runs on every outcome, failures included, so the side menu is still filled or
            // requested.
            onDataLoaded();
        }
    };

    /**
     * Stores the downloaded menu in the field for the current locale (Chinese or other), matching
     * the JSON path that setChildMenus chose for the request.
     */
    protected BaseResultCallback secondLevelMenuCallback = new BaseResultCallback<ResponseMsg<GalaxySecondLevelMenu>>() {
        @Override
        public void onResult(ResponseMsg<GalaxySecondLevelMenu> response, boolean isCache) {
            if (response != null) {
                if (response.getResponseCode() != 200) {
                    ToastUtil.showToast(response.getResponseMessage());
                } else {
                    if (GalaxyApplication.isChineseLocale()) {
                        FundApplication.secondLevelMenu = response.getResponseResult();
                    } else {
                        FundApplication.otherSecondLevelMenu = response.getResponseResult();
                    }
                    // This is called only on success. After a failure, onDataLoaded would find no
                    // menu, call setChildMenus(null) and send the same request again, so stopping
                    // here prevents a repeating request loop.
                    onDataLoaded();
                }
            } else {
                ToastUtil.showToastRes(R.string.str_no_data);
            }
        }
    };

    /**
     * When the tag has no fragment yet, this adds a new registered-address chart under that tag;
     * otherwise it shows the existing one. All the show methods in this class follow the same
     * add-or-show rule.
     */
    private void showRegeditAddChart(FragmentTransaction fragmentTransaction, String tag) {
        if (currentFragment == null) {
            currentFragment = new CustodianRegeditAddChartFragment();
            fragmentTransaction.add(R.id.mFrameLayoutOfCharView, currentFragment, tag);
        } else {
            fragmentTransaction.show(currentFragment);
        }
    }

    private void selectMenuItem(int position) {
        gridAdapter.setSelectedPosition(position);
        // One transaction first hides every child and then shows or adds the chosen chart, so the
        // user sees only one chart after the commit.
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        // The adapter's item at this position is cast to String and used as the fragment tag, so
        // each category maps to exactly one child fragment.
        String tag = (String) gridAdapter.getItem(position);
        currentFragment = (IBaseFragment) fragmentManager.findFragmentByTag(tag);
        hideFragments(fragmentTransaction, fragmentManager.getFragments());
        // The switch reads the field menuPosition, not the parameter position, so callers must set
        // the field first. Both callers in this class either pass menuPosition itself or assign it
        // just before the call.
        switch (menuPosition) {
            case 0:
                // Cases 0 to 8 use the same chart fragment type and differ only in which
                // CustodianCount list feeds it and which strings title it. Cases 0 to 3 share one
                // chart title and cases 4 to 8 another.
                showManagerTypeChart(fragmentTransaction, tag, FundApplication.custodianCount.getOrgType(), R.string.str_the_types_and_quantity_of_private_fund_managers_by_number, R.string.str_organization_type);
                break;
            case 1:
                showManagerTypeChart(fragmentTransaction, tag, FundApplication.custodianCount.getIsfund(), R.string.str_the_types_and_quantity_of_private_fund_managers_by_number, R.string.the_situation_of_funds_recording);
                break;
            case 2:
                showManagerTypeChart(fragmentTransaction, tag, FundApplication.custodianCount.getOrganizeform(), R.string.str_the_types_and_quantity_of_private_fund_managers_by_number, R.string.str_the_organizaitonal_forms_of_managers);
                break;
            case 3:
                showManagerTypeChart(fragmentTransaction, tag, FundApplication.custodianCount.getSourceentnature(), R.string.str_the_types_and_quantity_of_private_fund_managers_by_number, R.string.nature_of_enterprise);
                break;
            case 4:
                showManagerTypeChart(fragmentTransaction, tag, FundApplication.custodianCount.getFundtype_zzfx(), R.string.str_quantity_of_private_fund_managers_by_number, R.string.securities_scale_self_management);
                break;
            case 5:
                showManagerTypeChart(fragmentTransaction, tag, FundApplication.custodianCount.getFundtype_gwgl(), R.string.str_quantity_of_private_fund_managers_by_number, R.string.securities_scale_manage_by_consultant);
                break;
            case 6:
                showManagerTypeChart(fragmentTransaction, tag, FundApplication.custodianCount.getFundtype_smgq(), R.string.str_quantity_of_private_fund_managers_by_number, R.string.equity_investment_scale);
                break;
            case 7:
                showManagerTypeChart(fragmentTransaction, tag, FundApplication.custodianCount.getFundtype_cytz(), R.string.str_quantity_of_private_fund_managers_by_number, R.string.vc_scale);
                break;
            case 8:
                showManagerTypeChart(fragmentTransaction, tag, FundApplication.custodianCount.getFundtype_qtsm(), R.string.str_quantity_of_private_fund_managers_by_number, R.string.other_investment_scale);
                break;
            case 9:
                // Cases 9 to 11 create their chart fragments with no arguments. An index above 11
                // matches no case, so that transaction only hides the children.
                showRegeditAddChart(fragmentTransaction, tag);
                break;
            case 10:
                showCustodianOfficeChart(fragmentTransaction, tag);
                break;
            case 11:
                showCustodianChart(fragmentTransaction, tag);
                break;
        }
        // commitAllowingStateLoss does not throw when the fragment's state is already saved, for
        // example when a network callback arrives after the activity has stopped. In that case the
        // change may be lost on restore.
        fragmentTransaction.commitAllowingStateLoss();
    }

    /**
     * The order of the twelve items must match the switch in selectMenuItem, because the grid
     * index and the case number are the same value.
     */
    private void initMenuViews() {
        menuRecyclerView = (RecyclerView) (getView().findViewById(R.id.mExpandableLvMenu));
        fragmentManager = getChildFragmentManager();
        ArrayList<CssMenuItem> list = new ArrayList<>();
        list.add(new CssMenuItem(R.string.str_organization_type));
        list.add(new CssMenuItem(R.string.the_quantity_of_putting_on_record));
        list.add(new CssMenuItem(R.string.organizational_form));
        list.add(new CssMenuItem(R.string.nature_of_enterprise));
        list.add(new CssMenuItem(R.string.securities_scale_self_management));
        list.add(new CssMenuItem(R.string.securities_scale_manage_by_consultant));
        list.add(new CssMenuItem(R.string.equity_investment_scale));
        list.add(new CssMenuItem(R.string.vc_scale));
        list.add(new CssMenuItem(R.string.other_investment_scale));
        list.add(new CssMenuItem(R.string.the_registered_address));
        list.add(new CssMenuItem(R.string.office_address));
        // Only the last item passes the extra true flag; what that flag means is defined inside
        // CssMenuItem.
        list.add(new CssMenuItem(R.string.graphics, true));
        // Only the Chinese locale gets this computed layout: single choice, one column per item,
        // and a grid width set by code.
        if (GalaxyApplication.isChineseLocale()) {
            typeGridView.setChoiceMode(GridView.CHOICE_MODE_SINGLE);
            int columns = list.size();
            DisplayMetrics metrics = new DisplayMetrics();
            getContext().getWindowManager().getDefaultDisplay().getMetrics(metrics);
            float density = metrics.density;
            int width = metrics.widthPixels;
            int columnWidth;
            // Worked example: at 1080 px wide with 12 items, columnWidth = 1080 / 4 = 270 and
            // width = 270 * 12 = 3240, so about four columns fit across the screen and the grid
            // runs past its edge. With fewer than four items, the screen width is split evenly
            // among them.
            if (list.size() >= 4) {
                columnWidth = width / 4;
                width = columnWidth * list.size();
            } else {
                columnWidth = width / list.size();
            }
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(width,
                    RelativeLayout.LayoutParams.MATCH_PARENT);
            typeGridView.setLayoutParams(layoutParams);
            typeGridView.setColumnWidth(columnWidth);
            typeGridView.setStretchMode(GridView.NO_STRETCH);
            typeGridView.setNumColumns(columns);
            gridAdapter = new CssMenuItemAdapter(getContext(), list);
            typeGridView.setAdapter(gridAdapter);
        } else {
            linkView.setVisibility(View.GONE);
            helpInfoView.setVisibility(View.GONE);
            gridAdapter = new CssMenuItemAdapter(getContext(), list);
            typeGridView.setAdapter(gridAdapter);
        }
    }

    @Override
    protected void bindViews() {
        super.bindViews();
        // initMenuViews reads getView() and the injected views, so it runs after
        // super.bindViews().
        initMenuViews();
    }

    @Override
    protected void loadContent() {
        // With counts cached, the chart and the side menu are shown at once; otherwise
        // custodianCountCallback does both when the request returns.
        if (FundApplication.custodianCount != null) {
            selectMenuItem(menuPosition);
            onDataLoaded();
        } else {
            loadDataWithProgress(ReportRequests.buildCustodianReport1Request(), custodianCountCallback);
        }
    }

    @Override
    protected void setListeners() {
        linkView.setOnClickListener(this);
        helpInfoView.setOnClickListener(this);
        typeGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // menuPosition is set before anything else, so both the direct path and the
                // deferred callback path open this item.
                menuPosition = position;
                if (FundApplication.custodianCount != null) {
                    // This guard keeps the index within the twelve items, 0 to 11.
                    if (position < 12) {
                        gridAdapter.setSelectedPosition(position);
                        selectMenuItem(position);
                    }
                } else {
                    // Without counts, the tap only triggers the load; the callback then selects
                    // the stored menuPosition.
                    loadDataWithProgress(ReportRequests.buildCustodianReport1Request(), custodianCountCallback);
                }
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDataLoaded() {
        super.onDataLoaded();
        if (GalaxyApplication.isChineseLocale()) {
            GalaxySecondLevelMenu menu = FundApplication.secondLevelMenu;
            setChildMenus(menu != null ? menu.getPrivateFundCustodian() : null);
        } else {
            GalaxySecondLevelMenu menu = FundApplication.otherSecondLevelMenu;
            setChildMenus(menu != null ? menu.getPrivateFundCustodian() : null);
        }
    }

    @Override
    protected void handleClick(View view) {
        // The link button opens a fixed news item. The help button starts FundNewsActivity with
        // main menu position 10 and third menu position 0.
        switch (view.getId()) {
            case R.id.mViewLink:
                NewsNavigator.openNews(getContext(), "5150293");
                break;
            case R.id.mBtnHelpInfo:
                Intent intent = new Intent(getContext(), FundNewsActivity.class);
                intent.putExtra("mainMenuPosition", 10);
                intent.putExtra("thirdMenuPosition", 0);
                startActivity(intent);
                break;
        }
    }

    @Override
    protected View createContentView(LayoutInflater inflater, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.private_found_tab_layout, null);
    }

    private void showCustodianChart(FragmentTransaction fragmentTransaction, String tag) {
        if (currentFragment == null) {
            currentFragment = new PrivateFundCustodianChartFragment();
            fragmentTransaction.add(R.id.mFrameLayoutOfCharView, currentFragment, tag);
        } else {
            fragmentTransaction.show(currentFragment);
        }
    }

    /**
     * Arguments are attached only when the fragment is new. A fragment found by its tag keeps the
     * list and titles it was first created with.
     */
    private void showManagerTypeChart(FragmentTransaction fragmentTransaction, String tag, ArrayList<Count> managerTypeList, int charTitle, int itemNameTitle) {
        if (currentFragment == null) {
            currentFragment = new ManagerTypeCharOfPrivateFundCustodianChartFragment();
            Bundle bundle = new Bundle();
            bundle.putParcelableArrayList("mngFundtypes", managerTypeList);
            bundle.putString("chartTitle", getString(charTitle));
            bundle.putString("itemNameTitle", getString(itemNameTitle));
            bundle.putString("itemValueTitle", getString(R.string.quantity_number_of_company));
            // The registration date is read from the shared CustodianCount, so it is non-null here
            // because every caller runs after the counts are cached.
            bundle.putString("registDate", FundApplication.custodianCount.getDate());
            currentFragment.setArguments(bundle);
            fragmentTransaction.add(R.id.mFrameLayoutOfCharView, currentFragment, tag);
        } else {
            fragmentTransaction.show(currentFragment);
        }
    }

    private void showCustodianOfficeChart(FragmentTransaction fragmentTransaction, String tag) {
        if (currentFragment == null) {
            currentFragment = new CustodianOfficeAddChartFragment();
            fragmentTransaction.add(R.id.mFrameLayoutOfCharView, currentFragment, tag);
        } else {
            fragmentTransaction.show(currentFragment);
        }
    }

    /**
     * Hides each child fragment, skipping null entries that the manager's list can contain. A null
     * or empty list leaves the transaction unchanged.
     */
    private void hideFragments(FragmentTransaction fragmentTransaction, List<Fragment> fragmentList) {
        if (fragmentList != null && fragmentList.size() > 0) {
            for (Fragment currentfragment : fragmentList) {
                if (currentfragment != null) {
                    fragmentTransaction.hide(currentfragment);
                }
            }
        }
    }

    /**
     * A non-null list builds a fresh adapter and layout manager each time. Null starts an
     * asynchronous menu request whose successful callback comes back here through onDataLoaded.
     */
    public void setChildMenus(ArrayList<ChildMenu> childMenus) {
        if (childMenus != null) {
            groupAdapter = new CompanyGroupAdapter(childMenus, getContext());
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
            menuRecyclerView.setLayoutManager(linearLayoutManager);
            menuRecyclerView.setAdapter(groupAdapter);
        } else {
            // The JSON path follows the locale, and the false flag passes to the base loadData,
            // whose handling of it is defined there.
            loadData(ReportRequests.buildSecondLevelMenuRequest(GalaxyApplication.isChineseLocale() ?
                    "/smh_android_menu_level2_261.json" : "/smh_android_menu_level2_261_en.json"), secondLevelMenuCallback, false);
        }
    }
}
