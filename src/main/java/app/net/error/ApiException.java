/*
 * Unchecked exception whose getMessage returns the errorMessage field, so changing that field
 * changes what callers see.
 */
package app.net.error;

public class ApiException extends RuntimeException
{
    public String errorMessage;

    public ApiException(String errorCode, String message)
    {
        super(message);

        this.errorMessage = message;
    }

    @Override
    public String getMessage()
    {
        return this.errorMessage;
    }
}
