/*
 * Request body holding just an email address.
 */
package com.lorsara.util.pelvato.model;

@SuppressWarnings("unused")
public class UserEmail {

    public String email = null;

}
