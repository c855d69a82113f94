// Stand-in for Cling 2.x's support.model.item.Item (Cling and seamless are on no registry here), written from this project's
// callers.
package org.fourthline.cling.support.model.item;

import org.fourthline.cling.support.model.DIDLObject;
import org.fourthline.cling.support.model.Res;

public class Item extends DIDLObject {
    public Item(String id, String parentID, String title, String creator, DIDLObject.Class clazz, Res... resources) {
        super(id, parentID, title, creator, clazz, resources);
    }
}
