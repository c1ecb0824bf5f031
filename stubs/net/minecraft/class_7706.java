// Minecraft stand-in: ItemGroups.
package net.minecraft;

public enum class_7706 {
	field_40202
}
