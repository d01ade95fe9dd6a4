/*
 * Base for search screens over locally stored data, with the data work left to subclasses through
 * checkDbData, startRequestData, getSearchUser and delTable. loadViewLayout attaches a text
 * watcher that filters input and stamps mLastTime. It also starts a timer built with
 * Integer.MAX_VALUE and 300, whose onProgress posts toSearch to the handler, and then calls
 * checkData. Background checks and subclasses report through message codes sent to mHandler, which
 * shows dialogs, sets hasData and swaps list contents on the activity's thread. mAdapter.items
 * points at either mAllList or mSearchList, so clearing those lists empties what is shown.
 */
package com.telrodex.android.framework.ui.search;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.ActionBar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import callback.BaseResultCallback;
import parser.BaseParser;
import app.util.CountDownForwarder;
import app.util.LogUtil;
import app.util.StringUtil;
import app.timer.CountDownListener;
import app.res.LayoutIds;
import app.res.StringIds;
import app.res.ViewIds;

import com.telrodex.android.framework.adapter.list.ListAdapterBase;
import com.telrodex.android.framework.model.pojo.RequestVo;
import com.telrodex.android.framework.ui.GalaxyIBaseActivity;

import java.util.ArrayList;
import java.util.List;

import org.xutils.ex.DbException;

public abstract class AutoSearchIBaseActivity extends GalaxyIBaseActivity {
  /**
   * Codes for mHandler; background work sends these instead of touching views itself.
   */
  protected static final int DATASETCHANGED = 0;// 界面刷新
  protected static final int SEARCHDATAEND = 1;//查询刷新
  protected static final int INIT_COMPLETE = 2;// 数据库初始化完成
  protected static final int DOWNLOAD_DATA = 3;// 数据库初始化
  protected static final int NODATA = 4;// 未查询到数据
  protected static final int SHOWDATA = 5;// 显示数据
  protected static final int UPDATE_DATA = 6;// 执行更新
  protected static final int CLOSEDIALOG = 7;// 没有得到客户数据，关闭上一次对话框，显示没有数据时对话框
  protected static final int LOADVIEWLAYOUT_COMPLETE = 8;// 初始化控件完成
  /**
   * Set true only by INIT_COMPLETE; toSearch uses it to choose between querying and sending
   * NODATA.
   */
  protected boolean hasData = false;//是否已经初始化成功
  protected String mSearchContent;// 查询内容
  /**
   * 0 means no pending input: afterTextChanged stamps it, and toSearch resets it to 0 once it has
   * acted.
   */
  protected long mLastTime = 0;// 上次输入的时间



  protected ListView mListView;// 页面显示的数据
  protected EditText mEtSearch;

  protected View mInSearchBar;

  protected List mAllList = new ArrayList();// 全部数据
  protected List mSearchList = new ArrayList(); // 查询到的数据

  protected ListAdapterBase<?> mAdapter;
  protected ProgressDialog mProgressDialog;
  protected TextView mTvHint;

  protected boolean isUpdateDataing = false; // 记录界面更新操作是否正在进行
  /**
   * Starts true and is set true again on INIT_COMPLETE; the refresh button acts only while it is
   * true.
   */
  private boolean mIsUpdateComplete = true; // 标识是否更新完成
  private Button mBtnUpdateData; //更新按钮
  private CountDownTimer mSearchTimer; // 每300毫秒检查输入的计时器，界面销毁时取消

  /**
   * Created during construction, so its messages run on the activity's thread, where views may be
   * changed.
   */
  protected Handler mHandler = new Handler() {
    @Override
    public void handleMessage(Message msg) {
      switch (msg.what) {
        case DATASETCHANGED:
          dataSetChanged();

          break;
        case SEARCHDATAEND:
          searchDataEnd();

          break;
        case INIT_COMPLETE:
          hasData = true;
          if (mProgressDialog != null) {
            mProgressDialog.dismiss();
          }
          if (mBtnUpdateData != null) {
            mBtnUpdateData.setEnabled(true);
          }
          mIsUpdateComplete = true;
          break;

        // DOWNLOAD_DATA and UPDATE_DATA differ only in the dialog text; the dialog is shown before
        // startRequestData, so its cancel button is available while the request runs.
        case DOWNLOAD_DATA:

          showDownloadDialog(StringIds.str_init_data);
          startRequestData();

          break;
        case UPDATE_DATA:
          LogUtil.print(TAG, "执行更新");

          showDownloadDialog(StringIds.str_updata_db);
          startRequestData();
          break;
        case NODATA:
          hintInitialize();
          break;
        case SHOWDATA:
          showData();
          break;
        // The old progress dialog is dismissed first because showExitDialog overwrites
        // mProgressDialog, which would otherwise leave it on screen with no reference.
        case CLOSEDIALOG:
          if (mProgressDialog != null) {
            mProgressDialog.dismiss();
          }
          showExitDialog(StringIds.str_no_data);

          break;
        case LOADVIEWLAYOUT_COMPLETE:
          checkData();

          break;
      }
    }
  };

  /**
   * checkDbData runs on a new thread, so it must not touch views directly. A DbException is
   * printed, and NODATA is sent so the initialise prompt is shown.
   */
  protected void checkData() {

    // 判断数据库是否已初始化
    new Thread() {
      public void run() {
        try {
          checkDbData();
        } catch (DbException e) {
          e.printStackTrace();
          mHandler.sendEmptyMessage(NODATA);
        }
      }
    }.start();
  }

  protected abstract void checkDbData() throws DbException;

  protected void showData() {

  }

  /**
   * 提示初始化
   */
  private void hintInitialize() {
    // On confirm, the lists are cleared through delTable and checkData runs again; cancel only
    // closes the prompt.
    AlertDialog.Builder dialog = new AlertDialog.Builder(getContext());
    dialog.setCancelable(false);
    dialog.setTitle(StringIds.app_name);
    dialog.setCancelable(false);
    dialog.setMessage("数据未初始化，请初始化同步后查询!是否进行初始化同步？");
    dialog.setPositiveButton(getContext().getString(StringIds.str_confirm),
        new DialogInterface.OnClickListener() {
          @Override
          public void onClick(DialogInterface dialog, int which) {

            try {
              delTable();
            } catch (DbException e) {
              e.printStackTrace();
            }

            checkData();
          }
        });

    dialog.setNegativeButton(getContext().getString(StringIds.str_cancel), null).show();
  }





  /**
   * 界面更新
   */
  protected void dataSetChanged() {
    mAdapter.notifyDataSetChanged();
  }

  /**
   * 查询结束
   */
  protected void searchDataEnd() {
    // Needed because toSearch points items at mAllList when the query is empty, so each search
    // result must be reattached.
    mAdapter.items = mSearchList;
    mAdapter.notifyDataSetChanged();
  }

  protected abstract void startRequestData();

  /**
   * 弹出更新数据对话框
   */
  protected void showDownloadDialog(int strResId) {
    // Replaces mProgressDialog with a spinner that back cannot dismiss; its cancel button runs
    // delTable through CancelOnClick, and a DbException is only printed.
    mProgressDialog = new ProgressDialog(getContext());
    mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
    mProgressDialog.setCancelable(false);
    mProgressDialog.setMessage(getResources().getString(strResId));

    mProgressDialog.setButton(getResources().getString(StringIds.str_cancel),
        new DialogInterface.OnClickListener() {
          @Override
          public void onClick(DialogInterface dialog, int which) {
            try {
              CancelOnClick();
            } catch (DbException e) {
              e.printStackTrace();
            }

          }
        });

    mProgressDialog.show();
  }

  /**
   * 查询不到到数据弹出对话框
   */
  protected void showExitDialog(int strResId) {
    // The only way out of this dialog is its exit button, which finishes the activity.
    mProgressDialog = new ProgressDialog(getContext());
    mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
    mProgressDialog.setCancelable(false);
    mProgressDialog.setMessage(getResources().getString(strResId));

    mProgressDialog.setButton("退出", new DialogInterface.OnClickListener() {
      @Override
      public void onClick(DialogInterface dialog, int which) {
        finish();
      }
    });

    mProgressDialog.show();
  }

  private void CancelOnClick() throws DbException {
    delTable();
  }

  /**
   * Clearing the search box fires the text watcher, which stamps mLastTime, so the next toSearch
   * pass after 300 ms re-evaluates the now empty query.
   */
  protected void delTable() throws DbException {
    mAllList.clear();
    mSearchList.clear();

    if (mEtSearch != null) {
      mEtSearch.setText("");
    }
    mAdapter.notifyDataSetChanged();
  }


  protected void requestData(Context context, BaseParser parser, BaseResultCallback resultProcessor, String url) {
    RequestVo vo = new RequestVo(context, parser, url);
    getDataFromServer(vo, resultProcessor, false);
  }

  protected void toSearch() {

    // Debounce example: an edit at t=1000 makes a tick at 1200 skip (200 ≤ 300) and a tick at 1500
    // run (500 > 300). mLastTime is non-zero only after afterTextChanged has set mSearchContent.
    if (mLastTime != 0 && System.currentTimeMillis() - mLastTime > 300) {
      // An empty query shows the full list without querying.
      if (mSearchContent.length() == 0) {
        // 内容为空，显示全部数据
        mAdapter.items = mAllList;
      } else {
        // 按内容查询
        mSearchList.clear();
        // getSearchUser fills mSearchList on this thread, and SEARCHDATAEND attaches it later.
        // Without initialised data, NODATA prompts the user to initialise instead.
        if (hasData) {
          try {
            getSearchUser(mSearchContent);
            mHandler.sendEmptyMessage(SEARCHDATAEND);
          } catch (DbException e) {
            e.printStackTrace();
          }
        } else {
          mHandler.sendEmptyMessage(NODATA);
        }
      }
      // For a non-empty query the adapter still holds the previous items here; the new results
      // appear when SEARCHDATAEND is handled.
      mAdapter.notifyDataSetChanged();
      mListView.invalidate();
      // Reset so later ticks skip until the next edit.
      mLastTime = 0;
    }

  }

  protected abstract void getSearchUser(String searchContent) throws DbException;

  @Override
  public void setActionBar() {
    // Replaces the title with a custom search bar. The back frame hides the keyboard and then
    // finishes the activity.
    mSupportActionBar = getSupportActionBar();
    if (mSupportActionBar == null) return;
    mSupportActionBar.setTitle("");// 不显示titleBar上的text
    mSupportActionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
    mSupportActionBar.setDisplayShowHomeEnabled(false);
    mSupportActionBar.setDisplayShowCustomEnabled(true);
    // 加载自定义的布局
    mSupportActionBar.setCustomView(LayoutIds.galaxy_search_view_app_bar);
    //自定义view
    View actionBarLayout = mSupportActionBar.getCustomView();
    // 显示后退箭头以及图标对应的处理
    mTvGalaxyAppbarTitle = (TextView) actionBarLayout.findViewById(ViewIds.mTvGalaxyAppbarTitle);
    mFrameBack = actionBarLayout.findViewById(ViewIds.mFrameBack);
    mFrameBack.setOnClickListener(new View.OnClickListener() {

      @Override
      public void onClick(View v) {
        //隐藏键盘
        final android.view.View focusView = getWindow().peekDecorView();
        if (focusView != null) {
          final android.view.inputmethod.InputMethodManager imm =
              (android.view.inputmethod.InputMethodManager) getSystemService(
                  Context.INPUT_METHOD_SERVICE);
          imm.hideSoftInputFromWindow(focusView.getWindowToken(), 0);
        }
        finish();
      }
    });

    // 刷新数据的操作
    View frameUpdate = actionBarLayout.findViewById(ViewIds.mFrameUpdate);
    // The refresh frame starts invisible, so its click handler only takes effect once the frame is
    // shown.
    frameUpdate.setVisibility(View.INVISIBLE);
    frameUpdate.setOnClickListener(new View.OnClickListener() {

      @Override
      public void onClick(View v) {
        // Clears the in-memory data, then DOWNLOAD_DATA shows the init dialog and requests the
        // data again.
        if (mIsUpdateComplete) {
          try {
            delTable();
          } catch (DbException e) {
            e.printStackTrace();
          }
          mHandler.sendEmptyMessage(DOWNLOAD_DATA);
        }
      }
    });

  }

  // 收起键盘
  @Override
  protected void setListener() {
    // Any change of scroll state hides the keyboard, taking the window token from the focused
    // view.
    mListView.setOnScrollListener(new AbsListView.OnScrollListener() {
      public void onScrollStateChanged(AbsListView paramAbsListView, int paramInt) {
        // 关闭软键盘
        ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE))
            .hideSoftInputFromWindow(getContext().getCurrentFocus().getWindowToken(),
                InputMethodManager.HIDE_NOT_ALWAYS);
      }

      @Override
      public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

      }
    });

    mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

      @Override
      public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        setOnItemClick(parent, view, position, id);
      }
    });

  }

  /**
   * The default only hides the keyboard, so overrides that skip super lose that behaviour.
   */
  protected void setOnItemClick(AdapterView<?> parent, View view, final int position, long id) {
    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
    imm.hideSoftInputFromWindow(mEtSearch.getWindowToken(), 0);
  }

  @Override
  protected void processLogic() {

  }

  @Override
  protected void onDestroy() {

    // The timer is cancelled here so it stops posting toSearch after the activity is gone.
    View focusView = getWindow().peekDecorView();
    if (focusView != null) {
      InputMethodManager inputmanger = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
      inputmanger.hideSoftInputFromWindow(focusView.getWindowToken(), 0);
    }
    if (mSearchTimer != null) {
      mSearchTimer.cancel();
    }

    super.onDestroy();
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    switch (item.getItemId()) {
      // 返回箭头的布局
      case android.R.id.home:
        //隐藏键盘
        final android.view.View focusView = getWindow().peekDecorView();
        if (focusView != null) {
          final android.view.inputmethod.InputMethodManager imm =
              (android.view.inputmethod.InputMethodManager) getSystemService(
                  Context.INPUT_METHOD_SERVICE);
          imm.hideSoftInputFromWindow(focusView.getWindowToken(), 0);
        }
        finish();
        break;
    }
    // Every item, including home after finish(), still reaches the superclass handler.
    return super.onOptionsItemSelected(item);

  }

  @Override
  protected void findViewById() {
    // mAdapter is not assigned here, but toSearch, delTable and the handler cases dereference it,
    // so a subclass must set it before the first timer tick or message.
    mTvHint = (TextView) findViewById(ViewIds.mTvHint);
    mListView = (ListView) findViewById(ViewIds.mLvSearchContent);
    mListView.setVisibility(View.VISIBLE);
  }

  @Override
  protected void onClickEvent(View v) {

  }

  @Override
  protected void loadViewLayout(Bundle savedInstanceState) {
    setContentView(LayoutIds.galaxy_activity_search_main);
    // 默认不显示键盘
    getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

    mEtSearch = (EditText) findViewById(ViewIds.mEtSearch);

    mEtSearch.addTextChangedListener(new TextWatcher() {

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {

      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {

      }

      @Override
      public void afterTextChanged(Editable s) {

        // If filtering changed the text, setText re-enters this watcher with the filtered value,
        // and setSelection keeps the cursor at the end.
        String chinese = s.toString();
        String text = StringUtil.filterContent(chinese);
        if (!chinese.equals(text)) {
          mEtSearch.setText(text);
          mEtSearch.setSelection(text.length());
        }
        mSearchContent = text;
        mLastTime = System.currentTimeMillis();
      }
    });

    // 每300毫秒检查一次输入内容并查询
    mSearchTimer = new CountDownForwarder(Integer.MAX_VALUE, 300, new CountDownListener() {

      @Override
      public void onTick(long millisUntilFinished) {


      }

      @Override
      public void onProgress(long passedTime) {
        mHandler.post(new Runnable() {

          @Override
          public void run() {
            // Runs through mHandler so the filter and the search touch the adapter on the
            // activity's thread; the filter is updated before toSearch refreshes the list.
            mAdapter.filter = mSearchContent;
            toSearch();
          }
        });
      }

      @Override
      public void onFinish() {


      }
    }).start();

    // Called last, so the watcher and the timer already exist when the subclass's data check
    // starts.
    checkData();

  }
}
