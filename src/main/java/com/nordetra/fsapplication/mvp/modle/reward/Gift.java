/*
 * A gift entry; the one-argument constructor sets only image, leaving id 0 and the other fields
 * null.
 */
package com.nordetra.fsapplication.mvp.modle.reward;

public class Gift {
    public int id;
    public String name;
    public String image;
    public String price;
    public String title;


    public Gift() {

    }

    public Gift(String image) {
        this.image = image;
    }
}
