/*
 * Stand-in for the fingerprint library (FingerprintIdentify, not served by the registries), with
 * only the members the app calls. It hands the work on to Android's own FingerprintManager. The
 * obfuscated form of this class is b.h.a.a.a.a_2.
 */
package app.fingerprint;

import android.app.Activity;
import android.content.Context;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Build;
import android.os.CancellationSignal;

import app.fingerprint.core.FingerprintSensor;

@SuppressWarnings("deprecation")
public class FingerprintHelper {
    private final FingerprintManager fingerprintManager;
    private CancellationSignal cancellationSignal;
    private FingerprintSensor.IdentifyListener identifyListener;
    private int maxAvailableTimes;
    private int triedTimes;

    public FingerprintHelper(Activity activity) {
        FingerprintManager manager = null;
        // Only the platform FingerprintManager is consulted, and only from API 23 up; on older
        // systems, or when the lookup throws, the manager stays null, so isFingerprintAvailable
        // gives false and startIdentify answers onFailed(false) at once.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            try {
                manager = (FingerprintManager) activity.getSystemService(Context.FINGERPRINT_SERVICE);
            } catch (Throwable e) {
                manager = null;
            }
        }
        fingerprintManager = manager;
    }

    /**
     * True when the device has a fingerprint reader and at least one enrolled finger.
     */
    public boolean isFingerprintAvailable() {
        if (fingerprintManager == null) {
            return false;
        }
        try {
            return fingerprintManager.isHardwareDetected() && fingerprintManager.hasEnrolledFingerprints();
        } catch (SecurityException e) {
            return false;
        }
    }

    /**
     * Starts identifying; the listener hears at most {@code maxAvailableTimes} tries.
     */
    public void startIdentify(int maxAvailableTimes, FingerprintSensor.IdentifyListener listener) {
        cancelIdentify();
        this.identifyListener = listener;
        this.maxAvailableTimes = maxAvailableTimes;
        this.triedTimes = 0;
        if (!isFingerprintAvailable()) {
            if (listener != null) {
                listener.onFailed(false);
            }
            return;
        }
        final CancellationSignal signal = new CancellationSignal();
        cancellationSignal = signal;
        try {
            // A null CryptoObject asks the platform for a finger match only, with no key bound to
            // it, and the null handler makes it deliver these callbacks on the main thread.
            fingerprintManager.authenticate(null, signal, 0, new FingerprintManager.AuthenticationCallback() {
                @Override
                public void onAuthenticationSucceeded(FingerprintManager.AuthenticationResult result) {
                    if (signal != cancellationSignal) {
                        return;
                    }
                    cancellationSignal = null;
                    if (identifyListener != null) {
                        identifyListener.onSucceed();
                    }
                }

                @Override
                public void onAuthenticationFailed() {
                    if (signal != cancellationSignal) {
                        return;
                    }
                    triedTimes++;
                    int availableTimes = FingerprintHelper.this.maxAvailableTimes - triedTimes;
                    if (availableTimes > 0) {
                        if (identifyListener != null) {
                            identifyListener.onNotMatch(availableTimes);
                        }
                    } else {
                        cancelIdentify();
                        if (identifyListener != null) {
                            identifyListener.onFailed(false);
                        }
                    }
                }

                @Override
                public void onAuthenticationError(int errorCode, CharSequence errString) {
                    if (signal != cancellationSignal) {
                        // canceled by cancelIdentify()
                        return;
                    }
                    cancellationSignal = null;
                    boolean locked = errorCode == FingerprintManager.FINGERPRINT_ERROR_LOCKOUT
                            || errorCode == FingerprintManager.FINGERPRINT_ERROR_LOCKOUT_PERMANENT;
                    if (identifyListener == null) {
                        return;
                    }
                    if (locked && triedTimes == 0) {
                        identifyListener.onDeviceLocked();
                    } else {
                        identifyListener.onFailed(locked);
                    }
                }
            }, null);
        } catch (SecurityException e) {
            cancellationSignal = null;
            if (listener != null) {
                listener.onFailed(false);
            }
        }
    }

    /**
     * Stops a running identify; the listener hears nothing more from it.
     */
    public void cancelIdentify() {
        CancellationSignal signal = cancellationSignal;
        cancellationSignal = null;
        if (signal != null && !signal.isCanceled()) {
            signal.cancel();
        }
    }
}
