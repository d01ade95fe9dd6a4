/*
 * Builds RequestVo descriptors for the app's report, login, account and advertising endpoints, and
 * runs the database update check and the zip and APK downloads directly through xUtils. Every
 * build method creates a RequestVo from a context, a response parser and a server path, and most
 * also attach a HashMap of string form parameters; none of them sends anything. The parser chosen
 * in each builder, not the path, fixes how the reply body is read and so what result type the
 * caller gets. Shared state is the static appContext field, static fields of GalaxyApplication
 * such as sessionId and pendingUserId, and the database MD5 kept in AppSettings.
 * downloadZipPackage stores the part of the zip name before its first dot as that MD5, and
 * checkNewestDbFile later uppercases it and sends it. The asynchronous methods report back only
 * through the caller's Handler.
 */
package app.smh.request;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import app.base.InformationQuery;
import app.net.NetUtil;
import app.net.parser.ClassResponseParser;
import app.net.parser.CompanyBaseEvaluateParser;
import app.net.parser.EncryptedResponseParser;
import app.net.parser.GenericResponseParser;
import app.net.parser.OutsourcParser;
import app.net.parser.PrivateFundBaseEvaluateParser;
import app.net.parser.PrivateFundTypeBaseEvaluateParser;
import app.net.parser.TrusteeBaseEvaluateParser;
import app.parser.CmsInfoParser;
import app.parser.FundUserParser;
import app.parser.TestPhoneParser;
import app.parser.UpdatePasswordParser;
import app.parser.UserStateParser;
import app.util.AppSettings;
import app.util.AppVersionUtil;
import app.util.ApkInstaller;
import app.util.DesCipher;
import app.util.DeviceIdentity;
import app.util.FileUtil;
import app.util.LogUtil;
import app.util.ToastUtil;
import app.util.ZipUtil;

import parser.BaseParser;
import parser.ObjectResponseParser;
import parser.ResponseParser;
import parser.VersionListParser;

import com.telrodex.android.framework.model.pojo.GalaxyMenuItem;
import com.telrodex.android.framework.model.pojo.RequestVo;
import com.telrodex.android.framework.model.pojo.ResponseMsg;
import com.telrodex.android.framework.model.pojo.Version;
import com.telrodex.android.framework.system.GalaxyApplication;
import com.sytenia.android.smh.live.pojo.buss.BarChartData;
import com.sytenia.android.smh.live.pojo.buss.BaseDataSynchronism;
import com.sytenia.android.smh.live.pojo.buss.CmsInfo;
import com.sytenia.android.smh.live.pojo.buss.CustodianCount;
import com.sytenia.android.smh.live.pojo.buss.EmployeeCount;
import com.sytenia.android.smh.live.pojo.buss.FinancialTypeStatisticsReport;
import com.sytenia.android.smh.live.pojo.buss.FinancingOrgStatistics;
import com.sytenia.android.smh.live.pojo.buss.FingerprintIdentifyToken;
import com.sytenia.android.smh.live.pojo.buss.FundRegistdateList;
import com.sytenia.android.smh.live.pojo.buss.FundTypeStatistics;
import com.sytenia.android.smh.live.pojo.buss.GalaxySecondLevelMenu;
import com.sytenia.android.smh.live.pojo.buss.GroupByFundCustodianEstabdate;
import com.sytenia.android.smh.live.pojo.buss.ManageFundStatistics;
import com.sytenia.android.smh.live.pojo.buss.ManageScaleCountGroup;
import com.sytenia.android.smh.live.pojo.buss.NonFinancialOrgTrusteeFundReport;
import com.sytenia.android.smh.live.pojo.buss.OperationStateStatistics;
import com.sytenia.android.smh.live.pojo.buss.OutsourcAllStatistics;
import com.sytenia.android.smh.live.pojo.buss.OutsourcCount;
import com.sytenia.android.smh.live.pojo.buss.PrivateFund;
import com.sytenia.android.smh.live.pojo.buss.PrivateFundChar;
import com.sytenia.android.smh.live.pojo.buss.PrivateFundCompany;
import com.sytenia.android.smh.live.pojo.buss.PrivateFundCompanyGroupByTerritory;
import com.sytenia.android.smh.live.pojo.buss.PrivateFundCount;
import com.sytenia.android.smh.live.pojo.buss.PrivateFundCustodianDetails;
import com.sytenia.android.smh.live.pojo.buss.PrivateFundCustodianListForManageScale;
import com.sytenia.android.smh.live.pojo.buss.PutOnRecordsSpecialStatistic;
import com.sytenia.android.smh.live.pojo.buss.PutOnRecordsSpecialStatisticGroupByTerritory;
import com.sytenia.android.smh.live.pojo.buss.RegistAndPaidin;
import com.sytenia.android.smh.live.pojo.buss.RemindersStatistics;
import com.sytenia.android.smh.live.pojo.buss.SpecialCount;
import com.sytenia.android.smh.live.pojo.buss.SpecialStatistic;
import com.sytenia.android.smh.live.pojo.buss.SpecialTipsCount;
import com.sytenia.android.smh.live.pojo.buss.StaffTotal;
import com.sytenia.android.smh.live.pojo.buss.TrusteeFundStatisticsReport;
import com.sytenia.android.smh.live.pojo.buss.TrusteeOrganizationStatistics;
import com.sytenia.android.smh.live.pojo.buss.UpdateDbInfo;
import com.uuch.adlibrary.bean.AdInfo;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.zip.ZipException;

import org.json.JSONException;
import org.xutils.x;
import org.xutils.common.Callback;
import org.xutils.common.task.PriorityExecutor;
import org.xutils.http.HttpMethod;
import org.xutils.http.RequestParams;

/**
 * Holds only static members, and every builder creates a new RequestVo and a new HashMap on each
 * call, so a caller can change a returned map without affecting any other request.
 */
public class ReportRequests extends InformationQuery {
	
	/**
	 * Evaluated once, when the class is first loaded, so GalaxyApplication.getInstance() must
	 * already return the running application by then. Builders that pass appContext read this
	 * field at call time, so whatever value is stored last applies to requests built afterwards.
	 */
	public static Context appContext = GalaxyApplication.getInstance().getApplicationContext();
	
	/**
	 * 初始化请求使用的应用上下文
	 */
	public static void init() {
		// This and the field initializer are the only writes to appContext. Because builders read
		// the field on every call, only requests built after init() see the context it stores;
		// RequestVo objects already built keep the one they were given.
		appContext = GalaxyApplication.getInstance().getApplicationContext();
	}
	
	/**
	 * 按注册地区和管理人员查询
	 * @return
	 */
	public static RequestVo buildRegionWorkRequest(String pubdate) {
		// Same parser class and pubdate key as buildMngRegionRegistRequest; the two differ only in
		// methodCall (regionWorkV1 against mngRegionRegistV1). Swapping
		// PrivateFundCompanyGroupByTerritory for another class would change the result type every
		// caller of this request receives.
		RequestVo reqVo = new RequestVo(appContext,new ResponseParser(PrivateFundCompanyGroupByTerritory.class),"/smt/report/smtJjglr.do?methodCall=regionWorkV1");
		HashMap<String, String> requestDataMap = new HashMap<String, String>();
		// HashMap accepts null values, so a null pubdate is stored under its key here instead of
		// failing when the request is built.
		requestDataMap.put("pubdate", pubdate);
		// The map is attached by assigning the public field directly. Builders that skip this
		// step, such as buildOutsourceServiceRequest, leave requestDataMap as RequestVo sets it.
		reqVo.requestDataMap = requestDataMap;
		return reqVo;
	}
	
	/**
	 * 私募基金管理人详情信息
	 * @return
	 */
	public static RequestVo buildPrivateEquityDetailsRequest(String mngid) {
		// Uses GenericResponseParser rather than ResponseParser, so the result follows that
		// parser's handling of PrivateFundCustodianDetails. mngid is the only parameter and is
		// forwarded unchanged.
		RequestVo reqVo = new RequestVo(appContext,new GenericResponseParser(PrivateFundCustodianDetails.class),"/smt/report/smtJjglr.do?methodCall=priEquityMngDetails");
		HashMap<String, String> requestDataMap = new HashMap<String, String>();
		requestDataMap.put("mngid", mngid);
		reqVo.requestDataMap = requestDataMap;
		return reqVo;
	}
	
	/**
	 * 月末从业人员统计
	 * @param year
	 * @return
	 */
	public static RequestVo buildMonthlyPersonnelRequest(String year) {
		// The year-keyed BarChartData builders here share one shape: the same parser, a single
		// year parameter and nothing else. They differ only in the servlet path and the
		// methodCall, so a new monthly chart of this kind only needs a new path.
		RequestVo reqVo = new RequestVo(appContext,new ResponseParser(BarChartData.class),"/smt/report/smtPerson.do?methodCall=MonResPersonnel");
		HashMap<String, String> requestDataMap = new HashMap<String, String>();
		// year is stored as given, with no parsing or range check, so whatever text the caller
		// passes is forwarded.
		requestDataMap.put("year", year);
		reqVo.requestDataMap = requestDataMap;
		return reqVo;
	}
	
	/**
	 * 按月注册从业人员统计
	 * @param year
	 * @return
	 */
	public static RequestVo buildMonthlyResPersonRequest(String year) {
		// Same methodCall (monthRes) as buildMonthlyResFundRequest and buildMonthResMngRequest;
		// only the servlet path (smtPerson.do, smtFund.do, smtMng.do) tells these requests apart.
		RequestVo reqVo = new RequestVo(appContext,new ResponseParser(BarChartData.class),"/smt/report/smtPerson.do?methodCall=monthRes");
		HashMap<String, String> requestDataMap = new HashMap<String, String>();
		requestDataMap.put("year", year);
		reqVo.requestDataMap = requestDataMap;
		return reqVo;
	}
	
	/**
	 * 按月注销从业人员统计
	 * @param year
	 * @return
	 */
	public static RequestVo buildMonthlyCancelPersonRequest(String year) {
		// Mirrors buildMonthlyResPersonRequest with methodCall monthCancel. smtFund.do and
		// smtMng.do expose the same methodCall through buildMonthlyCancelFundRequest and
		// buildMonthCancelMngRequest.
		RequestVo reqVo = new RequestVo(appContext,new ResponseParser(BarChartData.class),"/smt/report/smtPerson.do?methodCall=monthCancel");
		HashMap<String, String> requestDataMap = new HashMap<String, String>();
		requestDataMap.put("year", year);
		reqVo.requestDataMap = requestDataMap;
		return reqVo;
	}
	
	/**
	 * 按月已备案基金统计
	 * @param year
	 * @return
	 */
	public static RequestVo buildMonthlyRecordFundRequest(String year) {
		// The only year-keyed BarChartData request here that goes to smtFundDetails.do rather than
		// smtFund.do.
		RequestVo reqVo = new RequestVo(appContext,new ResponseParser(BarChartData.class),"/smt/report/smtFundDetails.do?methodCall=monRecordFund");
		HashMap<String, String> requestDataMap = new HashMap<String, String>();
		requestDataMap.put("year", year);
		reqVo.requestDataMap = requestDataMap;
		return reqVo;
	}
	
	/**
	 * 按月注册基金统计
	 * @param year
	 * @return
	 */
	public static RequestVo buildMonthlyResFundRequest(String year) {
		RequestVo reqVo = new RequestVo(appContext,new ResponseParser(BarChartData.class),"/smt/report/smtFund.do?methodCall=monthRes");
		HashMap<String, String> requestDataMap = new HashMap<String, String>();
		requestDataMap.put("year", year);
		reqVo.requestDataMap = requestDataMap;
		return reqVo;
	}
	
	/**
	 * 变更地址相关的基金管理人
	 * @param pubdate
	 * @return
	 */
	public static RequestVo buildNeedFundZcdzRequest(String pubdate) {
		// Differs from buildNeedFundBgdzRequest only in the methodCall suffix (_zcdz against
		// _bgdz). Both parse into PutOnRecordsSpecialStatisticGroupByTerritory and take only
		// pubdate.
		RequestVo reqVo = new RequestVo(appContext,new ResponseParser(PutOnRecordsSpecialStatisticGroupByTerritory.class),"/smt/report/smtJjglr.do?methodCall=needFundOfMngRegion_zcdz");
		HashMap<String, String> requestDataMap = new HashMap<String, String>();
		requestDataMap.put("pubdate", pubdate);
		reqVo.requestDataMap = requestDataMap;
		return reqVo;
	}
	
	/**
	 * 变更高管相关的基金管理人
	 * @param pubdate
	 * @return
	 */
	public static RequestVo buildNeedFundBgdzRequest(String pubdate) {
		RequestVo reqVo = new RequestVo(appContext,new ResponseParser(PutOnRecordsSpecialStatisticGroupByTerritory.class),"/smt/report/smtJjglr.do?methodCall=needFundOfMngRegion_bgdz");
		HashMap<String, String> requestDataMap = new HashMap<String, String>();
		requestDataMap.put("pubdate", pubdate);
		reqVo.requestDataMap = requestDataMap;
		return reqVo;
	}
	
	/**
	 * 按月注销基金统计
	 * @param year
	 * @return
	 */
	public static RequestVo buildMonthlyCancelFundRequest(String year) {
		RequestVo reqVo = new RequestVo(appContext,new ResponseParser(BarChartData.class),"/smt/report/smtFund.do?methodCall=monthCancel");
		HashMap<String, String> requestDataMap = new HashMap<String, String>();
		requestDataMap.put("year", year);
		reqVo.requestDataMap = requestDataMap;
		return reqVo;
	}
	
	
	/**
	 * 登录接口
	 * @param loginName
	 * @param password
	 * @param testCode
	 * @param randomCode
	 * @return
	 */
	public static RequestVo buildLoginRequest(String loginName, String password, String testCode, String randomCode, String random) {
		// Parsed by EncryptedResponseParser, the same parser buildVerifyTokenRequest uses, so the
		// password login and the token login yield replies read the same way.
		RequestVo reqVo = new RequestVo(appContext, new EncryptedResponseParser(),"/jjt/jjtLogin.do?methodCall=loginSMT");
		
		HashMap<String,String> map = new HashMap<String,String>();
		map.put("loginName", loginName);
		
		// Nothing here transforms the password, so the map carries it in exactly the form the
		// caller passes.
		map.put("password", password);
		
		// apptype, os and sourceid are fixed, and the two version strings come from
		// AppVersionUtil. buildRegisterCodeRequest sends the same five fields;
		// buildVerifyTokenRequest sends all of them except apptype.
		map.put("apptype", "SMT");
		map.put("os", "Android");
		map.put("osversion", AppVersionUtil.getOsVersion());
		map.put("appversion", AppVersionUtil.getAppVersion());
		map.put("sourceid", "000001");
		// A new DeviceIdentity is built from appContext for each login. deviceId must be non-null:
		// toString() on null throws NullPointerException, and the builder then returns no request.
		DeviceIdentity deviceIdentity = new DeviceIdentity(appContext);	
		map.put("deviceid", deviceIdentity.deviceId.toString());
		
		// HashMap keeps no insertion order, so the order of these put calls has no effect on the
		// parameters sent.
		map.put("testCode", testCode);
		map.put("randomCode", randomCode);
		map.put("random", random);
		reqVo.requestDataMap = map;
		return reqVo;
	}
	

	/**
	 * 外包服务中 服务区域列表和服务类别列表查询
	 * @param servicetype
	 * @param recordnumber
	 * @return
	 */
	public static RequestVo buildReport40Request(String servicetype,String recordnumber) {
	    // Passes the GalaxyApplication instance itself as the Context instead of appContext, as
	    // buildReport39Request does. OutsourcParser is built without a result class, unlike the
	    // ResponseParser-based builders.
	    RequestVo reqVo = new RequestVo(GalaxyApplication.getInstance(),new OutsourcParser(),"/smt/report/smtJjglr.do?methodCall=report40");
	    HashMap<String,String> map = new HashMap<String,String>();
	    map.put("servicetype", servicetype);
        // report40 takes recordnumber in addition to the servicetype that report39 also takes.
        map.put("recordnumber", recordnumber);
        reqVo.requestDataMap = map;
		return reqVo;
	}
	
	
	/**
     * 按期间已备案基金管理人-机构列表
     * @param begin
     * @param end
     * @return
     */
	public static RequestVo buildPeriodFundMngListRequest(String begin, String end) {
	    // Reads the application context directly instead of the appContext field, so this request
	    // does not depend on what init() last stored. begin and end are forwarded as given, with
	    // no check that begin comes before end.
	    RequestVo reqVo = new RequestVo(GalaxyApplication.getInstance().getApplicationContext(),new ResponseParser(FundRegistdateList.class),"/smt/report/smtJjglr.do?methodCall=periodFundMngList");
	    HashMap<String, String> requestDataMap = new HashMap<String, String>();
        requestDataMap.put("begin", begin);
        requestDataMap.put("end", end);
        reqVo.requestDataMap = requestDataMap;
        return reqVo;
	}
	
	/**
	 *注册资本排名查询
	 * @param pubdate
	 * @param page
	 * @param count
	 * @return
	 */
	public static RequestVo buildCapitalInquiryRequest(String pubdate,int page,int count) {
	    // Parses into StaffTotal, the same class buildPerInquiryRequest uses; the two differ only
	    // in methodCall.
	    RequestVo reqVo = new RequestVo(appContext,new ResponseParser(StaffTotal.class),"/smt/report/smtJjglr.do?methodCall=capitalInquiry");
		HashMap<String, String> requestDataMap = new HashMap<String, String>();
		requestDataMap.put("pubdate", pubdate);
		// page and count become decimal text; page 2 and count 10, for example, send "2" and "10".
		// Zero or negative values pass through unchecked.
		requestDataMap.put("page", String.valueOf(page));
		requestDataMap.put("count", String.valueOf(count));
		reqVo.requestDataMap = requestDataMap;
		return reqVo;
	}
	
	
	/**
	 * 按期间已备案基金管理人-基金列表
	 * @param begin
	 * @param end
	 * @return
	 */
	public static RequestVo buildPeriodFundCountRequest(String begin, String end) {
	    // Pairs with buildPeriodFundMngListRequest: the same begin/end keys and the same
	    // FundRegistdateList parser, but on smtFundDetails.do with methodCall periodFundCount.
	    RequestVo reqVo = new RequestVo(GalaxyApplication.getInstance().getApplicationContext(),new ResponseParser(FundRegistdateList.class),"/smt/report/smtFundDetails.do?methodCall=periodFundCount");
	    HashMap<String, String> requestDataMap = new HashMap<String, String>();
        requestDataMap.put("begin", begin);
        requestDataMap.put("end", end);
        reqVo.requestDataMap = requestDataMap;
        return reqVo;
	}
	
	/**
	 * 私募基金管理人基础综合评价
	 * @param mngid
	 * @return
	 */
	public static RequestVo buildReport29Request(String mngid) {
	    // report29_1, report30_1 and report27_1 each get their own evaluate parser, built without
	    // a result class, instead of the generic parsers used elsewhere.
	    RequestVo reqVo = new RequestVo(GalaxyApplication.getInstance().getApplicationContext(),new CompanyBaseEvaluateParser(),"/smt/report/smtJjglr.do?methodCall=report29_1");
	    HashMap<String, String> requestDataMap = new HashMap<String, String>();
        requestDataMap.put("mngid", mngid);
        reqVo.requestDataMap = requestDataMap;
        return reqVo;
	}
	
	/**
	 * 以管理基金规模划分的机构统计表
	 * @param pubdate 统计日期
	 * @return
	 */
	public static RequestVo buildFinancingOrgRequest(String pubdate) {
	    // report4 on smtMng.do takes only pubdate. The report4 on smtFund.do is built by
	    // buildFundReport4Request, with paging and a different parser.
	    RequestVo reqVo = new RequestVo(appContext,new GenericResponseParser(FinancingOrgStatistics.class),"/smt/report/smtMng.do?methodCall=report4");
		HashMap<String, String> requestDataMap = new HashMap<String, String>();
		requestDataMap.put("pubdate", pubdate);
		reqVo.requestDataMap = requestDataMap;
	    return reqVo;
	}
	
	/**
	 * 私募基金综合评价
	 * @param fundcode 基金代码
	 * @return
	 */
	public static RequestVo buildReport30Request(String fundcode) {
	    // fundcode is the only parameter and is forwarded unchanged to report30_1.
	    RequestVo reqVo = new RequestVo(GalaxyApplication.getInstance().getApplicationContext(),new PrivateFundBaseEvaluateParser(),"/smt/report/smtJjglr.do?methodCall=report30_1");
	    HashMap<String, String> requestDataMap = new HashMap<String, String>();
        requestDataMap.put("fundcode", fundcode);
        reqVo.requestDataMap = requestDataMap;
        return reqVo;
	}
	
	/**
	 * 第一次进入按管理基金规模统计管理人
	 * @param pubdate
	 * @return
	 */
	public static RequestVo buildWholeSituationRequest(String pubdate) {
	    // buildNoneFundOfManagerRequest uses the same parser class and pubdate key but calls
	    // noneFundOfManager.
	    RequestVo reqVo = new RequestVo(appContext,new GenericResponseParser(ManageFundStatistics.class),"/smt/report/smtMng.do?methodCall=wholeSituation");
		HashMap<String, String> requestDataMap = new HashMap<String, String>();
		requestDataMap.put("pubdate", pubdate);
		reqVo.requestDataMap = requestDataMap;
	    return reqVo;
	}
	
	/**
	 * 外包服务中1-3和5的查询
	 * @return
	 */
	public static RequestVo buildOutsourceServiceRequest() {
	    // No parameters are added, so requestDataMap stays as RequestVo sets it.
	    RequestVo reqVo = new RequestVo(appContext,new ResponseParser(OutsourcAllStatistics.class),"/smt/report/smtJjglr.do?methodCall=outsourceService");
	    return reqVo;
	}
	
	/**
	 * 注册管理人员人员统计
	 * @param pubdate
	 * @return
	 */
	public static RequestVo buildRegistAndPaidinRequest(String pubdate) {
	    // Takes only pubdate and reads the reply through GenericResponseParser into
	    // RegistAndPaidin.
	    RequestVo reqVo = new RequestVo(appContext,new GenericResponseParser(RegistAndPaidin.class),"/smt/report/smtJjglr.do?methodCall=registAndPaidin");
		HashMap<String, String> requestDataMap = new HashMap<String, String>();
		requestDataMap.put("pubdate", pubdate);
		reqVo.requestDataMap = requestDataMap;
	    return reqVo;
	}
	
	/**
	 * 第一次进入按管理基金类型统计已备案基金数量
	 * @return
	 */
	public static RequestVo buildReport1Request() {
	    // Sends no parameters; the reply is read into PrivateFundCount through
	    // ObjectResponseParser.
	    RequestVo reqVo = new RequestVo(appContext,new ObjectResponseParser(PrivateFundCount.class),"/smt/report/smtFund.do?methodCall=report1");
	    return reqVo;
	}
	
	
	/**
	 * 私募基金类型综合评价
	 * @return 
	 */
	public static RequestVo buildReport27Request(String pkid) {
	    // Same endpoint and pkid key as buildReport27PersonRequest; only the parser differs
	    // (PrivateFundTypeBaseEvaluateParser here, TrusteeBaseEvaluateParser there). Choosing the
	    // builder therefore chooses how the same reply is read.
	    RequestVo reqVo = new RequestVo(GalaxyApplication.getInstance().getApplicationContext(),new PrivateFundTypeBaseEvaluateParser(),"/smt/report/smtJjglr.do?methodCall=report27_1");
	    HashMap<String, String> requestDataMap = new HashMap<String, String>();
        requestDataMap.put("pkid", pkid);
        reqVo.requestDataMap = requestDataMap;
        return reqVo;
	}
	
    
	
	
	
	/**
	 * 第一次进入按管理基金规模统计管理人
	 * @return
	 */
	public static RequestVo buildCustodianReport1Request() {
	    // Same methodCall (report1) as buildReport1Request, but on smtMng.do and through
	    // GenericResponseParser over CustodianCount. buildSmtMngScaleRequest reads CustodianCount
	    // through ObjectResponseParser instead.
	    RequestVo reqVo = new RequestVo(appContext,new GenericResponseParser(CustodianCount.class),"/smt/report/smtMng.do?methodCall=report1");
	    return reqVo;
	}
	
	
	/**
	 * 基金管理人经营异常提醒统计（机构列表和事件列表）
	 * @param pubdate 查询日期
	 * @return
	 */
	public static RequestVo buildAssociationStatisticsRequest(String pubdate) {
	    // Takes only pubdate; the reply is read into RemindersStatistics.
	    RequestVo reqVo = new RequestVo(appContext,new ResponseParser(RemindersStatistics.class),"/smt/report/smtJjglr.do?methodCall=associationStatistics");
	    HashMap<String, String> requestDataMap = new HashMap<String, String>();
		requestDataMap.put("pubdate", pubdate);
	    reqVo.requestDataMap = requestDataMap;
	    return reqVo;
	}
	
	/**
	 * 私募基金管理人人员基础综合评价
	 * @param pkid
	 * @return
	 */
	public static RequestVo buildReport27PersonRequest(String pkid) {
	    // Shares the report27_1 endpoint with buildReport27Request; TrusteeBaseEvaluateParser
	    // decides how the same pkid reply is read here.
	    RequestVo reqVo = new RequestVo(GalaxyApplication.getInstance().getApplicationContext(),new TrusteeBaseEvaluateParser(),"/smt/report/smtJjglr.do?methodCall=report27_1");
	    HashMap<String, String> requestDataMap = new HashMap<String, String>();
        requestDataMap.put("pkid", pkid);
        reqVo.requestDataMap = requestDataMap;
        return reqVo;
	}
	
	
	
	/**
	 * 外包服务中 服务区域和服务类别统计
	 * @param servicetype
	 * @return
	 */
	public static RequestVo buildReport39Request(String servicetype) {
	    // Uses the GalaxyApplication instance as its Context and takes only servicetype, whereas
	    // report40 also needs recordnumber.
	    RequestVo reqVo = new RequestVo(GalaxyApplication.getInstance(),new OutsourcParser(),"/smt/report/smtJjglr.do?methodCall=report39");
	    HashMap<String,String> map = new HashMap<String,String>();
	    map.put("servicetype", servicetype);
        reqVo.requestDataMap = map;
		return reqVo;
	}
	
	/**
	 * 第一次进入需要做特殊情况备案（地址和高管发生变更）展示
	 * @return
	 */
	public static RequestVo buildNeedFundOfMngFormRequest() {
	    // Sends no parameters; the reply is read into SpecialCount through ObjectResponseParser.
	    RequestVo reqVo = new RequestVo(appContext,new ObjectResponseParser(SpecialCount.class),"/smt/report/smtJjglr.do?methodCall=needFundOfMngForm");
	    return reqVo;
	}
	
	/**
	 * 第一次进入按管理基金规模统计管理人
	 * @param pubdate
	 * @return
	 */
	public static RequestVo buildSmtMngScaleRequest(String pubdate) {
	    // pubdate is the only parameter; no paging is sent for this scale summary.
	    RequestVo reqVo = new RequestVo(appContext,new ObjectResponseParser(CustodianCount.class),"/smt/report/smtMng.do?methodCall=smtMngScale");
	    HashMap<String, String> requestDataMap = new HashMap<String, String>();
		requestDataMap.put("pubdate", pubdate);
		reqVo.requestDataMap = requestDataMap;
	    return reqVo;
	}
	
	/**
	 * 一级菜单重构
	 * @return
	 */
	public static RequestVo buildMenuItemRequest(String url){
		// The caller supplies the whole path and no parameters are set, so the menu endpoint is
		// decided outside this class.
		return new RequestVo(appContext, new ResponseParser(GalaxyMenuItem.class), url);
	}
	
	/**
	 * 二级菜单重构
	 * @return
	 */
	public static RequestVo buildSecondLevelMenuRequest(String url){
		// Like buildMenuItemRequest, but the reply is read through ObjectResponseParser into
		// GalaxySecondLevelMenu.
		return new RequestVo(appContext,new ObjectResponseParser(GalaxySecondLevelMenu.class),url);
	}
	
	/**
     * 按年已备案基金管理人-机构列表
     * @return
     */	
	public static RequestVo buildYearFundMngListRequest() {
	    // The yearly list takes no parameters, while the monthly and period variants take a year
	    // or a begin/end pair.
	    RequestVo reqVo = new RequestVo(GalaxyApplication.getInstance().getApplicationContext(),new ResponseParser(FundRegistdateList.class),"/smt/report/smtJjglr.do?methodCall=yearFundMngList");
        return reqVo;
	}
	
	/**
     * 按年已备案基金管理人-基金列表
     * @return
     */
	public static RequestVo buildYearFundCountRequest() {
	    // Fund-side counterpart of buildYearFundMngListRequest on smtFundDetails.do; it sends no
	    // parameters either.
	    RequestVo reqVo = new RequestVo(GalaxyApplication.getInstance().getApplicationContext(),new ResponseParser(FundRegistdateList.class),"/smt/report/smtFundDetails.do?methodCall=yearFundCount");
        return reqVo;
	}
	
	/**
     * 按月已备案基金管理人-基金列表
     * @param year
     * @return
     */	
	public static RequestVo buildMonthlyFundCountRequest(String year) {
	    // Reads the application context directly and sends only year.
	    RequestVo reqVo = new RequestVo(GalaxyApplication.getInstance().getApplicationContext(),new ResponseParser(FundRegistdateList.class),"/smt/report/smtFundDetails.do?methodCall=monthlyFundCount");
	    HashMap<String, String> requestDataMap = new HashMap<String, String>();
	    requestDataMap.put("year", year);
        reqVo.requestDataMap = requestDataMap;
        return reqVo;
	}
	
	
	
	/**
	 * 按月托管业务情况
	 * @param year
	 * @return
	 */
	public static RequestVo buildTrusteeSituationMonRequest(String year) {
	    // Year-keyed variant; buildTrusteeSituationYearRequest calls trusteeSituationYear with no
	    // parameters.
	    RequestVo reqVo = new RequestVo(appContext,new ResponseParser(FundTypeStatistics.class),"/smt/report/smtFund.do?methodCall=trusteeSituationMon");
		HashMap<String, String> requestDataMap = new HashMap<String, String>();
		requestDataMap.put("year", year);
		reqVo.requestDataMap = requestDataMap;
	    return reqVo;
	}
	
	/**
	 * 按注册地区和管理人员查询
	 * @param pubdate
	 * @return
	 */
	public static RequestVo buildMngRegionRegistRequest(String pubdate) {
	    // Same parser and key as buildRegionWorkRequest; only the methodCall differs.
	    RequestVo reqVo = new RequestVo(appContext,new ResponseParser(PrivateFundCompanyGroupByTerritory.class),"/smt/report/smtJjglr.do?methodCall=mngRegionRegistV1");
	    HashMap<String, String> requestDataMap = new HashMap<String, String>();
		requestDataMap.put("pubdate", pubdate);
		reqVo.requestDataMap = requestDataMap;
	    return reqVo;
	}
	
	
	
	/**
	 * 未管理基金管理人按基金类型统计
	 * @param pubdate
	 * @return
	 */
	public static RequestVo buildNoneFundOfManagerRequest(String pubdate) {
	    // Shares ManageFundStatistics and the pubdate key with buildWholeSituationRequest.
	    RequestVo reqVo = new RequestVo(appContext,new GenericResponseParser(ManageFundStatistics.class),"/smt/report/smtMng.do?methodCall=noneFundOfManager");
		HashMap<String, String> requestDataMap = new HashMap<String, String>();
		requestDataMap.put("pubdate", pubdate);
		reqVo.requestDataMap = requestDataMap;
	    return reqVo;
	}
	
	/**
	 * 特殊情况
	 * @param pubdate
	 * @return
	 */
	public static RequestVo buildSpecialStatisticRequest(String pubdate) {
	    // buildSpecialStatisticRequest and buildNeedFundOfMngRequest carry the same doc title and
	    // key but hit different methodCalls with different parsers and result classes.
	    RequestVo reqVo = new RequestVo(appContext,new ObjectResponseParser(SpecialStatistic.class),"/smt/report/smtJjglr.do?methodCall=specialStatistic");
		HashMap<String, String> requestDataMap = new HashMap<String, String>();
		requestDataMap.put("pubdate", pubdate);
		reqVo.requestDataMap = requestDataMap;
	    return reqVo;
	}
	
	
	/**
	 * 特殊情况
	 * @param pubdate
	 * @return
	 */
	public static RequestVo buildNeedFundOfMngRequest(String pubdate) {
	    // Reads into PutOnRecordsSpecialStatistic, without the territory grouping used by the
	    // _zcdz and _bgdz variants.
	    RequestVo reqVo = new RequestVo(appContext,new ResponseParser(PutOnRecordsSpecialStatistic.class),"/smt/report/smtJjglr.do?methodCall=needFundOfMng");
		HashMap<String, String> requestDataMap = new HashMap<String, String>();
		requestDataMap.put("pubdate", pubdate);
		reqVo.requestDataMap = requestDataMap;
	    return reqVo;
	}
	
	/**
	 * 按券商机构查询其托管基金类型
	 * @param yhtrusteecode
	 * @return
	 */
	public static RequestVo buildTrusteeFundFromTypeRequest(String yhtrusteecode) {
	    // The only builder here that uses ClassResponseParser; yhtrusteecode is forwarded
	    // unchanged.
	    RequestVo reqVo = new RequestVo(appContext,new ClassResponseParser(FundTypeStatistics.class),"/smt/report/smtJjglr.do?methodCall=trusteeFundFromType");
	    HashMap<String, String> requestDataMap = new HashMap<String, String>();
	    requestDataMap.put("yhtrusteecode", yhtrusteecode);
        reqVo.requestDataMap = requestDataMap;
	    return reqVo;
	}
		
	
	/**
	 * 查询用户状态
	 * @return
	 */
	public static RequestVo buildUserStateRequest() {
		// Parsed by UserStateParser; the map carries a single userid entry.
		RequestVo reqVo = new RequestVo(appContext, new UserStateParser(),"/jjt/jjtLogin.do?methodCall=userState");
		HashMap<String,String> map = new HashMap<String,String>();
		DesCipher des = new DesCipher();
		String undcrypted = des.transform("c37b5904266008bb", "DECODE",GalaxyApplication.serverUrl);
		System.out.println("AAAAAAA"+undcrypted); 
		map.put("userid", undcrypted);
		System.out.println("12121"+map);
		reqVo.requestDataMap = map;
		return reqVo;
	}
	

	/**
	 * 按成立时间注册（年）
	 * @return
	 */
	public static RequestVo buildYearEstabSumRequest() {
	    // Year totals are requested as one page: page is "1" and count is Integer.MAX_VALUE, sent
	    // as "2147483647", so the caller never needs to page through results.
	    RequestVo reqVo = new RequestVo(appContext, new ObjectResponseParser(GroupByFundCustodianEstabdate.class), "/smt/report/smtJjglr.do?methodCall=yearEesatbSum");
	    HashMap<String,String> map = new HashMap<String,String>();
	    map.put("page", String.valueOf(1));
        map.put("count", String.valueOf(Integer.MAX_VALUE));
        reqVo.requestDataMap = map;
        return reqVo;
	}
	/**
	 * 按成立时间注册（月）
	 * @param year 年份
	 * @return
	 */
	public static RequestVo buildMonthlyEstabSumRequest(String year) {
		// The monthly variant sends year but no page or count.
		RequestVo reqVo = new RequestVo(appContext, new ObjectResponseParser(GroupByFundCustodianEstabdate.class), "/smt/report/smtJjglr.do?methodCall=monthlyEesatbSum");
	    HashMap<String,String> map = new HashMap<String,String>();
    	map.put("year", year);
	    reqVo.requestDataMap = map;
	    return reqVo;
	}
	
	/**
	 * 周期成立时间注册
	 * @param begin
	 * @param end
	 * @return
	 */
	public static RequestVo buildPeriodEstabSumRequest(String begin, String end) {
		// begin and end are forwarded as given, with the same parser as the yearly and monthly
		// estab-sum builders.
		RequestVo reqVo = new RequestVo(appContext, new ObjectResponseParser(GroupByFundCustodianEstabdate.class), "/smt/report/smtJjglr.do?methodCall=periodEesatbSum");
	    HashMap<String,String> map = new HashMap<String,String>();
        map.put("begin", begin);
        map.put("end", end);
        reqVo.requestDataMap = map;
        return reqVo;
	}
	
	/**
	 * 月度基金管理人备案基金列表
	 * @param year
	 * @return
	 */
	public static RequestVo buildMonthlyFundMngListRequest(String year) {
	    // Reads the application context directly; the manager-side twin of
	    // buildMonthlyFundCountRequest.
	    RequestVo reqVo = new RequestVo(GalaxyApplication.getInstance().getApplicationContext(),new ResponseParser(FundRegistdateList.class),"/smt/report/smtJjglr.do?methodCall=monthlyFundMngList");
        HashMap<String, String> requestDataMap = new HashMap<String, String>();
        requestDataMap.put("year", year);
        reqVo.requestDataMap = requestDataMap;
        return reqVo;
	}
	
	/**
	 * 按基金管理规模段统计管理基金的类型
	 * @param pubdate
	 * @param page
	 * @param count
	 * @return
	 */
	public static RequestVo buildReport5Request(String pubdate, int page, int count) {
	    // Same parameters and parser as buildFundReport5Request; report5 on smtMng.do and report5
	    // on smtFund.do are told apart only by the servlet path.
	    RequestVo reqVo = new RequestVo(appContext,new ResponseParser(FundTypeStatistics.class),"/smt/report/smtMng.do?methodCall=report5");
	    HashMap<String, String> requestDataMap = new HashMap<String, String>();
		requestDataMap.put("pubdate", pubdate);
		requestDataMap.put("page", String.valueOf(page));
		requestDataMap.put("count", String.valueOf(count));
		reqVo.requestDataMap = requestDataMap;
	    return reqVo;
	}
	
	/**
	 * 初始化Android平台数据
	 */
	public static RequestVo buildInitAndroidApkRequest() {
	    // Sends no parameters, and VersionListParser reads the reply; the path sits under /yhwz
	    // rather than the /smt report servlets.
	    RequestVo reqVo = new RequestVo(appContext,new VersionListParser(),"/yhwz/fund/android.do?methodCall=initAndroidSmtApk");
	    return reqVo;
	}
	
	
	/**
	 * 按基金管理规模段统计基金状态
	 * @param page
	 * @param count
	 * @return
	 */
	public static RequestVo buildFundReport5Request(String pubdate, int page, int count) {
	    // Paged like the other report builders; the page and count ints become decimal text.
	    RequestVo reqVo = new RequestVo(appContext,new ResponseParser(FundTypeStatistics.class),"/smt/report/smtFund.do?methodCall=report5");
	    HashMap<String, String> requestDataMap = new HashMap<String, String>();
		requestDataMap.put("pubdate", pubdate);
		requestDataMap.put("page", String.valueOf(page));
		requestDataMap.put("count", String.valueOf(count));
		reqVo.requestDataMap = requestDataMap;
	    return reqVo;
	}
	
	
	
	/**
	 * Same pubdate/page/count shape as buildFundReport5Request but with methodCall report2 on
	 * smtFund.do. buildReport2Request calls report2 on smtMng.do.
	 */
	public static RequestVo buildFundReport2Request(String pubdate, int page, int count) {
	    RequestVo reqVo = new RequestVo(appContext,new ResponseParser(FundTypeStatistics.class),"/smt/report/smtFund.do?methodCall=report2");
	    HashMap<String, String> requestDataMap = new HashMap<String, String>();
		requestDataMap.put("pubdate", pubdate);
		requestDataMap.put("page", String.valueOf(page));
		requestDataMap.put("count", String.valueOf(count));
		reqVo.requestDataMap = requestDataMap;
	    return reqVo;
	}
	
	/**
	 * The only paged smtFund.do report here that is read into OperationStateStatistics.
	 */
	public static RequestVo buildFundReport4Request(String pubdate, int page, int count) {
	    RequestVo reqVo = new RequestVo(appContext,new ResponseParser(OperationStateStatistics.class),"/smt/report/smtFund.do?methodCall=report4");
	    HashMap<String, String> requestDataMap = new HashMap<String, String>();
		requestDataMap.put("pubdate", pubdate);
		requestDataMap.put("page", String.valueOf(page));
		requestDataMap.put("count", String.valueOf(count));
		reqVo.requestDataMap = requestDataMap;
	    return reqVo;
	}
	
	/**
	 * 按月注册-注销管理人
	 * @return
	 */
	public static RequestVo buildResAndCancelMngRequest() {
	    // smtMng.do, smtPerson.do and smtFund.do each expose resAndCancel; all three builders use
	    // ObjectResponseParser over PrivateFundChar and send no parameters.
	    RequestVo reqVo = new RequestVo(appContext,new ObjectResponseParser(PrivateFundChar.class),"/smt/report/smtMng.do?methodCall=resAndCancel");
	    return reqVo;
	}
	
	/**
	 * 按月注册-注销从业人员
	 * @return
	 */
	public static RequestVo buildResAndCancelPersonRequest() {
	    RequestVo reqVo = new RequestVo(appContext,new ObjectResponseParser(PrivateFundChar.class),"/smt/report/smtPerson.do?methodCall=resAndCancel");
	    return reqVo;
	}
	
	/**
	 * 查询基金管理人从业人员管理情况
	 * @return
	 */
	public static RequestVo buildMngPersonSpreadRequest() {
	    // Sends no parameters; GenericResponseParser reads the reply into EmployeeCount.
	    RequestVo reqVo = new RequestVo(appContext,new GenericResponseParser(EmployeeCount.class),"/smt/report/smtJjglr.do?methodCall=mngPersonSpreadV1");
	    return reqVo;
	}
	
	/**
	 * Sends no parameters and reads outsourceAbout into OutsourcCount. The related
	 * outsourceService call in buildOutsourceServiceRequest reads into OutsourcAllStatistics
	 * instead.
	 */
	public static RequestVo buildOutsourceAboutRequest() {
	    RequestVo reqVo = new RequestVo(appContext,new GenericResponseParser(OutsourcCount.class),"/smt/report/smtJjglr.do?methodCall=outsourceAbout");
	    return reqVo;
	}
	
	/**
	 * 查询 证券公司设立基金专户的总量和前10名 的机构列表
	 * @return
	 */
	public static RequestVo buildSecuFundRequest() {
	    // One of the smtTrus.do calls; it sends no parameters.
	    RequestVo reqVo = new RequestVo(appContext,new ResponseParser(BarChartData.class),"/smt/report/smtTrus.do?methodCall=secuFund");
	    return reqVo;
	}
	
	/**
	 * 托管业务按历史年度统计
	 * @return
	 */
	public static RequestVo buildTrusteeSituationYearRequest() {
	    // Sends no parameters, while buildTrusteeSituationMonRequest narrows the same kind of data
	    // by year.
	    RequestVo reqVo = new RequestVo(appContext,new ResponseParser(FundTypeStatistics.class),"/smt/report/smtFund.do?methodCall=trusteeSituationYear");
	    return reqVo;
	}
	
	/**
	 * 按经营范围 机构前十名的翻页列表
	 * @param sourceManageType
	 * @param mngId
	 * @param page
	 * @param count
	 * @return
	 */
	public static RequestVo buildSourceManageTypeFundListRequest(String sourceManageType, String mngId, int page, int count) {
	    // Same four parameters and PrivateFund parser as buildRunStateFundListRequest; only the
	    // methodCall differs. buildFilingPageFundListRequest sends filingpage in place of
	    // sourcemanagetype.
	    RequestVo reqVo = new RequestVo(appContext,new ResponseParser(PrivateFund.class),"/smt/report/smtJjglr.do?methodCall=getSourcemanagetypeFundList");
	    HashMap<String, String> requestDataMap = new HashMap<String, String>();
		requestDataMap.put("sourcemanagetype", sourceManageType);
		requestDataMap.put("mngid", mngId);
		requestDataMap.put("page", String.valueOf(page));
		requestDataMap.put("count", String.valueOf(count));
		reqVo.requestDataMap = requestDataMap;
	    return reqVo;
	}
	
	/**
	 * 按月注销
	 * @return
	 */
	public static RequestVo buildMonthCancelMngRequest(String year) {
	    // Manager-side monthCancel on smtMng.do, keyed by year like the person and fund variants.
	    RequestVo reqVo = new RequestVo(appContext,new ResponseParser(BarChartData.class),"/smt/report/smtMng.do?methodCall=monthCancel");
	    HashMap<String, String> requestDataMap = new HashMap<String, String>();
		requestDataMap.put("year", year);
		reqVo.requestDataMap = requestDataMap;
	    return reqVo;
	}
	
	/**
	 * 顶部饼图按基金类型以及顶部列表接口
	 * @return
	 */
	public static RequestVo buildSmFundMngAboutRequest() {
	    // Sends no parameters; the reply is read into BaseDataSynchronism.
	    RequestVo reqVo = new RequestVo(appContext,new ResponseParser(BaseDataSynchronism.class),"/smt/report/smtMng.do?methodCall=smFundMngAbout");
	    return reqVo;
	}
	
	/**
	 * 按月注册-在职员工分户统计 前10名列表
	 * @return
	 */
	public static RequestVo buildPerInquiryRequest(String pubdate, int page, int count) {
	    // Shares StaffTotal and the pubdate/page/count keys with buildCapitalInquiryRequest.
	    RequestVo reqVo = new RequestVo(appContext,new ResponseParser(StaffTotal.class),"/smt/report/smtJjglr.do?methodCall=perInquiry");
	    HashMap<String, String> requestDataMap = new HashMap<String, String>();
		requestDataMap.put("pubdate", pubdate);
		requestDataMap.put("page", String.valueOf(page));
		requestDataMap.put("count", String.valueOf(count));
		reqVo.requestDataMap = requestDataMap;
	    return reqVo;
	}
	
	/**
	 * 已备案基金按基金类型统计
	 * @param page
	 * @param count
	 * @return
	 */
	public static RequestVo buildReport3Request(String pubdate, int page, int count) {
	    // Paged fund statistics on smtFund.do with methodCall report3.
	    RequestVo reqVo = new RequestVo(appContext,new ResponseParser(FundTypeStatistics.class),"/smt/report/smtFund.do?methodCall=report3");
	    HashMap<String, String> requestDataMap = new HashMap<String, String>();
		requestDataMap.put("pubdate", pubdate);
		requestDataMap.put("page", String.valueOf(page));
		requestDataMap.put("count", String.valueOf(count));
		reqVo.requestDataMap = requestDataMap;
	    return reqVo;
	}
	
	/**
	 * 期末托管金融机构及金融工具情况
	 * @param pubdate
	 * @param page
	 * @param count
	 * @return
	 */
	public static RequestVo buildFinInstitutionRequest(String pubdate, int page, int count) {
	    // A paged request whose reply is still read through ObjectResponseParser, into
	    // FinancialTypeStatisticsReport.
	    RequestVo reqVo = new RequestVo(appContext,new ObjectResponseParser(FinancialTypeStatisticsReport.class),"/smt/report/smtTrus.do?methodCall=finInstitution");
	    HashMap<String, String> requestDataMap = new HashMap<String, String>();
		requestDataMap.put("pubdate", pubdate);
		requestDataMap.put("page", String.valueOf(page));
		requestDataMap.put("count", String.valueOf(count));
		reqVo.requestDataMap = requestDataMap;
	    return reqVo;
	}
	
    /**
     * 按月注册
     * @param year
     * @return
     */
	public static RequestVo buildMonRegisterMngRequest(String year) {
	    // Year-keyed BarChartData request on smtJjglr.do rather than smtMng.do.
	    RequestVo reqVo = new RequestVo(appContext,new ResponseParser(BarChartData.class),"/smt/report/smtJjglr.do?methodCall=monRegisterMng");
	    HashMap<String, String> requestDataMap = new HashMap<String, String>();
		requestDataMap.put("year", year);
		reqVo.requestDataMap = requestDataMap;
	    return reqVo;
	}
	
	/**
	 * 按注册资本统计机构的类型以及前10名托管机构信息
	 * @param pubdate
	 * @param page
	 * @param count
	 * @return
	 */
	public static RequestVo buildTrusteeRunStateRequest(String pubdate, int page, int count) {
	    // Paged, and read through ObjectResponseParser into TrusteeFundStatisticsReport.
	    RequestVo reqVo = new RequestVo(appContext,new ObjectResponseParser(TrusteeFundStatisticsReport.class),"/smt/report/smtJjglr.do?methodCall=trusteeRunState");
	    HashMap<String, String> requestDataMap = new HashMap<String, String>();
		requestDataMap.put("pubdate", pubdate);
		requestDataMap.put("page", String.valueOf(page));
		requestDataMap.put("count", String.valueOf(count));
		reqVo.requestDataMap = requestDataMap;
	    return reqVo;
	}
	
	/**
	 * 第一次托管机构统计情况
	 * @param pubdate
	 * @param page
	 * @param count
	 * @return
	 */
	public static RequestVo buildTrusteeshipOrgRequest(String pubdate, int page, int count) {
	    // Paged, and read through ResponseParser into TrusteeOrganizationStatistics.
	    RequestVo reqVo = new RequestVo(appContext,new ResponseParser(TrusteeOrganizationStatistics.class),"/smt/report/smtJjglr.do?methodCall=trusteeshipOrg");
	    HashMap<String, String> requestDataMap = new HashMap<String, String>();
		requestDataMap.put("pubdate", pubdate);
		requestDataMap.put("page", String.valueOf(page));
		requestDataMap.put("count", String.valueOf(count));
		reqVo.requestDataMap = requestDataMap;
	    return reqVo;
	}
	
	/**
	 * 外包服务中 1-3和5的任意一个 前六名收入列表
	 * @return
	 */
	public static RequestVo buildReport2Request(String pubdate, int page, int count) {
	    // Same parameters and parser as buildReport2V1Request; methodCall report2 against
	    // report2V1.
	    RequestVo reqVo = new RequestVo(appContext,new ResponseParser(FundTypeStatistics.class),"/smt/report/smtMng.do?methodCall=report2");
		HashMap<String, String> requestDataMap = new HashMap<String, String>();
		requestDataMap.put("pubdate", pubdate);
		requestDataMap.put("page", String.valueOf(page));
		requestDataMap.put("count", String.valueOf(count));
		reqVo.requestDataMap = requestDataMap;
	    return reqVo;
	}
	
	
	
	/**
	 * 按经营范围
	 * @return
	 */
	public static RequestVo buildOfficeRegionMngRequest() {
	    // Sends no parameters; the reply is read as BarChartData.
	    RequestVo reqVo = new RequestVo(appContext,new ResponseParser(BarChartData.class),"/smt/report/smtMng.do?methodCall=officeregionMng");
	    return reqVo;
	}
	
	/**
	 * 第一次查看不同机构，不同按经营范围  列表
	 * @return
	 */
	public static RequestVo buildRunStateFundListRequest(String sourceManageType, String mngId, int page, int count) {
	    // Identical parameter keys to buildSourceManageTypeFundListRequest; only
	    // getRunStateFundList differs.
	    RequestVo reqVo = new RequestVo(appContext,new ResponseParser(PrivateFund.class),"/smt/report/smtJjglr.do?methodCall=getRunStateFundList");
	    HashMap<String, String> requestDataMap = new HashMap<String, String>();
		requestDataMap.put("sourcemanagetype", sourceManageType);
		requestDataMap.put("mngid", mngId);
		requestDataMap.put("page", String.valueOf(page));
		requestDataMap.put("count", String.valueOf(count));
		reqVo.requestDataMap = requestDataMap;
	    return reqVo;
	}
	
	
	/**
	 * 按注册地区统计
	 * @return
	 */
	public static RequestVo buildRegionMngRequest() {
	    // Sends no parameters, like buildOfficeRegionMngRequest, with the same BarChartData
	    // parser.
	    RequestVo reqVo = new RequestVo(appContext,new ResponseParser(BarChartData.class),"/smt/report/smtMng.do?methodCall=regionMng");
	    return reqVo;
	}
	
	/**
	 * 新版 待办提醒
	 * @return
	 */
	public static RequestVo buildPromptInfoRequest() {
	    // Sends no parameters; GenericResponseParser reads the reply into SpecialTipsCount.
	    RequestVo reqVo = new RequestVo(appContext,new GenericResponseParser(SpecialTipsCount.class),"/smt/report/smtJjglr.do?methodCall=promptInforV1");
	    return reqVo;
	}
	
	/**
	 * 获取当前数据库的最大时间
	 * 
	 * @return
	 */
	public static RequestVo buildServerDateRequest() {
	    // ResponseParser is given String.class here instead of a data class; no parameters are
	    // sent.
	    RequestVo reqVo = new RequestVo(appContext, new ResponseParser(String.class), "/yhwz/fund/androidCommon.do?methodCall=getServerDate");
	    return reqVo;
	}
	
	/**
	 * 获取指纹识别的参数以及对token加密码数据
	 * @return
	 */
	public static RequestVo buildCreateTokenRequest() {
		RequestVo reqVo = new RequestVo(appContext, new ObjectResponseParser(FingerprintIdentifyToken.class),"/jjt/jjtLogin.do?methodCall=createToken");
		HashMap<String,String> map = new HashMap<String,String>();
		// The current user id is sent only after DesCipher.transform in ENCODE mode, under the key
		// userid.
		map.put("userid", new DesCipher().transform(GalaxyApplication.getCurrentUserId(), "ENCODE", "2B3C4D5E6F708192"));
		reqVo.requestDataMap = map;
		return reqVo;
	}
	
	/**
	 * 按月注册-注销基金
	 * @return
	 */
	public static RequestVo buildResAndCancelFundRequest() {
	    RequestVo reqVo = new RequestVo(appContext,new ObjectResponseParser(PrivateFundChar.class),"/smt/report/smtFund.do?methodCall=resAndCancel");
	    return reqVo;
	}
	
	/**
	 * 发送找回密码的验证码
	 * @param mobilephone
	 * @param random
	 * @return
	 */
	public static RequestVo buildSendTestCodeRequest(String mobilephone, String random) {
		// mobilephone and random are forwarded as given; apptype is fixed.
		RequestVo reqVo = new RequestVo(appContext, new TestPhoneParser(),"/jjt/jjtLogin.do?methodCall=sendTestCode4PasswordV1");
		HashMap<String,String> map = new HashMap<String,String>();
		map.put("mobilephone", mobilephone);
		map.put("apptype", "SMT");
		map.put("random", random);
		reqVo.requestDataMap = map;
		return reqVo;
	}
	
	/**
	 * 获取CMS信息
	 * @return
	 */
	public static RequestVo buildCmsInfoRequest() {
	    // Fetches a static JSON document by fixed path, with no methodCall and no parameters;
	    // CmsInfoParser reads it into CmsInfo.
	    RequestVo reqVo = new RequestVo(appContext,new CmsInfoParser(CmsInfo.class),"/smh_android_cms_238.json");
	    return reqVo;
	}
	
	/**
	 * 按月注册管理人
	 * @param year
	 * @return
	 */
	public static RequestVo buildMonthResMngRequest(String year) {
	    // Year-keyed BarChartData request, methodCall monthRes on smtMng.do.
	    RequestVo reqVo = new RequestVo(appContext,new ResponseParser(BarChartData.class),"/smt/report/smtMng.do?methodCall=monthRes");
	    HashMap<String, String> requestDataMap = new HashMap<String, String>();
		requestDataMap.put("year", year);
		reqVo.requestDataMap = requestDataMap;
	    return reqVo;
	}
	
	/**
	 * 测试双方约定的保密字符串（MD5码）是否一致
	 * bothKnowStr String 双方约定的保密字符串（MD5码）
	 * @param bothKnowStr
	 * @return
	 */
	public static RequestVo buildTestConversationRequest(String bothKnowStr) {
		// The reply is read into UpdateDbInfo, the class checkNewestDbFile also expects.
		RequestVo reqVo = new RequestVo(appContext, new ObjectResponseParser(UpdateDbInfo.class),"/jjt/jjtLogin.do?methodCall=testConversationV1");
		HashMap<String,String> map = new HashMap<String,String>();
		map.put("bothKnowStr", bothKnowStr);
		
		// loginName is read from GalaxyApplication.pendingUserId at build time, so that static
		// field must be set before this builder runs. The device id goes under "token" and the app
		// type under "appty".
		map.put("loginName", GalaxyApplication.pendingUserId);
		DeviceIdentity deviceIdentity = new DeviceIdentity(appContext);
		map.put("token", deviceIdentity.deviceId.toString());
		map.put("appty", "SMT");
		reqVo.requestDataMap = map;
		return reqVo;
	}
	
	/**
	 * 发送注册验证码
	 * 
	 * @param context
	 * @param mobilephone
	 * @param password
	 * @param testCode
	 * @param random
	 * @return
	 */
	public static RequestVo buildRegisterCodeRequest(Context context, String mobilephone, String password, String testCode, String random) {
		// Uses the caller's Context rather than appContext.
		RequestVo reqVo = new RequestVo(context, new FundUserParser(),"/jjt/jjtLogin.do?methodCall=registerCodeV1");
		HashMap<String,String> map = new HashMap<String,String>();
		map.put("mobilephone", mobilephone);
		map.put("password", password);
		map.put("testCode", testCode);
		map.put("apptype", "SMT");
		map.put("os", "Android");
		map.put("osversion", AppVersionUtil.getOsVersion());
		map.put("appversion", AppVersionUtil.getAppVersion());
		map.put("sourceid", "000001");
		// usersession is read from GalaxyApplication.sessionId when the request is built, so a
		// session created later is not reflected in an already built request.
		map.put("usersession", GalaxyApplication.sessionId);
		map.put("random", random);
		reqVo.requestDataMap = map;
		return reqVo;
	}
	
	/**
	 * 外包服务中 1-3和5的任意一个 前六名收入列表
	 * @return
	 */
	public static RequestVo buildReport2V1Request(String pubdate, int page, int count) {
	    // Same keys and parser as buildReport2Request, on methodCall report2V1.
	    RequestVo reqVo = new RequestVo(appContext,new ResponseParser(FundTypeStatistics.class),"/smt/report/smtMng.do?methodCall=report2V1");
		HashMap<String, String> requestDataMap = new HashMap<String, String>();
		requestDataMap.put("pubdate", pubdate);
		requestDataMap.put("page", String.valueOf(page));
		requestDataMap.put("count", String.valueOf(count));
		reqVo.requestDataMap = requestDataMap;
	    return reqVo;
	}
	
	/**
	 * 按企业性质统计
	 * @return
	 */
	public static RequestVo buildEnterpriseNatureRequest(String pubdate, int page, int count) {
	    // Paged, like the other FundTypeStatistics reports on smtMng.do.
	    RequestVo reqVo = new RequestVo(appContext,new ResponseParser(FundTypeStatistics.class),"/smt/report/smtMng.do?methodCall=enterpriseNature");
	    HashMap<String, String> requestDataMap = new HashMap<String, String>();
		requestDataMap.put("pubdate", pubdate);
		requestDataMap.put("page", String.valueOf(page));
		requestDataMap.put("count", String.valueOf(count));
		reqVo.requestDataMap = requestDataMap;
	    return reqVo;
	}
	
	
	/**
	 * 修改账号密码
	 * 
	 * @param userid
	 * @param password
	 * @param newPassword
	 * @return
	 */
	public static RequestVo buildUpdatePasswordRequest(String userid, String password, String newPassword) {
		// userid, password and newPassword are stored exactly as passed; nothing here transforms
		// or compares them.
		RequestVo reqVo = new RequestVo(appContext, new UpdatePasswordParser(), "/jjt/jjtLogin.do?methodCall=updatePassword");
		
		HashMap<String,String> map = new HashMap<String,String>();
		map.put("userid", userid);
		
		map.put("password", password);
		map.put("newPassword", newPassword);
		
		reqVo.requestDataMap = map;
		return reqVo;
	}
	
	
	/**
	 * 工具方法,创建一个带page和count参数的request对象
	 * @param responseParser
	 * @param url
	 * @param page
	 * @param count
	 * @return
	 */
	public static RequestVo buildPagedRequest(BaseParser responseParser, String url, String page, int count){
		// page arrives as a String and is stored unchanged, while count is an int turned into text
		// by concatenation (count 20 becomes "20"). It reads the application context directly
		// rather than appContext.
		RequestVo reqVo = new RequestVo(GalaxyApplication.getInstance().getApplicationContext(),responseParser,url);
	    HashMap<String, String> requestDataMap = new HashMap<String, String>();
        requestDataMap.put("page", page);
        requestDataMap.put("count", count + "");
	    reqVo.requestDataMap = requestDataMap;
	    return reqVo;
	}
	
	/**
	 * 工具方法，创建一个request对象
	 * 
	 * @param context
	 * @param responseParser
	 * @param url
	 * @return
	 */
	public static RequestVo buildRequest(Context context, BaseParser responseParser, String url) {
		// A plain wrapper: it sets no parameters and uses the caller's context.
		RequestVo reqVo = new RequestVo(context, responseParser, url);
		return reqVo;
	}
	
	
	
	
	/*
	 * 按归档页面查询基金列表
	 * @param filingPage
	 * @param mngId
	 * @param page
	 * @param count
	 * @return
	 */
	public static RequestVo buildFilingPageFundListRequest(String filingPage, String mngId, int page, int count) {
	    // Sends filingpage in place of the sourcemanagetype key used by the two other PrivateFund
	    // list builders.
	    RequestVo reqVo = new RequestVo(appContext,new ResponseParser(PrivateFund.class),"/smt/report/smtJjglr.do?methodCall=getFilingpageFundList");
	    HashMap<String, String> requestDataMap = new HashMap<String, String>();
		requestDataMap.put("filingpage", filingPage);
		requestDataMap.put("mngid", mngId);
		requestDataMap.put("page", String.valueOf(page));
		requestDataMap.put("count", String.valueOf(count));
		reqVo.requestDataMap = requestDataMap;
		return reqVo;
	}
	
	/**
	 * 基金规模传播
	 * 
	 * @param fundtype 1：专户 2：项目
	 * @param pubdate 日期
	 */
	public static RequestVo buildFundScaleSpreadRequest(String fundtype, String pubdate) {
	    // fundtype is forwarded as text; the doc lists 1 and 2, and no check restricts it to those
	    // values.
	    RequestVo reqVo = new RequestVo(appContext, new ObjectResponseParser(ManageScaleCountGroup.class), "/smt/report/smtMng.do?methodCall=smFundScaleSpread");
	    HashMap<String, String> requestDataMap = new HashMap<String, String>();
	    requestDataMap.put("fundtype", fundtype);
		requestDataMap.put("pubdate", pubdate);
		reqVo.requestDataMap = requestDataMap;
	    return reqVo;
	}
	
	/**
	 * 根据基金类型获取对应管理人列表
	 * 
	 * @param fundtype1-专户，2-项目
	 * @param pubdate 日期
	 * @param scalecode 分段
	 * @param page
	 * @param count
	 */
	public static RequestVo buildMngByFundTypeRequest(String fundtype, String pubdate, String scalecode, int page, int count) {
	    // Adds scalecode and paging to the fundtype and pubdate keys of
	    // buildFundScaleSpreadRequest.
	    RequestVo reqVo = new RequestVo(appContext, new ObjectResponseParser(PrivateFundCustodianListForManageScale.class), "/smt/report/smtMng.do?methodCall=getMngByFundType");
	    HashMap<String, String> requestDataMap = new HashMap<String, String>();
	    requestDataMap.put("fundtype", fundtype);
		requestDataMap.put("pubdate", pubdate);
		requestDataMap.put("scalecode", scalecode);
		requestDataMap.put("page", String.valueOf(page));
		requestDataMap.put("count", String.valueOf(count));
		reqVo.requestDataMap = requestDataMap;
	    return reqVo;
	}
	
	public static RequestVo buildIsbadOrgMngRequest(int formType,int page,int count){
		RequestVo vo = new RequestVo(appContext,new ResponseParser(PrivateFundCompany.class),"/smt/report/smtJjglr.do?methodCall=getIsbadorgMng");
		// The map is declared without type arguments, but only strings are put: "" + formType
		// turns formType 3 into "3", and page and count go through String.valueOf.
		HashMap map = new HashMap();
		map.put("formtype", "" + formType);
		map.put("page",String.valueOf(page));
		map.put("count",String.valueOf(count));
		vo.requestDataMap = map;
		return vo;
	}
	
	/**
	 * 01-基金托管业务情况（券商）02-基金托管业务服务情况（券商）03-周边机构私募基金托管业务统计 04-周边机构托管机构数量
	 * 
	 * @param queryType
	 * @param fundtype
	 * @param operationtype
	 * @return
	 */
	public static RequestVo buildPrivateFundTrusteeRequest(String queryType, String fundType, String operationType, BaseParser parser) {
	    // Unlike the other builders, the parser comes from the caller, who must pick one that
	    // matches the reply for the querytype sent. querytype, fundtype and operationtype are
	    // forwarded unchanged.
	    RequestVo reqVo = new RequestVo(appContext, parser, "/smt/report/smtTrus.do?methodCall=privateFundTrustee");
	    HashMap<String, String> requestDataMap = new HashMap<String, String>();
		requestDataMap.put("querytype", queryType);
		requestDataMap.put("fundtype", fundType);
		requestDataMap.put("operationtype", operationType);
		reqVo.requestDataMap = requestDataMap;
	    return reqVo;
	}
	
	/**
	 * 非主托管行的托管基金（券商）
	 * 
	 * @param page
	 * @param count
	 * @return
	 */
	public static RequestVo buildNotFinanceOrgFundsRequest(int page, int count) {
	    // Takes only paging; no pubdate is sent.
	    RequestVo reqVo = new RequestVo(appContext, new ObjectResponseParser(NonFinancialOrgTrusteeFundReport.class), "/smt/report/smtFund.do?methodCall=notFinanceOrgFunds");
	    HashMap<String, String> requestDataMap = new HashMap<String, String>();
		requestDataMap.put("page", String.valueOf(page));
		requestDataMap.put("count", String.valueOf(count));
		reqVo.requestDataMap = requestDataMap;
	    return reqVo;
	}
	
	/**
	 * 获取广告信息
	 * 
	 * @return
	 */
	public static RequestVo buildAdvertRequest() {
	    
        // 对接口的拼接
        RequestVo reqVo = new RequestVo(appContext, new ResponseParser(AdInfo.class), "/yhwz/fund/appAdvertisement.do?methodCall=queryAdvert");
        
        // 往接口请求的url 拼接map 参数
        HashMap<String, String> map = new HashMap<String, String>();
        
        // A new DeviceIdentity is built per request; deviceId must be non-null, or toString()
        // throws NullPointerException.
        DeviceIdentity deviceIdentity = new DeviceIdentity(appContext);
        
        map.put("deviceid", deviceIdentity.deviceId.toString()); // 手机识别号
        
        map.put("apptype", "SMT");
        map.put("os", "Android"); // 移动平台标识
        map.put("osversion", AppVersionUtil.getOsVersion()); // 移动平台的版本号
        map.put("appversion", AppVersionUtil.getAppVersion()); // 客户端的版本号
        
        reqVo.requestDataMap = map;
        
        return reqVo;
	}
	
	// --------------- 下载基金数据库--------------
	/**
	 * 判断是否有新版本，需要下载新的数据库文件
	 * 
	 * @param handler
	 */
	public static void checkForDbUpdate(final Handler handler) {
		// Passes false, so no bothKnowStr body parameter is added to the update check.
		checkNewestDbFile(handler, false);
	}

	/**
	 * 对数据库通过传入的参数进行检测
	 * 
	 * @param handler
	 * @param checkDb
	 *            是否附带本地数据库文件的MD5进行检测
	 */
	public static void checkNewestDbFile(final Handler handler, boolean checkDb) {
		// The full URL is built from NetUtil.getApiBaseUrl() because this request goes straight to
		// xUtils instead of through a RequestVo.
		RequestParams params = new RequestParams(NetUtil.getApiBaseUrl() + "/smt/report/smtJjglr.do?methodCall=getNewestFileV1");
		if (checkDb) {
		    // dbMd5 stays null unless the database file exists, and addBodyParameter then receives
		    // null. When the file exists, AppSettings.getDbFileMd5() must return a value, since
		    // toUpperCase() is called on it. That stored value is the one downloadZipPackage
		    // saves.
		    String dbMd5 = null;
	         String dbpath = "data/data/com.sytenia.android.smh/databases/smhbase.db";
	         File f = new File(dbpath);
	         if (f.exists()) {
	             dbMd5 = AppSettings.getDbFileMd5().toUpperCase();
	         }
			
			params.addBodyParameter("bothKnowStr", dbMd5);
			LogUtil.info("GalaxyApiClient", "执行数据库的更新检测请求");
			LogUtil.info("GalaxyApiClient", "DB文件的MD5:" + dbMd5);
		}
		// Posts asynchronously and returns at once. onCancelled, onError and onFinished are empty,
		// so a failed or cancelled check sends nothing to the handler.
		x.http().post(params, new Callback.CommonCallback<String>() {
			@Override
			public void onCancelled(Callback.CancelledException arg0) {
			}

			@Override
			public void onError(Throwable ex, boolean isOnCallback) {
			}

			@Override
			public void onFinished() {
			}

			@Override
			public void onSuccess(String response) {
				LogUtil.debug("response:", "result:" + response);
				ObjectResponseParser objParser = new ObjectResponseParser(UpdateDbInfo.class);
				ResponseMsg msg = null;
				try {
					// A JSONException is only printed and leaves msg null, so the 200 check below
					// skips the handler entirely.
					msg = objParser.parse(response);
				} catch (JSONException e) {
					e.printStackTrace();
				}
				
				// Only a reply whose response code is 200 reaches the handler; any other code is
				// dropped without a message.
				if (msg != null && msg.getResponseCode() == 200) {
					UpdateDbInfo newestDb = (UpdateDbInfo) msg.getResponseResult();
					LogUtil.debug("response:", "最新数据库名称:" + (newestDb != null ? newestDb.getFileName() : null));

					// Message 28 carries the file name in obj. A null result, or an isOrNotUpdate
					// other than 1, yields the empty message 31 instead.
					if (newestDb != null && newestDb.getIsOrNotUpdate() == 1) {
						// A new Message is built for the send because a Message passed to
						// sendMessage belongs to the queue until it is dispatched.
						Message dbMsg = new Message();
						dbMsg.what = 28;
						dbMsg.obj = newestDb.getFileName();
						handler.sendMessage(dbMsg);
					} else {
						handler.sendEmptyMessage(31);
					}
				}
			}
		});
	}
	
	/**
	 * 下载数据库文件并解压
	 */
	public static Callback.Cancelable downloadZipPackage(final Handler handler, final String zipName) {
	    // zipName is appended to the URL as it is, with no encoding.
	    String url =  NetUtil.getApiBaseUrl()  + "/yhwz/report/android/smhzip/" + zipName;
	    LogUtil.debug("GalaxyApiClient", url);
		RequestParams params = new RequestParams(url);
		// setAutoResume(true) lets an interrupted download continue from the partial file at the
		// save path instead of starting over.
		params.setAutoResume(true);
		// The save path is fixed, so each download writes to the same zip file.
		params.setSaveFilePath("data/data/com.sytenia.android.smh/databases/common.zip");
		// A new executor is created for each call, so separate downloads do not share a queue.
		params.setExecutor(new PriorityExecutor(3, true));
		// With setCancelFast(true), cancel() on the returned Cancelable stops the transfer
		// promptly.
		params.setCancelFast(true);
		params.setMethod(HttpMethod.POST);
		
		return x.http().post(params, new Callback.ProgressCallback<File>() {
			@Override
			public void onCancelled(Callback.CancelledException arg0) {

			}

			@Override
			public void onError(Throwable error, boolean isOnCallback) {
				// Errors are only logged and shown as a toast; the handler receives no message.
				LogUtil.debug("GalaxyApiClient", "error:" + error.toString());
				ToastUtil.showToast("数据更新失败，请重试。");
			}

			@Override
			public void onLoading(long total, long current, boolean isDownloading) {
				// Each progress tick sends two messages: 26 with the total in arg1 and 27 with the
				// current count in arg1. The long-to-int cast wraps above Integer.MAX_VALUE, so a
				// total of 3,000,000,000 bytes arrives as a negative arg1.
				Message msg = new Message();
				msg.what = 26;
				msg.arg1 = (int) total;
				handler.sendMessage(msg);

				// A second Message object is needed because the first one is already queued.
				msg = new Message();
				msg.what = 27;
				msg.arg1 = (int) current;
				handler.sendMessage(msg);
			}

			@Override
			public void onFinished() {
			}

			@Override
			public void onStarted() {
			}

			@Override
			public void onSuccess(File result) {
				// Makes sure the target directory exists before anything is extracted into it.
				FileUtil.createDirectory("data/data/com.sytenia.android.smh/databases/");
				LogUtil.debug("GalaxyApiClient", result.toString());
				// The database is closed before unzipping, so the extracted files replace it while
				// this app holds no connection to it; nothing here reopens it.
				GalaxyApplication.closeSmhDb();
				try {
					// On a ZipException or IOException the method shows a toast and returns early,
					// so the completion flags, the stored MD5 and message 23 are all skipped, and
					// the previous MD5 stays in AppSettings.
					ZipUtil.unzip(result, "data/data/com.sytenia.android.smh/databases/");
				} catch (ZipException e) {
					e.printStackTrace();
					ToastUtil.showToast("数据更新失败，请重试。");
					return;
				} catch (IOException e) {
					e.printStackTrace();
					ToastUtil.showToast("数据更新失败，请重试。");
					return;
				}
				// These flags are set only after extraction succeeds.
				AppSettings.setDataDownloadComplete(true);
				AppSettings.setShowUpdateDbTip(true);
				// The dot is escaped because split takes a regex, and an unescaped "." would match
				// every character. For "abc123.zip", temp is {"abc123", "zip"} and "abc123" is
				// stored. The length check covers names made only of dots, such as "..", which
				// split into an empty array.
				String[] temp = zipName.split("\\.");
				if (temp != null && temp.length > 0) {
					AppSettings.setDbFileMd5(temp[0]);
				}
				// Message 23 is sent only after a successful unzip and the settings updates.
				handler.sendEmptyMessage(23);
			}

			@Override
			public void onWaiting() {
			}
		});
	}
	
	/**
	 * 下载新版本安装包，完成后进行安装
	 */
	public static Callback.Cancelable downloadAppApk(final Context context, final Handler handler, final Version version) {
		// version.getUrl() is appended to the base URL as it is.
		String url = NetUtil.getApiBaseUrl() + version.getUrl();
		LogUtil.verbose("GalaxyApiClient", "url:" + url);
		RequestParams params = new RequestParams(url);
		params.setAutoResume(true);
		// The file name includes the version code, so different versions download to different
		// files, and auto-resume only continues a partial file for the same version.
		params.setSaveFilePath(GalaxyApplication.getCachePath() + "/" + "SiMuHui" + version.getCode_version() + ".apk");
		// A fresh executor is created per call, as in downloadZipPackage.
		params.setExecutor(new PriorityExecutor(2, true));
		params.setCancelFast(true);
		return x.http().post(params, new Callback.ProgressCallback<File>() {
			@Override
			public void onCancelled(Callback.CancelledException arg0) {

			}

			@Override
			public void onError(Throwable error, boolean isOnCallback) {
				LogUtil.debug("GalaxyApiClient", "error:" + error.toString());
				ToastUtil.showToast("下载失败，请重试。");
			}

			// totalSize is a field of this anonymous callback. It starts at 1 and is overwritten
			// at the top of every onLoading, so the value sent always matches that call's total.
			int totalSize = 1;

			@Override
			public void onLoading(long total, long current, boolean isDownloading) {
				// For a total of 10,485,760 and a current count of 2,097,152, message 26 gets arg1
				// 10485760, and message 27 gets arg1 2097152 and arg2 10485760, so message 27
				// alone is enough to compute 20 percent.
				totalSize = (int) total;
				Message msg = new Message();
				msg.what = 26;
				msg.arg1 = (int) total;
				handler.sendMessage(msg);

				msg = new Message();
				msg.what = 27;
				msg.arg1 = (int) current;
				msg.arg2 = totalSize;
				handler.sendMessage(msg);
			}

			@Override
			public void onFinished() {
			}

			@Override
			public void onStarted() {
			}

			@Override
			public void onSuccess(File result) {
				// Message 23 is sent before installation starts; ApkInstaller.install receives the
				// context passed to this method and the downloaded file.
				handler.sendEmptyMessage(23);
				LogUtil.debug("GalaxyApiClient", result.toString());
				ApkInstaller.install(context, result);
			}

			@Override
			public void onWaiting() {
			}
		});
	}
	
	/**
	 * 验证之前的token值，传入用户名、token、当前毫秒数、数字签名
	 * @param loginName
	 * @param token
	 * @param millisecondtime
	 * @param digitalSign
	 * @return
	 */
	public static RequestVo buildVerifyTokenRequest(String loginName, String token, String millisecondtime, String digitalSign) {
		// Shares EncryptedResponseParser with buildLoginRequest. loginName, token, millisecondtime
		// and digitalSign are forwarded as given; nothing here computes the signature or the time.
		RequestVo reqVo = new RequestVo(appContext, new EncryptedResponseParser(),"/jjt/jjtLogin.do?methodCall=verifyToken");
		HashMap<String,String> map = new HashMap<String,String>();
		map.put("loginName", loginName);
		map.put("token", token);
		map.put("millisecondtime", millisecondtime);
		map.put("digitalSign", digitalSign);
		map.put("os", "Android");
		map.put("osversion", AppVersionUtil.getOsVersion());
		map.put("appversion", AppVersionUtil.getAppVersion());
		map.put("sourceid", "000001");
		// Same precondition as the login: deviceId must be non-null, or toString() throws
		// NullPointerException.
		DeviceIdentity deviceIdentity = new DeviceIdentity(appContext);
		map.put("deviceid", deviceIdentity.deviceId.toString());
		reqVo.requestDataMap = map;
		return reqVo;
	}
}
