package com.lorsara.util.pelvato.model;

import tg.b_2;

public class SplashPageTemplate extends Empty
{
    public String id = null;
    public String type = null;
    @b_2("name")
    public String style = null;
    public String template = null;

    /**
     * Id and type stay null here.
     */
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
