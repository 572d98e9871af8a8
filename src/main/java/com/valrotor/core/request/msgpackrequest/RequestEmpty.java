/*
 * MessagePack message with no fields of its own and none inherited from MessageRequest.
 */
package com.valrotor.core.request.msgpackrequest;

import com.valrotor.core.request.MessageRequest;

import org.msgpack.annotation.Message;

@Message
public class RequestEmpty extends MessageRequest {
}
