/*
 * Ten named int constants, all starting with 0x7f03 and rising with name order; the values are
 * sparse and jump from 0x7f03000e to 0x7f03002c.
 */
package app.res;

public final class AttrRes {
	public static final int beginDate=0x7f030001;
	public static final int date=0x7f030004;
	public static final int endDate=0x7f030005;
	public static final int fundLawsList=0x7f030008;
	public static final int fund_rule_param=0x7f03000a;
	public static final int fund_yield_average_rank_type=0x7f03000c;
	public static final int group_match=0x7f03000d;
	public static final int group_match2=0x7f03000e;
	public static final int product_match=0x7f03002c;
	public static final int product_match2=0x7f03002d;
}
