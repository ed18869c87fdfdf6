/*
 * Serves as the base popup for bill queries, with a start and end date picker plus reset and query
 * buttons. The constructor inflates the layout and calls the overridable initView, which wires the
 * shared controls. Subclasses add their own fields and the query button's handler. The picked
 * start and end are kept as Date values, and each pick is checked against the other bound so the
 * start never falls after the end. Subclasses read the chosen range back from the two date text
 * views, which hold the dates as yyyy-MM-dd text.
 */
package com.ellano.module.distributor.widget;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bigkoo.pickerview.TimePickerView;
import com.ellano.lib.common.utils.Log;
import com.ellano.lib.common.utils.NoDoubleClick;
import com.ellano.lib.common.utils.ToastUtil;
import com.ellano.module.distributor.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * <p>
 * 查询弹出框基类
 * </p>
 *
 */

public class BaseQueryBillPopWindow extends PopupWindow implements View.OnClickListener {
    protected Context mContext;
    protected final View mContentView;
    private View mResetView;
    protected View mQueryView;
    protected TextView mSelectStartDateTv;
    protected TextView mSelectEndDateTv;
    private Date mStartDate;
    private Date mEndDate;
    protected OnQueryClickListener mQueryListener;

    /**
     * Inflates with a null parent and passes the pop-in animation style as both the default style
     * attribute and the default style resource.
     */
    public BaseQueryBillPopWindow(Context context, @LayoutRes int contentId) {
        this(context, View.inflate(context, contentId, null), null, R.style.distributor_anim_pop_in);
    }

    public BaseQueryBillPopWindow(Context context, View contentView, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle, defStyle);
        mContext = context;
        mContentView = contentView;
        setContentView(mContentView);
        // Because initView runs inside the constructor, subclass overrides run before the
        // subclass's own field initializers.
        initView();
    }

    protected void initView() {
        mResetView = mContentView.findViewById(R.id.reset_tv);
        mQueryView = mContentView.findViewById(R.id.query_tv);
        mSelectStartDateTv = mContentView.findViewById(R.id.select_start_date_tv);
        mSelectEndDateTv = mContentView.findViewById(R.id.select_end_date_tv);
        // A tap on the root, outside any child that handles its own click, closes the popup. The
        // query button gets its listener from subclasses, not here.
        mContentView.setOnClickListener(v -> dismiss());
        mSelectStartDateTv.setOnClickListener(this);
        mSelectEndDateTv.setOnClickListener(this);
        mResetView.setOnClickListener(this);
        setFocusable(true);
        setOutsideTouchable(true);
    }

    /**
     * Clears only the stored Date bounds; subclasses clear the visible text, so overrides must
     * call super to keep the range check consistent with the fields.
     */
    protected void reset() {
        mStartDate = null;
        mEndDate = null;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.reset_tv) {
            reset();
        } else if (id == R.id.select_start_date_tv || id == R.id.select_end_date_tv) {
            // The NoDoubleClick gate keeps a fast second tap from opening two pickers.
            if (NoDoubleClick.isNotDoubleClick()) {
                boolean isClickStartView = v == mSelectStartDateTv;
                String defaultDate;
                if (isClickStartView) {
                    defaultDate = mSelectStartDateTv.getText().toString();
                } else {
                    defaultDate = mSelectEndDateTv.getText().toString();
                }
                // The callback rejects a start later than the stored end, or an end earlier than
                // the stored start, with a toast and keeps the old value. Equal dates pass because
                // only compareTo > 0 is refused.
                TimePickerView.Builder timeBuilder = new TimePickerView.Builder(mContext, (date, v1) -> {
                    String dateStr = getDate(date);

                    if (isClickStartView) {
                        if (mEndDate != null && date.compareTo(mEndDate) > 0) {
                            ToastUtil.show(mContext.getString(R.string.distributor_end_than_start));
                        } else {
                            mStartDate = date;
                            mSelectStartDateTv.setText(dateStr);
                        }
                    } else {
                        if (mStartDate != null && mStartDate.compareTo(date) > 0) {
                            ToastUtil.show(mContext.getString(R.string.distributor_end_than_start));
                        } else {
                            mEndDate = date;
                            mSelectEndDateTv.setText(dateStr);
                        }
                    }
                }).setCancelColor(mContext.getResources().getColor(R.color
                        .color_29c1c2))
                        .setSubmitColor(mContext.getResources().getColor(R.color
                                .color_29c1c2))
                        .setTitleSize(16)
                        .setTitleText(mContext.getString
                                (isClickStartView ? R.string.distributor_please_chose_start_date : R.string
                                        .distributor_please_chose_end_date))
                        .isCenterLabel(true)
                        .isDialog(true)
                        .setType(new boolean[]{true, true, true, false, false, false});

                // Preselects the picker with the field's current text, which getDate wrote as
                // yyyy-MM-dd. Split on "-", a month part such as "03" becomes Calendar month 2,
                // because Calendar months are zero-based.
                if (!TextUtils.isEmpty(defaultDate)) {
                    String[] dateSplit = defaultDate.split("-");
                    Calendar selectedDate = Calendar.getInstance();
                    Log.e("Calendar", selectedDate.get(Calendar.YEAR) + "   ---" + (selectedDate.get(Calendar.MONTH)) + "---" +
                            selectedDate.get(Calendar.DAY_OF_MONTH));
                    if (dateSplit.length > 1) {
                        Calendar calendar = Calendar.getInstance();
                        calendar.set(Integer.valueOf(dateSplit[0]), Integer.valueOf(dateSplit[1]) - 1, Integer.valueOf(dateSplit[2]));
                        timeBuilder.setDate(calendar);
                    }
                }

                timeBuilder.build().show();
            }
        }
    }

    /**
     * Uses the same yyyy-MM-dd pattern that onClick parses back when it reopens a picker. The
     * formatter is created per call in the default locale.
     */
    private String getDate(Date date) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        return format.format(date);
    }

    /**
     * Returns this for chaining. Subclass query handlers call the listener without a null check,
     * so it must be set before the query button can be tapped.
     */
    public BaseQueryBillPopWindow setOnQueryClickListener(OnQueryClickListener listener) {
        mQueryListener = listener;
        return this;
    }

    public interface OnQueryClickListener {
        void onQueryClick();
    }
}
