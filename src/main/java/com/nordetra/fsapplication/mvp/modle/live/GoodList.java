/*
 * Holds host_info as a User and a list of Goods.
 */
package com.nordetra.fsapplication.mvp.modle.live;

import java.util.List;

public class GoodList {

    /**
     * Inner, non-static class, so each User instance needs an enclosing GoodList.
     */
    public class User{
        public String nickname;
        public String image;

    }

    public User host_info;
    public List<Goods> goods;

}
