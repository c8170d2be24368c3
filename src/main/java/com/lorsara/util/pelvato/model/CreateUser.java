/*
 * Sign-up request body whose constructor fills every field from its arguments.
 */
package com.lorsara.util.pelvato.model;

public class CreateUser
{
    public String email 	 = null;
    public String password 	 = null; 
    public String password_again   = null;
    public String family_name   	 = null;
    public String given_name   	 = null;
    public String country = null;
    public String company  		 = null;    
    public String mobile  		 = null;    
    public Long   privacy_policy_time = null;

    public CreateUser(String email, String password,
    		String family_name, String given_name,
    		String country, String company, String mobile,
                      long privacy_policy_time) {
    	this.email 	 = email;
        this.password 	 = password;
        // password_again is always copied from password, so the two fields sent always match.
        this.password_again   = password;
        this.family_name   	 = family_name;
        this.given_name   	 = given_name;
        this.country = country;
        this.company  		 = company;   
        this.mobile  		 = mobile;
        // The primitive long argument is boxed into the Long field, so a constructed request never
        // carries a null privacy_policy_time.
        this.privacy_policy_time = privacy_policy_time;
    }

}
