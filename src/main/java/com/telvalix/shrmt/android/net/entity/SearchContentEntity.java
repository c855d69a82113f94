/*
 * Subclass of SearchContentVo that adds no fields or behavior.
 */
package com.telvalix.shrmt.android.net.entity;

import com.telvalix.common.android.api.protocol.SearchContentVo;

public class SearchContentEntity extends SearchContentVo {
}
