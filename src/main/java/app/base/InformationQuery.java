/*
 * Builds RequestVo objects for the CMS endpoints: document lists by category, and a single
 * document by id. Every list variant ends in buildDocListRequest with DOC_LIST_URL and either the
 * given parser or a new GeneralListParser. Every detail variant ends in getInformationById with
 * InformationDetailParser. Callers get a configured request back and send it themselves; for
 * example, NewsService passes one to getDataFromServer.
 */
package app.base;

import android.content.Context;

import app.util.DesCipher;

import com.telrodex.android.framework.model.pojo.RequestVo;
import com.telrodex.android.framework.system.GalaxyApplication;

import java.util.HashMap;

import parser.BaseParser;
import parser.GeneralListParser;
import parser.InformationDetailParser;

/**
 * 资讯（CMS）请求的构造方法：栏目列表与单篇文档。
 */
public class InformationQuery {

	/** CMS 文档列表 */
	public static final String DOC_LIST_URL = "/yhwz/fund/androidCMSJjh.do?methodCall=getDocList";
	/** CMS 单篇文档 */
	public static final String DOC_DETAIL_URL = "/yhwz/fund/androidCMSJjh.do?methodCall=getDocById";
	/** 每页条数（列表页以不足 20 条判断没有更多） */
	public static final int PAGE_SIZE = 20;

	/**
	 * 栏目文档列表
	 * @param catName 栏目
	 * @param pageNum 页码（从 1 开始）
	 * @param pageSize 每页条数
	 */
	public static RequestVo buildInformationRequest(String catName, int pageNum, int pageSize) {
		// A null context makes buildDocListRequest fall back to the application context, so this
		// can be called without an Activity.
		return buildDocListRequest(null, new GeneralListParser(), catName, pageNum, pageSize);
	}

	public static RequestVo buildListRequest(String catName, int pageNum, int pageSize) {
		return buildInformationRequest(catName, pageNum, pageSize);
	}

	public static RequestVo buildPageRequest(Context context, String catName, int pageNum) {
		return buildDocListRequest(context, new GeneralListParser(), catName, pageNum, PAGE_SIZE);
	}

	public static RequestVo queryInformation(Context context, String catName, int pageNum) {
		return buildPageRequest(context, catName, pageNum);
	}

	public static RequestVo buildRequest(Context context, String catName, int pageNum) {
		return buildPageRequest(context, catName, pageNum);
	}

	/**
	 * 按栏目代码查询（团队成员、数据产品、研究报告），由调用者给出解析器
	 */
	public static RequestVo query(BaseParser parser, String code) {
		// Always asks for page 1 with PAGE_SIZE rows, so later pages of these categories cannot be
		// reached through this method.
		return buildDocListRequest(null, parser, code, 1, PAGE_SIZE);
	}

	/**
	 * 单篇文档详情
	 * @param docId 文档编号
	 */
	public static RequestVo getInformationById(String docId) {
		// Uses the application context, because this method takes no context parameter.
		RequestVo reqVo = new RequestVo(GalaxyApplication.getInstance().getApplicationContext(),
				new InformationDetailParser(), DOC_DETAIL_URL);
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("docId", docId);
		reqVo.requestDataMap = map;
		return reqVo;
	}

	public static RequestVo buildDetailRequest(String docId) {
		return getInformationById(docId);
	}

	public static RequestVo buildInformationRequest(String docId) {
		return getInformationById(docId);
	}

	private static RequestVo buildDocListRequest(Context context, BaseParser parser, String catName, int pageNum,
			int pageSize) {
		// When context is null, GalaxyApplication's application context is used instead.
		RequestVo reqVo = new RequestVo(context != null ? context
				: GalaxyApplication.getInstance().getApplicationContext(), parser, DOC_LIST_URL);
		HashMap<String, String> map = new HashMap<String, String>();
		// The category name is not sent as given. It is first run through DesCipher.transform in
		// DECODE mode with a fixed key, and the server receives that result.
		map.put("catName", new DesCipher().transform(catName, "DECODE", "0102030405060708"));
		// Numbers go into the string map as decimal text; for example, page 2 becomes "2".
		map.put("pageNum", pageNum + "");
		map.put("pageSize", pageSize + "");
		reqVo.requestDataMap = map;
		return reqVo;
	}
}
