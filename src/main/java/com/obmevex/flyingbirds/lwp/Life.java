/*
 * Integer life states for a bird; Update drops any bird whose life is LIFE_DEAD.
 */
package com.obmevex.flyingbirds.lwp;

public class Life {
public static final int LIFE_ALIVE=0;
public static final int LIFE_DEAD=1;
}
