/*
 * Subclasses the Getui PushService unchanged, adding no members of its own.
 */
package com.pelvavik.baogu.service;

import com.igexin.sdk.PushService;

public class BaoguPushService extends PushService {
}
