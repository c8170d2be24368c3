/*
 * Carries a single token string, which is null until set.
 */
package my.data;

public class LoginInfo {

    public String token                     = null;

}
