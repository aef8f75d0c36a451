/*
 * Wraps a list of matches; PlayListAdapter shows only the first and hides the row when the list is
 * empty.
 */
package com.zendelio.crack.models;

import java.util.ArrayList;

/** A row of the match list. */
public class PlayList {
    private ArrayList<Items> items;

    public ArrayList<Items> getItems() {
        return items;
    }

    public void setItems(ArrayList<Items> items) {
        this.items = items;
    }
}
