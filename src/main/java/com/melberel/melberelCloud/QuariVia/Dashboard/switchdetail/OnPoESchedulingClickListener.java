/*
 * Reports a tapped PoE scheduling detail with its name, and a selected position.
 */
package com.melberel.melberelCloud.QuariVia.Dashboard.switchdetail;

import com.lorsara.util.pelvato.model.SwitchPoEScheduling;

interface OnPoESchedulingClickListener {
    void clicked(String itemName, SwitchPoEScheduling.SchedulingDetail item);
    void onItemSelected(int position);
}
