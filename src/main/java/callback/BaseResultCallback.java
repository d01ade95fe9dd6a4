/*
 * Base ResultCallback: onStart does nothing, and onResult throws a NullPointerException unless a
 * subclass overrides it.
 */
package callback;

public class BaseResultCallback<T> implements ResultCallback<T> {

	public void onStart() {

	}

	public void onResult(T result, boolean isCache) {
		throw null;
	}

}
