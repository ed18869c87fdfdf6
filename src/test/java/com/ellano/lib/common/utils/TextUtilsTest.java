package com.ellano.lib.common.utils;

import android.widget.TextView;

import com.ellano.test.AppTestBase;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

/** The rows and detail screens show "-" for a value the server leaves empty or sends as "null". */
public class TextUtilsTest extends AppTestBase {

    @Test
    public void emptyValuesShowALine() {
        TextView tv = new TextView(app);
        TextUtils.setText(tv, "null");
        assertEquals("-", tv.getText().toString());
        TextUtils.setTextAndSuffix(tv, "", "%");
        assertEquals("-", tv.getText().toString());
        assertEquals("-", TextUtils.replaceLine2Point(null));
    }
}
