/*
 * Fills one ScoreDetailsStatistics from four members of a response body. data1 and data3 are
 * parsed as ScoreStatistics lists for company and fund, and data2 and data4 as ScoreDistribution
 * lists. All four keys must exist or getString throws JSONException.
 */
package app.net.parser;

import parser.BaseParser;
import app.util.LogUtil;

import com.alibaba.fastjson.JSON;
import com.sytenia.android.smh.live.pojo.buss.ScoreDetailsStatistics;
import com.sytenia.android.smh.live.pojo.buss.ScoreDistribution;
import com.sytenia.android.smh.live.pojo.buss.ScoreStatistics;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ScoreDetailsStatisticsParser extends BaseParser<ScoreDetailsStatistics> {
	
	
	@Override
	public ScoreDetailsStatistics parse(String data) throws JSONException {
		LogUtil.debug("ScoreDetailsStatisticsParser", data);
		JSONObject obj = new JSONObject(data);
		String data1 = obj.getString("data1");
		String data2 = obj.getString("data2");
		String data3 = obj.getString("data3");
		String data4 = obj.getString("data4");
		LogUtil.debug("ScoreDetailsStatisticsParser", data1);
		List<ScoreStatistics> companyScoreStatistics;
		List<ScoreDistribution> companyScoreDistribution;
		List<ScoreStatistics> fundScoreStatistics;
		List<ScoreDistribution> fundScoreDistribution;
		// The result is created before any list is parsed, so a body whose four values are all
		// empty still returns a non-null object with no setters called.
		ScoreDetailsStatistics scoreDetailsStatistics = new ScoreDetailsStatistics();
		// Each of the four blocks is independent. For example, a body with a non-empty data1 and
		// an empty data2 sets only the company statistics, and leaves the company distribution at
		// whatever ScoreDetailsStatistics holds by default.
		if (data1 != null && !"".equals(data1)) {
			companyScoreStatistics = JSON
					.parseArray(data1,
							ScoreStatistics.class);
			scoreDetailsStatistics.setCompanyScoreStatistics(companyScoreStatistics);
		}
		if (data2 != null && !"".equals(data2)) {
			companyScoreDistribution = JSON
					.parseArray(data2,
							ScoreDistribution.class);
			scoreDetailsStatistics.setCompanyScoreDistribution(companyScoreDistribution);
		}
		if (data3 != null && !"".equals(data3)) {
			fundScoreStatistics = JSON
					.parseArray(data3,
							ScoreStatistics.class);
			scoreDetailsStatistics.setFundScoreStatistics(fundScoreStatistics);
		}
		if (data4 != null && !"".equals(data4)) {
			fundScoreDistribution = JSON
					.parseArray(data4,
							ScoreDistribution.class);
			scoreDetailsStatistics.setFundScoreDistribution(fundScoreDistribution);
		}
		
		return scoreDetailsStatistics;
	}
	
}
