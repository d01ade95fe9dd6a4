/*
 * Base for search screens that keep a dataset in a local database, load it into a shared items
 * list and filter it by keyword. Loading runs as a message loop on MessageHandler: loadContent
 * posts 13, and syncData waits for the app-wide download flag and then runs loadLocal through
 * requestManager. Subclasses post 3 to fetch from the server and 2 after saving, which leads back
 * to syncData, and message 5 ends with onLoadDone. Typing runs afterTextChanged, which cleans the
 * text, sets the adapter filter and runs queryItems in a QueryTask. Subclasses supply requestData,
 * loadLocal, queryByKeyword and onListItemClick and reuse the two shared progress dialogs.
 */
package com.sytenia.android.smh.live.fragment.search;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import callback.BaseResultCallback;
import parser.BaseParser;

import app.util.AppSettings;
import app.util.LogUtil;
import app.util.StringUtil;
import app.util.TaskExecutor;
import app.util.ToastUtil;

import com.telrodex.android.framework.adapter.list.ListAdapterBase;
import com.telrodex.android.framework.fragment.IBaseFragment;
import com.telrodex.android.framework.model.pojo.RequestVo;
import com.telrodex.android.framework.view.CssListView;
import com.sytenia.android.smh.R;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;

import org.xutils.ex.DbException;

public abstract class AutoSearchIBaseFragment extends IBaseFragment implements TextWatcher, CssListView.OnLoadListener {


	/**
	 * 数据总数量
	 */
	public long totalCount;

	protected CssListView listView;

	protected EditText searchInput;

	protected TextView hintView;

	protected ListAdapterBase<?> adapter;

	private Button submitButton;

	/**
	 * Rows shown by the list. Subclasses add to it and pass this same list to their adapters.
	 */
	protected List items = new ArrayList();

	/**
	 * Replaced with a new empty list by message 12 and emptied by clearItems.
	 */
	private List pendingItems = new ArrayList();

	/**
	 * Set by message 2 once downloaded data has been saved.
	 */
	protected boolean dataLoaded;

	protected String keyword;

	/**
	 * Shared by showProgress2, showLoadingDialog and message 7. Both builders create a dialog only
	 * while this is null, so it must be set to null before a dialog with new text can appear.
	 */
	protected ProgressDialog progressDialog;

	public ProgressDialog waitDialog;

	/**
	 * Created along with the fragment, so its messages run on the looper of the thread that
	 * constructs the fragment, including those sent from loadLocal, queryItems and the save
	 * thread.
	 */
	public MessageHandler handler = new MessageHandler();

	@Override
	protected View createContentView(LayoutInflater inflater, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.galaxy_activity_search_main, null);
	}

	/**
	 * 一次请求全部数据（不分页）
	 */
	protected void loadAllData(Context context, BaseParser parser, BaseResultCallback callback, String url){
		RequestVo vo = new RequestVo(context, parser, url);
		HashMap<String, String> map = new HashMap<String, String>();
		// Page 1 with a count of Integer.MAX_VALUE asks for every row in one response instead of
		// paging.
		map.put("page", "1");
		map.put("count", String.valueOf(Integer.MAX_VALUE));
		vo.requestDataMap = map;
		loadData(vo, callback, false);
	}

	@Override
	protected void bindViews() {
		// requestManager runs syncData's database work. The footer is added once here and stays
		// hidden until QueryTask or message 1 finds more rows than the adapter holds.
		requestManager = TaskExecutor.getInstance();
		searchInput = (EditText)getRootView().findViewById(R.id.mEtSearch);
		searchInput.addTextChangedListener(this);
		hintView = (TextView) getRootView().findViewById(R.id.mTvHint);
		listView = (CssListView)getRootView().findViewById(R.id.mLvSearchContent);
		listView.addFooterView();
		listView.setOnLoadListener(this);
		listView.setFooterViewVisibility(View.GONE);
	}

	protected void showProgressText(int resId){
		showProgress2(getString(resId));
	}

	@Override
	public void afterTextChanged(Editable s) {
		String str = s.toString();
		// The filtered text also has every backslash removed. Setting the cleaned text back fires
		// afterTextChanged again with text that is already clean, so the second pass skips this
		// branch. The cursor is then moved to the end.
		String trim = StringUtil.filterInput(str).replaceAll("\\\\", "");
		if(!str.equals(trim)){
			searchInput.setText(trim);
			searchInput.setSelection(trim.length());
		}
		keyword = trim;

		// adapter must already be set by the subclass's bindViews before any typing, since it is
		// dereferenced here.
		adapter.filter = keyword;
		handler.sendEmptyMessage(12);
		QueryTask queryTask = new QueryTask();
		queryTask.execute();
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {

	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {

	}

	@Override
	protected void loadContent() {
		// setupFragment has already run bindViews and then setListeners (subclasses attach
		// listeners to views found in bindViews). Message 13 then starts the first sync.
		initView();

		handler.sendEmptyMessage(13);
	}

	protected void initView() {

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		setHasOptionsMenu(true);
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void handleClick(View v) {

	}

	@Override
	protected void setListeners() {
		if(listView != null){
			listView.setOnScrollListener(new AbsListView.OnScrollListener() {
				@Override
				public void onScrollStateChanged(AbsListView absListView, int i) {
					InputMethodManager inputMethodManager =  (InputMethodManager)getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
				}

				@Override
				public void onScroll(AbsListView absListView, int i, int i1, int i2) {

				}
			});
			listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
					onListItemClick(adapterView, view, position, id);
				}
			});
		}
	}

	@Override
	public void onLoad() {

	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		if(progressDialog != null){
			progressDialog.dismiss();
		}
		if(waitDialog != null){
			waitDialog.dismiss();
		}
	}

	@Override
	public void onDestroy() {
		// Drops queued messages, including a delayed 13 from syncData, so none of them run after
		// the fragment is destroyed.
		handler.removeCallbacksAndMessages(null);
		super.onDestroy();
	}

	protected void syncData(){
		// Reads local data only once the app-wide download has finished, first closing and
		// clearing any progress dialog so a later showProgress2 can build a new one. Otherwise it
		// shows the wait text and retries every 3000 ms by posting 13 again.
		if(AppSettings.isDataDownloadComplete()){
			if(progressDialog!= null){
				progressDialog.dismiss();
				progressDialog = null;
			}
			requestManager.execute(new Runnable() {
				@Override
				public void run() {
					try {
						// A database error closes the wait dialog and sends 10, which clears
						// everything and downloads again.
						loadLocal();
					} catch (DbException e) {
						e.printStackTrace();
						if(waitDialog != null){
							waitDialog.dismiss();
						}
						handler.sendEmptyMessage(10);
					}
				}
			});
		}else{
			showProgress2("数据同步未完成，请稍等片刻！");
			handler.sendEmptyMessageDelayed(13, 3000);
		}
	}

	protected abstract void requestData();

	protected abstract void loadLocal() throws DbException;

	private void resetAndReload() throws DbException {
		// Only clears the items; the loading dialog's cancel button calls it.
		clearItems();
	}

	public class QueryTask extends AsyncTask<Void, Void, List>{
		@Override
		protected List doInBackground(Void... params) {
			return queryItems();
		}

		@Override
		protected void onPostExecute(List items) {
			// queryItems returns null for an empty keyword, which leaves the adapter as it is.
			if(items != null){
				adapter.setItemsAndGroup(items, totalCount);

				// Example: a totalCount of 50 with 20 rows in the adapter shows the footer, while
				// 20 and 20 hides it.
				boolean showFooterView = totalCount > (adapter.getCount());

				listView.setFooterViewVisibility(showFooterView ? View.VISIBLE : View.GONE);
			}
			super.onPostExecute(items);
		}
	}

	protected void refreshAdapter(){
		adapter.notifyDataSetChanged();
	};


	protected void clearItems(){
		if(items != null) items.clear();
		if(pendingItems != null) pendingItems.clear();
		// Requires an adapter, since it is notified even when both lists were already empty.
		adapter.notifyDataSetChanged();
	}

	protected abstract void onListItemClick(AdapterView<?> adapterView, View view, int position, long id);


	protected List queryItems(){
		// Runs on the QueryTask's background thread. A non-empty keyword goes to queryByKeyword,
		// and a DbException yields an empty list. An empty keyword sends message 5 so the handler
		// reruns onLoadDone over the full items list, and the method returns null.
		if(!StringUtil.isEmpty(keyword)){
			List data = new ArrayList();
			try {
				data = queryByKeyword(keyword);
			} catch (DbException e) {
				e.printStackTrace();
			}
			return data;
		}else{
			handler.sendEmptyMessage(5);
		}
		return null;
	}

	protected abstract List queryByKeyword(final String kw) throws DbException;

	/**
	 * 同步数据提示信息
	 */
	private void showSyncPrompt(String msg){
		AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
		// Cannot be cancelled by touch or back. Confirm clears the lists and requests a fresh
		// download, while cancel only closes the dialog.
		builder.setCancelable(false);
		builder.setTitle(R.string.app_name);
		builder.setCancelable(false);
		builder.setMessage(msg);
		builder.setPositiveButton(getContext().getString(R.string.str_confirm), new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				clearItems();
				requestData();
			}
		});
		builder.setNegativeButton(getContext().getString(R.string.str_cancel), null);
		builder.show();
	}

	/**
	 * 显示进度框
	 */
	protected void showProgress2(String msg){
		// No dialog is built for a finishing activity. If one already exists, msg is ignored and
		// nothing changes, so callers that need new text clear progressDialog first, as message 7
		// does.
		if(getContext() instanceof Activity && getContext().isFinishing()){
			return;
		}
		if(progressDialog == null){
			progressDialog = new ProgressDialog(getContext());
			progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			progressDialog.setCancelable(false);
			progressDialog.setMessage(msg);
			// The exit button closes the dialog and finishes the host.
			progressDialog.setButton("退出", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					if(dialog != null){
						dialog.dismiss();
					}
					getContext().finish();
				}
			});
			progressDialog.show();
		}
	}

	private void showWaitDialog(){
		// A dialog already built is shown again; the first call builds and shows it.
		if(waitDialog != null){
			waitDialog.show();
		}else{
			if(getContext() instanceof Activity && getContext().isFinishing()){
				return;
			}
			waitDialog = new ProgressDialog(getContext());
			waitDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			waitDialog.setCancelable(false);
			waitDialog.setMessage("正在加载数据。");
			waitDialog.setButton(getString(R.string.str_cancel), new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					if(waitDialog != null){
						waitDialog.dismiss();
					}
					getContext().finish();
				}
			});
			waitDialog.show();
		}
	}

	protected void showLoadingDialog(int resId) {
		if (progressDialog == null) {
			progressDialog = new ProgressDialog(getContext());
			progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			progressDialog.setCancelable(false);
			progressDialog.setMessage(getContext().getResources().getString(resId));
			progressDialog.setButton(getResources().getString(R.string.str_cancel), new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					if (progressDialog != null) {
						progressDialog.dismiss();
					}
					// Cancel clears the loaded items before finishing the host.
					try {
						resetAndReload();
					} catch (DbException e) {
						e.printStackTrace();
					}
					getContext().finish();
				}
			});
			progressDialog.show();
		}
	}

	public class MessageHandler extends Handler {

		@Override
		public void handleMessage(Message msg) {
			// Numbers with no case below do nothing.
			switch (msg.what) {
				case 0://刷新列表
					refreshAdapter();
					break;
				case 1://追加列表数据
					if(msg.obj != null){
						// Appends a page, then checks the footer again against totalCount.
						adapter.appendItems((List) msg.obj);
					}
					listView.setFooterViewVisibility((totalCount > adapter.getCount() ? View.VISIBLE : View.GONE));
					break;
				case 2://数据已保存，加载本地数据
					dataLoaded = true;
					if(progressDialog != null) progressDialog.dismiss();
					if(submitButton != null) submitButton.setEnabled(true);
					// After a save, this reloads the stored rows into items.
					syncData();
					break;
				case 3://请求服务器全部数据
					requestData();
					break;
				case 4://数据未初始化
					showSyncPrompt("数据未初始化，请初始化同步后查询!是否进行初始化同步？");
					listView.setFooterViewVisibility(View.GONE);
					break;
				case 5://成功获取数据并刷新
					// obj is null when the message is sent with sendEmptyMessage, as loadLocal and
					// queryItems do, so only onLoadDone runs.
					if(msg.obj != null)
						items.addAll((Collection) msg.obj);
					onLoadDone();
					break;
				case 6:
					LogUtil.log(TAG, "执行更新");
					// Shows the update dialog and downloads again.
					showLoadingDialog(R.string.str_updata_db);
					requestData();
					break;
				case 7://无数据
					if(progressDialog != null) progressDialog.dismiss();
					// Cleared so that showProgressText can build a new dialog with the no-data
					// text, whose button exits.
					progressDialog = null;
					showProgressText(R.string.str_no_data);
					break;
				case 8://显示等待框
					showWaitDialog();
					break;
				case 9://列表数据加载完成
					listView.onLoadComplete();
					break;
				case 10:
					clearItems();
					requestData();
					break;
				case 11:
					items.addAll((Collection) msg.obj);
					adapter.notifyDataSetChanged();
					break;
				case 12:
					// Sent on every keystroke before the QueryTask starts.
					pendingItems = new ArrayList();
					adapter.notifyDataSetInvalidated();
					break;
				case 13:
					syncData();
					break;
				case 14:
					ToastUtil.showToastRes(R.string.str_no_data);
					break;
			}
		}

	}

	/**
	 * Hook run by message 5 after items has been filled. Subclasses rebuild or refresh their
	 * adapter here.
	 */
	protected void onLoadDone() {

	}

}
