/*
 * Request body with an organization's name, country, time zone and description, all null until
 * set.
 */
package com.lorsara.util.pelvato.model;

public class CreateOrg
{
    public String name 			= null;
    public String country 			= null;
    public String time_zone 		= null;
    public String description 		= null;

}
