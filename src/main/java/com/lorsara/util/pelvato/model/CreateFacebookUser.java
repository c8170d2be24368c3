/*
 * Request body with an access token, country and privacy policy time, all null until set.
 */
package com.lorsara.util.pelvato.model;

public class CreateFacebookUser
{
    public String access_token 		= null;
    public String country 			= null;
    public Long   privacy_policy_time = null;

}
