/*
 * Holds one match's display data, set field by field by whoever builds the list and read by
 * PlayListAdapter. Nothing is validated or defaulted, so unset fields stay null. The adapter reads
 * only index 0 of each list, so both lists need at least one entry for a row to bind.
 */
package com.zendelio.crack.models;

import java.util.ArrayList;

/**
 * One match: title2 is its title, title its subtitle, timer the local start time, status or
 * status2 its state, and the lists its images and stream links.
 */
public class Items {
    private String title;
    private String title2;
    private String timer;
    private String status;
    private String status2;
    /**
     * The setters store the given list itself, so later changes to that list show through the
     * getters.
     */
    private ArrayList<String> imageList;
    private ArrayList<String> urlList;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitle2() {
        return title2;
    }

    public void setTitle2(String title2) {
        this.title2 = title2;
    }

    public String getTimer() {
        return timer;
    }

    public void setTimer(String timer) {
        this.timer = timer;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getStatus2() {
        return status2;
    }

    public void setStatus2(String status2) {
        this.status2 = status2;
    }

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
