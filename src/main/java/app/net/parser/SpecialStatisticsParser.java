/*
 * Maps the "data" array of a JSON response onto SpecialStatistics objects through fastjson. A
 * missing key throws JSONException, and an empty "data" string yields null.
 */
package app.net.parser;

import parser.BaseParser;
import app.util.LogUtil;

import com.alibaba.fastjson.JSON;
import com.sytenia.android.smh.live.pojo.buss.SpecialStatistics;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class SpecialStatisticsParser extends BaseParser<ArrayList<SpecialStatistics>> {
	
	
	@Override
	public ArrayList<SpecialStatistics> parse(String data) throws JSONException {
		LogUtil.debug("SpecialStatisticsParser", data);
		JSONObject obj = new JSONObject(data);
		String data1 = obj.getString("data");
		LogUtil.debug("SpecialStatisticsParser", data1);
		if (data1 != null && !"".equals(data1)) {
			return (ArrayList<SpecialStatistics>) JSON
					.parseArray(data1,
							SpecialStatistics.class);
		}
		return null;
	}
}
