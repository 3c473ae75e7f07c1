/*
 * Gathers saved player and settings state in private fields with plain accessors, and adds one
 * computation, hash(int), that folds most of those fields and a caller-given salt into a single
 * int. The stored hash field and the computation are separate: hash(int) returns a value but
 * writes nothing, and setHash/getHash only store and return whatever int they are given. The
 * computation leaves out the stored hash itself, events, num_rate_requests and both
 * ad_not_available counters, so changing any of these leaves its result unchanged. No accessor
 * copies or validates anything, so the events Array is shared with whoever set it or reads it.
 */
package com.renneno.goose.escape.action.tap.json;

import com.badlogic.gdx.utils.Array;

public class JSaveState {

    /**
     * recovery_code is declared first but enters hash(int) late, between gdpr_consent and
     * limited_ad_tracking_enabled. The computation follows its own order, not the declaration
     * order.
     */
    private String recovery_code;

    private String pk;
    private String pk_auth;
    private int version;

    private String device_os;
    private String name;

    /**
     * lvl, lvl_ranking and lvl_best are independent ints. Nothing here keeps lvl_best at or above
     * lvl, so any such ordering has to be kept by whoever sets them.
     */
    private int lvl;
    private int lvl_ranking;
    private int lvl_best;
    /**
     * lives, lives2 and lives3 are separate counters with no range checks, so negative values are
     * stored and hashed exactly as given.
     */
    private int lives;
    private int lives2;
    private int lives3;

    private boolean sfx_on;
    private boolean audio_on;
    private boolean vibration_on;

    private int ads_watched_level;
    private int ads_watched_versus;
    private int ads_watched_versus_short;

    private boolean leaderboard_you;
    private boolean versus_map_ranking_you;
    private boolean versus_ranking_you;

    private int got_install_data;

    private String idfagaid;
    private int level_ool_first;

    /**
     * Both screen versions are plain ints hashed as given, and nothing here compares them with
     * each other or with any other version.
     */
    private int terms_privacy_screen_version;
    private int gdpr_consent_screen_version;

    private boolean tracking_info_shown;
    private boolean gdpr_consent;
    private boolean limited_ad_tracking_enabled;
    private boolean ios_allows_tracking;

    /**
     * The only long in the hashed set; hash(int) folds it to 32 bits before mixing it in.
     */
    private long upload_runner;
    private int upload_runner2;

    private int num_rate_requests;

    /**
     * Two counters declared on one line. hash(int) reads neither, so they can change without
     * affecting its result.
     */
    private int ad_not_available_rewarded, ad_not_available_interstitial;

    /**
     * Holds the int passed to setHash. hash(int) never reads this field, so storing its own result
     * here does not alter a later computation.
     */
    private int hash;

    /**
     * A libGDX Array held by reference. It is not part of hash(int), so adding or removing events
     * leaves the hash unchanged.
     */
    private Array<JEvent> events;

    public int getAd_not_available_interstitial() {
        return ad_not_available_interstitial;
    }

    public int getAd_not_available_rewarded() {
        return ad_not_available_rewarded;
    }

    public int getAds_watched_level() {
        return ads_watched_level;
    }

    public int getAds_watched_versus() {
        return ads_watched_versus;
    }

    public int getAds_watched_versus_short() {
        return ads_watched_versus_short;
    }

    public String getDevice_os() {
        return device_os;
    }

    /**
     * Returns the stored Array itself, so edits made by the caller change this object's events.
     */
    public Array<JEvent> getEvents() {
        return events;
    }

    public int getGdpr_consent_screen_version() {
        return gdpr_consent_screen_version;
    }

    public int getGot_install_data() {
        return got_install_data;
    }

    public int getHash() {
        return hash;
    }

    public String getIdfagaid() {
        return idfagaid;
    }

    public int getLevel_ool_first() {
        return level_ool_first;
    }

    public int getLives() {
        return lives;
    }

    public int getLives2() {
        return lives2;
    }

    public int getLives3() {
        return lives3;
    }

    public int getLvl() {
        return lvl;
    }

    public int getLvl_best() {
        return lvl_best;
    }

    public int getLvl_ranking() {
        return lvl_ranking;
    }

    public String getName() {
        return name;
    }

    public int getNum_rate_requests() {
        return num_rate_requests;
    }

    public String getPk() {
        return pk;
    }

    public String getPk_auth() {
        return pk_auth;
    }

    public String getRecovery_code() {
        return recovery_code;
    }

    public int getTerms_privacy_screen_version() {
        return terms_privacy_screen_version;
    }

    public long getUpload_runner() {
        return upload_runner;
    }

    public int getUpload_runner2() {
        return upload_runner2;
    }

    public int getVersion() {
        return version;
    }

    /**
     * Hash over the saved fields, mixed with the given salt.
     */
    public int hash(int salt) {

        // Starts from pk, then for each later field in the fixed order below multiplies the
        // running value by 31 and adds that field's contribution. Int overflow wraps silently, so
        // results may be large or negative but stay deterministic. Because each step scales every
        // earlier one, reordering lines or inserting a field changes every result, and a value
        // computed before such a change will no longer match. Null strings add 0.
        int result = (pk != null ? pk.hashCode() : 0);
        result = 31 * result + (pk_auth != null ? pk_auth.hashCode() : 0);
        result = 31 * result + version;
        result = 31 * result + (device_os != null ? device_os.hashCode() : 0);
        result = 31 * result + (name != null ? name.hashCode() : 0);
        result = 31 * result + lvl;
        result = 31 * result + lvl_ranking;
        result = 31 * result + lvl_best;
        result = 31 * result + lives;
        result = 31 * result + lives2;
        result = 31 * result + lives3;
        // Booleans add 1 for true and 0 for false. Flipping sfx_on therefore changes the result by
        // 31 raised to the 21 later steps, modulo 2^32.
        result = 31 * result + (sfx_on ? 1 : 0);
        result = 31 * result + (audio_on ? 1 : 0);
        result = 31 * result + (vibration_on ? 1 : 0);
        result = 31 * result + ads_watched_level;
        result = 31 * result + ads_watched_versus;
        result = 31 * result + ads_watched_versus_short;
        result = 31 * result + (leaderboard_you ? 1 : 0);
        result = 31 * result + (versus_map_ranking_you ? 1 : 0);
        result = 31 * result + (versus_ranking_you ? 1 : 0);
        result = 31 * result + got_install_data;
        result = 31 * result + (idfagaid != null ? idfagaid.hashCode() : 0);
        result = 31 * result + level_ool_first;
        result = 31 * result + terms_privacy_screen_version;
        result = 31 * result + gdpr_consent_screen_version;
        result = 31 * result + (tracking_info_shown ? 1 : 0);
        result = 31 * result + (gdpr_consent ? 1 : 0);
        result = 31 * result + (recovery_code != null ? recovery_code.hashCode() : 0);
        result = 31 * result + (limited_ad_tracking_enabled ? 1 : 0);
        result = 31 * result + (ios_allows_tracking ? 1 : 0);
        // Folds the 64-bit value into 32 bits by XOR-ing its high half into its low half before
        // the cast. For example, 4294967299 has high half 1 and low half 3, so it gives 3 ^ 1 = 2;
        // the high bits still influence the result.
        result = 31 * result + (int) (upload_runner ^ (upload_runner >>> 32));
        result = 31 * result + upload_runner2;
        // The salt is added last. With every hashed field null, zero or false, the running value
        // stays 0 up to this step and the method returns the salt itself: hash(7) returns 7.
        result = 31 * result + salt;
        return result;
    }

    public boolean isAudio_on() {
        return audio_on;
    }

    public boolean isGdpr_consent() {
        return gdpr_consent;
    }

    public boolean isIos_allows_tracking() {
        return ios_allows_tracking;
    }

    public boolean isLeaderboard_you() {
        return leaderboard_you;
    }

    public boolean isLimited_ad_tracking_enabled() {
        return limited_ad_tracking_enabled;
    }

    public boolean isSfx_on() {
        return sfx_on;
    }

    public boolean isTracking_info_shown() {
        return tracking_info_shown;
    }

    public boolean isVersus_map_ranking_you() {
        return versus_map_ranking_you;
    }

    public boolean isVersus_ranking_you() {
        return versus_ranking_you;
    }

    public boolean isVibration_on() {
        return vibration_on;
    }

    public void setAd_not_available_interstitial(int ad_not_available_interstitial) {
        this.ad_not_available_interstitial = ad_not_available_interstitial;
    }

    public void setAd_not_available_rewarded(int ad_not_available_rewarded) {
        this.ad_not_available_rewarded = ad_not_available_rewarded;
    }

    public void setAds_watched_level(int ads_watched_level) {
        this.ads_watched_level = ads_watched_level;
    }

    public void setAds_watched_versus(int ads_watched_versus) {
        this.ads_watched_versus = ads_watched_versus;
    }

    public void setAds_watched_versus_short(int ads_watched_versus_short) {
        this.ads_watched_versus_short = ads_watched_versus_short;
    }

    public void setAudio_on(boolean audio_on) {
        this.audio_on = audio_on;
    }

    public void setDevice_os(String device_os) {
        this.device_os = device_os;
    }

    public void setEvents(Array<JEvent> events) {
        this.events = events;
    }

    public void setGdpr_consent(boolean gdpr_consent) {
        this.gdpr_consent = gdpr_consent;
    }

    public void setGdpr_consent_screen_version(int gdpr_consent_screen_version) {
        this.gdpr_consent_screen_version = gdpr_consent_screen_version;
    }

    public void setGot_install_data(int got_install_data) {
        this.got_install_data = got_install_data;
    }

    /**
     * Stores the int as given; this setter does no comparison with hash(int).
     */
    public void setHash(int hash) {
        this.hash = hash;
    }

    public void setIdfagaid(String idfagaid) {
        this.idfagaid = idfagaid;
    }

    public void setIos_allows_tracking(boolean ios_allows_tracking) {
        this.ios_allows_tracking = ios_allows_tracking;
    }

    public void setLeaderboard_you(boolean leaderboard_you) {
        this.leaderboard_you = leaderboard_you;
    }

    public void setLevel_ool_first(int level_ool_first) {
        this.level_ool_first = level_ool_first;
    }

    public void setLimited_ad_tracking_enabled(boolean limited_ad_tracking_enabled) {
        this.limited_ad_tracking_enabled = limited_ad_tracking_enabled;
    }

    public void setLives(int lives) {
        this.lives = lives;
    }

    public void setLives2(int lives2) {
        this.lives2 = lives2;
    }

    public void setLives3(int lives3) {
        this.lives3 = lives3;
    }

    public void setLvl(int lvl) {
        this.lvl = lvl;
    }

    public void setLvl_best(int lvl_best) {
        this.lvl_best = lvl_best;
    }

    public void setLvl_ranking(int lvl_ranking) {
        this.lvl_ranking = lvl_ranking;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNum_rate_requests(int num_rate_requests) {
        this.num_rate_requests = num_rate_requests;
    }

    public void setPk(String pk) {
        this.pk = pk;
    }

    public void setPk_auth(String pk_auth) {
        this.pk_auth = pk_auth;
    }

    public void setRecovery_code(String recovery_code) {
        this.recovery_code = recovery_code;
    }

    public void setSfx_on(boolean sfx_on) {
        this.sfx_on = sfx_on;
    }

    public void setTerms_privacy_screen_version(int terms_privacy_screen_version) {
        this.terms_privacy_screen_version = terms_privacy_screen_version;
    }

    public void setTracking_info_shown(boolean tracking_info_shown) {
        this.tracking_info_shown = tracking_info_shown;
    }

    public void setUpload_runner(long upload_runner) {
        this.upload_runner = upload_runner;
    }

    public void setUpload_runner2(int upload_runner2) {
        this.upload_runner2 = upload_runner2;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    public void setVersus_map_ranking_you(boolean versus_map_ranking_you) {
        this.versus_map_ranking_you = versus_map_ranking_you;
    }

    public void setVersus_ranking_you(boolean versus_ranking_you) {
        this.versus_ranking_you = versus_ranking_you;
    }

    public void setVibration_on(boolean vibration_on) {
        this.vibration_on = vibration_on;
    }
}
