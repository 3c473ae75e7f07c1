/*
 * Holds one versus replay record and computes hash(int), a 31-multiplier polynomial over every
 * field except the stored hash, finishing with a caller-given salt. hash(int) only returns the
 * value, and setHash stores whatever int it is given. Because the computation skips the hash
 * field, storing a result there does not change the next one.
 */
package com.renneno.goose.escape.action.tap.json;

import java.util.Arrays;

public class JVersusReplay {

    private String name;
    private int meters;
    private String uuid;

    private long seed;
    private int[] tds;
    private int[] col;

    private int elo;
    private int gen_hash;
    private int hash;

    public int[] getCol() {
        return col;
    }

    public int getElo() {
        return elo;
    }

    public int getGen_hash() {
        return gen_hash;
    }

    public int getHash() {
        return hash;
    }

    public int getMeters() {
        return meters;
    }

    public String getName() {
        return name;
    }

    public long getSeed() {
        return seed;
    }

    public int[] getTds() {
        return tds;
    }

    public String getUuid() {
        return uuid;
    }

    public int hash(int salt) {
        // Arrays.hashCode treats element order as significant and returns 0 for a null array but 1
        // for an empty one, so a null tds and an empty tds give different results. For {5} it
        // gives 31*1+5 = 36.
        int result = (Arrays.hashCode(tds));
        result = 31 * result + (Arrays.hashCode(col));
        // Folds the long seed into 32 bits by XOR-ing its high half into its low half.
        result = 31 * result + (int) (seed ^ (seed >>> 32));
        result = 31 * result + meters;
        result = 31 * result + (uuid != null ? uuid.hashCode() : 0);
        result = 31 * result + (name != null ? name.hashCode() : 0);
        result = 31 * result + elo;
        result = 31 * result + gen_hash;
        result = 31 * result + salt;
        return result;
    }

    public void setCol(int[] col) {
        this.col = col;
    }

    public void setElo(int elo) {
        this.elo = elo;
    }

    public void setGen_hash(int gen_hash) {
        this.gen_hash = gen_hash;
    }

    public void setHash(int hash) {
        this.hash = hash;
    }

    public void setMeters(int meters) {
        this.meters = meters;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSeed(long seed) {
        this.seed = seed;
    }

    public void setTds(int[] tds) {
        this.tds = tds;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }
}
