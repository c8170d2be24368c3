/*
 * Response status with a code, a message and a detailed message.
 */
package com.lorsara.util.pelvato.model;

public class StatusCode extends Empty
{
    public Integer code = null;
    public String message = null;
    public String detailed_message = null;
}
