// Stand-in for Minecraft's class_2499: an NBT list.
package net.minecraft;

import java.util.ArrayList;

/**
 * Holds NBT elements; copies are deep.
 */
public class class_2499 extends ArrayList<class_2520> implements class_2520 {
	public class_2520 method_10534(int index) {
		return get(index);
	}

	@Override
	public class_2499 method_10707() {
		class_2499 copy = new class_2499();
		for (class_2520 element : this)
			copy.add(element.method_10707());
		return copy;
	}
}
