/*
 * Image metadata for a share post.
 */
package com.nordetra.fsapplication.mvp.modle.share;

public class ShareImage {

    public String image;
    public String heigth;
    public String width;
    public String id;
    public String rid;
    public String yImage;

    /**
     * Width over heigth, e.g. "800" and "400" give 2.0; a parse failure, a zero heigth (float
     * division yields infinity or NaN) or a non-positive result all return 1.
     */
    public float getWhRadio() {
        float radio = 1;
        try {
            radio = 1.0f * Integer.parseInt(width) / Integer.parseInt(heigth);
            if (!(radio > 0) || Float.isInfinite(radio))
                return 1;
        } catch (Exception e) {

        }
        return radio;
    }
}
