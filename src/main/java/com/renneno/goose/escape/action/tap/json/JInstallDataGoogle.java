/*
 * Carries install-referrer data in seven snake_case fields, each read and written through its own
 * accessor whose name repeats the field name exactly. There is no logic here: the setters store
 * values and the getters return them unchanged. Fields that are never set stay false, 0 or null.
 */
package com.renneno.goose.escape.action.tap.json;

public class JInstallDataGoogle {

    private boolean google_play_instant_param;
    /**
     * The timestamps come in pairs, one plain and one with _server in its name. All of them are
     * raw long values, and the class neither converts units nor compares the pairs, so the unit
     * named in each field is not enforced here.
     */
    private long install_begin_timestamp_seconds;
    private long install_begin_timestamp_server_seconds;
    private String install_referrer;
    private String install_version;
    private long referrer_click_timestamp_seconds;
    private long referrer_click_timestamp_server_seconds;

    public long getInstall_begin_timestamp_seconds() {
        return install_begin_timestamp_seconds;
    }

    public long getInstall_begin_timestamp_server_seconds() {
        return install_begin_timestamp_server_seconds;
    }

    public String getInstall_referrer() {
        return install_referrer;
    }

    public String getInstall_version() {
        return install_version;
    }

    public long getReferrer_click_timestamp_seconds() {
        return referrer_click_timestamp_seconds;
    }

    public long getReferrer_click_timestamp_server_seconds() {
        return referrer_click_timestamp_server_seconds;
    }

    /**
     * The boolean accessor puts the is prefix in front of the full field name, which gives
     * isGoogle_play_instant_param rather than a shortened form.
     */
    public boolean isGoogle_play_instant_param() {
        return google_play_instant_param;
    }

    public void setGoogle_play_instant_param(boolean google_play_instant_param) {
        this.google_play_instant_param = google_play_instant_param;
    }

    public void setInstall_begin_timestamp_seconds(long install_begin_timestamp_seconds) {
        this.install_begin_timestamp_seconds = install_begin_timestamp_seconds;
    }

    public void setInstall_begin_timestamp_server_seconds(long install_begin_timestamp_server_seconds) {
        this.install_begin_timestamp_server_seconds = install_begin_timestamp_server_seconds;
    }

    public void setInstall_referrer(String install_referrer) {
        this.install_referrer = install_referrer;
    }

    public void setInstall_version(String install_version) {
        this.install_version = install_version;
    }

    public void setReferrer_click_timestamp_seconds(long referrer_click_timestamp_seconds) {
        this.referrer_click_timestamp_seconds = referrer_click_timestamp_seconds;
    }

    public void setReferrer_click_timestamp_server_seconds(long referrer_click_timestamp_server_seconds) {
        this.referrer_click_timestamp_server_seconds = referrer_click_timestamp_server_seconds;
    }
}
