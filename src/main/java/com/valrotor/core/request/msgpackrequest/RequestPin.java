/*
 * MessagePack request with the pin flag at index 0, before the path at index 1.
 */
package com.valrotor.core.request.msgpackrequest;

import com.valrotor.core.request.MessageRequest;

import org.msgpack.annotation.Message;

@Message
public class RequestPin extends MessageRequest {
    @org.msgpack.annotation.Index(0)
    public boolean shouldPin;
    @org.msgpack.annotation.Index(1)
    public java.lang.String path;
}
