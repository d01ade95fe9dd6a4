/*
 * Binds PrivateFund records into table rows, with rowType choosing one of eight binders that fill
 * the row's text views column by column. Every binder starts with a count-down number and the
 * highlighted fund name and includes the filing date and highlighted fund code. Between them, most
 * binders show a decoded code such as organization form, fund asset type or operating state. The
 * describe helpers turn numeric code strings into display labels, giving "--" for unknown codes
 * and the raw value for empty ones. Each row also gets a visible query button that reports its
 * position to the row-select listener.
 */
package com.sytenia.android.smh.live.adapter.buss;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import app.util.StringUtil;

import com.telrodex.android.framework.adapter.TableRowAdapter.OnRowSelectListener;
import com.telrodex.android.framework.adapter.list.ListAdapterBase;
import com.telrodex.android.framework.model.pojo.Table;
import com.telrodex.android.framework.view.AutoCreateViewByObject;
import com.sytenia.android.smh.R;
import com.sytenia.android.smh.live.pojo.buss.PrivateFund;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 私募基金
 * 
 */
@SuppressWarnings("unchecked")
public class PrivateFundAdapter extends ListAdapterBase<PrivateFund>
{
	/**基本*/
	private static final int BASIC = 7;

	/**组织形式-私募基金列表*/
	private static final int ORG_FORM = 1;

	/**管理人类型-私募基金列表*/
	private static final int MANAGE_TYPE = 9;

	/**投资者类型-私募基金列表*/
	private static final int SOURCE_TYPES = 3;

	/**基金资产类型-私募基金列表*/
	private static final int SOURCE_FUND_TYPE = 5;

	/**基金状态-私募基金列表*/
	private static final int OPERATION_STATE = 8;

	/**托管人-私募基金列表*/
	private static final int TRUSTEE = 2;
	
	/**合伙企业*/
	private static final int PARTNERSHIP = 10;

	private OnRowSelectListener	listener;
	//--------------------------------------------------
	
	// 列表展示类型
	private int					rowType;
	//--------------------------------------------------
	
	public PrivateFundAdapter(Context context,
			List<PrivateFund> items,
			AutoCreateViewByObject viewCreator,
			List<Table> columns,
			OnRowSelectListener listener, int rowType)
	{
		// The columns list is cast to ArrayList, so callers must hand in an ArrayList.
		super(context, viewCreator, (ArrayList<Table>) columns);
		this.items = items;
		this.listener = listener;
		// rowType must match one of the constants above for the row's text to be bound.
		this.rowType = rowType;
	}
	//--------------------------------------------------
	
	@Override
	public View getView(final int position, View convertView, ViewGroup parent)
	{
		if (items.size() == 0)
			return null;

		View row = getRowView(0, convertView, position);

		holder.queryButton = (Button) row.findViewWithTag("query");
		row.setTag(holder);
		holder.queryButton.setVisibility(View.VISIBLE);
		// Rebuilt on every bind so the captured position follows view recycling; clicks need a
		// non-null listener.
		holder.queryButton.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				// Reports the adapter position, not an item id or the count-down number shown in
				// column 0.
				listener.onRowSelected(position);
			}
		});
		
		PrivateFund item = (PrivateFund) getItemAt(position);

		// A rowType with no matching case binds no text and leaves the cells as getRowView
		// returned them, but the button is still set up.
		switch (rowType)
		{
			case ORG_FORM:
				bindOrganizeFormRow(position, holder.textViews, item);
				break;
			case TRUSTEE:
				bindTrusteeRow(position, holder.textViews, item);
				break;
			case MANAGE_TYPE:
				bindManageTypeRow(position, holder.textViews, item);
				break;
			case SOURCE_TYPES:
				bindSourceTypesRow(position, holder.textViews, item);
				break;
			case SOURCE_FUND_TYPE:
				bindSourceFundTypeRow(position, holder.textViews, item);
	        	break;
			case OPERATION_STATE:
				bindOperationStateRow(position, holder.textViews, item);
				break;
			case PARTNERSHIP:
				bindPartnershipRow(position, holder.textViews, item);
				break;
	        case BASIC:
	            bindBasicRow(position, holder.textViews, item);
	            break;
		}
		return row;
	}

	/**
	 * 组织形式 列表项
	 */
	private void bindOrganizeFormRow(int position, ArrayList<TextView> labels, PrivateFund item)
	{
		String fundName = item.getFundsname();
		String fundCode = item.getFundcode();
		String registDate = item.getRegistdate();
		// Decoded before the loop, so a NumberFormatException from a malformed code surfaces
		// before any cell is written.
		String organizeform = describeOrganizeForm(item);

		TextView tv;
		int i = 0;
		for (Iterator<TextView> it = labels.iterator(); it.hasNext();)
		{
			tv = (TextView) it.next();
			// Each cell is reset to black on every bind so recycled rows carry no earlier color;
			// the other binders do the same.
			tv.setTextColor(getContext().getResources().getColor(R.color.black));

			switch (i)
			{
				case 0: //ID
					// Numbers count down from the inherited groupId: with groupId 20, position 0
					// shows 20 and position 3 shows 17. Every binder uses the same formula.
					tv.setText("" + (groupId  - position));
					break;
				case 1: // 基金名称
					// Only the fund name and fund code go through highlightMatches with the
					// current filter; the other columns show plain text.
					tv.setText(highlightMatches(filter, "" + fundName));
					break;
				case 2:	// 组织形式
					// Fake bold is set on this view's own paint and persists, so this column stays
					// bold when the view is reused.
					tv.getPaint().setFakeBoldText(true);
					tv.setText("" + organizeform);
					break;
				case 3:	// 备案日期
					tv.setText("" + registDate);
					break;
				case 4:	//基金编号
					tv.setText(highlightMatches(filter, fundCode + ""));
					break;
			}
			i++;
		}
	}

	/**
	 * 托管人 列表项
	 */
	private void bindTrusteeRow(int position, ArrayList<TextView> labels, PrivateFund item)
	{
		String fundName = item.getFundsname();
		String fundCode = item.getFundcode();
		String registDate = item.getRegistdate();
		String trusteeName = item.getTrusteecname();
		String trustee_amac = item.getIstrustee_amac();

		TextView tv;
		int i = 0;
		for (Iterator<TextView> it = labels.iterator(); it.hasNext();)
		{
			tv = (TextView) it.next();
			tv.setTextColor(getContext().getResources().getColor(R.color.black));

			switch (i)
			{
				case 0: // ID
					tv.setText("" + (groupId - position));
					break;
				case 1:	// 基金名称
					tv.setText(highlightMatches(filter, "" + fundName));
					break;
				case 2:	// 是否是基金业协会托管成员
					tv.getPaint().setFakeBoldText(true);
					// Here and in the last column the values pass through
					// StringUtil.toDisplayText, whereas bindManageTypeRow shows the trustee name
					// as is.
					tv.setText("" + StringUtil.toDisplayText(trustee_amac));
					break;
				case 3:	// 备案日期
					tv.setText("" + registDate);
					break;
				case 4:	// 基金编号
					tv.setText(highlightMatches(filter, fundCode + ""));
					break;
				case 5:	// 托管人名称
					tv.setText("" + StringUtil.toDisplayText(trusteeName));
					break;
			}
			i++;
		}
	}

	/**
	 * 管理人类型 列表项
	 */
	private void bindManageTypeRow(int position, ArrayList<TextView> labels, PrivateFund item)
	{
		String fundName = item.getFundsname();
		String fundCode = item.getFundcode();
		String registDate = item.getRegistdate();
		String trusteeName = item.getTrusteecname();
		// In this row type, column 2 shows the decoded filing-page code.
		String filingPage = describeFilingPage(item);

		TextView tv;
		int i = 0;
		for (Iterator<TextView> it = labels.iterator(); it.hasNext();)
		{
			tv = (TextView) it.next();
			tv.setTextColor(getContext().getResources().getColor(R.color.black));

			switch (i)
			{
				case 0: // ID
					tv.setText("" + (groupId - position));
					break;
				case 1:	// 基金名称
					tv.setText(highlightMatches(filter, "" + fundName));
					break;
				case 2:
					tv.getPaint().setFakeBoldText(true);
					tv.setText("" + filingPage);
					break;
				case 3:	// 备案日期
					tv.setText("" + registDate);
					break;
				case 4:	// 基金编号
					tv.setText(highlightMatches(filter, fundCode + ""));
					break;
				case 5:	// 托管人名称
					tv.setText("" + (trusteeName));
					break;
			}
			i++;
		}
	}

	/**
	 * 投资者类型 列表项
	 */
	private void bindSourceTypesRow(int position, ArrayList<TextView> labels, PrivateFund item)
	{
		String fundName = item.getFundsname();
		String fundCode = item.getFundcode();
		String registDate = item.getRegistdate();
		// This binder shows both decoded codes, manager type in column 2 and fund asset type in
		// column 3, so the row needs six cells before the fund code appears.
		String sourceManageType = describeSourceManageType(item);
		String sourceFundType = describeSourceFundType(item);

		TextView tv;
		int i = 0;
		for (Iterator<TextView> it = labels.iterator(); it.hasNext();)
		{
			tv = (TextView) it.next();
			tv.setTextColor(getContext().getResources().getColor(R.color.black));

			switch (i)
			{
				case 0: // ID
					tv.setText("" + (groupId - position));
					break;
				case 1:	// 基金名称
					tv.setText(highlightMatches(filter, "" + fundName));
					break;
				case 2:	// 管理人类型
					tv.getPaint().setFakeBoldText(true);
					tv.setText("" + sourceManageType);
					break;
				case 3:	// 基金资产类型
					tv.getPaint().setFakeBoldText(true);
					tv.setText("" + sourceFundType);
					break;
				case 4:	// 备案日期
					tv.setText("" + registDate);
					break;
				case 5:	// 基金编号
					tv.setText(highlightMatches(filter, fundCode + ""));
					break;
			}
			i++;
		}
	}

	/**
	 * 基金资产类型 列表项
	 */
	private void bindSourceFundTypeRow(int position, ArrayList<TextView> labels, PrivateFund item)
	{
		String fundName = item.getFundsname();
		String fundCode = item.getFundcode();
		String registDate = item.getRegistdate();
		String sourceFundType = describeSourceFundType(item);

		TextView tv;
		int i = 0;
		for (Iterator<TextView> it = labels.iterator(); it.hasNext();)
		{
			tv = (TextView) it.next();
			tv.setTextColor(getContext().getResources().getColor(R.color.black));

			switch (i)
			{
				case 0: // ID
					tv.setText("" + (groupId - position));
					break;
				case 1:	// 基金名称
					tv.setText(highlightMatches(filter, "" + fundName));
					break;
				case 2:	// 基金资产类型
					tv.getPaint().setFakeBoldText(true);
					// The same asset-type label as column 3 of the investor-type row, placed here
					// in column 2.
					tv.setText("" + sourceFundType);
					break;
				case 3:	// 备案日期
					tv.setText("" + registDate);
					break;
				case 4:	// 基金编号
					tv.setText(highlightMatches(filter, fundCode + ""));
					break;
			}
			i++;
		}
	}

	/**
	 * 基金状态 列表项
	 */
	private void bindOperationStateRow(int position, ArrayList<TextView> labels, PrivateFund item)
	{
		String fundName = item.getFundsname();
		String fundCode = item.getFundcode();
		String registDate = item.getRegistdate();
		String operation_state = describeOperationState(item);

		TextView tv;
		int i = 0;
		for (Iterator<TextView> it = labels.iterator(); it.hasNext();)
		{
			tv = (TextView) it.next();
			tv.setTextColor(getContext().getResources().getColor(R.color.black));

			switch (i)
			{
				case 0: // ID
					tv.setText("" + (groupId - position));
					break;
				case 1:	// 基金名称
					tv.setText(highlightMatches(filter, "" + fundName));
					break;
				case 2:	// 基金状态
					tv.getPaint().setFakeBoldText(true);
					tv.setText("" + operation_state);
					break;
				case 3:	// 备案日期
					tv.setText("" + registDate);
					break;
				case 4:	// 基金编号
					tv.setText(highlightMatches(filter, fundCode + ""));
					break;
			}
			i++;
		}
	}

	/**
	 * 基础数据 列表项
	 */
	private void bindBasicRow(int position, ArrayList<TextView> labels, PrivateFund item)
	{
		// Basic rows show only the four shared columns: number, name, filing date and code.
		String fundName = item.getFundsname();
		String fundCode = item.getFundcode();
		String registDate = item.getRegistdate();

		TextView tv;
		int i = 0;
		for (Iterator<TextView> it = labels.iterator(); it.hasNext();)
		{
			tv = (TextView) it.next();
			tv.setTextColor(getContext().getResources().getColor(R.color.black));

			switch (i)
			{
	        	case 0: // ID
					tv.setText("" + (groupId - position));
					break;
				case 1:	// 基金名称
					tv.setText(highlightMatches(filter, "" + fundName));
					break;
				case 2:	// 备案日期
					tv.setText("" + registDate);
					break;
				case 3:	// 基金编号
					tv.setText(highlightMatches(filter, fundCode + ""));
					break;
			}
			i++;
		}
	}
	
	/**
	 * 合伙企业 列表项
	 */
	private void bindPartnershipRow(int position, ArrayList<TextView> labels, PrivateFund records)
	{
		String fundName = records.getFundsname();
		String fundCode = records.getFundcode();
		String registDate = records.getRegistdate();

		TextView tv;
		int i = 0;
		for (Iterator<TextView> it = labels.iterator(); it.hasNext();)
		{
			tv = (TextView) it.next();
			tv.setTextColor(getContext().getResources().getColor(R.color.black));

			switch (i)
			{
				case 0: // ID
					tv.setText("" + (groupId - position));
					break;
				case 1:	// 基金名称
					tv.setText(highlightMatches(filter, "" + fundName));
					break;
				case 2:	// 详情描述
					tv.getPaint().setFakeBoldText(true);
					// Columns 2 and 3 hold fixed partnership labels whatever the record's own
					// fields say.
					tv.setText("合伙型");
					break;
				case 3:	// 详情描述
					tv.getPaint().setFakeBoldText(true);
					tv.setText("合伙企业");
					break;
				case 4:	// 备案日期
					// The date and code sit in columns 4 and 5, shifted by the two fixed labels.
					tv.setText("" + registDate);
					break;
				case 5:	// 基金编号
					tv.setText(highlightMatches(filter, fundCode + ""));
					break;
			}
			i++;
		}
	}
	
	
	/**
	 * Maps filing-page code "1" or "2" to its label and any other number to "--", and returns
	 * empty or null input unchanged. Integer.parseInt throws NumberFormatException for non-numeric
	 * text such as " 1", and that exception leaves getView.
	 */
	private String describeFilingPage(PrivateFund record)
	{
		String describe;

	    // The emptiness check keeps an empty code away from Integer.parseInt, which would throw on
	    // an empty string.
	    if (StringUtil.isNotEmpty(record.getFilingpage()))
		{
	    	int filingPage =  Integer.parseInt(record.getFilingpage());
	    	
			switch (filingPage)
			{
				case 1:
					describe = "暂行办法实施后成立基金";
					break;
				case 2:
					describe = "暂行办法实施前成立基金";
					break;
				default:
					describe = "--";
					break;
			}
		}
		else
		{
			// Reached only for null or empty input, so the caller receives that same value back.
			describe = record.getFilingpage();
		}

		return describe;
	}
	/**
	 * 投资者类型
	 */
	private String describeSourceFundType(PrivateFund record)
	{
		// Codes 1 to 9, 90, 91, 92 and 99 each have a label. For example "91" parses to 91 and
		// yields "QFII", while "10" falls to "--". Empty input passes through unchanged, and
		// non-numeric text throws NumberFormatException.
		String describe;

	    if (StringUtil.isNotEmpty(record.getSourceFundType()))
	    {
	    	int sourceFundType =  Integer.parseInt(record.getSourceFundType());
	    	
			switch (sourceFundType)
			{
				case 1:
					describe = "证券投资基金";
					break;
				case 2:
					describe = "股权投资基金";
					break;
				case 3:
					describe = "创业投资基金";
					break;
				case 4:
					describe = "其他投资基金";
					break;
				case 5:
					describe = "基金专户";
					break;
				case 6:
					describe = "信托计划";
					break;
				case 7:
					describe = "证券公司及其子公司的资产管理计划";
					break;
				case 8:
					describe = "期货公司及其子公司的资产管理计划";
					break;
				case 9:
					describe = "保险公司及其子公司的资产管理计划";
					break;
				case 90:
					describe = "基金子公司";
					break;
				case 91:
					describe = "QFII";
					break;
				case 92:
					describe = "银行理财产品";
					break;
				case 99:
					describe = "其他";
					break;
				// Codes 10 to 89, 93 to 98 and any negative number fall here.
				default:
					describe = "--";
					break;
			}
		}
		else
		{
			describe = record.getSourceFundType();
		}

		return describe;
	}

	/**
	 * 管理人类型说明
	 */
	private String describeSourceManageType(PrivateFund record)
	{
		// Only 1, 2, 3 and 99 are known manager types: "3" yields the self-managed label and "4"
		// gives "--".
		String describe;

	    if (StringUtil.isNotEmpty(record.getSourceManageType()))
		{
	    	int sourceManageType =  Integer.parseInt(record.getSourceManageType());
	    	
			switch (sourceManageType)
			{
				case 1:
					describe = "受托管理";
					break;
				case 2:
					describe = "顾问管理";
					break;
				case 3:
					describe = "自我管理";
					break;
				case 99:
					describe = "其它";
					break;
				
				default:
					describe = "--";
					break;
			}
		}
		else
		{
			describe = record.getSourceManageType();
		}

		return describe;
	}

	/**
	 * 基金状态说明
	 */
	private String describeOperationState(PrivateFund record)
	{
		// Operating states run from 1 to 6: "2" yields normal liquidation, while "0" or "7" give
		// "--".
		String describe;

	    if (StringUtil.isNotEmpty(record.getOperationState()))
		{
			String strOperationState = record.getOperationState();
			// A value like "01" parses to 1 and takes the first case, since parseInt accepts
			// leading zeros.
			int operationState = Integer.parseInt(strOperationState);

			switch (operationState)
			{
				case 1:
					describe = "正在运作";
					break;
				case 2:
					describe = "正常清算";
					break;
				case 3:
					describe = "提前清算";
					break;
				case 4:
					describe = "延期清算";
					break;
				case 5:
					describe = "待定";
					break;
				case 6:
					describe = "投顾协议已终止";
					break;
				default:
					describe = "--";
					break;
			}
		}
		else
		{
			describe = record.getOperationState();
		}

		return describe;
	}

	/**
	 * 组织形式说明
	 */
	private String describeOrganizeForm(PrivateFund record)
	{
		// Organization form codes 1, 2, 3 and 99 map to contract, company, partnership and other
		// forms; any other number gives "--".
		String describe;
		if (StringUtil.isNotEmpty(record.getOrganizeform()))
		{
			int organizeform = Integer.parseInt(record.getOrganizeform());
			switch (organizeform)
			{
				case 1:
					describe = "契约型";
					break;
				case 2:
					describe = "公司型";
					break;
				case 3:
					describe = "合伙型";
					break;
				case 99:
					describe = "其它组织形式";
					break;
				default:
					describe = "--";
					break;
			}
		}
		else
		{
			describe = record.getOrganizeform();
		}

		return describe;
	}
}
