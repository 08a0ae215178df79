/*
 * Lets callers hand an IOException to an implementer instead of handling it where it was caught.
 */
package com.telnoria.mpos.interfaces;

import java.io.IOException;

public interface ExceptionHandler {
    void handleIOException(IOException exception);
}
