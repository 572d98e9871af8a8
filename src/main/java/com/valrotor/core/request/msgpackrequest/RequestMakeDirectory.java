/*
 * MessagePack request carrying a directory path at index 0 and a nullable Short option at index 1.
 */
package com.valrotor.core.request.msgpackrequest;

import com.valrotor.core.request.MessageRequest;

import org.msgpack.annotation.Message;

@Message
public class RequestMakeDirectory extends MessageRequest {
    @org.msgpack.annotation.Index(0)
    public java.lang.String path;
    @org.msgpack.annotation.Index(1)
    public java.lang.Short option;
}
