/*
 * Extracts the "data" string from a JSON object and converts it with fastjson into an ArrayList of
 * TrusteeBaseEvaluateOfCorp, or returns null when it is empty.
 */
package app.net.parser;

import com.alibaba.fastjson.JSON;
import com.sytenia.android.smh.live.pojo.buss.TrusteeBaseEvaluateOfCorp;

import java.util.ArrayList;

import app.util.LogUtil;
import org.json.JSONException;
import org.json.JSONObject;
import parser.BaseParser;

public class TrusteeBaseEvaluateOfCorpParser extends BaseParser<ArrayList<TrusteeBaseEvaluateOfCorp>> {

    @Override
    public ArrayList<TrusteeBaseEvaluateOfCorp> parse(String json) throws JSONException {
        // Logs under the tag also used by TrusteeBaseEvaluateParser, so output from both parsers
        // shares one tag.
        LogUtil.print("TrusteeBaseEvaluateParser",json);
        JSONObject obj = new JSONObject(json);
        String data = obj.getString("data");
        LogUtil.print("TrusteeBaseEvaluateParser",data);
        if(data != null && !"".equals(data)){
            ArrayList<TrusteeBaseEvaluateOfCorp> evaluate = (ArrayList<TrusteeBaseEvaluateOfCorp>) JSON.parseArray(data, TrusteeBaseEvaluateOfCorp.class);
            return evaluate;
        }else{
            return null;
        }

    }
}
