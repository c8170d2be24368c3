/*
 * Response carrying an id together with a result code and message.
 */
package com.lorsara.util.pelvato.model;

@SuppressWarnings("unused")
public class UserId extends Empty {

    public String id = null;

    public Integer code = null;

    public String message = null;

}
