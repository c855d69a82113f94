/*
 * Card whose type codes, comment flag, content url and thumbnail are public fields, read and
 * written directly without accessors.
 */
package com.nordetra.fsapplication.mvp.modle.card;

import java.io.Serializable;

public class SwiftCard extends BaseCard implements Serializable {

    public boolean commentTourist;
    public int firstType;
    public int secondType;
    public String contentUrl;
    public String thumb;

    @Override
    public String toString() {
        // Includes url inherited from BaseCard along with the fields declared here, then appends
        // BaseCard's summary.
        return "SwiftCard{" +
                "contentUrl='" + contentUrl + '\'' +
                ", thumb='" + thumb + '\'' +
                ", url='" + url + '\'' +
                ", secondType=" + secondType +
                ", firstType=" + firstType +
                ", commentTourist=" + commentTourist +
                "} " + super.toString();
    }
}
