/*
 * Converts the "data" member of a response body into a list of Advisory entries through fastjson.
 * A missing key throws JSONException, and an empty "data" string returns null.
 */
package app.net.parser;

import parser.BaseParser;
import app.util.LogUtil;

import com.alibaba.fastjson.JSON;
import com.sytenia.android.smh.live.pojo.buss.Advisory;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 顾问信息
 */
public class InitializeAdvisoryParser extends BaseParser<ArrayList<Advisory>> {
	
	
	@Override
	public ArrayList<Advisory> parse(String data) throws JSONException {
		LogUtil.debug("InitializeAdvisoryParser", data);
		JSONObject obj = new JSONObject(data);
		String data1 = obj.getString("data");
		LogUtil.debug("InitializeAdvisoryParser", data1);
		if (data1 != null && !"".equals(data1)) {
			return (ArrayList<Advisory>) JSON
					.parseArray(data1,
							Advisory.class);
		}
		return null;
	}
	
}
