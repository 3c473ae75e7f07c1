/*
 * Plain data holder: four string properties, each with a getter and setter, and no checks or
 * defaults beyond null.
 */
package com.renneno.goose.escape.action.tap.json;

public class JEvent {

    private String description;
    private String payload;
    /**
     * The tests match this against values such as "iap" and "install_data_google" when they filter
     * the saved events by kind.
     */
    private String type;
    private String uuid;

    public String getDescription() {
        return description;
    }

    public String getPayload() {
        return payload;
    }

    public String getType() {
        return type;
    }

    public String getUuid() {
        return uuid;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setPayload(String payload) {
        this.payload = payload;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }
}
