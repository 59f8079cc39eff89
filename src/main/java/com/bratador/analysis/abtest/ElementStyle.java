/*
 * Describes the target look of one view in an A/B test. It records which page and view it belongs
 * to, plus its text, colors, typeface, size and position, with a has-flag for each visual
 * property. ABTestViewUpdater applies a test version's value only when its flag is set, but writes
 * every value for the origin version.
 */
package com.bratador.analysis.abtest;

public class ElementStyle {

    /**
     * Page identifier the style belongs to; styles are applied only when it equals
     * AnalysisUtil.getCurrentActivityPage().
     */
    private String originId = "";
    /**
     * Used to find the view through ClickViewUtil.findAbTestView and, when pruning, to look up
     * version style maps.
     */
    private String tagId = "";
    private String text="";
    /**
     * Packed ARGB color handed to TextView.setTextColor; 0 when never set.
     */
    private int textColor;
    /**
     * In pixels, since it is applied with TypedValue.COMPLEX_UNIT_PX.
     */
    private float textSize;
    /**
     * Expected to be "sans", "serif" or "monospace"; any other value is applied as sans serif.
     */
    private String typeface="";
    /**
     * Width, height, x and y are in dp and are converted with DeviceInfo.dpToPx when the view is
     * laid out.
     */
    private int width;
    private int height;
    private float x;
    private float y;
    private int backgroundColor;

    /**
     * Has-flags default to false, so a style built without setting them changes nothing in
     * updateVersionUI.
     */
    private boolean hasText;
    private boolean hasTextColor;
    private boolean hasTextSize;
    private boolean hasTypeface;
    private boolean hasBackgroundColor;
    private boolean hasWidth;
    private boolean hasHeight;
    private boolean hasX;
    private boolean hasY;

    public int getBackgroundColor() {
        return backgroundColor;
    }

    public void setTextSize(float textSize) {
        this.textSize = textSize;
    }

    public void setBackgroundColor(int backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    public void setTagId(String tagId) {
        this.tagId = tagId;
    }

    public void setHasBackgroundColor(boolean hasBackgroundColor) {
        this.hasBackgroundColor = hasBackgroundColor;
    }

    public String getTagId() {
        return tagId;
    }

    public void setX(float x) {
        this.x = x;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setHasHeight(boolean hasHeight) {
        this.hasHeight = hasHeight;
    }

    public int getHeight() {
        return height;
    }

    public void setY(float y) {
        this.y = y;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    public void setTypeface(String typeface) {
        this.typeface = typeface;
    }

    public void setHasText(boolean hasText) {
        this.hasText = hasText;
    }

    public String getText() {
        return text;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public void setOriginId(String originId) {
        this.originId = originId;
    }

    public void setHasTextColor(boolean hasTextColor) {
        this.hasTextColor = hasTextColor;
    }

    public int getTextColor() {
        return textColor;
    }

    public void setHasTextSize(boolean hasTextSize) {
        this.hasTextSize = hasTextSize;
    }

    public float getTextSize() {
        return textSize;
    }

    public void setHasTypeface(boolean hasTypeface) {
        this.hasTypeface = hasTypeface;
    }

    public String getTypeface() {
        return typeface;
    }

    public void setHasWidth(boolean hasWidth) {
        this.hasWidth = hasWidth;
    }

    public String getOriginId() {
        return originId;
    }

    public void setHasX(boolean hasX) {
        this.hasX = hasX;
    }

    public int getWidth() {
        return width;
    }

    public void setHasY(boolean hasY) {
        this.hasY = hasY;
    }

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }

    public boolean hasBackgroundColor() {
        return hasBackgroundColor;
    }

    public boolean hasHeight() {
        return hasHeight;
    }

    public boolean hasText() {
        return hasText;
    }

    public boolean hasTextColor() {
        return hasTextColor;
    }

    public boolean hasTextSize() {
        return hasTextSize;
    }

    public boolean hasTypeface() {
        return hasTypeface;
    }

    public boolean hasWidth() {
        return hasWidth;
    }

    public boolean hasX() {
        return hasX;
    }

    public boolean hasY() {
        return hasY;
    }
}
