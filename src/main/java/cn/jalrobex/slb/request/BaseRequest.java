package cn.jalrobex.slb.request;

import java.io.Serializable;

/**
 * Base of the objects sent to the server as request bodies.
 */
public class BaseRequest implements Serializable {
}
