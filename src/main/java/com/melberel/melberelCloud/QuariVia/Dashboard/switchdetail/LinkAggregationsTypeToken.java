/*
 * Gson type token that carries the generic type List<LinkAggregations> for JSON parsing; its
 * constructor ignores the activity argument.
 */
package com.melberel.melberelCloud.QuariVia.Dashboard.switchdetail;

import com.lorsara.util.pelvato.model.LinkAggregations;

import java.util.List;

import com.google.gson.reflect.TypeToken;

class LinkAggregationsTypeToken extends TypeToken<List<LinkAggregations>> {
    public LinkAggregationsTypeToken(PoESchedulingActivity activity) {

    }
}
