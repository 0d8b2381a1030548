package com.bosch.mtprotocol.glm100C.message;

import com.bosch.mtprotocol.MtMessage;

/**
 * A frame without data: the tool's plain acknowledgement of the command it names (for example 84,
 * settings written), or a bare command sent to the tool.
 */
public class SimpleMessage implements MtMessage {
    private int command;

    public SimpleMessage() {
    }

    public SimpleMessage(int command) {
        this.command = command;
    }

    public int getCommand() {
        return command;
    }

    public void setCommand(int command) {
        this.command = command;
    }

    @Override
    public String toString() {
        return "SimpleMessage: command = " + command;
    }
}
