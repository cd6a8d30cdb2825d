// Stand-in for the Daqu billing SDK's pay point entity (a billing service, not rebuilt).
package com.daqu.sdk.control.data;

public class ConsumeCodeEntity {

    private final int feeNum;
    private final String code;
    private final String key;

    public ConsumeCodeEntity(int feeNum, String code, String key) {
        this.feeNum = feeNum;
        this.code = code;
        this.key = key;
    }

    public int getFeeNum() {
        return feeNum;
    }

    public String getCode() {
        return code;
    }

    public String getKey() {
        return key;
    }
}
