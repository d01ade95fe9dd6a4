/*
 * Stand-in for the fingerprint library (obfuscated name of app.fingerprint.core.FingerprintSensor,
 * not served by the registries). e is its IdentifyListener under the obfuscated names:
 * a() = onSucceed, a(int) = onNotMatch, a(boolean) = onFailed, b() = onDeviceLocked.
 */
package b.h.a.a.a.c;

import app.fingerprint.core.FingerprintSensor;

public class a_2 extends FingerprintSensor {

    public interface e {
        void a();

        void a(int availableTimes);

        void a(boolean isDeviceLocked);

        void b();
    }
}
