/*
 * Pairs a nested block with its position as Gson reads them; equality and hashing cover both.
 */
package ru.belrolia.reader4.data.hs;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Objects;

/**
 * Block nested in another block at a given position; normalizeHandshake stamps only subblocks
 * that have both a block and a position.
 */
public class Subblock implements Serializable {

	/**
	 * Null when the JSON has no "block" object.
	 */
	@Expose
	@SerializedName("block")
	private Block block;

	/**
	 * Boxed, so a missing position stays null and is told apart from position 0.
	 */
	@Expose
	@SerializedName("position")
	private Integer position;

	private static final long serialVersionUID = -499436653604533079L;

	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (o == null || getClass() != o.getClass()) return false;
		Subblock subblock = (Subblock) o;
		// Blocks are compared with Block's own equals.
		return Objects.equals(block, subblock.block)
				&& Objects.equals(position, subblock.position);
	}

	public Block getBlock() {
		return block;
	}

	public Integer getPosition() {
		return position;
	}

	@Override
	public int hashCode() {
		return Objects.hash(block, position);
	}
}
