/*
 * Unchecked IllegalStateException carrying an integer code, set only by the constructor and read
 * through getCode.
 */
package app.device.error;

public class CodedStateException extends IllegalStateException
{
    private int code = 0;
    public CodedStateException(String message, int errorCode)
    {
        super(message);
        code = errorCode;
    }
    public int getCode()
    {
        return code;
    }
}
