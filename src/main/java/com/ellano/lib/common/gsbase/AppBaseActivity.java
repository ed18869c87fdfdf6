/*
 * Holds the shared constants and a few UI helpers for activities built on BaseActivity. String
 * keys, request codes (2000 to 2006) and result codes (3001 to 3011) are declared in one place, so
 * the caller and the called activity compare the same values. The home click listener reports
 * RESULT_CODE_NONE and closes the screen. setEditDefualtColor switches a row between its normal
 * look and its highlighted look.
 */
package com.ellano.lib.common.gsbase;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ellano.lib.common.R;

public abstract class AppBaseActivity extends BaseActivity {

    /**
     * Extras are matched by the string value, not by the constant's name, so code that reads this
     * key must use the constant rather than typing a literal.
     */
    public static final String INTENT_CODE_EDIT_BANKBEAN = "INTENT_CODE_EDIT_REPORTBEAN";

    public static final String INTENT_CODE_CHOOSE_BANKBEAN = "INTENT_CODE_CHOOSE_BANKBEAN";

    public static final String INTENT_CODE_CHOOSE_REPORTBEAN = "INTENT_CODE_CHOOSE_REPORTBEAN";

    public static final String INTENT_CODE_CHOOSE_BANKTYPE = "INTENT_CODE_CHOOSE_BANKTYPE";

    public static final String INTENT_CODE_CHOOSE_BANKPOS = "INTENT_CODE_CHOOSE_BANKPOS";

    public static final String INTENT_CODE_CHOOSE_BANKSHOPLIST = "INTENT_CODE_CHOOSE_BANKSHOPLIST";

    public static final String INTENT_CODE_CONTRACT_SUBTAB = "INTENT_CODE_CONTRACT_TAB";
    public static final String INTENT_CODE_CONTRACT_SUBSONTAB = "INTENT_CODE_CONTRACT_SONTAB";
    public static final String INTENT_CODE_REPORT_TAB = "INTENT_CODE_REPORT_TAB";


    /**
     * Request codes run from 2000 to 2006, which keeps them apart from the result codes 3001 to
     * 3011 below.
     */
    public static final int INTENT_START_ACTIVITY_REQUEST_CODE_NONE = 2000;
    public static final int INTENT_START_ACTIVITY_REQUEST_CODE_CLIENTSEARCH = 2001;
    /**
     * 添加银行卡号
     */
    public static final int INTENT_START_ACTIVITY_REQUEST_CODE_BANK = 2002;

    /**
     * 选择上传的照片
     */
    public static final int INTENT_REQUEST_CODE_PICTUR_KACON = 2003;

    /**
     * 选择营业执照
     */
    public static final int INTENT_REQUEST_CODE_PICTUR_LICENSE = 2004;

    /**
     * 商户照片
     */
    public static final int INTENT_REQUEST_CODE_PICTUR_MERCHANT = 2005;

    /**
     * 扫描电子合同
     */
    public static final int INTENT_REQUEST_CODE_PICTUR_AGREEMENT = 2006;


    /**
     * 选择客户
     */
    public static final int INTENT_CODE_CHOOSE_REPORT = 3005;


    /**
     * 3005 is absent from this sequence because INTENT_CODE_CHOOSE_REPORT above already holds that
     * value.
     */
    public static final int RESULT_CODE_NONE = 3001;
    public static final int RESULT_CODE_FINISH = 3002;
    public static final int RESULT_CODE_FINISH_KAREPORTLIST = 3003;
    public static final int RESULT_CODE_ADD_BANK = 3004;
    public static final int RESULT_CODE_FINISH_KACONTRACT = 3006;
    public static final int RESULT_CODE_FINISH_CUSTOM = 3007;
    public static final int RESULT_CODE_FINISH_RELOAD = 3008;
    public static final int RESULT_CODE_FINISH_DETAIL_CUSTOM = 3009;
    public static final int RESULT_CODE_FINISH_DETAIL_KAREPORT = 3010;
    public static final int RESULT_CODE_FINISH_DETAIL_KACONtrACT = 3011;

 
    protected boolean bUpdatePage = false;
    protected String subItem = "0";
    protected String subSonItem = "0";


    /**
     * setResult must come before finish so that the caller's onActivityResult receives
     * RESULT_CODE_NONE (3001) instead of the default canceled result.
     */
    protected View.OnClickListener onClickHomeListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            setResult(RESULT_CODE_NONE);
            finish();
        }
    };

    /**
     * Returns false here for every code; subclasses can override it to claim the result codes they
     * handle.
     */
    protected boolean checkDefaultResultCode(int resultCode) {

        return false;
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }


    @Override
    protected void onResume() {
        super.onResume();



    }


    /**
     * With bDef true the row gets a plain white background and dark text; with false it gets the
     * ff491c stroke drawable and the matching text color. Setting a background color in the true
     * branch replaces the drawable set by the false branch, so repeated calls switch back and
     * forth.
     */
    protected void setEditDefualtColor(boolean bDef, LinearLayout view, TextView tvDef) {

        if (bDef) {
            view.setBackgroundColor(getResources().getColor(R.color.white_color));
            tvDef.setTextColor(getResources().getColor(R.color.color_333333));
        } else {
            view.setBackground(getResources().getDrawable(R.drawable.bg_ff491c_stroke));
            tvDef.setTextColor(getResources().getColor(R.color.color_ff491c));

        }

    }


}
