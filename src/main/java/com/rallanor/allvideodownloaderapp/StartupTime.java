/*
 * Holds three startup clock readings in milliseconds and compares them by value, with a hash that
 * matches equals.
 */
package com.rallanor.allvideodownloaderapp;

public final class StartupTime {
    public final long epochMillis;
    public final long elapsedRealtime;
    public final long uptimeMillis;

    public StartupTime(long epochMillis, long elapsedRealtime, long uptimeMillis) {
        this.epochMillis = epochMillis;
        this.elapsedRealtime = elapsedRealtime;
        this.uptimeMillis = uptimeMillis;
    }

    /**
     * Two instances are equal only when all three longs match.
     */
    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        } else if (o instanceof StartupTime) {
            StartupTime that = (StartupTime) o;
            return (this.epochMillis == that.epochMillis)
                    && (this.elapsedRealtime == that.elapsedRealtime)
                    && (this.uptimeMillis == that.uptimeMillis);
        } else {
            return false;
        }
    }

    @Override
    public final int hashCode() {
        // Each long is folded to 32 bits before it is mixed in. The high half is XORed with the
        // value and the result is kept as an int, so 0x1_00000005 becomes 1 ^ 5 = 4. The running
        // hash is multiplied by 1000003 before each field, so the order of the fields changes the
        // result.
        int h$ = 1;
        h$ *= 1000003;
        h$ ^= (epochMillis >>> 32) ^ epochMillis;
        h$ *= 1000003;
        h$ ^= (elapsedRealtime >>> 32) ^ elapsedRealtime;
        h$ *= 1000003;
        h$ ^= (uptimeMillis >>> 32) ^ uptimeMillis;
        return h$;
    }

    @Override
    public final String toString() {
        return "StartupTime{"
                + "epochMillis=" + epochMillis
                + ", elapsedRealtime=" + elapsedRealtime
                + ", uptimeMillis=" + uptimeMillis
                + "}";
    }
}
