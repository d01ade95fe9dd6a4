/*
 * Shows one report or search screen for a chosen menu entry by hosting a single fragment inside
 * R.id.content_frame. The launching intent supplies a main menu number, an item number and a
 * sub-number. findViewById reads them, sets the app bar title for the group, picks and builds the
 * matching fragment through nested switches, and commits it onto the back stack, using
 * DevelopingFragment when nothing matches. setActionBar must run first, because it installs the
 * custom app bar and assigns the title views that findViewById writes to. The Up menu item and the
 * custom back button both close the activity, and onDestroy drops the fragment reference.
 */
package com.sytenia.android.smh.live.ui;

import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.ActionBar;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import app.util.LogUtil;

import com.sytenia.android.smh.R;
import com.sytenia.android.smh.live.fragment.DevelopingFragment;
import com.sytenia.android.smh.live.fragment.buss.AbnormityOrgListFragment;
import com.sytenia.android.smh.live.fragment.buss.CompanyBaseEvaluateDetailsFragment;
import com.sytenia.android.smh.live.fragment.buss.CompanyScoreDistributionDetailFragment;
import com.sytenia.android.smh.live.fragment.buss.FinancingOrgStatisticsFragment;
import com.sytenia.android.smh.live.fragment.buss.ManagerScaleOfPrivateFundFragment;
import com.sytenia.android.smh.live.fragment.buss.ManagerScaleStatisticsFragment;
import com.sytenia.android.smh.live.fragment.buss.NonFinancialOrgTrusteeFundListFragment;
import com.sytenia.android.smh.live.fragment.buss.OutsourcingCountFragment;
import com.sytenia.android.smh.live.fragment.buss.OutsourcingDetailFragment;
import com.sytenia.android.smh.live.fragment.buss.PrivateFundBaseEvaluateDetailsFragment;
import com.sytenia.android.smh.live.fragment.buss.PrivateFundCompanyCapitalDetailsTotalFragment;
import com.sytenia.android.smh.live.fragment.buss.PrivateFundCompanyDetailsFragment;
import com.sytenia.android.smh.live.fragment.buss.PrivateFundCompanyGroupByEstabdateFragment;
import com.sytenia.android.smh.live.fragment.buss.PrivateFundCompanyGroupByRegistdateFragment;
import com.sytenia.android.smh.live.fragment.buss.PrivateFundCompanyGroupByTerritoryMenuFragment;
import com.sytenia.android.smh.live.fragment.buss.PrivateFundCompanyIntervalStatisticsFragment;
import com.sytenia.android.smh.live.fragment.buss.PrivateFundCompanyManageListFragment;
import com.sytenia.android.smh.live.fragment.buss.PrivateFundCompanyManagerFragment;
import com.sytenia.android.smh.live.fragment.buss.PrivateFundCompanyManagerFundStatisticsFragment;
import com.sytenia.android.smh.live.fragment.buss.PrivateFundCompanyManagerOfRecordKeyFragment;
import com.sytenia.android.smh.live.fragment.buss.PrivateFundCompanyOrganizefromStatisticsFragment;
import com.sytenia.android.smh.live.fragment.buss.PrivateFundCompanyStaffDetailsTotalFragment;
import com.sytenia.android.smh.live.fragment.buss.PrivateFundCompanyTerritoryQueryMenuFragment;
import com.sytenia.android.smh.live.fragment.buss.PrivateFundCustodianCapitalStatisticsFragment;
import com.sytenia.android.smh.live.fragment.buss.PrivateFundCustodianEnterprisePropertyStatisticsFragment;
import com.sytenia.android.smh.live.fragment.buss.PrivateFundCustodianEstabdateNumEstablishedToTerminateFragment;
import com.sytenia.android.smh.live.fragment.buss.PrivateFundCustodianEstablishedToTerminateFragment;
import com.sytenia.android.smh.live.fragment.buss.PrivateFundCustodianListForManageScaleFragment;
import com.sytenia.android.smh.live.fragment.buss.PrivateFundCustodianManageFundStatisticsFragment;
import com.sytenia.android.smh.live.fragment.buss.PrivateFundCustodianNotManageFundStatisticsFragment;
import com.sytenia.android.smh.live.fragment.buss.PrivateFundCustodianNumCountHistoryByEstabdateFragment;
import com.sytenia.android.smh.live.fragment.buss.PrivateFundCustodianNumCountHistoryFragment;
import com.sytenia.android.smh.live.fragment.buss.PrivateFundCustodianNumCountOfMonthEndByEstabdateFragment;
import com.sytenia.android.smh.live.fragment.buss.PrivateFundCustodianNumCountOfMonthEndFragment;
import com.sytenia.android.smh.live.fragment.buss.PrivateFundCustodianOrganizationTypeStatisticsFragment;
import com.sytenia.android.smh.live.fragment.buss.PrivateFundCustodianSpecialStatisticFragment;
import com.sytenia.android.smh.live.fragment.buss.PrivateFundDetailsFragment;
import com.sytenia.android.smh.live.fragment.buss.PrivateFundEmployeeStatisticsFragment;
import com.sytenia.android.smh.live.fragment.buss.PrivateFundEstablishedToTerminateFragment;
import com.sytenia.android.smh.live.fragment.buss.PrivateFundFilingpageStatisticsFragment;
import com.sytenia.android.smh.live.fragment.buss.PrivateFundGroupByRegistdateFragment;
import com.sytenia.android.smh.live.fragment.buss.PrivateFundInvestdirectionStatisticsFragment;
import com.sytenia.android.smh.live.fragment.buss.PrivateFundIsTrusteeStatisticsByFinancialOrgFragment;
import com.sytenia.android.smh.live.fragment.buss.PrivateFundIsTrusteeStatisticsFragment;
import com.sytenia.android.smh.live.fragment.buss.PrivateFundIsTrusteeStatisticsOfMonthFragment;
import com.sytenia.android.smh.live.fragment.buss.PrivateFundIsTrusteeStatisticsOfYearFragment;
import com.sytenia.android.smh.live.fragment.buss.PrivateFundListOfFilingpageFragment;
import com.sytenia.android.smh.live.fragment.buss.PrivateFundListOfManageTypeFragment;
import com.sytenia.android.smh.live.fragment.buss.PrivateFundListOfRunStateFragment;
import com.sytenia.android.smh.live.fragment.buss.PrivateFundManagerTypeBaseEvaluateFragment;
import com.sytenia.android.smh.live.fragment.buss.PrivateFundManagertypeStatisticsFragment;
import com.sytenia.android.smh.live.fragment.buss.PrivateFundNumCountHistoryFragment;
import com.sytenia.android.smh.live.fragment.buss.PrivateFundNumCountOfMonthEndFragment;
import com.sytenia.android.smh.live.fragment.buss.PrivateFundOperationStateStatisticsFragment;
import com.sytenia.android.smh.live.fragment.buss.PrivateFundOrganizationStatisticsFragment;
import com.sytenia.android.smh.live.fragment.buss.PrivateFundParticipatingOrganizationStatisticsFragment;
import com.sytenia.android.smh.live.fragment.buss.PrivateFundScoreDistributionDetailFragment;
import com.sytenia.android.smh.live.fragment.buss.PrivateFundTrusteeDetailsFragment;
import com.sytenia.android.smh.live.fragment.buss.PrivateFundTrusteeFundStatisticsOfCorpFragment;
import com.sytenia.android.smh.live.fragment.buss.PrivateFundTrusteeManageListFragment;
import com.sytenia.android.smh.live.fragment.buss.PrivateFundTrusteeOrganizationStatisticsOfCorpFragment;
import com.sytenia.android.smh.live.fragment.buss.PrivateFundTypeBaseEvaluateDetailsFragment;
import com.sytenia.android.smh.live.fragment.buss.PrivateFundTypeBaseEvaluateFragment;
import com.sytenia.android.smh.live.fragment.buss.PrivateFundTypeStatisticsFragment;
import com.sytenia.android.smh.live.fragment.buss.PutOnRecordsSpecialStatisticFragment;
import com.sytenia.android.smh.live.fragment.buss.PutOnRecordsSpecialStatisticGroupByTerritoryMenuFragment;
import com.sytenia.android.smh.live.fragment.buss.TheFundIndustryAssociationRemindersStatisticsFragment;
import com.sytenia.android.smh.live.fragment.buss.TrusteeBaseEvaluateDetailsFragment;
import com.sytenia.android.smh.live.fragment.buss.TrusteeFundCountOfFundTypeDetailsFragment;
import com.sytenia.android.smh.live.fragment.buss.TrusteeFundStatisticsFragment;
import com.sytenia.android.smh.live.fragment.buss.menu.PrivateFundScoreDistributionMenuFragment;
import com.sytenia.android.smh.live.fragment.news.PrivateFundBaseKnowledgeFragment;
import com.sytenia.android.smh.live.fragment.news.PrivateFundOtherBusinessFragment;
import com.sytenia.android.smh.live.fragment.news.PrivateFundResearchBusinessFragment;
import com.sytenia.android.smh.live.fragment.news.PrivateFundSellApplicabilFragment;
import com.sytenia.android.smh.live.fragment.news.RiskDisclosureNewsFragment;
import com.sytenia.android.smh.live.fragment.search.AutoSearchPrivateFundCompanyFragment;
import com.sytenia.android.smh.live.fragment.search.AutoSearchPrivateFundFragment;
import com.sytenia.android.smh.live.fragment.search.AutoSearchPrivateFundOutsourcingFragment;
import com.sytenia.android.smh.live.fragment.search.AutoSearchPrivateFundTrusteeOfCorpFragment;
import com.sytenia.android.smh.live.fragment.search.PrivateFundTrusteeSearchStardMenuFragment;
import com.sytenia.android.smh.live.fragment.search.SearchCompanyExecutivePartTimeFragment;
import com.sytenia.android.smh.live.fragment.search.SearchLegalRepresentativeOfEnglishNameFragment;

/**
 * Subclass of SmhGalaxyIBaseActivity that fills in the layout, view lookup and action bar hooks.
 * Most of the other hooks here are empty, so the real work sits in findViewById and setActionBar.
 */
public class GeneralTableActivity extends SmhGalaxyIBaseActivity {

    /**
     * The mFrameUpdate view from galaxy_table_app_bar, assigned in setActionBar; it stays null
     * when the activity has no support action bar.
     */
    public View mFrameUpdate;
    /**
     * Second text view of the custom app bar, showing the mTitle extra. It is assigned in
     * setActionBar and written in findViewById, so setActionBar has to run first.
     */
    private TextView mTvReprotTitle;
    /**
     * Item number within the main menu group. The same value can open different screens in
     * different groups: 2005000 builds the trustee search fragment under group 3 and again under
     * group 5. It is -1 when the intent has no extras, and 0 when extras exist but lack the key,
     * because Bundle.getInt defaults to 0.
     */
    private int thirdMenuPosition;
    /**
     * The single fragment shown in content_frame. It starts null and is filled in by findViewById;
     * it is non-null once that method returns, because the fallback installs DevelopingFragment.
     * onDestroy clears it again.
     */
    public Fragment mContent = null;
    /**
     * Starts true, and branches in findViewById clear it for specific screens, for example every
     * group 6 and group 7 entry. Group 5 clears it up front and sets it back to true only for
     * items 10 and 11.
     */
    private boolean isChange = true;
    /**
     * Transaction that installs mContent. A FragmentTransaction can be committed only once, so
     * this one serves just the single commit in findViewById.
     */
    private FragmentTransaction mFt;
    /**
     * Captured in findViewById; onOptionsItemSelected reads it, so that method depends on
     * findViewById having run.
     */
    private FragmentManager mSupportFragmentManager;
    //业务名称
    private String mStrModuleTitle;
    //报表名称
    private String mStrTitle;
    private String mStrReprotTitle;
    /**
     * Main menu group from the mainMenuPosition extra; it selects the outer switch branch and the
     * app bar title. Values outside the handled groups 1 to 8 and 11 to 14 lead to
     * DevelopingFragment, and that includes -1 and the missing-key 0.
     */
    public int mainMenuPosition;
    /**
     * Used only by group 1 codes 2001047 to 2001051, where it is passed as text to
     * PrivateFundCustodianListForManageScaleFragment.
     */
    private int thirdMenuSubPosition;

    @Override
    protected void loadViewLayout(Bundle savedInstanceState) {
        // The layout has to contain R.id.content_frame, the container that findViewById fills with
        // the chosen fragment.
        setContentView(R.layout.activity_content_frame);

    }

    /**
     * This method does no view lookup. It reads the launch extras, sets both app bar titles,
     * chooses the content fragment and commits it. The fields it writes, mContent,
     * mSupportFragmentManager and the menu numbers, are what onOptionsItemSelected and onDestroy
     * later rely on.
     */
    @Override
    protected void findViewById() {
        // Extras can be missing entirely, and that case gets explicit defaults below. A bundle
        // that is present but lacks a key yields null for the strings and 0 for the ints.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // getString returns null for a missing mTitle or mModuleTitle key.
            mStrTitle = bundle.getString("mTitle");
            mStrModuleTitle = bundle.getString("mModuleTitle");
            mainMenuPosition = bundle.getInt("mainMenuPosition");
            thirdMenuPosition = bundle.getInt("thirdMenuPosition");
            thirdMenuSubPosition = bundle.getInt("thirdMenuSubPosition");
        } else {
            // -1 matches no case in the outer switch, so a launch without extras ends at the
            // DevelopingFragment fallback with an empty report title.
            mStrTitle = "";
            mStrModuleTitle = "";
            mainMenuPosition = -1;
            thirdMenuPosition = -1;
            thirdMenuSubPosition = -1;
        }
        // Logs the five launch values, which together decide the title and fragment chosen below.
        LogUtil.debug(TAG, mStrModuleTitle + "..." + mStrTitle + "..." + mainMenuPosition + "..." + thirdMenuPosition + "..." + thirdMenuSubPosition);
        //设置actionbar标题
        mTvGalaxyAppbarTitle.setText(R.string.app_name);
        // app_name is only a default that most groups overwrite in the switch. Groups 6, 7 and 13
        // keep it.
        mTvReprotTitle.setText(mStrTitle);

        // Selection runs only while no fragment has been chosen. The outer switch picks the group
        // and its title, and each inner switch maps the item number to a fragment. An inner branch
        // that sets nothing leaves mContent null, which the fallback after the switch turns into
        // DevelopingFragment, so group 1's explicit DevelopingFragment default gives the same
        // result.
        if (null == mContent) {
            // Groups 9 and 10 have no case and reach the outer default, leaving mContent null.
            switch (mainMenuPosition) {
                case 1:
                    mTvGalaxyAppbarTitle.setText(R.string.private_fund_manager);
                    // Group 1 uses seven-digit codes. Several codes that are not next to each
                    // other share AutoSearchPrivateFundCompanyFragment, and each of them gets an
                    // identical instance built without arguments.
                    switch (thirdMenuPosition) {
                        case 2001001:
                        case 2001007:
                        case 2001008:
                        case 2001009:
                        case 2001010:
                            mContent = new AutoSearchPrivateFundCompanyFragment();
                            break;
                        case 2001011:
                            mContent = new PrivateFundCustodianEnterprisePropertyStatisticsFragment();
                            break;
                        case 2001012:
                        case 2001013:
                            mContent = new AutoSearchPrivateFundCompanyFragment();
                            break;
                        case 2001014:
                            mContent = new PrivateFundCompanyManagerFundStatisticsFragment();
                            break;
                        case 2001015:
                        case 2001016:
                        case 2001017:
                            mContent = new AutoSearchPrivateFundCompanyFragment();
                            break;
                        case 2001018:
                            mContent = new PrivateFundCompanyOrganizefromStatisticsFragment();
                            break;
                        case 2001019:
                            mContent = new PrivateFundCustodianManageFundStatisticsFragment();
                            break;
                        case 2001020:
                            mContent = new PrivateFundCustodianNotManageFundStatisticsFragment();
                            break;
                        case 2001021:
                            mContent = new PrivateFundCompanyTerritoryQueryMenuFragment();
                            break;
                        case 2001022:
                            mContent = new PrivateFundCompanyGroupByTerritoryMenuFragment();
                            break;
                        case 2001023:
                        case 2001024:
                            mContent = new AutoSearchPrivateFundCompanyFragment();
                            break;
                        case 2001025:
                            mContent = new FinancingOrgStatisticsFragment();
                            break;
                        case 2001026:
                            mContent = new PrivateFundCustodianCapitalStatisticsFragment();
                            break;
                        case 2001027:
                            mContent = new PrivateFundCompanyCapitalDetailsTotalFragment();
                            break;
                        case 2001028:
                            mContent = new PrivateFundCompanyGroupByRegistdateFragment();
                            break;
                        case 2001029:
                            mContent = new PrivateFundCustodianNumCountOfMonthEndFragment();
                            break;
                        case 2001030:
                            mContent = new PrivateFundCustodianNumCountHistoryFragment();
                            break;
                        case 2001031:
                            mContent = new PrivateFundCustodianEstablishedToTerminateFragment();
                            break;
                        // Codes 2001038 to 2001042 build the same fragment and differ only in the
                        // intFundType argument. 2001038 passes 1 and each following code adds one,
                        // so 2001041 passes 4. The braces keep each local args bundle inside its
                        // own case.
                        case 2001038: {
                            mContent = new ManagerScaleOfPrivateFundFragment();
                            Bundle args = new Bundle();
                            args.putInt("intFundType", 1);
                            mContent.setArguments(args);
                            break;
                        }
                        case 2001039: {
                            mContent = new ManagerScaleOfPrivateFundFragment();
                            Bundle args = new Bundle();
                            args.putInt("intFundType", 2);
                            mContent.setArguments(args);
                            break;
                        }
                        case 2001040: {
                            mContent = new ManagerScaleOfPrivateFundFragment();
                            Bundle args = new Bundle();
                            args.putInt("intFundType", 3);
                            mContent.setArguments(args);
                            break;
                        }
                        case 2001041: {
                            mContent = new ManagerScaleOfPrivateFundFragment();
                            Bundle args = new Bundle();
                            args.putInt("intFundType", 4);
                            mContent.setArguments(args);
                            break;
                        }
                        case 2001042: {
                            mContent = new ManagerScaleOfPrivateFundFragment();
                            Bundle args = new Bundle();
                            args.putInt("intFundType", 5);
                            mContent.setArguments(args);
                            break;
                        }
                        case 2001043:
                            mContent = new ManagerScaleStatisticsFragment();
                            break;
                        case 2001044:
                            mContent = new AutoSearchPrivateFundCompanyFragment();
                            break;
                        case 2001045:
                            mContent = new PrivateFundEmployeeStatisticsFragment();
                            break;
                        case 2001046:
                            mContent = new PrivateFundCustodianSpecialStatisticFragment();
                            break;
                        case 2001047:
                            // Codes 2001047 to 2001051 pass "1" to "5" as the first argument, in
                            // code order, plus the sub-position as text. For example, code 2001049
                            // with thirdMenuSubPosition 7 builds the fragment with ("3", "7"), and
                            // a missing sub-position key gives "0".
                            mContent = new PrivateFundCustodianListForManageScaleFragment("1", String.valueOf(thirdMenuSubPosition));
                            break;
                        case 2001048:
                            mContent = new PrivateFundCustodianListForManageScaleFragment("2", String.valueOf(thirdMenuSubPosition));
                            break;
                        case 2001049:
                            mContent = new PrivateFundCustodianListForManageScaleFragment("3", String.valueOf(thirdMenuSubPosition));
                            break;
                        case 2001050:
                            mContent = new PrivateFundCustodianListForManageScaleFragment("4", String.valueOf(thirdMenuSubPosition));
                            break;
                        case 2001051:
                            mContent = new PrivateFundCustodianListForManageScaleFragment("5", String.valueOf(thirdMenuSubPosition));
                            break;
                        case 2001052:
                            mContent = new PrivateFundCompanyGroupByEstabdateFragment();
                            break;
                        case 2001053:
                            mContent = new PrivateFundCustodianNumCountOfMonthEndByEstabdateFragment();
                            break;
                        case 2001054:
                            mContent = new PrivateFundCustodianNumCountHistoryByEstabdateFragment();
                            break;
                        case 2001055:
                            mContent = new PrivateFundCustodianEstabdateNumEstablishedToTerminateFragment();
                            break;
                        case 2001056:
                            mContent = new PrivateFundCustodianOrganizationTypeStatisticsFragment();
                            break;
                        case 2001500:
                            mContent = new PrivateFundCompanyDetailsFragment();
                            break;
                        case 2001501:
                            mContent = new PrivateFundCompanyManageListFragment();
                            break;
                        case 2001502:
                            mContent = new PrivateFundCompanyIntervalStatisticsFragment();
                            break;
                        case 2001503:
                            mContent = new PrivateFundListOfManageTypeFragment();
                            break;
                        case 2001504:
                            mContent = new PrivateFundListOfFilingpageFragment();
                            break;
                        case 2001505:
                            // Unlike codes 2001047 to 2001051, this code uses the no-argument
                            // constructor, so no type or sub-position is passed.
                            mContent = new PrivateFundCustodianListForManageScaleFragment();
                            break;
                        case 2001506:
                            mContent = new PrivateFundListOfRunStateFragment();
                            break;
                        default:
                            // Unmatched group 1 codes get DevelopingFragment here directly rather
                            // than through the null fallback.
                            mContent = new DevelopingFragment();
                            break;
                    }

                    break;
                case 2:
                    mTvGalaxyAppbarTitle.setText(R.string.private_fund);
                    // Group 2 maps most codes to AutoSearchPrivateFundFragment and a few to
                    // dedicated statistics fragments. Case order is not numeric (2002500 comes
                    // first, and 2002048 and 2002049 sit among 2002024 to 2002026), which has no
                    // effect on which branch is taken.
                    switch (thirdMenuPosition) {
                        case 2002500:
                            mContent = new PrivateFundDetailsFragment();
                            break;
                        case 2002001:
                            mContent = new AutoSearchPrivateFundFragment();
                            break;
                        case 2002002:
                        case 2002003:
                        case 2002004:
                        case 2002005:
                        case 2002006:
                        case 2002007:
                        case 2002008:
                        case 2002009:
                        case 2002010:
                        case 2002011:
                        case 2002012:
                        case 2002013:
                        case 2002014:
                            mContent = new AutoSearchPrivateFundFragment();
                            break;
                        case 2002015:
                            mContent = new PrivateFundTypeStatisticsFragment();
                            break;
                        case 2002016:
                        case 2002017:
                        case 2002018:
                        case 2002019:
                            mContent = new AutoSearchPrivateFundFragment();
                            break;
                        case 2002020:
                            mContent = new PrivateFundManagertypeStatisticsFragment();
                            break;
                        case 2002021:
                        case 2002022:
                            mContent = new AutoSearchPrivateFundFragment();
                            break;
                        case 2002023:
                            mContent = new PrivateFundIsTrusteeStatisticsFragment();
                            break;
                        case 2002024:
                        case 2002025:
                        case 2002026:
                        case 2002048:
                        case 2002049:
                            mContent = new AutoSearchPrivateFundFragment();
                            break;
                        case 2002027:
                            mContent = new PrivateFundOperationStateStatisticsFragment();
                            break;
                        case 2002028:
                        case 2002029:
                        case 2002030:
                        case 2002031:
                            mContent = new AutoSearchPrivateFundFragment();
                            break;
                        case 2002032:
                            mContent = new PrivateFundInvestdirectionStatisticsFragment();
                            break;
                        case 2002033:
                        case 2002034:
                        case 2002035:
                        case 2002036:
                            mContent = new AutoSearchPrivateFundFragment();
                            break;
                        case 2002037:
                            mContent = new PrivateFundOrganizationStatisticsFragment();
                            break;
                        case 2002038:
                            mContent = new PrivateFundParticipatingOrganizationStatisticsFragment();
                            break;
                        case 2002039:
                            mContent = new PrivateFundGroupByRegistdateFragment();
                            break;
                        case 2002040:
                            mContent = new PrivateFundNumCountOfMonthEndFragment();
                            break;
                        case 2002041:
                            mContent = new PrivateFundNumCountHistoryFragment();
                            break;
                        case 2002042:
                            mContent = new PrivateFundEstablishedToTerminateFragment();
                            break;
                        case 2002043:
                        case 2002044:
                            mContent = new AutoSearchPrivateFundFragment();
                            break;
                        case 2002045:
                            mContent = new PrivateFundFilingpageStatisticsFragment();
                            break;
                        case 2002046:
                        case 2002047:
                        case 2002050:
                            mContent = new AutoSearchPrivateFundFragment();
                            break;
                        default:
                            // An unlisted group 2 code leaves mContent null, so the fallback after
                            // the outer switch supplies DevelopingFragment.
                            break;
                    }
                    break;
                case 3:
                    mTvGalaxyAppbarTitle.setText(R.string.private_fund_custodian);
                    // Group 3 mixes codes 2003001 to 2003010 with 2003500 and 2005000. Only the
                    // 2003500 entry clears isChange in this group.
                    switch (thirdMenuPosition) {
                        case 2003500:
                            mContent = new PrivateFundTrusteeDetailsFragment();
                            isChange = false;
                            break;
                        case 2005000:
                            mContent = new AutoSearchPrivateFundTrusteeOfCorpFragment();
                            break;
                        case 2003001:
                            mContent = new PrivateFundTrusteeManageListFragment();
                            break;
                        case 2003002:
                            mContent = new TrusteeFundCountOfFundTypeDetailsFragment();
                            break;
                        case 2003003:
                            mContent = new PrivateFundTrusteeOrganizationStatisticsOfCorpFragment();
                            break;
                        case 2003004:
                            mContent = new TrusteeFundStatisticsFragment();
                            break;
                        case 2003005:
                            // Same fragment class as group 2 code 2002023, reached here through
                            // code 2003005.
                            mContent = new PrivateFundIsTrusteeStatisticsFragment();
                            break;
                        case 2003006:
                            mContent = new PrivateFundIsTrusteeStatisticsByFinancialOrgFragment();
                            break;
                        case 2003007:
                            mContent = new PrivateFundIsTrusteeStatisticsOfMonthFragment();
                            break;
                        case 2003008:
                            mContent = new PrivateFundIsTrusteeStatisticsOfYearFragment();
                            break;
                        case 2003009:
                            mContent = new PrivateFundTrusteeFundStatisticsOfCorpFragment();
                            break;
                        case 2003010:
                            mContent = new NonFinancialOrgTrusteeFundListFragment();
                            break;
                        default:
                            break;
                    }
                    break;
                case 4:
                    mTvGalaxyAppbarTitle.setText(R.string.employees);
                    // Groups 4, 5, 7, 8 and 12 use small item indices starting at 0 rather than
                    // seven-digit codes.
                    switch (thirdMenuPosition) {
                        case 0:
                        case 1:
                        case 2:
                            // Indices 0, 1 and 2 all get the same manager fragment built without
                            // arguments.
                            mContent = new PrivateFundCompanyManagerFragment();
                            isChange = false;
                            break;
                        case 3:
                            mContent = new PrivateFundCompanyManagerOfRecordKeyFragment();
                            isChange = false;
                            break;
                        case 4:
                            mContent = new SearchCompanyExecutivePartTimeFragment();
                            isChange = false;
                            break;
                        case 5:
                            mContent = new SearchLegalRepresentativeOfEnglishNameFragment();
                            isChange = false;
                            break;
                        case 6:
                            // Index 6 is the only matched group 4 entry that keeps isChange true.
                            mContent = new PrivateFundEmployeeStatisticsFragment();
                            break;
                        case 7:
                            mContent = new PrivateFundCompanyStaffDetailsTotalFragment();
                            isChange = false;
                            break;
                        default:
                            mContent = new DevelopingFragment();
                            break;
                    }

                    break;
                case 5:
                    // Group 5 sets a literal title and clears isChange before its inner switch. As
                    // a result every item except 10 and 11, which set it back, ends with isChange
                    // false.
                    mTvGalaxyAppbarTitle.setText("评价");
                    isChange = false;
                    switch (thirdMenuPosition) {
                        case 0:
                            mContent = new PrivateFundTypeBaseEvaluateFragment();
                            break;
                        case 1:
                            mContent = new PrivateFundManagerTypeBaseEvaluateFragment();
                            break;
                        // Items 2, 3, 4 and 6 assign nothing, so mContent stays null and the
                        // fallback installs DevelopingFragment, the same outcome as the default
                        // branch.
                        case 2:
                        case 3:
                        case 4:
                        case 6:
                            break;
                        case 5:
                            mContent = new TrusteeBaseEvaluateDetailsFragment();
                            break;
                        case 7:
                            mContent = new PrivateFundScoreDistributionMenuFragment();
                            break;
                        case 8:
                            mContent = new CompanyBaseEvaluateDetailsFragment();
                            break;
                        case 9:
                            mContent = new PrivateFundBaseEvaluateDetailsFragment();
                            break;
                        case 10:
                            isChange = true;
                            mContent = new CompanyScoreDistributionDetailFragment();
                            break;
                        case 11:
                            isChange = true;
                            mContent = new PrivateFundScoreDistributionDetailFragment();
                            break;
                        case 12:
                            mContent = new PrivateFundTypeBaseEvaluateDetailsFragment();
                            break;
                        // Group 5 also accepts the seven-digit trustee search codes 2005000 and
                        // 2005001.
                        case 2005000:
                            mContent = new AutoSearchPrivateFundTrusteeOfCorpFragment();
                            break;
                        case 2005001:
                            mContent = new PrivateFundTrusteeSearchStardMenuFragment();
                            break;
                        default:
                            mContent = new DevelopingFragment();
                            break;
                    }

                    break;
                case 6:
                    // Group 6 has no inner switch and sets no title, so the app bar keeps
                    // app_name. The item number is handed to RiskDisclosureNewsFragment as its
                    // constructor argument, so any value, including 0 from a missing key, produces
                    // that fragment.
                    isChange = false;
                    mContent = new RiskDisclosureNewsFragment(thirdMenuPosition);
                    break;
                case 7:
                    // Group 7 sets no title either and clears isChange for every index. Indices
                    // other than 0 to 3 fall to the DevelopingFragment fallback.
                    isChange = false;
                    switch (thirdMenuPosition) {
                        case 0:
                            mContent = new PrivateFundResearchBusinessFragment();
                            break;
                        case 1:
                            mContent = new PrivateFundOtherBusinessFragment();
                            break;
                        case 2:
                            mContent = new PrivateFundSellApplicabilFragment();
                            break;
                        case 3:
                            mContent = new PrivateFundBaseKnowledgeFragment();
                            break;
                        default:
                            break;
                    }
                    break;
                case 8:
                    mTvGalaxyAppbarTitle.setText(R.string.str_outsourcing_service);
                    // Each of the three outsourcing items clears isChange inside its own case, so
                    // an unknown index leaves it true and falls back to DevelopingFragment.
                    switch (thirdMenuPosition) {
                        case 0:
                            isChange = false;
                            mContent = new AutoSearchPrivateFundOutsourcingFragment();
                            break;
                        case 1:
                            isChange = false;
                            mContent = new OutsourcingCountFragment();
                            break;
                        case 2:
                            isChange = false;
                            mContent = new OutsourcingDetailFragment();
                            break;
                        default:
                            break;
                    }
                    break;
                case 11:
                    mTvGalaxyAppbarTitle.setText(R.string.str_credit_records);
                    // Codes 2007002 to 2007008 and 2007010 share
                    // AutoSearchPrivateFundCompanyFragment, while 2007001 and 2007009 get their
                    // own fragments.
                    switch (thirdMenuPosition) {
                        case 2007001:
                            mContent = new AbnormityOrgListFragment();
                            break;
                        case 2007002:
                        case 2007003:
                        case 2007004:
                        case 2007005:
                        case 2007006:
                        case 2007007:
                        case 2007008:
                            mContent = new AutoSearchPrivateFundCompanyFragment();
                            break;
                        case 2007009:
                            mContent = new TheFundIndustryAssociationRemindersStatisticsFragment();
                            break;
                        case 2007010:
                            mContent = new AutoSearchPrivateFundCompanyFragment();
                            break;
                        default:
                            break;
                    }
                    break;
                case 12://5.1与8.1报表
                    // Uses a literal title string rather than a resource. Items 0 to 2 keep
                    // isChange true, while the two statistics items 3 and 4 clear it.
                    mTvGalaxyAppbarTitle.setText("5.1与8.1备案专题");
                    switch (thirdMenuPosition) {
                        case 0:
                        case 1:
                        case 2:
                            mContent = new AutoSearchPrivateFundCompanyFragment();
                            break;
                        case 3:
                            isChange = false;
                            mContent = new PutOnRecordsSpecialStatisticFragment();
                            break;
                        case 4:
                            isChange = false;
                            mContent = new PutOnRecordsSpecialStatisticGroupByTerritoryMenuFragment();
                            break;
                        default:
                            break;
                    }
                    break;
                case 13://自动搜索
                    // Group 13 keeps the app_name title and clears isChange for every item,
                    // including unmatched codes that end in the fallback.
                    isChange = false;
                    switch (thirdMenuPosition) {
                        case 2011001:
                            mContent = new AutoSearchPrivateFundFragment();
                            break;
                        case 2011002:
                            mContent = new AutoSearchPrivateFundCompanyFragment();
                            break;
                        case 2011003:
                            mContent = new AutoSearchPrivateFundTrusteeOfCorpFragment();
                            break;
                        case 2011004:
                            mContent = new PrivateFundCompanyManagerFragment();
                            break;
                        case 2011005:
                            mContent = new AutoSearchPrivateFundOutsourcingFragment();
                            break;
                        default:
                            break;
                    }
                    break;
                case 14://信息丢失与失联机构
                    // Group 14 reuses two group 11 codes, 2007001 and 2007010, with the same
                    // fragments but its own title.
                    mTvGalaxyAppbarTitle.setText(R.string.str_lost_contact_and_fault_institutions);
                    switch (thirdMenuPosition) {
                        case 2007001:
                            mContent = new AbnormityOrgListFragment();
                            break;
                        case 2007010:
                            mContent = new AutoSearchPrivateFundCompanyFragment();
                            break;
                        default:
                            break;
                    }
                    break;
                default:
                    break;
            }
        }
        // The manager and transaction are obtained only after selection. mSupportFragmentManager
        // is kept in a field for onOptionsItemSelected.
        mSupportFragmentManager = getSupportFragmentManager();
        mFt = mSupportFragmentManager.beginTransaction();
        // Both branches commit the same way; the else branch only substitutes DevelopingFragment,
        // so mContent is never null after this point.
        if (null != mContent) {
            // replace removes any fragment already in content_frame before adding mContent.
            mFt.replace(R.id.content_frame, mContent);
            // Adding even the first fragment to the back stack makes the entry count 1 right after
            // launch. That is the value onOptionsItemSelected tests to decide whether to finish.
            mFt.addToBackStack(null);
            // commitAllowingStateLoss does not throw if the activity's state has already been
            // saved; in that case this transaction may be missing when the state is restored.
            mFt.commitAllowingStateLoss();
        } else {
            mContent = new DevelopingFragment();
            mFt.replace(R.id.content_frame, mContent);
            mFt.addToBackStack(null);
            mFt.commitAllowingStateLoss();
        }
    }

    /**
     * No listeners are registered here; the back button's click handler is set in setActionBar
     * instead.
     */
    @Override
    protected void setListener() {
    }

    /**
     * Empty, since all setup happens in findViewById and setActionBar.
     */
    @Override
    protected void processLogic() {
    }

    /**
     * Only delegates. This callback runs when the activity handles a configuration change itself
     * instead of being recreated, so the fragment already in content_frame stays in place.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    /**
     * Empty body, so any view click routed to this hook is ignored.
     */
    @Override
    protected void onClickEvent(View v) {
    }

    /**
     * Builds a transaction that removes and detaches mContent, then clears mContent so the
     * activity no longer holds the fragment before the base teardown runs.
     */
    @Override
    protected void onDestroy() {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.remove(mContent);
        transaction.detach(mContent);
        mContent = null;
        LogUtil.info(TAG, "onDestroy");
        super.onDestroy();
    }

    /**
     * Finishes the activity when exactly one back stack entry remains. Right after launch the
     * count is 1, because findViewById pushed mContent, so the Up item closes the screen. If a
     * fragment pushed another entry the count is 2, and false is returned so other handlers can
     * process the item.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (mSupportFragmentManager.getBackStackEntryCount() == 1) {
            finish();
            return true;
        }
        return false;
    }

    /**
     * Empty and does not call super, so the base restoration of view state from savedInstanceState
     * is skipped.
     */
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
    }

    /**
     * Empty and does not call super, so this activity writes no view hierarchy or fragment state
     * into outState.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
    }

    /**
     * Replaces the standard action bar content with galaxy_table_app_bar and assigns the title,
     * back and mFrameUpdate views from it. It has to run before findViewById, which writes into
     * mTvGalaxyAppbarTitle and mTvReprotTitle. When getSupportActionBar returns null, none of
     * these views are assigned.
     */
    @Override
    public void setActionBar() {
        mSupportActionBar = getSupportActionBar();
        if (mSupportActionBar != null) {
            // Passing only DISPLAY_SHOW_CUSTOM replaces all display flags, so the default title
            // and home affordances are hidden and only the custom view shows.
            mSupportActionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
            mSupportActionBar.setCustomView(R.layout.galaxy_table_app_bar);
            // The views are looked up in the custom app bar view, not in the activity layout,
            // because they belong to the app bar.
            View customView = mSupportActionBar.getCustomView();
            //模块名
            mTvGalaxyAppbarTitle = (TextView) customView.findViewById(R.id.mTvGalaxyAppbarTitle);
            //返回按钮
            mFrameBack = customView.findViewById(R.id.mFrameBack);
            // Hides the soft keyboard and then finishes, so the keyboard is dismissed together
            // with this screen.
            mFrameBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //隐藏软键盘
                    View view = getWindow().peekDecorView();
                    // peekDecorView returns null when the window's decor view has not been created
                    // yet, and the hide call is then skipped.
                    if (view != null) {
                        InputMethodManager inputmanger = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                        // A flags value of 0 hides the keyboard regardless of how it was shown.
                        inputmanger.hideSoftInputFromWindow(view.getWindowToken(), 0);
                    }
                    // Closes the activity directly instead of popping the back stack, unlike
                    // onOptionsItemSelected, which finishes only when one entry remains.
                    finish();
                }
            });

            //报表名称
            mTvReprotTitle = (TextView) customView.findViewById(R.id.mTvReprotTitle);
            // Assigned here alongside the other app bar views; this class attaches no listener to
            // it.
            mFrameUpdate = customView.findViewById(R.id.mFrameUpdate);
        }
    }
}
