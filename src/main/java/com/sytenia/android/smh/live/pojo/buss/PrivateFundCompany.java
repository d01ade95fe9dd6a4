/*
 * Describes a private fund manager in two roles: a row of the xUtils table PRIVATE_FUND_COMPANY,
 * and an Android Parcelable. Each field maps to a column by its annotation, and id is generated on
 * insert. Only four strings cross a Parcel, in this order: mngid, mngcname, registdate,
 * mngFundType. A copy rebuilt from a Parcel therefore has all other fields null or 0. Besides the
 * empty constructor, a two-argument constructor builds a minimal instance from id and name.
 */
package com.sytenia.android.smh.live.pojo.buss;

import android.os.Parcel;
import android.os.Parcelable;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

/**
 * 私募基金管理人
 */
@Table(name = "PRIVATE_FUND_COMPANY")
public class PrivateFundCompany implements Parcelable {

	/**
	 * Database key assigned on insert. It is left out of the Parcel, so it reads 0 after
	 * unparceling.
	 */
	@Column(name = "id", isId = true, autoGen = true)
	private int id;

	/**
	 * 管理人名称
	 */
	@Column(name = "mngcname")
	protected String mngcname;

	/**
	 * 管理人编号
	 */
	@Column(name = "mngid")
	protected String mngid;

	/**
	 * 成功备案的生效时间
	 */
	@Column(name = "registdate")
	protected String registdate;

	/**
	 * 是否异常状态
	 */
	@Column(name = "isabnormal")
	protected String isabnormal;

	/**
	 * 异常描述
	 */
	@Column(name = "isPrompt")
	protected String isPrompt;

	/**
	 * 原管理人名称拼音首字母
	 */
	@Column(name = "spell")
	private String spell;

	/**
	 * 管理基金数量
	 */
	@Column(name = "mngFinancial")
	private String mngFinancial;

	/**
	 * The fourth and last value carried across a Parcel, and the only one declared after the
	 * comment-marked fields.
	 */
	@Column(name = "mngFundType")
	private String mngFundType;

	@Column(name = "organizeForm")
	private String organizeForm;

	/**
	 * 一年内股权变更数量（次）
	 */
	@Column(name = "oneyearglgm")
	private int oneyearglgm;

	/**
	 * 股权变更数量(次)
	 */
	@Column(name = "glgm")
	private int glgm;

	/**
	 * 是否有基金经理
	 */
	@Column(name = "isFund")
	private String isFund;

	/**
	 *  从业人员变动比例
	 */
	@Column(name = "bl")
	private String bl;

	/**
	 *  比对时间段内是否存在非正常非洁净
	 */

	@Column(name = "noNormalClean")
	private int noNormalClean;

	/**
	 * 基金经理(是否,人数)
	 */
	@Column(name = "seniorIsFunder")
	private String seniorIsFunder;

	/**
	 * 主要投资类型
	 */
	@Column(name = "primaryinvesttype")
	protected String primaryInvestType;

	/**
	 * 实缴资本
	 */
	@Column(name = "paidinCapital")
	protected Float paidinCapital;

	/**
	 * 企业性质，国企/外企/民营企业
	 */
	@Column(name = "sourceEnTnature")
	private String sourceEnTnature;

	/**
	 * Empty constructor that starts every string and Float as null and every int as 0, for
	 * building a row field by field.
	 */
	public PrivateFundCompany() {

	}

	public String getMngcname() {
		return mngcname;
	}

	public void setMngcname(String mngcname) {
		this.mngcname = mngcname;
	}

	public String getMngid() {
		return mngid;
	}

	public void setMngid(String mngid) {
		this.mngid = mngid;
	}

	/**
	 * 成功备案的生效时间
	 */
	public String getRegistdate() {
		return registdate;
	}

	/**
	 * 成功备案的生效时间
	 */
	public void setRegistdate(String registdate) {
		this.registdate = registdate;
	}

	public String getMngFinancial() {
		return mngFinancial;
	}

	public void setMngFinancial(String mngFinancial) {
		this.mngFinancial = mngFinancial;
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getMngFundType() {
		return mngFundType;
	}

	public void setMngFundType(String mngFundType) {
		this.mngFundType = mngFundType;
	}

	public String getOrganizeForm() {
		return organizeForm;
	}

	public void setOrganizeForm(String organizeForm) {
		this.organizeForm = organizeForm;
	}

	public String getSpell() {
		return spell;
	}

	public void setSpell(String spell) {
		this.spell = spell;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Writes mngid before mngcname. The Parcel constructor reads them in this same order;
		// swapping either side would swap the two values.
		dest.writeString(mngid);
		dest.writeString(mngcname);
		dest.writeString(registdate);
		dest.writeString(mngFundType);
	}

	/**
	 * Called by CREATOR to rebuild an instance from the four parceled strings. Everything else
	 * stays at its default.
	 */
	PrivateFundCompany(Parcel parcel) {
		mngid = parcel.readString();
		mngcname = parcel.readString();
		registdate = parcel.readString();
		mngFundType = parcel.readString();
	}

	/**
	 * Parcelable needs this static field. createFromParcel delegates to the Parcel constructor,
	 * and newArray returns null slots.
	 */
	public static final Creator<PrivateFundCompany> CREATOR = new Creator<PrivateFundCompany>() {
		@Override
		public PrivateFundCompany createFromParcel(Parcel parcel) {
			return new PrivateFundCompany(parcel);
		}

		@Override
		public PrivateFundCompany[] newArray(int i) {
			return new PrivateFundCompany[i];
		}
	};

	@Override
	public int describeContents() {
		// No file descriptors are written, so no content flags are reported.
		return 0;
	}

	/**
	 * Sets only the id and the name, in that parameter order. Every other field stays null or 0.
	 */
	public PrivateFundCompany(String mngid, String mngcname) {
		super();
		this.mngid = mngid;
		this.mngcname = mngcname;
	}

	public String getIsabnormal() {
		return isabnormal;
	}

	public void setIsabnormal(String isabnormal) {
		this.isabnormal = isabnormal;
	}

	public String getIsPrompt() {
		return isPrompt;
	}

	public void setIsPrompt(String isPrompt) {
		this.isPrompt = isPrompt;
	}

	/**
	 * 基金经理(是否,人数)
	 */
	public String getSeniorIsFunder() {
		return seniorIsFunder;
	}

	/**
	 * 基金经理(是否,人数)
	 */
	public void setSeniorIsFunder(String seniorIsFunder) {
		this.seniorIsFunder = seniorIsFunder;
	}

	/**
	 * 主要投资类型
	 */
	public String getPrimaryInvestType() {
		return primaryInvestType;
	}

	/**
	 * 主要投资类型
	 */
	public void setPrimaryInvestType(String primaryInvestType) {
		this.primaryInvestType = primaryInvestType;
	}

	/**
	 * 实缴资本
	 */
	public Float getPaidinCapital() {
		// Boxed Float, so this returns null when no capital was set. Unboxing that result throws.
		return paidinCapital;
	}

	/**
	 * 实缴资本
	 */
	public void setPaidinCapital(Float paidinCapital) {
		this.paidinCapital = paidinCapital;
	}

	public String getSourceEnTnature() {
		return sourceEnTnature;
	}

	public void setSourceEnTnature(String sourceEnTnature) {
		this.sourceEnTnature = sourceEnTnature;
	}

	/**
	 * 一年内股权变更数量(次)
	 */
	public int getOneyearglgm() {
		// The field is a primitive int, so an unset value reads as 0 and cannot be told apart from
		// a real zero.
		return oneyearglgm;
	}

	/**
	 *  一年内股权变更数量(次)
	 */
	public void setOneyearglgm(int oneyearglgm) {
		this.oneyearglgm = oneyearglgm;
	}

	/**
	 *  股权变更数量(次)
	 */
	public int getGlgm() {
		return glgm;
	}

	/**
	 *  股权变更数量(次)
	 */
	public void setGlgm(int glgm) {
		this.glgm = glgm;
	}

	/**
	 * 是否有基金经理
	 */
	public String getIsFund() {
		return isFund;
	}

	/**
	 * 是否有基金经理
	 */
	public void setIsFund(String isFund) {
		this.isFund = isFund;
	}

	/**
	 * 从业人员变动比例
	 */
	public String getBl() {
		return bl;
	}

	/**
	 * 从业人员变动比例
	 */
	public void setBl(String bl) {
		this.bl = bl;
	}

	/**
	 * 比对时间段内是否存在非正常非洁净
	 */
	public int getNoNormalClean() {
		// Also a primitive int, so 0 is returned when the value was never set.
		return noNormalClean;
	}

	/**
	 *  比对时间段内是否存在非正常非洁净
	 */
	public void setNoNormalClean(int noNormalClean) {
		this.noNormalClean = noNormalClean;
	}

}
