/*
 * Shows two fixed menus of risk assessment topics, core and assist, read from string arrays, plus
 * two link buttons. Nothing is loaded, so loadContent is empty. Tapping a row opens
 * GeneralTableActivity under main menu 5, with the row text as title and a third-menu position
 * chosen per row. The buttons open news pages through NewsNavigator.
 */
package com.sytenia.android.smh.live.fragment.menu;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;

import app.util.NewsNavigator;

import com.telrodex.android.framework.adapter.MenuListAdapter;
import com.telrodex.android.framework.view.InScrollCssListView;
import com.sytenia.android.smh.R;
import com.sytenia.android.smh.live.ui.GeneralTableActivity;

import org.xutils.view.annotation.ViewInject;

public class RiskAssessmentFragment extends MenuIBaseFragment {

    /**
     * Both lists are found by id in bindViews rather than injected; only the link buttons use
     * ViewInject.
     */
    private InScrollCssListView coreMenuList;
    private InScrollCssListView assistMenuList;

    @ViewInject(R.id.mBtnLink1)
    private View link1Button;

    @ViewInject(R.id.mBtnLink2)
    private View link2Button;

    /**
     * The arrays are kept as fields so the click handlers can read each row's title by index.
     */
    private String[] coreMenuItems;
    private String[] assistMenuItems;

    @Override
    protected void bindViews() {
        super.bindViews();
        // baseView is the inherited root view; the lists must be found before the adapters are set
        // below.
        coreMenuList = baseView.findViewById(R.id.mLvCoreContentMenu);
        assistMenuList = baseView.findViewById(R.id.mLvAssistContentMenu);

        coreMenuItems = getResources().getStringArray(R.array.private_risk_assessment_core_menu);
        assistMenuItems = getResources().getStringArray(R.array.private_risk_assessment_assist_menu);

        coreMenuList.setAdapter(new MenuListAdapter(getContext(), coreMenuItems));
        assistMenuList.setAdapter(new MenuListAdapter(getContext(), assistMenuItems));
    }

    @Override
    protected View createContentView(LayoutInflater inflater, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_risk_assessment, null);
    }

    @Override
    protected void loadContent() {
    }

    @Override
    protected void setListeners() {
        coreMenuList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Intent intent = new Intent(getContext(), GeneralTableActivity.class);
                intent.putExtra("mainMenuPosition", 5);
                intent.putExtra("mTitle", coreMenuItems[i]);
                // Core rows map out of order: 0→3, 1→6, 2→4, 3→7. A row past index 3 opens the
                // table with no thirdMenuPosition extra.
                switch (i) {
                    case 0:
                        intent.putExtra("thirdMenuPosition", 3);
                        break;
                    case 1:
                        intent.putExtra("thirdMenuPosition", 6);
                        break;
                    case 2:
                        intent.putExtra("thirdMenuPosition", 4);
                        break;
                    case 3:
                        intent.putExtra("thirdMenuPosition", 7);
                        break;
                }
                startActivity(intent);
            }
        });

        assistMenuList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Intent intent = new Intent(getContext(), GeneralTableActivity.class);
                intent.putExtra("mainMenuPosition", 5);
                intent.putExtra("mTitle", assistMenuItems[i]);
                // Assist rows map straight to 0, 1 and 2, so the two lists do not send the same
                // position. Example: assist row 1 sends 1, while core row 1 sends 6.
                switch (i) {
                    case 0:
                        intent.putExtra("thirdMenuPosition", 0);
                        break;
                    case 1:
                        intent.putExtra("thirdMenuPosition", 1);
                        break;
                    case 2:
                        intent.putExtra("thirdMenuPosition", 2);
                        break;
                }
                startActivity(intent);
            }
        });

        // Both buttons route to handleClick through the base fragment's click listener.
        link1Button.setOnClickListener(this);
        link2Button.setOnClickListener(this);

    }

    @Override
    protected void handleClick(View view) {
        switch (view.getId()) {
            case R.id.mBtnLink1:
                // Opens a news item by a fixed id string.
                NewsNavigator.openNews(getContext(), "4556589");
                break;
            case R.id.mBtnLink2:
                // Called without an id, so NewsNavigator's default page opens.
                NewsNavigator.openNews(getContext());
                break;
            default:
                break;
        }
    }
}
