/*
 * Renders rows of private fund managers in one of eleven column layouts chosen by columnType, most
 * sharing a row number, manager name, registration date and registration id. getView builds or
 * reuses a row and shows its query button, which reports the row position to the
 * OnRowSelectListener. It then dispatches to one fill method that walks the row's TextViews by
 * index. The fill methods turn numeric codes for fund type, invest type, organization form, filing
 * status and financial type into Chinese labels, leaving non-numeric values as received; name and
 * id text pass through highlightMatches with the inherited filter.
 */
package com.sytenia.android.smh.live.adapter.buss;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import app.util.StringUtil;

import com.telrodex.android.framework.adapter.TableRowAdapter;
import com.telrodex.android.framework.adapter.list.ListAdapterBase;
import com.telrodex.android.framework.model.pojo.Table;
import com.telrodex.android.framework.view.AutoCreateViewByObject;
import com.sytenia.android.smh.R;
import com.sytenia.android.smh.live.pojo.buss.PrivateFundCompany;

import java.util.ArrayList;
import java.util.List;

/**
 * Only getView is overridden here, so item storage, lookup by getItemAt and row building come from
 * ListAdapterBase.
 */
public class PrivateFundCompanyAdapter extends ListAdapterBase<PrivateFundCompany> {

    /**
     * Receives the position of the row whose query button was tapped; getView calls it without a
     * null check, so it must be set.
     */
    private TableRowAdapter.OnRowSelectListener listener;
    /**
     * When true, every layout except the compact one counts row numbers down from the inherited
     * groupId instead of up from 1.
     */
    private boolean descending;

    /**
     * Selects the fill method in getView: 0 default, 1 fund type, 2 capital source, 3 filing, 4
     * financial, 5 remark, 6 organization form, 7 ratio, 8 paid-in capital, 9 compact, 10 invest
     * type; any other value runs no fill method.
     */
    private int columnType;

    /**
     * Text shown unchanged in the third cell of every row when columnType is 5; it is read at bind
     * time, so a new value shows as rows are rebound.
     */
    public String remark;

    /**
     * tables describes the row's columns and goes to the base class; descending and columnType fix
     * the numbering direction and layout for this adapter.
     */
    public PrivateFundCompanyAdapter(Context context, List<PrivateFundCompany> items,
                                     AutoCreateViewByObject autoCreateViewByObject, List<Table> tables,
                                     TableRowAdapter.OnRowSelectListener listener, boolean descending, int columnType) {
        // The cast requires the caller to pass an ArrayList; any other List implementation throws
        // ClassCastException here.
        super(context, autoCreateViewByObject,(ArrayList<Table>) tables);
        // The same list object is kept, so changes the caller makes to it show on the next bind.
        this.items = items;
        this.listener = listener;
        this.descending = descending;
        this.columnType = columnType;
    }

    /**
     * 填入固定样式的栏目
     */
    private void fillDefaultRow(int position, ArrayList<TextView> textViews, PrivateFundCompany ftc) {
        // index tracks which cell the loop is on; cells beyond the last handled index only get
        // their color set.
        int index = 0;
        for (TextView textView : textViews) {
            // The color is set on every cell at each bind, so a recycled row does not keep a color
            // from an earlier bind.
            textView.setTextColor(this.getContext().getResources().getColor(R.color.black));
            if (index == 0) {
                // Descending numbers count down from groupId: with groupId 20, position 0 shows 20
                // and position 5 shows 15; ascending shows position 5 as 6.
                if (descending)
                    textView.setText((groupId - position) + "");
                else
                    textView.setText((1 + position) + "");
            } else if (index == 1) {
                // 公司名称
                textView.setText(highlightMatches(filter, ftc.getMngcname() + ""));
            } else if (index == 2) {
                // 签约时间
                textView.setText(ftc.getRegistdate() + "");
            } else if (index == 3) {
                // 登记编码
                textView.setText(highlightMatches(filter, ftc.getMngid() + ""));
            }
            index++;
        }
    }

    /**
     * 填入基金类型栏目
     */
    private void fillFundTypeRow(int position, ArrayList<TextView> textViews, PrivateFundCompany ftc) {
        // Five cells: number, name, fund type, registration date, registration id.
        int index = 0;
        for (TextView textView : textViews) {
            textView.setTextColor(getContext().getResources().getColor(R.color.black));
            if (index == 0) {
                if (descending)
                    textView.setText((groupId - position) + "");
                else
                    textView.setText((1 + position) + "");
            } else if (index == 1) {
                // 公司名称
                textView.setText(highlightMatches(filter, ftc.getMngcname() + ""));
            } else if (index == 2) {
                // 基金类型
                textView.getPaint().setFakeBoldText(true);
                // The raw value is the fallback: a non-numeric fund type is shown as received, and
                // a null one shows as the text "null" through the concatenation below.
                String fundType = ftc.getMngFundType();
                if (StringUtil.isNumber(ftc.getMngFundType())) {
                    // Codes 1 to 4, 8 and 9 map to labels; any other number, such as 5, shows
                    // "--".
                    switch (Integer.parseInt(ftc.getMngFundType())) {
                        case 1:
                            fundType = "证券投资基金";
                            break;
                        case 2:
                            fundType = "股权投资基金";
                            break;
                        case 3:
                            fundType = "创业投资基金";
                            break;
                        case 4:
                            fundType = "股权、创业投资基金";
                            break;
                        case 9:
                            fundType = "其他投资基金";
                            break;
                        case 8:
                            fundType = "待定";
                            break;
                        default:
                            fundType = "--";
                            break;
                    }
                }

                textView.setText(fundType + "");
            } else if (index == 3) {
                // 签约时间
                textView.setText(ftc.getRegistdate() + "");
            } else if (index == 4) {
                // 登记编码
                textView.setText(highlightMatches(filter, ftc.getMngid() + ""));
            }
            index++;
        }
    }

    /**
     * 填入占比及投资类型
     */
    private void fillRatioColumns(int position, ArrayList<TextView> textViews, PrivateFundCompany ftc) {
        // Six cells, which moves registration date and id to indexes 4 and 5.
        int index = 0;
        for (TextView textView : textViews) {
            textView.setTextColor(getContext().getResources().getColor(R.color.black));
            if (index == 0) {
                if (descending)
                    textView.setText((groupId - position) + "");
                else
                    textView.setText((1 + position) + "");
            } else if (index == 1) {
                // 公司名称
                textView.setText(highlightMatches(filter, ftc.getMngcname() + ""));
            } else if (index == 2) {
                // 占比
                textView.getPaint().setFakeBoldText(true);
                // The ratio is formatted and then parsed back, so any value that formats to zero
                // shows as a plain "0"; other values show the formatted text.
                if(Float.parseFloat(StringUtil.formatDecimal(ftc.getBl()+""))==0f) {
                    textView.setText("0");
                }else {
                    textView.setText(StringUtil.formatDecimal(ftc.getBl()+""));
                }
            } else if (index == 3) {
                // 投资类型
                textView.getPaint().setFakeBoldText(true);

                String primaryInvestType = ftc.getPrimaryInvestType();
                if (StringUtil.isNumber(ftc.getPrimaryInvestType())) {
                    // Invest type codes 1, 4, 8 and 9 have labels; unlike fund type, codes 2 and 3
                    // fall to "--".
                    switch (Integer.parseInt(ftc.getPrimaryInvestType())) {
                        case 1:
                            primaryInvestType = "私募证券投资基金管理人";
                            break;
                        case 4:
                            primaryInvestType = "私募股权、创业投资基金管理人";
                            break;
                        case 9:
                            primaryInvestType = "其他私募投资基金管理人";
                            break;
                        case 8:
                            primaryInvestType = "待定";
                            break;
                        default:
                            primaryInvestType = "--";
                            break;
                    }
                }

                textView.setText(primaryInvestType + "");
            } else if (index == 4) {
                // 签约时间
                textView.setText(ftc.getRegistdate() + "");
            } else if (index == 5) {
                // 登记编码
                textView.setText(highlightMatches(filter, ftc.getMngid() + ""));
            }
            index++;
        }
    }


    /**
     * 填入投资类型
     */
    private void fillPrimaryInvestTypeRow(int position, ArrayList<TextView> textViews, PrivateFundCompany ftc) {
        int index = 0;
        for (TextView textView : textViews) {
            textView.setTextColor(getContext().getResources().getColor(R.color.black));
            if (index == 0) {
                if (descending)
                    textView.setText((groupId - position) + "");
                else
                    textView.setText((1 + position) + "");
            } else if (index == 1) {
                // 公司名称
                textView.setText(highlightMatches(filter, ftc.getMngcname() + ""));
            } else if (index == 2) {
                // 投资类型
                textView.getPaint().setFakeBoldText(true);

                String primaryInvestType = ftc.getPrimaryInvestType();
                if (StringUtil.isNumber(ftc.getPrimaryInvestType())) {
                    // Uses the same code table as fillRatioColumns and fillPaidInCapitalRow, so a
                    // label change belongs in all three.
                    switch (Integer.parseInt(ftc.getPrimaryInvestType())) {
                        case 1:
                            primaryInvestType = "私募证券投资基金管理人";
                            break;
                        case 4:
                            primaryInvestType = "私募股权、创业投资基金管理人";
                            break;
                        case 9:
                            primaryInvestType = "其他私募投资基金管理人";
                            break;
                        case 8:
                            primaryInvestType = "待定";
                            break;
                        default:
                            primaryInvestType = "--";
                            break;
                    }
                }

                textView.setText(primaryInvestType + "");
            } else if (index == 3) {
                // 签约时间
                textView.setText(ftc.getRegistdate() + "");
            } else if (index == 4) {
                // 登记编码
                textView.setText(highlightMatches(filter, ftc.getMngid() + ""));
            }
            index++;
        }
    }

    /**
     * 填入组织形式
     */
    private void fillOrganizeFormRow(int position, ArrayList<TextView> textViews, PrivateFundCompany ftc) {
        int index = 0;
        for (TextView textView : textViews) {
            textView.setTextColor(getContext().getResources().getColor(R.color.black));
            if (index == 0) {
                if (descending)
                    textView.setText((groupId - position) + "");
                else
                    textView.setText((1 + position) + "");
            } else if (index == 1) {
                // 公司名称
                textView.setText(highlightMatches(filter, ftc.getMngcname() + ""));
            } else if (index == 2) {
                // 组织形式
                textView.getPaint().setFakeBoldText(true);

                String organizeForm = ftc.getOrganizeForm();
                if (StringUtil.isNumber(ftc.getOrganizeForm())) {
                    // Codes 1, 2 and 9 have labels; every other number shows "--", while
                    // non-numeric text passes through.
                    switch (Integer.parseInt(ftc.getOrganizeForm())) {
                        case 1:
                            organizeForm = "有限公司";
                            break;
                        case 2:
                            organizeForm = "合伙企业";
                            break;
                        case 9:
                            organizeForm = "其他组织形式";
                            break;
                        default:
                            organizeForm = "--";
                            break;
                    }
                }

                textView.setText(organizeForm + "");
            } else if (index == 3) {
                // 签约时间
                textView.setText(ftc.getRegistdate() + "");
            } else if (index == 4) {
                // 登记编码
                textView.setText(highlightMatches(filter, ftc.getMngid() + ""));
            }
            index++;
        }
    }

    /**
     * 填入备注
     */
    private void fillRemarkRow(int position, ArrayList<TextView> textViews, PrivateFundCompany ftc) {
        int index = 0;
        for (TextView textView : textViews) {
            textView.setTextColor(getContext().getResources().getColor(R.color.black));
            if (index == 0) {
                if (descending)
                    textView.setText((groupId - position) + "");
                else
                    textView.setText((1 + position) + "");
            } else if (index == 1) {
                // 公司名称
                textView.setText(highlightMatches(filter, ftc.getMngcname() + ""));
            } else if (index == 2) {
                // 备注
                textView.getPaint().setFakeBoldText(true);

                // Every row shows the same adapter-wide remark rather than a field of ftc.
                textView.setText(remark);
            } else if (index == 3) {
                // 签约时间
                textView.setText(ftc.getRegistdate() + "");
            } else if (index == 4) {
                // 登记编码
                textView.setText(highlightMatches(filter, ftc.getMngid() + ""));
            }
            index++;
        }
    }


    /**
     * 填入有无备案基金
     */
    private void fillFundFilingRow(int position, ArrayList<TextView> textViews, PrivateFundCompany ftc) {
        int index = 0;
        for (TextView textView : textViews) {
            textView.setTextColor(getContext().getResources().getColor(R.color.black));
            if (index == 0) {
                if (descending)
                    textView.setText((groupId - position) + "");
                else
                    textView.setText((1 + position) + "");
            } else if (index == 1) {
                // 公司名称
                textView.setText(highlightMatches(filter, ftc.getMngcname() + ""));
            } else if (index == 2) {
                // 有无备案
                textView.getPaint().setFakeBoldText(true);

                String isFund = ftc.getIsFund();
                if (StringUtil.isNumber(ftc.getIsFund())) {
                    // Filing codes 1 and 2 have labels; any other number, including 0, shows "--".
                    switch (Integer.parseInt(ftc.getIsFund())) {
                        case 1:
                            isFund = "有备案基金";
                            break;
                        case 2:
                            isFund = "无备案基金";
                            break;
                        default:
                            isFund = "--";
                            break;
                    }
                }

                textView.setText(isFund + "");
            } else if (index == 3) {
                // 签约时间
                textView.setText(ftc.getRegistdate() + "");
            } else if (index == 4) {
                // 登记编码
                textView.setText(highlightMatches(filter, ftc.getMngid() + ""));
            }
            index++;
        }
    }

    /**
     * 填入财务情况
     */
    private void fillFinancialRow(int position, ArrayList<TextView> textViews, PrivateFundCompany ftc) {
        int index = 0;
        for (TextView textView : textViews) {
            textView.setTextColor(getContext().getResources().getColor(R.color.black));
            if (index == 0) {
                if (descending)
                    textView.setText((groupId - position) + "");
                else
                    textView.setText((1 + position) + "");
            } else if (index == 1) {
                // 公司名称
                textView.setText(highlightMatches(filter, ftc.getMngcname() + ""));
            } else if (index == 2) {
                // 财务情况
                textView.getPaint().setFakeBoldText(true);

                String mngFinancial=ftc.getMngFinancial();
                if (StringUtil.isNumber(ftc.getMngFinancial())) {
                    // Only codes 2 and 10 have labels; any other number shows "--", while
                    // non-numeric text passes through.
                    switch (Integer.parseInt(ftc.getMngFinancial())) {
                        case 2:
                            mngFinancial="商业银行";
                            break;
                        case 10:
                            mngFinancial="信托公司";
                            break;

                        default:
                            mngFinancial="--";
                            break;
                    }
                }
                textView.setText(mngFinancial + "");
            } else if (index == 3) {
                // 签约时间
                textView.setText(ftc.getRegistdate() + "");
            } else if (index == 4) {
                // 登记编码
                textView.setText(highlightMatches(filter, ftc.getMngid() + ""));
            }
            index++;
        }
    }

    /**
     * 填入资金来源及企业属性
     */
    private void fillSourceNatureRow(int position, ArrayList<TextView> textViews, PrivateFundCompany ftc) {
        int index = 0;
        for (TextView textView : textViews) {
            textView.setTextColor(getContext().getResources().getColor(R.color.black));
            if (index == 0) {
                if (descending)
                    textView.setText((groupId - position) + "");
                else
                    textView.setText((1 + position) + "");
            } else if (index == 1) {
                // 公司名称
                textView.setText(highlightMatches(filter, ftc.getMngcname() + ""));
            } else if (index == 2) {
                // 资金来源及企业属性
                textView.getPaint().setFakeBoldText(true);
                // Shown as stored with no code mapping; a null value appears as the text "null".
                textView.setText(ftc.getSourceEnTnature() + "");
            } else if (index == 3) {
                // 签约时间
                textView.setText(ftc.getRegistdate() + "");
            } else if (index == 4) {
                // 登记编码
                textView.setText(highlightMatches(filter, ftc.getMngid() + ""));
            }
            index++;
        }
    }

    /**
     * 填入实缴资本及投资类型
     */
    private void fillPaidInCapitalRow(int position, ArrayList<TextView> textViews, PrivateFundCompany ftc) {
        // Six cells like the ratio layout: number, name, paid-in capital, invest type,
        // registration date, registration id; cells 2 and 3 are bold.
        int index = 0;
        for (TextView textView : textViews) {
            textView.setTextColor(getContext().getResources().getColor(R.color.black));
            if (index == 0) {
                if (descending)
                    textView.setText((groupId - position) + "");
                else
                    textView.setText((1 + position) + "");
            } else if (index == 1) {
                // 公司名称
                textView.setText(highlightMatches(filter, ftc.getMngcname() + ""));
            } else if (index == 2) {
                // 实缴资本
                textView.getPaint().setFakeBoldText(true);
                // The amount is first normalized by formatDecimal and then formatted by
                // formatAmount.
                textView.setText(StringUtil.formatAmount(StringUtil.formatDecimal(ftc.getPaidinCapital() + ""))+"");
            } else if (index == 3) {
                // 投资类型
                textView.getPaint().setFakeBoldText(true);

                String primaryInvestType = ftc.getPrimaryInvestType();
                if (StringUtil.isNumber(ftc.getPrimaryInvestType())) {
                    // A non-numeric invest type is shown as received; numbers outside 1, 4, 8 and
                    // 9 show "--".
                    switch (Integer.parseInt(ftc.getPrimaryInvestType())) {
                        case 1:
                            primaryInvestType = "私募证券投资基金管理人";
                            break;
                        case 4:
                            primaryInvestType = "私募股权、创业投资基金管理人";
                            break;
                        case 9:
                            primaryInvestType = "其他私募投资基金管理人";
                            break;
                        case 8:
                            primaryInvestType = "待定";
                            break;
                        default:
                            primaryInvestType = "--";
                            break;
                    }
                }

                textView.setText(primaryInvestType + "");
            } else if (index == 4) {
                // 签约时间
                textView.setText(ftc.getRegistdate() + "");
            } else if (index == 5) {
                // 登记编码
                textView.setText(highlightMatches(filter, ftc.getMngid() + ""));
            }
            index++;
        }
    }

    /**
     * Four-cell layout like fillDefaultRow, but numbering always rises from 1 and ignores
     * descending, so position 0 always shows 1.
     */
    private void fillCompactRow(int position, ArrayList<TextView> textViews, PrivateFundCompany ftc) {
        int index = 0;
        for (TextView textView : textViews) {
            textView.setTextColor(getContext().getResources().getColor(R.color.black));
            if (index == 0) {
                textView.setText((position + 1) + "");
            } else if (index == 1) {
                // 公司名称
                textView.setText(highlightMatches(filter, ftc.getMngcname() + ""));
            } else if (index == 2) {
                // 签约时间
                textView.setText(ftc.getRegistdate() + "");
            } else if (index == 3) {
                // 登记编码
                textView.setText(highlightMatches(filter, ftc.getMngid() + ""));
            }
            index++;
        }
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // With no items, no row view is produced at all.
        if (items.size() == 0)
            return null;
        // getRowView fills the inherited holder with this row's TextViews, which the fill methods
        // then write into.
        View rowView = getRowView(0, convertView, position);

        PrivateFundCompany ftc = getItemAt(position);

        // The button is looked up by its "query" tag on every bind and forced visible, so the row
        // layout must contain a view with that tag.
        holder.queryButton = (Button) rowView.findViewWithTag("query");
        holder.queryButton.setVisibility(View.VISIBLE);
        holder.queryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // position is captured as final, so each row's listener reports the row it was
                // bound for.
                listener.onRowSelected(position);
            }
        });

        switch (columnType) {
            case 0:
                fillDefaultRow(position, holder.textViews, ftc);
                break;
            case 1:
                fillFundTypeRow(position, holder.textViews, ftc);
                break;
            case 2:
                fillSourceNatureRow(position, holder.textViews, ftc);
                break;
            case 3:
                fillFundFilingRow(position, holder.textViews, ftc);
                break;
            case 4:
                fillFinancialRow(position, holder.textViews, ftc);
                break;
            case 5:
                fillRemarkRow(position, holder.textViews, ftc);
                break;
            case 6:
                fillOrganizeFormRow(position, holder.textViews, ftc);
                break;
            case 7:
                fillRatioColumns(position, holder.textViews, ftc);
                break;
            case 8:
                fillPaidInCapitalRow(position, holder.textViews, ftc);
                break;
            case 9:
                fillCompactRow(position, holder.textViews, ftc);
                break;
            case 10:
                fillPrimaryInvestTypeRow(position, holder.textViews, ftc);
                break;
            default:
                break;
        }


        return rowView;
    }


}
