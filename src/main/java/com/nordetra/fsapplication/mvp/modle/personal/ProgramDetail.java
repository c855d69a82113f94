/*
 * Pairs one program with its list of messages.
 */
package com.nordetra.fsapplication.mvp.modle.personal;

import java.util.List;

public class ProgramDetail {

    public List<ProgramMessage> message;
    public ProgramItem program;


}
