/*
 * Builds the award sort activity through its whole Robolectric lifecycle, with no server and no
 * data, and checks the content frame it fills.
 */
package com.rendavio.zuoyeshifen.my;

import static org.junit.Assert.assertEquals;

import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The award sort screen opens with its layout.
 */
@RunWith(RobolectricTestRunner.class)
public class AwardSortActivityTest {

    @Test
    public void opensWithItsLayout() {
        AwardSortActivity activity = Robolectric.buildActivity(AwardSortActivity.class).setup().get();
        ViewGroup content = activity.findViewById(android.R.id.content);
        // A single child means one root layout was set as the content view.
        assertEquals(1, content.getChildCount());
    }
}
