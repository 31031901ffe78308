/*
 * Stand-in for the "update" library's UpdateError (no registry here serves the library): an
 * update-check failure, a code and a text.
 */
package ezy.boost.update;

public class UpdateError extends Throwable {
    private final int code;

    public UpdateError(int code, String message) {
        super(message);
        this.code = code;
    }

    @Override
    public String toString() {
        return "[" + code + "]" + getMessage();
    }
}
