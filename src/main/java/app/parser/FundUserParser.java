/*
 * Parses a JSON reply into a list whose first element is a GalaxyMessage holding the error or data
 * text and a success flag. On success a second element holds a FundUser whose user id comes from
 * decoding the datacode field in two passes.
 */
package app.parser;

import app.util.DesCipher;
import app.util.LogUtil;

import com.telrodex.android.framework.model.pojo.FundUser;
import com.telrodex.android.framework.model.pojo.GalaxyFundUser;
import com.telrodex.android.framework.model.pojo.GalaxyMessage;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

import parser.BaseParser;

public class FundUserParser extends  BaseParser<ArrayList<Object>> {


    @Override
    public ArrayList<Object> parse(String data) throws JSONException {
        // Null or whitespace-only input returns null, not an empty list.
        if (data == null || "".equals(data.trim())) {
            return null;
        }
        LogUtil.error(tag, data);
        JSONObject obj = new JSONObject(data);
        GalaxyMessage galaxyMessage = new GalaxyMessage();
        ArrayList<Object> result = new ArrayList<Object>();
        // An error key takes precedence even when data is also present, and it yields a
        // one-element list with state false.
        if(obj.has("error")){
            String errorStr = obj.getString("error");
            galaxyMessage.setMessage(errorStr);
            galaxyMessage.setState(false);
            result.add(galaxyMessage);
            LogUtil.error(tag, errorStr);
        }else{
            // Both data and datacode are required on this path; if either is missing, getString
            // throws JSONException.
            String dataStr = obj.getString("data");
            String dataCode = obj.getString("datacode");
            galaxyMessage.setMessage(dataStr);
            galaxyMessage.setState(true);

            GalaxyFundUser user = new FundUser();
            DesCipher desCipher = new DesCipher();
            // datacode is decoded twice to obtain the user id
            String bytes =  desCipher.transformHex(dataCode, "DECODE", "1A2B3C4D5E6F7081") ;
            // The second pass takes the output of the hex pass as its input, so the two calls must
            // run in this order.
            String opendData= desCipher.transform(bytes, "DECODE", "1A2B3C4D5E6F7081");

            user.setUserId(opendData);
            // The message is added before the user, so callers read index 0 as the status and
            // index 1 as the user.
            result.add(galaxyMessage);
            result.add(user);
        }

        return result;
    }

}
