/*
 * Request body carrying a token, with platform preset to "android" unless changed after
 * construction.
 */
package com.lorsara.util.pelvato.model;

@SuppressWarnings("unused")
public class UserToken {

    public UserToken(String token) {
        this.token = token;
    }

    public String platform = "android";

    public String token;

}
