/*
 * Renders one ladder step of a share rule: its name, an amount range and a share rate.
 * setShareMoney builds the range, attaching inclusive or exclusive suffixes according to stepType
 * and dropping any bound that is empty or numerically -1. The rate is normalized through Double
 * and given a percent sign.
 */
package com.ellano.module.distributor.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.ellano.lib.common.utils.Log;
import com.ellano.lib.common.utils.TextUtils;
import com.ellano.module.distributor.R;
import com.ellano.module.distributor.bill.bean.ShareRuleDetailBean;

public class ShareRuleStageAdapter extends BaseLineAdapter<ShareRuleDetailBean.LadderRuleDTO,BaseViewHolder>{

    private final String CONTAIN_START_SUFFIX = "(含)";
    private final String NO_CONTAIN_END_SUFFIX = "(不含)";
    /**
     * Sentinel value that marks an open-ended bound in the ladder range.
     */
    private final String MAX_VALUE = "-1";
    /**
     * stepType 0：固定值 1：阶梯
     */
    private final String STAGE_ONE = "1";

    public ShareRuleStageAdapter(){
        super(R.layout.distributor_item_share_rule_stage);
    }

    @Override
    protected void convert(BaseViewHolder helper, ShareRuleDetailBean.LadderRuleDTO dto) {
        super.convert(helper,dto);
        helper.setText(R.id.stage_tv,dto.stepName);
        // The range text is written only when amountBelow has a value, and cleared otherwise.
        if(!TextUtils.isNull(dto.amountBelow)){
            //阶梯格式：“0（含）~100000（含）”，固定值的格式：“0（不含）~100000（含）”
            if(STAGE_ONE.equals(dto.stepType)){
                //金额
                setShareMoney((TextView)helper.getView(R.id.share_moeny_tv),
                        dto.amountBelow,dto.amountUpper,CONTAIN_START_SUFFIX,CONTAIN_START_SUFFIX);
            }else{
                //金额
                setShareMoney((TextView)helper.getView(R.id.share_moeny_tv),
                        dto.amountBelow,dto.amountUpper,NO_CONTAIN_END_SUFFIX,CONTAIN_START_SUFFIX);
            }

        }else{
            helper.setText(R.id.share_moeny_tv, "");
        }

        String ratio = null;
        try {
            // 去掉整数值末尾的 ".0"
            ratio = String.valueOf(Double.parseDouble(dto.standardShareRate)).replaceAll("\\.0$", "");
        } catch (NumberFormatException | NullPointerException e) {
            Log.e("NumberFormatException",e.getMessage());
        } finally {
            // The finally block always fills in the ratio view. A failed parse, or no rate at all,
            // leaves ratio null, so "-" is shown.
            if(android.text.TextUtils.isEmpty(ratio)){
                ratio = "-";
            }else{
                ratio += "%";
            }
            ((TextView)helper.getView(R.id.share_moeny_ratio_tv)).setText(ratio);
        }
    }

    /**
     * Joins the two bounds with a full-width tilde; a bound that is empty or equals -1 is left out
     * together with its suffix. Example: below "0", upper "-1" and stepType "1" give "0(含)～".
     */
    private void setShareMoney(TextView textView, String amountBelow, String amountUpper,
                               String leftSuffix,String rightSuffix){
        //防止空指针异常
        if(amountBelow == null){
            amountBelow = "";
        }
        if(amountUpper == null){
            amountUpper = "";
        }
        textView.setText(((TextUtils.isNull(amountBelow) || isEqualsMax(amountBelow))?"":(amountBelow + leftSuffix))
                + "～" + (TextUtils.isNull(amountUpper) || isEqualsMax(amountUpper)?"":(amountUpper + rightSuffix)));
    }

    /**
     * Parsing and then printing the number makes "-1", "-1.0" and "-1.00" all read "-1"; text that
     * does not parse is logged and counts as not equal.
     */
    private boolean isEqualsMax(String num){
        boolean isEqual = false;
        try {
            double amountBelow = Double.parseDouble(num);
            isEqual = MAX_VALUE.equals(String.valueOf(amountBelow).replaceAll("\\.0$", ""));
        } catch (NumberFormatException e) {
            Log.e("NumberFormatException-isEqualsMax",e.getMessage());
        }
        return isEqual;
    }
}
