/*
 * Reads the "data" member of a JSON response and lets fastjson build a list of
 * OrganizationStatistics from it. Absence of the key raises JSONException, and an empty string
 * returns null.
 */
package app.net.parser;

import parser.BaseParser;
import app.util.LogUtil;

import com.alibaba.fastjson.JSON;
import com.sytenia.android.smh.live.pojo.buss.OrganizationStatistics;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class OrganizationStatisticsParser extends BaseParser<ArrayList<OrganizationStatistics>> {
	
	
	@Override
	public ArrayList<OrganizationStatistics> parse(String data) throws JSONException {
		LogUtil.debug("OrganizationStatisticsParser", data);
		JSONObject obj = new JSONObject(data);
		String data1 = obj.getString("data");
		LogUtil.debug("OrganizationStatisticsParser", data1);
		if (data1 != null && !"".equals(data1)) {
			return (ArrayList<OrganizationStatistics>) JSON
					.parseArray(data1,
							OrganizationStatistics.class);
		}
		return null;
	}
	
}
