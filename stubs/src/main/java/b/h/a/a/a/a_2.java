/*
 * Stand-in for the fingerprint library (obfuscated name of app.fingerprint.FingerprintHelper, not
 * served by the registries): a(int, e) = startIdentify, a() = cancelIdentify. The work is done by
 * FingerprintHelper over Android's own FingerprintManager.
 */
package b.h.a.a.a;

import android.app.Activity;

import app.fingerprint.FingerprintHelper;
import app.fingerprint.core.FingerprintSensor;

public class a_2 extends FingerprintHelper {

    public a_2(Activity activity) {
        super(activity);
    }

    public void a(int maxAvailableTimes, final b.h.a.a.a.c.a_2.e listener) {
        startIdentify(maxAvailableTimes, new FingerprintSensor.IdentifyListener() {
            @Override
            public void onSucceed() {
                listener.a();
            }

            @Override
            public void onNotMatch(int availableTimes) {
                listener.a(availableTimes);
            }

            @Override
            public void onFailed(boolean isDeviceLocked) {
                listener.a(isDeviceLocked);
            }

            @Override
            public void onDeviceLocked() {
                listener.b();
            }
        });
    }

    public void a() {
        cancelIdentify();
    }
}
