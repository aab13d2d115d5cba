/*
 * YConfigFactory validates the product configuration against the schema one and publishes only the
 * product.
 */
package com.zoho.yali.config.base.wrapper;

/**
 * Supplies the schema (.ys) and the product configuration (.yc); YConfigFactory finds it with ServiceLoader.
 */
public interface ConfigLoader {

	ConfigWrapper getSchemaConfiguration();

	ConfigWrapper getProductConfiguration();
}
