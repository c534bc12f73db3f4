package org.bradabex.io;

/**
 * A file does not hold what its format requires; the message names the line.
 */
public class ParseException extends Exception {

    /**
     * The message is the whole report. No cause is attached.
     */
    public ParseException(String message) {
        super(message);
    }
}
