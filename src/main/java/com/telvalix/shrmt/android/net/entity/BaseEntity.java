package com.telvalix.shrmt.android.net.entity;

import java.io.Serializable;

/**
 * Base of the sub-app's client data.
 */
public class BaseEntity implements Serializable {

}
