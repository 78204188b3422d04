/*
 * Declares three public int constants, a, b and c.
 */
package com.weibo.a;

public final class f {
   public static final int a = 2130903186;
   public static final int b = 2130903188;
   public static final int c = 2130903196;
}
