/*
 * Converts a JSON reply into a single GalaxyMessage, taking either the error text with state false
 * or the data text with state true.
 */
package app.parser;

import app.util.LogUtil;

import com.telrodex.android.framework.model.pojo.GalaxyMessage;

import org.json.JSONException;
import org.json.JSONObject;

import parser.BaseParser;

public class TestPhoneParser extends  BaseParser<GalaxyMessage> {


    @Override
    public GalaxyMessage parse(String data) throws JSONException {
        // Null or whitespace-only input returns null before any JSON parsing.
        if (data == null || "".equals(data.trim())) {
            return null;
        }
        LogUtil.error("TestPhoneParser", data);
        JSONObject obj = new JSONObject(data);
        GalaxyMessage galaxyMessage = new GalaxyMessage();
        // The error key takes precedence, and data is read only when it is absent; if data is then
        // missing too, JSONException is thrown.
        if(obj.has("error")){
            String errorStr = obj.getString("error");
            galaxyMessage.setMessage(errorStr);
            galaxyMessage.setState(false);
            LogUtil.error("TestPhoneParser", errorStr);
        }else{
            String dataStr = obj.getString("data");
            galaxyMessage.setMessage(dataStr);
            galaxyMessage.setState(true);
            LogUtil.error("TestPhoneParser", dataStr);
        }

        return galaxyMessage;
    }

}
