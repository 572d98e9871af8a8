/*
 * Contract for saving a login together with its password and reading both back.
 */
package com.valrotor.core.credentials;

public interface StoreCredentials {
    boolean store(String userEmail, String password);

    String getUserEmail() throws Exception;

    String getDescriptedPassword() throws Exception;
}
