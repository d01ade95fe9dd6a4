/* Stand-in for the Tencent XG push SDK (com.tencent.android.tpush), which is not served: no push channel, only the members the app calls. */
package com.tencent.android.tpush;

public class XGPushRegisterResult {
	private String token;

	public String getToken() {
		return token;
	}
}
