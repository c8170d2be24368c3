/*
 * Gson model for a client list and its count. Both start non-null, as 0 and an empty list, so
 * absent keys leave usable values.
 */
package com.lorsara.util.pelvato.model;

import java.util.ArrayList;
import java.util.List;

public class ClientStatisticsList extends Empty {

    public Integer size = 0;
    public List<ClientStatistics> clients = new ArrayList<>();

    public ClientStatisticsList() {
    }
}
