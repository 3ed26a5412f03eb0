/*
 * Starts the app from its launcher intent and checks that AllActivity opens. Each of its two
 * buttons must start the expected screen, as read from Robolectric's record of started activities.
 */
package org.vv.home.dishes;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AllActivityTest {

    @Test
    public void launcherOpensSearchAndTime() throws Exception {
        Activity all = Screens.launch();
        assertEquals(AllActivity.class, all.getClass());
        all.findViewById(R.id.btn_search).performClick();
        Screens.next(all, SearchActivity.class);
        all.findViewById(R.id.btn_time).performClick();
        Screens.next(all, TimeActivity.class);
    }
}
