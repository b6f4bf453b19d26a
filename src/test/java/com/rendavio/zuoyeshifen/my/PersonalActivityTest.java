/*
 * Registers a user on ServerBase's server, then builds the personal activity and reads its title
 * and its user name line straight from the views.
 */
package com.rendavio.zuoyeshifen.my;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import com.rendavio.zuoyeshifen.R;
import com.rendavio.zuoyeshifen.ServerBase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The personal page shows the logged-in user.
 */
@RunWith(RobolectricTestRunner.class)
public class PersonalActivityTest extends ServerBase {

    @Test
    public void showsTheLoggedInUser() {
        // Registering before the activity is built is what puts me01 into the name line when the
        // activity is created.
        register("me01", "secret1");
        PersonalActivity personal = Robolectric.buildActivity(PersonalActivity.class).setup().get();
        assertEquals("个人信息", ((TextView) personal.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("用户名：me01", ((TextView) personal.findViewById(R.id.tv_nick)).getText().toString());
    }
}
