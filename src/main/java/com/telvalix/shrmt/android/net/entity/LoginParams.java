/*
 * Holds a private site id and a private type string, with no accessors or methods.
 */
package com.telvalix.shrmt.android.net.entity;

public class LoginParams {

    private String siteId;
    private String type;

}
