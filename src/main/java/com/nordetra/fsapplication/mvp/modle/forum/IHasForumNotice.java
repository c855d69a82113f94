/*
 * Lets callers read the notice from any forum result type.
 */
package com.nordetra.fsapplication.mvp.modle.forum;

public interface IHasForumNotice {

    ForumNotice getForumNotice();

}
