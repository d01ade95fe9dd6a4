/*
 * Extends PrivateFund with an evaluation stored in its own xUtils table. For four indicators it
 * keeps a weight (_qz), a score (_score) and a weighted score (_xmscore), all as strings, plus a
 * final numeric score. Nothing here computes these values; they are all set from outside.
 * writeToParcel is inherited unchanged, so parceling an instance writes only the five base fields
 * and none of the evaluation values.
 */
package com.sytenia.android.smh.live.pojo.buss;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

/**
 * 基金评价
 */

@Table(name = "PrivateFundBaseEvaluates")
public class PrivateFundBaseEvaluate extends PrivateFund {

	/**
	 * A separate id from PrivateFund's private one. getId and setId are overridden to use this
	 * field, so the base class's id is left at 0 for this type.
	 */
	@Column(name = "id", isId = true, autoGen = true)
	private int id;
	/**
	 * 各个指标的权重系数
	 */
	@Column(name = "gllx_qz")
	private String gllx_qz; // 管理类型

	@Column(name = "glr_qz")
	private String glr_qz; // 管理人

	@Column(name = "jjlx_qz")
	private String jjlx_qz; // 基金类型

	@Column(name = "tgpj_qz")
	private String tgpj_qz; // 投顾评级

	/**
	 * 各个指标的分数
	 */
	@Column(name = "gllx_score")
	private String gllx_score; // 管理类型

	@Column(name = "glr_score")
	private String glr_score; // 管理人

	@Column(name = "jjlx_score")
	private String jjlx_score; // 基金类型

	@Column(name = "tgpj_score")
	private String tgpj_score; // 投顾评级

	/**
	 * 各个指标*分数之后的分数
	 */
	@Column(name = "gllx_xmscore")
	private String gllx_xmscore; // 管理类型

	@Column(name = "glr_xmscore")
	private String glr_xmscore; // 管理人

	@Column(name = "jjlx_xmscore")
	private String jjlx_xmscore; // 基金类型

	@Column(name = "tgpj_xmscore")
	private String tgpj_xmscore; // 投顾评级
	
	
	/**
	 * 最后的计算成绩
	 */
	@Column(name = "score")
	private Double score;

	/**
	 * Overridden so that a call through a PrivateFund reference also reaches this class's id
	 * rather than the base one.
	 */
	@Override
	public int getId() {
		return id;
	}

	@Override
	public void setId(int id) {
		this.id = id;
	}

	public String getGllx_qz() {
		return gllx_qz;
	}

	public void setGllx_qz(String gllx_qz) {
		this.gllx_qz = gllx_qz;
	}

	public String getGlr_qz() {
		return glr_qz;
	}

	public void setGlr_qz(String glr_qz) {
		this.glr_qz = glr_qz;
	}

	public String getJjlx_qz() {
		return jjlx_qz;
	}

	public void setJjlx_qz(String jjlx_qz) {
		this.jjlx_qz = jjlx_qz;
	}

	public String getTgpj_qz() {
		return tgpj_qz;
	}

	public void setTgpj_qz(String tgpj_qz) {
		this.tgpj_qz = tgpj_qz;
	}

	public String getGllx_score() {
		return gllx_score;
	}

	public void setGllx_score(String gllx_score) {
		this.gllx_score = gllx_score;
	}

	public String getGlr_score() {
		return glr_score;
	}

	public void setGlr_score(String glr_score) {
		this.glr_score = glr_score;
	}

	public String getJjlx_score() {
		return jjlx_score;
	}

	public void setJjlx_score(String jjlx_score) {
		this.jjlx_score = jjlx_score;
	}

	public String getTgpj_score() {
		return tgpj_score;
	}

	public void setTgpj_score(String tgpj_score) {
		this.tgpj_score = tgpj_score;
	}

	public String getGllx_xmscore() {
		return gllx_xmscore;
	}

	public void setGllx_xmscore(String gllx_xmscore) {
		this.gllx_xmscore = gllx_xmscore;
	}

	public String getGlr_xmscore() {
		return glr_xmscore;
	}

	public void setGlr_xmscore(String glr_xmscore) {
		this.glr_xmscore = glr_xmscore;
	}

	public String getJjlx_xmscore() {
		return jjlx_xmscore;
	}

	public void setJjlx_xmscore(String jjlx_xmscore) {
		this.jjlx_xmscore = jjlx_xmscore;
	}

	public String getTgpj_xmscore() {
		return tgpj_xmscore;
	}

	public void setTgpj_xmscore(String tgpj_xmscore) {
		this.tgpj_xmscore = tgpj_xmscore;
	}

	/**
	 * Returns a boxed Double that is null until setScore is called. Unboxing it into a double
	 * before then throws NullPointerException.
	 */
	public Double getScore() {
		return score;
	}

	public void setScore(Double score) {
		this.score = score;
	}

}
