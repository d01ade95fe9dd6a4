/*
 * Variant of ResponseParser that maps responseResults directly to one object of dataClass, instead
 * of a list nested under data. Unlike the parent, it fills the result whenever the key is present,
 * whatever responseCode is.
 */
package parser;

import app.util.LogUtil;
import app.util.StringUtil;

import com.alibaba.fastjson.JSON;
import com.telrodex.android.framework.model.pojo.ResponseMsg;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 统一响应请求的回复消息解析器，对象形式
 */
public class ObjectResponseParser<T> extends ResponseParser<T> {

	public ObjectResponseParser(Class dataClass) {
		super(dataClass);
	}

	@Override
	public ResponseMsg<T> parse(String paramString) throws JSONException {
		ResponseMsg<T> responseMsg = null;
		if (StringUtil.isEmpty(paramString)) {
			LogUtil.info(tag, "没有查询到数据");
			return responseMsg;
		}
		LogUtil.info(tag, paramString);
		JSONObject jsonObject = new JSONObject(paramString);
		responseMsg = new ResponseMsg<T>();
		responseMsg.setResponseCode(jsonObject.getInt("responseCode"));
		responseMsg.setResponseMessage(jsonObject.getString("responseMessage"));
		if (jsonObject.has("responseResults")) {
			// Uses the single-object setter setResponseResult, so the list results stay unset.
			// Blank input returns null rather than an empty message.
			responseMsg.setResponseResult((T) JSON.parseObject(jsonObject.getString("responseResults"), dataClass));
		}
		return responseMsg;
	}
}
