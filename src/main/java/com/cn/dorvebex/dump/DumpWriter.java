/*
 * Builds a text dump of one target. begin must be called first because it creates the builder.
 * Keys and items are then appended in order, and toString returns the text. Example output:
 * "[[hash: 7\nname: [a], [b]]]\n".
 */
package com.cn.dorvebex.dump;

final class DumpWriter implements DumpSink {

	final DumpTarget target;
	private boolean first;
	private StringBuilder builder;
	
	private DumpWriter(DumpTarget target){
		this.target = target;
	}

	DumpWriter(DumpTarget target, byte unused){
		this(target);
	}

	@Override
	public final void begin() {
		builder = new StringBuilder();
		builder.append("[[hash: "+target.hashCode()+"\n");
	}

	@Override
	public final void writeKey(DumpKey key) {
		builder.append(key.toString()+": ");
		// Resets the flag so the first item after each key gets no leading comma.
		first = true;
	}

	@Override
	public final boolean writeItem(DumpItem item) {
		if(!first){
			builder.append(", ");
		}
		first = false;
		builder.append("[").append(item.toString()).append("]");
		// Always accepts the item.
		return true;
	}

	@Override
	public final void end() {
		builder.append("]]\n");
	}

	@Override
	public final void newLine() {
		builder.append("\n");
	}
	@Override
	public final String toString() {
		return builder.toString();
	}

}
