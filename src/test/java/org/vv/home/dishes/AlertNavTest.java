/*
 * Shows AlertNav over the launcher activity and checks how its grid of pages maps to the page
 * numbers passed in and out. Pages count from 1, while grid positions count from 0.
 */
package org.vv.home.dishes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.app.Dialog;
import android.widget.GridView;
import android.widget.ListAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class AlertNavTest {

    @Test
    public void marksCurrentPageAndPickCallsBackWithItsPage() throws Exception {
        Activity activity = Screens.launch();
        // A one-element array lets the lambda write the picked page back to the test.
        int[] picked = {0};
        new AlertNav(activity, page -> picked[0] = page).show(5);
        Dialog dialog = ShadowDialog.getLatestDialog();
        GridView grid = dialog.findViewById(R.id.gv_nav);
        ListAdapter pages = grid.getAdapter();
        // The grid offers 166 pages.
        assertEquals(166, pages.getCount());
        // show(5) marks page 5, which sits at position 4; position 3 stays unmarked.
        assertNotNull(pages.getView(4, null, grid).findViewById(R.id.tv_nav).getBackground());
        assertNull(pages.getView(3, null, grid).findViewById(R.id.tv_nav).getBackground());

        // Position 9 stands for page 10. The listener receives the page, and the dialog is
        // dismissed after the pick.
        grid.performItemClick(null, 9, 9);
        assertEquals(10, picked[0]);
        assertFalse(dialog.isShowing());
    }
}
