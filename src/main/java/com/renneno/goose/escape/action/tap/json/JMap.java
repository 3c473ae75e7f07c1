/*
 * Describes one map entry through sixteen private fields with paired accessors and no behaviour
 * beyond storing and returning them. The five array fields are kept by reference: each setter
 * stores the array it receives and each getter returns that same array. A caller that edits a
 * returned array therefore changes this map's state as well. Numeric fields default to 0, the
 * boolean to false, and the strings and arrays to null until they are set.
 */
package com.renneno.goose.escape.action.tap.json;

public class JMap {

    /**
     * Nothing here ties the lengths of the array fields together. Any relation between their
     * indexes is left to the code that reads them.
     */
    private boolean[] buy_in_ads;
    private int[] buy_in_geese;
    private int difficulty_level_base;
    private int difficulty_level_increase;
    private int elo_required;
    private String info;
    private boolean is_new;
    private int lives_start;
    private int medals_required;
    private int[] modes_available;
    private String name;
    private int pcg_version;
    private int[] price_geese;
    private int[] price_medals;
    /**
     * A long, so all 64 bits are kept; narrowing it to int would drop the high half.
     */
    private long seed;
    private String type;

    /**
     * Returns the stored array itself, not a copy.
     */
    public boolean[] getBuy_in_ads() {
        return buy_in_ads;
    }

    public int[] getBuy_in_geese() {
        return buy_in_geese;
    }

    public int getDifficulty_level_base() {
        return difficulty_level_base;
    }

    public int getDifficulty_level_increase() {
        return difficulty_level_increase;
    }

    public int getElo_required() {
        return elo_required;
    }

    public String getInfo() {
        return info;
    }

    public int getLives_start() {
        return lives_start;
    }

    public int getMedals_required() {
        return medals_required;
    }

    public int[] getModes_available() {
        return modes_available;
    }

    public String getName() {
        return name;
    }

    public int getPcg_version() {
        return pcg_version;
    }

    public int[] getPrice_geese() {
        return price_geese;
    }

    public int[] getPrice_medals() {
        return price_medals;
    }

    public long getSeed() {
        return seed;
    }

    public String getType() {
        return type;
    }

    /**
     * The is_new field yields the accessor isIs_new, which repeats the field name after the is
     * prefix.
     */
    public boolean isIs_new() {
        return is_new;
    }

    public void setBuy_in_ads(boolean[] buy_in_ads) {
        this.buy_in_ads = buy_in_ads;
    }

    public void setBuy_in_geese(int[] buy_in_geese) {
        this.buy_in_geese = buy_in_geese;
    }

    public void setDifficulty_level_base(int difficulty_level_base) {
        this.difficulty_level_base = difficulty_level_base;
    }

    public void setDifficulty_level_increase(int difficulty_level_increase) {
        this.difficulty_level_increase = difficulty_level_increase;
    }

    public void setElo_required(int elo_required) {
        this.elo_required = elo_required;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public void setIs_new(boolean is_new) {
        this.is_new = is_new;
    }

    public void setLives_start(int lives_start) {
        this.lives_start = lives_start;
    }

    public void setMedals_required(int medals_required) {
        this.medals_required = medals_required;
    }

    public void setModes_available(int[] modes_available) {
        this.modes_available = modes_available;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPcg_version(int pcg_version) {
        this.pcg_version = pcg_version;
    }

    public void setPrice_geese(int[] price_geese) {
        this.price_geese = price_geese;
    }

    public void setPrice_medals(int[] price_medals) {
        this.price_medals = price_medals;
    }

    public void setSeed(long seed) {
        this.seed = seed;
    }

    public void setType(String type) {
        this.type = type;
    }
}
