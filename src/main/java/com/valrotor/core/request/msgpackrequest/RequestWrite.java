/*
 * MessagePack write request with a descriptor at index 0, an offset at index 1 and the bytes at
 * index 2.
 */
package com.valrotor.core.request.msgpackrequest;

import com.valrotor.core.request.MessageRequest;

import org.msgpack.annotation.Message;

/**
 * Writes to a file.
 */
@Message
public class RequestWrite extends MessageRequest {
    @org.msgpack.annotation.Index(0)
    public long fd;
    @org.msgpack.annotation.Index(1)
    public long off;
    @org.msgpack.annotation.Index(2)
    public byte[] buf;
}
