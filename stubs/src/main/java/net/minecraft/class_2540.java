// Stand-in for Minecraft's class_2540 (a packet buffer) over a Netty buffer; a block position is
// written here as three ints.
package net.minecraft;

import io.netty.buffer.ByteBuf;

public class class_2540 {
	private final ByteBuf buf;

	public class_2540(ByteBuf buf) {
		this.buf = buf;
	}

	public class_2540 method_10807(class_2338 pos) {
		this.buf.writeInt(pos.method_10263()).writeInt(pos.method_10264()).writeInt(pos.method_10260());
		return this;
	}

	public class_2338 method_10811() {
		return new class_2338(this.buf.readInt(), this.buf.readInt(), this.buf.readInt());
	}

	public class_2540 method_52997(int value) {
		this.buf.writeByte(value);
		return this;
	}

	public int readableBytes() {
		return this.buf.readableBytes();
	}

	public byte readByte() {
		return this.buf.readByte();
	}
}
