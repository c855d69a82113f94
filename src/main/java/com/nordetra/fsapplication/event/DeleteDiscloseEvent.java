/*
 * Carries the int id of a disclose item, set by the constructor.
 */
package com.nordetra.fsapplication.event;

public class DeleteDiscloseEvent {

    public int discloseId;

    public DeleteDiscloseEvent(int disclosId) {
       this.discloseId = disclosId;

    }


}
