/*
 * Takes the "data" member of a JSON response and maps it onto a list of PrivateFundDetails through
 * fastjson. A missing key throws JSONException, and an empty value returns null.
 */
package app.net.parser;

import parser.BaseParser;
import app.util.LogUtil;

import com.alibaba.fastjson.JSON;
import com.sytenia.android.smh.live.pojo.buss.PrivateFundDetails;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class PrivateFundDetailsParser extends BaseParser<ArrayList<PrivateFundDetails>> {
	
	
	@Override
	public ArrayList<PrivateFundDetails> parse(String data) throws JSONException {
		LogUtil.debug("PrivateFundDetailsParser", data);
		JSONObject obj = new JSONObject(data);
		String data1 = obj.getString("data");
		LogUtil.debug("PrivateFundDetailsParser", data1);
		if (data1 != null && !"".equals(data1)) {
			return (ArrayList<PrivateFundDetails>) JSON
					.parseArray(data1,
							PrivateFundDetails.class);
		}
		return null;
	}
	
}
