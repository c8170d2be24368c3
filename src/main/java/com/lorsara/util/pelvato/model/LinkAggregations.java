/*
 * Serializable link aggregation entry: an id, a mode string and a list of integer members.
 */
package com.lorsara.util.pelvato.model;

import java.io.Serializable;
import java.util.List;

public class LinkAggregations extends Empty implements Serializable {
    public int id;
    public String mode;
    public List<Integer> members;
}
