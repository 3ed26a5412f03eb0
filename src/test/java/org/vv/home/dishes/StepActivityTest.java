/*
 * Starts StepActivity directly with a recipe from the real data. The action bar must show the
 * recipe's name, and each step row must show a one-based number and that step's text.
 */
package org.vv.home.dishes;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.vv.data.MenuData;
import org.vv.vo.Menu;

@RunWith(RobolectricTestRunner.class)
public class StepActivityTest {

    @Test
    public void titlesWithNameAndNumbersStepsFromOne() throws Exception {
        // The first name containing 红烧肉 is 红烧肉 itself, which has two steps.
        Menu menu = new MenuData().search("红烧肉").get(0);
        StepActivity step = (StepActivity) Screens.start(
                new Intent(RuntimeEnvironment.getApplication(), StepActivity.class).putExtra("menu", menu));
        assertEquals("红烧肉", step.getSupportActionBar().getTitle());

        RecyclerView list = step.findViewById(R.id.recyclerView);
        // After setup both rows are laid out, so child i is step i.
        assertEquals(2, list.getChildCount());
        for (int i = 0; i < 2; i++) {
            View row = list.getChildAt(i);
            // Row 0 shows 1 and row 1 shows 2: each number is the position plus one.
            assertEquals(String.valueOf(i + 1), ((TextView) row.findViewById(R.id.tv_num)).getText().toString());
            assertEquals(menu.getList().get(i).getContent(), ((TextView) row.findViewById(R.id.tv)).getText().toString());
        }
    }
}
