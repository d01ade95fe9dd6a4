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

	public String getActivityImg() {
		return activityImg;
	}

	public void setActivityImg(String activityImg) {
		this.activityImg = activityImg;
	}
}
