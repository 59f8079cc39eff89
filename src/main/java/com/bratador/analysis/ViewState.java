/*
 * Plain holder, extending ResponseResult, for a text, a selection flag and a position; setters
 * store values unchecked, and unset fields read as null, false and 0.
 */
package com.bratador.analysis;

class ViewState extends ResponseResult {
    private String text;
    private boolean selected;
    private int position;

    public String getText() {
        return text;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public int getPosition() {
        return position;
    }

    public boolean isSelected() {
        return selected;
    }
}
