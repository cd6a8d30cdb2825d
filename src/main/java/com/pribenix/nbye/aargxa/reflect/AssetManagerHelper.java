/*
 * Preconfigures a ReflectHelper with AssetManager as targetClass, loaded through Class.forName
 * because no class loader is set.
 */
package com.pribenix.nbye.aargxa.reflect;

public final class AssetManagerHelper extends ReflectHelper {

	public AssetManagerHelper() {
		initClass("android.content.res.AssetManager");
	}
}
