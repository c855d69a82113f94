/*
 * Plain holder for one video's id, path, name, thumbnail, duration and rotation, filled through
 * one of two constructors.
 */
package com.nordetra.fsapplication.tcvideo.data;

public class VideoInfo {
  public int id;
  public String thumb;
  public String path;
  public long duration;
  public String name;
  public String rotation;
  public VideoInfo(int id, String path, String name, String thumb, long duration,String rotation) {
    this.id = id;
    this.path = path;
    this.name = name;
    this.thumb = thumb;
    this.duration = duration;
    this.rotation = rotation;
  }

  /**
   * Leaves rotation null, so code that reads rotation must handle its absence.
   */
  public VideoInfo(int id, String path, String name, String thumb, long duration) {
    this.id = id;
    this.path = path;
    this.name = name;
    this.thumb = thumb;
    this.duration = duration;
  }
}
