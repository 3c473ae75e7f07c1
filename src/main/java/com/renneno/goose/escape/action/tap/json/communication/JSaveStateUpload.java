/*
 * Wraps one JSaveState together with an int version, both stored and returned through plain
 * accessors. save is null and version is 0 until set.
 */
package com.renneno.goose.escape.action.tap.json.communication;

import com.renneno.goose.escape.action.tap.json.JSaveState;

public class JSaveStateUpload {
        private int version;
        private JSaveState save;

        public JSaveState getSave() {
            return save;
        }

        public int getVersion() {
            return version;
        }

        public void setSave(JSaveState save) {
            this.save = save;
        }

        public void setVersion(int version) {
            this.version = version;
        }
    }
