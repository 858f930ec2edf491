/*
 * Unchecked exception, a NullPointerException subtype, carrying only a message.
 */
package com.chad.recycler.util;

public class ItemProviderException extends NullPointerException {
    public ItemProviderException(String s) {
        super(s);
    }
}
