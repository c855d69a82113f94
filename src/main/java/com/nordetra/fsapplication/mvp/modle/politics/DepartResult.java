/*
 * One named group with its own id and the PoliticsDepart entries listed under it.
 */
package com.nordetra.fsapplication.mvp.modle.politics;

import java.util.List;

public class DepartResult {
    public String name;
    public int id;
    public List<PoliticsDepart> depart;
}
