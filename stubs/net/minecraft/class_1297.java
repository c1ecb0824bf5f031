// Minecraft stand-in: Entity, added to its world when made, with its hurt window.
package net.minecraft;

public class class_1297 {
	final class_3218 world;
	public double x, y, z;
	public float width = 0.6f, height = 1.8f;
	public int field_6008;

	/**
	 * Joins the world when constructed; Minecraft adds an entity to a world only when it is
	 * spawned.
	 */
	public class_1297(class_3218 world) {
		this.world = world;
		world.entities.add(this);
	}

	public double method_23317() {
		return x;
	}

	public double method_23318() {
		return y;
	}

	public double method_23321() {
		return z;
	}

	public double method_23323(double heightScale) {
		return y + height * heightScale;
	}

	public float method_17682() {
		return height;
	}

	public class_238 method_5829() {
		return new class_238(x - width / 2, y, z - width / 2, x + width / 2, y + height, z + width / 2);
	}

	public boolean method_5805() {
		return true;
	}

	public double method_5858(class_1297 other) {
		return (x - other.x) * (x - other.x) + (y - other.y) * (y - other.y) + (z - other.z) * (z - other.z);
	}

	public class_3218 method_37908() {
		return world;
	}

	public class_8109 method_48923() {
		return new class_8109();
	}
}
