/*
 * Shows a fixed set of data-sync rows. Each row has a label from labelResIds, the server count and
 * the local count, and is colored blue, red or yellow by position. Row views are inflated once and
 * reused through a holder kept in the view's tag. The first bind of the blue row also pops an
 * alert saying whether the two counts match, and syncAlertShown limits that to once per adapter
 * instance.
 */
package com.sytenia.android.smh.live.adapter.buss;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.util.DialogUtil2;

import com.telrodex.android.framework.adapter.TableRowAdapter;
import com.sytenia.android.smh.R;
import com.sytenia.android.smh.live.pojo.buss.BaseDataSynchronism;

import java.util.ArrayList;

public class BaseDataSynchronismAdapter extends TableRowAdapter
{
	private ArrayList<BaseDataSynchronism> dataList;
	/**
	 * Set on the first blue-row bind and never cleared, so scrolling or redrawing does not show
	 * the alert again.
	 */
	private boolean syncAlertShown;
	/**
	 * Indexed by position, so the list may hold at most three entries; a fourth row would throw
	 * ArrayIndexOutOfBoundsException.
	 */
	public static int[] labelResIds = new int[]{
		R.string.private_fund_number_of_fund2,
		R.string.private_fund_manager_number_of_company2,
		R.string.private_fund_custodian_number_of_company2,
	};
	
	public BaseDataSynchronismAdapter(Context context, ArrayList<BaseDataSynchronism> dataList)
	{
		super(context);
		this.dataList = dataList;
	}

	@Override
	public int getCount()
	{
		return dataList != null ? dataList.size() : 0;
	}

	@Override
	public long getItemId(int position)
	{
		return position;
	}

	@Override
	public Object getItem(final int position)
	{
		return dataList.get(position);
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent)
	{
		BaseDataSynchronismViewHolder viewHolder = null;
		// Only a fresh view needs its children looked up; a recycled one brings its holder back
		// through the tag.
		if(null == convertView){
			convertView = View.inflate(getActivity(), R.layout.galaxy_listview_data_synchronism_item, null);
			viewHolder = new BaseDataSynchronismViewHolder();
			viewHolder.nameView = (TextView) convertView.findViewById(R.id.mTvBaseDataName);
			viewHolder.serverCountView = (TextView) convertView.findViewById(R.id.mTvServiceDataNum);
			viewHolder.localCountView = (TextView) convertView.findViewById(R.id.mTvNativeDataNum);
			viewHolder.background = (RelativeLayout) convertView.findViewById(R.id.galaxy_relativelayout) ;
			convertView.setTag(viewHolder);
		}else{
			viewHolder = (BaseDataSynchronismViewHolder) convertView.getTag();
		}
		BaseDataSynchronism baseDataSynchronism = dataList.get(position);
		viewHolder.nameView.setText(labelResIds[position]);
		viewHolder.serverCountView.setText(
				this.getActivity().getResources().getString(R.string.data_from_The_server) +
				baseDataSynchronism.getCount());
		viewHolder.localCountView.setText(this.getActivity().getResources().getString(R.string.data_from_The_local) +
				baseDataSynchronism.getNativeDataCount());
	
	  // Position picks the background: 0 is blue, 1 red and 2 yellow, and only the blue case can
	  // raise the alert.
	  int flag = position % 3;
	  switch (flag)
	  {
	    case 0:
	      viewHolder.background.setBackgroundResource(R.drawable.syn_blue);
	      if(syncAlertShown)
	    	  break;
	      syncAlertShown = true;
	      // Equal counts give the already-up-to-date message, otherwise the prompt to tap sync;
	      // both click listeners do nothing.
	      if(baseDataSynchronism.getCount() == baseDataSynchronism.getNativeDataCount())
	    	  DialogUtil2.showAlertWithListener(getActivity(), "已经是最新数据", "提示信息", new DialogInterface.OnClickListener() {
	  			@Override
	  			public void onClick(DialogInterface dialog, int which) {
	  			}
	  		});
	      else
	    	  DialogUtil2.showAlertWithListener(getActivity(), "不是最新数据点击同步进行更新", "提示信息", new DialogInterface.OnClickListener() {
	  			@Override
	  			public void onClick(DialogInterface dialog, int which) {
	  			}
	  		});
	      break;
	    case 1:
	      viewHolder.background.setBackgroundResource(R.drawable.syn_red);
	      break;
	    case 2:
	      viewHolder.background.setBackgroundResource(R.drawable.syn_yellow);
	      break;
	  }
	  return convertView;
	}
	
	static class BaseDataSynchronismViewHolder{
		TextView nameView;
		TextView serverCountView;
		TextView localCountView;
		RelativeLayout background;
	}

}
