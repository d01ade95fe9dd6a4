/*
 * Reads the "data" array of a JSON response and lets fastjson build TrusteeFundStatistics objects
 * from it. A missing key raises JSONException, and an empty string gives null.
 */
package app.net.parser;

import parser.BaseParser;
import app.util.LogUtil;

import com.alibaba.fastjson.JSON;
import com.sytenia.android.smh.live.pojo.buss.TrusteeFundStatistics;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class TrusteeFundStatisticsParser extends BaseParser<ArrayList<TrusteeFundStatistics>> {
	
	
	@Override
	public ArrayList<TrusteeFundStatistics> parse(String data) throws JSONException {
		LogUtil.debug("TrusteeFundStatisticsParser", data);
		JSONObject obj = new JSONObject(data);
		String data1 = obj.getString("data");
		LogUtil.debug("TrusteeFundStatisticsParser", data1);
		if (data1 != null && !"".equals(data1)) {
			return (ArrayList<TrusteeFundStatistics>) JSON
					.parseArray(data1,
							TrusteeFundStatistics.class);
		}
		return null;
	}
	
}
