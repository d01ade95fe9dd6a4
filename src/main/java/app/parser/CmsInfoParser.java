/*
 * Turns a JSON response string into a ResponseMsg whose result, on success, is a map from string
 * keys to CmsInfo objects. The envelope fields are read with org.json, and the results field is
 * then passed to fastjson for typed map parsing.
 */
package app.parser;

import android.util.Log;

import app.util.LogUtil;
import app.util.StringUtil;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.telrodex.android.framework.model.pojo.ResponseMsg;
import com.sytenia.android.smh.live.pojo.buss.CmsInfo;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class CmsInfoParser<T> extends parser.ResponseParser<T> {

    public CmsInfoParser(Class clazz) {
        super(clazz);
    }

    @Override
    public ResponseMsg<T> parse(String data) throws JSONException {
        // Empty input yields null rather than a ResponseMsg, so callers must check for null.
        if (StringUtil.isEmpty(data)) {
            LogUtil.info(tag,"没有查询到数据");
            return null;
        }
        LogUtil.info(tag, data);

        Log.d("哈哈哈",""+data);

        JSONObject jsonObj = new JSONObject(data);
        ResponseMsg<T> resp = new ResponseMsg<T>();
        // getInt and getString throw JSONException when responseCode or responseMessage is
        // missing.
        int code = jsonObj.getInt("responseCode");

        resp.setResponseCode(code);
        String message = jsonObj.getString("responseMessage");
        resp.setResponseMessage(message);
        // The result is filled only when the code is 200 and responseResults is present; a code of
        // 500, for example, returns just the code and message.
        if (code == 200&&jsonObj.has("responseResults")) {
            String jsonobj =  jsonObj.getString("responseResults");
            Map<String, CmsInfo> jb =JSON.parseObject(jsonobj, new TypeReference<Map<String, CmsInfo>>(){} );
            resp.setResponseResult((T)jb);
        }

        return resp;
    }
}
