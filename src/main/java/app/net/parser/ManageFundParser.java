/*
 * Maps the "data" array of a JSON response onto ManageFund objects through fastjson. A missing
 * "data" key throws JSONException, and an empty value returns null.
 */
package app.net.parser;

import parser.BaseParser;
import app.util.LogUtil;

import com.alibaba.fastjson.JSON;
import com.sytenia.android.smh.live.pojo.buss.ManageFund;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class ManageFundParser extends BaseParser<ArrayList<ManageFund>> {
	
	
	@Override
	public ArrayList<ManageFund> parse(String data) throws JSONException {
		LogUtil.debug("ManageFundParser", data);
		JSONObject obj = new JSONObject(data);
		String data1 = obj.getString("data");
		LogUtil.debug("ManageFundParser", data1);
		if (data1 != null && !"".equals(data1)) {
			return (ArrayList<ManageFund>) JSON
					.parseArray(data1,
							ManageFund.class);
		}
		return null;
	}
	
}
