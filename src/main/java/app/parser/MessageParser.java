/*
 * Maps a JSON reply to a single GalaxyMessage: the error text with state false when an error key
 * is present, otherwise the data text with state true.
 */
package app.parser;

import app.util.StringUtil;
import app.util.LogUtil;

import com.telrodex.android.framework.model.pojo.GalaxyMessage;

import org.json.JSONException;
import org.json.JSONObject;

import parser.BaseParser;

public class MessageParser extends BaseParser<GalaxyMessage> {
    /**
     * This class logs under its own tag rather than the tag field from BaseParser.
     */
    final String tag2 = MessageParser.class.getSimpleName();

    @Override
    public GalaxyMessage parse(String data) throws JSONException {
        // Null or empty input returns null; malformed JSON surfaces as JSONException.
        if (StringUtil.isEmpty(data)) {
            return null;
        }
        LogUtil.error(tag2, data);
        JSONObject obj = new JSONObject(data);
        GalaxyMessage galaxyMessage = new GalaxyMessage();
        if(obj.has("error")){
            String errorStr = obj.getString("error");
            galaxyMessage.setMessage(errorStr);
            galaxyMessage.setState(false);
            LogUtil.error(tag2, errorStr);
        }else{
            // When there is no error key, data is required, and a missing data key throws
            // JSONException.
            String dataStr = obj.getString("data");
            galaxyMessage.setMessage(dataStr);
            galaxyMessage.setState(true);
            LogUtil.error(tag2, dataStr);
        }

        return galaxyMessage;
    }

}
