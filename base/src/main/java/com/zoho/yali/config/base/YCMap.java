/*
 * A LinkedHashMap with no added members, so entries iterate in insertion order.
 */
package com.zoho.yali.config.base;

import java.util.LinkedHashMap;

public class YCMap<K, V> extends LinkedHashMap<K, V> {
}
