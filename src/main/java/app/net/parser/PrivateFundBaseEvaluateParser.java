/*
 * Reads a JSON response, extracts its "data" member and maps each element onto a
 * PrivateFundBaseEvaluate via fastjson. A missing key raises JSONException, and an empty value
 * gives null.
 */
package app.net.parser;

import parser.BaseParser;
import app.util.LogUtil;

import com.alibaba.fastjson.JSON;
import com.sytenia.android.smh.live.pojo.buss.PrivateFundBaseEvaluate;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class PrivateFundBaseEvaluateParser extends BaseParser<ArrayList<PrivateFundBaseEvaluate>> {
	
	
	@Override
	public ArrayList<PrivateFundBaseEvaluate> parse(String data) throws JSONException {
		LogUtil.debug("PrivateFundBaseEvaluateParser", data);
		JSONObject obj = new JSONObject(data);
		String data1 = obj.getString("data");
		LogUtil.debug("PrivateFundBaseEvaluateParser", data1);
		if (data1 != null && !"".equals(data1)) {
			return (ArrayList<PrivateFundBaseEvaluate>) JSON
					.parseArray(data1,
							PrivateFundBaseEvaluate.class);
		}
		return null;
	}
	
}
