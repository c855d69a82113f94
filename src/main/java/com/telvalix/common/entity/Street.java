package com.telvalix.common.entity;

import java.io.Serializable;

/**
 * A street of the city, kept in the cache.
 */
public class Street implements Serializable {

}
