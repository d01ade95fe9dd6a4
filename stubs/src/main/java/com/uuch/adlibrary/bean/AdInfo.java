/* Stand-in for the uuch android-adDialog library (com.uuch.adlibrary), which is not served: a plain ad pop-up with the members the app calls. */
package com.uuch.adlibrary.bean;

/**
 * One advert: fastjson fills it from the server's advert list.
 */
public class AdInfo {
	private String adId;
	private String title;
	private String url;
	private String activityImg;
	private String docId;

	public String getAdId() {
		return adId;
	}

	public void setAdId(String adId) {
		this.adId = adId;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	/** The app's document shown for an advert without its own url. */
	public String getDocId() {
		return docId;
	}

	public void setDocId(String docId) {
		this.docId = docId;
	}

	public String getActivityImg() {
		return activityImg;
	}

	public void setActivityImg(String activityImg) {
		this.activityImg = activityImg;
	}
}
