package com.ellano.lib.common.utils;

import android.view.View;
import android.widget.TextView;

import com.ellano.test.AppTestBase;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The display rules the list rows and detail screens rest on: empty values, placeholders, suffixes, dates. */
public class TextUtilsTest extends AppTestBase {

    @Test
    public void emptyValuesAndPlaceholders() {
        assertTrue(TextUtils.isNull(null));
        assertTrue(TextUtils.isNull(""));
        assertTrue(TextUtils.isNull("NULL"));
        assertFalse(TextUtils.isNull("0"));

        TextView tv = new TextView(app);
        TextUtils.setText(tv, "ZD2019120001");
        assertEquals("ZD2019120001", tv.getText().toString());
        TextUtils.setText(tv, "null");
        assertEquals("-", tv.getText().toString());
        TextUtils.setText(tv, null, "无");
        assertEquals("无", tv.getText().toString());
        TextUtils.setText(new View(app), "ignored");
        TextUtils.setText(null, "ignored");

        TextUtils.setTextAndSuffix(tv, "8", "%");
        assertEquals("8%", tv.getText().toString());
        TextUtils.setTextAndSuffix(tv, "", "%");
        assertEquals("-", tv.getText().toString());
        TextUtils.setTextAndSuffix(tv, null, "暂无", "%");
        assertEquals("暂无", tv.getText().toString());
    }

    @Test
    public void datesUsePoints() {
        assertEquals("2019.12.01", TextUtils.replaceLine2Point("2019-12-01"));
        assertEquals("-", TextUtils.replaceLine2Point(null));
        assertEquals("", TextUtils.replaceLine2Point("null", null));
        assertEquals("至今", TextUtils.replaceLine2Point("", "至今"));
    }
}
