/*
 * Fills a list with horizontal bar rows, one per BarChartData entry. getView inflates a row or
 * reuses a recycled one, keeps its child views in a ViewHolder stored as the row's tag, and then
 * writes the parameter name, count text, percentage, serial number and a ProgressBar. The bar's
 * maximum comes from the maxValue string shared by all rows, and its progress comes from the
 * entry's text parsed as a number. Row backgrounds alternate between two colours by position, and
 * the last entry is drawn with no serial number and an empty bar.
 */
package com.sytenia.android.smh.live.adapter.buss;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import app.util.StringUtil;
import com.sytenia.android.smh.R;
import com.sytenia.android.smh.live.pojo.buss.BarChartData;

import java.util.ArrayList;

public class BarChartAdapter extends BaseAdapter {
	private Context context;
	private ArrayList<BarChartData> chartData;
	/**
	 * Upper bound shared by every bar, kept as text and parsed again on each getView call; after
	 * StringUtil.safeString it must parse as a float or Float.parseFloat throws.
	 */
	private String maxValue;
	public BarChartAdapter(Context context,ArrayList<BarChartData> chartData,String maxValue){
		this.context=context;
		this.chartData=chartData;
		this.maxValue=maxValue;
	}

	@Override
	public int getCount() {
		// A null list gives zero rows, so the list view asks getView for no positions.
		return chartData!=null?chartData.size():0;
	}

	@Override
	public Object getItem(int position) {
		return chartData.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view;
		ViewHolder holder=null;
		// With no recycled row a new one is inflated; otherwise the holder kept in the recycled
		// row's tag is reused, so findViewById runs once per inflated row.
		if(convertView==null){
			holder=new ViewHolder();
			view=LayoutInflater.from(context).inflate(R.layout.horizontal_chart_item, null);
			holder.paramName=(TextView)view.findViewById(R.id.mTvParamName);
			holder.countText=(TextView)view.findViewById(R.id.vote_detail_item_count);
			holder.serialText=(TextView)view.findViewById(R.id.mTvSN);
			holder.percentageText=(TextView)view.findViewById(R.id.vote_detail_item_percentage);
			holder.progressBar=(ProgressBar)view.findViewById(R.id.vote_detail_item_progress);
			holder.backgroundLayout=(LinearLayout)view.findViewById(R.id.horizontal_chart_linearlayout_backgroud);
			// Storing the holder as the tag is what lets the else branch get these views back when
			// Android passes this row in again as convertView.
			view.setTag(holder);
		}
		else{
			view=convertView;
			holder=(ViewHolder)convertView.getTag();
		}
		BarChartData current=chartData.get(position);
		holder.paramName.setText(current.getParam());
		// The count text is followed by a full-width space character.
		holder.countText.setText(StringUtil.safeString(current.getText())+"　");
		// The bl value is shown with a percent sign, so "12.5" shows as 12.5%; the bar does not
		// use this value.
		holder.percentageText.setText(StringUtil.safeString(current.getBl())+"%");
		// Set on every bind because a recycled row keeps whatever state its last use left.
		holder.progressBar.setVisibility(View.VISIBLE);
		// ProgressBar takes an int maximum, so the parsed float is rounded: "99.5" gives 100 and
		// "99.4" gives 99.
		holder.progressBar.setMax(Math.round(Float.parseFloat(StringUtil.safeString(maxValue))));
		
		// position is always below chartData.size(), so the remainder equals position. Even rows
		// get #FFFFFF and odd rows #FAFAFA, alternating up to row 38. Later rows follow the same
		// alternation in the final branch.
		if(position%chartData.size()==0){
			holder.backgroundLayout.setBackgroundColor(Color.parseColor("#FFFFFF"));
		}else if(position%chartData.size()==1){
			holder.backgroundLayout.setBackgroundColor(Color.parseColor("#FAFAFA"));
		}else if(position%chartData.size()==2){
			holder.backgroundLayout.setBackgroundColor(Color.parseColor("#FFFFFF"));
		}else if(position%chartData.size()==3){
			holder.backgroundLayout.setBackgroundColor(Color.parseColor("#FAFAFA"));
		}else if(position%chartData.size()==4){
			holder.backgroundLayout.setBackgroundColor(Color.parseColor("#FFFFFF"));
		}else if(position%chartData.size()==5){
			holder.backgroundLayout.setBackgroundColor(Color.parseColor("#FAFAFA"));
		}else if(position%chartData.size()==6){
			holder.backgroundLayout.setBackgroundColor(Color.parseColor("#FFFFFF"));
		}else if(position%chartData.size()==7){
			holder.backgroundLayout.setBackgroundColor(Color.parseColor("#FAFAFA"));
		}else if(position%chartData.size()==8){
			holder.backgroundLayout.setBackgroundColor(Color.parseColor("#FFFFFF"));
		}else if(position%chartData.size()==9){
			holder.backgroundLayout.setBackgroundColor(Color.parseColor("#FAFAFA"));
		}else if(position%chartData.size()==10){
			holder.backgroundLayout.setBackgroundColor(Color.parseColor("#FFFFFF"));
		}
		else if(position%chartData.size()==11) {
			holder.backgroundLayout.setBackgroundColor(Color.parseColor("#FAFAFA"));
		}
		else if(position%chartData.size()==12) {
			holder.backgroundLayout.setBackgroundColor(Color.parseColor("#FFFFFF"));
		}
		else if(position%chartData.size()==13) {
			holder.backgroundLayout.setBackgroundColor(Color.parseColor("#FAFAFA"));
		}
		else if(position%chartData.size()==14) {
			holder.backgroundLayout.setBackgroundColor(Color.parseColor("#FFFFFF"));
		}
		else if(position%chartData.size()==15) {
			holder.backgroundLayout.setBackgroundColor(Color.parseColor("#FAFAFA"));
		}
		else if(position%chartData.size()==16) {
			holder.backgroundLayout.setBackgroundColor(Color.parseColor("#FFFFFF"));
		}
		else if(position%chartData.size()==17) {
			holder.backgroundLayout.setBackgroundColor(Color.parseColor("#FAFAFA"));
		}
		else if(position%chartData.size()==18) {
			holder.backgroundLayout.setBackgroundColor(Color.parseColor("#FFFFFF"));
		}
		else if(position%chartData.size()==19) {
			holder.backgroundLayout.setBackgroundColor(Color.parseColor("#FAFAFA"));
		}
		else if(position%chartData.size()==20) {
			holder.backgroundLayout.setBackgroundColor(Color.parseColor("#FFFFFF"));
		}
		else if(position%chartData.size()==21) {
			holder.backgroundLayout.setBackgroundColor(Color.parseColor("#FAFAFA"));
		}
		else if(position%chartData.size()==22) {
			holder.backgroundLayout.setBackgroundColor(Color.parseColor("#FFFFFF"));
		}
		else if(position%chartData.size()==23) {
			holder.backgroundLayout.setBackgroundColor(Color.parseColor("#FAFAFA"));
		}
		else if(position%chartData.size()==24) {
			holder.backgroundLayout.setBackgroundColor(Color.parseColor("#FFFFFF"));
		}
		else if(position%chartData.size()==25) {
			holder.backgroundLayout.setBackgroundColor(Color.parseColor("#FAFAFA"));
		}
		else if(position%chartData.size()==26) {
			holder.backgroundLayout.setBackgroundColor(Color.parseColor("#FFFFFF"));
		}
		else if(position%chartData.size()==27) {
			holder.backgroundLayout.setBackgroundColor(Color.parseColor("#FAFAFA"));
		}
		else if(position%chartData.size()==28) {
			holder.backgroundLayout.setBackgroundColor(Color.parseColor("#FFFFFF"));
		}
		else if(position%chartData.size()==29) {
			holder.backgroundLayout.setBackgroundColor(Color.parseColor("#FAFAFA"));
		}
		else if(position%chartData.size()==30) {
			holder.backgroundLayout.setBackgroundColor(Color.parseColor("#FFFFFF"));
		}
		else if(position%chartData.size()==31) {
			holder.backgroundLayout.setBackgroundColor(Color.parseColor("#FAFAFA"));
		}
		else if(position%chartData.size()==32) {
			holder.backgroundLayout.setBackgroundColor(Color.parseColor("#FFFFFF"));
		}
		else if(position%chartData.size()==29) {
			holder.backgroundLayout.setBackgroundColor(Color.parseColor("#FAFAFA"));
		}
		else if(position%chartData.size()==30) {
			holder.backgroundLayout.setBackgroundColor(Color.parseColor("#FFFFFF"));
		}
		else if(position%chartData.size()==31) {
			holder.backgroundLayout.setBackgroundColor(Color.parseColor("#FAFAFA"));
		}
		else if(position%chartData.size()==32) {
			holder.backgroundLayout.setBackgroundColor(Color.parseColor("#FFFFFF"));
		}
		else if(position%chartData.size()==33) {
			holder.backgroundLayout.setBackgroundColor(Color.parseColor("#FAFAFA"));
		}
		else if(position%chartData.size()==34) {
			holder.backgroundLayout.setBackgroundColor(Color.parseColor("#FFFFFF"));
		}
		else if(position%chartData.size()==35) {
			holder.backgroundLayout.setBackgroundColor(Color.parseColor("#FAFAFA"));
		}
		else if(position%chartData.size()==36) {
			holder.backgroundLayout.setBackgroundColor(Color.parseColor("#FFFFFF"));
		}
		else if(position%chartData.size()==37) {
			holder.backgroundLayout.setBackgroundColor(Color.parseColor("#FAFAFA"));
		}
		else if(position%chartData.size()==38) {
			holder.backgroundLayout.setBackgroundColor(Color.parseColor("#FFFFFF"));
		}
		else {
			// Falls back to the parity of position: an even position gets #FFFFFF and an odd one
			// #FAFAFA.
			holder.backgroundLayout.setBackgroundColor(Color.parseColor(position%2==0?"#FFFFFF":"#FAFAFA"));
		}
		
		// The last entry keeps its name, count and percentage text but gets no serial number and a
		// bar at zero.
		if(position==chartData.size()-1){
			holder.serialText.setText("");
			holder.progressBar.setProgress(0);
		}
		else{
			// Serial numbers are 1-based, so position 0 shows "1".
			holder.serialText.setText(String.valueOf(position+1));
			// Progress uses the same number shown in countText, rounded to an int: "37.6" gives
			// 38, which against a maximum of 50 fills about three quarters of the bar. Non-numeric
			// text makes Float.parseFloat throw.
			holder.progressBar.setProgress(Math.round(Float.parseFloat(StringUtil.safeString(current.getText()))));
		}
		return view;
	}
	/**
	 * Holds the six child views of one inflated row so that rebinding a recycled row skips the
	 * lookups; one instance lives in each row's tag.
	 */
	class ViewHolder{
		TextView serialText;//编号
		TextView paramName;//分类(可选)
		TextView countText;//票数
		ProgressBar progressBar;//进度条
		TextView percentageText;//百分比
		LinearLayout backgroundLayout;//背景layout
	}
}
