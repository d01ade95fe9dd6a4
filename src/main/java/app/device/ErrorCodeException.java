/*
 * Checked exception pairing a message with an integer error code fixed at construction.
 */
package app.device;

public class ErrorCodeException extends Exception {

	private final int errorCode;

	public ErrorCodeException(String message, int errorCode) {
		super(message);
		this.errorCode = errorCode;
	}

	public int getErrorCode() {
		return errorCode;
	}

}
