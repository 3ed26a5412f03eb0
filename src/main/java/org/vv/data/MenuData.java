/*
 * Reads every recipe from the menus.txt resource once, in the constructor, into an in-memory list
 * that the query methods then read. Each line becomes one Menu made of its first four @@-separated
 * fields, followed by pairs of step image and step text. getTime, getAllByTime and search only
 * read that list, so they see whatever the constructor read before any IOException.
 */
package org.vv.data;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import org.vv.vo.Menu;
import org.vv.vo.Step;

/**
 * Reads the recipes from the classpath file org/vv/data/menus.txt.
 */
public class MenuData {
    private List<Menu> menus = new ArrayList<>();

    public MenuData() {
        try (BufferedReader in = new BufferedReader(new InputStreamReader(getClass().getClassLoader()
                .getResourceAsStream("org/vv/data/menus.txt"), StandardCharsets.UTF_8))) {
            String line;
            while ((line = in.readLine()) != null) {
                //每行形如 名称@@图片@@时间@@难度, 再跟每一步的 图片@@内容
                String[] arr = line.split("@@");
                List<Step> steps = new ArrayList<>();
                // Steps start at field 4 and go two at a time, and a field with no partner is
                // dropped. For example, 9 fields give steps from fields 4/5 and 6/7, and field 8
                // is ignored.
                for (int i = 4; i + 1 < arr.length; i += 2) {
                    steps.add(new Step(arr[i], arr[i + 1]));
                }
                // Each line needs at least four fields, or indexing arr[3] throws.
                menus.add(new Menu(arr[0], arr[1], arr[2], arr[3], steps));
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * The cooking times of the data, each once, in the data's order.
     */
    public String[] getTime() {
        Set<String> times = new LinkedHashSet<>();
        for (Menu menu : menus) {
            times.add(menu.getTime());
        }
        return times.toArray(new String[0]);
    }

    public List<Menu> getAllByTime(String time) {
        List<Menu> list = new ArrayList<>();
        for (Menu menu : menus) {
            if (menu.getTime().equals(time)) {
                list.add(menu);
            }
        }
        return list;
    }

    public List<Menu> search(String keyword) {
        List<Menu> list = new ArrayList<>();
        for (Menu menu : menus) {
            // Matching is by substring, so an empty keyword matches every name.
            if (menu.getName().contains(keyword)) {
                list.add(menu);
            }
        }
        return list;
    }
}
