/*
 * Parses a response whose data field holds a JSON array into a list of DataProduct objects with
 * fastjson; an empty data string returns null.
 */
package parser;

import app.util.LogUtil;

import com.alibaba.fastjson.JSON;
import com.telrodex.android.framework.model.pojo.DataProduct;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class DataProductParser extends BaseParser<ArrayList<DataProduct>> {

	@Override
	public ArrayList<DataProduct> parse(String paramString) throws JSONException {
		LogUtil.info("DataProductParser", paramString);

		JSONObject jsonObject = new JSONObject(paramString);
		String message = jsonObject.getString("data");
		LogUtil.info("DataProductParser", message);
		// getString throws JSONException when data is absent, so only the empty-string case
		// reaches the null return.
		if (message != null && !message.equals("")) {
			return (ArrayList<DataProduct>) JSON.parseArray(message, DataProduct.class);
		}
		return null;
	}

}
