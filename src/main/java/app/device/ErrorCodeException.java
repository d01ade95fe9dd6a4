package app.device;

public class ErrorCodeException extends Exception {

	private final int errorCode;

	public ErrorCodeException(String mezsage, int errorCode) {
		super(mezsage);
		this.errorCode = errorCode;
	}

	public int getErrorCode() {
		return errorCode;
	}

}
