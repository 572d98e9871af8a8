/*
 * Describes where account credentials live: settable beyond and shadow tokens and credentials,
 * read-only email and password, and saveUser to persist a User.
 */
package com.sylemex.shadow.common.authentication

import com.sylemex.shadow.common.vm.model.User

interface AccountProvider {


    var beyondEmail: String?

    var beyondPassword: String?
    var shadowToken: String?
    var beyondToken: String?
    val email: String
    val password: String
    fun saveUser(user: User, password: String)

}
