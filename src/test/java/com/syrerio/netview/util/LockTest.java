package com.syrerio.netview.util;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class LockTest {

    /** The realm lock (password expiry, file check) is refused while held and free again after release; the security lock is separate. */
    @Test
    public void realmLockIsExclusiveUntilReleased() {
        assertTrue(Lock.acquire());
        try {
            assertFalse(Lock.acquire());
            assertTrue(Lock.acquireSecurity());
            Lock.releaseSecurity();
        } finally {
            Lock.release();
        }
        assertTrue(Lock.acquire());
        Lock.release();
    }
}
