/*
 * Parses the common response envelope into a ResponseMsg. responseCode and responseMessage are
 * always set. Only when the code is 200 is the responseResults string parsed as an object, and
 * fastjson maps its data array to a list of dataClass. Subclasses may override fillResults to read
 * other shapes.
 */
package parser;

import app.util.LogUtil;
import app.util.StringUtil;

import com.alibaba.fastjson.JSON;
import com.telrodex.android.framework.model.pojo.ResponseMsg;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 统一响应请求的回复消息解析器 用于在子类中实现data节点下实体的获取
 */
public class ResponseParser<T> extends BaseParser<ResponseMsg<T>> {
	/**
	 * Raw Class handed to fastjson as the element type; it is not checked against T.
	 */
	public Class dataClass;

	public ResponseParser(Class dataClass) {
		this.dataClass = dataClass;
	}

	/**
	 * Reads the data array from the inner responseResults object and stores it as the list
	 * results.
	 */
	protected void fillResults(ResponseMsg<T> responseMsg, JSONObject jsonObject) throws JSONException {
		responseMsg.setResponseResults((ArrayList<T>) JSON.parseArray(jsonObject.getString("data"), dataClass));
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
		int responseCode = jsonObject.getInt("responseCode");
		responseMsg.setResponseCode(responseCode);
		responseMsg.setResponseMessage(jsonObject.getString("responseMessage"));
		// Any code other than 200, or a missing responseResults key, leaves the results unset.
		// responseResults must hold JSON object text such as {"data":[...]}, or the inner
		// JSONObject constructor throws.
		if (responseCode == 200 && jsonObject.has("responseResults")) {
			final String data = jsonObject.getString("responseResults");
			fillResults(responseMsg, new JSONObject(data));
		}
		return responseMsg;
	}

}
