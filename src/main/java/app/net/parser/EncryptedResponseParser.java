/*
 * Turns a JSON response envelope into a ResponseMsg: responseCode and responseMessage are
 * required, and an optional responseResults string is decoded in two DesCipher passes, each given
 * GalaxyApplication.serverUrl. Null or empty input returns null instead of a message.
 */
package app.net.parser;

import app.util.DesCipher;
import app.util.LogUtil;
import app.util.StringUtil;

import com.telrodex.android.framework.model.pojo.ResponseMsg;
import com.telrodex.android.framework.system.GalaxyApplication;

import org.json.JSONException;
import org.json.JSONObject;
import parser.BaseParser;

public class EncryptedResponseParser<T> extends BaseParser<ResponseMsg<T>> {
	/**
	 * Intermediate output of the first decode pass, overwritten by each parse call whose input has
	 * results.
	 */
	private String mStrHexDataCode;

	@Override
	public ResponseMsg<T> parse(String jsonData) throws JSONException {
		ResponseMsg<T> msg = null;
		LogUtil.log(tag, jsonData);
		if (!StringUtil.isEmpty(jsonData)) {
			JSONObject jObj = new JSONObject(jsonData);
			msg = new ResponseMsg<T>();
			msg.setResponseCode(jObj.getInt("responseCode"));
			msg.setResponseMessage(jObj.getString("responseMessage"));

			if (jObj.has("responseResults")) {
				DesCipher cipher = new DesCipher();
				// decode the hex-encoded results, then decode the resulting text
				mStrHexDataCode = cipher.transformHex(jObj.getString("responseResults"), "DECODE",GalaxyApplication.serverUrl);
				String mStrGetDataCode = cipher.transform(mStrHexDataCode, "DECODE",GalaxyApplication.serverUrl);
				System.out.println("12344444444444444"+GalaxyApplication.serverUrl);
				System.out.println("mStrHexDataCode11111"+mStrHexDataCode);
				// Unchecked cast: the stored value is the decoded String whatever T is.
				msg.setResponseResult((T) mStrGetDataCode);
			}
		}
		return msg;
	}

}
