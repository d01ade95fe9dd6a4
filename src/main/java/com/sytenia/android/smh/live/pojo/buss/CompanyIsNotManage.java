/*
 * Maps every field of PrivateFundCompany to the companyIsNotManage table and adds none.
 */
package com.sytenia.android.smh.live.pojo.buss;

import org.xutils.db.annotation.Table;

@Table(name = "companyIsNotManage")
public class CompanyIsNotManage extends PrivateFundCompany {
}
