/*
 * Unchecked exception that carries only a message and is visible only inside the crash package.
 */
package com.zalvorix.point_inspect.crash;

final class CockroachException extends RuntimeException {

    public CockroachException(String message) {
        super(message);
    }
}
