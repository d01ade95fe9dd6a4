/*
 * Routes a result by the response code inside its ResponseMsg: 200 goes to the abstract onSuccess,
 * 100102 to onNoData and 100103 to onNoMoreData, whose defaults show a toast. A null result shows
 * the no-data toast instead.
 */
package callback;

import app.res.StringIds;
import app.util.ToastUtil;

import com.telrodex.android.framework.model.pojo.ResponseMsg;

public abstract class SimpleResultCallback<T> extends BaseResultCallback<T> {

	@Override
	public void onResult(T result, boolean isCache) {
		if (result != null) {
			// T must really be a ResponseMsg or this cast throws ClassCastException; codes other
			// than the three below trigger no callback at all.
			int responseCode = ((ResponseMsg<?>) result).getResponseCode();
			switch (responseCode) {
			case 200:
				onSuccess(result);
				break;
			case 100102:
				onNoData(result);
				break;
			case 100103:
				onNoMoreData(result);
				break;
			}
		} else {
			ToastUtil.showToastRes(StringIds.str_no_data);
		}
	}

	@Override
	public void onStart() {

	}

	/**
	 * 成功的反馈
	 * 
	 * @param result
	 */
	protected abstract void onSuccess(T result);

	/**
	 * 没数据的反馈，默认是弹出没有数据的提示
	 * 
	 * @param result
	 */
	protected void onNoData(T result) {
		ToastUtil.showToastRes(StringIds.str_no_data);
	}

	/**
	 * 没有更多数据的反馈，默认是弹出没有更多数据的提示
	 * 
	 * @param result
	 */
	protected void onNoMoreData(T result) {
		ToastUtil.showToastRes(StringIds.str_no_more_data);
	}

}
