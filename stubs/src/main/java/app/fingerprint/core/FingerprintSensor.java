/*
 * Stand-in for the fingerprint library (FingerprintIdentify, not served by the registries): its
 * base class of one fingerprint reader, here only as the home of IdentifyListener. The work is
 * done by app.fingerprint.FingerprintHelper over Android's own FingerprintManager. The obfuscated
 * form of this class is b.h.a.a.a.c.a_2.
 */
package app.fingerprint.core;

public class FingerprintSensor {

    /**
     * Results of one identify run; called on the main thread.
     */
    public interface IdentifyListener {
        /** The finger matched. */
        void onSucceed();

        /** The finger did not match; {@code availableTimes} tries are left. */
        void onNotMatch(int availableTimes);

        /** Identifying stopped: tries used up or the reader failed ({@code isDeviceLocked}: locked out). */
        void onFailed(boolean isDeviceLocked);

        /** Identifying could not start because the reader is locked out after too many tries. */
        void onDeviceLocked();
    }
}
