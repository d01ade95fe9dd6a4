/*
 * Maps the "data" array of a response onto Outsourc objects through fastjson. Unlike most sibling
 * parsers, it returns null up front for empty input instead of letting JSONObject reject it.
 */
package app.net.parser;

import parser.BaseParser;
import app.util.LogUtil;
import app.util.StringUtil;

import com.alibaba.fastjson.JSON;
import com.sytenia.android.smh.live.pojo.buss.Outsourc;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class OutsourcParser extends BaseParser<ArrayList<Outsourc>> {
	
	/**
	 * Log tag taken from this class's simple name.
	 */
	private final String tag3 = OutsourcParser.class.getSimpleName();
	@Override
	public ArrayList<Outsourc> parse(String data) throws JSONException {
		if (StringUtil.isEmpty(data)) return null;
		LogUtil.debug(tag3, data);
		JSONObject obj = new JSONObject(data);
		String data1 = obj.getString("data");
		if (data1 != null && !"".equals(data1)) {
			return (ArrayList<Outsourc>) JSON.parseArray(data1, Outsourc.class);
		}
		return null;
	}
}
