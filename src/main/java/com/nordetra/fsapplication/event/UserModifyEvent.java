/*
 * Bundles a profile's name, gender, phone and image as Strings, each stored as passed, null
 * included.
 */
package com.nordetra.fsapplication.event;

public class UserModifyEvent {

    public String name;
    public String gender;
    public String phone;
    public String image;

    public UserModifyEvent(String name, String gender, String phone, String image) {
        this.name = name;
        this.gender = gender;
        this.phone = phone;
        this.image = image;
    }
}
