/*
 * Converts the data array of a response into ResearchReport objects with fastjson. It logs the raw
 * text, the data string and the parse time.
 */
package parser;

import app.util.LogUtil;

import com.alibaba.fastjson.JSON;
import com.telrodex.android.framework.model.pojo.ResearchReport;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ResearchReportParser extends BaseParser<ArrayList<ResearchReport>> {

	@Override
	public ArrayList<ResearchReport> parse(String paramString) throws JSONException {
		LogUtil.info("ResearchReportParser", paramString);
		long l = System.currentTimeMillis();
		JSONObject jsonObject = new JSONObject(paramString);
		String message = jsonObject.getString("data");
		LogUtil.info("ResearchReportParser", message);
		// Null or empty data returns null and skips both the parse and the time log. Otherwise the
		// logged time runs from the timestamp taken before the org.json parse.
		if ((message != null) && (!"".equals(message))) {
			List<ResearchReport> localArrayList = JSON.parseArray(message, ResearchReport.class);
			LogUtil.info("ResearchReportParser", "数据解析运行时间： " + (System.currentTimeMillis() - l) + "ms");
			return (ArrayList<ResearchReport>) localArrayList;
		}
		return null;
	}
}
