// Stand-in for the Umeng social share SDK (not served by any public registry); written from the app's callers.
package com.umeng.socialize.media;

/**
 * A web page to share, by URL, with a title, a description and a thumbnail.
 */
public class UMWeb {
    private final String url;
    private String title;
    private String description;
    private UMImage thumb;

    public UMWeb(String url) {
        this.url = url;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setThumb(UMImage thumb) {
        this.thumb = thumb;
    }

    @Override
    public String toString() {
        return "UMWeb{url=" + url + ", title=" + title + ", description=" + description + ", thumb=" + thumb + "}";
    }
}
