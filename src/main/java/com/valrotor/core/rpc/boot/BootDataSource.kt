/*
 * Declares the boot-phase calls to the core: status and credential queries, endpoint setup, login,
 * logout and dissociate, each yielding a model or response object.
 */
package com.valrotor.core.rpc.boot

import com.valrotor.core.exception.LimaErrorException
import com.valrotor.core.model.AuthResult
import com.valrotor.core.model.CoreStatus
import com.valrotor.core.rpc.boot.dissociate.DissociateResponse
import com.valrotor.core.rpc.boot.login.LoginResponse
import com.valrotor.core.rpc.boot.logout.LogoutResponse

import java.io.IOException

interface BootDataSource {
    @Throws(LimaErrorException::class)
    fun status(): CoreStatus?
    @Throws(LimaErrorException::class)
    fun sessionCredentials(username: String, password: String): AuthResult?
    @Throws(LimaErrorException::class)
    fun setIpInfo(ip: String, info: Int)
    /**
     * Only login also declares IOException, so callers must handle transport failure for it.
     */
    @Throws(IOException::class, LimaErrorException::class)
    fun login(username: String, password: String): LoginResponse
    fun logout(): LogoutResponse
    fun dissociate(): DissociateResponse
}
