/*
 * Query popup for share bills that adds a bill code field to the base date range. On query, it
 * dismisses itself, copies the code and both date texts into one reused QuerySplitMoneyBillBean,
 * and then notifies the listener. The listener reads the values back through getQueryBillBean.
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

public class QueryShareBillPopWindow extends BaseQueryBillPopWindow {
    private EditText mBillCodeEt;
    /**
     * Created once per window and handed out by reference, so callers see the values from the
     * latest query and not a snapshot.
     */
    private final QuerySplitMoneyBillBean mQueryBillBean = new QuerySplitMoneyBillBean();

    public QueryShareBillPopWindow(Context context) {
        super(context, R.layout.distributor_pop_query_share_bill);
    }

    @Override
    protected void initView() {
        super.initView();
        mBillCodeEt = mContentView.findViewById(R.id.bill_code_et);
        mQueryView.setOnClickListener(v -> {
            dismiss();
            // The bean is filled before onQueryClick fires, so the listener always reads the
            // current fields.
            mQueryBillBean.billCode = mBillCodeEt.getText().toString();
            mQueryBillBean.startTime = mSelectStartDateTv.getText().toString();
            mQueryBillBean.endTime = mSelectEndDateTv.getText().toString();
            mQueryListener.onQueryClick();
        });
    }

    @Override
    protected void reset() {
        super.reset();
        // Clears the visible fields after super clears the stored Date bounds, so the range check
        // and the shown text agree. The bean itself is left untouched until the next query.
        mBillCodeEt.setText(null);
        mSelectStartDateTv.setText(null);
        mSelectEndDateTv.setText(null);
    }

    public QuerySplitMoneyBillBean getQueryBillBean() {
        return mQueryBillBean;
    }


    /**
     * Being a non-static inner class, each bean holds a reference to its window. Its own reset
     * only blanks the fields to empty strings and does not touch the popup.
     */
    public class QuerySplitMoneyBillBean {
        public String billCode = "";
        public String startTime = "";
        public String endTime = "";

        public void reset() {
            billCode = "";
            startTime = "";
            endTime = "";
        }

        @Override
        public String toString() {
            return "QuerySplitMoneyBillBean{" +
                    "billCode='" + billCode + '\'' +
                    ", shareContractNo='" + startTime + '\'' +
                    ", endDate='" + endTime + '\'' +
                    '}';
        }
    }
}
