/*
 * Declares nothing of its own, so it carries exactly BaseDetail's fields, equality and share-image
 * fallback.
 */
package com.nordetra.fsapplication.mvp.modle.detail;

public class ActivityDetail extends BaseDetail {

}
