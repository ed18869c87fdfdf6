/*
 * Displays the current distributor's number and name, read from the GSDistributorTokenEntity
 * singleton. Every constructor funnels into the four-argument one, which calls initView and then
 * setData. Subclasses swap the layout through getContentId and extend initView and setData, as
 * BDInfoView does, to add rows.
 */
package com.ellano.module.distributor.widget;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.ellano.lib.common.bean.GSDistributorTokenEntity;
import com.ellano.module.distributor.R;

/**
 * <p>
 * 经销商信息
 * </p>
 *
 */

public class DistributorInfoView extends FrameLayout {

    private TextView mDistributorNumberTv;
    private TextView mDistributorNameTv;
    protected View mRootView;

    public DistributorInfoView(Context context) {
        this(context, null);
    }

    public DistributorInfoView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DistributorInfoView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, defStyleAttr);
    }

    public DistributorInfoView(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        // initView must run before setData, because setData writes into the views that initView
        // looks up. Both run during construction, before any subclass field initializers.
        initView();
        setData();
    }

    protected void initView() {
        // Any layout returned by getContentId must contain root_cl and, inside it, both
        // distributor text views. Otherwise the lookups return null and setData fails.
        mRootView = View.inflate(getContext(), getContentId(), this).findViewById(R.id.root_cl);
        mDistributorNumberTv = mRootView.findViewById(R.id.distributor_number_tv);
        mDistributorNameTv = mRootView.findViewById(R.id.distributor_name_tv);

    }

    protected void setData() {
        // In the layout editor preview isInEditMode is true, so the token singleton is read only
        // at runtime. A null singleton shows empty text.
        if (!isInEditMode()) {
            mDistributorNumberTv.setText(GSDistributorTokenEntity.getInstance() == null ?
                    "" : GSDistributorTokenEntity.getInstance().getAgentNo());
            mDistributorNameTv.setText(GSDistributorTokenEntity.getInstance() == null ?
                    "" : GSDistributorTokenEntity.getInstance().getAgentName());
        }
    }

    @LayoutRes
    protected int getContentId() {
        return R.layout.distributor_layout_distributor_info;
    }
}
