/*
 * Response holding a result code, a message and an id.
 */
package com.lorsara.util.pelvato.model;

@SuppressWarnings("unused")
public class UserStatus extends Empty {

    public Integer code = null;

    public String message = null;

    public String id = null;

}
