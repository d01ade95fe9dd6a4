/*
 * Generic marker type for result callbacks; it declares no methods, so the callback methods are
 * defined by implementations.
 */
package callback;

public interface ResultCallback<T> {

}
