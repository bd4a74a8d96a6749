/*
 * Declares a public class with no fields or methods.
 */
package cn.jalrobex.slb.utils;

public class CopyUtils {

}
