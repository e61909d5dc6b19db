// Stand-in for Fabric Loader's ModInitializer: not the loader, only what this mod implements.
package net.fabricmc.api;

public interface ModInitializer {
	void onInitialize();
}
