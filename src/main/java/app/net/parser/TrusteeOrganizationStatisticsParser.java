/*
 * Converts the "data" member of a response body into TrusteeOrganizationStatistics objects through
 * fastjson. getString throws JSONException when the key is absent, and an empty value makes parse
 * return null.
 */
package app.net.parser;

import parser.BaseParser;
import app.util.LogUtil;

import com.alibaba.fastjson.JSON;
import com.sytenia.android.smh.live.pojo.buss.TrusteeOrganizationStatistics;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class TrusteeOrganizationStatisticsParser extends BaseParser<ArrayList<TrusteeOrganizationStatistics>> {
	
	
	@Override
	public ArrayList<TrusteeOrganizationStatistics> parse(String data) throws JSONException {
		LogUtil.debug("TrusteeOrganizationStatisticsParser", data);
		JSONObject obj = new JSONObject(data);
		String data1 = obj.getString("data");
		LogUtil.debug("TrusteeOrganizationStatisticsParser", data1);
		if (data1 != null && !"".equals(data1)) {
			return (ArrayList<TrusteeOrganizationStatistics>) JSON
					.parseArray(data1,
							TrusteeOrganizationStatistics.class);
		}
		return null;
	}
	
}
