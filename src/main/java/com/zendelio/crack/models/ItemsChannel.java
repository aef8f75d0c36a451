/*
 * Holds one channel's image and stream links. The setters keep the caller's lists, and
 * PlayListAdapterChannel reads only the first element of each.
 */
package com.zendelio.crack.models;

import java.util.ArrayList;

/** One TV channel: its images and stream links. */
public class ItemsChannel {
    private ArrayList<String> imageList;
    private ArrayList<String> urlList;

    public ArrayList<String> getImageList() {
        return imageList;
    }

    public void setImageList(ArrayList<String> imageList) {
        this.imageList = imageList;
    }

    public ArrayList<String> getUrlList() {
        return urlList;
    }

    public void setUrlList(ArrayList<String> urlList) {
        this.urlList = urlList;
    }
}
