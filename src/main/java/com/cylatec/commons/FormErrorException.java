/*
 * Throwable carrying a form error message; catch (Exception) does not catch it.
 */
package com.cylatec.commons;

public final class FormErrorException extends Throwable {
    public FormErrorException(String message) {
        super(message);
    }
}
