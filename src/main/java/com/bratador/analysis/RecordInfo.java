/*
 * Holds a record's key, name and path strings; getName and setName read and write the path field,
 * while getPath and setPath read and write the name field.
 */
package com.bratador.analysis;

class RecordInfo {
    private String key;
    private String name;
    private String path;

    public String getName() {
        return path;
    }

    public void setName(String path) {
        this.path = path;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getPath() {
        return name;
    }

    public void setPath(String name) {
        this.name = name;
    }
}
