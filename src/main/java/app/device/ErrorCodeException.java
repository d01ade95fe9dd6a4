package app.device;

public class ErrorCodeException extends Exception {

	public ErrorCodeException(String mezsage, int errorCode) {
		super(mezsage);
	}

}
