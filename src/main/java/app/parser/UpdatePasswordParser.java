/*
 * Parses a JSON reply into a list that, for non-blank input, holds exactly one GalaxyMessage: the
 * error text with state false, or the data text with state true.
 */
package app.parser;

import app.util.LogUtil;

import com.telrodex.android.framework.model.pojo.GalaxyMessage;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

import parser.BaseParser;

public class UpdatePasswordParser extends BaseParser<ArrayList<Object>> {

	@Override
	public ArrayList<Object> parse(String data) throws JSONException {
		// Null or whitespace-only input returns null, so callers must check for null before
		// reading index 0.
		if (data == null || "".equals(data.trim())) {
			return null;
		}
		LogUtil.error("UpdatePasswordParser", data);
		JSONObject obj = new JSONObject(data);
		GalaxyMessage galaxyMessage = new GalaxyMessage();
		ArrayList<Object> result = new ArrayList<Object>();
		if (obj.has("error")) {
			String errorStr = obj.getString("error");
			galaxyMessage.setMessage(errorStr);
			galaxyMessage.setState(false);
			result.add(galaxyMessage);
			LogUtil.error("UpdatePasswordParser", errorStr);
		} else {
			// If there is no error key and no data key, JSONException is thrown instead of a list
			// being returned.
			String dataStr = obj.getString("data");
			galaxyMessage.setMessage(dataStr);
			galaxyMessage.setState(true);
			result.add(galaxyMessage);
			
			LogUtil.error("UpdatePasswordParser", dataStr);
		}

		return result;
	}

}
