/*
 * Builds a table of figures for date ranges: each query sends a start and end date and gets back
 * rows that are shown in a table with a delete column. Rows load only through the query button,
 * since loadContent does nothing, and each result is put in front of earlier rows in dataList.
 * sortedItems holds a copy that the header sort listener reorders, and sortActive records which of
 * the two lists the adapter currently shows. Deleting a row removes it from both lists by matching
 * its trimmed begin and end dates, so the two views stay in step.
 */
package com.sytenia.android.smh.live.fragment.buss;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.DatePicker;

import app.smh.request.ReportRequests;
import app.util.DialogUtil;
import app.util.DateUtil;
import app.util.StringUtil;
import app.util.ToastUtil;

import callback.BaseResultCallback;

import com.telrodex.android.framework.adapter.ImageListAdapter;
import com.telrodex.android.framework.adapter.TableRowAdapter;
import com.telrodex.android.framework.model.pojo.ResponseMsg;
import com.telrodex.android.framework.model.pojo.Table;
import com.telrodex.android.framework.view.CssDatePickerDialog;
import com.telrodex.android.framework.view.impl.TableHeaderOnClickToSortListener;
import com.sytenia.android.smh.R;
import com.sytenia.android.smh.live.fragment.SmhReportViewIBaseFragment;
import com.sytenia.android.smh.live.pojo.buss.FundRegistdateList;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;

@SuppressLint("ValidFragment") 
public class PrivateFundEstablishedToTerminateFragment extends
		SmhReportViewIBaseFragment implements TableRowAdapter.OnRowClickListener,CssDatePickerDialog.CssOnDateSetListener{
	
	/**
	 * Its items field is switched between dataList and sortedItems by setAdapterData.
	 */
	private ImageListAdapter adapter;
	
	/**
	 * 开始日期
	 */
	private String beginDate;
	/**
	 * 结束日期
	 */
	private String endDate;

	/**
	 * Both lists are emptied so neither the sorted nor the unsorted view keeps old rows; the date
	 * fields keep their text.
	 */
	public void clearData(){
		
		dataList.clear();
		sortedItems.clear();
		adapter.notifyDataSetChanged();
		
	}
	/**
	 * Checks run in order (begin empty, end empty, date format, ordering); the first failure shows
	 * one toast and stops before any request.
	 */
	protected void queryRecords(){
		beginDate=queryBeginDateView.getText().toString().trim();
		endDate=queryEndDateView.getText().toString().trim();
		if (StringUtil.isEmpty(beginDate)) {
			ToastUtil.showToastRes(R.string.str_hint_please_edit_date_of_begin);
			return;
		}
		if (StringUtil.isEmpty(endDate)) {
			ToastUtil.showToastRes(R.string.str_hint_please_edit_date_of_end);
			return;
		}
		
		if (!StringUtil.isValidDate(beginDate)&&!StringUtil.isValidDate(endDate)) {
			ToastUtil.showToastRes(R.string.str_please_enter_the_date_in_correct_format);
			return;
		}
		
		//判断输入日期之间的关系
		if (DateUtil.isAfter(beginDate, endDate)){
			// Reached when DateUtil.isAfter reports beginDate after endDate.
			ToastUtil.showToastRes(R.string.str_the_start_date_no_later_than_the_due_date);
			return;
		}
		
		queryPromptView.setVisibility(View.VISIBLE);
		queryPromptView.setText(getResources().getString(R.string.str_query)+beginDate+"--"+endDate);
		
		// Nothing is cleared here, so each query adds its rows to those already shown.
		loadDataWithProgress(ReportRequests.buildPeriodFundCountRequest(beginDate, endDate),responseListener);
		
	}
	
	/**
	 * Left empty, so nothing loads when content first appears; rows come only from queryRecords.
	 */
	@Override
	protected void loadContent(){
		
	}
	
	/**
	 * 是否排序激活
	 */
	public boolean sortActive = false;
	
	/**
	 * 排序后的数据
	 */
	protected ArrayList<Object> sortedItems=new ArrayList<Object>();
	
	private void setAdapterData(ArrayList<Object> objectData){
		// The adapter gets the list itself rather than a copy, so later edits to that list appear
		// after the next notify.
		adapter.items=objectData;
		adapter.notifyDataSetChanged();
	}
	
	/**
	 * 排序监听器
	 */
	TableHeaderOnClickToSortListener sortListener=new TableHeaderOnClickToSortListener() {
		
		protected void applySort(boolean sortIv, int index) {
			// sortIv true only reverses the current order of sortedItems; false sorts it afresh
			// with the column comparator.
			if (sortIv) {
				Collections.reverse(sortedItems);
			}else{
				// Lists of zero or one row need no sort.
				if (sortedItems.size() > 1) {
					Collections.sort(sortedItems, new Comparator<Object>(){

						@Override
						public int compare(Object lhs, Object rhs) {
							// Index 0 compares getChengli and index 1 getZhongzhi, the two indices
							// given to the sortable header columns in bindViews.
							switch (index) {
							case 0:
								FundRegistdateList bean_cl_lhs = (FundRegistdateList) lhs;
								FundRegistdateList bean_cl_rhs = (FundRegistdateList) rhs;
								return compareByValue(bean_cl_lhs.getChengli(),bean_cl_rhs.getChengli());
							case 1:
								FundRegistdateList bean_zz_lhs = (FundRegistdateList) lhs;
								FundRegistdateList bean_zz_rhs = (FundRegistdateList) rhs;
								return compareByValue(bean_zz_lhs.getZhongzhi(),bean_zz_rhs.getZhongzhi());
							default:
								return -1;
							}
						}
						
						 /**
					     * 比较数据
					     */
					    private int compareByValue(String lhs, String rhs) {
					      // Each value goes through StringUtil.stripSeparators and then
					      // Double.parseDouble; a string that still fails to parse throws
					      // NumberFormatException out of the sort.
					      double lhsValue = Double.parseDouble(StringUtil.stripSeparators(lhs));
					      double rhsValue = Double.parseDouble(StringUtil.stripSeparators(rhs));

					      if (lhsValue == rhsValue) {
					        return 0;
					      } else if (lhsValue < rhsValue) {
					        // The smaller value ranks later, making the sort descending: comparing
					        // 12 with 30 returns 1, so 30 comes first.
					        return 1;
					      }

					      return -1;
					    }
					});
				}
			}
		}
		@Override
		public boolean isComplete() {
			// The sort is offered only when sortedItems holds at least one row.
			return sortedItems != null && sortedItems.size() > 0;
		}
		
		@Override
		public void sortData(boolean sortIv, int index) {
			// sortActive is set before the sorted list is shown, so row clicks index into
			// sortedItems from then on.
			sortActive = true;
			applySort(sortIv, index);
			setAdapterData(sortedItems);
		}
		
		@Override
		public void setNormalData() {
			// Shows dataList in query order again; sortedItems keeps its last sorted order.
			sortActive = false;
			setAdapterData(dataList);
		}
	};
	
		
	/**
	 * A success hands the rows to showResults and passes the first row's pubdate to
	 * showPutOnRecord; an error code or a null result only shows a toast.
	 */
	protected BaseResultCallback<ResponseMsg<FundRegistdateList>> responseListener = new BaseResultCallback<ResponseMsg<FundRegistdateList>>() {

		@Override
		public void onResult(ResponseMsg<FundRegistdateList> result,
				boolean isCacheResponse) {
			if (result != null) {
				if (result.getResponseCode() == 200) {
					showResults(result.getResponseResults());
					if (!result.getResponseResults().isEmpty()) {
						showPutOnRecord(result.getResponseResults().get(0).getPubdate());
					}
				} else {
					ToastUtil.showToast(result.getResponseMessage());
				}
			} else {
				ToastUtil.showToastRes(R.string.str_no_data);
			}
		}

	};
	
	public void showResults(ArrayList<FundRegistdateList> items) {
		// A new result always returns to the unsorted view, and any earlier sort order is
		// discarded when sortedItems is rebuilt below.
		sortActive = false;
		sortedItems.clear();
		// Inserting at index 0 places the newest query's rows above the earlier ones.
		dataList.addAll(0, items);
		setAdapterData(dataList);
		//根据dataList组建sortedItems
		sortedItems=new ArrayList<Object>(Arrays.asList(new FundRegistdateList[dataList.size()]));
		// Collections.copy needs a destination at least as long as the source, which is why the
		// list above is first filled with dataList.size() nulls that this copy then overwrites.
		Collections.copy(sortedItems, dataList);
	}
	
	/**
	 * 根据index从sortedItems移除对应的项目,dataList移除相同的项目
	 * row的数量与List的索引一致
	 */
	@Override
	public void onRowClick(int row) {
		final String begin;
		final String end;
		// row indexes whichever list the adapter currently shows, so sortActive decides which list
		// it is read from.
		if(sortActive){
			FundRegistdateList fund=(FundRegistdateList)sortedItems.get(row);
			begin=fund.getBegin().trim();			
			end=fund.getEnd().trim();
			//循环dataList查询dataList中待被删除的对象
			for(int i=0;i<dataList.size();i++){
				FundRegistdateList fundData=(FundRegistdateList)dataList.get(i);
				String beginData=fundData.getBegin().trim();
				String endData=fundData.getEnd().trim();
				if(begin.equals(beginData)&&end.equals(endData)){
					dataList.remove(i);
					break;
				}
			}
			sortedItems.remove(row);
			setAdapterData(sortedItems);
			
		}else{
			FundRegistdateList fund=(FundRegistdateList)dataList.get(row);
			begin=fund.getBegin().trim();
			end=fund.getEnd().trim();
			//循环sortedItems查询sortedItems中待被删除的对象
			for(int i=0;i<sortedItems.size();i++){
				FundRegistdateList fundData=(FundRegistdateList)sortedItems.get(i);
				String beginData=fundData.getBegin().trim();
				String endData=fundData.getEnd().trim();
				if(begin.equals(beginData)&&end.equals(endData)){
					sortedItems.remove(i);
					break;
				}
			}
			// dataList is indexed by row only after the loop, so the trimmed dates were read
			// before the entry is gone.
			dataList.remove(row);
			setAdapterData(dataList);
		}
	}


	@Override
	protected void bindViews() {
		super.bindViews();
		initQueryBeginDateView();
		initQueryEndDateView();
		initQueryAndClearButtons();
		initQueryPromptView();
		
		//初始化报表数据
		ArrayList<Table> headers = new ArrayList<Table>();
		headers.add(new Table("",2));
		headers.add(new Table(R.string.numerical_order, 40));
		headers.add(new Table(R.string.start_date, 80, "begin"));
		headers.add(new Table(R.string.deadline, 80, "end"));
		headers.add(new Table(R.string.the_beginning_of_the_term, 60, "qichu"));
		// Only this column and the zhongzhi one get sortListener, with the indices 0 and 1 that
		// the comparator's switch handles.
		headers.add(new Table(R.string.str_put_on_records, 60, "chengli", "sortCl","sortIvCl", 0, sortListener));
		headers.add(new Table(R.string.str_write_off_record, 60, "cancel"));
		headers.add(new Table(R.string.str_withdraw_the_record, 60, "zhongzhi", "sortZz","sortIvZz", 1, sortListener));
		headers.add(new Table(R.string.the_end_of_the_term, 60, "qimo"));
		headers.add(new Table(R.string.delete_the_result_, 40, 3, "del",R.string.delete_the_result));
		
		
		//封装列表头数据，将报表的首行以视图形式封装
		tableLayout.addView(autoCreateView.createReport(headers));
		//获取listView视图
		listView = autoCreateView.getmCssListView();
		
		
		//查询信息列表的适配器
		adapter=new ImageListAdapter(getContext(),autoCreateView,headers, dataList,this);
		listView.setAdapter(adapter);
	}


	@Override
	public void onDateSet(DatePicker view, String dateStr) {
		// pageIndex is set in handleClick just before the picker opens: 0 writes the date to the
		// begin field, 1 to the end field.
		switch (pageIndex) {
		case 0:
			queryBeginDateView.setText(dateStr);
			break;

		case 1:
			queryEndDateView.setText(dateStr);
			break;
		}
	}
	
	@Override
	protected void handleClick(View view) {
		switch (view.getId()) {
		// Clear and query act on the lists and date fields only; the date fields are changed
		// through the pickers below.
		case R.id.mBtnClear:
			clearData();
			break;
		case R.id.mBtnQuery:
			queryRecords();
			break;
		case R.id.mTvQueryBeginDate:
			pageIndex = 0;
			String currentDateStr1=queryBeginDateView.getText().toString().trim();
			DialogUtil.showCssDatePickerWithTitle(getContext(), this, currentDateStr1,getResources().getString(R.string.str_please_select_a_start_date));
			break;
		case R.id.mTvQueryEndDate:
			pageIndex = 1;
			String currentDateStr2=queryEndDateView.getText().toString().trim();
			DialogUtil.showCssDatePickerWithTitle(getContext(), this, currentDateStr2,getResources().getString(R.string.str_please_select_a_due_date));
			break;
		}
	}
	
}
