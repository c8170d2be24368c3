/*
 * Splash page template with id, type, style and template text, where style is carried in JSON
 * under the name key; neither constructor sets id.
 */
package com.lorsara.util.pelvato.model;

import com.google.gson.annotations.SerializedName;

public class SplashPageTemplate extends Empty
{
    public String id = null;
    public String type = null;
    @SerializedName("name")
    public String style = null;
    public String template = null;

    public SplashPageTemplate(String style, String template)
    {
        this.style = style;
        this.template = template;
    }

    public SplashPageTemplate(String type, String style, String template)
    {
        this.type = type;
        this.style = style;
        this.template = template;
    }
}
