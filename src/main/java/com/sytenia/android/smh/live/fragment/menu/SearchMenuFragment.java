/*
 * Shows the search section's menu as an expandable list. Its data comes from the second-level menu
 * cached in FundApplication, using the Chinese or the other-language copy depending on locale.
 * bindViews finds the list and registers for EventBus; a NullEvent reloads the menu, and onDestroy
 * unregisters. Tapping a child opens GeneralTableActivity under main menu 13, with positions taken
 * from the tapped item.
 */
package com.sytenia.android.smh.live.fragment.menu;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ExpandableListView;

import androidx.annotation.RequiresApi;

import com.telrodex.android.framework.model.pojo.GalaxyMenuItem;
import com.telrodex.android.framework.system.GalaxyApplication;
import com.sytenia.android.smh.R;
import com.sytenia.android.smh.live.pojo.buss.GalaxySecondLevelMenu;
import com.sytenia.android.smh.live.pojo.event.NullEvent;
import com.sytenia.android.smh.live.system.FundApplication;
import com.sytenia.android.smh.live.ui.GeneralTableActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SearchMenuFragment extends MenuIBaseFragment {

    private ProgressDialog progressDialog4;

    /**
     * 创建内容视图方法
     */
    @Override
    protected View createContentView(LayoutInflater inflater, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_search, null);
    }


    /**
     * 绑定视图
     */
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    @Override
    protected void bindViews() {
        super.bindViews();
        // menuList is an inherited field; setListeners uses it, so it must be found first.
        menuList = getView().findViewById(R.id.mExpandableLvMenu);
        // Registration here is matched by unregister in onDestroy.
        EventBus.getDefault().register(this);
    }


    /**
     * 加载内容
     */
    @Override
    protected void loadContent() {
        // No request is made; the menu is rebuilt from the cached data.
        onDataLoaded();
    }

    @Override
    public void onRequestFinished() {
        super.onRequestFinished();
    }

    @Override
    protected void setListeners() {
        menuList.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView expandableListView, View view, int i, long l) {
                // Returning true consumes group taps, so tapping a header does not expand or
                // collapse it.
                return true;
            }
        });
        menuList.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView expandableListView, View view, int i, int i1, long l) {
                Intent intent = new Intent(getContext(), GeneralTableActivity.class);
                // Reads the child through the inherited menuAdapter, whose data setMenuData
                // supplies.
                GalaxyMenuItem galaxyMenuItem = (GalaxyMenuItem) menuAdapter.
                        getChild(i, i1);
                intent.putExtra("mainMenuPosition", 13);
                intent.putExtra("thirdMenuPosition", galaxyMenuItem.getThirdMenuPosition());
                intent.putExtra("thirdMenuSubPosition", galaxyMenuItem.getThirdMenuSubPosition());
                // queryType receives the same value as thirdMenuSubPosition.
                intent.putExtra("queryType", galaxyMenuItem.getThirdMenuSubPosition());
                intent.putExtra("mTitle", galaxyMenuItem.getMainMenuName());
                startActivity(intent);
                // Returning false leaves the child click unconsumed after starting the activity.
                return false;
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDestroyView() {
        if (progressDialog4 != null) {
            progressDialog4.dismiss();
        }
        super.onDestroyView();
    }

    /**
     * With BACKGROUND mode, EventBus delivers this off the main thread: on a background thread if
     * posted from the main thread, otherwise on the poster's thread.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onUserEvent(NullEvent e) {
        //接受通知
        loadContent();
    }

    /**
     * 加载完成
     */
    @Override
    public void onDataLoaded() {
        super.onDataLoaded();
        // The locale picks which cache to use. If that cache is null, setMenuData receives null.
        if (GalaxyApplication.isChineseLocale()) {
            GalaxySecondLevelMenu se = FundApplication.secondLevelMenu;
            setMenuData(se != null ? se.getSearch() : null);
        } else {
            GalaxySecondLevelMenu se = FundApplication.otherSecondLevelMenu;
            setMenuData(se != null ? se.getSearch() : null);
        }
    }

    //事件处理
    @Override
    protected void handleClick(View view) {
        switch (view.getId()) {

            default:
                break;
        }
    }
}
