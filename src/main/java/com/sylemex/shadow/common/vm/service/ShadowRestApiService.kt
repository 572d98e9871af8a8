package com.sylemex.shadow.common.vm.service

import com.sylemex.shadow.common.vm.model.GapUrl
import com.sylemex.shadow.common.vm.model.User
import com.sylemex.shadow.common.vm.model.VmConfig
import com.sylemex.shadow.common.vm.model.wrapper.VmListWrapper

import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Single

import retrofit2.Call
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface ShadowRestApiService {
    companion object {
        /**
         * The tinag url for retrieve gap .
         */
        const val TINAG_URL = "https://tinag.gap.example:2442/"

        /**
         * The tinag url for retrieve gap for authentication.
         */
        const val TINAG_GET_GAP_URL = "gap"

        /**
         * Authenticate Gap user().
         */
        const val GAP_GET_AUTH_LOGIN = "shadow/auth_login"

        /**
         * Check account token validity.
         */
        const val GAP_GET_AUTH_UUID = "shadow/auth_uuid"

        /**
         * Endpoint for client approval.
         */
        const val GAP_GET_CLIENT_APPROVAL = "shadow/client/approval"

        /**
         * Start VM.
         */
        const val GAP_POST_START_VM = "shadow/vm/start"

        /**
         * Get VM list.
         */
        const val GAP_GET_VM_LIST = "shadow/vm/list"

        /**
         * Stop VM.
         */
        const val GAP_GET_STOP_VM = "shadow/vm/stop"

        /**
         * Allows you to get your VM connection information.
         */
        const val GAP_GET_IP = "shadow/vm/ip"
    }

    /**
     * Is called to log in.
     */
    @FormUrlEncoded
    @POST(GAP_GET_AUTH_LOGIN)
    fun login(
        @Field("email") email: String,
        @Field("pwd64") password: String
    ): Single<User>

    /**
     * Is called to log in (blocking).
     */
    @GET(GAP_GET_AUTH_LOGIN)
    fun loginBlocking(@Query("email") email: String, @Query("pwd") password: String): Call<User>

    /**
     * Is called to verify that the UUID is ok.
     */
    @GET(GAP_GET_AUTH_UUID)
    fun checkUuid(): Completable

    /**
     * Is called to have the gap link.
     */
    @GET("$TINAG_URL$TINAG_GET_GAP_URL?fmt=json")
    fun tinag(@Query("email") email: String): Single<GapUrl>

    /**
     * Is called to have the VM's list.
     */
    @GET(GAP_GET_VM_LIST)
    fun list(): Single<VmListWrapper>

    /**
     * Is called to approve a new client.
     */
    @GET(GAP_GET_CLIENT_APPROVAL)
    fun approval(@Query("code") code: String): Completable

    /**
     * Is called to have the VM's connection information.
     */
    @GET(GAP_GET_IP)
    fun vmConfigOld(): Single<VmConfig>

    /**
     * Is called to have the VM's connection information.
     */
    @GET(GAP_GET_IP)
    fun vmConfig(): Flowable<VmConfig>

    /**
     * Is called to start the VM.
     */
    @POST(GAP_POST_START_VM)
    fun start(): Completable

    /**
     * Is called to stop the VM.
     */
    @GET(GAP_GET_STOP_VM)
    fun stop(): Completable
}
