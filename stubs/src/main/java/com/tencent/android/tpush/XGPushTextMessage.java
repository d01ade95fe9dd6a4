/* Stand-in for the Tencent XG push SDK (com.tencent.android.tpush), which is not served: no push channel, only the members the app calls. */
package com.tencent.android.tpush;

public class XGPushTextMessage {
	private String title;
	private String content;
	private String customContent;

	public String getCustomContent() {
		return customContent;
	}

	@Override
	public String toString() {
		return "XGPushTextMessage [title=" + title + ", content=" + content + ", customContent=" + customContent + "]";
	}
}
