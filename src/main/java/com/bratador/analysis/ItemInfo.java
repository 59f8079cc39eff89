/*
 * Plain holder for one item's name, value and type strings, adding them to whatever ParsedResponse
 * carries; the accessors read and write the fields without checks.
 */
package com.bratador.analysis;

public class ItemInfo extends ParsedResponse {
    private String name;
    private String value;
    private String type;
    public String getType() {
        return type;
    }
    public void setType(String type) {
        this.type = type;
    }
    public String getValue() {
        return value;
    }
    public void setValue(String value) {
        this.value = value;
    }
    public String getName() {
        return name;
    }
    public void setName(String name) {
        this.name = name;
    }
}
