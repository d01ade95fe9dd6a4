package com.sytenia.android.smh.live.pojo.buss;

import org.xutils.db.annotation.Table;

/**
 * @ClassName: TrusteeBaseEvaluateOfCorp
 */
@Table(name = "TrusteeBaseEvaluateOfCorps")
public class TrusteeBaseEvaluateOfCorp extends TrusteeBaseEvaluate {

}
