/*
 * Shows one table row per custodian filing-page entry: the name on the left, a count in the second
 * column and a blank third column. getView binds the row with the inherited getRowView, fills it
 * with fillRow, then rebinds the query button. The button opens GeneralTableActivity with that
 * row's entity and the shared custodianInfo passed at construction.
 */
package com.sytenia.android.smh.live.adapter.buss;

import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.util.StringUtil;

import com.telrodex.android.framework.adapter.TableRowAdapter;
import com.telrodex.android.framework.model.pojo.Table;
import com.telrodex.android.framework.view.AutoCreateViewByObject;
import com.sytenia.android.smh.live.pojo.buss.FundFilingpageOfCustodian;
import com.sytenia.android.smh.live.pojo.buss.PrivateFundCustodianInfoDetails;
import com.sytenia.android.smh.live.ui.GeneralTableActivity;

import java.util.ArrayList;

/**
 * 私募基金托管人基金备案页数
 */
public class FundFilingPageAdapter extends TableRowAdapter {

	private ArrayList<FundFilingpageOfCustodian> items;

	private PrivateFundCustodianInfoDetails custodianInfo;

	public FundFilingPageAdapter(Context context,
								 AutoCreateViewByObject autoCreateViewByObject,
								 ArrayList<Table> visibleTableList,ArrayList<FundFilingpageOfCustodian> items,PrivateFundCustodianInfoDetails custodianInfo) {
		super(context, autoCreateViewByObject, visibleTableList);
		this.items=items;
		this.custodianInfo=custodianInfo;
	}

	@Override
	public int getCount() {
		// A null list gives an empty table instead of an exception.
		return items!=null?items.size():0;
	}

	@Override
	public Object getItem(int arg0) {
		// Returns the position itself, not the entity; the data stays in items.
		return arg0;
	}

	@Override
	public long getItemId(int arg0) {
		return arg0;
	}

	@Override
	public View getView(final int position, View mView, ViewGroup arg2) {
		mView = getRowView(0, mView, position);
		final FundFilingpageOfCustodian filingPage = items.get(position);
		fillRow(position, holder, filingPage);
		if(holder.queryButton != null){
			// Reset to visible on each bind, since the row view may be recycled.
			holder.queryButton.setVisibility(View.VISIBLE);
			holder.queryButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// The listener captures this row's final entity, so each button opens its own
					// filing page. custodianInfo is dereferenced here and must be non-null by the
					// time of the click.
					Intent mIntent=new Intent(getActivity(), GeneralTableActivity.class);
					mIntent.putExtra("mainMenuPosition",1);
					mIntent.putExtra("thirdMenuPosition", 2001504);
					mIntent.putExtra("filingpage", filingPage.getFilingpage());

					mIntent.putExtra("mngid",custodianInfo.getMngId());
					mIntent.putExtra("mngcname", custodianInfo.getMngCName());
					mIntent.putExtra("mTitle", filingPage.getReportName());
					getActivity().startActivity(mIntent);
				}
			});
		}

		return mView;
	}
	public void fillRow(int rowNum,  RowViewHolder holder,FundFilingpageOfCustodian entity) {

		int colNum = 0;

		for (TextView tv : holder.textViews) {
			// Every cell is first reset to centred, unpadded text so a recycled view drops earlier
			// settings. Only column 0 then switches to left alignment with 8-pixel side padding.
			tv.setGravity(Gravity.CENTER);
			tv.setPadding(0, 0, 0, 0);
			switch (colNum) {
				case 0:
					tv.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
					tv.setPadding(8, 0, 8, 0);
					tv.setText(StringUtil.toDisplayText(entity.getFilingpageName()));
					break;
				case 1:
					tv.setText(entity.getCount());
					break;
				case 2:
					tv.setText("");
					break;
				default:
					break;
			}
			colNum++;
		}
	}
}
