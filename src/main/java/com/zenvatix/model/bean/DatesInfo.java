package com.zenvatix.model.bean;

import java.util.List;

/**
 * One day of the gallery: the date and the pictures and videos taken on it.
 */
public class DatesInfo {
    private String date;
    private List<FileBean> img_video_paths;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public List<FileBean> getImg_video_paths() {
        return img_video_paths;
    }

    public void setImg_video_paths(List<FileBean> img_video_paths) {
        this.img_video_paths = img_video_paths;
    }
}
