/*
 * Extracts the "data" string from a JSON object and converts it with fastjson into an ArrayList of
 * TrusteeBaseEvaluate, or returns null when it is empty.
 */
package app.net.parser;

import com.alibaba.fastjson.JSON;
import com.sytenia.android.smh.live.pojo.buss.TrusteeBaseEvaluate;

import java.util.ArrayList;

import app.util.LogUtil;
import org.json.JSONException;
import org.json.JSONObject;
import parser.BaseParser;

public class TrusteeBaseEvaluateParser extends BaseParser<ArrayList<TrusteeBaseEvaluate>> {

    @Override
    public ArrayList<TrusteeBaseEvaluate> parse(String json) throws JSONException {
        LogUtil.print("TrusteeBaseEvaluateParser",json);
        JSONObject obj = new JSONObject(json);
        String data = obj.getString("data");
        LogUtil.print("TrusteeBaseEvaluateParser",data);
        // A present but empty data value takes the null branch; a missing key has already thrown
        // JSONException at getString.
        if(data != null && !"".equals(data)){
            ArrayList<TrusteeBaseEvaluate> evaluate = (ArrayList<TrusteeBaseEvaluate>) JSON.parseArray(data, TrusteeBaseEvaluate.class);
            return evaluate;
        }else{
            return null;
        }

    }
}
