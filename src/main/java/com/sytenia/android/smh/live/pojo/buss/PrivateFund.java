/*
 * Describes a private fund record that serves two roles: a row of the xUtils table PRIVATE_FUNDS,
 * and an Android Parcelable passed between components. Each field is mapped to a column by its
 * annotation, and the database generates id on insert. Parceling carries only five fields, in a
 * fixed order: fundsname, fundcode, registdate, yhcode, fundname. An instance rebuilt from a
 * Parcel therefore has every other string null and id zero.
 */
package com.sytenia.android.smh.live.pojo.buss;

import android.os.Parcel;
import android.os.Parcelable;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

/**
 * 私募基金
 */
@Table(name = "PRIVATE_FUNDS")
public class PrivateFund implements Parcelable {

	@Column(name = "id", isId = true, autoGen = true)
	private int id;
	/**
	 * 私募基金名称
	 */
	@Column(name = "fundsname")
	private String fundsname;

	/**
	 * 私募基金编号
	 */
	@Column(name = "fundcode")
	private String fundcode;


	/**
	 * 成功备案的生效时间
	 */
	@Column(name = "registdate")
	public String registdate;

	/**
	 * 详情使用的id
	 */
	@Column(name = "yhcode")
	private String yhcode;
	
	/**
	 * 原基金管理人名称
	 */
	@Column(name = "fundname")
	private String fundname;
	
	
	/**
	 * 原基金管理人名称拼音首字母
	 */
	@Column(name = "spell")
	private String spell;

	/**
	 * This column and every column after it are not parceled, so they come back null after a
	 * Parcel round trip.
	 */
	@Column(name = "filingpage")
	private String filingpage;

	@Column(name = "isTrustee")
	private String isTrustee;

	@Column(name = "isabNormal")
	private String isabNormal;

	@Column(name = "istrustee_amac")
	private String istrustee_amac;

	@Column(name = "mngOrganizeform")
	private String mngOrganizeform;

	@Column(name = "no")
	private String no;

	@Column(name = "operationState")
	private String operationState;

	@Column(name = "organizeform")
	private String organizeform;

	@Column(name = "sourceFundType")
	public String sourceFundType;

	@Column(name = "sourceManageType")
	private String sourceManageType;

	@Column(name = "trusteecname")
	private String trusteecname;

	@Column(name = "trusteesname")
	private String trusteesname;

	/**
	 * Empty constructor that leaves every string null and id 0, for building a row field by field.
	 */
	public PrivateFund() {
	}

	public String getNo() {
		return no;
	}
	public void setNo(String no) {
		this.no = no;
	}
	public String getFilingpage() {
		return filingpage;
	}
	public void setFilingpage(String filingpage) {
		this.filingpage = filingpage;
	}
	public String getOrganizeform() {
		return organizeform;
	}
	public void setOrganizeform(String organizeform) {
		this.organizeform = organizeform;
	}
	public String getTrusteecname() {
		return trusteecname;
	}
	public void setTrusteecname(String trusteecname) {
		this.trusteecname = trusteecname;
	}
	public String getTrusteesname() {
		return trusteesname;
	}
	public void setTrusteesname(String trusteesname) {
		this.trusteesname = trusteesname;
	}
	public String getMngOrganizeform() {
		return mngOrganizeform;
	}
	public void setMngOrganizeform(String mngOrganizeform) {
		this.mngOrganizeform = mngOrganizeform;
	}
	public String getSourceFundType() {
		return sourceFundType;
	}
	public void setSourceFundType(String sourceFundType) {
		this.sourceFundType = sourceFundType;
	}
	public String getSourceManageType() {
		return sourceManageType;
	}
	public void setSourceManageType(String sourceManageType) {
		this.sourceManageType = sourceManageType;
	}
	public String getIsTrustee() {
		return isTrustee;
	}
	public void setIsTrustee(String isTrustee) {
		this.isTrustee = isTrustee;
	}
	public String getIstrustee_amac() {
		return istrustee_amac;
	}
	public void setIstrustee_amac(String istrustee_amac) {
		this.istrustee_amac = istrustee_amac;
	}
	public String getIsabNormal() {
		return isabNormal;
	}
	public void setIsabNormal(String isabNormal) {
		this.isabNormal = isabNormal;
	}
	public String getOperationState() {
		return operationState;
	}
	public void setOperationState(String operationState) {
		this.operationState = operationState;
	}

	/**
	 * 私募基金名称
	 */
	public String getFundsname() {
		return fundsname;
	}

	/**
	 * 私募基金名称
	 */
	public void setFundsname(String fundsname) {
		this.fundsname = fundsname;
	}

	/**
	 * 私募基金编号
	 */
	public String getFundcode() {
		return fundcode;
	}

	/**
	 * 私募基金编号
	 */
	public void setFundcode(String fundcode) {
		this.fundcode = fundcode;
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}
	
	public String getRegistdate() {
		return registdate;
	}

	public void setRegistdate(String registdate) {
		this.registdate = registdate;
	}

	public String getYhcode() {
		return yhcode;
	}

	public void setYhcode(String yhcode) {
		this.yhcode = yhcode;
	}

	public String getFundname() {
		return fundname;
	}

	public void setFundname(String fundname) {
		this.fundname = fundname;
	}

	public String getSpell() {
		return spell;
	}

	public void setSpell(String spell) {
		this.spell = spell;
	}

	/**
	 * Writes five strings in the order the Parcel constructor reads them back. A new parceled
	 * field must be written and read at the same position in both places, or every later value
	 * shifts into the wrong field.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(fundsname);
		dest.writeString(fundcode);
		dest.writeString(registdate);
		dest.writeString(yhcode);
		dest.writeString(fundname);
	}

	/**
	 * Called by CREATOR. It must read in exactly the order writeToParcel writes, so fundsname
	 * comes first and fundname last.
	 */
	PrivateFund(Parcel parcel) {
		fundsname = parcel.readString();
		fundcode = parcel.readString();
		registdate = parcel.readString();
		yhcode = parcel.readString();
		fundname = parcel.readString();
	}
	
	  /**
	   * Parcelable needs this static field: Android calls createFromParcel to rebuild an instance
	   * and newArray to size arrays of them.
	   */
	  public static final Creator<PrivateFund> CREATOR = new Creator<PrivateFund>() {
	        @Override
	        public PrivateFund createFromParcel(Parcel parcel) {
	            return new PrivateFund(parcel);
	        }

	        @Override
	        public PrivateFund[] newArray(int i) {
	            // Returns an array of i null slots, which are filled in separately.
	            return new PrivateFund[i];
	        }
	    };

	    @Override
	    public int describeContents() {
	        // Zero means the parcel holds no file descriptors.
	        return 0;
	    }

}
