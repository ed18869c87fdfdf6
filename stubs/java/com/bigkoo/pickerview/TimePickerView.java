/*
 * Stand-in for the date picker of Android-PickerView 3.x (com.bigkoo.pickerview.TimePickerView).
 * No registry here serves it, so this small replacement was written from its one caller
 * (BaseQueryBillPopWindow), with only the members it uses: a dialog with a NumberPicker each for
 * year, month and day.
 */
package com.bigkoo.pickerview;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import java.util.Calendar;
import java.util.Date;

public class TimePickerView {

    // year, month, day: the date its caller picks
    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH};
    private static final String[] LABELS = {"年", "月", "日"};

    private final Builder mBuilder;
    private final NumberPicker[] mPickers = new NumberPicker[FIELDS.length];

    private TimePickerView(Builder builder) {
        mBuilder = builder;
    }

    public interface OnTimeSelectListener {
        void onTimeSelect(Date date, View v);
    }

    public void show() {
        Context context = mBuilder.mContext;
        Calendar start = mBuilder.mDate != null ? mBuilder.mDate : Calendar.getInstance();

        LinearLayout row = new LinearLayout(context);
        row.setGravity(Gravity.CENTER);
        for (int i = 0; i < FIELDS.length; i++) {
            NumberPicker picker = new NumberPicker(context);
            picker.setMinValue(i == 0 ? 1900 : 1);
            picker.setMaxValue(i == 0 ? 2100 : i == 1 ? 12 : 31);
            // Calendar months count from 0, the picker shows 1-12
            picker.setValue(start.get(FIELDS[i]) + (i == 1 ? 1 : 0));
            picker.setOnValueChangedListener((p, oldVal, newVal) -> updateDayMax());
            mPickers[i] = picker;
            row.addView(picker);
            TextView label = new TextView(context);
            label.setText(LABELS[i]);
            row.addView(label);
        }
        updateDayMax();

        TextView title = new TextView(context);
        title.setText(mBuilder.mTitleText);
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, mBuilder.mTitleSize);
        title.setGravity(Gravity.CENTER);
        int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
        title.setPadding(padding, padding, padding, padding);

        AlertDialog dialog = new AlertDialog.Builder(context)
                .setCustomTitle(title)
                .setView(row)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", (d, which) ->
                        mBuilder.mListener.onTimeSelect(getSelected(mPickers[2].getValue()).getTime(), row))
                .create();
        dialog.show();
        if (mBuilder.mCancelColor != 0) {
            dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(mBuilder.mCancelColor);
        }
        if (mBuilder.mSubmitColor != 0) {
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(mBuilder.mSubmitColor);
        }
    }

    /** Keeps the day within the picked month, e.g. at most 29 for February 2024. */
    private void updateDayMax() {
        mPickers[2].setMaxValue(getSelected(1).getActualMaximum(Calendar.DAY_OF_MONTH));
    }

    /** The picked year and month on the given day, at midnight. */
    private Calendar getSelected(int day) {
        Calendar selected = Calendar.getInstance();
        selected.clear();
        selected.set(mPickers[0].getValue(), mPickers[1].getValue() - 1, day);
        return selected;
    }

    public static class Builder {
        private final Context mContext;
        private final OnTimeSelectListener mListener;
        private int mCancelColor;
        private int mSubmitColor;
        private int mTitleSize = 18;
        private String mTitleText = "";
        private Calendar mDate;

        public Builder(Context context, OnTimeSelectListener listener) {
            mContext = context;
            mListener = listener;
        }

        public Builder setCancelColor(int color) {
            mCancelColor = color;
            return this;
        }

        public Builder setSubmitColor(int color) {
            mSubmitColor = color;
            return this;
        }

        /** In sp. */
        public Builder setTitleSize(int size) {
            mTitleSize = size;
            return this;
        }

        public Builder setTitleText(String text) {
            mTitleText = text;
            return this;
        }

        /** Each label sits beside its picker's centre row in any case. */
        public Builder isCenterLabel(boolean isCenterLabel) {
            return this;
        }

        /** The picker always shows as a dialog. */
        public Builder isDialog(boolean isDialog) {
            return this;
        }

        /** Year, month and day are picked, the type its caller asks for. */
        public Builder setType(boolean[] type) {
            return this;
        }

        public Builder setDate(Calendar date) {
            mDate = date;
            return this;
        }

        public TimePickerView build() {
            return new TimePickerView(this);
        }
    }
}
