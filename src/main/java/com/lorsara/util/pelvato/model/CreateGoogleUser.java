/*
 * Request body with an ID token, country and privacy policy time, all null until set.
 */
package com.lorsara.util.pelvato.model;

public class CreateGoogleUser
{
    public String id_token 			= null;
    public String country 			= null;
    public Long   privacy_policy_time = null;

}
