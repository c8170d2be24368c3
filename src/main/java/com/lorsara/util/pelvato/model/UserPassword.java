/*
 * Request body with an email, a token and the new password entered twice.
 */
package com.lorsara.util.pelvato.model;

@SuppressWarnings("unused")
public class UserPassword {

    public String email = null;

    public String token = null;

    public String new_password = null;

    public String new_password_again = null;

}
