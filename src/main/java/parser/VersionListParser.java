/*
 * Parses the data array of a response into Version objects, after first using parseData to check
 * that data is present and not the text error.
 */
package parser;

import android.text.TextUtils;
import android.util.Log;

import app.util.LogUtil;

import com.alibaba.fastjson.JSON;
import com.telrodex.android.framework.model.pojo.Version;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class VersionListParser extends BaseParser<List<Version>> {

	@Override
	public List<Version> parse(String paramString) throws JSONException {
		// parseData already parses the whole text once, and the data field is read again from a
		// second JSONObject. The input is therefore parsed twice, and the logged time covers only
		// the second pass.
		String responseType = parseData(paramString);
		if (!TextUtils.isEmpty(responseType)) {
			long l = System.currentTimeMillis();
			Log.d("paramString", paramString);
			JSONObject jsonObject = new JSONObject(paramString);
			String message = jsonObject.getString("data");
			if (null != message && !message.equals("error")) {
				List<Version> versions = JSON.parseArray(message, Version.class);
				LogUtil.info(tag, "数据解析运行时间： " + (System.currentTimeMillis() - l) + "ms");
				return versions;
			}
		}
		return null;
	}
}
