/*
 * Builds a list of ParticipatingOrganizationStatistics from the "data" member of a JSON response
 * body, parsed by fastjson. The body and the extracted text are logged. A missing key throws
 * JSONException, and an empty string returns null.
 */
package app.net.parser;

import parser.BaseParser;
import app.util.LogUtil;

import com.alibaba.fastjson.JSON;
import com.sytenia.android.smh.live.pojo.buss.ParticipatingOrganizationStatistics;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 参与机构
 */
public class ParticipatingOrganizationStatisticsParser extends BaseParser<ArrayList<ParticipatingOrganizationStatistics>> {
	
	
	@Override
	public ArrayList<ParticipatingOrganizationStatistics> parse(String data) throws JSONException {
		LogUtil.debug("ParticipatingOrganizationStatisticsParser", data);
		JSONObject obj = new JSONObject(data);
		String data1 = obj.getString("data");
		LogUtil.debug("ParticipatingOrganizationStatisticsParser", data1);
		if (data1 != null && !"".equals(data1)) {
			return (ArrayList<ParticipatingOrganizationStatistics>) JSON
					.parseArray(data1,
							ParticipatingOrganizationStatistics.class);
		}
		return null;
	}
	
}
