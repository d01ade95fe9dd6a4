/*
 * Parses the data array of a response into PersonInformation objects with fastjson; null or empty
 * data gives null.
 */
package parser;

import app.util.LogUtil;

import com.alibaba.fastjson.JSON;
import com.telrodex.android.framework.model.pojo.PersonInformation;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class PersonInformationParser extends BaseParser<ArrayList<PersonInformation>> {

	@Override
	public ArrayList<PersonInformation> parse(String paramString) throws JSONException {
		LogUtil.info("PersonInformationParser", paramString);
		JSONObject JSONObject = new JSONObject(paramString);
		String str = JSONObject.getString("data");
		LogUtil.info("PersonInformationParser", str);
		if ((str != null) && (!"".equals(str))) {
			// The cast relies on fastjson returning an ArrayList; a missing data key has already
			// thrown JSONException before this point.
			ArrayList<PersonInformation> localArrayList = (ArrayList<PersonInformation>) JSON.parseArray(str,
					PersonInformation.class);
			long l1 = System.currentTimeMillis();
			return localArrayList;
		}
		return null;
	}

}
