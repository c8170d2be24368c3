/*
 * Holds a username and password pair. Only the two-argument constructor turns null into an empty
 * string.
 */
package my.data;

public class Account {
    public String username = null;
    public String password = null;

    public Account(String username, String password){
        this.username = username==null ? "" : username;
        this.password = password==null ? "" : password;
    }

    /**
     * Copies the two references as they are, so null values carry over.
     */
    public Account(Account info){
        this.username = info.username;
        this.password = info.password;
    }

    public Account(){};
}
