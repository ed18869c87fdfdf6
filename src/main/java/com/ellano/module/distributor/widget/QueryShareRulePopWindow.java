/*
 * Query popup for share rules that adds rule code and contract code fields to the base date range.
 * The query button dismisses the popup, copies all four values into one reused QueryRuleBean and
 * then calls the listener. The listener reads the result through getQueryRuleBean.
 */
package com.ellano.module.distributor.widget;

import android.content.Context;
import android.widget.EditText;

import com.ellano.module.distributor.R;

/**
 * <p>
 * 查询弹出框
 * </p>
 */

public class QueryShareRulePopWindow extends BaseQueryBillPopWindow {
    private EditText mRuleCodeEt;
    private EditText mContractCodeEt;
    /**
     * Single instance for the window's lifetime; every query overwrites the same object, so
     * callers holding it see later changes.
     */
    private final QueryRuleBean mQueryRuleBean = new QueryRuleBean();

    public QueryShareRulePopWindow(Context context) {
        super(context, R.layout.distributor_pop_query_share_rule);
    }

    @Override
    protected void initView() {
        super.initView();
        mRuleCodeEt = mContentView.findViewById(R.id.rule_code_et);
        mContractCodeEt = mContentView.findViewById(R.id.contract_code_et);
        // The fields are copied after dismiss but before onQueryClick, so the listener sees this
        // query's values. Empty inputs produce empty strings, not null.
        mQueryView.setOnClickListener(v -> {
            dismiss();
            mQueryRuleBean.ruleCode = mRuleCodeEt.getText().toString();
            mQueryRuleBean.startTime = mSelectStartDateTv.getText().toString();
            mQueryRuleBean.endTime = mSelectEndDateTv.getText().toString();
            mQueryRuleBean.contractCode = mContractCodeEt.getText().toString();
            mQueryListener.onQueryClick();
        });
    }

    /**
     * super.reset must stay first-class in this chain: it clears the stored Date bounds that the
     * date pickers validate against, while this override clears the four visible inputs.
     */
    @Override
    protected void reset() {
        super.reset();
        mRuleCodeEt.setText(null);
        mContractCodeEt.setText(null);
        mSelectStartDateTv.setText(null);
        mSelectEndDateTv.setText(null);
    }

    public QueryRuleBean getQueryRuleBean() {
        return mQueryRuleBean;
    }

    /**
     * Inner class tied to its window. Its reset blanks all four fields to empty strings
     * independently of the popup's reset, which clears only the inputs.
     */
    public class QueryRuleBean {
        public String ruleCode = "";
        public String startTime = "";
        public String endTime = "";
        public String contractCode = "";

        public void reset() {
            ruleCode = "";
            startTime = "";
            endTime = "";
            contractCode = "";
        }

        @Override
        public String toString() {
            return "QueryRuleBean{" +
                    "ruleCode='" + ruleCode + '\'' +
                    ", shareContractNo='" + startTime + '\'' +
                    ", endDate='" + endTime + '\'' +
                    ", " + "contractCode='" + contractCode + '\'' +
                    '}';
        }
    }

}
