/*
 * The three API platforms; their ordinals run 0, 1, 2 in declared order.
 */
package com.quavetor.translate.fly.api;

public enum ApiPlatform {
    GOOGLE, MICROSOFT, YOUDAO
}
