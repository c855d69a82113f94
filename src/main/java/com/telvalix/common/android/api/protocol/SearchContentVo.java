package com.telvalix.common.android.api.protocol;

import java.io.Serializable;

/**
 * The hot words of search.
 */
public class SearchContentVo implements Serializable {
    private String hotWords;

    public String getHotWords() {
        return hotWords;
    }

}
