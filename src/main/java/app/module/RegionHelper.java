/*
 * Returns the header followed by the object's text, with "null" for a null object.
 */
package app.module;

public final class RegionHelper {

    public static String concat(String header,Object object) {
        StringBuilder str = new StringBuilder();
        str.append(header);
        str.append(object);
        return str.toString();
    }
}
