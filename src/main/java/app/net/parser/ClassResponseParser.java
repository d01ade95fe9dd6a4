/*
 * Parses a response envelope of responseCode and responseMessage. On code 200 it also reads a
 * responseResults object, and fastjson maps that object's "data" member onto one instance of the
 * configured class. parse builds the ResponseMsg and then hands the results object to fillResults,
 * which wraps that single instance in a one-element list and stores it on the message.
 */
package app.net.parser;

import parser.ResponseParser;
import app.util.LogUtil;
import app.util.StringUtil;

import com.alibaba.fastjson.JSON;
import com.telrodex.android.framework.model.pojo.ResponseMsg;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 单个
 */
public class ClassResponseParser<T> extends ResponseParser<T> {
	
	/**
	 * Holds the same class that was passed to the superclass constructor, and fillResults maps
	 * "data" onto it.
	 */
	private Class clazz;

	public ClassResponseParser(Class dataClass) {
		super(dataClass);
		this.clazz = dataClass;
	}

	@Override
	protected void fillResults(ResponseMsg msg, JSONObject responseResults) throws JSONException {
		ArrayList<T> respResults = new ArrayList<T>();
		String list = responseResults.getString("data");
		respResults.add((T) JSON.parseObject(list, clazz));
		msg.setResponseResults(respResults);
	}

	@Override
	public ResponseMsg<T> parse(String data) throws JSONException {
		if (StringUtil.isEmpty(data)) return null;
		LogUtil.debug(tag, data);
		JSONObject obj = new JSONObject(data);
		ResponseMsg<T> msg = new ResponseMsg<T>(); 
		int responseCode = obj.getInt("responseCode");
		msg.setResponseCode(responseCode);
		msg.setResponseMessage(obj.getString("responseMessage"));
		// For any other code, the message keeps its code and text but has no results set; a 200
		// without responseResults is handled the same way.
		if (responseCode == 200) {
			if (obj.has("responseResults")){
				String data2 = obj.getString("responseResults");
				fillResults(msg, new JSONObject(data2));
			}
		} 		
		return msg;
	}
	
}
