/*
 * Implements the boot calls by sending named commands through an ICoreRequestManager and turning
 * each reply or failure into a response object. Replies that carry data arrive as msgpack values
 * and are read into a string-keyed map before fields such as ok and result are checked. Credential
 * and endpoint calls go through the generic mdl_call command with a cmd name and optional args.
 * Some calls fold errors into a status code or flag, some return null on IOException, and some let
 * errors reach the caller. A shared instance is built lazily on first access.
 */
package com.valrotor.core.rpc.boot

import com.valrotor.core.CoreRequestManager
import com.valrotor.core.ICoreRequestManager
import com.valrotor.core.exception.LimaErrorException
import com.valrotor.core.model.AuthResult
import com.valrotor.core.model.CoreStatus
import com.valrotor.core.request.msgpackrequest.RequestEmpty
import com.valrotor.core.rpc.boot.dissociate.DissociateResponse
import com.valrotor.core.rpc.boot.login.LoginRequest
import com.valrotor.core.rpc.boot.login.LoginResponse
import com.valrotor.core.rpc.boot.logout.LogoutResponse

import java.io.IOException
import java.util.Locale

import org.msgpack.template.Templates
import org.msgpack.type.Value
import org.msgpack.type.ValueFactory
import org.msgpack.unpacker.Converter

import timber.log.Timber

class BootDataSourceRpc(private val requestManager: ICoreRequestManager) : BootDataSource {
    companion object {
        /**
         * On first read the getter builds an instance backed by a new CoreRequestManager and keeps
         * it; later reads return the same object.
         */
        var instance: BootDataSourceRpc? = null
            get() {
                if (field == null) {
                    field = BootDataSourceRpc(CoreRequestManager())
                }
                return field
            }
    }

    override fun dissociate(): DissociateResponse {
        // The reply to the unpair command is ignored; success is 0, and any IO or core error is
        // logged and reported as -1 instead of thrown.
        val dissociateResponse: DissociateResponse = try {
            requestManager.postCommand("unpair", HashMap<String, Any>())
            DissociateResponse(0)
        } catch (e: IOException) {
            Timber.e(e)
            DissociateResponse(-1)
        } catch (e: LimaErrorException) {
            Timber.e(e)
            DissociateResponse(-1)
        }
        return dissociateResponse
    }

    @Throws(IOException::class, LimaErrorException::class)
    override fun login(username: String, password: String): LoginResponse {
        var loginStatus = LoginResponse()
        // The username is lowercased with the root locale before sending; the password
        // is sent unchanged.
        val loginRequest = LoginRequest(username.lowercase(Locale.ROOT), password)
        // An IOException is not caught here and reaches the caller; a null reply yields status -3.
        try {
            val response = requestManager.postCommand("login", loginRequest.msgpackRequest)
            if (response != null) {
                loginStatus.loginStatusResponse = 0
            } else {
                loginStatus.loginStatusResponse = -3
            }
        } catch (e: LimaErrorException) {
            // Listed core error codes become the response status unchanged, for example an error
            // with code -13 gives LoginResponse(-13); any other code is rethrown.
            loginStatus = when (e.code) {
                -10016,
                -10002,
                -10001,
                -125,
                -13,
                -12,
                -2 -> {
                    LoginResponse(e.code)
                }
                // -114 is treated as a successful login
                -114 -> loginStatus.apply {
                    loginStatusResponse = 0
                }
                else -> throw e
            }
        }

        return loginStatus
    }

    override fun logout(): LogoutResponse {
        val logoutResponse = LogoutResponse()
        try {
            requestManager.postCommand("logout", HashMap<String, Any>())
            // Only reached when postCommand returns without throwing; either failure kind sets
            // loggedOut to false.
            logoutResponse.loggedOut = true
        } catch (e: IOException) {
            Timber.e(e)
            logoutResponse.loggedOut = false
        } catch (e: LimaErrorException) {
            Timber.e(e)
            logoutResponse.loggedOut = false
        }

        return logoutResponse
    }

    @Throws(LimaErrorException::class)
    override fun sessionCredentials(username: String, password: String): AuthResult? {
        var authResult: AuthResult? = null
        val request = HashMap<String, Any>()
        request["cmd"] = "get_firebase_identifiers"

        // Credentials are returned only when the reply has ok true and its result map holds both
        // login and password as strings; otherwise the result stays null. An IOException also
        // yields null, while a core error propagates.
        try {
            val rawCreds = requestManager.postCommand("mdl_call", request) as Value

            val converter = Converter(rawCreds)
            val rawCredsResponse = converter.read(Templates.tMap(Templates.TString, Templates.TValue))!!
            val credentialsRequestSuccess = rawCredsResponse["ok"]?.asBooleanValue()?.boolean
            if (credentialsRequestSuccess != null && credentialsRequestSuccess) {
                val resultMap = rawCredsResponse["result"]?.asMapValue()
                val userName =
                    resultMap?.get(ValueFactory.createRawValue("login"))?.asRawValue()?.string
                val userPassword =
                    resultMap?.get(ValueFactory.createRawValue("password"))?.asRawValue()?.string

                if (userName != null && userPassword != null) {
                    authResult = AuthResult(userName, userPassword)
                }
            }
            converter.close()
            return authResult
        } catch (e: IOException) {
            return null
        }
    }

    @Throws(LimaErrorException::class)
    override fun status(): CoreStatus? {
        val rawStatusMap: Map<String, Value>
        // An IOException while requesting or decoding yields null instead of a status; core errors
        // propagate to the caller.
        try {
            val rawStatus = requestManager.postCommand("status", RequestEmpty()) as Value

            val converter = Converter(rawStatus)
            rawStatusMap = converter.read(Templates.tMap(Templates.TString, Templates.TValue))!!
            converter.close()
        } catch (e: IOException) {
            return null
        }

        return CoreStatus(rawStatusMap)
    }

    @Throws(LimaErrorException::class)
    override fun setIpInfo(ip: String, info: Int) {
        // The info argument is sent under the port_offset key, nested as args of an mdl_call
        // request.
        val args = HashMap<String, Any>()
        args["ip"] = ip
        args["port_offset"] = info

        val request = HashMap<String, Any>()
        request["cmd"] = "set_shadow_vm_endpoint"
        request["args"] = args

        try {
            val rawStatus = requestManager.postCommand("mdl_call", request) as Value

            val converter = Converter(rawStatus)
            val rawStatusMap = converter.read(Templates.tMap(Templates.TString, Templates.TValue))!!

            val setIpSuccess = rawStatusMap["ok"]?.asBooleanValue()?.boolean
            Timber.v(rawStatusMap.toString())

            // A missing or false ok flag becomes a LimaErrorException with code -1 carrying the
            // reply's err_msg and err_extra values.
            if (setIpSuccess == null || !setIpSuccess) {
                throw LimaErrorException(
                    -1,
                    "set ip info failed ${rawStatusMap["err_msg"]} cause = ${rawStatusMap["err_extra"]}"
                )
            }
            converter.close()
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }
}
