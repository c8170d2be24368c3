/*
 * Holds two string settings, use_profile and exclude_subnet, both null until set.
 */
package my.data;

public class IptableRule {

    public String use_profile               = null;
    public String exclude_subnet            = null;

}
