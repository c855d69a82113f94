package com.telvalix.common.entity;

import java.io.Serializable;

/**
 * Client data of the sub-app.
 */
public class ContentResource implements Serializable {
}
