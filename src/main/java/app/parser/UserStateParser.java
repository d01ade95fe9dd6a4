/*
 * Parses a JSON reply into a list with a GalaxyMessage first. On success a second element holds a
 * FundUser that fastjson builds from the nested userStateJson string.
 */
package app.parser;

import app.util.LogUtil;

import com.alibaba.fastjson.JSON;
import com.telrodex.android.framework.model.pojo.FundUser;
import com.telrodex.android.framework.model.pojo.GalaxyMessage;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

import parser.BaseParser;

public class UserStateParser extends BaseParser<ArrayList<Object>> {

	@Override
	public ArrayList<Object> parse(String data) throws JSONException {
		// Null or whitespace-only input returns null.
		if (data == null || "".equals(data.trim())) {
			return null;
		}
		LogUtil.error("UserStateParser", data);
		
        JSONObject obj = new JSONObject(data);
        GalaxyMessage galaxyMessage = new GalaxyMessage();
        ArrayList<Object> result = new ArrayList<Object>();
        // On error the list holds only the message, with state false, so callers should check its
        // size or state before reading index 1.
        if (obj.has("error")) {
                String errorStr = obj.getString("error");
                galaxyMessage.setMessage(errorStr);
                galaxyMessage.setState(false);
                result.add(galaxyMessage);
                LogUtil.error("UserStateParser", errorStr);
        } else {
                // State is set to true before userStateJson is read; if that key is missing,
                // getString throws and no list is returned.
                galaxyMessage.setState(true);
                String dataStr = obj.getString("userStateJson");
                // fastjson maps the nested JSON string onto FundUser by property name.
                FundUser user = JSON.parseObject(dataStr, FundUser.class);
                LogUtil.error("UserStateParser", dataStr);

                result.add(galaxyMessage);
                result.add(user);
        }

		return result;
	}

}
