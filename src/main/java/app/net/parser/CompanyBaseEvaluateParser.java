/*
 * Maps the "data" member of a JSON response body onto a list of CompanyBaseEvaluate through
 * fastjson. getString throws JSONException when "data" is absent, and an empty "data" string makes
 * parse return null rather than an empty list.
 */
package app.net.parser;

import parser.BaseParser;
import app.util.LogUtil;

import com.alibaba.fastjson.JSON;
import com.sytenia.android.smh.live.pojo.buss.CompanyBaseEvaluate;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 评价
 */
public class CompanyBaseEvaluateParser extends BaseParser<ArrayList<CompanyBaseEvaluate>> {
	
	
	@Override
	public ArrayList<CompanyBaseEvaluate> parse(String data) throws JSONException {
		LogUtil.debug("CompanyBaseEvaluateParser", data);
		JSONObject obj = new JSONObject(data);
		String data1 = obj.getString("data");
		LogUtil.debug("CompanyBaseEvaluateParser", data1);
		if (data1 != null && !"".equals(data1)) {
			return (ArrayList<CompanyBaseEvaluate>) JSON
					.parseArray(data1,
							CompanyBaseEvaluate.class);
		}
		return null;
	}
	
}
