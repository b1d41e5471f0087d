/*
 * Serves as the Fabric data generation entrypoint, but its callback is empty, so no data providers
 * get registered.
 */
package net.zaldabex.donkeyscanteleport;

import net.fabricmc.fabric.api.datagen.v1.DataGeneratorEntrypoint;
import net.fabricmc.fabric.api.datagen.v1.FabricDataGenerator;

public class DonkeysCanTeleportDataGenerator implements DataGeneratorEntrypoint {
	/**
	 * Fabric calls this only during a data generation run, not during normal game startup.
	 */
	@Override
	public void onInitializeDataGenerator(FabricDataGenerator fabricDataGenerator) {
	}
}
