/*
 * Serializable user profile with counts, tips, follow flag and a list of post images. The nested
 * bean is also Serializable, so the whole object graph can be serialized.
 */
package com.nordetra.fsapplication.mvp.modle.group;

import java.io.Serializable;
import java.util.List;

public class ExpertUser implements Serializable {

    public int id;
    public String nickname;
    public String image;
    public String gender;
    public String level;
    public int sum;
    public int imagesum;
    public String tips;
    public boolean follow;
    public List<PostimageBean> postimage;

    public static class PostimageBean implements Serializable {

        public String image;
    }
}
