/*
 * Reads a JSON response body and maps its "data" array onto PrivateFundTypeBaseEvaluate objects
 * with fastjson. A missing "data" key throws JSONException, and an empty value returns null rather
 * than an empty list.
 */
package app.net.parser;

import parser.BaseParser;
import app.util.LogUtil;

import com.alibaba.fastjson.JSON;
import com.sytenia.android.smh.live.pojo.buss.PrivateFundTypeBaseEvaluate;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 私募评级
 */
public class PrivateFundTypeBaseEvaluateParser extends BaseParser<ArrayList<PrivateFundTypeBaseEvaluate>> {
	
	
	@Override
	public ArrayList<PrivateFundTypeBaseEvaluate> parse(String data) throws JSONException {
		LogUtil.debug("PrivateFundTypeBaseEvaluateParser", data);
		JSONObject obj = new JSONObject(data);
		String data1 = obj.getString("data");
		LogUtil.debug("PrivateFundTypeBaseEvaluateParser", data1);
		if (data1 != null && !"".equals(data1)) {
			return (ArrayList<PrivateFundTypeBaseEvaluate>) JSON
					.parseArray(data1,
							PrivateFundTypeBaseEvaluate.class);
		}
		return null;
	}
	
}
