/*
 * Converts the "data" array of a response body into PrivateFundCompanyEnterpriseProperty objects
 * with fastjson. getString throws JSONException if "data" is absent, and an empty string makes the
 * method return null instead of an empty list.
 */
package app.net.parser;

import parser.BaseParser;
import app.util.LogUtil;

import com.alibaba.fastjson.JSON;
import com.sytenia.android.smh.live.pojo.buss.PrivateFundCompanyEnterpriseProperty;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class PrivateFundCompanyEnterprisePropertyParser extends BaseParser<ArrayList<PrivateFundCompanyEnterpriseProperty>> {
	
	
	@Override
	public ArrayList<PrivateFundCompanyEnterpriseProperty> parse(String data) throws JSONException {
		LogUtil.debug("PrivateFundCompanyEnterprisePropertyParser", data);
		JSONObject obj = new JSONObject(data);
		String data1 = obj.getString("data");
		LogUtil.debug("PrivateFundCompanyEnterprisePropertyParser", data1);
		if (data1 != null && !"".equals(data1)) {
			return (ArrayList<PrivateFundCompanyEnterpriseProperty>) JSON
					.parseArray(data1,
							PrivateFundCompanyEnterpriseProperty.class);
		}
		return null;
	}
	
}
