// Stand-in for the Daqu billing SDK's popup entity (a billing service, not rebuilt).
package com.daqu.sdk.control.data;

/**
 * Holds a popup's settings and its pay point, fixed in the constructor and read back through
 * getters.
 */
public class PopupEntity {

    private final boolean disabled;
    private final int buttonType;
    private final int closeButtonType;
    private final String data;
    private final ConsumeCodeEntity consumeCode;

    public PopupEntity(boolean disabled, int buttonType, int closeButtonType, String data,
            ConsumeCodeEntity consumeCode) {
        this.disabled = disabled;
        this.buttonType = buttonType;
        this.closeButtonType = closeButtonType;
        this.data = data;
        this.consumeCode = consumeCode;
    }

    public boolean isDisabled() {
        return disabled;
    }

    public int getButtonType() {
        return buttonType;
    }

    public int getCloseButtonType() {
        return closeButtonType;
    }

    public String getData() {
        return data;
    }

    public ConsumeCodeEntity getConsumeCodeEnety() {
        return consumeCode;
    }
}
