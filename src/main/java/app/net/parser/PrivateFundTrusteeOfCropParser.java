/*
 * Maps the "data" array of a response body onto PrivateFundTrusteeOfCrop objects with fastjson. A
 * missing key raises JSONException, and an empty string gives null.
 */
package app.net.parser;

import parser.BaseParser;
import app.util.LogUtil;

import com.alibaba.fastjson.JSON;
import com.sytenia.android.smh.live.pojo.buss.PrivateFundTrusteeOfCrop;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class PrivateFundTrusteeOfCropParser extends BaseParser<ArrayList<PrivateFundTrusteeOfCrop>> {
	
	
	@Override
	public ArrayList<PrivateFundTrusteeOfCrop> parse(String data) throws JSONException {
		LogUtil.debug("InitializePrivateFundParser", data);
		JSONObject obj = new JSONObject(data);
		String data1 = obj.getString("data");
		LogUtil.debug("InitializePrivateFundParser", data1);
		if (data1 != null && !"".equals(data1)) {
			return (ArrayList<PrivateFundTrusteeOfCrop>) JSON
					.parseArray(data1,
							PrivateFundTrusteeOfCrop.class);
		}
		return null;
	}
	
}
