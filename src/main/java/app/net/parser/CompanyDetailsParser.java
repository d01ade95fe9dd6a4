/*
 * Builds one CompanyDetails from a response whose "data" member holds custodian entries and whose
 * "data2" member holds executives, both parsed by fastjson. Both keys must be present, or
 * getString throws JSONException before any parsing starts; an empty "data" string returns null.
 */
package app.net.parser;

import parser.BaseParser;
import app.util.LogUtil;

import com.alibaba.fastjson.JSON;
import com.sytenia.android.smh.live.pojo.buss.CompanyDetails;
import com.sytenia.android.smh.live.pojo.buss.Executives;
import com.sytenia.android.smh.live.pojo.buss.PrivateFundCustodianInfoDetails;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 机构详情
 */
public class CompanyDetailsParser extends BaseParser<CompanyDetails> {
	
	
	@Override
	public CompanyDetails parse(String data) throws JSONException {
		LogUtil.debug("CompanyBaseEvaluateParser", data);
		JSONObject obj = new JSONObject(data);
		String data1 = obj.getString("data");
		String data2 = obj.getString("data2");
		LogUtil.debug("CompanyBaseEvaluateParser", data1);
		LogUtil.debug("CompanyBaseEvaluateParser", data2);
		if (data1 != null && !"".equals(data1)) {
			List<PrivateFundCustodianInfoDetails> d1 = JSON
					.parseArray(data1,
							PrivateFundCustodianInfoDetails.class);
			// data2 is parsed only when data is non-empty, and its list goes into CompanyDetails
			// exactly as fastjson returns it.
			List<Executives> d2 = JSON.parseArray(data2, Executives.class);
			// Only the first custodian entry is used. An empty "data" array yields null.
			if (d1 == null || d1.isEmpty()) {
				return null;
			}
			return new CompanyDetails(d1.get(0), d2);
		}
		return null;
	}
	
}
