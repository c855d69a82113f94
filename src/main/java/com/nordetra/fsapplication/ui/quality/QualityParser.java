/*
 * Maps three quality names to the codes 1, 3 and 7; any other name gives 2, and a null name throws
 * NullPointerException.
 */
package com.nordetra.fsapplication.ui.quality;

public class QualityParser {
    public static int parseQuality(String name) {
        int quality = 2;
        switch (name) {
            case "标清":
                quality = 1;
                break;
            case "超清":
                quality = 3;
                break;
            case "蓝光":
                quality = 7;
                break;
        }
        return quality;
    }
}
