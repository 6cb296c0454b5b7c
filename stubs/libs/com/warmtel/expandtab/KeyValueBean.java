/*
 * Stand-in for ExpandTab (com.warmtel.expandtab.KeyValueBean): one choice, a key and the text
 * shown for it.
 */
package com.warmtel.expandtab;

public class KeyValueBean {

    private String key;
    private String value;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
