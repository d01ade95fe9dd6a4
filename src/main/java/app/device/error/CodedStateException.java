package app.device.error;

public class CodedStateException extends IllegalStateException
{
    private int code = 0;
    public CodedStateException(String mezsage, int errorCode)
    {
        super(mezsage);
        code = errorCode;
    }
    public int getCode()
    {
        return code;
    }
}
