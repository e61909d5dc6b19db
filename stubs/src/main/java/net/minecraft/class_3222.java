// Stand-in for Minecraft's class_3222 (a player on the server): opens menus; there is no client,
// so the title that would be sent to it is kept instead.
package net.minecraft;

import java.util.OptionalInt;

public class class_3222 extends class_1657 {
	/** The open menu, or null. */
	public class_1703 field_7512;
	public class_2561 openTitle;
	private int syncId;

	public class_3222(class_1937 world) {
		super(world);
	}

	/** Closes the open menu, then builds and keeps the factory's. */
	public OptionalInt method_17355(class_3908 factory) {
		if (this.field_7512 != null)
			this.field_7512.method_7595(this);
		this.syncId = this.syncId % 100 + 1;
		// A null menu is kept and its id returned, unlike the game.
		this.field_7512 = factory.createMenu(this.syncId, method_31548(), this);
		this.openTitle = factory.method_5476();
		return OptionalInt.of(this.syncId);
	}
}
