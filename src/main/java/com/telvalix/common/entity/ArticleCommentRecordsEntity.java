/*
 * Empty serializable entity type with no fields or behaviour of its own.
 */
package com.telvalix.common.entity;

import java.io.Serializable;

public class ArticleCommentRecordsEntity implements Serializable {
}
