/*
 * Pairs the two states, lock and release, with integer codes 1 and 2.
 */
package com.telnoria.mpos.misc;

public enum LockRelease {

    LOCK(1),
    RELEASE(2);

    private int val;

    LockRelease(int val) {
        this.val = val;
    }

    public int getVal() {
        return val;
    }

}
