/*
 * Mutable holder that pairs a display text with an int background value and is tied to the
 * CreateFavourableLayout passed at construction; only text and background can change afterwards.
 */
package com.alvovik.educationarea.logic;

public class FavourableItem {
    final CreateFavourableLayout layout;
    String text;
    int background;

    public FavourableItem(CreateFavourableLayout layout, String text,
                          int backgroud) {
        this.layout = layout;
        this.text = text;
        this.background = backgroud;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public int getBackground() {
        return background;
    }

    public void setBackground(int background) {
        this.background = background;
    }

}
