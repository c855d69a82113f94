package com.telvalix.shrmt.android.net.entity;

import java.io.Serializable;

/**
 * Client data of the sub-app.
 */
public class BaseEntity implements Serializable {
}
