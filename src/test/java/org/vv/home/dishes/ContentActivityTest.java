package org.vv.home.dishes;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.vv.data.MenuData;
import org.vv.vo.Menu;

@RunWith(RobolectricTestRunner.class)
public class ContentActivityTest {

    @Test
    public void showsMenuAndButtonOpensItsSteps() throws Exception {
        // search returns matches in file order, and get(0) relies on the keyword matching at least
        // one recipe.
        Menu menu = new MenuData().search("宫保").get(0);
        ContentActivity content = (ContentActivity) Screens.start(
                new Intent(RuntimeEnvironment.getApplication(), ContentActivity.class).putExtra("menu", menu));
        assertEquals("宫保鸡丁", ((TextView) content.findViewById(R.id.tv)).getText().toString());
        // Each label is a string resource prefix followed by the recipe's value, e.g. 时间： plus
        // 30分钟.
        assertEquals("时间：30分钟", ((TextView) content.findViewById(R.id.tv_time)).getText().toString());
        assertEquals("难度：中等", ((TextView) content.findViewById(R.id.tv_difficulty)).getText().toString());

        content.findViewById(R.id.btn_step).performClick();
        StepActivity step = Screens.next(content, StepActivity.class);
        // StepActivity titles its action bar with the recipe name, which shows the Menu was passed
        // on in the "menu" extra.
        assertEquals("宫保鸡丁", step.getSupportActionBar().getTitle());
    }
}
