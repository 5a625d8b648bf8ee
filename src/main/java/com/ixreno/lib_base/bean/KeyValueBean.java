package com.ixreno.lib_base.bean;

import java.io.Serializable;

/**
 * A named value: a row of a list or a choice of a dialog. The name is a text or a string id.
 */
public class KeyValueBean implements Serializable {
    public String key;
    public int keyId;
    public String value;

    public KeyValueBean(String key, String value) {
        this.key = key;
        this.value = value;
    }

    public static KeyValueBean get(String key, String value) {
        return new KeyValueBean(key, value);
    }

    /**
     * Named by a string id (StringIds), resolved where it is shown.
     */
    public static KeyValueBean get(int keyId, String value) {
        KeyValueBean bean = new KeyValueBean(null, value);
        bean.keyId = keyId;
        return bean;
    }

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
