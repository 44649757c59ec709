package com.zenvatix.component.evenbus;

/**
 * EventBus message carrying a profile value and a tag that says which value it is: "location"
 * (address text), "headPicturePath", "nickname"; MainActivity posts location "dot" to refresh the
 * account red dot.
 */
public class LocationEvent {
    private final String location;
    private final String tag;

    public LocationEvent(String location, String tag) {
        this.location = location;
        this.tag = tag;
    }

    public String getLocation() {
        return location;
    }

    public String getTag() {
        return tag;
    }
}
