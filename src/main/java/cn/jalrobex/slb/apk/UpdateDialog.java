/*
 * Declares an empty class with no fields or methods.
 */
package cn.jalrobex.slb.apk;

public class UpdateDialog {}
