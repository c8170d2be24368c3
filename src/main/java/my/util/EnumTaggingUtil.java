/*
 * Returns the tag string carried by an EzmUtils.EnumTagging value, via its getTag method.
 */
package my.util;

import android.content.Context;

public final class EnumTaggingUtil
{
    public static String getEnumTag(EzmUtils.EnumTagging enumTagging, Context activity)
    {
        return enumTagging.getTag();
    }
}
