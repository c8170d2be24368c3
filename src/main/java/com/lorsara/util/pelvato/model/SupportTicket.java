/*
 * Support ticket by id and ticket string, with creation, modification and expiration values as
 * Long.
 */
package com.lorsara.util.pelvato.model;

public class SupportTicket extends Empty
{
    public Integer code = null;
    public String message = null;
    public String id = null;
    public String ticket = null;
    public Long created_time = null;
    public Long modified_time = null;
    public Long expiration_date = null;
}
