/*
 * Turns the "data" member of a response body into a list of Territory with fastjson, logging under
 * the tag inherited from BaseParser. An empty value returns null.
 */
package app.net.parser;

import parser.BaseParser;
import app.util.LogUtil;

import com.alibaba.fastjson.JSON;
import com.sytenia.android.smh.live.pojo.buss.Territory;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 地域
 */
public class TerritoryParser extends BaseParser<ArrayList<Territory>> {
	
	
	@Override
	public ArrayList<Territory> parse(String data) throws JSONException {
		LogUtil.debug(tag, data);
		JSONObject obj = new JSONObject(data);
		String data1 = obj.getString("data");
		LogUtil.debug(tag, data1);
		if (data1 != null && !"".equals(data1)) {
			return (ArrayList<Territory>) JSON
					.parseArray(data1,
							Territory.class);
		}
		return null;
	}
}
