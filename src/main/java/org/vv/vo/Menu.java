/*
 * Holds one recipe's name, image path, cooking time, difficulty and step list, all set in the
 * constructor and read through getters. Menu and its Steps are Serializable, so a Menu can be put
 * in an Intent extra. getList returns the stored list itself, not a copy.
 */
package org.vv.vo;

import java.io.Serializable;
import java.util.List;

/**
 * A recipe; it travels between screens in the "menu" extra.
 */
public class Menu implements Serializable {
    private String name;
    private String imgUrl;
    private String time;
    private String difficulty;
    private List<Step> list;

    public Menu(String name, String imgUrl, String time, String difficulty, List<Step> list) {
        this.name = name;
        this.imgUrl = imgUrl;
        this.time = time;
        this.difficulty = difficulty;
        this.list = list;
    }

    public String getName() {
        return name;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getTime() {
        return time;
    }

    public String getDifficulty() {
        return difficulty;
    }

    public List<Step> getList() {
        return list;
    }
}
