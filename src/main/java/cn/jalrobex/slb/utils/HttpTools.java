/*
 * Declares an empty utility class with no fields or methods.
 */
package cn.jalrobex.slb.utils;

public class HttpTools {}
