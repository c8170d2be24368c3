/*
 * Request body for editing a user profile. It carries names, company, mobile, an avatar file name,
 * password-change fields, language and a recently visited entry.
 */
package com.lorsara.util.pelvato.model;

@SuppressWarnings("unused")
public class UpdateUserProfile extends Empty {

    // avatar name setting
    public static class AvatarName {

        public String file_name = null;

    }

    public String family_name = null;

    public String given_name = null;

    public String company = null;

    public String mobile = null;

    // avatar name setting
    public AvatarName image = null;

    public String password = null;

    public String new_password = null;

    public String new_password_again = null;

    // language setting
    public String language = null;

    public Visit recently_visited = null;

}
