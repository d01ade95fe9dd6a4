/*
 * Turns the "data" array of a response body into CompanyManagerFundStatistics objects with
 * fastjson. org.json's getString coerces an array value to its JSON text, which is what parseArray
 * receives here; an empty string returns null.
 */
package app.net.parser;

import parser.BaseParser;
import app.util.LogUtil;

import com.alibaba.fastjson.JSON;
import com.sytenia.android.smh.live.pojo.buss.CompanyManagerFundStatistics;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class CompanyManagerFundStatisticsParser extends BaseParser<ArrayList<CompanyManagerFundStatistics>> {
	
	
	@Override
	public ArrayList<CompanyManagerFundStatistics> parse(String data) throws JSONException {
		LogUtil.debug("CompanyManagerFundStatisticsParser", data);
		JSONObject obj = new JSONObject(data);
		String data1 = obj.getString("data");
		LogUtil.debug("CompanyManagerFundStatisticsParser", data1);
		if (data1 != null && !"".equals(data1)) {
			return (ArrayList<CompanyManagerFundStatistics>) JSON
					.parseArray(data1,
							CompanyManagerFundStatistics.class);
		}
		return null;
	}
	
}
