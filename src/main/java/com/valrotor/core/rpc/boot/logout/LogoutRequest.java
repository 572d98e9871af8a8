/*
 * Declares no fields or methods, so its instances carry no data.
 */
package com.valrotor.core.rpc.boot.logout;

public class LogoutRequest {

}
