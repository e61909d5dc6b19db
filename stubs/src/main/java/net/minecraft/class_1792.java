// Stand-in for Minecraft's class_1792 (an item) and its settings: only what the mod calls.
package net.minecraft;

public class class_1792 {
	private final int maxCount;

	public class_1792(class_1793 settings) {
		this.maxCount = settings.maxCount;
	}

	/** How many fit in one stack. */
	public int method_7882() {
		return this.maxCount;
	}

	public class_1269 method_7836(class_1937 world, class_1657 user, class_1268 hand) {
		return class_1269.field_5811;
	}

	public class_1839 method_7853(class_1799 stack) {
		return class_1839.field_8952;
	}

	public static class class_1793 {
		private int maxCount = 64;

		public class_1793 method_7889(int maxCount) {
			this.maxCount = maxCount;
			return this;
		}

		/** Fireproof: there is no fire here, so nothing is kept. */
		public class_1793 method_24359() {
			return this;
		}

		/** Rarity: there is no tooltip here, so nothing is kept. */
		public class_1793 method_7894(class_1814 rarity) {
			return this;
		}
	}
}
