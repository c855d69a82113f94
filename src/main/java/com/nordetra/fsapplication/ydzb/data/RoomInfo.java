package com.nordetra.fsapplication.ydzb.data;

/**
 * A live room as a viewer joins it: its id, its creator and the stream to play.
 */
public class RoomInfo {
    public String roomID;
    public String roomCreator;
    public String mixedPlayURL;
}
