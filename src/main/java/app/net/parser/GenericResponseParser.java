/*
 * Parses an envelope of responseCode, responseMessage and, on code 200, responseResults. The
 * responseResults value itself is mapped by fastjson onto the class given to the constructor and
 * stored as a one-element result list. Empty input gives null, and a non-200 code gives a message
 * without results.
 */
package app.net.parser;

import parser.ResponseParser;
import app.util.StringUtil;

import com.alibaba.fastjson.JSON;
import com.telrodex.android.framework.model.pojo.ResponseMsg;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 通用数据返回
 */
public class GenericResponseParser<T> extends ResponseParser<T> {

	public GenericResponseParser(Class dataClass) {
		super(dataClass);
	}

	@Override
	public ResponseMsg<T> parse(String data) throws JSONException {
		if (StringUtil.isEmpty(data)) return null;
		JSONObject obj = new JSONObject(data);
		ResponseMsg<T> msg = new ResponseMsg<T>(); 
		int responseCode = obj.getInt("responseCode");
		msg.setResponseCode(responseCode);
		msg.setResponseMessage(obj.getString("responseMessage"));
		if (responseCode == 200) {
			if (obj.has("responseResults")){
				ArrayList<T> responseResults = new ArrayList<T>();
				// dataClass is not declared in this class and comes from ResponseParser.
				responseResults.add((T) JSON.parseObject(obj.getString("responseResults"), dataClass));
				msg.setResponseResults(responseResults);
			}
		}
		return msg;
	}

	
}
