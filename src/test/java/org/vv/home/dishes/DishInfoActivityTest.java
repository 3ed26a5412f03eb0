/*
 * Tests DishInfoActivity. The dish comes from the static Commons.map and the saved favorites from
 * the "config" preferences, while the intent carries only the "pageIndex" key. Setup fills both
 * before starting the screen, so each test sees a fresh map and a known favorites string. The
 * checks cover: the HTML ingredient list shown as plain text under headings; the star toggling one
 * key in the @-joined favorites; keys matched whole, not by prefix; and the step button passing
 * the steps on.
 */
package org.vv.home.dishes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.vv.business.Commons;

@RunWith(RobolectricTestRunner.class)
public class DishInfoActivityTest {

    private DishInfoActivity dish;

    /**
     * Builds one step in the shape the screen reads: a map with the id, the text under "c" and an
     * image path made from the id. For example, id 2 gives img/s2.jpg.
     */
    private static Map<String, String> step(String id, String c) {
        Map<String, String> s = new HashMap<>();
        s.put("id", id);
        s.put("c", c);
        s.put("img", "img/s" + id + ".jpg");
        return s;
    }

    @Before
    public void open() throws Exception {
        // Commons.map is static and shared by all tests, so it is replaced before each one rather
        // than edited.
        Commons.map = new HashMap<>();
        Commons.map.put("title", "糖醋排骨");
        Commons.map.put("menu", "<ul><li>主料：</li><li>排骨500克</li><li>配料：</li><li>白糖</li></ul>");
        Commons.map.put("steps", Arrays.asList(step("1", "排骨焯水"), step("2", "炒糖色收汁")));
        SharedPreferences sp = RuntimeEnvironment.getApplication().getSharedPreferences("config", Context.MODE_PRIVATE);
        // commit writes synchronously, so the favorites are stored before the activity reads them
        // during setup.
        sp.edit().putString("favorites", "10S32@10S46").commit();
        dish = (DishInfoActivity) Screens.start(new Intent(RuntimeEnvironment.getApplication(), DishInfoActivity.class)
                .putExtra("pageIndex", "1S2"));
    }

    @Test
    public void showsTitleAndIngredientsUnderHeadings() {
        assertEquals("糖醋排骨", ((TextView) dish.findViewById(R.id.tv_title)).getText().toString());
        String menu = ((TextView) dish.findViewById(R.id.tv_menu)).getText().toString();
        // Each 主料/配料 item turns into a 【…】 heading placed before its ingredients.
        assertTrue(menu, menu.indexOf("【主料】") < menu.indexOf("排骨500克"));
        assertTrue(menu, menu.indexOf("【配料】") < menu.indexOf("白糖"));
        // No tag survives, so the markup is not shown raw.
        assertFalse(menu, menu.contains("<"));
    }

    @Test
    public void starAddsThenRemovesJustThisKey() {
        SharedPreferences sp = dish.getSharedPreferences("config", Context.MODE_PRIVATE);
        dish.findViewById(R.id.iv_fav).performClick();
        // The new key is appended after an @. A second click removes only that key and leaves the
        // seeded keys in their order.
        assertEquals("10S32@10S46@1S2", sp.getString("favorites", ""));
        dish.findViewById(R.id.iv_fav).performClick();
        assertEquals("10S32@10S46", sp.getString("favorites", ""));
    }

    @Test
    public void keyThatOnlyBeginsASavedKeyIsNotAFavorite() throws Exception {
        // 10S3 is a prefix of the saved 10S32. Because the click adds it, the screen did not count
        // it as already saved.
        DishInfoActivity other = (DishInfoActivity) Screens.start(new Intent(dish, DishInfoActivity.class)
                .putExtra("pageIndex", "10S3"));
        other.findViewById(R.id.iv_fav).performClick();
        assertEquals("10S32@10S46@10S3", other.getSharedPreferences("config", Context.MODE_PRIVATE)
                .getString("favorites", ""));
    }

    @Test
    public void stepButtonOpensItsSteps() throws Exception {
        dish.findViewById(R.id.btn_step).performClick();
        StepActivity step = Screens.next(dish, StepActivity.class);
        assertEquals("糖醋排骨", step.getSupportActionBar().getTitle());
        RecyclerView list = step.findViewById(R.id.recyclerView);
        // Two step maps give two rows, and the second row shows the second step's "c" text.
        assertEquals(2, list.getChildCount());
        assertEquals("炒糖色收汁", ((TextView) list.getChildAt(1).findViewById(R.id.tv)).getText().toString());
    }
}
