/*
 * Immutable token response: access token, type, state and a lifetime parsed from text.
 */
package my.data;

public class PartnerData {
    final public String access_token;
    final public String token_type;
    final public String state;
    final public Integer expires_in;

    public PartnerData(String access_token,String token_type,String expires_in,String state)
    {
        this.access_token = access_token;
        this.token_type = token_type;
        // Stays null when the value is not a number
        Integer tempIn = null;
        // A null expires_in also ends in the catch, since parseInt throws NumberFormatException
        // for null.
        try {
            tempIn = Integer.parseInt(expires_in);
        }
        catch (Exception e)
        {
        }
        this.expires_in = tempIn;
        this.state = state;
    }

}
