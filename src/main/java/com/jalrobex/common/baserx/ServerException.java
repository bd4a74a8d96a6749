/*
 * A checked exception whose detail message carries a server error text.
 */
package com.jalrobex.common.baserx;

public class ServerException extends Exception {
    public ServerException(String detailMessage) {
        super(detailMessage);
    }

}
