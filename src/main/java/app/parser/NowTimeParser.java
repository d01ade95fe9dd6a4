/*
 * Extracts a server time string from a JSON reply and stores it in the ResponseMsg message field
 * rather than in the result.
 */
package app.parser;

import app.util.LogUtil;
import app.util.StringUtil;

import com.telrodex.android.framework.model.pojo.ResponseMsg;

import org.json.JSONException;
import org.json.JSONObject;

public class NowTimeParser<T> extends  parser.ResponseParser<T>{
    public NowTimeParser(Class clazz) {
        super(clazz);
    }

    @Override
    public ResponseMsg<T> parse(String data) throws JSONException {
        // Empty input yields null before any parsing.
        if (StringUtil.isEmpty(data)) {
            return null;
        }
        LogUtil.debug(tag, data);

        JSONObject jsonObj = new JSONObject(data);
        ResponseMsg<T> resp = new ResponseMsg<T>();
        int code = jsonObj.getInt("responseCode");
        resp.setResponseCode(code);
        // For any other code, or when responseResults is missing, only the code is set and the
        // message stays unset.
        if(code == 200){//如果请求成功
            if (jsonObj.has("responseResults")) {
                String jsonobj = jsonObj.getString("responseResults");
                // responseResults is read as a string and parsed again, so it must hold a JSON
                // object containing nowTime; otherwise JSONException is thrown.
                JSONObject jb = new JSONObject(jsonobj);
                String nowTime =  jb.getString("nowTime");
                resp.setResponseMessage(nowTime);

            }
        }

        return resp;
    }
}
