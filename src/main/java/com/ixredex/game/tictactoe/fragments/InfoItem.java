/*
 * Holds one info-screen entry: its label and a drawable resource id. InfoFragment shows the
 * drawable and also uses its id to pick which link opens.
 */
package com.ixredex.game.tictactoe.fragments;

public class InfoItem {

    // Attributes
    private String text;
    private int drawableSource;

    /**
     * Package-private, so only code in this package can create items.
     */
    InfoItem(String text, int drawableSource) {
        this.text = text;
        this.drawableSource = drawableSource;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public int getDrawableSource() {
        return drawableSource;
    }

    public void setDrawableSource(int drawableSource) {
        this.drawableSource = drawableSource;
    }
}
