package com.bosch.mtprotocol.glm100C.message.edc;

import com.bosch.mtprotocol.MtMessage;

/**
 * Presses a button of the tool remotely; button 0 is the measure button.
 */
public class EDCDoRemoteTriggerButtonMessage implements MtMessage {
    private int buttonNumber;

    public int getButtonNumber() {
        return buttonNumber;
    }

    public void setButtonNumber(int buttonNumber) {
        this.buttonNumber = buttonNumber;
    }

    @Override
    public String toString() {
        return "EDCDoRemoteTriggerButtonMessage: buttonNumber = " + buttonNumber;
    }
}
