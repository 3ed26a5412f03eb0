/*
 * Checks MenuData's three queries against the bundled menus.txt, so the expected names and counts
 * depend on that file. It is a plain JUnit test, since MenuData uses only the class loader and
 * java.io.
 */
package org.vv.data;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.List;

import org.junit.Test;
import org.vv.vo.Menu;

public class MenuDataTest {

    private final MenuData data = new MenuData();

    @Test
    public void timesEachOnceInDataOrder() {
        // Four distinct times, each placed where it first appears in the file.
        assertArrayEquals(new String[] {"60分钟", "10分钟", "90分钟", "30分钟"}, data.getTime());
    }

    @Test
    public void byTimeKeepsOnlyThatTime() {
        List<Menu> list = data.getAllByTime("10分钟");
        assertEquals(2, list.size());
        assertEquals("西红柿炒鸡蛋", list.get(0).getName());
        assertEquals("清炒时蔬", list.get(1).getName());
        // The second 10-minute recipe has two steps, so its line carries four step fields after
        // the first four.
        assertEquals(2, list.get(1).getList().size());
    }

    @Test
    public void searchMatchesPartOfNameOrNothing() {
        List<Menu> list = data.search("肉");
        assertEquals(3, list.size());
        assertEquals("鱼香肉丝", list.get(2).getName());
        // A keyword found in no name gives an empty list, not null.
        assertTrue(data.search("饺子").isEmpty());
    }
}
