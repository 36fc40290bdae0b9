/*
 * Extends the help message with a message type, which reads as STOP whenever none is set. That
 * type is also included in equality and hashing.
 */
package com.adventnet.zoho.websheet.model;

public class DVErrorMessage extends DVHelpMessage {
    private ErrorCode.MsgType messageType;

    public DVErrorMessage(ErrorCode.MsgType messageType, boolean isDisplay, String title, String content) {
        super(isDisplay, title, content);
        this.messageType = ErrorCode.MsgType.STOP;
        this.messageType = messageType;
    }

    @Override
    public DVErrorMessage clone() {
        // The parent clone returns a copy of the runtime class, so this cast holds. It returns
        // null if cloning failed and was logged there.
        DVErrorMessage clone = (DVErrorMessage) super.clone();
        return clone;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if ((obj == null) || !(obj instanceof DVErrorMessage)) {
            return false;
        }
        final DVErrorMessage other = (DVErrorMessage) obj;
        if (!super.equals(other)) {
            return false;
        }
        // Compares through the getter, so a null type and STOP are treated as equal.
        return this.getMessageType() == other.getMessageType();
    }

    @Override
    public int hashCode() {
        int hash = 7;
        hash = 111 + super.hashCode();
        hash = 37 * hash + this.getMessageType().hashCode();
        return hash;
    }

    public ErrorCode.MsgType getMessageType() {
        if (messageType == null) {
            messageType = ErrorCode.MsgType.STOP;
        }
        return messageType;
    }
}
