/*
 * MessagePack message holding a single nullable Integer at index 0.
 */
package com.valrotor.core.request.msgpackrequest;

import org.msgpack.annotation.Message;

@Message
public class RequestBoolean {
    @org.msgpack.annotation.Index(0)
    public java.lang.Integer value;
}
