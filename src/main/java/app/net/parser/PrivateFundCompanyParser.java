/*
 * Maps the "data" array of a response body onto PrivateFundCompany objects with fastjson and logs
 * how long parsing took. An empty "data" string returns null, and a missing key throws
 * JSONException.
 */
package app.net.parser;

import parser.BaseParser;
import app.util.LogUtil;
import app.util.StringUtil;

import com.alibaba.fastjson.JSON;
import com.sytenia.android.smh.live.pojo.buss.PrivateFundCompany;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class PrivateFundCompanyParser extends BaseParser<ArrayList<PrivateFundCompany>> {
	@Override
	public ArrayList<PrivateFundCompany> parse(String data) throws JSONException {
		long time = System.currentTimeMillis();
		JSONObject obj = new JSONObject(data);
		StringBuilder jsonData = new StringBuilder(obj.getString("data"));
		if (!StringUtil.isEmpty(jsonData.toString())) {
			List<PrivateFundCompany> results = JSON.parseArray(jsonData.toString(), PrivateFundCompany.class);
			// Elapsed milliseconds are divided by 1000 in integer arithmetic, so a 1500 ms parse
			// logs 1 and anything under a second logs 0.
			LogUtil.info(tag, "解析耗时：" + (System.currentTimeMillis() - time)/1000);
			return (ArrayList<PrivateFundCompany>) results;		
		}
		return null;
	}
}
