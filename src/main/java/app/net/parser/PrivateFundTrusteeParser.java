/*
 * Builds a list of PrivateFundTrustee from the "data" member of a JSON response via fastjson. If
 * "data" is absent, getString throws JSONException; if it is empty, null is returned.
 */
package app.net.parser;

import parser.BaseParser;
import app.util.LogUtil;

import com.alibaba.fastjson.JSON;
import com.sytenia.android.smh.live.pojo.buss.PrivateFundTrustee;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 托管人
 */
public class PrivateFundTrusteeParser extends BaseParser<ArrayList<PrivateFundTrustee>> {
	
	
	@Override
	public ArrayList<PrivateFundTrustee> parse(String data) throws JSONException {
		LogUtil.debug("InitializePrivateFundParser", data);
		JSONObject obj = new JSONObject(data);
		String data1 = obj.getString("data");
		LogUtil.debug("InitializePrivateFundParser", data1);
		if (data1 != null && !"".equals(data1)) {
			return (ArrayList<PrivateFundTrustee>) JSON
					.parseArray(data1,
							PrivateFundTrustee.class);
		}
		return null;
	}
	
}
