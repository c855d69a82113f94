// Plain stand-in for AMap search SDK's CloudItemDetail, written from this project's callers: one
// cloud row looked up by id. Only named by the cloud search's listener; none is made.
package com.amap.api.services.cloud;

public class CloudItemDetail extends CloudItem {
}
