/*
 * Holds a host address as an ip string and a port, both null until set.
 */
package my.data;

public class HostInfo {

    public String ip                         = null;
    public Integer port                      = null;

}
