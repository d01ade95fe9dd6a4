/*
 * Reads a JSON response body, takes its "data" member as text and lets fastjson map each array
 * element onto a CompanyIsNotManage. A missing "data" key raises JSONException, and an empty value
 * yields null.
 */
package app.net.parser;

import parser.BaseParser;
import app.util.LogUtil;

import com.alibaba.fastjson.JSON;
import com.sytenia.android.smh.live.pojo.buss.CompanyIsNotManage;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class CompanyIsNotManageParser extends BaseParser<ArrayList<CompanyIsNotManage>> {
	
	
	@Override
	public ArrayList<CompanyIsNotManage> parse(String data) throws JSONException {
		LogUtil.debug("CompanyIsNotManageParser", data);
		JSONObject obj = new JSONObject(data);
		String data1 = obj.getString("data");
		LogUtil.debug("CompanyIsNotManageParser", data1);
		if (data1 != null && !"".equals(data1)) {
			return (ArrayList<CompanyIsNotManage>) JSON
					.parseArray(data1,
							CompanyIsNotManage.class);
		}
		return null;
	}
	
}
