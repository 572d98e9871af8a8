package com.valrotor.core.request;

import org.msgpack.annotation.Message;

/**
 * MessagePack request base class
 */
@Message
public class MessageRequest {
}
