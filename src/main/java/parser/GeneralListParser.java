/*
 * Turns the data array of a JSON response into a list of Information items with fastjson and logs
 * how long the parse took.
 */
package parser;

import app.util.LogUtil;
import app.util.StringUtil;

import com.alibaba.fastjson.JSON;
import com.telrodex.android.framework.model.pojo.Information;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class GeneralListParser extends BaseParser<ArrayList<Information>> {

	@Override
	public ArrayList<Information> parse(String paramString) throws JSONException {
		LogUtil.info("GeneralListParser", paramString);
		// Timing starts before the org.json parse, so the logged milliseconds cover both passes
		// over the text. Blank data returns null without logging a time.
		long l = System.currentTimeMillis();
		JSONObject jsonObject = new JSONObject(paramString);
		String message = jsonObject.getString("data");
		if (StringUtil.isNotEmpty(message)) {
			List<Information> list = JSON.parseArray(message, Information.class);
			LogUtil.info("GeneralListParser", "数据解析运行时间： " + (System.currentTimeMillis() - l) + "ms");
			return (ArrayList<Information>) list;
		}
		return null;
	}

}
