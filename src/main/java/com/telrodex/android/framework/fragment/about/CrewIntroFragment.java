/*
 * Lists team members in four grids, sorted by their group type. bindViews makes four empty lists,
 * wraps each in its own adapter and attaches each adapter to a grid. loadContent then fetches the
 * "more2" query, and personCallback appends each person to the list for its group and refreshes
 * all four adapters. Tapping a member in any grid opens a CrewIntroDetailFragment with that
 * member's photo name, text and the shared photo path. bindViews must run before the result
 * arrives, because the callback writes into the lists it creates.
 */
package com.telrodex.android.framework.fragment.about;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;

import callback.BaseResultCallback;
import app.net.NetUtil;
import parser.PersonInformationParser;
import app.base.InformationQuery;
import app.util.LogUtil;
import app.util.ToastUtil;
import app.res.LayoutIds;
import app.res.StringIds;
import app.res.ViewIds;

import com.telrodex.android.framework.adapter.CrewGridAdapter;
import com.telrodex.android.framework.fragment.IBaseFragment;
import com.telrodex.android.framework.model.pojo.PersonInformation;
import com.telrodex.android.framework.view.CssGridView;

import java.util.ArrayList;

/**
 * 成员简介
 */
public class CrewIntroFragment extends IBaseFragment {
    /**
     * Used as the log tag when the result callback logs the item count.
     */
    protected static final String TAG2 = null;

    //分组类型：1核心成员，2研究成员，3运营团队，4研发团队
    private CssGridView principalGrid;

    private CssGridView researcherGrid;

    private CssGridView operatingGrid;

    private CssGridView developGrid;

    private CrewGridAdapter principalAdapter;

    private CrewGridAdapter researcherAdapter;

    private CrewGridAdapter operatingAdapter;

    private CrewGridAdapter developAdapter;

    /**
     * The adapters hold these same list objects, so the lists are filled in place and never
     * replaced.
     */
    private ArrayList<PersonInformation> principalList;

    private ArrayList<PersonInformation> researcherList;

    private ArrayList<PersonInformation> operatingList;

    private ArrayList<PersonInformation> developList;

    /**
     * Set in bindViews and passed to every detail fragment as the folder part of the photo URL.
     */
    private String picBasePath;

    @Override
    protected void bindViews() {
        picBasePath = "/pic/yhwz/fund/deptpersonphoto/";
        principalGrid = (CssGridView) getRootView().findViewById(ViewIds.mGvPrincipal);

        researcherGrid = (CssGridView) getRootView().findViewById(ViewIds.mGvResearcher);

        operatingGrid = (CssGridView) getRootView().findViewById(ViewIds.mGvOperating);

        developGrid = (CssGridView) getRootView().findViewById(ViewIds.mGvDevelop);

        principalList = new ArrayList<PersonInformation>();
        researcherList = new ArrayList<PersonInformation>();
        operatingList = new ArrayList<PersonInformation>();
        developList = new ArrayList<PersonInformation>();
        // Each adapter is built on the matching list object, which is why adding to principalList
        // and then calling notifyDataSetChanged is enough to update the principal grid.
        principalAdapter = new CrewGridAdapter(getContext(), principalList);
        researcherAdapter = new CrewGridAdapter(getContext(), researcherList);
        operatingAdapter = new CrewGridAdapter(getContext(), operatingList);
        developAdapter = new CrewGridAdapter(getContext(), developList);
        principalGrid.setAdapter(principalAdapter);
        researcherGrid.setAdapter(researcherAdapter);
        operatingGrid.setAdapter(operatingAdapter);
        developGrid.setAdapter(developAdapter);
    }

    @Override
    protected View createContentView(LayoutInflater inflater, Bundle savedInstanceState) {
        return inflater.inflate(LayoutIds.galaxy_fragment_crew_intro, null);
    }

    @Override
    protected void loadContent() {
        // The "more2" query is parsed by PersonInformationParser, and the resulting list is
        // delivered to personCallback.
        loadDataWithProgress(
                InformationQuery.query(new PersonInformationParser(),"more2"),
                personCallback);
    }

    @Override
    protected void handleClick(View v) {

    }

    @Override
    protected void setListeners() {
        principalGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The item comes from the grid's own adapter, so the position maps straight into
                // that group's list.
                PersonInformation p = (PersonInformation) parent.getItemAtPosition(position);
                // The detail fragment receives the photo name, Chinese name, personal text, base
                // URL and photo folder. It keeps only the photo name, the personal text (as its
                // content) and the folder.
                switchContent2(
                        new CrewIntroDetailFragment(p.getPicName(), p.getNameCn(),p.getPersonal(), NetUtil.getBaseUrl(),picBasePath));
            }
        });
        researcherGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                PersonInformation p = (PersonInformation) parent.getItemAtPosition(position);
                switchContent2(new CrewIntroDetailFragment(p.getPicName(), p.getNameCn(),p.getPersonal(), NetUtil.getBaseUrl(),picBasePath));
            }
        });
        operatingGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                PersonInformation p = (PersonInformation) parent.getItemAtPosition(position);
                switchContent2(new CrewIntroDetailFragment(p.getPicName(), p.getNameCn(),p.getPersonal(), NetUtil.getBaseUrl(),picBasePath));
            }
        });
        developGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                PersonInformation p = (PersonInformation) parent.getItemAtPosition(position);
                switchContent2(new CrewIntroDetailFragment(p.getPicName(), p.getNameCn(),p.getPersonal(), NetUtil.getBaseUrl(),picBasePath));
            }
        });
    }

    /**
     * Runs when the "more2" query finishes. It sorts the members into the four group lists, or
     * shows a toast when there is nothing to show.
     */
    private BaseResultCallback<ArrayList<PersonInformation>> personCallback = new BaseResultCallback<ArrayList<PersonInformation>>() {
        @Override
        public void onResult(ArrayList<PersonInformation> list, boolean isEncounteredError) {
            // Logs the item count, with 0 standing in for a null list.
            LogUtil.debug(TAG2, (list == null ? 0 : list.size()) + "");
            // Only the list decides which branch runs, not isEncounteredError. A null or empty
            // list shows the no-data toast and leaves the grids as they were.
            if (list != null && list.size() > 0) {
                for (PersonInformation p : list) {
                    // Each member is appended to what its group list already holds. A group type
                    // of 3, for example, lands in operatingList and shows in the operating grid.
                    // Any type outside 1–4 is silently dropped.
                    switch (p.getGroupType()) {
                        case 1:
                            principalList.add(p);
                            break;
                        case 2:
                            researcherList.add(p);
                            break;
                        case 3:
                            operatingList.add(p);
                            break;
                        case 4:
                            developList.add(p);
                            break;
                        default:
                            break;

                    }
                }
                // All four adapters are refreshed, even for groups that received no members.
                principalAdapter.notifyDataSetChanged();
                researcherAdapter.notifyDataSetChanged();
                operatingAdapter.notifyDataSetChanged();
                developAdapter.notifyDataSetChanged();
            } else {
                ToastUtil.showToastRes(StringIds.str_no_data);
            }
        }
    };

}
