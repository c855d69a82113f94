/*
 * Holds a list of Cloumn entries, each a plain id and name pair.
 */
package com.nordetra.fsapplication.mvp.modle;

import java.util.List;

public class ColumnData {
    public List<Cloumn> lanmu;

    public static class Cloumn {

        public int id;
        public String name;

    }
}
