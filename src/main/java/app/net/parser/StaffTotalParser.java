/*
 * Reads the "data" string from a JSON object and, when it is non-empty, maps it with fastjson into
 * an ArrayList of StaffTotal; otherwise returns null.
 */
package app.net.parser;

import com.alibaba.fastjson.JSON;
import com.sytenia.android.smh.live.pojo.buss.StaffTotal;

import java.util.ArrayList;

import app.util.LogUtil;
import org.json.JSONException;
import org.json.JSONObject;
import parser.BaseParser;

public class StaffTotalParser extends BaseParser<ArrayList<StaffTotal>>
{

    @Override
    public ArrayList<StaffTotal> parse(String json) throws JSONException {
        LogUtil.print("StaffTotalParser",json);
        JSONObject obj = new JSONObject(json);
        // getString throws JSONException when the key is absent, so a missing data field fails
        // rather than returning null.
        String data = obj.getString("data");
        LogUtil.print("StaffTotalParser",data);
        if(data != null && !"".equals(data)){
            ArrayList<StaffTotal> total = (ArrayList<StaffTotal>) JSON.parseArray(data, StaffTotal.class);
            return total;
        }else{
            return null;
        }

    }
}
