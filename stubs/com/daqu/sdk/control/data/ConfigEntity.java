// Stand-in for the Daqu billing SDK's config entity (a billing service, not rebuilt).
package com.daqu.sdk.control.data;

public class ConfigEntity {

    private int exitType;

    public int getExitType() {
        return exitType;
    }

    public void setExitType(int exitType) {
        this.exitType = exitType;
    }
}
