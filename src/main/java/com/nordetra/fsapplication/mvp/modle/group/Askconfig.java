/*
 * Ask settings: an auth value, ask and answer width and height values kept as strings, and two
 * integer video fields.
 */
package com.nordetra.fsapplication.mvp.modle.group;

public class Askconfig
{
    public AskSetting setting;

    public class AskSetting
    {
        public String auth;
        public String ask_width_one;
        public String ask_height_one;
        public String answer_width_two;
        public String answer_height_one;
        public String answer_height_two;
        public String answer_width_three;
        public String answer_height_three;

        public int video_short;
        public int video_long;
    }
}
