/*
 * Declares two public int constants, a and b.
 */
package com.weibo.a;

public final class d {
   public static final int a = 2130837599;
   public static final int b = 2130837622;
}
