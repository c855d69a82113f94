/*
 * Pairs a list of Money records with a single money string.
 */
package com.nordetra.fsapplication.mvp.modle;

import com.nordetra.fsapplication.mvp.modle.message.Money;

import java.util.List;

public class Mony {

    public List<Money> data;
    public String money;

}
