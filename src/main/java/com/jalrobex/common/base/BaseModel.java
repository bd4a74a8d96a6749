package com.jalrobex.common.base;

/**
 * Model基类标记
 */
public interface BaseModel {
}
