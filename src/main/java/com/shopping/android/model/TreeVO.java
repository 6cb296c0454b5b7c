/*
 * Holds one tree node: id, level, parentId, name and parentName. Only id has a getter; the other
 * four fields have setters only. Int fields read 0 until they are set.
 */
package com.shopping.android.model;

public class TreeVO {

    private int id;
    private int level;
    private int parentId;
    private String name;
    private String parentName;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setParentId(int parentId) {
        this.parentId = parentId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setParentName(String parentName) {
        this.parentName = parentName;
    }
}
