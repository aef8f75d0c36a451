/*
 * Wraps a list of channels; PlayListAdapterChannel binds only the first one and hides rows whose
 * list is empty.
 */
package com.zendelio.crack.models;

import java.util.ArrayList;

/** A row of the channel list. */
public class PlayListChannel {
    private ArrayList<ItemsChannel> items;

    public ArrayList<ItemsChannel> getItems() {
        return items;
    }

    public void setItems(ArrayList<ItemsChannel> items) {
        this.items = items;
    }
}
