/*
 * Proxy settings with separate HTTP and HTTPS blocks that share one field layout, plus an
 * excluded-subnet string.
 */
package my.data;

public class ProxyConfig {

    public static class http {
        public Boolean enable = null;
        public String ip = null;
        public Integer port = null;
        public Boolean is_auth_en = null;
        public String username = null;
        public String password = null;

        public http()
        {

        }

        public http(boolean enable,String ip,int port,boolean auth_enable,String username,String password)
        {
            this.enable = enable;
            this.ip = ip;
            this.port = port;
            this.is_auth_en = auth_enable;
            this.username = username;
            this.password = password;
        }


        /**
         * Field-by-field copy; the boxed values may be null and are copied as they are.
         */
        public http(http htp)
        {
            enable = htp.enable;
            ip = htp.ip;
            port = htp.port;
            is_auth_en = htp.is_auth_en;
            username = htp.username;
            password = htp.password;
        }
    }

    /**
     * Adds no members. Constructors are not inherited, so it has only the implicit no-argument
     * constructor and every field starts null.
     */
    public static class https extends http {

    }
    public http httpInfo = null;
    public https httpsInfo = null;
    public String exclude_subnet = null;
}
