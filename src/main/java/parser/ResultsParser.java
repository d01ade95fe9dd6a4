/*
 * Maps the data array of a response to a list of Results with fastjson; null or empty data gives
 * null.
 */
package parser;

import app.util.LogUtil;
import app.util.StringUtil;

import com.alibaba.fastjson.JSON;
import com.telrodex.android.framework.model.pojo.Results;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class ResultsParser extends BaseParser<ArrayList<Results>> {

	@Override
	public ArrayList<Results> parse(String paramString) throws JSONException {
		// The log tag is a fixed string that differs from the class name.
		LogUtil.info("BarCharViewResultsParser", paramString);
		JSONObject jsonObject = new JSONObject(paramString);
		String message = jsonObject.getString("data");
		LogUtil.info("BarCharViewResultsParser", message);
		if (StringUtil.isNotEmpty(message)) {
			return (ArrayList<Results>) JSON.parseArray(message, Results.class);
		}
		return null;
	}

}
