/*
 * Loads Yali configuration when the service starts. Unless type inference is enabled, it then
 * checks that every table column of every view has a data type. Any missing data types fail
 * startup with one MissingConfigurationException that lists the offending columns per view. The
 * create, stop and destroy methods do nothing.
 */
package com.zoho.yali.config.base.mickey;

import com.adventnet.mfw.service.Service;
import com.adventnet.persistence.DataObject;
import com.zoho.yali.config.ViewConfig;
import com.zoho.yali.config.base.YCMap;
import com.zoho.yali.config.base.exception.MissingConfigurationException;
import com.zoho.yali.config.base.factory.YConfigFactory;
import com.zoho.yali.config.base.globalconfig.GlobalYConfigFactory;
import com.zoho.yali.config.view.table.ColumnsConfig;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import java.util.logging.Logger;

public class YConfigLoaderMickeyService implements Service {

	private static final Logger LOG = Logger.getLogger("YConfigLoaderMickeyService");

	@Override
	public void create(DataObject dataObject) {

	}

	@Override
	public void start() {
		YConfigFactory.loadConfig();
		// A NoSuchMethodError from any call in this block abandons the check, and start returns
		// normally.
		try {
			// An absent flag counts as false, so the check runs by default.
			if (!Optional.ofNullable(GlobalYConfigFactory.getGlobalConfig().getBoolean("experimental.features.data-type.infer-data-type.enabled")).orElse(false)) {
				YCMap<String, ViewConfig> viewConfigYCMap = YConfigFactory.getConfig().view();
				boolean isDataTypeNotConfigured = false;
				StringBuilder exceptionMessage = new StringBuilder();
				exceptionMessage.append("Data type configuration is missing for the below view columns. It is a required one when the type inference experimental feature is turned off." + "\n");
				for (String view : viewConfigYCMap.keySet()) {
					ViewConfig viewConfig = viewConfigYCMap.get(view);
					// Views that have no table configuration are skipped.
					if (viewConfig.table().isNotNull()) {
						List<String> columnNamesWithoutDataType = new ArrayList<>();
						for (ColumnsConfig columnConfig : viewConfig.table().columns()) {
							if (columnConfig.dataType() == null) {
								isDataTypeNotConfigured = true;
								columnNamesWithoutDataType.add(columnConfig.alias());
							}
						}
						if (!columnNamesWithoutDataType.isEmpty()) {
							// For example, view "orders" with aliases a and b lacking a type adds
							// the line "orders: columns[a, b]".
							exceptionMessage.append(view).append(": ").append("columns").append(columnNamesWithoutDataType).append("\n");
						}
					}
				}
				if (isDataTypeNotConfigured) {
					throw new MissingConfigurationException(exceptionMessage.toString());
				}
			}
		} catch (NoSuchMethodError e) {
			// swallow the exception
		}
	}

	@Override
	public void stop() {

	}

	@Override
	public void destroy() {

	}
}
