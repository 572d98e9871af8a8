/*
 * MessagePack request with a path at index 0 and an optional string at index 1.
 */
package com.valrotor.core.request.msgpackrequest;

import com.valrotor.core.request.MessageRequest;

import org.msgpack.annotation.Message;

@Message
public class RequestOpenUrlWithOption extends MessageRequest {
    @org.msgpack.annotation.Index(0)
    public String path;
    /**
     * Being marked optional, a message without index 1 still deserializes and leaves option null.
     */
    @org.msgpack.annotation.Index(1)
    @org.msgpack.annotation.Optional
    public String option;
}
