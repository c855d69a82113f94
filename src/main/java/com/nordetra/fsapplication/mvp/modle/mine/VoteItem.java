/*
 * Describes one vote entry and maps its app_card value onto two item types.
 */
package com.nordetra.fsapplication.mvp.modle.mine;

import com.nordetra.fsapplication.base.baseAdapter.util.MultiItemEntity;

public class VoteItem implements MultiItemEntity {
    public int vid;
    public int act_id;
    public int contentid;
    public int id;
    public String title;
    public int modelid;
    public String image;
    public String thumb;
    public String created;
    public int app_card;
    public String share_url;

    @Override
    public int getItemType() {
        // Any positive app_card yields 1, and zero or a negative value yields 0; for example,
        // app_card 3 gives 1.
        return app_card > 0 ? 1 : 0;
    }
}
