/*
 * MessagePack request whose only field is a long file descriptor.
 */
package com.valrotor.core.request.msgpackrequest;

import com.valrotor.core.request.MessageRequest;

import org.msgpack.annotation.Message;

/**
 * Closes a file.
 */
@Message
public class RequestClose extends MessageRequest {
    public long fileDescriptor;
}
