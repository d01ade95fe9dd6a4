/*
 * Base for JSON response parsers. Subclasses implement parse, and parseData gives a shared read of
 * the top-level data field that returns null for blank input or the literal text error.
 */
package parser;

import app.util.StringUtil;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class BaseParser<T> {
	protected final String tag = this.getClass().getSimpleName();

	public abstract T parse(String paramString) throws JSONException;

	/**
	 * 解析数据节点
	 * 
	 * @param string
	 * @return
	 * @throws JSONException
	 */
	public String parseData(String string) throws JSONException {
		if (StringUtil.isEmpty(string)) {
			return null;
		}
		// Malformed JSON or a missing data key throws JSONException here rather than returning
		// null.
		JSONObject jsonObject = new JSONObject(string);
		String message = jsonObject.getString("data");
		if (message == null || message.equals("error")) {
			return null;
		}
		return message;
	}
}
