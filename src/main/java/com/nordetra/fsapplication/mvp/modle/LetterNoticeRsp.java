package com.nordetra.fsapplication.mvp.modle;

/**
 * The reply of the letter-notice call, handed whole to the screen.
 */
public class LetterNoticeRsp {
}
