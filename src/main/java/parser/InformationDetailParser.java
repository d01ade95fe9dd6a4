/*
 * Reads the data field of a response and maps it as one JSON object onto a single Information
 * instance; empty data yields null.
 */
package parser;

import app.util.LogUtil;
import app.util.StringUtil;

import com.alibaba.fastjson.JSON;
import com.telrodex.android.framework.model.pojo.Information;

import org.json.JSONException;
import org.json.JSONObject;

public class InformationDetailParser extends BaseParser<Information> {

	@Override
	public Information parse(String paramString) throws JSONException {
		LogUtil.info("InformationDetailParser", paramString);
		JSONObject jsonObject = new JSONObject(paramString);
		String message = jsonObject.getString("data");
		LogUtil.info("InformationDetailParser", message);
		if (StringUtil.isNotEmpty(message)) {
			// For this mapping, data must hold a JSON object rather than an array.
			return JSON.parseObject(message, Information.class);
		}
		return null;
	}

}
