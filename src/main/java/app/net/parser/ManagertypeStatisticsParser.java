/*
 * Maps the "data" array of a response body onto ManagertypeStatistics objects with fastjson. When
 * "data" is empty, the value is written to the info log and null is returned; a missing key throws
 * JSONException.
 */
package app.net.parser;

import android.util.Log;

import parser.BaseParser;
import app.util.LogUtil;

import com.alibaba.fastjson.JSON;
import com.sytenia.android.smh.live.pojo.buss.ManagertypeStatistics;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class ManagertypeStatisticsParser extends BaseParser<ArrayList<ManagertypeStatistics>> {
	
	
	@Override
	public ArrayList<ManagertypeStatistics> parse(String data) throws JSONException {
		LogUtil.debug("ManagertypeStatisticsParser", data);
		JSONObject obj = new JSONObject(data);
		String data1 = obj.getString("data");
		LogUtil.debug("ManagertypeStatisticsParser", data1);
		if (data1 != null && !"".equals(data1)) {
			return (ArrayList<ManagertypeStatistics>) JSON
					.parseArray(data1,
							ManagertypeStatistics.class);
		}
		else
		{
			Log.i("张三", data1);
		}
		return null;
	}
	
}
