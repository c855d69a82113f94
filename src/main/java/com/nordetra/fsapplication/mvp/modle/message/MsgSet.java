/*
 * Holds two lists of Start entries, named start and end. Each Start carries an id, name, msg and
 * an int is_enabled flag, and each has a paired getter and setter.
 */
package com.nordetra.fsapplication.mvp.modle.message;

import java.util.List;

public class MsgSet {

    public List<Start> start;

    public List<Start> end;

    /**
     * Static nested, so a Start can be created without a MsgSet. setIsEnabled and getIsEnabled map
     * onto the snake_case field is_enabled.
     */
    public static class Start {

        public int id;
        public String name;
        public int is_enabled;
        public String msg;

        public int getId() {
            return this.id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setIsEnabled(int is_enabled) {
            this.is_enabled = is_enabled;
        }

        public String getMsg() {
            return this.msg;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }

        public int getIsEnabled() {
            return this.is_enabled;
        }

        public void setName(String name) {
            this.name = name;
        }

    }

}
