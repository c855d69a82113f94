/*
 * Holds a single upload token string in its public token field.
 */
package com.nordetra.fsapplication.mvp.modle;

public class QiniuToken {

    public String token;
}
