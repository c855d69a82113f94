package com.telvalix.common.android.api.protocol;

import java.io.Serializable;

/**
 * Whether a content is in the user's collection.
 */
public class CheckFavoriteVo implements Serializable {
    private Boolean favorite;

    public Boolean getFavorite() {
        return favorite;
    }

}
