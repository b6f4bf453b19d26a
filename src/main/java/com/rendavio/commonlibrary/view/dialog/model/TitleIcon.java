/*
 * Pairs a display title with an int icon, which the dialog adapter uses as an image resource id;
 * there are no setters, so values are fixed at construction.
 */
package com.rendavio.commonlibrary.view.dialog.model;

/**
 * 标题加图标
 */
public class TitleIcon {
    private String title;
    private int icon;

    public TitleIcon(String title, int icon) {
        this.title = title;
        this.icon = icon;
    }

    public String getTitle() {
        return title;
    }

    public int getIcon() {
        return icon;
    }
}
