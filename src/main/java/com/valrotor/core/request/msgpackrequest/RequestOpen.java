/*
 * MessagePack request carrying a path at index 0 and an int option at index 1. The option is
 * primitive, so it defaults to 0.
 */
package com.valrotor.core.request.msgpackrequest;

import com.valrotor.core.request.MessageRequest;

import org.msgpack.annotation.Message;

/**
 * Opens a file.
 */
@Message
public class RequestOpen extends MessageRequest {
    @org.msgpack.annotation.Index(0)
    public java.lang.String path;
    @org.msgpack.annotation.Index(1)
    public int option;
}
