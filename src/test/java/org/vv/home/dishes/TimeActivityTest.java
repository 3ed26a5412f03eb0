/*
 * Opens TimeActivity from the launcher's time button. The spinner must hold MenuData's distinct
 * times in data order, and picking a time must reload the grid with that time's recipes. The grid
 * fills after background work, so each change is awaited with Screens.waitFor. Tapping a cell
 * opens ContentActivity with its Menu, but not while a reload has left positions unknown.
 */
package org.vv.home.dishes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.SpinnerAdapter;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSpinner;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.vv.vo.Menu;

@RunWith(RobolectricTestRunner.class)
public class TimeActivityTest {

    @Test
    public void spinnerListsTimesAndChoiceFillsGrid() throws Exception {
        Activity all = Screens.launch();
        all.findViewById(R.id.btn_time).performClick();
        TimeActivity time = Screens.next(all, TimeActivity.class);

        AppCompatSpinner spinner = time.findViewById(R.id.spinner);
        SpinnerAdapter times = spinner.getAdapter();
        // Four times, matching MenuData.getTime in the same order.
        assertEquals(4, times.getCount());
        assertEquals("60分钟", times.getItem(0));
        assertEquals("30分钟", times.getItem(3));

        RecyclerView grid = time.findViewById(R.id.recyclerView);
        // The first time, 60分钟, is selected at the start and has one recipe.
        Screens.waitFor(() -> grid.getChildCount() == 1);
        // Index 3 is 30分钟, which has two recipes; the second is 鱼香肉丝.
        spinner.setSelection(3);
        Screens.waitFor(() -> grid.getChildCount() == 2);
        RecyclerView.ViewHolder cell = grid.findViewHolderForAdapterPosition(1);
        assertEquals("鱼香肉丝", ((TextView) cell.itemView.findViewById(R.id.tv)).getText().toString());

        // A reload makes the positions unknown until the next layout: a tap then opens nothing.
        grid.getAdapter().notifyDataSetChanged();
        // This cell holder dates from before the reload, so its position is unknown until the next
        // layout.
        cell.itemView.performClick();
        assertNull(shadowOf(time).getNextStartedActivity());
        Screens.waitFor(() -> grid.findViewHolderForAdapterPosition(1) != null);

        grid.findViewHolderForAdapterPosition(1).itemView.performClick();
        ContentActivity content = Screens.next(time, ContentActivity.class);
        assertEquals("鱼香肉丝", ((Menu) content.getIntent().getSerializableExtra("menu")).getName());
    }
}
