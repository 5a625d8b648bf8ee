// Stand-in for the zhupi web library: what WebAct shows (address and page colours), passed in the intent.
package com.zhupi.web;

import java.io.Serializable;

public class WebExtra implements Serializable {

    private final String url;
    private int backgroundColorRes;
    private int titleColorRes;
    private int backImgRes;
    private boolean stateShowBlack;

    public WebExtra(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }

    public int getBackgroundColorRes() {
        return backgroundColorRes;
    }

    public void setBackgroundColorRes(int backgroundColorRes) {
        this.backgroundColorRes = backgroundColorRes;
    }

    public int getTitleColorRes() {
        return titleColorRes;
    }

    public void setTitleColorRes(int titleColorRes) {
        this.titleColorRes = titleColorRes;
    }

    public int getBackImgRes() {
        return backImgRes;
    }

    public void setBackImgRes(int backImgRes) {
        this.backImgRes = backImgRes;
    }

    public boolean isStateShowBlack() {
        return stateShowBlack;
    }

    /** Dark status-bar icons when true. */
    public void setStateShowBlack(boolean stateShowBlack) {
        this.stateShowBlack = stateShowBlack;
    }
}
