/*
 * MessagePack request whose only field is a path at index 0.
 */
package com.valrotor.core.request.msgpackrequest;

import com.valrotor.core.request.MessageRequest;

import org.msgpack.annotation.Message;

@Message
public class RequestStat extends MessageRequest {
    @org.msgpack.annotation.Index(0)
    public String path;
}
