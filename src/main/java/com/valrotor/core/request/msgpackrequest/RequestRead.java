/*
 * MessagePack read request with a descriptor, length and offset.
 */
package com.valrotor.core.request.msgpackrequest;

import com.valrotor.core.request.MessageRequest;

import org.msgpack.annotation.Message;

/**
 * Reads content from a file.
 */
@Message
public class RequestRead extends MessageRequest {
    @org.msgpack.annotation.Index(0)
    public long fileDescriptor;
    /**
     * The Index values, not declaration order, set the serialized order: descriptor, then length,
     * then offset.
     */
    @org.msgpack.annotation.Index(2)
    public long offset;
    @org.msgpack.annotation.Index(1)
    public long length;
}
