/*
 * Plain data holder for a name-change request: the name, a pk string and an int version, each read
 * and written through a getter and setter with no checks.
 */
package com.renneno.goose.escape.action.tap.json.communication;

public class JChangeNameRequest {
        private String name;
        private String pk;
        private int version;

        public String getName() {
            return name;
        }

        public String getPk() {
            return pk;
        }

        public int getVersion() {
            return version;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setPk(String pk) {
            this.pk = pk;
        }

        public void setVersion(int version) {
            this.version = version;
        }
    }
