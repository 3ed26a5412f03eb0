package org.vv.vo;

import java.io.Serializable;

/**
 * One step of a Menu: its image path and what to do.
 */
public class Step implements Serializable {
    private String imgUrl;
    private String content;

    public Step(String imgUrl, String content) {
        this.imgUrl = imgUrl;
        this.content = content;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getContent() {
        return content;
    }
}
