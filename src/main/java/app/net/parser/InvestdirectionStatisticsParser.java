/*
 * Parses a response body as JSON and maps its "data" array onto InvestdirectionStatistics objects
 * with fastjson. The raw body and the extracted text are both logged first; an empty "data" gives
 * null.
 */
package app.net.parser;

import parser.BaseParser;
import app.util.LogUtil;

import com.alibaba.fastjson.JSON;
import com.sytenia.android.smh.live.pojo.buss.InvestdirectionStatistics;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class InvestdirectionStatisticsParser extends BaseParser<ArrayList<InvestdirectionStatistics>> {
	
	
	@Override
	public ArrayList<InvestdirectionStatistics> parse(String data) throws JSONException {
		LogUtil.debug("InvestdirectionStatisticsParser", data);
		JSONObject obj = new JSONObject(data);
		String data1 = obj.getString("data");
		LogUtil.debug("InvestdirectionStatisticsParser", data1);
		if (data1 != null && !"".equals(data1)) {
			return (ArrayList<InvestdirectionStatistics>) JSON
					.parseArray(data1,
							InvestdirectionStatistics.class);
		}
		return null;
	}
	
}
