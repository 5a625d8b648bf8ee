package com.ixreno.lib_base.bean;

/**
 * One command to send, as hex, with the code its reply is posted under.
 */
public class WriteBean {
    public String write;
    public int code;
    /**
     * Set on the AT commands for the BLE module itself (JhProtocolHandler).
     */
    public boolean changeName;

    public WriteBean(String write, int code) {
        this.write = write;
        this.code = code;
    }

    public String getWrite() {
        return write;
    }

    public int getCode() {
        return code;
    }

    public void setChangeName(boolean changeName) {
        this.changeName = changeName;
    }
}
