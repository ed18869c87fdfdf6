/*
 * Checks that the two ActionBar classes, one from lib.common and one from gsbase, read their title
 * and action colours from the same attribute set and fall back to white without one. Both bars are
 * built from one Robolectric attribute set and checked in one loop against the same expected
 * colours. It also checks that TaskPopupWindow can show content that was given to it after
 * construction.
 */
package com.ellano.lib.common.widget;

import android.app.Activity;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.ellano.lib.common.R;
import com.ellano.test.AppTestBase;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The title bars (lib.common and gsbase) and the drop-down popup. */
public class WidgetsTest extends AppTestBase {

    /** Both title bars take their colours from the layout: a colour resource, a literal colour, or white. */
    @Test
    public void actionBarsTakeTheirColors() {
        // The title gets a colour resource reference and the action a literal hex colour, so a
        // single set covers both forms.
        AttributeSet attrs = Robolectric.buildAttributeSet()
                .addAttribute(R.attr.Title, "标题")
                .addAttribute(R.attr.titleTexColor, "@color/color_29c1c2")
                .addAttribute(R.attr.showAction, "true")
                .addAttribute(R.attr.ActionTitle, "保存")
                .addAttribute(R.attr.actionTexColor, "#ff0000")
                .build();
        // Both classes must inflate views with the ids txtTitle and txtAction so that the same
        // lookups work on each.
        for (View bar : new View[]{new ActionBar(app, attrs), new com.ellano.gsbase.gswidget.ActionBar(app, attrs)}) {
            assertEquals(app.getResources().getColor(R.color.color_29c1c2), ((TextView) bar.findViewById(R.id.txtTitle)).getCurrentTextColor());
            // The literal "#ff0000" parses to Color.RED.
            assertEquals(Color.RED, ((TextView) bar.findViewById(R.id.txtAction)).getCurrentTextColor());
        }

        // A bar built without an attribute set has no title colour given, so its title must fall
        // back to white.
        ActionBar plain = new ActionBar(app);
        plain.setTitle("标题");
        assertEquals(Color.WHITE, plain.getTitleView().getCurrentTextColor());
        com.ellano.gsbase.gswidget.ActionBar gsPlain = new com.ellano.gsbase.gswidget.ActionBar(app);
        gsPlain.setTitle("标题");
        assertEquals(Color.WHITE, gsPlain.getTitleView().getCurrentTextColor());
    }

    /** Content given after the popup is made is what it measures and shows. */
    @Test
    public void popupShowsContentSetLater() {
        // The anchor is placed in a set-up activity so that it is attached to a window before
        // showAsDropDown uses it.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        View anchor = new View(host);
        host.setContentView(anchor);
        // The content is set only after the popup has been constructed, and showing it must still
        // succeed.
        TaskPopupWindow popup = new TaskPopupWindow(host);
        popup.setContentView(new TextView(host));
        popup.showAsDropDown(anchor);
        assertTrue(popup.isShowing());
    }
}
