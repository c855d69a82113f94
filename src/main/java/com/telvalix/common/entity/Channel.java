package com.telvalix.common.entity;

import java.io.Serializable;

/**
 * A channel.
 */
public class Channel implements Serializable {

}
