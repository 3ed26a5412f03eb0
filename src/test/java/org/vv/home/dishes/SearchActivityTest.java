/*
 * Drives SearchActivity, opened from the launcher's search button, and checks its results. A query
 * in traditional characters still finds simplified names. The list fills in later, after the
 * search work finishes, so the tests poll through Screens.waitFor instead of reading it at once.
 * Tapping a row opens ContentActivity with that row's Menu, but only while the row's adapter
 * position is known.
 */
package org.vv.home.dishes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.vv.vo.Menu;

@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {

    private SearchActivity open() throws Exception {
        Activity all = Screens.launch();
        all.findViewById(R.id.btn_search).performClick();
        return Screens.next(all, SearchActivity.class);
    }

    @Test
    public void traditionalQueryListsMatchesAndTapOpensRecipe() throws Exception {
        SearchActivity search = open();
        ((EditText) search.findViewById(R.id.et_search)).setText("紅燒");
        // The traditional 紅燒 finds names written with the simplified 红烧, and two recipes contain
        // it.
        search.findViewById(R.id.btn_search).performClick();
        RecyclerView list = search.findViewById(R.id.recyclerView);
        Screens.waitFor(() -> list.getChildCount() == 2);

        // Position 1 is the second match in data order.
        RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(1);
        assertEquals("红烧牛肉面", ((TextView) row.itemView.findViewById(R.id.tv)).getText().toString());
        assertEquals("时间：90分钟", ((TextView) row.itemView.findViewById(R.id.tv_time)).getText().toString());
        assertEquals("难度：困难", ((TextView) row.itemView.findViewById(R.id.tv_difficulty)).getText().toString());

        // A new result set makes the positions unknown until the next layout: a tap then opens nothing.
        list.getAdapter().notifyDataSetChanged();
        // This row holder dates from before the data change, so it has no adapter position yet.
        row.itemView.performClick();
        assertNull(shadowOf(search).getNextStartedActivity());
        // Waits for the next layout to give the row a position again before the real tap.
        Screens.waitFor(() -> list.findViewHolderForAdapterPosition(1) != null);

        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        ContentActivity content = Screens.next(search, ContentActivity.class);
        // The extra carries the tapped row's Menu.
        Menu menu = (Menu) content.getIntent().getSerializableExtra("menu");
        assertEquals("红烧牛肉面", menu.getName());
    }

    @Test
    public void emptyQueryStartsNothing() throws Exception {
        SearchActivity search = open();
        search.findViewById(R.id.btn_search).performClick();
        // With no search started there is nothing to poll for. The test therefore sleeps, drains
        // the main looper once, then checks that the list stayed empty.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, ((RecyclerView) search.findViewById(R.id.recyclerView)).getAdapter().getItemCount());
    }
}
